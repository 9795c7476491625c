/*
 * Shows a row of hot drama search words as tappable tags and reports which word was tapped.
 * setView takes one comma-joined word string, drops its first character, splits the rest, and
 * hands the pieces to the TagFlowLayout through an adapter. That adapter marks the first three
 * tags with ranked fire icons. A click handler maps the tag position back into the same array and
 * passes the text to the listener set with setTagViewListener. The listener is read at click time,
 * so it may be set before or after setView.
 */
package com.calrevex.activity.search.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.model.json.HotWordFeed;
import com.calrevex.views.flowlayout.FlowLayout;
import com.calrevex.views.flowlayout.TagAdapter;
import com.calrevex.views.flowlayout.TagFlowLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DramaHotViewHolder extends RecyclerView.ViewHolder {
    /**
     * Hot-patch hook shared by the PatchProxy guards below: each method first asks PatchProxy
     * whether a patch is installed through this field, and if so the patched code runs and the
     * method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ITagViewClickListener mListener;

    private TagFlowLayout mTag;

    public DramaHotViewHolder(View view) {
        super(view);
        // When a patch takes over the constructor it returns before the lookup below, so mTag
        // stays null unless the patch assigns it.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "a157f171616c10ec09adfdbd6a2b583c", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "a157f171616c10ec09adfdbd6a2b583c", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The only view this holder binds; findViewById gives null if the layout lacks
        // tag_drama_hot, and setView would then fail on mTag.
        mTag = (TagFlowLayout) view.findViewById(R.id.tag_drama_hot);
    }

    /**
     * Stores the listener and returns this so the call can be chained right after construction;
     * passing null turns tag clicks into no-ops.
     */
    public DramaHotViewHolder setTagViewListener(ITagViewClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * 添加小图标
     */
    private void compoundDrawables(TextView tv, int resId) {
        if (PatchProxy.isSupport(new Object[]{tv, new Integer(resId)}, this, changeQuickRedirect, false, "1df4bf3788eb41137115c12c681539f5", 4611686018427387904L, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tv, new Integer(resId)}, this, changeQuickRedirect, false, "1df4bf3788eb41137115c12c681539f5", new Class[]{TextView.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // setCompoundDrawables uses the drawable's bounds exactly as set, and a freshly loaded
        // drawable has empty bounds, so they are sized to its minimum width and height first or no
        // icon would appear.
        Drawable drawable = tv.getContext().getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Puts the icon on the left side only, clears the other three sides, then leaves an 11
        // pixel gap before the text.
        tv.setCompoundDrawables(drawable, null, null, null);
        tv.setCompoundDrawablePadding(11);
    }

    /**
     * 填充数据
     */
    public void setView(HotWordFeed.DramaWordsBean bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "6cf865c58e8a40f380ba56ec09521bd1", 4611686018427387904L, new Class[]{HotWordFeed.DramaWordsBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "6cf865c58e8a40f380ba56ec09521bd1", new Class[]{HotWordFeed.DramaWordsBean.class}, Void.TYPE);
            return;
        }
        // Drops the first character of the word and splits the rest on commas, for example
        // ",A,B,C" becomes ["A","B","C"]; split also drops trailing empty entries, and an empty
        // word makes substring throw StringIndexOutOfBoundsException. arr is final so the click
        // handler can index into it.
        final String[] arr = bundle.getWord().substring(1, bundle.getWord().length()).split(",");
        // Each setView call installs a fresh adapter built on the new array, replacing the tags
        // from any earlier call.
        mTag.setAdapter(new TagAdapter<String>(arr) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                if (PatchProxy.isSupport(new Object[]{parent, new Integer(position), s}, this, changeQuickRedirect, false, "4981cbb98fda77c9690efa35de75d3e7", 4611686018427387904L, new Class[]{FlowLayout.class, Integer.TYPE, String.class}, View.class)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(position), s}, this, changeQuickRedirect, false, "4981cbb98fda77c9690efa35de75d3e7", new Class[]{FlowLayout.class, Integer.TYPE, String.class}, View.class);
                }
                // Inflated without a parent view, so the flow layout itself decides where each tag
                // sits.
                TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tag_flow_item, null);
                textView.setText(s);
                // Ranks by position: tags 0, 1 and 2 get the fire1, fire2 and fire3 icons, while
                // position 5, for example, falls through every branch and shows text only.
                if (position == 0) {
                    compoundDrawables(textView, R.drawable.fire1_icon);
                } else if (position == 1) {
                    compoundDrawables(textView, R.drawable.fire2_icon);
                } else if (position == 2) {
                    compoundDrawables(textView, R.drawable.fire3_icon);
                }
                return textView;
            }
        });
        // Replaces any earlier click handler; the position it receives is the same index getView
        // used, so arr[position] is the tapped tag's text.
        mTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (PatchProxy.isSupport(new Object[]{view, new Integer(position), parent}, this, changeQuickRedirect, false, "9d73a2500cd0afc8ca1ef26da940c58d", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, FlowLayout.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, new Integer(position), parent}, this, changeQuickRedirect, false, "9d73a2500cd0afc8ca1ef26da940c58d", new Class[]{View.class, Integer.TYPE, FlowLayout.class}, Boolean.TYPE)).booleanValue();
                }
                // The field is read when the click happens, not when setView ran, so a listener
                // set afterwards still receives clicks.
                if (mListener != null) {
                    mListener.onTagClick(arr[position]);
                }
                return false;
            }
        });
    }

}
