/*
 * Shows a vertical list of movie tips, collapsed at first to the first tip and a gray divider;
 * when there are several tips, a down arrow lets a tap on that first row expand the block to every
 * tip. setData drives the rendering, and createTipView builds one row per TipItem and tags the row
 * with that item. The shared tipClickListener reads the tag and opens the tip's jump URL as a web
 * page through a MediumRouter that is loaded on first use. The single dividerView is inflated once
 * and added again after each removeAllViews, so it sits below the tip rows. Every method first
 * asks PatchProxy whether a replacement is installed and, if so, dispatches to it instead of
 * running its own body.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.blocks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieTips;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.TipItem;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MovieDetailEggsView extends LinearLayout {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared by every tip row: tapping a row whose tag is a TipItem opens that item's tipJumpURL.
     * In the collapsed view with more than one tip, setData overrides it on the first row with the
     * expand listener.
     */
    private View.OnClickListener tipClickListener;
    /**
     * Tips from the last setData call, kept so the expand tap can rebuild all rows; null when the
     * data had none.
     */
    private List<TipItem> tipItems;
    /**
     * One divider instance reused across rebuilds; it can be added again only because
     * removeAllViews detaches it first.
     */
    private View dividerView;
    /**
     * Resolved from ServiceProviderLoader on the first tip tap and cached for later taps.
     */
    private MediumRouter router;

    public MovieDetailEggsView(Context context) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "b8ed5934eddec47913ae0817250357ae", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "b8ed5934eddec47913ae0817250357ae", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieDetailEggsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "2b0f4fc5aeab34e16497d344dd7b6f7c", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "2b0f4fc5aeab34e16497d344dd7b6f7c", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public MovieDetailEggsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, patchRedirect, false, "0d6dc8bd975c071f0121418a5fa04dcc", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, patchRedirect, false, "0d6dc8bd975c071f0121418a5fa04dcc", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.tipClickListener = new View.OnClickListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "aa6e9a6628d6f23aaa962fb05456d079", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "aa6e9a6628d6f23aaa962fb05456d079", new Class[]{View.class}, Void.TYPE);
                } else if (v.getTag() != null && (v.getTag() instanceof TipItem)) {
                    TipItem tipItem = (TipItem) v.getTag();
                    if (MovieDetailEggsView.this.router == null) {
                        MovieDetailEggsView.this.router = (MediumRouter) ServiceProviderLoader.getProvider(v.getContext(), MediumRouter.class);
                    }
                    // The tip's URL goes into WebParams; router.web builds what ActivityStarter
                    // launches from the tapped view's context.
                    MediumRouter.WebParams params = new MediumRouter.WebParams();
                    params.url = tipItem.tipJumpURL;
                    ActivityStarter.startActivity(v.getContext(), MovieDetailEggsView.this.router.web(params));
                }
            }
        };
        setupViews();
    }

    private void setupViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1bb83f78f255aa7a0f5ad451373dc559", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1bb83f78f255aa7a0f5ad451373dc559", new Class[0], Void.TYPE);
            return;
        }
        // 1 is LinearLayout.VERTICAL, so tip rows and the divider stack top to bottom.
        setOrientation(1);
        // Inflated with attachToRoot false so it can be added later below the rows instead of now.
        this.dividerView = LayoutInflater.from(getContext()).inflate(R.layout.line_gray_divider, this, false);
    }

    public void setData(MovieTips data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "f266e1e8973274d680a71dd68b847aa3", 4611686018427387904L, new Class[]{MovieTips.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "f266e1e8973274d680a71dd68b847aa3", new Class[]{MovieTips.class}, Void.TYPE);
            return;
        }
        // A null MovieTips and a null tips list both end up as null here.
        this.tipItems = data == null ? null : data.tips;
        // The collapsed view needs the first item, so the block is hidden (8 is GONE) when the
        // list is empty or its first entry is null.
        if (CollectionUtils.isEmpty(this.tipItems) || this.tipItems.get(0) == null) {
            setVisibility(8);
            return;
        }
        // Clears rows from an earlier call and detaches dividerView so it can be added again
        // below.
        removeAllViews();
        View tipView = createTipView(this.tipItems.get(0));
        // With 2 or more tips the first row shows the down arrow and its listener is swapped for
        // the expand one; with exactly one tip the row keeps tipClickListener and opens its URL.
        if (this.tipItems.size() > 1) {
            ((ImageView) tipView.findViewById(R.id.egg_irrow)).setImageResource(R.drawable.arrow_gray_down);
            tipView.findViewById(R.id.egg_irrow).setVisibility(0);
            tipView.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "d4cadb08e8f5573b8cde279f429071bb", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "d4cadb08e8f5573b8cde279f429071bb", new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // Rebuilds from scratch: for 3 tips this gives rows 0, 1 and 2, with separator
                    // lines under rows 0 and 1, then the divider; these rows open their URLs on
                    // tap.
                    MovieDetailEggsView.this.removeAllViews();
                    MovieDetailEggsView.this.addTipViews();
                }
            });
        }
        // Collapsed layout: one tip row followed by the divider, then the block is made visible (0
        // is VISIBLE).
        addView(tipView);
        addView(this.dividerView);
        setVisibility(0);
    }

    private void addTipViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "64ba60f98f0325890062ab2f1f2dc781", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "64ba60f98f0325890062ab2f1f2dc781", new Class[0], Void.TYPE);
        } else if (!CollectionUtils.isEmpty(this.tipItems)) {
            int lastIndex = this.tipItems.size() - 1;
            for (int i = 0; i <= lastIndex; i++) {
                View tipView = createTipView(this.tipItems.get(i));
                // Only rows before the last show the one-pixel separator; the last row is followed
                // by the divider instead.
                if (i < lastIndex) {
                    tipView.findViewById(R.id.one_px_line).setVisibility(0);
                }
                addView(tipView);
            }
            addView(this.dividerView);
        }
    }

    private View createTipView(TipItem data) {
        int resid;
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "9b52123d7c0363a1a543eb8ef5a75aff", 4611686018427387904L, new Class[]{TipItem.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "9b52123d7c0363a1a543eb8ef5a75aff", new Class[]{TipItem.class}, View.class);
        }
        // Inflated without attaching, so the caller decides where the row goes.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.movie_eggs_view_layout, this, false);
        // The separator starts hidden; addTipViews turns it back on for all but the last row.
        itemView.findViewById(R.id.one_px_line).setVisibility(8);
        // iconType values 1 to 4 each pick a drawable; any other value leaves resid at 0.
        switch (data.iconType) {
            case 1:
                resid = R.drawable.parent_direct_egg_icon;
                break;
            case 2:
                resid = R.drawable.tech_egg_icon;
                break;
            case 3:
                resid = R.drawable.story_background_egg_icon;
                break;
            case 4:
                resid = R.drawable.egg_egg_icon;
                break;
            default:
                resid = 0;
                break;
        }
        // 0 means no mapping, so the icon keeps whatever the layout gives it.
        if (resid != 0) {
            ((ImageView) itemView.findViewById(R.id.egg_icon)).setImageResource(resid);
        }
        ((TextView) itemView.findViewById(R.id.egg_content)).setText(data.content);
        // The tag carries the TipItem to tipClickListener, which checks its type before use.
        itemView.setTag(data);
        itemView.setOnClickListener(this.tipClickListener);
        return itemView;
    }
}
