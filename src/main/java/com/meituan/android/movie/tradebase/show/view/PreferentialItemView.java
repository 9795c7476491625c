/*
 * Row view that shows one PreInfo: a tag, a title, a type icon and an optional action button that
 * opens a web page. The constructor inflates the row layout into itself, looks up the child views
 * and binds the given PreInfo at once, so the lookups must come before bind. bind can be called
 * again to reuse the row, and it hides the row when the PreInfo is null. A tap on the button goes
 * through PreferentialItemClickListener to onButtonClick.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.model.PreInfo;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PreferentialItemView extends LinearLayout {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * In bind, titleView receives info.getTag() and contentView receives info.getTitle().
     */
    private TextView titleView, contentView;

    private ImageView iconView;

    private TextView actionButton;

    public PreferentialItemView(Context context, PreInfo info) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, info}, this, quickRedirect, false, "200b019d65b12c1f621d512286179a0c", 6917529027641081856L, new Class[]{Context.class, PreInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, info}, this, quickRedirect, false, "200b019d65b12c1f621d512286179a0c", new Class[]{Context.class, PreInfo.class}, void.class);
            return;
        }
        // Inflated with this as the parent, so the row layout's views become children of this
        // LinearLayout and the lookups below can find them.
        inflate(getContext(), R.layout.movie_pre_info_list_item, this);
        titleView = (TextView) super.findViewById(R.id.movie_preferential_title);
        contentView = (TextView) super.findViewById(R.id.movie_preferential_content);
        iconView = (ImageView) super.findViewById(R.id.movie_preferential_icon);
        actionButton = (TextView) findViewById(R.id.btn);
        bind(info);
    }

    public void bind(PreInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, quickRedirect, false, "1ac2ab89313257880f6d0fc7a580a5b6", 4611686018427387904L, new Class[]{PreInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, quickRedirect, false, "1ac2ab89313257880f6d0fc7a580a5b6", new Class[]{PreInfo.class}, void.class);
            return;
        }
        // A null PreInfo hides the whole row and leaves the children as the previous bind set
        // them.
        if (info == null) {
            setVisibility(GONE);
            return;
        }
        ViewUtils.setTextOrGone(titleView, info.getTag());
        ViewUtils.setTextOrGone(contentView, info.getTitle());
        iconView.setImageResource(info.getTypeIconResId());
        // The button is filled in only when hasBtn is set and the name is non-empty. Otherwise it
        // is hidden and any listener from an earlier bind is removed.
        if (info.hasBtn && !TextUtils.isEmpty(info.btnName)) {
            ViewUtils.setTextOrGone(actionButton, info.btnName);
            actionButton.setOnClickListener(PreferentialItemClickListener.create(this, info));
        } else {
            actionButton.setVisibility(GONE);
            actionButton.setOnClickListener(null);
        }
        // Restores visibility in case an earlier bind with null had hidden the row.
        setVisibility(VISIBLE);
    }

    /**
     * On the path through bind, info has already been checked non-null before the listener that
     * holds it is created.
     */
    public static void onButtonClick(PreferentialItemView itemView, PreInfo info, View v) {
        if (PatchProxy.isSupport(new Object[]{itemView, info, v}, null, quickRedirect, true, "dab8dc32c2f8acef7a6d26dea537a518", 4611686018427387904L, new Class[]{PreferentialItemView.class, PreInfo.class, View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{itemView, info, v}, null, quickRedirect, true, "dab8dc32c2f8acef7a6d26dea537a518", new Class[]{PreferentialItemView.class, PreInfo.class, View.class}, void.class);
            return;
        }
        // A null or empty btnUrl makes the tap do nothing; otherwise the page intent is started
        // from the row's context.
        if (!TextUtils.isEmpty(info.btnUrl)) {
            Intent it = MovieRouter.webPageIntent(info.btnUrl);
            itemView.getContext().startActivity(it);
        }
    }
}
