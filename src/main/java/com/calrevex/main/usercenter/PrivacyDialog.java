/*
 * Shows a modal consent dialog whose text embeds a tappable privacy-policy title. Tapping the
 * title opens the policy page in an in-app web activity, and the two buttons dismiss the dialog
 * and report agree or disagree to an AgreementListener. The constructor builds the whole view, so
 * callers only create the dialog and then call showIfNotShowing. Outside taps and the back key
 * cannot close it, so closing it from the screen goes through one of the buttons.
 */
package com.calrevex.main.usercenter;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.base.knb.KnbLauncher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PrivacyDialog extends Dialog {
    /**
     * Hook for the Robust hot-patch library: when a patch is loaded for a method,
     * PatchProxy.isSupport returns true and accessDispatch runs the patched code in place of the
     * body that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private AgreementListener listener;
    private TextView cancelButton;
    private TextView okButton;
    private TextView privacyText;

    public PrivacyDialog(Context context, AgreementListener listener) {
        super(context, R.style.Update_Dialog);
        // When a patch replaces the whole constructor, none of the view setup below runs.
        if (PatchProxy.isSupport(new Object[]{context, listener}, this, changeQuickRedirect, false, "89c4cf4ab8d16d133f031a071f93d612", 6917529027641081856L, new Class[]{Context.class, AgreementListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, listener}, this, changeQuickRedirect, false, "89c4cf4ab8d16d133f031a071f93d612", new Class[]{Context.class, AgreementListener.class}, Void.TYPE);
            return;
        }
        setContentView(R.layout.user_privacy_dialog);
        // Both switches are off, so the user has to answer with a button; neither an outside tap
        // nor back closes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.listener = listener;
        this.privacyText = (TextView) findViewById(R.id.privacy);
        this.okButton = (TextView) findViewById(R.id.btn_ok);
        this.cancelButton = (TextView) findViewById(R.id.btn_cancel);
        SpannableString s1 = new SpannableString("《星幕隐私政策》");
        // The clickable span covers the full title, from 0 to its length; flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text appended next to it does not join the link.
        s1.setSpan(new ClickableSpan() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View widget) {
                if (PatchProxy.isSupport(new Object[]{widget}, this, changeQuickRedirect, false, "7f674e0492c3003ef2fa4503bbf6a036", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{widget}, this, changeQuickRedirect, false, "7f674e0492c3003ef2fa4503bbf6a036", new Class[]{View.class}, Void.TYPE);
                } else {
                    // Starts the policy page with the constructor's context argument rather than
                    // getContext().
                    KnbLauncher.launchKnbActivity(context, "https://static.example/docs/agreement_v2.html#private");
                }
            }
        }, 0, s1.length(), 33);
        // A second span paints the same range in the theme color.
        s1.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.theme)), 0, s1.length(), 33);
        SpannableStringBuilder ss = new SpannableStringBuilder();
        // The text is built as lead-in, linked title, then closing sentence; only the middle piece
        // carries spans.
        ss.append("如您同意").append(s1).append("请点击“同意”开始使用我们的产品和服务，我们尽全力保护您的个人信息安全。");
        this.privacyText.setText(ss);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        this.privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "2a7eda8f562c603b8a0f30488e042355", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "2a7eda8f562c603b8a0f30488e042355", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Dismisses first, then notifies; with a null listener the tap just closes the
                // dialog.
                PrivacyDialog.this.dismiss();
                if (PrivacyDialog.this.listener != null) {
                    PrivacyDialog.this.listener.onDisAgreeClick();
                }
            }
        });
        this.okButton.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "1e84217f8c205186088e684ddf83c20f", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "1e84217f8c205186088e684ddf83c20f", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                PrivacyDialog.this.dismiss();
                if (PrivacyDialog.this.listener != null) {
                    PrivacyDialog.this.listener.onAgreeClick();
                }
            }
        });
    }

    /**
     * Calling this repeatedly shows the dialog once; later calls while it is visible do nothing.
     */
    public void showIfNotShowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "114e75e59e93e9c4fef9369714b7dacc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "114e75e59e93e9c4fef9369714b7dacc", new Class[0], Void.TYPE);
        } else if (!isShowing()) {
            show();
        }
    }

    /**
     * Receives the user's answer; each button tap calls one of these methods after the dialog is
     * dismissed.
     */
    public interface AgreementListener {
        void onAgreeClick();

        void onDisAgreeClick();
    }
}
