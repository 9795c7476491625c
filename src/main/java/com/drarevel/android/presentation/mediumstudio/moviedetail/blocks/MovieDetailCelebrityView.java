/*
 * Shows a horizontal list with a title for a movie's directors and actors, built on
 * HorizonTitleView with MovieActors data. The constructor sets a fixed title on the tv_title view.
 * createAdapter wraps the data in a CelebrityAdapter and keeps it in a field. bindData decides
 * visibility: the whole view is hidden when both lists are empty, and shown with a right button
 * label otherwise.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.blocks;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieActors;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.moviedetail.HorizonTitleView;
import com.drarevel.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDetailCelebrityView extends HorizonTitleView<MovieActors> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The adapter from the latest createAdapter call; each call replaces it.
     */
    private CelebrityAdapter celebrityAdapter;

    /**
     * Forwards with no attributes, and the two-argument constructor then passes defStyleAttr 0.
     */
    public MovieDetailCelebrityView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "88b9574c96458a40a4126e299e83a2ed", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "88b9574c96458a40a4126e299e83a2ed", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieDetailCelebrityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "e65652eff79a780319e0f1deacddbb1d", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "e65652eff79a780319e0f1deacddbb1d", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    /**
     * tv_title must exist once the super constructor returns, or findViewById yields null and
     * setText throws; when the redirect branch runs instead, the title is not set here.
     */
    public MovieDetailCelebrityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "917008a712862b0accb66ea1bc93e6e1", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "917008a712862b0accb66ea1bc93e6e1", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            TextView titleView = (TextView) findViewById(R.id.tv_title);
            titleView.setText("演职人员");
        }
    }

    /**
     * Builds the adapter from the whole MovieActors value and this view's context.
     */
    @Override
    public RecyclerView.Adapter createAdapter(MovieActors data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "ad414cfd14c6d03787083050e4649ad6", 4611686018427387904L, new Class[]{MovieActors.class}, RecyclerView.Adapter.class)) {
            return (RecyclerView.Adapter) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "ad414cfd14c6d03787083050e4649ad6", new Class[]{MovieActors.class}, RecyclerView.Adapter.class);
        }
        celebrityAdapter = new CelebrityAdapter(data, getContext());
        return celebrityAdapter;
    }

    @Override
    public void bindData(MovieActors data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "3dc367d50113a1007efc5acc8bf20749", 4611686018427387904L, new Class[]{MovieActors.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "3dc367d50113a1007efc5acc8bf20749", new Class[]{MovieActors.class}, Void.TYPE);
            return;
        }
        if (CollectionUtils.isEmpty(data.directors) && CollectionUtils.isEmpty(data.actors)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            setRightButtonText("全部");
        }
    }
}
