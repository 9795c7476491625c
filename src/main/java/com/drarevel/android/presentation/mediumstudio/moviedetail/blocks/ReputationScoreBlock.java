/*
 * Abstract block that shows reputation items, each with a percentage, next to score views. The
 * constructor inflates the layout into itself and caches the child views. setData asks the
 * subclass for items and a score, then either rebuilds both containers or hides the whole block.
 * Taps on the reputation area and the comment area pass through onClick to onReputationClick and
 * onCommentClick. This class never writes to scoreView, typeView, ratingBar or commentCountView.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.blocks;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.ReputationItemModel;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public abstract class ReputationScoreBlock<D> extends LinearLayout implements View.OnClickListener {

    private LinearLayout percentContainer;
    private LinearLayout reputationContainer;
    protected TextView scoreView;
    protected View typeView;
    protected RatingBar ratingBar;
    protected TextView commentCountView;

    public ReputationScoreBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // If a patch takes the constructor, the layout setup below is skipped and every cached
        // view stays null.
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "3f1e3b7c095dd47e7d87554fe4b9f694", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "3f1e3b7c095dd47e7d87554fe4b9f694", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating with this block as root attaches the layout's children to the block, so
        // rootView is the block itself.
        View rootView = inflate(getContext(), R.layout.layout_movie_reputation_score, this);
        this.reputationContainer = (LinearLayout) rootView.findViewById(R.id.reputation_container);
        this.percentContainer = (LinearLayout) rootView.findViewById(R.id.reputation_percent);
        this.typeView = rootView.findViewById(R.id.movie_score_type);
        this.scoreView = (TextView) rootView.findViewById(R.id.score);
        // The font is loaded from the Wish_Score.TTF asset again on each construction.
        this.scoreView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Wish_Score.TTF"));
        this.ratingBar = (RatingBar) rootView.findViewById(R.id.rating_bar);
        this.commentCountView = (TextView) rootView.findViewById(R.id.comment_count);

        // Both click targets route to onClick, which chooses a hook by view id.
        rootView.findViewById(R.id.ll_reputation).setOnClickListener(this);
        rootView.findViewById(R.id.movie_comment_container).setOnClickListener(this);
    }

    public void setData(D data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "621369c1f8af89d2aa936141c404be30", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "621369c1f8af89d2aa936141c404be30", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Old rows are removed first so repeated setData calls do not stack them.
        reputationContainer.removeAllViews();
        percentContainer.removeAllViews();
        List<ReputationItemModel> reputationItemModels = getReputationItems(data);
        // The block is hidden unless there are exactly three items and a non-zero score; for
        // example, two items, or three items with score 0.0, hide it. This method only ever hides
        // the block and never makes it visible.
        if (CollectionUtils.isEmpty(reputationItemModels) || reputationItemModels.size() != 3 || getScore(data) == 0.0d) {
            setVisibility(GONE);
        } else {
            for (int i = 0, n = reputationItemModels.size(); i < n; i++) {
                ReputationItemView reputationView = new ReputationItemView(getContext());
                reputationView.setData(reputationItemModels.get(i));
                reputationContainer.addView(reputationView);
                // Each percentage gets its own inflated TextView, added in the same order as the
                // item views so the two containers line up by index.
                TextView percentView = (TextView) inflate(getContext(), R.layout.textview_movie_reputation_percent, null);
                percentView.setText(appendPercent(reputationItemModels.get(i).proportion));
                percentContainer.addView(percentView);
            }
        }
    }

    private String appendPercent(String percent) {
        if (PatchProxy.isSupport(new Object[]{percent}, this, patchRedirect, false, "cc981f0946d40032b785c87c17d07278", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{percent}, this, patchRedirect, false, "cc981f0946d40032b785c87c17d07278", new Class[]{String.class}, String.class);
        }
        // Adds a percent sign only when the text parses as a float. For example, "85.5" becomes
        // "85.5%", while "--" is returned unchanged.
        try {
            Float.parseFloat(percent);
            return percent + "%";
        } catch (NumberFormatException e) {
            return percent;
        }
    }

    /**
     * 获取影片口碑数据
     */
    public abstract List<ReputationItemModel> getReputationItems(D data);

    /**
     * A score of exactly 0.0 makes setData hide the block.
     */
    public abstract double getScore(D data);

    public abstract void onReputationClick();

    public abstract void onCommentClick();

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "e4a45e264d7a48db72d349e245c99c84", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "e4a45e264d7a48db72d349e245c99c84", new Class[]{View.class}, Void.TYPE);
            return;
        }
        int id = v.getId();
        // Dispatches by id; any other view id does nothing.
        if (id == R.id.ll_reputation) {
            onReputationClick();
        } else if (id == R.id.movie_comment_container) {
            onCommentClick();
        }
    }

    public static ChangeQuickRedirect patchRedirect;
}
