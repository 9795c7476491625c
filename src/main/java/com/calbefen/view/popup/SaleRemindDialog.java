/*
 * Shows a cancelable dialog that asks for a mobile number and hands the entered number to a
 * listener. The constructor inflates the layout, finds its views, wires the listeners and sizes
 * the window. A caller then uses init to fill the description, an optional prefilled number and
 * the listener before showing the dialog. A text watcher greys out or highlights the submit label
 * as the input reaches 11 characters, and submitting runs a stricter check before calling the
 * listener and dismissing. Most methods first ask PatchProxy whether a replacement is registered
 * through changeQuickRedirect and, if it is, dispatch to it in place of their own body.
 */
package com.calbefen.view.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.util.KeyboardUtils;
import com.calbefen.util.StringUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SaleRemindDialog extends Dialog {
    /**
     * Static hook consulted by the PatchProxy checks at the top of the methods, shared by every
     * instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = SaleRemindDialog.class.getSimpleName();

    /**
     * Minimum length that enables the submit label in the text watcher; check uses its own literal
     * 11 for the exact-length rule.
     */
    private static final int INPUT_LENGTH = 11;

    private View mRootView;
    private TextView mTextView;
    private TextView mDesc;
    private ImageView mClose;
    private EditText mEditText;

    private SaleRemindDialog.IRemindPhoneListener mIRemindPhoneListener;

    public SaleRemindDialog(Context context) {
        // Delegates to the themed constructor, so all view and window setup has already happened
        // before the PatchProxy check below runs.
        this(context, R.style.Theme_Dialog_SaleRemind);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "e4b424609aa82865a0fe29cf392acca1", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e4b424609aa82865a0fe29cf392acca1", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public SaleRemindDialog(Context context, int themeResId) {
        super(context, themeResId);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(themeResId)}, this, changeQuickRedirect, false, "6a6194cd2bbe22cb12b12388dfa32428", 6917529027641081856L, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(themeResId)}, this, changeQuickRedirect, false, "6a6194cd2bbe22cb12b12388dfa32428", new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The back key and taps outside both cancel the dialog, which goes through the dismiss
        // override and so also hides the keyboard.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        mRootView = View.inflate(context, R.layout.layout_sale_remind_dialog, null);
        mDesc = mRootView.findViewById(R.id.sr_desc);
        mEditText = mRootView.findViewById(R.id.et_sale_remind);
        mTextView = mRootView.findViewById(R.id.sr_submit);
        mClose = mRootView.findViewById(R.id.sr_close);

        // Focus is requested up front, but the soft input mode set at the end keeps the keyboard
        // hidden when the dialog opens.
        mEditText.setFocusable(true);
        mEditText.requestFocus();
        // Listeners are attached before any text is set, so a number prefilled later by init fires
        // the watcher and enables the submit label.
        bindClickEvent();
        this.setContentView(mRootView);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.BottomSelectPhotoDialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        WindowManager wm = window.getWindowManager();
        layoutParams.x = 0;
        // y is set to the display height in pixels, for example 1920 on a 1920-pixel-tall screen,
        // together with full width and content height; onWindowAttributesChanged then applies
        // these attributes to the window.
        layoutParams.y = wm.getDefaultDisplay().getHeight();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(layoutParams);
        // ADJUST_RESIZE makes the window resize rather than pan when the keyboard appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Call after construction and before showing; desc is always set, an empty phone leaves the
     * field as it is, and the listener replaces any set earlier.
     */
    public void init(String desc, String phone, IRemindPhoneListener listener) {
        if (PatchProxy.isSupport(new Object[]{desc, phone, listener}, this, changeQuickRedirect, false, "8457f09051fe6fecc4c5e861dc09e8d5", 4611686018427387904L, new Class[]{String.class, String.class, SaleRemindDialog.IRemindPhoneListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{desc, phone, listener}, this, changeQuickRedirect, false, "8457f09051fe6fecc4c5e861dc09e8d5", new Class[]{String.class, String.class, SaleRemindDialog.IRemindPhoneListener.class}, Void.TYPE);
            return;
        }
        mDesc.setText(desc);
        if (StringUtils.isNotEmpty(phone)) {
            mEditText.setText(phone);
        }
        mIRemindPhoneListener = listener;
    }

    private void bindClickEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2b9617a473d803e61f99d276088e85c1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2b9617a473d803e61f99d276088e85c1", new Class[0], Void.TYPE);
            return;
        }

        mEditText.addTextChangedListener(new TextWatcher() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "7053ab4280ceee8e1bf850b0a132528f", 4611686018427387904L, new Class[]{Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "7053ab4280ceee8e1bf850b0a132528f", new Class[]{Editable.class}, Void.TYPE);
                    return;
                }
                String phone = s.toString();
                // Enables at 11 or more characters, so a 12-digit entry such as 123456789012 gets
                // the highlight color even though check later rejects it for not being exactly 11.
                if (StringUtils.isNotEmpty(phone) && (phone.length() >= INPUT_LENGTH)) {
                    mTextView.setClickable(true);
                    mTextView.setTextColor(Color.parseColor("#fc4700"));
                } else {
                    mTextView.setClickable(false);
                    mTextView.setTextColor(Color.parseColor("#999999"));
                }
            }
        });

        // Closing goes through the dismiss override, so the keyboard is hidden first.
        mClose.setOnClickListener(v -> {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "db6914dfb80c04edd0731abe1d70ab4e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "db6914dfb80c04edd0731abe1d70ab4e", new Class[]{View.class}, Void.TYPE);
                return;
            }
            dismiss();
        });

        // Tapping the label runs the full validation in submitPhone rather than trusting the
        // watcher's length test.
        mTextView.setOnClickListener(v -> {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "9f7cff4e58a44a480cdc2304f4c3af15", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "9f7cff4e58a44a480cdc2304f4c3af15", new Class[]{View.class}, Void.TYPE);
                return;
            }
            submitPhone();
        });
    }

    private void submitPhone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "421d55dd52521c0cb9fafc6681a344a0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "421d55dd52521c0cb9fafc6681a344a0", new Class[0], Void.TYPE);
            return;
        }
        String phone = mEditText.getText().toString();
        // check demands exactly 11 characters starting with 1: 12345678901 passes, while
        // 23456789012 fails on its first digit; a failure shows a message on the root view and
        // leaves the dialog open.
        if (!check(phone)) {
            SnackbarUtils.showMessage(mRootView, "请填写正确的手机号码");
            return;
        }
        // With no listener set, the number is dropped, but the dialog still closes.
        if (mIRemindPhoneListener != null) {
            mIRemindPhoneListener.remindPhone(phone);
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "24025be687fc5395573e1aa118d32d1a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "24025be687fc5395573e1aa118d32d1a", new Class[0], Void.TYPE);
            return;
        }
        // Hides the keyboard tied to the input before the window goes away; the close icon, a
        // successful submit and cancelling all reach this override.
        KeyboardUtils.hideKeyboard(mEditText);
        super.dismiss();
    }

    private boolean check(String phone) {
        // Returns the dispatched result when a replacement exists; otherwise it returns the
        // length-and-prefix rule used by submitPhone.
        return (PatchProxy.isSupport(new Object[]{phone}, this, changeQuickRedirect, false, "b2797107ab976884964c7683835a5e6b", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) ? (boolean) PatchProxy.accessDispatch(new Object[]{phone}, this, changeQuickRedirect, false, "b2797107ab976884964c7683835a5e6b", new Class[]{String.class}, Boolean.TYPE) : StringUtils.isNotEmpty(phone) && (phone.length() == 11) && phone.startsWith("1");
    }

    /**
     * Alternative to passing the listener through init; whichever call comes last decides the
     * listener.
     */
    public void setIRemindPhoneListener(IRemindPhoneListener listener) {
        mIRemindPhoneListener = listener;
    }


    /**
     * Callback that receives the raw entered text after it passes check, called before the dialog
     * dismisses.
     */
    public interface IRemindPhoneListener {
        void remindPhone(String phone);
    }
}
