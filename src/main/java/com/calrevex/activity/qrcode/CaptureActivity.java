/*
 * Runs a barcode-scanning screen with two input paths. The camera preview is decoded by ZXing
 * through a CaptureActivityHandler, and an image picked from the gallery is decoded on a worker
 * thread that posts its outcome to resultHandler. Both paths end in onResultDecoded, where
 * processResult acts on the "key_type" mode: mode 0 returns the raw text, mode 1 extracts an fcode
 * value, and other modes split the text into three comma-separated parts. The camera starts only
 * once a preview surface exists (tracked by hasSurface) and the camera permission has been
 * granted. A two-part blind covering the preview slides away the first time the window gains
 * focus.
 */
package com.calrevex.activity.qrcode;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.base.NoTitleActivity;
import com.calrevex.base.UserAccount;
import com.calrevex.base.util.StringUtils;
import com.calrevex.util.CommonUtil;
import com.calrevex.util.SoundPlayer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.client.android.CaptureActivityHandler;
import com.google.zxing.client.android.RGBLuminanceSource;
import com.google.zxing.client.android.ViewfinderView;
import com.google.zxing.common.HybridBinarizer;
import com.drarevel.account.model.MYUserInfo;
import com.meituan.android.movie.tradebase.util.PermissionRequester;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class CaptureActivity extends NoTitleActivity implements
        SurfaceHolder.Callback, View.OnClickListener {
    // common status
    private TextView titleView;
    /**
     * Draws the scan frame; initViews also hands it the scan-line image and the layout found under
     * R.id.scalll.
     */
    private ViewfinderView viewfinderView;// 扫描框
    private ImageView scanLine;
    private View cameraBlindView;// 依附在预览画面上的黑色背景
    private ImageView cameraBlindTop;// 背景上方图片
    private ImageView cameraBlindBottom;// 背景下方图片

    /**
     * Created in startCamera after the driver opens and set to null in onPause and onDestroy, so
     * getHandler returns null whenever the camera is not running.
     */
    private CaptureActivityHandler captureHandler;
    /**
     * True while the preview surface is known to exist; resetState uses it to decide between
     * starting the camera at once or waiting for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * Plays the success sound and vibration; created in onCreate, used in onResultDecoded and
     * released in onDestroy.
     */
    private SoundPlayer inactivityTimer;

    // Slides the camera blind away once the window has focus
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 2 is the only one handled; onWindowFocusChanged sends it with a 200 ms
            // delay.
            switch (msg.what) {
                case 2: {
                    Animation topAnimation = AnimationUtils.loadAnimation(CaptureActivity.this,
                            R.anim.slide_out_to_top);
                    // Both halves use the same 700 ms duration so they open together, and only the
                    // top half has a listener, whose end hides the whole blind.
                    topAnimation.setDuration(700);
                    topAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Hiding the blind and clearing both animations leaves the preview
                            // uncovered and drops the finished slide-out animations.
                            cameraBlindView.setVisibility(View.GONE);
                            cameraBlindTop.clearAnimation();
                            cameraBlindBottom.clearAnimation();
                        }
                    });
                    Animation bottomAnimation = AnimationUtils.loadAnimation(CaptureActivity.this,
                            R.anim.slide_out_to_bottom);
                    bottomAnimation.setDuration(700);
                    cameraBlindTop.startAnimation(topAnimation);
                    cameraBlindBottom.startAnimation(bottomAnimation);
                    break;
                }
                default:
                    break;
            }
        }
    };

    // extra info transfered in intent
    private int mode;// 扫描界面类型
    private String title;
    private boolean hasGalleryOption;// 是否可从相册选择图片

    // string results
    private String resultText;// 提取文本
    /**
     * Set only in the fallback mode, when the text splits into exactly three comma parts;
     * resetState clears all three to empty on each resume.
     */
    private String scanPartOne;
    private String scanPartTwo;
    private String scanPartThree;

    /**
     * Flag to ensure the camera blind animation is started only once
     */
    private boolean decodeScheduled;
    /**
     * Flag to ensure decodeQrCodeFromFile function is not called by multiple threads
     */
    private boolean decodingFromGallery;

    /**
     * ZXing library decoding modes: barcode format
     */
    private Vector<BarcodeFormat> decodeFormats = null;
    /**
     * Passed to every new CaptureActivityHandler; nothing in this class assigns it after
     * construction.
     */
    private String characterSet = null;
    /**
     * A RESULT_OK for this code only clears hasSurface in onActivityResult.
     */
    private final int requestCodeCamera = 101;// 相机
    private final int requestCodeGallery = 102;// 相册
    /**
     * Built once and shared by showDialog and showRescanDialog, so each call overwrites title,
     * message and buttons on the same builder before showing.
     */
    private AlertDialog.Builder dialogBuilder;


    private static final String TAG = CaptureActivity.class.getSimpleName();


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, because every view lookup there depends on it.
        setContentView(R.layout.gwl_capturegwl_layout);

        // set up the shared camera with the application context
        com.google.zxing.client.android.camera.CameraManager.init(getApplicationContext());

        hasSurface = false;
        inactivityTimer = new SoundPlayer(getApplication());
        // CameraManager.init above must run before startCamera, onPause or onDestroy call
        // CameraManager.get().
        inactivityTimer.initAudioState(); // set sound/vibration
        // See if the mode has been specified in the extras
        Intent intent = getIntent();
        // Missing extras fall back to mode 0 with no gallery option and no custom title.
        mode = intent.getIntExtra("key_type", 0);
        hasGalleryOption = intent.getBooleanExtra("key_have_select_from_gallery", false);
        title = intent.getStringExtra("key_title");
        initViews();
        if (mode != 0) {
            ensureLogin();
        }


    }

    private void ensureLogin() {
        // Login starts only when no user is logged in; the onUserInfo callback ignores what it
        // receives, so scanning goes ahead whatever the login outcome.
        if (!UserAccount.getInstance().isLoggedIn()) {
            UserAccount.getInstance().login(this, CaptureActivity::onUserInfo);
        }
    }

    private static void onUserInfo(MYUserInfo mYUserInfo) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // The blind is animated once, on the first focus gain while it is still visible;
            // decodeScheduled blocks later focus changes from queuing the message again.
            if (cameraBlindView.getVisibility() == View.VISIBLE && !decodeScheduled) {
                decodeScheduled = true;
                uiHandler.sendEmptyMessageDelayed(2, 200);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Clearing hasSurface makes the next resetState register the surface callback and wait for
        // surfaceCreated.
        if (requestCode == requestCodeCamera && resultCode == RESULT_OK) {

            hasSurface = false;

        } else if (requestCode == requestCodeGallery && resultCode == RESULT_OK) {
            // Let's try to decode the QR Code from the image
            if (!decodingFromGallery) {
                decodingFromGallery = true;
                try {
                    // Any exception from here on, including one thrown for a null data intent, is
                    // caught below, which clears the guard and logs it.
                    Uri imageUri = data.getData();
                    String thePath = "";
                    String[] proj = {MediaStore.Images.ImageColumns.DATA};
                    // Resolves the picked content URI to a file path through the DATA column; a
                    // decode starts only if the cursor exists, has a column and can move to its
                    // first row.
                    Cursor cursor = getContentResolver().query(imageUri, proj, null, null, null);
                    if (cursor != null && cursor.getColumnCount() > 0) {
                        if (cursor.moveToFirst()) {
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                            thePath = cursor.getString(column_index);
                            final String finalThePath = thePath;
                            // Decoding runs off the main thread; its outcome comes back only as
                            // messages to resultHandler.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    decodeQrCodeFromFile(finalThePath);
                                }
                            }
                            ).start();
                        }
                    }
                    // The cursor can close right after the thread starts, because the thread holds
                    // only the copied path string.
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    decodingFromGallery = false;
                    Log.i(TAG, e.toString(), e);
                }
            }
        } else {
            // Any other combination, including a cancelled gallery pick, closes the screen.
            finish();
        }
    }


    /**
     * Built on the main thread, so gallery results posted from the worker thread are handled
     * there. Message 0 carries a Result, 1 reports a mode-1 code with no fcode, and 2 reports a
     * failed gallery decode; dispatchMessage is overridden, so handleMessage is never used.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    onResultDecoded((Result) msg.obj, null);
                    break;
                case 1:
                    showRescanDialog("确定", "二维码错误。");
                    break;
                case 2:
                    showRescanDialog("确定", "解析二维码出现问题。");
                    break;
            }
        }
    };

    /**
     * Decodes a QR Code from an image picked from the gallery
     */
    public Result decodeQrCodeFromFile(String path) {

        // The Result is both posted and returned; the gallery thread ignores the return value.
        Result result = null;
        try {
            if (TextUtils.isEmpty(path)) {
                decodingFromGallery = false;
                // An empty path clears the guard and returns without posting any message.
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only pass reads the image size without allocating pixels, so the sample
            // size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
            // The sample size is the height divided by 400 and truncated: a height of 1800 gives
            // 4, while 350 gives 0, which becomes 1 below.
            int sample = (int) (options.outHeight / (float) 400);
            options.inSampleSize = sample <= 0 ? 1 : sample;
            Bitmap scanBitmap = BitmapFactory.decodeFile(path, options);
            RGBLuminanceSource source = new RGBLuminanceSource(scanBitmap);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            Map<DecodeHintType, Object> hints = new HashMap<DecodeHintType, Object>();
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            // MultiFormatReader.decode throws when no code is found, which lands in the catch and
            // shows the parse-error dialog.
            result = new MultiFormatReader().decode(bitmap, hints);
            Message msg = new Message();
            msg.what = 0;
            msg.obj = result;
            resultHandler.sendMessage(msg);
            // The bitmap is recycled only after a successful decode; the Result holds text, not
            // this bitmap.
            scanBitmap.recycle();

        } catch (Exception e) {
            // Clearing the guard on failure lets the user pick another image.
            decodingFromGallery = false;
            resultHandler.sendEmptyMessage(2);
            Log.i(TAG, e.toString(), e);

        }
        return result;
    }

    private void pickImage() {
        Intent innerIntent = new Intent();
        // API levels below 19 use ACTION_GET_CONTENT and later ones use ACTION_PICK; both are
        // limited to images, wrapped in a chooser, and return under requestCodeGallery.
        if (Build.VERSION.SDK_INT < 19) {
            innerIntent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            innerIntent.setAction(Intent.ACTION_PICK);
        }
        innerIntent.setType("image/*");
        Intent wrapperIntent = Intent.createChooser(innerIntent, "选择二维码图片");
        startActivityForResult(wrapperIntent, requestCodeGallery);
    }

    private void initViews() {

        titleView = (TextView) findViewById(R.id.title);
        // The layout's own title stays unless the extra supplies a non-empty one.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);

        }
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        cameraBlindView = findViewById(R.id.camerablindview);
        cameraBlindTop = (ImageView) findViewById(R.id.camerablindtop);
        cameraBlindBottom = (ImageView) findViewById(R.id.camerablindbottom);
        scanLine = (ImageView) findViewById(R.id.scanline);


        viewfinderView.setScanLine(scanLine);
        viewfinderView.scalllLayout = ((LinearLayout) findViewById(R.id.scalll));


        // The gallery entry is shown and wired to pickImage only when the extra enables it.
        if (hasGalleryOption) {
            findViewById(R.id.photo_text).setVisibility(View.VISIBLE);
            findViewById(R.id.photo_text).setOnClickListener(this::onPhotoClick);
        } else {
            findViewById(R.id.photo_text).setVisibility(View.GONE);
        }

        findViewById(R.id.back_icon).setOnClickListener(this::onBackClick);

        // camera surface view
        previewView = (SurfaceView) findViewById(R.id.preview_view);
        TextView cameraTipsView = (TextView) findViewById(R.id.scan_tips);// 扫描条码提示文字
        String scan_tip = getIntent().getStringExtra("scan_tips");
        // The "scan_tips" extra replaces the default tip text only when present.
        if (scan_tip != null) {
            cameraTipsView.setText(scan_tip);
        }

    }

    private void onPhotoClick(View v) {
        pickImage();


    }


    private void onBackClick(View v) {
        finish();


    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the calls from restartPreview and the restart dialog, clears the
        // parsed parts and restarts the camera setup.
        resetState();
    }

    private void resetState() {
        resultText = "";
        scanPartOne = "";
        scanPartTwo = "";
        scanPartThree = "";
        SurfaceHolder surfaceHolder = previewView.getHolder();
        // A surface that survived pause never fires surfaceCreated again, so the permission
        // request and camera start happen here.
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists.
            // Therefore surfaceCreated() won't be called, so init the
            // camera here.

            requestCameraPermission(surfaceHolder);


        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        viewfinderView.show();
        // Reset before startCamera hands it to a newly created handler.
        decodeFormats = null;

    }


    /**
     * Restarts the preview and decoding after a rescan was requested.
     */
    public void restartPreview() {
        // This does nothing until a handler exists; otherwise it runs the resume setup and then
        // asks the handler to resume decoding.
        if (captureHandler != null) {
            onResume();
            captureHandler.restartPreviewAndDecode();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Decoding stops before the driver closes, and nulling the handler makes startCamera
        // create a fresh one on the next start.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        // release the camera
        com.google.zxing.client.android.camera.CameraManager.get().closeDriver();
        // The callback is removed only when no surface exists; a surviving surface is handled by
        // resetState on resume.
        if (!hasSurface) {
            SurfaceView previewView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = previewView.getHolder();
            surfaceHolder.removeCallback(this);
        }
    }

    @Override
    public void onDestroy() {
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        com.google.zxing.client.android.camera.CameraManager.get().closeDriver();
        if (!hasSurface) {

            SurfaceView previewView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = previewView.getHolder();
            surfaceHolder.removeCallback(this);

        }
        // Clearing hasSurface here makes any later setup wait for a new surface.
        hasSurface = false;
        viewfinderView.hide();
        if (inactivityTimer != null) {
            inactivityTimer.release();
            inactivityTimer = null;
        }

        // Pending result messages are dropped so no dialog is shown for a destroyed activity.
        resultHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    private void showCameraError() {
        // restart is false, so either button closes the screen.
        showDialog("取消", "确定", getString(R.string.tip_qrcode_camer_error), false);
    }

    /**
     * 请求相机权限之后才能真正打开相机
     *
     * @param surfaceHolder
     */
    private void requestCameraPermission(final SurfaceHolder surfaceHolder) {
        // Permission is requested with request code 1; a grant starts the camera on the given
        // holder and a refusal shows the camera error dialog.
        PermissionRequester permissionRequester = new PermissionRequester(this, 1, Manifest.permission.CAMERA);
        permissionRequester.requestPermissions(new PermissionRequester.PermissionDialog(this) {
            @Override
            public void onResult(boolean b) {
                if (b) {
                    startCamera(surfaceHolder);
                } else {
                    showCameraError();
                }
            }

            @Override
            public String getRationaleMessage(String[] strings) {
                return null;
            }
        });
    }

    private void startCamera(SurfaceHolder surfaceHolder) {
        try {
            // open the camera on the preview surface
            com.google.zxing.client.android.camera.CameraManager.get().openDriver(surfaceHolder);
            // The handler is created only if none exists, so opening the driver again keeps the
            // current handler.
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(CaptureActivity.this, decodeFormats, characterSet);
            }

        } catch (IOException e) {
            Log.i(TAG, e.toString(), e);
            CommonUtil.log("CaptureActivity", e.getMessage());
            showCameraError();
        } catch (RuntimeException e) {
            Log.i(TAG, e.toString(), e);
            CommonUtil.log("CaptureActivity", e.getMessage());
            showCameraError();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated surfaceCreated from requesting permission and starting the
        // camera twice.
        if (!hasSurface) {
            hasSurface = true;
            requestCameraPermission(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // With the flag cleared, the next resume registers the callback and waits for a new
        // surface.
        hasSurface = false;
    }

    public Handler getHandler() {
        return captureHandler;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }


    private SurfaceView previewView;


    /**
     * A valid barcode has been found, so give an indication of success and show
     * the results.
     *
     * @param result The contents of the barcode.
     * @param barcode A greyscale bitmap of the camera data which was decoded.
     */
    public void onResultDecoded(Result result, Bitmap barcode) {
        // Clearing decodingFromGallery allows another gallery pick, and clearing hasSurface makes
        // the next resume wait for surfaceCreated.
        hasSurface = false;
        decodingFromGallery = false; // Reset for the next pass;

        inactivityTimer.playSoundAndVibrate(1);

        processResult(result, barcode);
    }

    private void processResult(Result result, Bitmap barcode) {
        resultText = null;// 重置resultText
        viewfinderView.hide();

        resultText = result.getText();
        // Mode 0 returns the raw text under "debug_result" and closes without any further checks.
        if (mode == 0) {
            Intent intent = new Intent();
            intent.putExtra("debug_result", resultText);
            setResult(RESULT_OK, intent);
            finish();
            return;
        } else if (mode == 1) {
            if (!TextUtils.isEmpty(resultText)) {
                Uri uri = Uri.parse(resultText);
                String fcode = null;
                // A hierarchical URI with a non-empty fcode query yields that value. Otherwise the
                // text after the first '=' is used: "fcode=AB12" has no query, so it gives "AB12",
                // and text with no '=' is kept whole because indexOf returns -1.
                if (!uri.isHierarchical() || TextUtils.isEmpty(uri.getQueryParameter("fcode"))) {
                    fcode = resultText.substring(resultText.indexOf("=") + 1, resultText.length());
                } else {
                    fcode = uri.getQueryParameter("fcode");
                }
                if (!TextUtils.isEmpty(fcode)) {
                    Intent intent = new Intent();
                    intent.putExtra("result", fcode);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
            }
            // An empty text or an empty fcode posts message 1, so the rescan dialog is shown.
            resultHandler.sendEmptyMessage(1);
            return;
        }

        if (resultText != null && resultText.trim().length() > 0) {
            // Exactly three parts are stored, for example "a,b,c". Both "a,b" and "a,b,c,d" show
            // the not-recognised dialog, and so does "a,b,", because split drops trailing empty
            // strings and leaves two parts.
            String[] results = resultText.split(",");
            if (results.length != 3) {
                showDialog("取消", "确定", getString(R.string.tip_qrcode_not_recognition), false);
            } else {
                scanPartOne = results[0];
                scanPartTwo = results[1];
                scanPartThree = results[2];
            }
        } else {
            showDialog("取消", "确定", getString(R.string.tip_qrcode_not_recognition), false);
        }

    }

    private void showDialog(String buttonLeft, String buttonRightStr, String message, final boolean restart) {
        resultText = null;
        if (dialogBuilder == null) {
            dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialog);
        }
        // A blank left label falls back to a default; the dialog cannot be cancelled, so the user
        // must press a button.
        if (StringUtils.isBlank(buttonLeft)) {
            buttonLeft = "取消";
        }
        if (StringUtils.isBlank(buttonRightStr)) {
            buttonLeft = "确定";
        }
        dialogBuilder.setTitle("提示");
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);

        dialogBuilder.setNegativeButton(buttonLeft, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The negative button always closes the screen.
                dialog.cancel();
                finish();
            }
        });

        dialogBuilder.setPositiveButton(buttonRightStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // When restart is true the positive button runs the resume setup again instead of
                // closing the screen.
                if (restart) {
                    onResume();
                } else {
                    finish();
                }
            }
        });

        dialogBuilder.show();
    }

    private void showRescanDialog(String buttonRight, String message) {
        resultText = null;
        if (dialogBuilder == null) {
            dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialog);
        }

        dialogBuilder.setTitle("提示");
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);

        // The only button set here runs restartPreview, which acts only if a capture handler still
        // exists.
        dialogBuilder.setPositiveButton(buttonRight, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                restartPreview();
            }
        });

        dialogBuilder.show();
    }


    /**
     * Does no setup; fields are set in onCreate and initViews.
     */
    public CaptureActivity() {

    }


}
