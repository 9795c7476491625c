/*
 * Fills the footer row that offers to show all results of one search category. resetView maps the
 * item's integer type to a fixed label through getTextView. When the type is 6 or 3 and
 * mIsNoResult is set, it shows the city-wide recommendation label for that type instead.
 */
package com.calrevex.activity.search.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.activity.search.adapter.SearchAllAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadMoresViewHolder extends ClickBaseViewHolder<SearchAllAdapter.SearchLoadMore> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed footer labels: seven match the type codes in getTextView, and two serve only the
     * no-result case; editing them changes only what the footer shows.
     */
    private static final String ACTOR = "查看全部相关艺人 >";
    private static final String MOVIE = "查看全部相关电影/电视剧/综艺 >";
    private static final String HOT = "查看全部相关活动 >";
    private static final String CINEMA = "查看全部相关影院 >";
    private static final String DRAMA = "查看全部相关演出 >";
    private static final String NO_SEARCH_MOVIE = "查看当前城市全部热映电影 >";
    private static final String NO_SEARCH_DRAMA = "查看当前城市全部推荐演出 >";
    private static final String THEATRE = "查看全部相关场馆 >";
    private static final String USER = "查看全部用户 >";



    private TextView mTv;

    public LoadMoresViewHolder(View itemView) {
        super(itemView);
        if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "0d752c577148ca9ee64e5c406058a209", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "0d752c577148ca9ee64e5c406058a209", new Class[]{View.class}, Void.TYPE);
            return;
        }
        mTv = (TextView) itemView.findViewById(R.id.tv_load_more);
    }


    @Override
    public void resetView(SearchAllAdapter.SearchLoadMore item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "162eba70d1a8d2177120bc6194a33bc4", 4611686018427387904L, new Class[]{SearchAllAdapter.SearchLoadMore.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "162eba70d1a8d2177120bc6194a33bc4", new Class[]{SearchAllAdapter.SearchLoadMore.class}, Void.TYPE);
            return;
        }
        // The label for the type is looked up first, even when one of the no-result branches below
        // replaces it.
        String text = getTextView(item.type);
        // 6: drama, 3: movie
        if (item.type == 6 && item.mIsNoResult) {
            mTv.setText(NO_SEARCH_DRAMA);
        } else if (item.type == 3 && item.mIsNoResult) {
            mTv.setText(NO_SEARCH_MOVIE);
        } else {
            mTv.setText(text);
        }
    }

    private String getTextView(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, "9753161a6ee58ef44b46ccd3e99b4ff2", 4611686018427387904L, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, "9753161a6ee58ef44b46ccd3e99b4ff2", new Class[]{Integer.TYPE}, String.class);
        }
        // Codes 1 to 7 each map to one label; any other code yields an empty string, which leaves
        // the footer text blank.
        switch (type) {
            case 1:
                return ACTOR;
            case 2:
                return USER;
            case 3:
                return MOVIE;
            case 4:
                return HOT;
            case 5:
                return CINEMA;
            case 6:
                return DRAMA;
            case 7:
                return THEATRE;
            default:
                return "";
        }
    }
}
