/*
 * Provides a title bar whose centre is a segmented control of two or three tabs instead of a
 * title, with both side buttons hidden and their setters made no-ops. TabButton inflates the tab
 * layout and styles the selected segment. On a click, it posts a tabChange event holding the
 * chosen index to the inherited onTitleBarEventListener. Tab labels come from the "tabs" array in
 * setTitleContentParams. For three tabs the middle label is placed in the third slot, so
 * fireOnChange maps slots back to array positions before reporting.
 */
package com.dianping.titans.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.titans.utils.ViewUtils;
import com.sankuai.meituan.android.knb.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabTitleBar extends BaseTitleBar {
    public TabTitleBar(Context context) {
        super(context);
    }

    public TabTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        super.initViews();

        // These buttons are hidden after super.initViews() creates them. Since setLRButton and
        // setRLButton below do nothing, they stay hidden.
        mButtonLR.setVisibility(View.GONE);
        mButtonRL.setVisibility(View.GONE);
    }

    @Override
    public ITitleContent createTitleContentView() {
        return new TabButton(getContext());
    }

    @Override
    public void setLRButton(String title, String icon, boolean loading, final View.OnClickListener listener) {
    }

    @Override
    public void setRLButton(String title, String icon, boolean loading, final View.OnClickListener listener) {
    }

    public class TabButton extends LinearLayout implements OnClickListener, ITitleContent {
        /**
         * Slot 0 is the left segment, slot 1 the right segment and slot 2 the middle one, as the
         * drawables in setCurIndex show. curIndex starts at -1, so the first setCurIndex(0) always
         * applies styling.
         */
        private LinearLayout[] layouts = new LinearLayout[3];
        private TextView[] titles = new TextView[3];
        private int curIndex = -1;
        private int tabSize = 0;

        public TabButton(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public TabButton(Context context) {
            this(context, null);
        }

        private void init(Context context) {
            setGravity(Gravity.CENTER_HORIZONTAL);
            // findViewById returns null for an id the inflated layout lacks. The slot 2 listener
            // below is attached only when that view was found.
            inflate(context, R.layout.titans_title_bar_tab_layout, this);

            layouts[0] = (LinearLayout) this.findViewById(R.id.tab1);
            layouts[2] = (LinearLayout) this.findViewById(R.id.tab3);
            titles[0] = (TextView) this.findViewById(R.id.title1);
            layouts[1] = (LinearLayout) this.findViewById(R.id.tab2);
            titles[1] = (TextView) this.findViewById(R.id.title2);
            titles[2] = (TextView) this.findViewById(R.id.title3);

            // Selects the left tab without sending an event, because only onClick leads to
            // fireOnChange.
            setCurIndex(0);
            layouts[0].setOnClickListener(this);
            layouts[1].setOnClickListener(this);
            if (layouts[2] != null) {
                layouts[2].setOnClickListener(this);
            }
        }

        /**
         * Returns true only when index differs from curIndex. The chosen segment gets its pressed
         * drawable and white text, and the others get their normal drawable and hint colour.
         */
        private boolean setCurIndex(int index) {
            boolean changed = false;
            if (curIndex != index) {
                if (index == 0) {
                    curIndex = index;
                    layouts[0].setBackgroundResource(R.drawable.zeus_tab_left_press);
                    titles[0].setTextColor(Color.WHITE);
                    layouts[1].setBackgroundResource(R.drawable.zeus_tab_right_normal);
                    titles[1].setTextColor(getResources().getColor(R.color.titlebar_action_hint_text_color));
                    if (layouts[2] != null && titles[2] != null) {
                        layouts[2].setBackgroundResource(R.drawable.zeus_tab_mid_normal);
                        titles[2].setTextColor(getResources().getColor(R.color.titlebar_action_hint_text_color));
                    }
                } else if (index == 1) {
                    curIndex = index;
                    layouts[0].setBackgroundResource(R.drawable.zeus_tab_left_normal);
                    titles[0].setTextColor(getResources().getColor(R.color.titlebar_action_hint_text_color));
                    layouts[1].setBackgroundResource(R.drawable.zeus_tab_right_press);
                    titles[1].setTextColor(Color.WHITE);
                    if (layouts[2] != null && titles[2] != null) {
                        layouts[2].setBackgroundResource(R.drawable.zeus_tab_mid_normal);
                        titles[2].setTextColor(getResources().getColor(R.color.titlebar_action_hint_text_color));
                    }
                } else if (index == 2) {
                    curIndex = index;
                    layouts[0].setBackgroundResource(R.drawable.zeus_tab_left_normal);
                    titles[0].setTextColor(getResources().getColor(R.color.titlebar_action_hint_text_color));
                    layouts[1].setBackgroundResource(R.drawable.zeus_tab_right_normal);
                    titles[1].setTextColor(getResources().getColor(R.color.titlebar_action_hint_text_color));
                    layouts[2].setBackgroundResource(R.drawable.zeus_tab_mid_press);
                    titles[2].setTextColor(Color.WHITE);
                }
                changed = true;
            }
            return changed;
        }

        @Override
        public void onClick(View v) {
            boolean changed = false;
            if (v == layouts[0]) {
                changed = setCurIndex(0);
            } else if (v == layouts[1]) {
                changed = setCurIndex(1);
            } else if (v == layouts[2]) {
                changed = setCurIndex(2);
            }

            // Reselecting the current tab returns false, so no event is sent. The event is posted
            // to run after the click handling finishes rather than inside it.
            if (changed) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        fireOnChange();
                    }
                });
            }
        }

        private void fireOnChange() {
            // with three tabs the middle one sits in layouts[2], so indices 1 and 2 are swapped
            int tmpIndex = 1;
            if (!(tabSize == 2 && curIndex == 2)) {
                if (tabSize == 3) {
                    if (curIndex == 1) {
                        tmpIndex = 2;
                    } else if (curIndex != 2) {
                        tmpIndex = curIndex;
                    }
                } else {
                    tmpIndex = curIndex;
                }
            }
            if (onTitleBarEventListener != null) {
                JSONObject json = new JSONObject();
                try {
                    json.put("event", "tabChange");
                    json.put("index", tmpIndex);
                    // The listener is called inside the try, so if put throws, the event is
                    // skipped.
                    onTitleBarEventListener.onEvent(json);
                } catch (JSONException e) {
                }
            }
        }

        private void setTabTexts(String[] texts) {
            if (texts != null) {
                // A null array is ignored. Any length other than 2 or 3 throws a RuntimeException
                // and leaves tabSize and the labels untouched.
                if (texts.length == 3 || texts.length == 2) {
                    tabSize = texts.length;
                    if (texts.length == 2) {
                        titles[0].setText(texts[0]);
                        titles[1].setText(texts[1]);
                        // Two tabs hide the middle slot, and the three-tab branch shows it again,
                        // so the tab count can be switched in either direction.
                        layouts[2].setVisibility(View.GONE);
                    } else if (texts.length == 3) {
                        titles[0].setText(texts[0]);
                        titles[1].setText(texts[2]);
                        titles[2].setText(texts[1]);
                        layouts[2].setVisibility(View.VISIBLE);
                    }
                } else {
                    throw new RuntimeException("Tab的数量只能是2或者3");
                }
            }
        }

        /**
         * Tabs have no single title, so this ignores text, and getTitleText returns an empty
         * string.
         */
        @Override
        public void setTitleText(String text) {
        }

        @Override
        public String getTitleText() {
            return "";
        }

        @Override
        public int getCalculatedWidth() {
            // Width is a fixed 228 passed through ViewUtils.dip2px, whatever the tab labels are.
            return ViewUtils.dip2px(getContext(), 228);
        }

        @Override
        public void setTitleContentParams(JSONObject params) {
            // Without a "tabs" array nothing changes. If an element can't be read as a string, the
            // JSONException is swallowed before setTabTexts runs, so the old labels stay.
            JSONArray tabArray = params.optJSONArray("tabs");
            if(tabArray != null){
                int len = tabArray.length();
                try {
                    String[] tmpText = new String[len];
                    for (int j = 0; j < len; j++) {
                        tmpText[j] = tabArray.getString(j);
                    }
                    setTabTexts(tmpText);
                } catch (JSONException e) {
                }
            }
        }
    }

}
