/*
 * Renders one news hit in search results and opens its detail page on tap. bind stores the item
 * and position, then shows the keyword-highlighted title, a byline, and the comment and view
 * counts. The click listener reads newsInfo, keyword and position when the tap happens, so it
 * depends on setKeyword and bind having run. It saves the keyword to history, starts the detail
 * activity through the SearchRouter provider and logs the tap with type code 4.
 */
package com.drarevel.android.presentation.search.blocks;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.data.search.vertical.VerticalSearchRepository;
import com.drarevel.android.data.search.vertical.model.NewsSearchInfo;
import com.drarevel.android.presentation.SearchRouter;
import com.drarevel.android.presentation.search.R;
import com.drarevel.android.presentation.search.SearchBaseFragment;
import com.drarevel.android.presentation.search.adapter.BlockView;
import com.drarevel.android.presentation.search.adapter.RefreshListener;
import com.drarevel.android.presentation.search.controler.SearchHistory;
import com.drarevel.android.presentation.utils.ActivityLauncher;
import com.drarevel.android.presentation.utils.HighlightUtils;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class NewsItemView extends LinearLayout implements BlockView<NewsSearchInfo> {
    public static ChangeQuickRedirect quickRedirect;
    public TextView titleView;
    public TextView userView;
    public TextView likeNumView;
    public TextView replyView;
    /**
     * Given through setKeyword before bind; used to highlight the title and saved to search
     * history on tap.
     */
    public String keyword;
    public NewsSearchInfo newsInfo;
    /**
     * Position from the last bind, sent as "index" in the click log.
     */
    public int position;

    public NewsItemView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "cdf0a2891808b39decd11b25887e7eac", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "cdf0a2891808b39decd11b25887e7eac", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public NewsItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, quickRedirect, false, "157fe406ecc467895968109faeeaf965", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, quickRedirect, false, "157fe406ecc467895968109faeeaf965", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // The layout is inflated and the click listener is attached here, so the views exist
        // before any bind.
        inflate(context, R.layout.search_news_list_item, this);
        setBackground(getResources().getDrawable(R.drawable.movie_list_item_selector));
        this.titleView = (TextView) findViewById(R.id.title);
        this.userView = (TextView) findViewById(R.id.user);
        this.likeNumView = (TextView) findViewById(R.id.like_num);
        this.replyView = (TextView) findViewById(R.id.reply);
        setOnClickListener(new OnClickListener() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "794550485efa1adec74117dd2ab2e172", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "794550485efa1adec74117dd2ab2e172", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The keyword is saved even if the item or router is missing and nothing is
                // opened.
                SearchHistory.getInstance(NewsItemView.this.getContext()).addKeyword(NewsItemView.this.keyword);
                SearchRouter searchRouter = (SearchRouter) ServiceProviderLoader.getProvider(NewsItemView.this.getContext(), SearchRouter.class);
                if (NewsItemView.this.newsInfo != null && searchRouter != null) {
                    // Starts the detail activity without asking for a result, so this path does
                    // not need the context to be an Activity.
                    ActivityLauncher.startActivitySafely(NewsItemView.this.getContext(), searchRouter.newsDetail(NewsItemView.this.newsInfo.id));
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("type", VerticalSearchRepository.VerticalSearchExtp.getTypeName(4));
                    hashMap.put("index", Integer.valueOf(NewsItemView.this.position));
                    // Uses the same event and page ids as the movie block; only the type name and
                    // the index differ.
                    SearchBaseFragment.logEventWithParams(NewsItemView.this.getContext(), "b_sdzxd2kz", "c_j12hn5s3", hashMap);
                }
            }
        });
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void setRefreshListener(RefreshListener refreshListener) {
    }

    @Override
    public void bind(NewsSearchInfo newsSearchInfo, int i) {
        if (PatchProxy.isSupport(new Object[]{newsSearchInfo, new Integer(i)}, this, quickRedirect, false, "008cb5a2b9b118710f1d82358b389126", 4611686018427387904L, new Class[]{NewsSearchInfo.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{newsSearchInfo, new Integer(i)}, this, quickRedirect, false, "008cb5a2b9b118710f1d82358b389126", new Class[]{NewsSearchInfo.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.position = i;
        this.newsInfo = newsSearchInfo;
        this.titleView.setText(HighlightUtils.highlightMatches(getContext(), newsSearchInfo.title, this.keyword));
        // The source is shown when present, the author otherwise.
        CharSequence charSequence = newsSearchInfo.author;
        // An empty source falls back to the author, which may itself be empty.
        if (!TextUtils.isEmpty(newsSearchInfo.source)) {
            charSequence = newsSearchInfo.source;
        }
        this.userView.setText(charSequence);
        // replyView shows commentCount and likeNumView shows viewCount, each turned into a decimal
        // string.
        this.replyView.setText(String.valueOf(newsSearchInfo.commentCount));
        this.likeNumView.setText(String.valueOf(newsSearchInfo.viewCount));
    }
}
