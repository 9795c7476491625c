/*
 * Builds the account-risk dialogs shown for API error codes and handles what their buttons lead
 * to. showExceptionDialog sets its labels and text from apiError.code, and its confirm path ends
 * in performExceptionAction, which dials, opens the image-captcha dialog or starts
 * ValidateSmsActivity. The image dialog shows a captcha from apiError.src or requests a fresh one
 * through rx observables. One ResponseError instance is shared by the dialog, the image loader and
 * the submit request, and handleImageInfoResponse rewrites its fields. Most public methods just
 * forward to a private twin, and the paths that cast a Context to Activity need an Activity.
 */
package com.drarevel.account.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.account.AccountManager;
import com.drarevel.account.R;
import com.drarevel.account.ValidateSmsActivity;
import com.drarevel.account.model.CaptchaParams;
import com.drarevel.account.model.MYImageInfo;
import com.drarevel.account.model.MYResponceCodeBean;
import com.drarevel.account.net.AccountApi;
import com.drarevel.account.net.MYResponse;
import com.drarevel.account.net.MYResponseBase;
import com.drarevel.account.net.common.UrlImageLoader;

public final class AccountDialogs {

    /**
     * The isFinishing check keeps a second call during teardown from notifying AccountManager
     * again or finishing twice. The view argument is not read.
     */
    private static void finishActivity(Activity activity, View dialogView) {
        if (!activity.isFinishing()) {
            AccountManager.getInstance().notifyLoginRequired();
            activity.finish();
        }
    }

    private static void dismissExitDialog(AlertDialog dialog, View cancelView) {
        dialog.dismiss();
    }

    private static void dismissExceptionDialog(AlertDialog dialog, View cancelView) {
        dialog.dismiss();
    }

    /**
     * Picks the follow-up for a code: dialing for 10010203 and 10010205, the image dialog for
     * 10010202 and 10010204, and SMS validation for 105680. The dialog is dismissed after the
     * switch in every case, so an unknown code just closes it.
     */
    private static void performExceptionAction(int errorCode, Context context, MYResponseBase.ResponseError apiError, AlertDialog dialog, View view) {
        switch (errorCode) {
            case 10010203:
            case 10010205:
                callPhone(context);
                break;
            case 10010202:
            case 10010204:
                showImageValidateDialog(context, apiError);
                break;
            case 105680:
                // The intent is built from apiError and the code alone, so the activity gets the
                // whole error, including action and requestCode.
                context.startActivity(ValidateSmsActivity.createIntent(apiError, errorCode));
                break;
            default:
                break;
        }
        dialog.dismiss();
    }

    private static void dismissImageValidateDialog(AlertDialog dialog, View cancelView) {
        dialog.dismiss();
    }

    private static void dismissCallPhoneDialog(AlertDialog dialog, View cancelView) {
        dialog.dismiss();
    }

    private static void performCallPhoneAndDismiss(Context context, AlertDialog dialog, View cancelView) {
        callPhone(context);
        dialog.dismiss();
    }


    /**
     * Casts response.data to MYResponceCodeBean, so a response carrying any other data type fails
     * here. A non-empty responseCode is stored on AccountManager before any navigation, so the
     * next screen can read it.
     */
    private static void performValidateResponse(MYResponseBase.ResponseError apiError, Context context, AlertDialog dialog, MYResponse response) {
        if (response.data != null && !TextUtils.isEmpty(((MYResponceCodeBean) response.data).responseCode)) {
            AccountManager.getInstance().setCaptchaResponseCode(((MYResponceCodeBean) response.data).responseCode);
        }
        // Code 10010201 only stores the response code and closes the dialog. Every other code goes
        // on to SMS validation with the same apiError.
        if (apiError.code != 10010201) {
            context.startActivity(ValidateSmsActivity.createIntent(apiError, apiError.code));
        }
        dialog.dismiss();
    }

    private static void logResponseError(MYResponse response) {
        // Reports only when both the response and its error are present. A null response or a
        // response without an error is ignored.
        if (response != null && response.error != null) {
            AccountManager.getInstance().report(AccountDialogs.class, "", response.error.toString());
        }
    }


    /**
     * Despite its name, the mobile argument is the typed captcha text. It is saved on
     * AccountManager and sent as params.captcha. action and requestCode come from apiError, which
     * handleImageInfoResponse may have updated. whichCode is not read.
     */
    private static rx.Observable buildSendCodeRequest(String mobile, MYResponseBase.ResponseError apiError, Integer whichCode) {
        AccountManager.getInstance().setCaptcha(mobile);
        CaptchaParams params = new CaptchaParams();
        params.captcha = mobile;
        params.action = apiError.action;

        params.requestCode = apiError.requestCode;

        // The real phone number comes from the "send_code_save_mobile" preference. When it is
        // empty, params.mobile stays unset.
        String lastSavedMobile = PreferenceUtils.getString("send_code_save_mobile");
        if (!TextUtils.isEmpty(lastSavedMobile))
            params.mobile = lastSavedMobile;
        return AccountApi.sendVerifyCode(params);
    }

    private static void logThrowable(Throwable throwable) {
        AccountManager.getInstance().report(AccountDialogs.class, "", throwable.getMessage());
    }


    /**
     * The progress view is not read here. The cast means the image view must be hosted by an
     * Activity.
     */
    private static void performLoadImage(MYResponseBase.ResponseError response, ImageView imageView, View progress) {
        loadImageCode((Activity) imageView.getContext(), response, imageView);
    }

    private static void loadImageCode(Activity activity, MYResponseBase.ResponseError apiError, ImageView validateCodeImageView) {
        // rx.Observable.just(1) emits one item that the mapper turns into the image request. The result is
        // handled by ResponseImageActivityAction, which updates apiError and the image view.
        AccountUtils.subscribeWithSuccess(activity, rx.Observable.just(1).flatMap(IntegerMapper.getInstance()), ResponseImageActivityAction.create(apiError, validateCodeImageView, activity));
    }


    /**
     * The input is trimmed, so spaces alone count as empty and show a toast without sending a
     * request.
     */
    private static void performSubmitValidateCode(EditText imageEditText, Context context, MYResponseBase.ResponseError apiError, AlertDialog dialog, View confirmView) {

        String imageCode = imageEditText.getText().toString().trim();
        if (TextUtils.isEmpty(imageCode)) {
            AccountUtils.showLongToast(context.getString(R.string.my_validate_code_empty_tips));
            return;
        }

        // ErrorMessageMapper gets the typed code together with apiError, which carries the action
        // and requestCode of the challenge on screen. ResponseErrorDialogAction gets the dialog,
        // so the handlers can close it after the reply.
        AccountUtils.subscribeWithHandlers((Activity) context, rx.Observable.just(1).flatMap(ErrorMessageMapper.create(imageCode, apiError)), ResponseErrorDialogAction.create(apiError, context, dialog), ResponseAction.getInstance(), ThrowableAction.getInstance());
    }


    public static void cancelExitDialog(AlertDialog dialog, View cancelView) {
        dismissExitDialog(dialog, cancelView);
    }

    public static void cancelExceptionDialog(AlertDialog dialog, View cancelView) {
        dismissExceptionDialog(dialog, cancelView);
    }

    public static void handleExceptionAction(int errorCode, Context context, MYResponseBase.ResponseError apiError, AlertDialog dialog, View view) {
        performExceptionAction(errorCode, context, apiError, dialog, view);
    }

    public static void cancelImageValidateDialog(AlertDialog dialog, View cancelView) {
        dismissImageValidateDialog(dialog, cancelView);
    }

    public static void callPhoneAndDismiss(Context context, AlertDialog dialog, View cancelView) {
        performCallPhoneAndDismiss(context, dialog, cancelView);
    }

    public static void cancelCallPhoneDialog(AlertDialog dialog, View cancelView) {
        dismissCallPhoneDialog(dialog, cancelView);
    }

    public static void exitLogin(Activity activity, View view) {
        finishActivity(activity, view);
    }

    public static void submitValidateCode(EditText imageEditText, Context context, MYResponseBase.ResponseError apiError, AlertDialog dialog, View confirmView) {
        performSubmitValidateCode(imageEditText, context, apiError, dialog, confirmView);
    }

    /**
     * whichCode is passed on but never read.
     */
    public static rx.Observable createUnfreezeRequest(Integer whichCode) {
        return buildUnfreezeRequest(whichCode);
    }

    public static rx.Observable createSendCodeRequest(String imageValidateCode, MYResponseBase.ResponseError apiError, Integer whichCode) {
        return buildSendCodeRequest(imageValidateCode, apiError, whichCode);
    }

    public static void reportResponseError(MYResponse response) {
        logResponseError(response);
    }

    public static void handleValidateResponse(MYResponseBase.ResponseError apiError, Context context, AlertDialog dialog, MYResponse response) {
        performValidateResponse(apiError, context, dialog, response);
    }

    public static void reportThrowable(Throwable throwable) {
        logThrowable(throwable);
    }

    /**
     * The request always carries action "unfreeze". handleImageInfoResponse writes that same
     * action back into apiError when an image arrives.
     */
    private static rx.Observable buildUnfreezeRequest(Integer whichCode) {
        CaptchaParams params = new CaptchaParams();
        params.action = "unfreeze";
        return AccountApi.getCaptchaImage(params);
    }

    public static void handleImageInfoResponse(MYResponseBase.ResponseError apiError, ImageView validateCodeImageView, Activity activity, MYResponse response) {
        // When src is present this overwrites action, requestCode and src on the shared apiError,
        // so the next submit uses the new unfreeze challenge instead of the one the dialog opened
        // with.
        if (response.data == null) {
            return;
        }
        // A response with data but an empty src does not change apiError. It shows a toast and
        // reports, using the same string as both tag and message.
        if (!TextUtils.isEmpty(((MYImageInfo) response.data).src)) {
            apiError.action = "unfreeze";
            apiError.requestCode = ((MYImageInfo) response.data).requestCode;
            apiError.src = ((MYImageInfo) response.data).src;
            UrlImageLoader.load(((MYImageInfo) response.data).src, validateCodeImageView);
        } else {
            AccountUtils.showLongToast(activity.getString(R.string.my_error_to_load_image_validate_code));
            AccountManager.getInstance().report(AccountDialogs.class, activity.getString(R.string.my_error_to_load_image_validate_code), activity.getString(R.string.my_error_to_load_image_validate_code));
        }

    }

    public static void loadValidateImage(MYResponseBase.ResponseError response, ImageView imageView, View progress) {
        performLoadImage(response, imageView, progress);
    }

    /**
     * Wraps free text in a synthetic error with code 105680. The dialog then shows the text as
     * written, and confirm leads to ValidateSmsActivity.
     */
    public static void showErrorMessage(Activity activity, String errorMessage) {
        MYResponseBase.ResponseError apiError = new MYResponseBase.ResponseError();
        apiError.code = 105680;
        apiError.message = errorMessage;
        showExceptionDialog(activity, apiError);
    }


    /**
     * Reports the error before building the view. Codes outside the five handled ones keep the
     * layout's own confirm label and content, and their confirm only closes the dialog.
     */
    public static void showExceptionDialog(Context context, MYResponseBase.ResponseError apiError) {
        AccountManager.getInstance().report(AccountDialogs.class, "风控", apiError.toString());
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.movie_exception_info_dialog, null);
        dialog.setView(view, 0, 0, 0, 0);
        TextView confirmTextView = (TextView) view.findViewById(R.id.confirm);
        TextView contentTextview = (TextView) view.findViewById(R.id.tv_content);
        // 10010202 locked, 10010204 frozen, 10010203 protected, 10010205 forbidden, 105680 carries its own message
        int errorCode = apiError.code;
        switch (errorCode) {
            case 10010203:
            case 10010205:
                confirmTextView.setText(context.getResources().getString(R.string.my_dialog_contact_service));
                break;
            case 10010202:
            case 10010204:
                confirmTextView.setText(context.getResources().getString(R.string.my_dialog_validate));
                break;
            case 105680:
                confirmTextView.setText(context.getResources().getString(R.string.my_dialog_validate));
                break;
            default:
                break;
        }
        if (errorCode == 10010202) {
            contentTextview.setText(context.getResources().getString(R.string.my_dialog_type_content_lock));
        } else if (errorCode == 10010204) {
            contentTextview.setText(context.getResources().getString(R.string.my_dialog_type_content_freeze));
        } else if (errorCode == 10010203) {
            // The protected and forbidden texts are templates. formatPhoneText fills them with the
            // value from AccountManager.getSessionId.
            contentTextview.setText(formatPhoneText(context.getResources().getString(R.string.my_dialog_type_content_protected)));
        } else if (errorCode == 10010205) {
            contentTextview.setText(formatPhoneText(context.getResources().getString(R.string.my_dialog_type_content_forbidden)));
        } else if (errorCode == 105680) {
            contentTextview.setText(apiError.message);
        }

        view.findViewById(R.id.cancel_tv).setOnClickListener(DialogConfirmListener.create(dialog));
        // The listener captures the code and the apiError instance, so later changes to apiError
        // fields still reach performExceptionAction.
        confirmTextView.setOnClickListener(ResponseErrorClickListener.create(errorCode, context, apiError, dialog));
        dialog.show();
    }


    /**
     * The cancel_tv and confirm buttons get separate listeners, and the content text is filled in
     * before show. The dialog is also returned, so the caller can close it.
     */
    public static Dialog showCallPhoneDialog(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.movie_call_phone_dialog, null);
        dialog.setView(view, 0, 0, 0, 0);
        view.findViewById(R.id.cancel_tv).setOnClickListener(DialogRetryListener.create(dialog));
        view.findViewById(R.id.confirm).setOnClickListener(ContextDialogClickListener.create(context, dialog));
        //手机号格式化
        String format = context.getResources().getString(R.string.my_dialog_call_phone_content);
        ((TextView) view.findViewById(R.id.tv_content_phone)).setText(formatPhoneText(format));
        dialog.show();
        return dialog;
    }


    /**
     * Cancel is tied to the activity and confirm only to the dialog. The dialog is returned
     * already showing.
     */
    public static Dialog showExitLoginDialog(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = View.inflate(activity, R.layout.movie_exit_login_dialog, null);
        dialog.setView(view, 0, 0, 0, 0);
        TextView confirmTextView = (TextView) view.findViewById(R.id.confirm);

        view.findViewById(R.id.cancel_tv).setOnClickListener(ActivityClickListener.create(activity));
        confirmTextView.setOnClickListener(DialogDismissListener.create(dialog));

        dialog.show();
        return dialog;
    }

    /**
     * Builds a tel: URI from AccountManager.getSessionId and starts ACTION_VIEW. Any exception,
     * such as a missing dialer activity, becomes a toast and a report, so the caller never sees
     * it.
     */
    public static void callPhone(Context context) {
        try {
            String phone = String.format("tel:%s", AccountManager.getInstance().getSessionId());
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(phone));
            context.startActivity(intent);
        } catch (Exception e) {
            AccountUtils.showLongToast(context.getString(R.string.my_error_call_tel));
            AccountManager.getInstance().report(AccountDialogs.class, context.getString(R.string.my_error_call_tel), e.getMessage());
        }
    }

    /**
     * Fills the single %s-style slot with getSessionId. For example, a template "call %s" with the
     * value 123 gives "call 123". Null or empty input returns "" without calling String.format.
     */
    public static String formatPhoneText(String originalText) {
        if (!TextUtils.isEmpty(originalText)) {
            return String.format(originalText, AccountManager.getInstance().getSessionId());
        } else {
            return "";
        }
    }

    /**
     * When src is already present, the image loads at once and the error is reported. Otherwise a
     * fresh image is requested, which casts context to Activity.
     */
    public static Dialog showImageValidateDialog(Context context, MYResponseBase.ResponseError apiError) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.my_image_validate_dialog, null);
        dialog.setView(view, 0, 0, 0, 0);
        TextView confirmTextView = (TextView) view.findViewById(R.id.confirm);
        final EditText imageEditText = (EditText) view.findViewById(R.id.code_input);
        final ImageView validateCodeImageView = (ImageView) view.findViewById(R.id.validate_code_image_view);

        if (!TextUtils.isEmpty(apiError.src)) {
            UrlImageLoader.load(apiError.src, validateCodeImageView);
            AccountManager.getInstance().report(AccountDialogs.class, "弹框图片验证码错误", apiError.toString());
        } else {
            loadImageCode((Activity) context, apiError, validateCodeImageView);
        }

        view.findViewById(R.id.cancel_nick).setOnClickListener(DialogCancelListener.create(dialog));
        confirmTextView.setOnClickListener(EditTextConfirmListener.create(imageEditText, context, apiError, dialog));
        // The refresh listener gets the same apiError and image view, so a reload and the next
        // submit both use the fields that handleImageInfoResponse last wrote.
        view.findViewById(R.id.refresh_image_code_tv).setOnClickListener(ImageErrorClickListener.create(apiError, validateCodeImageView));
        dialog.show();
        return dialog;
    }
}
