/*
 * Shows a full-width share sheet pinned to the bottom of the screen, with four share buttons and a
 * cancel text, and passes each share tap to a ShareListener before closing. The constructor hands
 * the theme to Dialog, then initViews inflates the layout, sizes the window, finds the views and
 * wires the click handlers, and only after that are the per-button visibilities applied. Each
 * click handler reads the listener back through the static getShareListener accessor; when it is
 * null the handler skips the callback but still dismisses. Each constructor and method except
 * getShareListener first runs a Robust PatchProxy check, which hands the call to a loaded patch
 * instead of the local code.
 */
package com.calrevex.base.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.calrevex.base.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShareDialog extends Dialog {
    /**
     * Passed to every PatchProxy call in this class as the lookup for patched replacements of its
     * methods.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The button and text references are filled by initViews from the inflated layout and stay
     * null until it has run.
     */
    private Button weixinButton;
    private Button friendButton;
    private Button sinaButton;
    private Button qqZoneButton;
    private TextView cancelText;

    /**
     * Receiver of share choices; it may be null, and then a tap only closes the dialog.
     */
    private ShareListener shareListener;

    /**
     * Static accessor the anonymous click handlers use to read the enclosing dialog's listener; it
     * reads the field at tap time, so handlers see the value stored in initViews.
     */
    public static ShareListener getShareListener(ShareDialog shareDialog) {
        return shareDialog.shareListener;
    }

    /**
     * The visibility arguments go straight to View.setVisibility, so they should be View.VISIBLE,
     * View.INVISIBLE or View.GONE; for example, View.GONE for sinaVisibility removes that button
     * from the sheet.
     */
    public ShareDialog(Context context, int themeResId, ShareListener shareListener, int weixinVisibility, int friendVisibility, int sinaVisibility, int qqZoneVisibility) {
        super(context, themeResId);
        // Robust hot-fix hook: a loaded patch replaces this body
        if (PatchProxy.isSupport(new Object[]{context, new Integer(themeResId), shareListener, new Integer(weixinVisibility), new Integer(friendVisibility),
                new Integer(sinaVisibility), new Integer(qqZoneVisibility)}, this, patchRedirect, false, "",
                6917529027641081856L,
                new Class[]{Context.class, int.class, ShareListener.class, int.class, int.class, int.class, int.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(themeResId), shareListener, new Integer(weixinVisibility), new Integer(friendVisibility),
                    new Integer(sinaVisibility), new Integer(qqZoneVisibility)}, this, patchRedirect, false, "",
                    new Class[]{Context.class, int.class, ShareListener.class, int.class, int.class, int.class, int.class},
                    void.class);
        } else

        {
            // initViews must run first because it assigns the button fields that the setVisibility
            // calls below dereference.
            initViews(context, shareListener);
            weixinButton.setVisibility(weixinVisibility);
            friendButton.setVisibility(friendVisibility);
            sinaButton.setVisibility(sinaVisibility);
            qqZoneButton.setVisibility(qqZoneVisibility);
        }
    }

    private void initViews(Context context, ShareListener shareListener) {
        if (PatchProxy.isSupport(new Object[]{context, shareListener}, this, patchRedirect, false, "",
                4611686018427387904L, new Class[]{Context.class, ShareListener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, shareListener}, this, patchRedirect, false, "",
                    new Class[]{Context.class, ShareListener.class}, void.class);
        } else

        {
            this.shareListener = shareListener;

            LayoutInflater inflater = LayoutInflater.from(context);
            // The layout is inflated with a null parent, so the root's XML layout params are not
            // applied; the window size is therefore set explicitly below.
            View parentView = inflater.inflate(R.layout.dialog_wala_share, null);
            setContentView(parentView);

            // Width and position must be changed on the dialog's window itself, because the
            // content view alone cannot widen the window.
            Window window = getWindow();

            // 使用ViewGroup.LayoutParams，以便Dialog
            // 宽度充满整个屏幕
            window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Gravity.BOTTOM pins the sheet to the bottom edge, and the attributes are written
            // back with setAttributes so the change takes effect.
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.BOTTOM;
            window.setAttributes(wl);

            // A tap outside the sheet closes it without calling any listener method.
            setCanceledOnTouchOutside(true);

            weixinButton = (Button) parentView.findViewById(R.id.baseshare_weixin);
            friendButton = (Button) parentView.findViewById(R.id.baseshare_friend);
            sinaButton = (Button) parentView.findViewById(R.id.baseshare_sina);
            qqZoneButton = (Button) parentView.findViewById(R.id.baseshare_qqzone);
            cancelText = (TextView) parentView.findViewById(R.id.baseshare_cancel);
            // The icon size is read in pixels from a dimension resource, so it scales with screen
            // density.
            int iconSize = context.getResources().getDimensionPixelSize(R.dimen.dialog_share_icon_size);
            setIconSize(new Button[]{}, iconSize);

            // Each share handler keeps the same order: it notifies the listener if one is set,
            // then dismisses, so the callback runs while the dialog is still showing.
            weixinButton.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "",
                            4611686018427387904L, new Class[]{View.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false,
                                "", new Class[]{View.class}, void.class);
                    } else

                    {
                        // The listener is read through the static accessor each time, and the null
                        // check avoids a NullPointerException when the dialog was built without
                        // one.
                        if (getShareListener(ShareDialog.this) != null) {
                            getShareListener(ShareDialog.this).onShareWeixin();
                        }
                        dismiss();
                    }
                }
            });

            // The friend button maps to onShareFriend, with the same notify-then-dismiss order as
            // above.
            friendButton.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "",
                            4611686018427387904L, new Class[]{View.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false,
                                "", new Class[]{View.class}, void.class);
                    } else

                    {
                        if (getShareListener(ShareDialog.this) != null) {
                            getShareListener(ShareDialog.this).onShareFriend();
                        }
                        dismiss();
                    }
                }
            });
            // The Sina button maps to onShareSina.
            sinaButton.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "",
                            4611686018427387904L, new Class[]{View.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false,
                                "", new Class[]{View.class}, void.class);
                    } else

                    {
                        if (getShareListener(ShareDialog.this) != null) {
                            getShareListener(ShareDialog.this).onShareSina();
                        }
                        dismiss();
                    }
                }
            });
            // The QQ Zone button maps to onShareQQ.
            qqZoneButton.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "",
                            4611686018427387904L, new Class[]{View.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false,
                                "", new Class[]{View.class}, void.class);
                    } else

                    {
                        if (getShareListener(ShareDialog.this) != null) {
                            getShareListener(ShareDialog.this).onShareQQ();
                        }
                        dismiss();
                    }
                }
            });
            // Cancel only dismisses and calls no listener method, the same outcome as a tap
            // outside the sheet.
            cancelText.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "",
                            4611686018427387904L, new Class[]{View.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false,
                                "", new Class[]{View.class}, void.class);
                    } else

                    {
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Resizes the top compound drawable of each button to a size-by-size square and sets it back
     * as the button's only drawable, so any left, right or bottom drawable is dropped. Every
     * button passed in must have a top drawable, because icons[1] is dereferenced without a check.
     */
    private void setIconSize(Button[] buttons, int size) {
        if (PatchProxy.isSupport(new Object[]{buttons, new Integer(size)}, this, patchRedirect, false,
                "", 4611686018427387904L, new Class[]{Button[].class, int.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{buttons, new Integer(size)}, this, patchRedirect, false,
                    "", new Class[]{Button[].class, int.class}, void.class);
        } else

        {
            for (Button button : buttons) {
                Drawable[] icons = button.getCompoundDrawables();
                // getCompoundDrawables returns left, top, right and bottom, so index 1 is the top
                // drawable; setBounds is needed because setCompoundDrawables uses a drawable's
                // bounds as they are.
                icons[1].setBounds(0, 0, size, size);
                button.setCompoundDrawables(null, icons[1], null, null);
            }
        }
    }

    /**
     * Callbacks for the four share targets, one per button; each is called from a click handler on
     * the UI thread, just before the dialog dismisses.
     */
    public interface ShareListener {
        public void onShareWeixin();

        public void onShareFriend();

        public void onShareSina();

        public void onShareQQ();
    }

}
