/*
 * A cancelable dialog that collects a phone number and hands it to an OnStockOutListener. The
 * constructor taking a theme id inflates the layout, looks up the input field, submit button and
 * close icon, wires their listeners and sets the content view; the other two constructors chain to
 * it, and the one taking a mobile also prefills the field. A text watcher enables submit only
 * while the input has at least INPUT_LENGTH characters, and pressing submit either shows a
 * snackbar or reports the number and dismisses. Most methods first ask PatchProxy.isSupport
 * whether a redirect is installed for them and, if so, run PatchProxy.accessDispatch instead of
 * their own body.
 */
package com.calbefen.view.popup;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.calbefen.R;
import com.calbefen.util.KeyboardUtils;
import com.calbefen.util.StringUtils;
import com.calbefen.util.UserManager;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StockOutDialog extends Dialog {
    /**
     * Shared by every PatchProxy check in the class, including those inside the anonymous
     * TextWatcher and the click lambdas, which reach it as the outer static field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = StockOutDialog.class.getSimpleName();
    /**
     * Used two ways: as the minimum length that enables submit, and as the exact length that
     * check() accepts.
     */
    private final static int INPUT_LENGTH = 11;

    /**
     * Inflated once in the theme constructor; also the anchor view for the validation snackbar.
     */
    private View mRootView;
    private EditText mEditText;
    private ImageView mClose;
    private Button mSubmit;
    /**
     * Set only by the mobile constructor, after the chained constructor has finished.
     */
    private String mMobile;

    /**
     * Optional; when null, a valid submit still dismisses the dialog but the number goes nowhere.
     */
    private OnStockOutListener mOnStockOutListener;

    public StockOutDialog(Context context) {
        this(context, R.style.Theme_Dialog_StockOut);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b682b10483a32238d8728781130e5ae8", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b682b10483a32238d8728781130e5ae8", new Class[]{Context.class}, Void.TYPE);
        }
    }

    /**
     * The mobile is stored only after the chained constructor has run, so the prefill is applied here.
     */
    public StockOutDialog(Context context, String mobile) {
        this(context, R.style.Theme_Dialog_StockOut);
        if (! (PatchProxy.isSupport(new Object[]{context, mobile}, this, changeQuickRedirect, false, "2312ba2cb3a2edace2a2341e0cf8c0c5", 6917529027641081856L, new Class[]{Context.class, String.class}, Void.TYPE))) {
            this.mMobile = mobile;
            // For example, "13800000000" (11 characters) is shown and submit is enabled, while
            // "138" leaves the field empty and submit untouched.
            if (!TextUtils.isEmpty(mMobile) && (StringUtils.isNotEmpty(mMobile)) && mMobile.length() >= INPUT_LENGTH) {
                mEditText.setText(mMobile);
                mSubmit.setEnabled(true);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{context, mobile}, this, changeQuickRedirect, false, "2312ba2cb3a2edace2a2341e0cf8c0c5", new Class[]{Context.class, String.class}, Void.TYPE);
        }
    }

    public StockOutDialog(Context context, int themeResId) {
        super(context, themeResId);
        if (! (PatchProxy.isSupport(new Object[]{context, new Integer(themeResId)}, this, changeQuickRedirect, false, "e99e0611b1f12e827e3caeb715e52708", 6917529027641081856L, new Class[]{Context.class, int.class}, Void.TYPE))) {
            // Both back press and a touch outside the window close the dialog through dismiss(),
            // so the keyboard is hidden in those cases too.
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            mRootView = View.inflate(context, R.layout.layout_stock_out_dialog, null);
            mEditText = (EditText) mRootView.findViewById(R.id.et_stock_out);
            mSubmit = (Button) mRootView.findViewById(R.id.btn_stock_out);
            mClose = (ImageView) mRootView.findViewById(R.id.ss_close);

            // 号码预填充
            if (!TextUtils.isEmpty(mMobile) && (StringUtils.isNotEmpty(mMobile)) && mMobile.length() >= INPUT_LENGTH) {
                mEditText.setText(mMobile);
                mSubmit.setEnabled(true);
            }

            // Listeners are bound after all three views are looked up, because the callbacks read
            // mEditText and mSubmit.
            bindClickEvent();
            setContentView(mRootView);
        } else {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(themeResId)}, this, changeQuickRedirect, false, "e99e0611b1f12e827e3caeb715e52708", new Class[]{Context.class, int.class}, Void.TYPE);
        }
    }

    /**
     * Fills the field with the logged-in user's mobile, or clears it when that value is empty;
     * nothing happens for a logged-out user.
     */
    private void preInitPhone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d677742b0f4c98c5dd2641dfeaa1b097", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d677742b0f4c98c5dd2641dfeaa1b097", new Class[0], Void.TYPE);
        } else if (UserManager.getInstance().isLoggedIn()) {
            String phone = UserManager.getInstance().getMobile();
            mEditText.setText(StringUtils.isEmptyText(phone) ? "" : phone);
        }
    }

    private void bindClickEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b17988e6b78a6c1eae05ae861640cb88", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b17988e6b78a6c1eae05ae861640cb88", new Class[0], Void.TYPE);
            return;
        }
        // Of the three callbacks only afterTextChanged does work, re-evaluating the button after
        // every edit, including programmatic setText calls.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Inside the anonymous class, this is the TextWatcher rather than the dialog, so
                // that is the object passed to PatchProxy.
                if (! (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false, "cbe25f672ef2d82d7f94564d6cc01b99", 4611686018427387904L, new Class[]{Editable.class}, Void.TYPE))) {
                    String text = editable.toString();
                    // Uses at least INPUT_LENGTH, not exactly, so a 12-character entry enables the
                    // button and is then rejected by check() on submit.
                    if (StringUtils.isNotEmpty(text) && text.length() >= INPUT_LENGTH) {
                        mSubmit.setEnabled(true);
                    } else {
                        mSubmit.setEnabled(false);
                    }
                } else {
                    PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, false, "cbe25f672ef2d82d7f94564d6cc01b99", new Class[]{Editable.class}, Void.TYPE);
                }
            }
        });

        mClose.setOnClickListener(v -> {
            // In the lambda, this is the dialog; the check passes it with the view as arguments, a
            // null target and the static flag set to true.
            if (! (PatchProxy.isSupport(new Object[]{this, v}, null, changeQuickRedirect, true, "22af0162ca5ed8d6e7a20b24fa8664bd", 4611686018427387904L, new Class[]{StockOutDialog.class, View.class}, Void.TYPE))) {
                dismiss();
            } else {
                PatchProxy.accessDispatch(new Object[]{this, v}, null, changeQuickRedirect, true, "22af0162ca5ed8d6e7a20b24fa8664bd", new Class[]{StockOutDialog.class, View.class}, Void.TYPE);
            }
        });

        // Submission always goes through submitPhone(), which repeats the stricter validation
        // rather than trusting the enabled state.
        mSubmit.setOnClickListener(v -> {
            if (! (PatchProxy.isSupport(new Object[]{this, v}, null, changeQuickRedirect, true, "4127ff838a060bea730d9ebfbe64a79d", 4611686018427387904L, new Class[]{StockOutDialog.class, View.class}, Void.TYPE))) {
                submitPhone();
            } else {
                PatchProxy.accessDispatch(new Object[]{this, v}, null, changeQuickRedirect, true, "4127ff838a060bea730d9ebfbe64a79d", new Class[]{StockOutDialog.class, View.class}, Void.TYPE);
            }
        });
    }

    private void submitPhone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5034e5e9fe376b5fbb2837b8f61f9476", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5034e5e9fe376b5fbb2837b8f61f9476", new Class[0], Void.TYPE);
            return;
        }
        // Reads the current field text at click time, so edits made after setMobile() or a prefill
        // are what get submitted.
        String phone = mEditText.getText().toString();
        if (! check(phone)) {
            // On invalid input the dialog stays open and the listener is not called.
            SnackbarUtils.showMessage(mRootView, "请填写正确的手机号码");
        } else {
            if (null != mOnStockOutListener) {
                mOnStockOutListener.stockOut(phone);
            }
            // Dismisses after notifying the listener, so the listener runs while the dialog is
            // still showing.
            dismiss();
        }
    }

    private boolean check(String phone) {
        if (! (PatchProxy.isSupport(new Object[]{phone}, this, changeQuickRedirect, false, "a573a67725ea6d8225614c1b9330f7e5", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE))) {
            // Accepts exactly INPUT_LENGTH characters starting with "1": "13800000000" passes,
            // "23800000000" fails on the prefix, "1380000000" fails on length.
            return StringUtils.isNotEmpty(phone) && phone.length() == INPUT_LENGTH && phone.startsWith("1");
        } else {
            return (boolean) PatchProxy.accessDispatch(new Object[]{phone}, this, changeQuickRedirect, false, "a573a67725ea6d8225614c1b9330f7e5", new Class[]{String.class}, Boolean.TYPE);
        }
    }

    public void setMobile(String mobile) {
        if (! (PatchProxy.isSupport(new Object[]{mobile}, this, changeQuickRedirect, false, "98b767869cbae37251592247068e3cbe", 4611686018427387904L, new Class[]{String.class}, Void.TYPE))) {
            // An empty value keeps whatever is already typed; a non-empty one replaces it and the
            // watcher then updates the button.
            if (StringUtils.isNotEmpty(mobile)) {
                mEditText.setText(mobile);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{mobile}, this, changeQuickRedirect, false, "98b767869cbae37251592247068e3cbe", new Class[]{String.class}, Void.TYPE);
        }
    }

    @Override
    public void dismiss() {
        if (! (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0edf55e45f261541016664e0edbcda83", 4611686018427387904L, new Class[0], Void.TYPE))) {
            // The keyboard is hidden before the window goes away, while mEditText is still
            // attached.
            KeyboardUtils.hideKeyboard(mEditText);
            super.dismiss();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0edf55e45f261541016664e0edbcda83", new Class[0], Void.TYPE);
        }
    }

    public void setOnStockOutListener(OnStockOutListener onStockOutListener) {
        mOnStockOutListener = onStockOutListener;
    }

    public interface OnStockOutListener {

        void stockOut(String phone);
    }
}
