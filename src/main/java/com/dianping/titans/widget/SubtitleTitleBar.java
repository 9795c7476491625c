/*
 * Supplies a title-bar variant whose centre content is a two-line view, a larger title above a
 * smaller subtitle. BaseTitleBar obtains that content through createTitleContentView and then
 * drives it via the ITitleContent methods. A click anywhere on the content reports an action event
 * to the inherited onTitleBarEventListener.
 */
package com.dianping.titans.widget;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class SubtitleTitleBar extends BaseTitleBar {
    public SubtitleTitleBar(Context context) {
        super(context);
    }

    public SubtitleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ITitleContent createTitleContentView() {
        return new SubtitleView(getContext());
    }

    /**
     * Both TextViews are created in code rather than inflated. The view is its own click listener,
     * so taps on either line reach onClick.
     */
    public class SubtitleView extends LinearLayout implements OnClickListener, ITitleContent {
        private TextView mTitleTextView;
        private TextView mSubtitleTextView;

        public SubtitleView(Context context) {
            this(context, null);
        }

        public SubtitleView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            init(context);
        }

        private void init(Context context) {
            mTitleTextView = new TextView(context);
            // The title is 15 and the subtitle 11, in the TextView default unit (sp). Single line
            // with end ellipsis keeps long text from growing the bar's height.
            mTitleTextView.setTextSize(15);
            mTitleTextView.setSingleLine();
            mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
            mTitleTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            mSubtitleTextView = new TextView(context);
            mSubtitleTextView.setTextSize(11);
            mSubtitleTextView.setSingleLine();
            mSubtitleTextView.setEllipsize(TextUtils.TruncateAt.END);
            mSubtitleTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            addView(mTitleTextView);
            addView(mSubtitleTextView);
            setOnClickListener(this);
        }

        public void setTitleText(String text){
            // Null or empty text is ignored and the current title stays. Any failure while parsing
            // the HTML is swallowed in the same way.
            if(!TextUtils.isEmpty(text)){
                try{
                    mTitleTextView.setText(Html.fromHtml(text));
                }catch (Throwable e){}

            }
        }

        @Override
        public String getTitleText() {
            return mTitleTextView.getText().toString();
        }

        @Override
        public int getCalculatedWidth() {
            // Width is measured from the title alone with the title's paint, so a longer subtitle
            // does not widen the result.
            return (int) Layout.getDesiredWidth(getTitleText().toString(), mTitleTextView.getPaint());
        }

        @Override
        public void setTitleContentParams(JSONObject params) {
            // Missing keys default to empty, so params without a subtitle clear it. Unlike
            // setTitleText, these strings are shown as plain text and are not parsed as HTML.
            String subtitle = params.optString("subtitle", "");
            String title = params.optString("title", "");

            mSubtitleTextView.setText(subtitle);
            mTitleTextView.setText(title);
        }

        @Override
        public void onClick(View v) {
            // The event carries only {"status":"action"}. Without a listener the click does
            // nothing.
            if(onTitleBarEventListener != null){
                JSONObject json = new JSONObject();
                try {
                    json.put("status", "action");
                } catch (JSONException e) {
                }
                onTitleBarEventListener.onEvent(json);
            }
        }
    }
}
