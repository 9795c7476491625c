/*
 * Renders the row under a group of search results that opens the secondary search for that group's
 * rank and title when tapped. setData stores the section and fills the text from a title resource
 * chosen by rank and formatted with the section's offset. It shows that text only when count is
 * below offset. The click handler reads the section stored by the last setData, starts the
 * secondary search, saves the title to search history and logs the event.
 */
package com.drarevel.android.presentation.search.blocks;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.data.search.vertical.VerticalSearchRepository;
import com.drarevel.android.presentation.SearchRouter;
import com.drarevel.android.presentation.search.R;
import com.drarevel.android.presentation.search.SearchBaseFragment;
import com.drarevel.android.presentation.search.adapter.SearchResultAdapter;
import com.drarevel.android.presentation.search.controler.SearchHistory;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class FoldItemBlock extends RelativeLayout {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Section from the last setData. It is null until then, and a tap does nothing while it or the
     * router is null.
     */
    public SearchResultAdapter.CinemaSection foldData;
    public SearchRouter router;
    public TextView moreText;
    /**
     * Maps a rank to its title string resource. Ranks 0, 1, 2 and 4 have entries; any other rank
     * gets empty text.
     */
    public SparseArray<Integer> titleResIds;

    public FoldItemBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "39449634ec756059479f98605e44df9f", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "39449634ec756059479f98605e44df9f", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public FoldItemBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "9b711ca2028e3594f5062fb476158801", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "9b711ca2028e3594f5062fb476158801", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        titleResIds = new SparseArray<>();
        inflate(context, R.layout.list_fold_item, this);
        setBackground(getResources().getDrawable(R.drawable.movie_list_item_selector));
        // Fetched once per row and possibly null, which the click handler checks before
        // navigating.
        router = (SearchRouter) ServiceProviderLoader.getProvider(getContext(), SearchRouter.class);
        moreText = (TextView) findViewById(R.id.movie_search_more_text);
        setOnClickListener(new OnClickListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "8ecb7c1e4f2a0a84facc5d15660aa538", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "8ecb7c1e4f2a0a84facc5d15660aa538", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                if (foldData == null || router == null) {
                    return;
                }
                // Ranks 0, 1 and 2 start the secondary search for a result, which needs the
                // context to be an Activity. Every other rank starts it as a plain activity from
                // the context.
                if (foldData.rank == 1 ||
                        foldData.rank == 0 ||
                        foldData.rank == 2) {
                    com.drarevel.android.presentation.utils.ActivityLauncher.startActivityForResultSafely((Activity) getContext(), router.searchSecondary(foldData.rank, foldData.title));
                } else {
                    com.drarevel.android.presentation.utils.ActivityLauncher.startActivitySafely(getContext(), router.searchSecondary(foldData.rank, foldData.title));
                }
                // History and logging run only after navigation has started, so a null section or
                // router skips both.
                SearchHistory.getInstance(getContext()).addKeyword(foldData.title);
                Map<String, Object> params = new HashMap<>();
                params.put("type", VerticalSearchRepository.VerticalSearchExtp.getTypeName(foldData.rank));
                SearchBaseFragment.logEventWithParams(getContext(), "b_riwg4shk", "c_j12hn5s3", params);
            }
        });
        // Filled after the listener is set. This order is harmless, because the table is only read
        // in setData.
        titleResIds.put(1, R.string.search_fold_title_actor);
        titleResIds.put(2, R.string.search_fold_title_cinema);
        titleResIds.put(0, R.string.search_fold_title_movie);
        titleResIds.put(4, R.string.search_fold_title_news);
    }

    public void setData(SearchResultAdapter.CinemaSection cinemaSection) {
        if (PatchProxy.isSupport(new Object[]{cinemaSection}, this, patchRedirect, false, "6d4c89291451496625a572a566139994", 4611686018427387904L, new Class[]{SearchResultAdapter.CinemaSection.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaSection}, this, patchRedirect, false, "6d4c89291451496625a572a566139994", new Class[]{SearchResultAdapter.CinemaSection.class}, Void.TYPE);
            return;
        }
        this.foldData = cinemaSection;
        // Example: rank 2 with offset 12 formats the cinema title resource with 12. A null
        // section, or an unmapped rank such as 3, leaves the text empty.
        String text = "";
        if (cinemaSection != null && titleResIds.get(cinemaSection.rank) != null)
            text = getContext().getString(titleResIds.get(cinemaSection.rank), cinemaSection.offset);

        moreText.setText(text);

        // Visibility is set on every call, so a reused row never keeps the state of an earlier
        // section.
        boolean hasMore = hasMoreItems(cinemaSection);
        moreText.setVisibility(hasMore ? VISIBLE : GONE);
    }

    private boolean hasMoreItems(SearchResultAdapter.CinemaSection section) {
        // The text is shown when count is below offset, for example count 3 and offset 12. Equal
        // values or a null section hide it.
        if (section != null && section.count < section.offset) {
            return true;
        }
        return false;
    }
}
