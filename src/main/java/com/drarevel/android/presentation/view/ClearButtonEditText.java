/*
 * Edit text that shows a clear icon in its right compound-drawable slot only while it has focus
 * and holds text, and empties itself when that icon is tapped. Every constructor loads the default
 * icon and then calls init, which sizes the icon, builds an invisible placeholder of the same size
 * and installs touch, text and focus listeners. Each listener funnels into updateClearIcon, which
 * swaps icon and placeholder and keeps clearVisible in step so the touch handler knows whether a
 * tap on the right edge counts. Each method first asks PatchProxy whether a redirect is registered
 * and, if so, forwards the call and skips its own body.
 */
package com.drarevel.android.presentation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drarevel.android.presentation.search.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ClearButtonEditText extends BaseEditText {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Drawable clearIcon;
    private OnClearClickListener clearClickListener;
    private OnFocusChangedListener focusChangedListener;
    /**
     * True only while clearIcon, not the placeholder, fills the right slot; written solely by
     * updateClearIcon and read by the touch handler to ignore taps on the hidden icon.
     */
    private boolean clearVisible;
    private Drawable emptyDrawable;

    public ClearButtonEditText(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "79856062d0f01092295da8e5d874f79c", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "79856062d0f01092295da8e5d874f79c", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The icon must be loaded before init, which reads its intrinsic size at once; the other
        // constructors keep the same order.
        this.clearIcon = getResources().getDrawable(R.drawable.ic_clear);
        init();
    }

    public ClearButtonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "3b4651493dba95ab6f7617b585ccaebb", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "3b4651493dba95ab6f7617b585ccaebb", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.clearIcon = getResources().getDrawable(R.drawable.ic_clear);
        init();
    }

    public ClearButtonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "2c988a24031a6f0bf662160a3415b5e8", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "2c988a24031a6f0bf662160a3415b5e8", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.clearIcon = getResources().getDrawable(R.drawable.ic_clear);
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1d25592dfa8a20c5066619cd49998596", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1d25592dfa8a20c5066619cd49998596", new Class[0], Void.TYPE);
            return;
        }
        // Compound drawables are laid out by their bounds, so an icon with no bounds would take no
        // space.
        this.clearIcon.setBounds(0, 0, this.clearIcon.getIntrinsicWidth(), this.clearIcon.getIntrinsicHeight());
        // Invisible placeholder shown in the right slot while the clear icon is hidden
        this.emptyDrawable = new Drawable() {
            public int getOpacity() {
                return 0;
            }

            public void setAlpha(int alpha) {
            }

            public void setColorFilter(ColorFilter cf) {
            }

            public void draw(Canvas canvas) {
            }
        };
        // Sharing the icon's bounds keeps the right compound padding the same whether the icon is
        // shown or not, so the text does not shift when the icon appears.
        this.emptyDrawable.setBounds(this.clearIcon.getBounds());
        updateClearIcon();
        setOnTouchListener(new OnTouchListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            public boolean onTouch(View v, MotionEvent event) {
                if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, "d41da258237d3a0560fa7307b6721e94", 4611686018427387904L, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, "d41da258237d3a0560fa7307b6721e94", new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
                }
                ClearButtonEditText editText = ClearButtonEditText.this;
                // A tap clears only if the right slot is filled, the action is ACTION_UP (1), the
                // icon is shown, and x lies in the strip one icon wide inside the right padding.
                // Example: width 300, right padding 20 and a 40 px icon give a hit for any x above
                // 240.
                if (!(editText.getCompoundDrawables()[2] == null || event.getAction() != 1 || !ClearButtonEditText.this.clearVisible || event.getX() <= ((float) (editText.getWidth() - editText.getPaddingRight())) - ClearButtonEditText.this.clearIcon.getIntrinsicWidth())) {
                    // The callback runs before the text is cleared, so it can still read the old
                    // content.
                    if (ClearButtonEditText.this.clearClickListener != null) {
                        ClearButtonEditText.this.clearClickListener.onClear();
                    }
                    editText.setText("");
                    ClearButtonEditText.this.updateClearIcon();
                }
                // Returning false leaves the event to the EditText's own handling, so cursor
                // placement and focus still happen on every tap, including one that clears.
                return false;
            }
        });
        addTextChangedListener(new TextWatcher() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void afterTextChanged(Editable editable) {
                if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false, "17fc2b5ca586e81847e68058c9a8e0e1", 4611686018427387904L, new Class[]{Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, false, "17fc2b5ca586e81847e68058c9a8e0e1", new Class[]{Editable.class}, Void.TYPE);
                    return;
                }
                // Runs after every edit, including programmatic setText, so the icon appears with
                // the first character and disappears when the text becomes empty.
                ClearButtonEditText.this.updateClearIcon();
            }
        });
        setOnFocusChangeListener(new OnFocusChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onFocusChange(View view, boolean b) {
                if (PatchProxy.isSupport(new Object[]{view, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "1fd907615ecd805875735454ce0589dc", 4611686018427387904L, new Class[]{View.class, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "1fd907615ecd805875735454ce0589dc", new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
                    return;
                }
                // The icon is refreshed before the external listener hears of the change; losing
                // focus always hides it.
                ClearButtonEditText.this.updateClearIcon();
                if (ClearButtonEditText.this.focusChangedListener != null) {
                    ClearButtonEditText.this.focusChangedListener.onFocusChanged(b);
                }
            }
        });
    }

    public void setOnFoucusChanged(OnFocusChangedListener listener) {
        this.focusChangedListener = listener;
    }

    public interface OnFocusChangedListener {
        void onFocusChanged(boolean hasFocus);
    }

    public interface OnClearClickListener {
        void onClear();
    }

    private void updateClearIcon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a4c75c3f5bdd449f3ded91793fc5a919", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a4c75c3f5bdd449f3ded91793fc5a919", new Class[0], Void.TYPE);
        } else if (!isFocused() || TextUtils.isEmpty(getText().toString())) {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], this.emptyDrawable, getCompoundDrawables()[3]);
            this.clearVisible = false;
        } else {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], this.clearIcon, getCompoundDrawables()[3]);
            this.clearVisible = true;
        }
    }

    public void setClearButton(int id) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, "3dcf7f0f838537e072908d03e3d239dd", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, "3dcf7f0f838537e072908d03e3d239dd", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Resources.getDrawable throws for an id that names no drawable; any exception here falls
        // back to the default icon.
        try {
            this.clearIcon = getResources().getDrawable(id);
        } catch (Exception e) {
            this.clearIcon = getResources().getDrawable(R.drawable.ic_clear);
        } finally {
            // init runs in every case so the new icon gets bounds, a matching placeholder and a
            // refresh. The touch and focus listeners it installs replace the old ones, while
            // addTextChangedListener adds one more watcher on each call.
            init();
        }
    }

    public void setClearButtonOnClickListener(OnClearClickListener listener) {
        this.clearClickListener = listener;
    }
}
