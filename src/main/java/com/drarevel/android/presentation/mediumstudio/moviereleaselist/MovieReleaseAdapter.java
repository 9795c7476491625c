/*
 * Binds movie rows for a release list, where each row pairs a MovieItemView with a container of
 * headline entries. For every position, bindNormalView configures the row's MovieItemView with
 * this adapter's status checker and the shared static score binder, then fills the headline
 * container through bindHeadLines. Headlines of type "guide" are shown by the score binder inside
 * the score TextView, while every other headline becomes a tappable row in the container. Both
 * open the headline URL with an ACTION_VIEW intent when it is non-empty. Every method and callback
 * first asks PatchProxy whether a replacement is registered and, if so, dispatches to it instead
 * of running its own body.
 */
package com.drarevel.android.presentation.mediumstudio.moviereleaselist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.model.MovieHeadLine;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.ItemViewHolder;
import com.drarevel.android.component.MovieItemView;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.utils.CollectionUtils;
import com.drarevel.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieReleaseAdapter extends HeaderFooterAdapter<Movie> {

    /**
     * PatchProxy checks this field to decide whether a method of this class is routed to a
     * replacement.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Static, so the one binder created in the static initializer is shared by every adapter and
     * every row. It holds no per-row state, because each bind call receives the TextView and the
     * Movie.
     */
    public static MovieItemView.ScoreBinder headLineTextBinder;
    /**
     * Created in the constructor and handed to each row's MovieItemView in bindNormalView.
     */
    public MovieItemView.MovieStatusChecker movieStatusFilter;

    public MovieReleaseAdapter(Context context) {
        super(context);

        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "7130cfc1e9043bc28568d29f61ddb096", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "7130cfc1e9043bc28568d29f61ddb096", new Class[]{Context.class}, Void.TYPE);
        } else {
            // Only the two sale-state tests are overridden; any other behaviour comes from
            // DefaultMovieStatusChecker.
            this.movieStatusFilter = new MovieItemView.DefaultMovieStatusChecker(context) {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean isOnSale(Movie movie) {
                    if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "fb9f0525df6c27052a7dd97cd1580ca6", 4611686018427387904L, new Class[]{Movie.class}, Boolean.TYPE)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "fb9f0525df6c27052a7dd97cd1580ca6", new Class[]{Movie.class}, Boolean.TYPE)).booleanValue();
                    }
                    // A movie counts as on sale when showst is 3, or when showst is 4 and showNum
                    // is positive. For example, showst 4 with showNum 2 gives true, and showst 4
                    // with showNum 0 gives false.
                    return movie.getShowst() == 3 || (movie.getShowst() == 4 && movie.getShowNum() > 0);
                }

                @Override
                public boolean isPresell(Movie movie) {
                    if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "d71ef8bbdd32e71415509c3c6beafd7f", 4611686018427387904L, new Class[]{Movie.class}, Boolean.TYPE)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "d71ef8bbdd32e71415509c3c6beafd7f", new Class[]{Movie.class}, Boolean.TYPE)).booleanValue();
                    }
                    // Mirrors the showst-4 branch of isOnSale, so a showst-4 movie is exactly one
                    // of on sale or presell. Any other showst value is never presell.
                    return movie.getShowst() == 4 && movie.getShowNum() <= 0;
                }

            };
        }
    }

    @Override
    public View createNormalView(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, redirect, false, "d834b9adb6cf03ff1b1376c795c5b413", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, redirect, false, "d834b9adb6cf03ff1b1376c795c5b413", new Class[]{ViewGroup.class, Integer.TYPE}, View.class);
        }

        // attachToRoot is false so the RecyclerView attaches the row itself. The layout must
        // contain movie_cell and ll_movie_headline_container, which bindNormalView looks up by id.
        return inflater.inflate(R.layout.movie_list_item_with_headline_new, parent, false);
    }

    @Override
    public void bindNormalView(ItemViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, redirect, false, "1bfa96e1e290c44df0ec715320ef8afc", 4611686018427387904L, new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, redirect, false, "1bfa96e1e290c44df0ec715320ef8afc", new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }

        // The setters run before bind, so the MovieItemView binds with this adapter's checker and
        // the shared binder in place.
        Movie movie = getItem(position);
        ((MovieItemView) holder.findView(R.id.movie_cell))
                .setShowFlag(true)
                .setStatusChecker(movieStatusFilter)
                .setScoreBinder(headLineTextBinder)
                .bind(new MovieItemView.MoviePosition(movie, position));

        // Rebuilt on every bind because the container is recycled together with the row.
        bindHeadLines(movie, (LinearLayout) holder.findView(R.id.ll_movie_headline_container));
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "a46f2ec9ec9ae441f7aa203163bc7fae", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "a46f2ec9ec9ae441f7aa203163bc7fae", new Class[0], Void.TYPE);
        } else {
            headLineTextBinder = new MovieItemView.ScoreBinder() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void bind(TextView textView, Movie movie) {
                    if (PatchProxy.isSupport(new Object[]{textView, movie}, this, changeQuickRedirect, false, "6261abe5d7ec2bfdc85e94fc3afbe47f", 4611686018427387904L, new Class[]{TextView.class, Movie.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{textView, movie}, this, changeQuickRedirect, false, "6261abe5d7ec2bfdc85e94fc3afbe47f", new Class[]{TextView.class, Movie.class}, Void.TYPE);
                        return;
                    }
                    // Picks the first headline whose type is "guide"; later guide entries are
                    // ignored here, and bindHeadLines skips all of them, so none of them becomes a
                    // row.
                    MovieHeadLine headLine = null;
                    if (!CollectionUtils.isEmpty(movie.getHeadLinesVO())) {
                        for (int i = 0; i < movie.getHeadLinesVO().size(); i++) {
                            MovieHeadLine tmpHeadLine = (MovieHeadLine) movie.getHeadLinesVO().get(i);
                            if ("guide".equals(tmpHeadLine.getType())) {
                                headLine = tmpHeadLine;
                                break;
                            }
                        }
                    }

                    // Every property the guide branch sets is reset here. The TextView is
                    // recycled, so it could otherwise keep an earlier movie's arrow, colour or
                    // click handler.
                    if (headLine == null) {
                        textView.setText(movie.getShowInfo());
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        textView.setTextColor(0xFF666666);
                        textView.setOnClickListener(null);
                        textView.setClickable(false);
                    } else {
                        textView.setText(headLine.getTitle());
                        textView.setTextColor(0xFFDD4038);
                        // dp2px converts 6 dp to pixels for the screen density, spacing the title
                        // from the right-hand arrow.
                        textView.setCompoundDrawablePadding(DensityUtils.dp2px(6.0F));
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.movie_arrow_right_red, 0);
                        textView.setClickable(true);
                        // The copy is needed because headLine is reassigned above, so the
                        // anonymous listener cannot capture it directly.
                        final MovieHeadLine finalHeadLine = headLine;
                        textView.setOnClickListener(new View.OnClickListener() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View view) {
                                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "a66f95aa37c1cbeff73474c85eca9a60", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "a66f95aa37c1cbeff73474c85eca9a60", new Class[]{View.class}, Void.TYPE);
                                } else if (!TextUtils.isEmpty(finalHeadLine.getUrl())) {
                                    // Reached only for a non-empty URL, which is parsed as-is into
                                    // the intent's data.
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(finalHeadLine.getUrl()));
                                    ActivityStarter.startActivity(view.getContext(), intent);
                                }
                            }
                        });
                    }
                }
            };
        }

    }

    /**
     * Shows the container only when the movie has headlines. The container is cleared first; then
     * each non-guide headline adds an item showing its type as the tag and its title, followed by
     * one divider view.
     */
    public static void bindHeadLines(Movie movie, LinearLayout headLinesHost) {
        if (PatchProxy.isSupport(new Object[]{movie, headLinesHost}, null, redirect, true, "fc77fe749e6b996e81280c8fe8e283a9", 4611686018427387904L, new Class[]{Movie.class, LinearLayout.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie, headLinesHost}, null, redirect, true, "fc77fe749e6b996e81280c8fe8e283a9", new Class[]{Movie.class, LinearLayout.class}, Void.TYPE);
            return;
        }

        if (!CollectionUtils.isEmpty(movie.getHeadLinesVO())) {
            LayoutInflater inflater = LayoutInflater.from(headLinesHost.getContext());
            headLinesHost.setVisibility(View.VISIBLE);
            // Clearing is required because the container is reused across binds; without it, rows
            // from earlier movies would pile up.
            headLinesHost.removeAllViews();
            for (int i = 0; i < movie.getHeadLinesVO().size(); i++) {
                final MovieHeadLine headLine = (MovieHeadLine) movie.getHeadLinesVO().get(i);
                // Guide headlines are left to headLineTextBinder. If every headline is a guide,
                // the container is made visible but stays empty.
                if (!"guide".equals(headLine.getType())) {
                    View headLineItem = inflater.inflate(R.layout.movie_headline_item, headLinesHost, false);
                    TextView tag = (TextView) headLineItem.findViewById(R.id.tv_headline_tag);
                    TextView title = (TextView) headLineItem.findViewById(R.id.tv_headline_title);
                    tag.setText(headLine.getType());
                    title.setText(headLine.getTitle());

                    headLineItem.setOnClickListener(new View.OnClickListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "0b03521b0eae39b9b31ed49270c93e51", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "0b03521b0eae39b9b31ed49270c93e51", new Class[]{View.class}, Void.TYPE);
                            } else if (!TextUtils.isEmpty(headLine.getUrl())) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(headLine.getUrl()));
                                ActivityStarter.startActivity(view.getContext(), intent);
                            }
                        }
                    });

                    headLinesHost.addView(headLineItem);
                    // The index is compared with the last index of the full list, guide entries
                    // included. For types [A, B], A gets movie_list_divider and B gets
                    // movie_headline_divider; for [A, guide], A gets movie_list_divider.
                    headLinesHost.addView(inflater.inflate(i == movie.getHeadLinesVO().size() - 1 ? R.layout.movie_headline_divider : R.layout.movie_list_divider, headLinesHost, false));
                }
            }
        } else {
            // Children are left in place while the container is hidden; the next non-empty bind
            // clears them.
            headLinesHost.setVisibility(View.GONE);
        }
    }
}
