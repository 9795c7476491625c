/*
 * Shows a dialog pinned to the bottom of the screen with four share targets and a cancel action,
 * all set up in the constructor through init. Each share button calls the matching ShareListener
 * method, if a listener was given, and then dismisses the dialog. The cancel text only dismisses.
 * The listener is the only state the click handlers share, and they read it through the static
 * getShareListener accessor. Each method first asks PatchProxy whether a replacement is registered
 * on changeQuickRedirect; if one is, the call goes there and the method's own body is skipped.
 */
package com.calbefen.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.calbefen.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShareDialog extends Dialog {
    /**
     * Patch hook checked at the top of each method. When PatchProxy reports support for a call,
     * the arguments go to the patch and the local body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null. Every share handler checks it before calling, so a dialog without a listener
     * still closes on tap.
     */
    private ShareListener shareListener;
    private Button weixinButton;
    private Button friendButton;
    private Button sinaButton;
    private Button qqZoneButton;
    private TextView cancelText;

    /**
     * Static accessor that the anonymous click listeners use to read the listener from the
     * enclosing dialog.
     */
    public static ShareListener getShareListener(ShareDialog dialog) {
        return dialog.shareListener;
    }

    public ShareDialog(Context context, int themeResId, ShareListener shareListener) {
        // The theme goes to the Dialog superclass first, as Java requires, and setup then runs in
        // init unless a patch takes over.
        super(context, themeResId);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(themeResId), shareListener}, this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[]{Context.class, Integer.TYPE, ShareListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(themeResId), shareListener}, this, changeQuickRedirect, false, "", new Class[]{Context.class, Integer.TYPE, ShareListener.class}, Void.TYPE);
        } else {
            this.init(context, shareListener);
        }
    }

    private void init(final Context context, ShareListener shareListener) {
        if (PatchProxy.isSupport(new Object[]{context, shareListener}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Context.class, ShareListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, shareListener}, this, changeQuickRedirect, false, "", new Class[]{Context.class, ShareListener.class}, Void.TYPE);
        } else {
            this.shareListener = shareListener;
            // Inflated with no parent, so the root's own layout params are dropped and the window
            // sizing below decides the dialog's size.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_wala_share, (ViewGroup) null);
            this.setContentView(view);
            Window window = this.getWindow();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the full width and
            // is only as tall as its content.
            window.setLayout(-1, -2);
            WindowManager.LayoutParams params = window.getAttributes();
            // 80 is Gravity.BOTTOM, which pins the dialog to the bottom edge. The params must be
            // written back with setAttributes for the change to apply.
            params.gravity = 80;
            window.setAttributes(params);
            // Tapping outside the panel closes it without calling any listener method.
            this.setCanceledOnTouchOutside(true);
            // These ids must exist in the inflated layout, since findViewById returns null
            // otherwise and the setOnClickListener calls below would throw.
            weixinButton = view.findViewById(R.id.baseshare_weixin);
            friendButton = view.findViewById(R.id.baseshare_friend);
            sinaButton = view.findViewById(R.id.baseshare_sina);
            qqZoneButton = view.findViewById(R.id.baseshare_qqzone);
            cancelText = view.findViewById(R.id.baseshare_cancel);
            // The value comes from a dimension resource, so it is already in pixels for the
            // current screen density.
            int iconSize = context.getResources().getDimensionPixelSize(R.dimen.dialog_share_icon_size);
            this.setIconSize(new Button[]{}, iconSize);
            weixinButton.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
                    } else {
                        // The listener is optional, and dismiss runs whether or not one was set,
                        // so the dialog always closes after a share tap.
                        if (ShareDialog.getShareListener(ShareDialog.this) != null) {
                            ShareDialog.getShareListener(ShareDialog.this).onShareWeixin();
                        }

                        // Dismiss comes after the callback, so the listener runs while the dialog
                        // is still showing.
                        ShareDialog.this.dismiss();
                    }
                }
            });
            friendButton.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
                    } else {
                        if (ShareDialog.getShareListener(ShareDialog.this) != null) {
                            // Same pattern as the first button, reporting through onShareFriend.
                            ShareDialog.getShareListener(ShareDialog.this).onShareFriend();
                        }

                        ShareDialog.this.dismiss();
                    }
                }
            });
            sinaButton.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
                    } else {
                        if (ShareDialog.getShareListener(ShareDialog.this) != null) {
                            // Same pattern, reporting through onShareSina.
                            ShareDialog.getShareListener(ShareDialog.this).onShareSina();
                        }

                        ShareDialog.this.dismiss();
                    }
                }
            });
            qqZoneButton.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
                    } else {
                        if (ShareDialog.getShareListener(ShareDialog.this) != null) {
                            // The qqZone button reports through onShareQQ.
                            ShareDialog.getShareListener(ShareDialog.this).onShareQQ();
                        }

                        ShareDialog.this.dismiss();
                    }
                }
            });
            cancelText.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
                    } else {
                        // Cancel closes the dialog and calls no listener method, so the caller is
                        // not told about a cancel.
                        ShareDialog.this.dismiss();
                    }
                }
            });
        }
    }

    // Resizes the top compound drawable of each button to a square of iconSize pixels.
    private void setIconSize(Button[] buttons, int iconSize) {
        if (PatchProxy.isSupport(new Object[]{buttons, new Integer(iconSize)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Button[].class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{buttons, new Integer(iconSize)}, this, changeQuickRedirect, false, "", new Class[]{Button[].class, Integer.TYPE}, Void.TYPE);
        } else {
            for (Button button : buttons) {
                // getCompoundDrawables returns left, top, right and bottom in that order, so index
                // 1 is the top icon. A button without a top drawable gives null there, and
                // setBounds throws.
                Drawable[] drawables = button.getCompoundDrawables();
                drawables[1].setBounds(0, 0, iconSize, iconSize);
                // setCompoundDrawables uses the bounds just set rather than intrinsic ones.
                // Passing null for the other three sides clears any left, right or bottom
                // drawable.
                button.setCompoundDrawables((Drawable) null, drawables[1], (Drawable) null, (Drawable) null);
            }

        }
    }

    /**
     * Receives the chosen share target, with one method per share button, each called at most once
     * per tap just before the dialog closes.
     */
    public interface ShareListener {
        void onShareWeixin();

        void onShareFriend();

        void onShareSina();

        void onShareQQ();
    }
}
