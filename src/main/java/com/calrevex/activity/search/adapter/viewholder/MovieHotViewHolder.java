/*
 * Shows a row of hot movie search words as tappable tags and sends the tapped word to a listener.
 * setView strips the first character from a comma-joined string, splits the remainder into an
 * array, and gives it to the TagFlowLayout through an adapter. The adapter adds fire icons to the
 * top three tags. The same array backs a click handler that turns a tag position into its text for
 * the listener from setOnTagListener. Because that field is read on each click, the listener can
 * be attached in either order relative to setView.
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

public class MovieHotViewHolder extends RecyclerView.ViewHolder {
    /**
     * Hook consulted by every PatchProxy guard in this class; when a patch is installed through
     * it, the guarded method runs the patch and returns without executing its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ITagViewClickListener mListener;
    private TagFlowLayout mTag;
    public MovieHotViewHolder(View view) {
        super(view);
        // A patched constructor returns early, so mTag is left null unless the patch assigns it.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "16174db001ed07ddf93f7e46a803e8a3", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "16174db001ed07ddf93f7e46a803e8a3", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // findViewById returns null when the layout has no tag_movie_hot view, and every later
        // setView call relies on mTag.
        mTag = (TagFlowLayout) view.findViewById(R.id.tag_movie_hot);

    }

    /**
     * 添加小图标
     */
    private void compoundDrawables(TextView tv, int resId) {
        if (PatchProxy.isSupport(new Object[]{tv, new Integer(resId)}, this, changeQuickRedirect, false, "4f6edb6beaf0313c3122a1cff7ade96b", 4611686018427387904L, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tv, new Integer(resId)}, this, changeQuickRedirect, false, "4f6edb6beaf0313c3122a1cff7ade96b", new Class[]{TextView.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // A newly loaded drawable has empty bounds, and setCompoundDrawables draws with the bounds
        // it is given, so they are set to the minimum width and height here or the icon would be
        // invisible.
        Drawable drawable = tv.getContext().getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Left side gets the icon and the top, right and bottom slots are cleared; the 11 pixel
        // padding separates icon from text.
        tv.setCompoundDrawables(drawable, null, null, null);
        tv.setCompoundDrawablePadding(11);
    }

    /**
     * 填充数据
     */
    public void setView(HotWordFeed.MovieWordsBean bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "c15b842c4a88677047538f2fdad32316", 4611686018427387904L, new Class[]{HotWordFeed.MovieWordsBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "c15b842c4a88677047538f2fdad32316", new Class[]{HotWordFeed.MovieWordsBean.class}, Void.TYPE);
            return;
        }
        // Skips the first character and splits on commas, so "#X,Y" becomes ["X","Y"]; trailing
        // empty pieces are dropped by split, and a word of length 0 makes substring throw
        // StringIndexOutOfBoundsException. The array is final because the click handler reads it
        // later.
        final String[] arr = bundle.getWord().substring(1, bundle.getWord().length()).split(",");
        // A new adapter is created on every setView call, so the tags always reflect the latest
        // word string.
        mTag.setAdapter(new TagAdapter<String>(arr) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                if (PatchProxy.isSupport(new Object[]{parent, new Integer(position), s}, this, changeQuickRedirect, false, "7c0ca83f918aa8aec83c7d29dbd3e2f4", 4611686018427387904L, new Class[]{FlowLayout.class, Integer.TYPE, String.class}, View.class)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(position), s}, this, changeQuickRedirect, false, "7c0ca83f918aa8aec83c7d29dbd3e2f4", new Class[]{FlowLayout.class, Integer.TYPE, String.class}, View.class);
                }
                // Inflated with no parent; the flow layout attaches and places the returned view
                // itself.
                TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tag_flow_item, null);
                textView.setText(s);
                // Position decides the icon: 0, 1 and 2 get fire1, fire2 and fire3, and any later
                // position such as 3 gets no icon.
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

        // Installing this handler replaces the previous one; its position is the same index the
        // adapter used, so it maps straight into arr.
        mTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (PatchProxy.isSupport(new Object[]{view, new Integer(position), parent}, this, changeQuickRedirect, false, "2da1ab5fb2dcbc623fec382d9f805534", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, FlowLayout.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, new Integer(position), parent}, this, changeQuickRedirect, false, "2da1ab5fb2dcbc623fec382d9f805534", new Class[]{View.class, Integer.TYPE, FlowLayout.class}, Boolean.TYPE)).booleanValue();
                }
                // Checked at click time, so a null listener simply ignores taps and one attached
                // after setView still works.
                if(mListener!=null) {
                    mListener.onTagClick(arr[position]);
                }
                return false;
            }
        });
    }

    /**
     * Saves the listener and returns this so it can be chained onto construction; null disables
     * click reporting.
     */
    public MovieHotViewHolder setOnTagListener(ITagViewClickListener listener) {
        mListener = listener;
        return this;
    }
}
