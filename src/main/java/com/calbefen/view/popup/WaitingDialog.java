/*
 * Shows a modal busy indicator, an animated image with a message, inside BaseDialog's frame with
 * its header and footer hidden. onCreateBodyView inflates the body and stores the image, the
 * message view and a loaded animation in fields. show() starts that animation after the window is
 * shown, and the dismiss listener set in the constructor clears it again, so each show starts it
 * afresh. The setters write directly to the stored views, so they need onCreateBodyView to have
 * run first. Each method except onButtonClickEvent first checks PatchProxy and passes the call to
 * accessDispatch when it returns true.
 */
package com.calbefen.view.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.view.dialog.BaseDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WaitingDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String TAG;
    /**
     * Loaded once in onCreateBodyView and reused on every show().
     */
    private Animation mAnimation;
    private View mContentView;
    private TextView mWaitingMessage;
    /**
     * The view the animation runs on. The dismiss listener clears the animation and show() starts
     * it again.
     */
    private ImageView mWaitingProgress;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "099c3c15ac9d18e4734efd1833e629c6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "099c3c15ac9d18e4734efd1833e629c6", new Class[0], Void.TYPE);
        } else {
            TAG = WaitingDialog.class.getSimpleName();
        }
    }

    public WaitingDialog(Context context) {
        // Passes the waiting theme to BaseDialog before the patch check, so the superclass setup
        // runs either way.
        super(context, R.style.Theme_Dialog_Waiting);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "92de8306f8e861042f599187e7a0722f", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "92de8306f8e861042f599187e7a0722f", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Hiding the header and footer leaves only the body view from onCreateBodyView inside the
        // waiting background.
        setHeaderVisible(false);
        setFooterVisible(false);
        setBackgroundResource(R.drawable.xml_background_dialog_waiting);
        // Clearing the animation on dismiss stops the spin. The next show() then calls
        // startAnimation again and the spin begins from the start.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // android.content.DialogInterface.OnDismissListener
            public void onDismiss(DialogInterface dialogInterface) {
                if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "2131474628e4face7a86fbe3e8dbc541", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "2131474628e4face7a86fbe3e8dbc541", new Class[]{DialogInterface.class}, Void.TYPE);
                } else {
                    WaitingDialog.this.mWaitingProgress.clearAnimation();
                }
            }
        });
    }

    public WaitingDialog(Context context, int messageResId) {
        // The view setup in the one-argument constructor has already run, so mWaitingMessage
        // exists when setMessage is called. messageResId must be a string resource ID.
        this(context);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(messageResId)}, this, changeQuickRedirect, false, "4cbd5eccc826c6ac2a49363a655f9995", 6917529027641081856L, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(messageResId)}, this, changeQuickRedirect, false, "4cbd5eccc826c6ac2a49363a655f9995", new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
        } else {
            setMessage(messageResId);
        }
    }

    @Override // com.calbefen.view.dialog.BaseDialog
    public View onCreateBodyView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "119cf245d44f0b9e0be3bdea2470db0e", 4611686018427387904L, new Class[]{Context.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "119cf245d44f0b9e0be3bdea2470db0e", new Class[]{Context.class}, View.class);
        }
        this.mContentView = View.inflate(context, R.layout.dialog_body_waiting, null);
        this.mWaitingProgress = (ImageView) this.mContentView.findViewById(R.id.waiting_progress);
        this.mWaitingMessage = (TextView) this.mContentView.findViewById(R.id.waiting_message);
        this.mAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_waiting_dialog);
        return this.mContentView;
    }

    @Override // com.calbefen.view.dialog.BaseDialog
    public WaitingDialog onButtonClickEvent() {
        return this;
    }

    /**
     * Replaces the image content only. Any animation already started on the view keeps running,
     * because it belongs to the view and not to the drawable.
     */
    public void setProgressDrawable(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, "3fe9eb8c8ca43575cdb1e7f179c21cfb", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, "3fe9eb8c8ca43575cdb1e7f179c21cfb", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.mWaitingProgress.setImageResource(resId);
        }
    }

    public void setProgressDrawable(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, "1d1cba8b16b9a63ccec9ad63cb6efc87", 4611686018427387904L, new Class[]{Drawable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, "1d1cba8b16b9a63ccec9ad63cb6efc87", new Class[]{Drawable.class}, Void.TYPE);
        } else {
            this.mWaitingProgress.setImageDrawable(drawable);
        }
    }

    /**
     * Sets the shown text directly. A null message leaves the text view empty.
     */
    public void setMessage(CharSequence message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "bb83e3f90d5ab005af5590a87ba57def", 4611686018427387904L, new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "bb83e3f90d5ab005af5590a87ba57def", new Class[]{CharSequence.class}, Void.TYPE);
        } else {
            this.mWaitingMessage.setText(message);
        }
    }

    /**
     * resId must be a string resource, otherwise TextView.setText(int) throws
     * Resources.NotFoundException.
     */
    public void setMessage(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, "07f0def673df7d6e3f03bc0bad202972", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, "07f0def673df7d6e3f03bc0bad202972", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.mWaitingMessage.setText(resId);
        }
    }

    @Override // android.app.Dialog
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c68c0c5a784e204e3f12efa30bb634a2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c68c0c5a784e204e3f12efa30bb634a2", new Class[0], Void.TYPE);
            return;
        }
        // The window is shown first and the stored animation is then started on the image. It runs
        // until the dismiss listener clears it.
        super.show();
        this.mWaitingProgress.startAnimation(this.mAnimation);
    }
}
