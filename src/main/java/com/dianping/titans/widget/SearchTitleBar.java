/*
 * Replaces the bar's centred content with an editable search box. setTitleContentParams sets the
 * box's hint and text, and an editor action on the keyboard sends the box's current text to the
 * bar's listener.
 */
package com.dianping.titans.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * A title bar whose middle is a search box; the page sets its hint and text with the call's
 * "placeholder" and "text", and gets {"action":"search","keyword":...} when the user searches.
 */
public class SearchTitleBar extends BaseTitleBar {

    public SearchTitleBar(Context context) {
        super(context);
    }

    @Override
    public ITitleContent createTitleContentView() {
        return new SearchBox(getContext());
    }

    public void setSearchIcon(int iconRes) {
        // Acts only when the content is this bar's SearchBox. The icon goes on the left at its
        // intrinsic size, and 0 removes it.
        if (mTitleContent instanceof SearchBox) {
            ((SearchBox) mTitleContent).setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        }
    }

    public class SearchBox extends EditText implements ITitleContent, TextView.OnEditorActionListener {
        public SearchBox(Context context) {
            super(context);
            setSingleLine(true);
            setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            setOnEditorActionListener(this);
            // At least 200dp wide, e.g. 600 pixels at density 3.0; getCalculatedWidth reports this
            // minimum, not the width of the typed text.
            setMinWidth((int) (200 * context.getResources().getDisplayMetrics().density));
        }

        @Override
        public void setTitleText(String text) {
            setText(text);
        }

        @Override
        public String getTitleText() {
            return getText().toString();
        }

        @Override
        public int getCalculatedWidth() {
            return getMinWidth();
        }

        @Override
        public void setTitleContentParams(JSONObject params) {
            // An empty or missing placeholder keeps the current hint. "text" is applied whenever
            // the key is present, so an empty string clears the box.
            String placeholder = params.optString("placeholder");
            if (!TextUtils.isEmpty(placeholder)) {
                setHint(placeholder);
            }
            if (params.has("text")) {
                setText(params.optString("text"));
            }
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (onTitleBarEventListener != null) {
                JSONObject json = new JSONObject();
                try {
                    json.put("action", "search");
                    json.put("keyword", getTitleText());
                } catch (Exception ignored) {
                }
                onTitleBarEventListener.onEvent(json);
            }
            return true;
        }
    }
}
