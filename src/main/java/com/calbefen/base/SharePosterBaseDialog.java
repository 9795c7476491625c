/*
 * Builds a bottom-anchored share sheet with five share buttons and a cancel text, and forwards
 * each tap to an onShareListener before closing itself. The constructor stores the weibo flag,
 * then init inflates the layout, sizes the window, looks up the views, resizes their top icons
 * through setShareDialogIconSize and wires the click handlers. Every method and click handler
 * first asks PatchProxy.isSupport whether a replacement is registered through changeQuickRedirect.
 * When one is, accessDispatch runs it and the local body is skipped.
 */
package com.calbefen.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.calbefen.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SharePosterBaseDialog extends Dialog {
    /**
     * Static redirect slot handed to every PatchProxy check in the dialog's own methods; the
     * anonymous click handlers each carry a separate instance field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 微信
     **/
    private Button btnWeixin;
    /**
     * 朋友圈
     **/
    private Button btnFriend;
    /**
     * qq控件
     **/
    private Button btnQQ;
    /**
     * 新浪微博
     **/
    private Button btnSina;
    /**
     * 底部取消控件
     **/
    private TextView cancelTV;
    /**
     * 分享按钮的监听类
     **/
    private onShareListener shareListener;
    /** 保存海报图片**/
    private Button btnPoster;

    /**
     * 是否需要显示新浪微博 分享
     */
    private boolean mShowWeibo;


    /**
     * 接口回调
     **/
    public interface onShareListener {
        /**
         * The dialog dismisses itself after each callback, so implementations need not close it;
         * onCancel is reached only from the cancel text, not when an outside touch or the back key
         * closes the dialog.
         */
        void onShareWeixin();

        void onShareFriend();

        void onShareQQ();

        void onShareSina();

        void onPoster();

        void onCancel();
    }

    /**
     * 重写dialog的构造方法
     *
     * @param cntxt    上下文
     * @param attCount style
     */
    public SharePosterBaseDialog(Context cntxt, int attCount, onShareListener shareListener, boolean mShowWeibo) {
        // attCount is passed to Dialog as its theme resource id.
        super(cntxt, attCount);
        // When a redirect is registered, the dispatched code replaces the rest of the constructor,
        // including init, so no views or listeners are set up here.
        if (PatchProxy.isSupport(new Object[]{cntxt, new Integer(attCount
                ), shareListener, new Byte(mShowWeibo ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5168c9e1239f1836553e81d270b5dbf3", 6917529027641081856L, new Class[]{Context.class, int.class, onShareListener.class,boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cntxt, new Integer(attCount), shareListener, new Byte(mShowWeibo ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5168c9e1239f1836553e81d270b5dbf3", new Class[]{Context.class, int.class, onShareListener.class,boolean.class}, Void.TYPE);
            return;
        }
        this.mShowWeibo = true;
        // Must be stored before init runs, because init reads mShowWeibo to decide whether the
        // weibo button is hidden.
        this.mShowWeibo = mShowWeibo;
        init(cntxt, shareListener);
    }

    /**
     * 控件的初始化
     **/
    private void init(Context context, onShareListener shareListener) {
        if (PatchProxy.isSupport(new Object[]{context, shareListener}, this, changeQuickRedirect, false, "45099d368519d5e381b054bcba4bc2a5", 4611686018427387904L, new Class[]{Context.class, onShareListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, shareListener}, this, changeQuickRedirect, false, "45099d368519d5e381b054bcba4bc2a5", new Class[]{Context.class, onShareListener.class}, Void.TYPE);
            return;
        }
        // Kept in a field so the click handlers read it at tap time; with a null listener every
        // control still closes the dialog.
        this.shareListener = shareListener;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the root's own layout parameters are not applied; the
        // window size is set explicitly just below.
        View view = inflater.inflate(R.layout.dialog_wala_share_poster_layout, null);
        setContentView(view);
        Window window = this.getWindow();
        // Full screen width with height wrapped to the content; together with gravity BOTTOM the
        // sheet sits at the foot of the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        // An outside touch dismisses the dialog without calling any listener method.
        this.setCanceledOnTouchOutside(true);
        btnWeixin = (Button) view.findViewById(R.id.baseshare_weixin);
        btnFriend = (Button) view.findViewById(R.id.baseshare_friend);
        btnSina = (Button) view.findViewById(R.id.baseshare_sina);
        // With mShowWeibo false the weibo button is GONE and takes no space, yet it still gets its
        // icon resized and a click handler below.
        if (!mShowWeibo){
            btnSina.setVisibility(View.GONE);
        }
        btnQQ = (Button) view.findViewById(R.id.baseshare_qqzone);
        cancelTV = (TextView) view.findViewById(R.id.baseshare_cancel);
        // Icon edge in pixels from a dimension resource, used for both width and height, so every
        // icon ends up square.
        int iconWidth = context.getResources().getDimensionPixelSize(R.dimen.dialog_share_icon_size);
        btnPoster = (Button) view.findViewById(R.id.baseshare_poster);
        btnPoster.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "e9c1fa3710401fbeb942e9d167ac8cc5", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "e9c1fa3710401fbeb942e9d167ac8cc5", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The callback runs first, then the dialog closes whether or not a listener is
                // set; the other handlers follow the same order.
                if (SharePosterBaseDialog.this.shareListener != null) {
                    SharePosterBaseDialog.this.shareListener.onPoster();
                }
                SharePosterBaseDialog.this.dismiss();
            }
        });
        // Must come after btnPoster is looked up, since it is in the array; called earlier, a null
        // would enter the loop.
        setShareDialogIconSize(new Button[]{btnWeixin, btnFriend, btnSina, btnQQ, btnPoster}, iconWidth);
        btnWeixin.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "edd5273f36b26ea302fd32ee115193b5", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "edd5273f36b26ea302fd32ee115193b5", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                if (SharePosterBaseDialog.this.shareListener != null) {
                    SharePosterBaseDialog.this.shareListener.onShareWeixin();
                }
                SharePosterBaseDialog.this.dismiss();
            }
        });
        btnFriend.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "1764a9355a7b0bcdd6eaf9d713425894", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "1764a9355a7b0bcdd6eaf9d713425894", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                if (SharePosterBaseDialog.this.shareListener != null) {
                    SharePosterBaseDialog.this.shareListener.onShareFriend();
                }
                SharePosterBaseDialog.this.dismiss();
            }
        });

        btnSina.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "4666cd7020b09bb30357132452a0440a", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "4666cd7020b09bb30357132452a0440a", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                if (SharePosterBaseDialog.this.shareListener != null) {
                    SharePosterBaseDialog.this.shareListener.onShareSina();
                }
                SharePosterBaseDialog.this.dismiss();
            }
        });
        btnQQ.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "e54a186b33368547de72bd5707200317", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "e54a186b33368547de72bd5707200317", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                if (SharePosterBaseDialog.this.shareListener != null) {
                    SharePosterBaseDialog.this.shareListener.onShareQQ();
                }
                SharePosterBaseDialog.this.dismiss();
            }
        });

        cancelTV.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "b83133d55db64cd86dcd687d593def36", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "b83133d55db64cd86dcd687d593def36", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                if (SharePosterBaseDialog.this.shareListener != null) {
                    SharePosterBaseDialog.this.shareListener.onCancel();
                }
                SharePosterBaseDialog.this.dismiss();
            }
        });
    }

    /**
     * Index 1 of getCompoundDrawables is the top slot (left, top, right, bottom), so each button
     * is expected to carry a top drawable. setCompoundDrawables keeps the bounds set here, and the
     * nulls clear any left, right or bottom drawable. Example: with iconWidth 96, every top icon
     * is drawn in a 96 by 96 box whatever its intrinsic size.
     */
    private void setShareDialogIconSize(Button[] buttons, int iconWidth) {
        if (PatchProxy.isSupport(new Object[]{buttons, new Integer(iconWidth)}, this, changeQuickRedirect, false, "eefaf2c7a3886d9d04530f0a1bc736a2", 4611686018427387904L, new Class[]{Button[].class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{buttons, new Integer(iconWidth)}, this, changeQuickRedirect, false, "eefaf2c7a3886d9d04530f0a1bc736a2", new Class[]{Button[].class, int.class}, Void.TYPE);
            return;
        }
        for (Button button : buttons) {
            Drawable[] drawables = button.getCompoundDrawables();
            drawables[1].setBounds(0, 0, iconWidth, iconWidth);
            button.setCompoundDrawables(null, drawables[1], null, null);
        }
    }
}
