/*
 * Builds a shareable poster for a drama order and sends it to a share channel or saves it to the
 * device. onCreate reads the drama, date, address, logo and link from the Intent extras, then
 * fills the views; the link becomes a QR code. When no logo is passed, the drama detail is fetched
 * by id. The logo bitmap also feeds a blurred background. A share or download click takes a
 * snapshot of mRlContainer through getBitmapFromView, and onResume closes the screen after any
 * click once the user comes back.
 */
package com.calbefen.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.base.BaseActivity;
import com.calbefen.model.show.Drama;
import com.calbefen.net.DramaApiHolder;
import com.calbefen.net.GlideImageLoader;
import com.calbefen.util.BitmapBlur;
import com.calbefen.util.BitmapUtil;
import com.calbefen.util.DateUtils;
import com.calbefen.util.QrCodeUtil;
import com.calbefen.util.StringUtils;
import com.calbefen.util.ToastUtil;
import com.calbefen.util.UserManager;
import com.calrevex.base.view.roundimage.RoundedImageView;
import com.google.zxing.WriterException;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareParams;
import com.drarevel.android.serviceloader.ServiceProviderLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class DramaOrderShareActivity extends BaseActivity implements View.OnClickListener{

    private String TAG = DramaOrderShareActivity.class.getSimpleName();
    /**
     * Replaced in onCreate by the "download_url" extra; it is encoded into the QR code and used as
     * the link in the Weibo and non-poster QQ parameters.
     */
    private String url = "";

    /**
     * Every click sets this to true, so onResume finishes the activity when the user returns from
     * a share target.
     */
    private boolean isShare;
    private RelativeLayout mRlContainer, mBottomRlContainer;

    private RoundedImageView mIvBg;
    private RoundedImageView mIvBgView;
    private ImageView mIvDramaLogo, mIvErWeiMa;

    private ImageButton mIvWechat, mIvFriendZone, mIvSina, mIvQQZone;
    private ImageButton mTvPosterDownload;
    private TextView mTvCancle;
    private TextView mTvName, mTvUsername, mTvThreaterName, mTvTime;

    /**
     * Value of the "show_download" extra: 0 or less hides the poster button, 1 and 2 select the
     * event name in doUmengCustomEvent, and above 0 drops the link and title from the QQ
     * parameters.
     */
    private int isPoster;
    private String mDramaId = "";
    private String mName = "", mLogo, mDate, mAddress;
    private rx.subscriptions.CompositeSubscription mSubscriptions = new rx.subscriptions.CompositeSubscription();

    @Override
    public int getContentView() {
        return R.layout.activity_drama_order_share;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() is dereferenced without a check, so the launching Intent must carry an
        // extras Bundle; each missing key falls back to the default given here.
        mDramaId = getIntent().getExtras().getString("dramaid", "");
        mName = getIntent().getExtras().getString("dramaname", "");
        mDate = getIntent().getExtras().getString("playdate", "");
        url = getIntent().getExtras().getString("download_url", "http://www.showtime.example");
        mLogo = getIntent().getExtras().getString("drama_logo", "");
        isPoster = getIntent().getExtras().getInt("show_download");
        mAddress = getIntent().getExtras().getString("cinemaaddress", "");
        // initviews must run first, because initData writes into the views it looks up.
        initviews();
        initData();
    }

    private void initData() {
        // An empty nickName falls back to a fixed signature instead of "by " followed by nothing.
        mTvUsername.setText(TextUtils.isEmpty(UserManager.getInstance().getUserInfo().nickName) ? "by 小乐" : "by " + UserManager.getInstance().getUserInfo().nickName);
        mTvTime.setText(mDate + "\n");

        mTvName.setText(mName);
        mTvThreaterName.setText(mAddress);
        // At this point mIvDramaLogo still shows its layout drawable, so that drawable is blurred;
        // loadDramaLogo blurs again once the real logo arrives.
        setIvBgImageDrawable();
        // A logo passed in is used directly; otherwise the drama detail is fetched by id to fill
        // in the name, theatre and logo.
        if (StringUtils.isNotEmpty(mLogo)) {
            loadDramaLogo();
        } else if (StringUtils.isNotEmpty(mDramaId)) {
            // The request runs on the io scheduler and delivers on the main thread so the views
            // can be updated. A null or unsuccessful wrapper, or a null drama, changes nothing,
            // and an error only shows a toast.
            mSubscriptions.add(DramaApiHolder.getInstance().getDefaultApi().rxDramaDetail(mDramaId)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(dramaDetailWrapper -> {
                        if (dramaDetailWrapper == null) {
                            return;
                        }
                        if (dramaDetailWrapper.success()) {
                            Drama drama = dramaDetailWrapper.getDrama();
                            if (drama != null) {
                                mTvThreaterName.setText(drama.theatrenames);
                                mTvName.setText(drama.dramaname);
                                mLogo = drama.logo;
                                loadDramaLogo();
                            }
                        }
                    }, throwable -> {
                        ToastUtil.showToast(getApplicationContext(), "网络请求失败");
                    }));
        }
        // If encoding throws WriterException, it is only logged and the QR view keeps whatever the
        // layout gave it.
        try {
            Bitmap qrCodeBitmap = QrCodeUtil.encodeQrBitmap(url);
            if (qrCodeBitmap != null) {
                mIvErWeiMa.setImageBitmap(qrCodeBitmap);
            }
        } catch (WriterException e) {
            Log.i(TAG, e.toString(), e);
        }
    }

    /**
     * Loads asynchronously; on success the logo is set and the background re-blurred from it, and
     * on failure both images stay as they were.
     */
    private void loadDramaLogo() {
        GlideImageLoader.getInstance().loadBitmap(getApplicationContext(), mLogo, new GlideImageLoader.BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                mIvDramaLogo.setImageBitmap(bitmap);
                setIvBgImageDrawable();
            }

            @Override
            public void onFailed(Throwable throwable) {

            }
        });
    }

    /**
     * Runs only when SDK_INT is above JELLY_BEAN, i.e. API 17 and up. It casts the current logo
     * drawable to BitmapDrawable and blurs it with radius 25.
     */
    private void setIvBgImageDrawable() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            Bitmap bitmap = ((BitmapDrawable) mIvDramaLogo.getDrawable()).getBitmap();
            mIvBg.setImageDrawable(new BitmapDrawable(BitmapBlur.blurBitmap(getApplicationContext(), bitmap, 25)));//高斯模糊
        }
    }

    /**
     * Switches the poster to its flat export look (square corners, black overlay, poster and white
     * backgrounds), copies the drawing cache of view, then restores the 13dp corners and on-screen
     * backgrounds. The copy has to be made before the cache is disabled, because disabling
     * discards the cache bitmap.
     */
    private Bitmap getBitmapFromView(View view) {
        mIvBg.setCornerRadius(0f);
        mIvBgView.setCornerRadius(0f);
        setIvBgImageDrawable();
        mIvBgView.setImageResource(R.color.black);

        mRlContainer.setBackgroundResource(R.drawable.bg_threater_postrt_share);
        mBottomRlContainer.setBackgroundColor(Color.WHITE);
        view.setDrawingCacheEnabled(true);
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        //完成截屏之后还原圆角和背景
        mIvBg.setCornerRadius(ToastUtil.dpToPx(this, 13f));
        mIvBgView.setCornerRadius(ToastUtil.dpToPx(this, 13f));
        mBottomRlContainer.setBackgroundResource(R.drawable.bg_drama_order_share);
        mRlContainer.setBackgroundResource(R.drawable.bg_threater_share);
        return returnedBitmap;
    }

    private void initviews() {
        mRlContainer = (RelativeLayout) findViewById(R.id.rl_container);
        mBottomRlContainer = (RelativeLayout) findViewById(R.id.rl_bottom_container);
        mIvBg = (RoundedImageView) findViewById(R.id.riv_bg);
        mIvBgView = (RoundedImageView) findViewById(R.id.riv_bg_view);
        // The overlay is kept at 20% opacity so it only dims the blurred background beneath it.
        mIvBgView.setAlpha(0.2f);
        mIvDramaLogo = (ImageView) findViewById(R.id.iv_drama_logo);
        mIvErWeiMa = (ImageView) findViewById(R.id.iv_erweima);

        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvUsername = (TextView) findViewById(R.id.tv_username);
        mTvThreaterName = (TextView) findViewById(R.id.tv_threatername);
        mTvTime = (TextView) findViewById(R.id.tv_time);

        mTvCancle = (TextView) findViewById(R.id.tv_cancle);
        mTvCancle.setOnClickListener(this);

        mIvWechat = (ImageButton) findViewById(R.id.baseshare_wechat);
        mIvWechat.setOnClickListener(this);
        mIvFriendZone = (ImageButton) findViewById(R.id.baseshare_friendzone);
        mIvFriendZone.setOnClickListener(this);
        mIvSina = (ImageButton) findViewById(R.id.baseshare_sina);
        mIvSina.setOnClickListener(this);
        mIvQQZone = (ImageButton) findViewById(R.id.baseshare_qqzone);
        mIvQQZone.setOnClickListener(this);
        mTvPosterDownload = (ImageButton) findViewById(R.id.baseshare_poster);
        // A value of 0 or less hides the button; any positive value shows it.
        mTvPosterDownload.setVisibility(isPoster <= 0 ? View.GONE : View.VISIBLE);
        mTvPosterDownload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The bridge is looked up on every click, including cancel, before the id is checked.
        IShareBridge shareBridge = ServiceProviderLoader.getProvider(getApplicationContext(), IShareBridge.class);
        // Set before branching so that any click, even cancel, makes onResume close the screen.
        isShare = true;
        int id = v.getId();
        if (id == R.id.tv_cancle) {
            finish();
        } else if (id == R.id.baseshare_wechat) {
            doUmengCustomEvent("微信");
            // Each share branch first records the channel label, then passes its fixed channel
            // number and parameters to the bridge.
            shareBridge.share(DramaOrderShareActivity.this, 5, getShareWXModule());
        } else if (id == R.id.baseshare_friendzone) {
            doUmengCustomEvent("朋友圈");
            shareBridge.share(DramaOrderShareActivity.this, 4, getShareFRIENDSModule());
        } else if (id == R.id.baseshare_sina) {
            doUmengCustomEvent("新浪微博");
            shareBridge.share(DramaOrderShareActivity.this, 3, getShareWEIBOModule());
        } else if (id == R.id.baseshare_qqzone) {
            doUmengCustomEvent("QQ");
            shareBridge.share(DramaOrderShareActivity.this, 1, getShareQQModule());
        } else if (id == R.id.baseshare_poster) {
            // The toast appears first, then the poster is captured and written on the main thread.
            ToastUtil.showToast(v.getContext(), "保存中，请稍候");
            doUmengCustomEvent("下载");
            savePoster();
        }
    }

    /**
     * Only isPoster 1 or 2 maps to an event name for the two-argument overload; any other value
     * records nothing.
     */
    private void doUmengCustomEvent(String label) {
        if (isPoster == 1) {
            doUmengCustomEvent("MoivePosterShareOfChannel", label);
        } else if (isPoster == 2) {
            doUmengCustomEvent("DramaPosterShareOfChannel", label);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从分享页面返回后关闭本页
        if (isShare) {
            finish();
        }
    }

    /**
     * Captures the poster, writes it to the camera folder with a timestamped name, then asks the
     * media scanner to index the file. A null snapshot gives the load-failure toast, and any
     * exception during the write is logged and gives the save-failure toast.
     */
    private void savePoster() {
        if (getBitmapFromView(mRlContainer) != null) {
            try {
                File file = new File("/sdcard/DCIM/Camera/" + "IMG_" + DateUtils.formatFileTimestamp(new Date()) + ".jpg");
                // Creates the parent folders when they are missing so the FileOutputStream can
                // open the file.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                FileOutputStream out = new FileOutputStream(file);
                try {
                    // Quality 100 has no effect on PNG output, because PNG compression is
                    // lossless.
                    getBitmapFromView(mRlContainer).compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    // Closing in finally releases the stream even when compress throws.
                    out.close();
                }
                ToastUtil.showToast(DramaOrderShareActivity.this, "图片已保存至" + file.getParentFile().getAbsolutePath() + "文件夹中");
                // Tells the media scanner about the new file so it shows up in the gallery.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                sendBroadcast(intent);
            } catch (Exception e) {
                Log.i(TAG, e.toString(), e);
                ToastUtil.showToast(DramaOrderShareActivity.this, "保存失败");
            }
        } else {
            ToastUtil.showToast(DramaOrderShareActivity.this, "图片加载失败");
        }
    }

    /**
     * Captures the poster, saves it through BitmapUtil.saveTempShareImage, and uses that result as
     * the share content with type 1.
     */
    public ShareParams getShareWXModule() {
        ShareParams shareParams = new ShareParams();
        shareParams.type = 1;
        shareParams.content = BitmapUtil.saveTempShareImage(getBitmapFromView(mRlContainer));
        return shareParams;
    }

    /**
     * Same image content as the WeChat parameters, plus a fixed title.
     */
    public ShareParams getShareFRIENDSModule() {
        ShareParams shareParams = new ShareParams();
        shareParams.type = 1;
        shareParams.content = BitmapUtil.saveTempShareImage(getBitmapFromView(mRlContainer));
        shareParams.title = "乐演 – 伴你看电影演出";
        return shareParams;
    }

    /**
     * Puts the drama name into the title between # marks, and sets url as the link alongside the
     * image content.
     */
    public ShareParams getShareWEIBOModule() {
        ShareParams shareParams = new ShareParams();
        shareParams.imageUrl = "乐演 – 伴你看电影演出";
        shareParams.title = "与你分享#" + mName + "# @乐演网 更多：";
        shareParams.link = url;
        shareParams.type = 1;
        shareParams.content = BitmapUtil.saveTempShareImage(getBitmapFromView(mRlContainer));
        return shareParams;
    }

    /**
     * Both branches share the poster image; when isPoster is 0 or less they also add url as the
     * link, a fixed title, and text built from mName and url.
     */
    public ShareParams getShareQQModule() {
        ShareParams shareParams = new ShareParams();
        if (isPoster > 0) {
            shareParams.type = 1;
            shareParams.content = BitmapUtil.saveTempShareImage(getBitmapFromView(mRlContainer));
        } else {
            shareParams.type = 1;
            shareParams.content = BitmapUtil.saveTempShareImage(getBitmapFromView(mRlContainer));
            shareParams.link = url;
            shareParams.title = "乐演 – 伴你看电影演出";
            shareParams.imageUrl = "与你分享#" + mName + "# @乐演网 更多：" + url;
        }
        return shareParams;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_to_bottom_fast);
    }

}
