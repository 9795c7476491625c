/*
 * Holds one share target from a page's share data: platForm carries a numeric platform code as
 * text, and url the link for that platform. getType parses the code, falling back to TYPE_UNKNOW,
 * and getShareDestination maps it to a ShareDestination value. The constructor builds an instance
 * from a code. Gson, through YPUrlH5Info, fills the public fields from JSON keys of the same
 * names.
 */
package com.calrevex.util.url;

import android.text.TextUtils;
import android.util.Log;

import com.calrevex.model.ypbuild.UnProguardable;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 分享平台:新浪微博(1) qq空间(2) 微信(6) 朋友圈(7) QQ(8)
 */
public class YPSharePlatForm implements UnProguardable, Serializable  {
	private static final String TAG = YPSharePlatForm.class.getSimpleName();
	public static final transient int TYPE_UNKNOW = -1;
	public static final transient int TYPE_SINA_WEIBO = 1; // 新浪微博
	public static final transient int TYPE_QQ_ZONE = 2; // QQ空间
	public static final transient int TYPE_WECHAT = 6; // 微信
	public static final transient int TYPE_WECHAT_FRIEND = 7; // 微信朋友圈
	public static final transient int TYPE_QQ = 8; // QQ
    public static final transient int TYPE_SAVETO_GALLERY = 9; // 保存到本地相册
	/**
	 * Decimal text of one of the TYPE_ codes; any other text reads back as TYPE_UNKNOW.
	 */
	public String platForm;
	public String url;

	public int getType() {
		 if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fc61753f8013917cf265cdea4b815095", 4611686018427387904L, new Class[0], Integer.TYPE)){
	            return ((Integer) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fc61753f8013917cf265cdea4b815095", new Class[0], Integer.TYPE)).intValue();
	        }
        // -1 equals TYPE_UNKNOW. It is kept for empty text and for anything Integer.parseInt
        // rejects, such as "6a" or " 6".
        int type = -1;
		if (!TextUtils.isEmpty(platForm)) {
			try {
				type = Integer.parseInt(platForm);
			} catch (Exception e) {
				Log.i(TAG, e.toString(), e);
			}
		}
		return type;
	}

	public ShareDestination getShareDestination() {
		if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bed816493e115099954e93c3b623d7fe", 4611686018427387904L, new Class[0], ShareDestination.class)){
            return (ShareDestination) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bed816493e115099954e93c3b623d7fe", new Class[0], ShareDestination.class);
        }
		ShareDestination shareDest = ShareDestination.SHARE_DEST_UNKOWN;
		// Codes with no case, such as 3 or the -1 fallback, keep SHARE_DEST_UNKOWN; "7" maps to
		// SHARE_DEST_FRIEND_GROUP.
		switch (getType()) {
		case TYPE_SINA_WEIBO:
			shareDest = ShareDestination.SHARE_DEST_SINA;
			break;
		case TYPE_WECHAT:
			shareDest = ShareDestination.SHARE_DEST_WEIXIN;
			break;
		case TYPE_WECHAT_FRIEND:
			shareDest = ShareDestination.SHARE_DEST_FRIEND_GROUP;
			break;
		case TYPE_QQ:
			shareDest = ShareDestination.SHARE_DEST_QQ;
			break;
		case TYPE_QQ_ZONE:
			shareDest = ShareDestination.SHARE_DEST_QZONE;
			break;
		case TYPE_SAVETO_GALLERY:
            shareDest = ShareDestination.SHARE_DEST_SAVE;
            break;
		}
		
		return shareDest;
	}
	
	public YPSharePlatForm(int type, String url) {
		 if (com.meituan.robust.PatchProxy.isSupport(new Object[]{new Integer(type), url}, this, changeQuickRedirect, false, "2732024353eb690cacc2d2ca5e74560b", 6917529027641081856L, new Class[]{Integer.TYPE, String.class}, Void.TYPE)){
	            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{new Integer(type), url}, this, changeQuickRedirect, false, "2732024353eb690cacc2d2ca5e74560b", new Class[]{Integer.TYPE, String.class}, Void.TYPE);
	            return;
	        }
		// Stored as text so getType reads it back: new YPSharePlatForm(8, u).getType() is 8, which
		// maps to SHARE_DEST_QQ.
		this.platForm = Integer.toString(type);
		this.url = url;
	}
	
/**
 * Read by the PatchProxy guards in this class.
 */
public static ChangeQuickRedirect changeQuickRedirect;
}
