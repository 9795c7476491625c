/*
 * A search bar view that inflates a text field, a cancel label and a clear icon, and passes each
 * text change to an OnQueryTextListener. An optional length cap set through setMaxLen works in
 * three steps. An input filter admits at most one character beyond the cap. When that extra
 * character arrives, onTextChanged shows a message instead of notifying the listener.
 * afterTextChanged then drops the last character, and the shortened text reaches the listener on
 * the next pass of the watcher.
 */
package com.calrevex.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.util.CommonUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommonSearchView extends LinearLayout{

    /**
     * Static hook passed to each PatchProxy.isSupport call in this class; when that check reports
     * a redirect, the call goes to accessDispatch instead of the local body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private EditText etSearchContent;
    private TextView tvCancel;
    private ImageView ivClose;
    /**
     * Kept so the watcher can look up the over-length message string and show it through
     * CommonUtil.showMessage.
     */
    private Context context;
    /**
     * String resource id for the over-length message; it is read only while maxLen is not -1, and
     * setMaxLen sets both together.
     */
    private int exceedMaxLenResId;
    /**
     * This and the query listener below may stay null; each callback site checks for null and then
     * does nothing.
     */
    private OnCancelListener onCancelListener;
    private OnQueryTextListener onQueryTextListener;
    // -1 means no length limit
    private int maxLen;
    private TextWatcher searchContentWatcher;
    private View.OnClickListener cancelClickListener;
    private View.OnClickListener closeClickListener;

    /**
     * Chains to the two-argument constructor with null attributes, so all setup happens in the
     * three-argument constructor; the patch check here runs only after that setup has finished.
     */
    public CommonSearchView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "bbcc033bc3bd4d231c53367bf9af20ac", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "bbcc033bc3bd4d231c53367bf9af20ac", new Class[]{Context.class}, Void.TYPE);
        }
    }

    /**
     * Chains to the three-argument constructor with a default style attribute of 0.
     */
    public CommonSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "228b8b7799b95534c56b2c16bec7f67d", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "228b8b7799b95534c56b2c16bec7f67d", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public CommonSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // If a redirect is reported, the dispatched code replaces the rest of this constructor, so
        // the listeners, the inflated layout and the child view fields are left unset.
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "49f411babe12ed8a86cc49cc99b7438a", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "49f411babe12ed8a86cc49cc99b7438a", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.maxLen = -1;
        // Enforces the length cap and forwards query updates; it is registered on the text field
        // at the end of the constructor.
        this.searchContentWatcher = new TextWatcher() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.isSupport(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, "388327a533e3fe0da793dd4f2ca7bc3b", 4611686018427387904L, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, "388327a533e3fe0da793dd4f2ca7bc3b", new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // String.valueOf turns the sequence into the plain String the listener receives.
                String source = String.valueOf(s);
                // Example with maxLen 10: typing an eleventh character gives a length of 11, so
                // the message is shown and the listener is not told; the filter from setMaxLen
                // keeps the text from reaching 12.
                if (CommonSearchView.this.maxLen != -1 && source.length() > CommonSearchView.this.maxLen) {
                    CommonUtil.showMessage(CommonSearchView.this.context, CommonSearchView.this.context.getString(CommonSearchView.this.exceedMaxLenResId));
                } else if (s != null && CommonSearchView.this.onQueryTextListener != null) {
                    CommonSearchView.this.onQueryTextListener.onQueryTextChange(source);
                }
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "5d00afafe52ca8d7e6860e43d0b6f293", 4611686018427387904L, new Class[]{Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "5d00afafe52ca8d7e6860e43d0b6f293", new Class[]{Editable.class}, Void.TYPE);
                } else if (CommonSearchView.this.maxLen != -1 && s.length() > CommonSearchView.this.maxLen) {
                    // Drops the final character, not necessarily the one just typed, which brings
                    // the length back to maxLen; one character is enough because the filter caps
                    // the text at maxLen + 1. setText runs this watcher again with the shortened
                    // text, so in the example above onTextChanged then passes the 10-character
                    // text to the listener.
                    CommonSearchView.this.etSearchContent.setText(s.subSequence(0, s.length() - 1));
                    // Places the cursor after the last remaining character.
                    CommonSearchView.this.etSearchContent.setSelection(s.length() - 1);
                }
            }
        };
        // Cancel only notifies the listener; it leaves the typed text unchanged.
        this.cancelClickListener = new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "858edc3617d6d806dab14e29595ecb2d", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "858edc3617d6d806dab14e29595ecb2d", new Class[]{View.class}, Void.TYPE);
                } else if (CommonSearchView.this.onCancelListener != null) {
                    CommonSearchView.this.onCancelListener.onCancel();
                }
            }
        };
        // Clearing goes through setText, so the watcher fires and the query listener receives an
        // empty string.
        this.closeClickListener = new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "c57e2556fd562ccd01708981583df926", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "c57e2556fd562ccd01708981583df926", new Class[]{View.class}, Void.TYPE);
                } else {
                    CommonSearchView.this.etSearchContent.setText("");
                }
            }
        };
        this.context = context;
        // Inflating with attachToRoot true adds the layout's children to this LinearLayout, and
        // the findViewById calls below depend on that.
        LayoutInflater.from(context).inflate(R.layout.layout_search_view, this, true);
        this.etSearchContent = (EditText) findViewById(R.id.et_common_search_content);
        this.tvCancel = (TextView) findViewById(R.id.tv_common_search_cancel);
        this.ivClose = (ImageView) findViewById(R.id.iv_common_search_close);
        // Listeners are attached only after the three views are found; the anonymous objects above
        // already exist at this point, so none of these calls passes null.
        this.etSearchContent.addTextChangedListener(this.searchContentWatcher);
        this.tvCancel.setOnClickListener(this.cancelClickListener);
        this.ivClose.setOnClickListener(this.closeClickListener);
    }

    /**
     * Turns on the length cap. A maxLen of 0 is accepted: any typed character then triggers the
     * message and is removed. A negative value throws, so the -1 no-limit state cannot be restored
     * through this method.
     */
    public void setMaxLen(int maxLen, int exceedMaxLenResId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(maxLen), new Integer(exceedMaxLenResId)}, this, changeQuickRedirect, false, "96d1456bed151c7a920d9845286f1ed8", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(maxLen), new Integer(exceedMaxLenResId)}, this, changeQuickRedirect, false, "96d1456bed151c7a920d9845286f1ed8", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (maxLen < 0) {
            throw new IllegalArgumentException("max len can not be less than zero");
        } else {
            this.maxLen = maxLen;
            this.exceedMaxLenResId = exceedMaxLenResId;
            // The filter admits maxLen + 1 characters rather than maxLen so the watcher can see
            // the overflow and show the message; it replaces any filters already set on the field.
            this.etSearchContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen + 1)});
        }
    }

    public void setOnQueryTextListener(OnQueryTextListener onQueryTextListener) {
        this.onQueryTextListener = onQueryTextListener;
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    /**
     * Receives the full current text after each change that stays within the cap, including the
     * empty string after the clear icon is tapped.
     */
    public interface OnQueryTextListener {
        void onQueryTextChange(String text);
    }

    /**
     * Called when the cancel label is tapped.
     */
    public interface OnCancelListener {
        void onCancel();
    }
}
