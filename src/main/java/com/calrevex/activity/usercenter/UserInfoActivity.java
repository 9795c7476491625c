/*
 * Shows the signed-in user's profile (avatar, nickname, gender, birthday and signature) and lets
 * the user edit it, with a shortcut to the address screen. On create it loads the overlay
 * animations and fetches user info through UserAccount. It fetches again whenever the login-state
 * stream emits code 14, and updateUI binds every row's click handler. Edits share one dimming
 * overlay, close_view, shown under either the two-item bottom panel up_view (reused for gender and
 * for the avatar source) or the nickname editor up_view_edit, and closeDialog tears them down.
 * Avatar changes pass permission checks, go to a camera or picker through startActivityForResult,
 * and come back in onActivityResult, which writes a cached bitmap and uploads it.
 */
package com.calrevex.activity.usercenter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.calbefen.base.BaseActivity;
import com.calrevex.R;
import com.calrevex.base.EmptyAnimationListener;
import com.calrevex.base.UserAccount;
import com.calrevex.base.util.DateUtils;
import com.calrevex.base.util.StringUtils;
import com.calrevex.base.view.roundimage.RoundedImageView;
import com.calrevex.net.my.ImageLoader;
import com.calrevex.util.PermissionUtil;
import com.calrevex.util.RouterLauncher;
import com.calrevex.util.ScreenUtils;
import com.calrevex.util.CommonUtil;
import com.calbefen.util.BitmapUtil;
import com.calbefen.util.KeyboardUtils;
import com.drarevel.account.model.MYUserInfo;
import com.drarevel.account.model.MYUserInfoParams;

import java.io.File;
import java.util.Date;

import rx.subscriptions.CompositeSubscription;

public class UserInfoActivity extends BaseActivity {

    private static final String TAG = UserInfoActivity.class.getSimpleName();
    /**
     * Activity request codes, matched in onActivityResult. Permission request codes below travel
     * through onRequestPermissionsResult instead, so the shared values 1 and 2 do not collide.
     */
    private static final int IMAGE_FROM_CAMERA = 1;
    private static final int IMAGE_FROM_PHOTOS = 2;
    private static final int IMAGE_FROM_MEIZU = 3;
    private static final int REQUEST_CODE_CUT = 4;
    private static final int PERMISSION_REQUEST_CAMERA = 1;
    private static final int PERMISSION_READ_EXTRNAL_STORAGE = 2;
    /**
     * Request code for the signature screen. onActivityResult matches it with the literal case 5,
     * so changing this value alone would stop that branch from running.
     */
    private int REQUEST_CODE_USEERINFO = 5;
    private int PROVINCES_ID = 15;
    private RoundedImageView user_pic;
    private TextView nick_name;
    private View nick_name_rel;
    private TextView sex;
    private View up_view;
    private View up_view_edit;
    private View sex_rel;
    private View birthday_rel;
    private TextView tv_birthday;
    /**
     * Birthday as a dash-separated year-month-day string, taken from the fetched info or built by
     * the date dialog's confirm handler.
     */
    private String birthday;
    private TextView user_city;
    private TextView userdes;
    private View introduction_rel;
    private View close_view;
    private TextView sure;
    private EditText nick_name_up_view;
    private TextView item1;
    private TextView item2;
    private LayoutInflater mInflater;
    private View cancel_nick;
    /**
     * Fade in and out for close_view, and slide in and out for up_view, loaded in initData. Each
     * "out" animation hides its view when it ends.
     */
    private Animation changeAon;
    private Animation changeAoff;
    private Animation changesex;
    private Animation changesexout;
    private View address_re;
    private String nickname;
    /**
     * Holds the login-state subscription so onDestroy can cancel it.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData only builds animations, starts a fetch and subscribes. Views are touched later,
        // inside callbacks.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscriptions != null) {
            // Cancelling here keeps login-state events from calling loadData and updating views
            // after the activity is destroyed.
            mSubscriptions.unsubscribe();
        }
    }

    @Override
    public boolean disableActionBarDivider() {
        return true;
    }

    @Override
    public void findViewBefor() {
        // Kept for showDateDialog, which inflates its dialog layout with it.
        mInflater = LayoutInflater.from(this);
        user_pic = (RoundedImageView) findViewById(R.id.user_pic);
        nick_name = (TextView) findViewById(R.id.nick_name);
        nick_name_rel = findViewById(R.id.nick_name_rel);
        sex = (TextView) findViewById(R.id.sex);
        tv_birthday = (TextView) findViewById(R.id.birthday_date);
        up_view = findViewById(R.id.up_view);
        item1 = (TextView) findViewById(R.id.item_1);
        item2 = (TextView) findViewById(R.id.item_2);
        sex_rel = findViewById(R.id.sex_rel);
        introduction_rel = findViewById(R.id.introduction_rel);
        birthday_rel = findViewById(R.id.birthday_rel);
        close_view = findViewById(R.id.c_v);
        // The overlay starts hidden. onKeyDown reads its visibility to decide whether Back closes
        // an overlay or finishes the screen.
        close_view.setVisibility(View.GONE);
        up_view_edit = findViewById(R.id.up_view_edit);
        sure = (TextView) findViewById(R.id.sure);
        nick_name_up_view = (EditText) findViewById(R.id.nick_name_up_view);
        cancel_nick = findViewById(R.id.cancel_nick);
        userdes = (TextView) findViewById(R.id.user_introduction);
        address_re = findViewById(R.id.address_re);
        super.findViewBefor();
        setCustomTitle("");
    }

    public void initData() {
        changeAon = AnimationUtils.loadAnimation(mthis, R.anim.fade_in);
        // Setting the duration here overrides whatever duration the animation resource declares.
        changeAon.setDuration(500);
        changeAoff = AnimationUtils.loadAnimation(mthis, R.anim.fade_out);
        changeAoff.setDuration(500);
        // Hiding close_view only when the fade-out ends lets the animation play. After that the
        // view is GONE, so it stops taking touches and onKeyDown treats the overlay as closed.
        changeAoff.setAnimationListener(new EmptyAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                close_view.setVisibility(View.GONE);
            }
        });
        changesex = AnimationUtils.loadAnimation(mthis, R.anim.user_change_sex_animation);
        changesex.setDuration(500);
        changesexout = AnimationUtils.loadAnimation(mthis, R.anim.user_change_sex_animation_out);
        changesexout.setDuration(500);
        // Same pattern for the bottom panel: up_view is set GONE only after the slide-out
        // finishes.
        changesexout.setAnimationListener(new EmptyAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                up_view.setVisibility(View.GONE);
            }
        });
        // First fetch. The subscription below refetches only when an event carries code 14; other
        // codes are ignored, and the empty error handler drops stream errors.
        loadData();
        mSubscriptions.add(UserAccount.getInstance().observeLoginState().subscribe(event -> {
            if (event.code == 14) {
                loadData();
            }
        }, throwable -> {
        }));
    }

    private void loadData() {
        // The fetched MYUserInfo is passed to updateUI, which fills the views and wires the click
        // handlers.
        UserAccount.getInstance().fetchUserInfo(this, info -> updateUI(info));
    }

    /**
     * Listeners are set only here, so the rows do nothing until the first fetch returns. Each
     * later reload replaces them rather than adding new ones.
     */
    private void updateUI(MYUserInfo info) {
        birthday = info.birthday;
        ImageLoader.getInstance().load(info.avatarUrl, user_pic, R.drawable.default_head, R.drawable.default_head);
        nick_name.setText(info.nickName);
        // Only gender codes 1 and 2 change the label; any other value leaves the previous text in
        // place.
        if (info.gender == 1) {
            sex.setText("");
        } else if (info.gender == 2) {
            sex.setText("");
        }
        userdes.setText(info.personalSignature);
        tv_birthday.setText(birthday);
        // Cached nickname; queryUserInfo and a successful nickname edit also overwrite it.
        nickname = info.nickName;
        user_pic.setOnClickListener(v -> {
            checkReadStoragePermission();
        });

        close_view.setOnClickListener(v -> {
            closeDialog();
        });
        sex_rel.setOnClickListener(v -> {
            change_sex();
        });
        introduction_rel.setOnClickListener(v -> {
            doUmengCustomEvent("User_Describe", "");
            // The signature screen's result comes back under REQUEST_CODE_USEERINFO and is read by
            // the case 5 branch of onActivityResult.
            startActivityForResult(new Intent(mthis, UserInroductionActivity.class), REQUEST_CODE_USEERINFO);
        });
        birthday_rel.setOnClickListener(v -> {
            showDateDialog();
        });
        cancel_nick.setOnClickListener(v -> {
            closeDialog();
        });
        nick_name_rel.setOnClickListener(v -> {
            changeNickName();
        });
        address_re.setOnClickListener(v -> {
            doUmengCustomEvent("User_Add_Address", "\u6dfb\u52a0\u6536\u8d27\u5730\u5740");
            RouterLauncher.openUserAcceptAddress(UserInfoActivity.this);
        });
    }

    /**
     * Closes whichever overlay is open. The keyboard is hidden first for the nickname editor.
     * up_view animates out only if it is showing, and close_view fades and then goes GONE through
     * its listener. up_view_edit is hidden at once with no animation.
     */
    public void closeDialog() {
        KeyboardUtils.hideKeyboard(this);
        if (up_view.getVisibility() == View.VISIBLE) {
            up_view.startAnimation(changesexout);
        }
        close_view.startAnimation(changeAoff);
        up_view_edit.setVisibility(View.GONE);
    }

    @Override
    public int getContentView() {
        return R.layout.user_info;
    }

    /**
     * Opens the nickname editor over the dimming overlay. The confirm listener is set again on
     * each opening, replacing the previous one.
     */
    public void changeNickName() {
        doUmengCustomEvent("User_Nicke_Name", " \u4e2a\u4eba\u8d44\u6599\u9875-\u8bbe\u7f6e\u6635\u79f0\u5165\u53e3");
        up_view_edit.setVisibility(View.VISIBLE);
        close_view.setVisibility(View.VISIBLE);
        close_view.startAnimation(changeAon);
        sure.setOnClickListener(v -> {
            // Checks run in order: blank text, then length outside 2 to 15 (for example "a", with
            // length 1, is rejected), then the StringUtils.isEmptyString check. Only input that
            // passes all three is sent to the server.
            String nickText = nick_name_up_view.getText().toString();
            {
                if (StringUtils.isBlankText(nick_name_up_view.getText().toString())) {
                    CommonUtil.showToast(mthis, "");
                } else if (nickText.length() < 2 || nickText.length() > 15) {
                    CommonUtil.showToast(mthis, R.string.check_nickname_length);
                } else if (!StringUtils.isEmptyString(nickText)) {
                    CommonUtil.showToast(mthis, R.string.check_invalid_nickname);
                } else {
                    // The cached nickname is set before the server replies. The visible label
                    // changes only in the callback, from the returned info.
                    nickname = nickText;
                    MYUserInfoParams params = new MYUserInfoParams();
                    params.nickName = nickText;
                    PermissionUtil.showProgress(mthis, PermissionUtil.ProgressStyle.ACTION_BAR, "\u6b63\u5728\u66f4\u65b0,\u8bf7\u7a0d\u540e");
                    // On reply the callback dismisses the progress indicator, shows the returned
                    // nickname, sends the update broadcast and closes the editor.
                    UserAccount.getInstance().updateUserInfo(this, params, info -> {
                        PermissionUtil.dismissProgress(mthis);
                        nick_name.setText(info.nickName);
                        CommonUtil.showToast(this, "");
                        UserAccount.getInstance().sendUpdateInfoBroadcast(this);
                        closeDialog();
                    });
                }
            }
        });
    }

    /**
     * Builds a date-picker dialog, preset from the displayed birthday or from today, and sends the
     * chosen date to the server on confirm.
     */
    private void showDateDialog() {
        doUmengCustomEvent("User_Birthday", "");
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        View view = mInflater.inflate(R.layout.dialog_datepicker_layout, null);
        builder.setView(view);
        TextView infoView = (TextView) view.findViewById(R.id.dete_info);
        final AlertDialog dialog = builder.create();
        TextView confirmView = (TextView) view.findViewById(R.id.date_confirm);
        TextView cancelView = (TextView) view.findViewById(R.id.date_cancel);
        final DatePicker picker = (DatePicker) view.findViewById(R.id.date_picker);
        cancelView.setOnClickListener(v -> {
            dialog.dismiss();
        });
        confirmView.setOnClickListener(v -> {
            // DatePicker months are zero-based, so one is added before the future-date check and
            // the string build. For example, picker month 2 means month 3.
            if (DateUtils.isDateNotInFuture(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth())) {
                // Parts are joined without zero padding: month index 2 and day 5 give "3-5" as the
                // last two parts. The parser below reads this form back.
                birthday = picker.getYear() + "-" + (picker.getMonth() + 1) + "-" + picker.getDayOfMonth();
                MYUserInfoParams params = new MYUserInfoParams();
                params.birthday = birthday;
                PermissionUtil.showProgress(mthis, PermissionUtil.ProgressStyle.ACTION_BAR, "\u6b63\u5728\u66f4\u65b0,\u8bf7\u7a0d\u540e");
                UserAccount.getInstance().updateUserInfo(this, params, info -> {
                    tv_birthday.setText(info.birthday);
                    PermissionUtil.dismissProgress(mthis);
                    CommonUtil.showToast(this, "");
                    closeDialog();
                });
            } else {
                CommonUtil.showToast(mthis, "\u8bf7\u9009\u62e9\u6b63\u786e\u7684\u65f6\u95f4");
            }
            // The dialog closes whether or not the date was accepted. The update callback runs
            // after it has closed.
            dialog.dismiss();
        });

        // Reads the date back from the label, expecting exactly three dash-separated integers.
        // Integer.valueOf throws on any part that is not numeric, and fewer than three parts
        // overruns the array.
        String dateText = tv_birthday.getText().toString();
        int year = 0;
        int month = 0;
        int day = 0;
        if (StringUtils.hasContent(dateText)) {
            String[] dateInfo = dateText.split("-");
            year = Integer.valueOf(dateInfo[0]);
            month = Integer.valueOf(dateInfo[1]);
            day = Integer.valueOf(dateInfo[2]);
            infoView.setText(year + "" + month + "" + day + "");
        } else {
            // With no birthday shown, the picker starts at today's date from DateUtils.
            year = DateUtils.getYear(new Date());
            month = DateUtils.getMonth(new Date());
            day = DateUtils.getDay(new Date());
        }
        // DatePicker months are zero-based
        month--;
        // The listener mirrors each scroll of the picker into the info text, adding one back to
        // the zero-based month.
        picker.init(year, month, day, (view1, year1, monthOfYear, dayOfMonth) -> {
            infoView.setText(year1 + "" + (monthOfYear + 1) + "" + dayOfMonth + "");
        });
        dialog.show();
    }

    /**
     * Gate for the avatar panel. When WRITE_EXTERNAL_STORAGE is granted, the panel opens right
     * away. Otherwise a request goes out under PERMISSION_READ_EXTRNAL_STORAGE, and
     * onRequestPermissionsResult opens the panel if it is granted.
     */
    private void checkReadStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{},
                    PERMISSION_READ_EXTRNAL_STORAGE);
        } else {
            showSelectDialog();
        }
    }

    private void showSelectDialog() {
        // Creates calrevex/images under the app cache directory. setBitmapData saves temp.jpg
        // there, so the folder must exist before any upload.
        File cacheDir = getCacheDir();
        if (cacheDir.exists()) {
            File home = new File(cacheDir + "/calrevex");
            if (!home.exists()) {
                home.mkdirs();
            }
            File images = new File(cacheDir + "/calrevex/images");
            if (!images.exists()) {
                images.mkdirs();
            }
        }
        doUmengCustomEvent("User_Header_PIC", "\u4e2a\u4eba\u8d44\u6599\u9875-\u8bbe\u7f6e\u5934\u50cf\u5165\u53e3");
        up_view.setVisibility(View.VISIBLE);
        up_view.startAnimation(changesex);
        close_view.setVisibility(View.VISIBLE);
        close_view.startAnimation(changeAon);
        // The same up_view panel as the gender picker, recoloured and relabelled, with new
        // listeners: item1 is the camera and item2 is the gallery.
        item1.setTextColor(getResources().getColor(R.color.user_center_photo));
        item2.setTextColor(getResources().getColor(R.color.user_center_photo));
        item1.setText("");
        item2.setText("");
        item1.setOnClickListener(v -> {
            // The camera writes its photo to external storage, so that path is only tried when
            // storage is mounted. The camera permission is checked next.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                //Camera \u6743\u9650\u6821\u9a8c
                if (ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{},
                            PERMISSION_REQUEST_CAMERA);
                } else {
                    getFromCamera();
                }

            } else {
                showToast("\u6ca1\u6709\u53d1\u73b0\u5b58\u50a8\u5361,\u6253\u5f00\u76f8\u673a\u5931\u8d25\u3002");
                CommonUtil.logInfo(TAG, "sdcard not use!");
            }
            // The panel and overlay are hidden straight away, without the closing animations,
            // whichever branch ran.
            up_view.setVisibility(View.GONE);
            close_view.setVisibility(View.GONE);
        });
        item2.setOnClickListener(v -> {
            // When the ScreenUtils device check is true, the ACTION_PICK path is used, and its
            // result goes through the crop screen. Otherwise the document picker is used.
            if (ScreenUtils.isMeizu()) {
                getPhotoFromMeizu();
            } else {
                getFromPhotos();
            }
            up_view.setVisibility(View.GONE);
            close_view.setVisibility(View.GONE);
        });
        // swallow clicks on the edit panel
        up_view_edit.setOnClickListener(v -> {

        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Back closes an open overlay instead of leaving the screen. Only when close_view is hidden
     * does it finish the activity. The method returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (close_view.getVisibility() == View.VISIBLE) {
                    closeDialog();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Reuses up_view as a two-choice gender picker: item1 sends gender 1 and item2 sends gender 2.
     */
    private void change_sex() {
        doUmengCustomEvent("User_Seting_Sex", "");
        up_view.setVisibility(View.VISIBLE);
        up_view.startAnimation(changesex);
        close_view.setVisibility(View.VISIBLE);
        close_view.startAnimation(changeAon);
        item1.setTextColor(getResources().getColor(R.color.user_center_blue));
        item2.setTextColor(getResources().getColor(R.color.user_center_pink));
        item1.setText("");
        item2.setText("");
        item1.setOnClickListener(v -> {
            MYUserInfoParams params = new MYUserInfoParams();
            params.gender = 1;
            // The label is set from the server's returned gender rather than from the tapped
            // choice, using the same 1/2 mapping as updateUI.
            UserAccount.getInstance().updateUserInfo(this, params, info -> {
                if (info.gender == 1) {
                    sex.setText("");
                } else if (info.gender == 2) {
                    sex.setText("");
                }
                closeDialog();
            });
            doUmengCustomEvent("User_Change_Sex", "");
            // The overlay is hidden at once while the update is in flight. closeDialog in the
            // callback then animates the panel out.
            close_view.setVisibility(View.GONE);
        });
        item2.setOnClickListener(v -> {
            MYUserInfoParams params = new MYUserInfoParams();
            params.gender = 2;
            UserAccount.getInstance().updateUserInfo(this, params, info -> {
                if (info.gender == 1) {
                    sex.setText("");
                } else if (info.gender == 2) {
                    sex.setText("");
                }
                closeDialog();
            });
            doUmengCustomEvent("User_Change_Sex", "");
            close_view.setVisibility(View.GONE);
        });
    }

    /**
     * Makes sure calrevex/images exists on external storage, then asks a camera app to write its
     * full-size photo to camera_temp.jpg there. onActivityResult reads that same path back.
     */
    private void getFromCamera() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File home = Environment.getExternalStorageDirectory();
            if (home.exists()) {
                File calrevex = new File(home + "/calrevex");
                if (!calrevex.exists()) {
                    calrevex.mkdirs();
                }
                File images = new File(home + "/calrevex/images");
                if (!images.exists()) {
                    images.mkdirs();
                }
            }
        }
        try {
            Intent intentFromCapture = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // \u5176\u6b21\u52a0\u8f7d\u7528\u6237\u6307\u5b9a\u4fdd\u5b58\u7ed3\u679c\u7684\u8def\u5f84
            File cameraPhotoFile = new File(Environment
                    .getExternalStorageDirectory().toString() + "/calrevex/images",
                    "camera_temp.jpg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(this, "com.calrevex.fileprovider", cameraPhotoFile);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                Uri uri = Uri.fromFile(cameraPhotoFile);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intentFromCapture,
                    IMAGE_FROM_CAMERA);
        } catch (Exception e) {
            // Failures such as no camera app, or a file outside the provider's paths, are only
            // logged, and no camera opens.
            Log.i(TAG, e.toString(), e);
        }
    }

    private void getFromPhotos() {
        // From KitKat the document picker is used; earlier versions fall back to
        // ACTION_GET_CONTENT.
        final String action = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT ? Intent.ACTION_OPEN_DOCUMENT : Intent.ACTION_GET_CONTENT;
        Intent intent = new Intent(action, null);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Crop extras ask for a square 200x200 result returned inline. Pickers may ignore them,
        // which is why onActivityResult falls back to decoding the returned URI.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, IMAGE_FROM_PHOTOS);
    }

    private void getPhotoFromMeizu() {
        // Picks from the media store. The chosen URI then goes through startPhotoZoom before
        // upload.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, IMAGE_FROM_MEIZU);
    }

    /**
     * Opens the system crop screen for the given image.
     */
    public void startPhotoZoom(Uri uri) {
        // The crop action is not a public platform API, and it needs an app on the device that
        // handles it. Its square 200x200 result returns under REQUEST_CODE_CUT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop=true\u662f\u8bbe\u7f6e\u5728\u5f00\u542fintent\u542f\u52a8\u5df2\u7ecf\u5b58\u5728\u7684\u7f16\u8f91\u9875\u9762\u662f\u4f60\u53ef\u4ee5\u9009\u62e9\u88c1\u526a
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CODE_CUT);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission callbacks resume the step that asked for them: the camera for
        // PERMISSION_REQUEST_CAMERA, and the avatar panel for the storage request. An empty or
        // denied result shows a toast instead.
        switch (requestCode) {
            case PERMISSION_REQUEST_CAMERA:
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getFromCamera();

                } else {
                    showToast("\u6ca1\u6709\u76f8\u673a\u7684\u6743\u9650\uff0c\u8bf7\u524d\u5f80\u6743\u9650\u8bbe\u7f6e");
                }
                break;
            case PERMISSION_READ_EXTRNAL_STORAGE:
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showSelectDialog();
                } else {
                    showToast("\u6ca1\u6709\u8bfb\u53d6\u5b58\u50a8\u6743\u9650\uff0c\u8bf7\u524d\u5f80\u6743\u9650\u8bbe\u7f6e");
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CommonUtil.logInfo(TAG, "requestCode=" + requestCode + ",resultCode="
                + resultCode);
        // Any result other than RESULT_OK or 10, such as a cancel, refetches the profile and
        // broadcasts the update instead of handling the result.
        if (resultCode != Activity.RESULT_OK && resultCode != 10) {
            queryUserInfo();
            return;
        }
        switch (requestCode) {
            case IMAGE_FROM_MEIZU:
                Uri uri = data.getData();
                if (uri != null) {
                    startPhotoZoom(uri);
                }
                break;
            case IMAGE_FROM_CAMERA:
                // \u53d6\u51fa\u5f53\u524d\u7684\u6587\u4ef6\u8def\u5f84
                String fileName = Environment.getExternalStorageDirectory()
                        .toString()
                        + "/calrevex/images/camera_temp.jpg";
                // The full camera photo is decoded down to 800x600 and re-saved to the cache
                // temp.jpg. Only that smaller copy is uploaded.
                final File previewPic = setPicBitmap(fileName);
                PermissionUtil.showProgress(mthis, PermissionUtil.ProgressStyle.ACTION_BAR, "\u6b63\u5728\u66f4\u65b0,\u8bf7\u7a0d\u540e");
                UserAccount.getInstance().uploadAvatar(this, previewPic, info -> {
                    PermissionUtil.dismissProgress(mthis);
                    CommonUtil.showToast(this, "");
                    UserAccount.getInstance().sendUpdateInfoBroadcast(this);
                    ImageLoader.getInstance().load(info.avatarUrl, user_pic, R.drawable.default_head, R.drawable.default_head);
                });
                break;
            case IMAGE_FROM_PHOTOS:
                try {
                    // Uses the inline thumbnail if the picker returned one. Otherwise it decodes
                    // the picked URI, sampled to 200x200. Any exception in this chain is logged
                    // and the upload is skipped.
                    final Bitmap resource = (Bitmap) data.getParcelableExtra("data");
                    Bitmap photo = resource == null ? BitmapUtil.decodeSampledUri(mthis, data.getData(), 200, 200) : resource;
                    File file = setBitmapData(photo);
                    PermissionUtil.showProgress(mthis, PermissionUtil.ProgressStyle.ACTION_BAR, "\u6b63\u5728\u66f4\u65b0,\u8bf7\u7a0d\u540e");
                    UserAccount.getInstance().uploadAvatar(this, file, info -> {
                        PermissionUtil.dismissProgress(mthis);
                        CommonUtil.showToast(this, "");
                        UserAccount.getInstance().sendUpdateInfoBroadcast(this);
                        ImageLoader.getInstance().load(info.avatarUrl, user_pic, R.drawable.default_head, R.drawable.default_head);
                    });
                } catch (Exception e) {
                    Log.i(TAG, e.toString(), e);
                }
                break;
            case REQUEST_CODE_CUT:
                // The crop result is handled only when extras are present, with the same
                // inline-first, URI-fallback decode as the gallery branch.
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    Bitmap photo = (Bitmap) bundle.getParcelable("data");
                    if (photo == null) {
                        photo = BitmapUtil.decodeSampledUri(mthis, data.getData(), 200, 200);
                    }
                    File file = setBitmapData(photo);
                    PermissionUtil.showProgress(mthis, PermissionUtil.ProgressStyle.ACTION_BAR, "\u6b63\u5728\u66f4\u65b0,\u8bf7\u7a0d\u540e");
                    UserAccount.getInstance().uploadAvatar(this, file, info -> {
                        PermissionUtil.dismissProgress(mthis);
                        CommonUtil.showToast(this, "");
                        UserAccount.getInstance().sendUpdateInfoBroadcast(this);
                        ImageLoader.getInstance().load(info.avatarUrl, user_pic, R.drawable.default_head, R.drawable.default_head);
                    });
                }
                break;
            // Matches REQUEST_CODE_USEERINFO, whose value is 5. It reads the "personalSignature"
            // extra returned by the signature screen.
            case 5:
                String descString = data.getStringExtra("personalSignature");
                userdes.setText(descString);
                break;
        }
    }

    /**
     * Returns the saved cache file, or null after a toast when the image at fileName cannot be
     * decoded.
     */
    public File setPicBitmap(String fileName) {
        final Bitmap bitmap = BitmapUtil.decodeSampledFile(fileName, 800, 600);
        if (bitmap == null) {
            showToast("");
            return null;
        } else {
            return setBitmapData(bitmap);
        }
    }

    public File setBitmapData(Bitmap bitmap) {
        // Every call writes to the same cache path, calrevex/images/temp.jpg, overwriting the
        // previous image. showSelectDialog creates that folder.
        return BitmapUtil.saveBitmapToFile(bitmap, getCacheDir().getPath() + "/calrevex/images/temp.jpg");
    }

    /**
     * Refetches the profile and caches the nickname, then sends an "ACTION_UPDATE_INFO" broadcast.
     * It does not refresh the views on this screen.
     */
    public void queryUserInfo() {
        UserAccount.getInstance().fetchUserInfo(this, info -> {
            nickname = info.nickName;
            Intent intent = new Intent();
            intent.setAction("ACTION_UPDATE_INFO");
            sendBroadcast(intent);
        });
    }


}
