/*
 * Helpers for the account screens. The input checks return false on bad phone or password text and
 * show a centered MovieToast when they do. The RxBinding wiring enables a View once its text
 * inputs hold text. The request plumbing routes each MYResponse or Throwable to optional caller
 * callbacks and to default toasts, dialogs, logout and reporting. subscribeWithHandlers builds a
 * CallbackSubscriber from ResponseSuccessAction and ErrorAction, and those classes call back into
 * the public dispatch methods here, which reach the private handlers. Methods with a PatchProxy
 * guard return what accessDispatch gives whenever isSupport reports a redirect, and then skip
 * their own body.
 */
package com.drarevel.account.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarevel.account.AccountManager;
import com.drarevel.account.LoginMainActivity;
import com.drarevel.account.R;
import com.drarevel.account.RegisterAndFindPwdActivity;
import com.drarevel.account.action.ThrowableHandler;
import com.drarevel.account.exception.NoNetworkException;
import com.drarevel.account.exception.ServerException;
import com.drarevel.account.net.MYResponse;
import com.drarevel.account.net.MYResponseBase;
import com.drarevel.account.net.common.AsyncTransformers;
import com.drarevel.account.net.common.CallbackSubscriber;
import com.drarevel.account.view.MovieToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds only static members and cannot be subclassed.
 */
public final class AccountUtils {
    /**
     * Static redirect read by the PatchProxy guard of each guarded static method here; the
     * anonymous ThrowableHandler reads its own instance field instead.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static boolean checkMobile(String phone) {
        // When the guard dispatches, none of the checks below run and this code shows no toast.
        if (PatchProxy.isSupport(new Object[]{phone}, null, patchRedirect, true, "c2de5ef06edf5a9914eaa5f34922e253", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{phone}, null, patchRedirect, true, "c2de5ef06edf5a9914eaa5f34922e253", new Class[]{String.class}, Boolean.TYPE);
        } else if (TextUtils.isEmpty(phone)) {
            showLongToast(AccountManager.getContext().getString(R.string.my_mobile_empty_tips));
            return false;
        } else if (!MiscUtils.isMaskedNumber(phone)) {
            showLongToast(AccountManager.getContext().getString(R.string.my_illegal_mobile));
            return false;
        } else {
            return true;
        }
    }

    public static boolean checkPassword(String password) {
        if (PatchProxy.isSupport(new Object[]{password}, null, patchRedirect, true, "9412e0fbc160239b6bf064bbee2d2766", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{password}, null, patchRedirect, true, "9412e0fbc160239b6bf064bbee2d2766", new Class[]{String.class}, Boolean.TYPE);
        } else if (TextUtils.isEmpty(password)) {
            showLongToast(AccountManager.getContext().getString(R.string.my_password_empty_tips));
            return false;
        } else if (password.length() < 6 || password.length() > 32) {
            showLongToast(AccountManager.getContext().getResources().getString(R.string.my_please_rule_pwd));
            return false;
        } else {
            return true;
        }
    }

    public static void showLongToast(String tips) {
        if (PatchProxy.isSupport(new Object[]{tips}, null, patchRedirect, true, "23ed3e3c7c5a7581b941745522aed0f6", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tips}, null, patchRedirect, true, "23ed3e3c7c5a7581b941745522aed0f6", new Class[]{String.class}, Void.TYPE);
        } else {
            // Toasts take the Context from AccountManager rather than an Activity, and the gravity
            // 17 with zero offsets is shared with showShortToast.
            MovieToast t = MovieToast.create(AccountManager.getContext(), tips, 1);
            t.setGravity(17, 0, 0);
            t.show();
        }
    }

    public static void showShortToast(String tips) {
        if (PatchProxy.isSupport(new Object[]{tips}, null, patchRedirect, true, "ae9368f417c3167cf14497203dd72f04", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tips}, null, patchRedirect, true, "ae9368f417c3167cf14497203dd72f04", new Class[]{String.class}, Void.TYPE);
        } else {
            // Same as showLongToast except for the duration argument, 0 here instead of 1.
            MovieToast t = MovieToast.create(AccountManager.getContext(), tips, 0);
            t.setGravity(17, 0, 0);
            t.show();
        }
    }

    public static <T extends TextView> void bindEnabledByTwoInputs(final View v, T et1, T et2) {
        if (PatchProxy.isSupport(new Object[]{v, et1, et2}, null, patchRedirect, true, "f862e7e4d38531d4207332d954696bfd", 4611686018427387904L, new Class[]{View.class, TextView.class, TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v, et1, et2}, null, patchRedirect, true, "f862e7e4d38531d4207332d954696bfd", new Class[]{View.class, TextView.class, TextView.class}, Void.TYPE);
            return;
        }
        // Each stream emits a TextViewTextChangeEvent for text changes of its own field.
        rx.Observable phoneRxBinding = com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(et1);
        rx.Observable pwdRxBinding = com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(et2);
        // v starts disabled because combineLatest emits nothing until both fields have produced an
        // event; the Subscription is not kept, so callers get no handle to stop this binding.
        v.setEnabled(false);
        // BothNonEmptyFunc gives true only when both latest texts are non-empty. The result is
        // applied to v through VisibilityAction.
        rx.Observable.combineLatest(phoneRxBinding, pwdRxBinding, BothNonEmptyFunc.getInstance()).subscribe(VisibilityAction.create(v));
    }

    /**
     * 一个EditText
     */
    public static <T extends TextView> void bindEnabledByInput(final View v, T phoneEditText) {
        if (PatchProxy.isSupport(new Object[]{v, phoneEditText}, null, patchRedirect, true, "22522772352f2e2313880ea12ccd6c7c", 4611686018427387904L, new Class[]{View.class, TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v, phoneEditText}, null, patchRedirect, true, "22522772352f2e2313880ea12ccd6c7c", new Class[]{View.class, TextView.class}, Void.TYPE);
            return;
        }
        rx.Observable phoneRxBinding = com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(phoneEditText);
        // v stays disabled until the combined stream first emits.
        v.setEnabled(false);
        // The one text stream is passed as both sources of combineLatest, so each change of the
        // field reaches the combiner through both sources; PairFunc and ViewToggleAction decide
        // what is applied to v.
        rx.Observable.combineLatest(phoneRxBinding, phoneRxBinding, PairFunc.getInstance()).subscribe(ViewToggleAction.create(v));
    }

    /**
     * Public entry to the private error routing, used by the ThrowableHandler built in
     * createErrorHandler.
     */
    public static void showResponseError(MYResponseBase.ResponseError error, Activity activity) {
        handleResponseError(error, activity);
    }

    public static <T> rx.Observable<T> createRequest(Class activity, String msg, int code) {
        if (PatchProxy.isSupport(new Object[]{activity, msg, code}, null, patchRedirect, true, "62a257110cb3ffc0bc669ae86b088499", 4611686018427387904L, new Class[]{Class.class, String.class, Integer.TYPE}, rx.Observable.class)) {
            return (rx.Observable<T>) PatchProxy.accessDispatch(new Object[]{activity, msg, code}, null, patchRedirect, true, "62a257110cb3ffc0bc669ae86b088499", new Class[]{Class.class, String.class, Integer.TYPE}, rx.Observable.class);
        } else {
            // The report is sent on this call itself, before any subscriber exists, so it happens
            // even if the returned stream is never subscribed.
            AccountManager.getInstance().report(activity, "", msg);
            // The returned Observable emits no item; each subscriber gets onError with a
            // CodedRuntimeException carrying msg and code.
            return rx.Observable.error(new CodedRuntimeException(msg, code));
        }
    }

    private static void handleResponseError(MYResponseBase.ResponseError error, Activity activity) {
        if (PatchProxy.isSupport(new Object[]{error, activity}, null, patchRedirect, true, "937cf8ce7c32ac123e0f226e247bd66f", 4611686018427387904L, new Class[]{MYResponseBase.ResponseError.class, Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error, activity}, null, patchRedirect, true, "937cf8ce7c32ac123e0f226e247bd66f", new Class[]{MYResponseBase.ResponseError.class, Activity.class}, Void.TYPE);
            return;
        }
        // Every routed error is reported first, with a fixed label and the server message,
        // whichever branch runs after.
        AccountManager.getInstance().report(activity.getClass(), "风控弹窗", error.message);
        // This code is handled by logout, then a toast of the server message, then finishActivity,
        // in that order.
        if (error.code == 10010101) {
            // log out, show the message and close the current page
            AccountManager.getInstance().logout();
            AccountUtils.showLongToast(error.message);
            finishActivity(activity);
        } else if (error.code >= 10010201 && error.code <= 10010205) {
            if (error.code == 10010201) {
                AccountDialogs.showImageValidateDialog(activity, error);
            } else {
                AccountDialogs.showExceptionDialog(activity, error);
            }
        } else if (TextUtils.isEmpty(error.message)) {
            showLongToast(AccountManager.getContext().getString(R.string.my_exception_unknow));
        } else {
            showLongToast(error.message);
        }
    }

    private static Boolean checkBothNonEmpty(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent e1, com.jakewharton.rxbinding.widget.TextViewTextChangeEvent e2) {
        if (PatchProxy.isSupport(new Object[]{e1, e2}, null, patchRedirect, true, "a0bb91db7fd693aea4f1f43ad68a06d2", 4611686018427387904L, new Class[]{com.jakewharton.rxbinding.widget.TextViewTextChangeEvent.class, com.jakewharton.rxbinding.widget.TextViewTextChangeEvent.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{e1, e2}, null, patchRedirect, true, "a0bb91db7fd693aea4f1f43ad68a06d2", new Class[]{com.jakewharton.rxbinding.widget.TextViewTextChangeEvent.class, com.jakewharton.rxbinding.widget.TextViewTextChangeEvent.class}, Boolean.class);
        }
        // Both latest texts need at least one character, and a single space counts: 'a' with ''
        // gives false, 'a' with ' ' gives true.
        return (e1.text().length() > 0 && e2.text().length() > 0);
    }

    private static Boolean checkFirstNonEmpty(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent e1, com.jakewharton.rxbinding.widget.TextViewTextChangeEvent e2) {
        if (PatchProxy.isSupport(new Object[]{e1, e2}, null, patchRedirect, true, "12aa552fe21562a6915b3bf910ca2e79", 4611686018427387904L, new Class[]{com.jakewharton.rxbinding.widget.TextViewTextChangeEvent.class, com.jakewharton.rxbinding.widget.TextViewTextChangeEvent.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{e1, e2}, null, patchRedirect, true, "12aa552fe21562a6915b3bf910ca2e79", new Class[]{com.jakewharton.rxbinding.widget.TextViewTextChangeEvent.class, com.jakewharton.rxbinding.widget.TextViewTextChangeEvent.class}, Boolean.class);
        }
        // Only the first event's text is tested; e2 is ignored.
        return (e1.text().length() > 0);
    }

    public static <T> void subscribeWithSuccessAndFailure(final Activity activity, rx.Observable<MYResponse<T>> observable, rx.functions.Action1<MYResponse<T>> onSuccess, rx.functions.Action1<MYResponse<T>> onFailure) {
        if (PatchProxy.isSupport(new Object[]{activity, observable, onSuccess, onFailure}, null, patchRedirect, true, "956f4157e2051d916d1526bc1bfd2eab", 4611686018427387904L, new Class[]{Activity.class, rx.Observable.class, rx.functions.Action1.class, rx.functions.Action1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, observable, onSuccess, onFailure}, null, patchRedirect, true, "956f4157e2051d916d1526bc1bfd2eab", new Class[]{Activity.class, rx.Observable.class, rx.functions.Action1.class, rx.functions.Action1.class}, Void.TYPE);
            return;
        }
        // Passes a null onError, so stream errors get only the default toast and report; the
        // Subscription is dropped, so callers get none to cancel with.
        subscribeWithHandlers(activity, observable, onSuccess, onFailure, null);
    }

    public static <T> void subscribeWithSuccess(final Activity activity, rx.Observable<MYResponse<T>> observable, rx.functions.Action1<MYResponse<T>> onSuccess) {
        if (PatchProxy.isSupport(new Object[]{activity, observable, onSuccess}, null, patchRedirect, true, "8ebfdd5f63f5e5e450df1dcf4e62ff01", 4611686018427387904L, new Class[]{Activity.class, rx.Observable.class, rx.functions.Action1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, observable, onSuccess}, null, patchRedirect, true, "8ebfdd5f63f5e5e450df1dcf4e62ff01", new Class[]{Activity.class, rx.Observable.class, rx.functions.Action1.class}, Void.TYPE);
            return;
        }
        // Passes a null onFailure; failed responses still get the default routing in
        // handleResponseError.
        subscribeWithSuccessAndFailure(activity, observable, onSuccess, null);
    }

    public static <T> rx.Subscription subscribeWithHandlers(final Activity activity, rx.Observable<MYResponse<T>> observable, rx.functions.Action1<MYResponse<T>> onSuccess, rx.functions.Action1<MYResponse<T>> onFailure, rx.functions.Action1<Throwable> onError) {
        if (PatchProxy.isSupport(new Object[]{activity, observable, onSuccess, onFailure, onError}, null, patchRedirect, true, "149bc00676c467dd2c6cc85b98f382de", 4611686018427387904L, new Class[]{Activity.class, rx.Observable.class, rx.functions.Action1.class, rx.functions.Action1.class, rx.functions.Action1.class}, rx.Subscription.class)) {
            return (rx.Subscription) PatchProxy.accessDispatch(new Object[]{activity, observable, onSuccess, onFailure, onError}, null, patchRedirect, true, "149bc00676c467dd2c6cc85b98f382de", new Class[]{Activity.class, rx.Observable.class, rx.functions.Action1.class, rx.functions.Action1.class, rx.functions.Action1.class}, rx.Subscription.class);
        }
        // asyncTransformer is applied before subscribing; each MYResponse goes to
        // ResponseSuccessAction and any error to ErrorAction, and both call back into
        // dispatchResponse and dispatchError here. Any of the three callbacks may be null, and the
        // returned Subscription lets the caller cancel the request.
        return observable.compose(AsyncTransformers.asyncTransformer()).subscribe(new CallbackSubscriber(
                ResponseSuccessAction.create(onSuccess, onFailure, activity),
                ErrorAction.create(onError, activity)));
    }

    private static void applyEnabled(View v, Boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{v, enabled}, null, patchRedirect, true, "1beeb7cae70745136373755aeff8fbff", 4611686018427387904L, new Class[]{View.class, Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v, enabled}, null, patchRedirect, true, "1beeb7cae70745136373755aeff8fbff", new Class[]{View.class, Boolean.class}, Void.TYPE);
            return;
        }
        // applyEnabled and applyEnabledDirect have the same body and are reached through
        // dispatchEnabled and dispatchEnabledDirect respectively.
        v.setEnabled(enabled);
    }

    private static void applyEnabledDirect(View v, Boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{v, enabled}, null, patchRedirect, true, "31caa046cbe6bfe698ecc7b3e30ae5e7", 4611686018427387904L, new Class[]{View.class, Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v, enabled}, null, patchRedirect, true, "31caa046cbe6bfe698ecc7b3e30ae5e7", new Class[]{View.class, Boolean.class}, Void.TYPE);
            return;
        }
        v.setEnabled(enabled);
    }

    // Entry points for the callback classes of this package.
    public static Boolean bothNonEmpty(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent e1, com.jakewharton.rxbinding.widget.TextViewTextChangeEvent e2) {
        return checkBothNonEmpty(e1, e2);
    }

    public static void dispatchEnabled(View v, Boolean enabled) {
        applyEnabled(v, enabled);
    }

    public static void dispatchError(rx.functions.Action1 onError, Activity activity, Throwable throwable) {
        handleError(onError, activity, throwable);
    }

    public static void dispatchResponse(rx.functions.Action1 onSuccess, rx.functions.Action1 onFailure, Activity activity, MYResponse response) {
        // The Action1 types are raw here, so the callbacks receive the MYResponse without a
        // generic type check.
        handleResponse(onSuccess, onFailure, activity, response);
    }

    public static Boolean firstNonEmpty(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent e1, com.jakewharton.rxbinding.widget.TextViewTextChangeEvent e2) {
        return checkFirstNonEmpty(e1, e2);
    }

    public static void dispatchEnabledDirect(View v, Boolean enabled) {
        applyEnabledDirect(v, enabled);
    }

    private static void handleResponse(rx.functions.Action1 onSuccess, rx.functions.Action1 onFailure, Activity activity, MYResponse response) {
        if (PatchProxy.isSupport(new Object[]{onSuccess, onFailure, activity, response}, null, patchRedirect, true, "ed317ac267eedc34da34a33302bdb250", 4611686018427387904L, new Class[]{rx.functions.Action1.class, rx.functions.Action1.class, Activity.class, MYResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onSuccess, onFailure, activity, response}, null, patchRedirect, true, "ed317ac267eedc34da34a33302bdb250", new Class[]{rx.functions.Action1.class, rx.functions.Action1.class, Activity.class, MYResponse.class}, Void.TYPE);
            return;
        }
        // A null response is dropped: no callback, no toast and no report.
        if (response == null) {
            return;
        }

        // On success only onSuccess runs and no toast is shown.
        if (response.success) {
            if (onSuccess != null) {
                onSuccess.call(response);
            }
        } else {
            // A failure without an error object is also dropped before onFailure, so the caller
            // hears nothing for it.
            if (response.error == null) {
                return;
            }
            // onFailure runs before the default routing, so caller code executes before any
            // logout, page finish, dialog or toast from handleResponseError.
            if (onFailure != null) {
                onFailure.call(response);
            }

            handleResponseError(response.error, activity);
        }
    }

    private static void handleError(rx.functions.Action1 onError, Activity activity, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{onError, activity, throwable}, null, patchRedirect, true, "637a3cae0b0f1eb97c1ae317b89b1f53", 4611686018427387904L, new Class[]{rx.functions.Action1.class, Activity.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onError, activity, throwable}, null, patchRedirect, true, "637a3cae0b0f1eb97c1ae317b89b1f53", new Class[]{rx.functions.Action1.class, Activity.class, Throwable.class}, Void.TYPE);
            return;
        }
        // A NoNetworkException shows its own message; every other Throwable shows the generic
        // unknown-error string, so the user never sees the message of other exceptions.
        if (throwable != null) {
            if (throwable instanceof NoNetworkException) {
                showLongToast(throwable.getMessage());
            } else {
                showLongToast(AccountManager.getContext().getString(R.string.my_exception_unknow));
            }
            // The caller's onError runs after the toast.
            if (onError != null) {
                onError.call(throwable);
            }
        }
        // The report carries the Activity class, an empty label and the Throwable message.
        AccountManager.getInstance().report(activity.getClass(), "", throwable.getMessage());
    }

    public static ThrowableHandler createErrorHandler(final Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "713d9f52182e62ff0ea5bc583b985485", 4611686018427387904L, new Class[]{Activity.class}, ThrowableHandler.class)) {
            return (ThrowableHandler) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "713d9f52182e62ff0ea5bc583b985485", new Class[]{Activity.class}, ThrowableHandler.class);
        }
        // The handler claims only ServerException and returns false for any other Throwable.
        return new ThrowableHandler() {
            // Instance-level redirect read by the guard in canHandle, separate from the
            // class-level static field.
            public ChangeQuickRedirect patchRedirect;

            @Override
            public boolean canHandle(Throwable error) {
                if (PatchProxy.isSupport(new Object[]{error}, this, patchRedirect, false, "1aec56363919c9b4a42c229c26276d77", 4611686018427387904L, new Class[]{Throwable.class}, Boolean.TYPE)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{error}, this, patchRedirect, false, "1aec56363919c9b4a42c229c26276d77", new Class[]{Throwable.class}, Boolean.TYPE);
                }
                if (error instanceof ServerException) {
                    // When toResponseError yields an error object, it goes through the same
                    // routing as failed responses, including logout and dialogs; otherwise only a
                    // non-empty error message is shown, as a short toast.
                    MYResponseBase.ResponseError responseError = ((ServerException) error).toResponseError();
                    if (responseError == null) {
                        String errorString = ((ServerException) error).getErrorMessage();
                        if (!TextUtils.isEmpty(errorString)) {
                            AccountUtils.showShortToast(errorString);
                        }
                    } else {
                        AccountUtils.showResponseError(responseError, activity);
                    }
                    // true comes back for every ServerException, even when nothing was shown
                    // because the message was empty.
                    return true;
                }
                return false;
            }
        };
    }

    private static void finishActivity(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "719241b6f902d813493c0d262849b901", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "719241b6f902d813493c0d262849b901", new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        // A null activity is skipped; any exception while finishing or starting the login screen
        // is caught and reported instead of thrown.
        if (activity != null) {
            try {
                // Only RegisterAndFindPwdActivity is closed here; LoginMainActivity and any other
                // Activity stay open.
                if (activity instanceof RegisterAndFindPwdActivity) {
                    RegisterAndFindPwdActivity act = (RegisterAndFindPwdActivity) activity;
                    // A 'fromwhere' extra of 2 also starts LoginMainActivity with NEW_TASK and
                    // CLEAR_TOP; a missing extra reads as -1 and, like any other value, only
                    // finishes the page.
                    if (act.getIntent() != null && act.getIntent().getIntExtra("fromwhere", -1) == 2) {
                        activity.finish();
                        Intent it = new Intent(activity, LoginMainActivity.class);
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(it);
                    } else {
                        activity.finish();
                    }
                } else if (activity instanceof LoginMainActivity) {
                } else {
                }
            } catch (Exception ex) {
                AccountManager.getInstance().report(activity.getClass(), "", ex.getMessage());
            }
        }
    }
}
