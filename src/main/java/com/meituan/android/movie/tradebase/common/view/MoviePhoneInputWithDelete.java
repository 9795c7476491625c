/*
 * Shows a phone number in an EditText beside an ImageView icon that first acts as an edit trigger
 * and then as a clear button. The field starts disabled. setPhoneNumber fills it, makes it
 * unfocusable and shows the edit icon. The first icon tap enables and focuses the field, shows the
 * keyboard and swaps in the clear icon, and later taps empty the field. A text watcher shows the
 * clear icon while there is text and hides it when the field is empty, and the two flags
 * inEditMode and clearIconShown carry this state between the listeners. Most methods first ask
 * PatchProxy whether a patch handles the call and then skip their own body.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePhoneInputWithDelete extends LinearLayout {
    /**
     * Static patch hook read by each PatchProxy.isSupport check in this class; when a patch claims
     * a call, its dispatch result replaces the method body.
     */
    public static ChangeQuickRedirect patchRedirect;
    public ImageView clearButton;
    public EditText phoneInput;
    /**
     * True from the first icon tap until setPhoneNumber runs; while true, an icon tap empties the
     * field instead of entering edit mode again.
     */
    private boolean clearIconShown;
    public MoviePhoneInputWithDelete.OnEditPhoneNumberListener editPhoneNumberListener;
    /**
     * Set by the first icon tap and never cleared in this class; while false, touches on the field
     * are consumed without focusing it or raising the keyboard.
     */
    private boolean inEditMode;

    // First tap on the icon switches to edit mode; once the clear icon is shown, a tap clears the input.
    public static void onEditIconClick(MoviePhoneInputWithDelete inputView, InputMethodManager inputMethodManager, View view) {
                // When a patch claims this call it runs instead, and none of the state below
                // changes.
                if (PatchProxy.isSupport(new Object[]{inputView, inputMethodManager, view}, (Object)null, patchRedirect, true, "c84b130a85c95648b3db5db6bef48fa2", 4611686018427387904L, new Class[]{MoviePhoneInputWithDelete.class, InputMethodManager.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{inputView, inputMethodManager, view}, (Object)null, patchRedirect, true, "c84b130a85c95648b3db5db6bef48fa2", new Class[]{MoviePhoneInputWithDelete.class, InputMethodManager.class, View.class}, Void.TYPE);
        } else {
            // Edit mode is marked first so that later touches on the field keep refocusing it and
            // reopening the keyboard.
            inputView.inEditMode = true;
            inputView.phoneInput.setEnabled(true);
            inputView.phoneInput.setFocusable(true);
            // Focus is requested both ways so it also takes in touch mode, where a plain
            // requestFocus can be refused.
            inputView.phoneInput.requestFocusFromTouch();
            inputView.phoneInput.requestFocus();
            // This shows the soft keyboard; if the keyboard is already up, it stays up.
            inputMethodManager.showSoftInput(inputView.phoneInput, 0);
            // On the second and later taps the field is emptied, which also runs the text watcher
            // with empty text. The icon becomes INVISIBLE (4), keeping its space in the row, until
            // typing shows it again.
            if (inputView.clearIconShown) {
                inputView.phoneInput.setText("");
                inputView.clearButton.setVisibility(4);
            } else {
                // On the first tap the edit icon is replaced by the clear icon and made VISIBLE
                // (0), even when the field is empty.
                inputView.clearButton.setImageResource(R.drawable.movie_ic_clear_input);
                inputView.clearIconShown = true;
                inputView.clearButton.setVisibility(0);
                // Puts the cursor after the last digit, e.g. at index 11 for an 11-digit number;
                // on an empty field index 0 is already the only spot.
                if (inputView.phoneInput.length() > 0) {
                    inputView.phoneInput.setSelection(inputView.phoneInput.length());
                }
            }

        }
    }

    /**
     * Touch listener for the field. It always returns true, so the EditText's own touch handling,
     * such as placing the cursor, never runs.
     */
    public static boolean onInputTouch(MoviePhoneInputWithDelete inputView, InputMethodManager inputMethodManager, View view, MotionEvent event) {
                if (PatchProxy.isSupport(new Object[]{inputView, inputMethodManager, view, event}, (Object)null, patchRedirect, true, "dacd8d79041709c41a6a9a9e6be12377", 4611686018427387904L, new Class[]{MoviePhoneInputWithDelete.class, InputMethodManager.class, View.class, MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{inputView, inputMethodManager, view, event}, (Object)null, patchRedirect, true, "dacd8d79041709c41a6a9a9e6be12377", new Class[]{MoviePhoneInputWithDelete.class, InputMethodManager.class, View.class, MotionEvent.class}, Boolean.TYPE);
        } else {
            // Before the first icon tap, the touch is only consumed and nothing else happens.
            if (inputView.inEditMode) {
                inputView.phoneInput.setEnabled(true);
                inputView.phoneInput.setFocusable(true);
                inputView.phoneInput.requestFocus();
                inputView.phoneInput.requestFocusFromTouch();
                // toggleSoftInput would hide a keyboard that is already up, so it runs only when
                // isKeyboardShown reports none; flags 0 and HIDE_IMPLICIT_ONLY (1) make it show
                // the keyboard.
                if (!inputView.isKeyboardShown()) {
                    inputMethodManager.toggleSoftInput(0, 1);
                }
            }

            return true;
        }
    }

    /**
     * Only gaining focus shows the keyboard. Losing focus leaves the keyboard as it is.
     */
    public static void toggleKeyboard(InputMethodManager inputMethodManager, View view, boolean hasFocus) {
                if (PatchProxy.isSupport(new Object[]{inputMethodManager, view, new Byte((byte)(hasFocus ? 1 : 0))}, (Object)null, patchRedirect, true, "1291ef4167635654c870ef1df0b1ab19", 4611686018427387904L, new Class[]{InputMethodManager.class, View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{inputMethodManager, view, new Byte((byte)(hasFocus ? 1 : 0))}, (Object)null, patchRedirect, true, "1291ef4167635654c870ef1df0b1ab19", new Class[]{InputMethodManager.class, View.class, Boolean.TYPE}, Void.TYPE);
        } else {
            if (hasFocus) {
                inputMethodManager.showSoftInput(view, 0);
            }

        }
    }

    /**
     * Code-only constructor. The two-argument constructor does all setup, and the patch check here
     * runs only after it.
     */
    public MoviePhoneInputWithDelete(Context context) {
        this(context, (AttributeSet)null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "ffd1567250f5a67b3ce47c9f92ca5408", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "ffd1567250f5a67b3ce47c9f92ca5408", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MoviePhoneInputWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "0be905fe4364e551464c931930587abc", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "0be905fe4364e551464c931930587abc", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // Both flags start false before initView wires up the listeners that read them.
            this.inEditMode = false;
            this.clearIconShown = false;
            this.initView();
        }
    }

    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a88dc97acd5b49de70c21f99ccb17c47", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a88dc97acd5b49de70c21f99ccb17c47", new Class[0], Void.TYPE);
        } else {
            // Gravity 16 is CENTER_VERTICAL, which lines up the inflated field and icon in the
            // row.
            this.setGravity(16);
            // Inflates the layout into this view itself, so both children looked up below must
            // exist in that layout for the later calls on them to work.
            inflate(this.getContext(), R.layout.movie_view_phone_input, this);
            this.phoneInput = (EditText)this.findViewById(R.id.movie_view_phone_input);
            this.clearButton = (ImageView)this.findViewById(R.id.movie_imageview_edit);
            // The field starts disabled, so it cannot be typed into until an icon tap enables it.
            this.phoneInput.setEnabled(false);
            // One InputMethodManager is captured by all three listeners below; "input_method" is
            // the Context.INPUT_METHOD_SERVICE name.
            InputMethodManager inputMethodManager = (InputMethodManager)this.getContext().getSystemService("input_method");
            this.clearButton.setOnClickListener(view -> onEditIconClick(this, inputMethodManager, view));
            this.phoneInput.addTextChangedListener(new TextWatcher() {
                public ChangeQuickRedirect patchRedirect;

                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                // Runs on every text change, including the setText calls made by this class.
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                    if (PatchProxy.isSupport(new Object[]{text, new Integer(start), new Integer(before), new Integer(count)}, this, patchRedirect, false, "79675eb681097b3c40a6e7e297dd230c", 4611686018427387904L, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{text, new Integer(start), new Integer(before), new Integer(count)}, this, patchRedirect, false, "79675eb681097b3c40a6e7e297dd230c", new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    } else {
                        // Always resets the drawable to the clear icon, so any text change
                        // replaces the edit icon. The icon is VISIBLE (0) when there is text and
                        // INVISIBLE (4) when the field is empty.
                        MoviePhoneInputWithDelete.this.clearButton.setImageResource(R.drawable.movie_ic_clear_input);
                        if (TextUtils.isEmpty(text)) {
                            MoviePhoneInputWithDelete.this.clearButton.setVisibility(4);
                        } else {
                            MoviePhoneInputWithDelete.this.clearButton.setVisibility(0);
                        }
                    }

                }
            });
            this.phoneInput.setOnTouchListener((view, event) -> onInputTouch(this, inputMethodManager, view, event));
            // Focus gained by any route, including the requestFocus calls in onEditIconClick,
            // reaches showSoftInput through this listener.
            this.phoneInput.setOnFocusChangeListener((view, hasFocus) -> toggleKeyboard(inputMethodManager, view, hasFocus));
        }
    }

    // The keyboard counts as shown when the visible frame ends above the bottom of the decor view
    // by more than the stable bottom inset (such as a navigation bar).
    private boolean isKeyboardShown() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "da4cba2a5c803f9b8b0630264c13de64", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "da4cba2a5c803f9b8b0630264c13de64", new Class[0], Boolean.TYPE);
        }
        // The view's context must be an Activity; any other context makes these casts throw
        // ClassCastException.
        int decorHeight = ((Activity)this.getContext()).getWindow().getDecorView().getHeight();
        Rect visibleFrame = new Rect();
        ((Activity)this.getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        // Window insets exist from API 23 and only while the decor view is attached; otherwise no inset is allowed for.
        WindowInsets insets = Build.VERSION.SDK_INT >= 23 ? ((Activity)this.getContext()).getWindow().getDecorView().getRootWindowInsets() : null;
        // Example: decor height 2000, visible bottom 1200 and inset 100 give 800 > 100, so the
        // keyboard is shown. With a visible bottom of 1900 the result is 100 > 100, so it is
        // hidden.
        return decorHeight - visibleFrame.bottom > (insets == null ? 0 : insets.getStableInsetBottom());
    }

    /**
     * Fills the field for display rather than editing and returns this for chaining.
     */
    public MoviePhoneInputWithDelete setPhoneNumber(String phoneNumber) {
                        if (PatchProxy.isSupport(new Object[]{phoneNumber}, this, patchRedirect, false, "59d255a9a5e871cc2a464fc49c3103c5", 4611686018427387904L, new Class[]{String.class}, MoviePhoneInputWithDelete.class)) {
            return (MoviePhoneInputWithDelete)PatchProxy.accessDispatch(new Object[]{phoneNumber}, this, patchRedirect, false, "59d255a9a5e871cc2a464fc49c3103c5", new Class[]{String.class}, MoviePhoneInputWithDelete.class);
        } else {
            // The field is made unfocusable and loses focus, so the number shows without a
            // keyboard or cursor; its enabled state is left as it was.
            this.phoneInput.setFocusable(false);
            this.clearInputFocus();
            // setText runs the text watcher, which sets the clear icon, so the edit icon must be
            // set after it or it would be overwritten.
            this.phoneInput.setText(phoneNumber);
            this.clearButton.setImageResource(R.drawable.movie_ic_edit_phone);
            // Resetting this flag makes the next icon tap enter edit mode again instead of
            // clearing; inEditMode is not reset here.
            this.clearIconShown = false;
            return this;
        }
    }

    /**
     * Returns the field's current text, which may be empty or a partial number still being typed.
     */
    public String getPhoneNumber() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ef4313c7761e3000eb90bb606c30fec2", 4611686018427387904L, new Class[0], String.class) ? (String)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ef4313c7761e3000eb90bb606c30fec2", new Class[0], String.class) : this.phoneInput.getText().toString();
    }

    public void setOnEditPhoneNumberListener(MoviePhoneInputWithDelete.OnEditPhoneNumberListener listener) {
        this.editPhoneNumberListener = listener;
    }

    /**
     * Drops focus from the field only; the keyboard is not hidden here.
     */
    public void clearInputFocus() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2b31988c7e70ed37e1214d5cad6c2581", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2b31988c7e70ed37e1214d5cad6c2581", new Class[0], Void.TYPE);
        } else {
            this.phoneInput.clearFocus();
        }
    }

    public interface OnEditPhoneNumberListener {
    }
}
