/*
 * Binds movies into the horizontal strip of upcoming releases. Each cell shows a sized cover with
 * format tags, a score line and a wish toggle, followed by the movie name and a formatted release
 * date. Tapping the wish icon sends a flag request through MovieStateUseCase, and tapping the cell
 * opens the movie detail screen built by MediumRouter. The static helpers choose tag drawables
 * from the movie type string and turn a dash-separated date into display text. getFormatDrawables
 * indexes into the drawable order set up in the constructor.
 */
package com.drarevel.android.presentation.mediumstudio.moviereleaselist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.ItemViewHolder;
import com.drarevel.android.component.MovieCoverView;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.WishSyncData;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.interactors.mediumstudio.moviedetail.MovieStateUseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.utils.SilentSubscriber;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.dataimpl.MovieDetailRepositoryFactory;
import com.drarevel.android.presentation.mediumstudio.moviedetail.ScoreSpanFormatter;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UpcomingMovieAdapter extends HeaderFooterAdapter<Movie> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int[] imageSizes;
    /**
     * Tag drawables in a fixed order that getFormatDrawables reads by index: 0 is movie_main_3d, 1
     * is movie_main_3d_imax, 2 is movie_main_2d_imax.
     */
    private Drawable[] formatDrawables;
    public UpcomingMovieAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1176b1c71b1b7d6f4f7d7afb5b31d0b9", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1176b1c71b1b7d6f4f7d7afb5b31d0b9", new Class[]{Context.class}, Void.TYPE);
        } else {
            // Requested cover size as width then height. It is passed to
            // ImageQualityUtils.buildSizedUrl for every item.
            imageSizes = new int[]{107, 149};
            formatDrawables = new Drawable[]{context.getResources().getDrawable(R.drawable.movie_main_3d),
                    context.getResources().getDrawable(R.drawable.movie_main_3d_imax),
                    context.getResources().getDrawable(R.drawable.movie_main_2d_imax)};
        }
    }

    @Override
    public View createNormalView(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "539b62be737671c08d4ff30af0b04522", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "539b62be737671c08d4ff30af0b04522", new Class[]{ViewGroup.class, Integer.TYPE}, View.class);
        } else {
            // Every movie uses the same layout, so viewType is ignored.
            return inflater.inflate(R.layout.movie_upcomming_movie_list, parent, false);
        }
    }

    @Override
    public void bindNormalView(ItemViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "230dc3899a0522c7aa7620fb391053c1", 4611686018427387904L, new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "230dc3899a0522c7aa7620fb391053c1", new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        final Movie movie = getItem(position);
        MovieCoverView cover = (MovieCoverView) holder.findView(R.id.movieitem1);

        // The cover URL is sized with imageSizes. The tags come from the movie's type string and
        // are null when that string is empty. The text line is formatted from the global-release
        // value, score and wish count.
        MovieCoverView.CoverData coverData = new MovieCoverView.CoverData().setImageUrl(ImageQualityUtils.buildSizedUrl(movie.getImg(), imageSizes))
                .setIcon(context.getResources().getDrawable(R.drawable.movie_main_wish))
                .setTags(getFormatDrawables(formatDrawables, movie))
                .setText(ScoreSpanFormatter.formatScore(new ScoreSpanFormatter.ScoreInfo(movie.getGlobalReleased(), movie.getScore(), movie.getWishNum()), context.getApplicationContext()));

        // A locally synced wish record for this movie id takes precedence. Only without one does
        // the movie's own wishst flag decide, with 1 meaning selected.
        WishSyncData syncData = SyncManager.getInstance(context).load(WishSyncData.class, movie.getId() + "");
        coverData.setSelected(syncData != null ? syncData.isWish : (movie.getWishst() == 1 ? true : false));

        // A new listener is set on every bind, replacing the one left by whatever movie the reused
        // view showed before.
        cover.getRightTopImageView().setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "3bc82223601fdf0ab462d53b6c689d78", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "3bc82223601fdf0ab462d53b6c689d78", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                MovieDetailRepository.MovieFlagRequest movieFlagRequest = new MovieDetailRepository.MovieFlagRequest();
                movieFlagRequest.movieId = movie.getId();
                // The request asks for the opposite of the icon's current selected state. Its
                // result goes to SilentSubscriber.instance, and nothing in this listener changes
                // the icon.
                movieFlagRequest.enabled = !v.isSelected();
                new MovieStateUseCase(DefaultSchedulerProvider.INSTANCE
                        , MovieDetailRepositoryFactory.create(v.getContext()))
                        .execute(new UseCaseRequest<>(movieFlagRequest)).subscribe(SilentSubscriber.instance);

            }
        });


        cover.bind(coverData);

        // Falls back to the English name when the main name is empty.
        String movieName = movie.getNm();
        if (TextUtils.isEmpty(movieName)) {
            movieName = movie.getEnm();
        }
        holder.setText(R.id.movie_name, movieName);
        // A fuzzy release time, when present, is preferred over the exact release time; both go
        // through formatReleaseDate.
        if (TextUtils.isEmpty(movie.getFuzzyTime())) {
            holder.setText(R.id.tv_date, formatReleaseDate(movie.getReleaseTime()));
        } else {
            holder.setText(R.id.tv_date, formatReleaseDate(movie.getFuzzyTime()));
        }

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "7fd9f9cc9469971267c4a94365547cd0", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "7fd9f9cc9469971267c4a94365547cd0", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Only the id and the main name are passed, so the detail title uses the main name
                // even where the list showed the English fallback.
                MediumRouter.MovieDetailParams movieDetailParams = new MediumRouter.MovieDetailParams();
                movieDetailParams.movieId = movie.getId();
                movieDetailParams.title = movie.getNm();

                // The router is looked up on each click through ServiceProviderLoader, and the
                // intent it builds is started with the clicked view's context.
                MediumRouter mediumRouter = ServiceProviderLoader.getProvider(v.getContext(), MediumRouter.class);
                Intent intent = mediumRouter.movieDetail(movieDetailParams);
                ActivityStarter.startActivity(v.getContext(),intent);

            }
        });
    }

    /**
     * Maps the movie type string to at most two tag drawables. IMAX 3D gives entry 1 alone. A
     * string holding both IMAX 2D and 3D, such as 3D/IMAX 2D, gives entries 0 and 2. IMAX 2D alone
     * gives 2, 3D alone gives 0, and anything else gives an empty list. An empty or null type
     * returns null rather than an empty list.
     */
    public static List<Drawable> getFormatDrawables(Drawable[] formatDrawables, Movie movie) {
        if (PatchProxy.isSupport(new Object[]{formatDrawables, movie}, null, changeQuickRedirect, true, "ac02f5ca172d7272ebdf2213558f2891", 4611686018427387904L, new Class[]{Drawable[].class, Movie.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{formatDrawables, movie}, null, changeQuickRedirect, true, "ac02f5ca172d7272ebdf2213558f2891", new Class[]{Drawable[].class, Movie.class}, List.class);
        }
        List<Drawable> result = new ArrayList(2);
        String format = movie.getMovieType();
        if (TextUtils.isEmpty(format)) {
            return null;
        }
        // Checked first because IMAX 3D also contains 3D and would otherwise match the 3D
        // branches.
        if (format.contains("IMAX 3D")) {
            result.add(formatDrawables[1]);
        } else if (!format.contains("IMAX 2D") || !format.contains("3D")) {
            if (format.contains("IMAX 2D")) {
                result.add(formatDrawables[2]);
            } else if (format.contains("3D")) {
                result.add(formatDrawables[0]);
            }
        } else {
            result.add(formatDrawables[0]);
            result.add(formatDrawables[2]);
        }
        return result;
    }

    /**
     * Three dash-separated parts give year, month and day. Two parts give year and month, with the
     * day shown as pending. One part gives the year alone as pending. A non-numeric part makes
     * Integer.parseInt throw, and an empty or null input returns an empty string.
     */
    public static String formatReleaseDate(String releaseDate) {
        if (PatchProxy.isSupport(new Object[]{releaseDate}, null, changeQuickRedirect, true, "8f720d445ab4c89cd88f7d15b8198d4e", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{releaseDate}, null, changeQuickRedirect, true, "8f720d445ab4c89cd88f7d15b8198d4e", new Class[]{String.class}, String.class);
        } else if (TextUtils.isEmpty(releaseDate)) {
            return "";
        } else {
            Calendar instance = Calendar.getInstance();
            // clear resets every field, so an unset day or month defaults to the first rather than
            // to the current time's values.
            instance.clear();
            String[] dateArray = releaseDate.split("-");
            if (dateArray.length == 3) {
                // Calendar months are zero-based, so month 7 in the string becomes 6 here. In the
                // current year, day 15 of that month prints as 7月15日; otherwise the two-digit year
                // is prepended.
                instance.set(Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]) - 1, Integer.parseInt(dateArray[2]));
                if (isCurrentYear(dateArray[0])) {
                    return new SimpleDateFormat("M月d日").format(instance.getTime());
                }
                return new SimpleDateFormat("yy年M月d日").format(instance.getTime());
            }
            // Field 1 is Calendar.YEAR and field 2 below is Calendar.MONTH. More than three parts
            // also lands here and keeps only the year.
            instance.set(1, Integer.parseInt(dateArray[0]));
            if (dateArray.length == 2) {
                instance.set(2, Integer.parseInt(dateArray[1]) - 1);
                if (isCurrentYear(dateArray[0])) {
                    return new SimpleDateFormat("M月待定").format(instance.getTime());
                }
                return new SimpleDateFormat("yy年M月待定").format(instance.getTime());
            }
            // Year-only output always carries the two-digit year, even in the current year.
            return new SimpleDateFormat("yy年待定").format(instance.getTime());

        }
    }

    /**
     * Exact string comparison with the current calendar year, so a two-digit year, leading zeros
     * or surrounding spaces never match.
     */
    public static boolean isCurrentYear(String year) {
        if (PatchProxy.isSupport(new Object[]{year}, null, changeQuickRedirect, true, "f8687e6d1c9055ef9c4d1a49aeaa52c8", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{year}, null, changeQuickRedirect, true, "f8687e6d1c9055ef9c4d1a49aeaa52c8", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else if (TextUtils.isEmpty(year)) {
            return false;
        } else {
            Calendar instance = Calendar.getInstance();
            instance.setTime(new Date());
            if (year.equals(String.valueOf(instance.get(1)))) {
                return true;
            }
            return false;
        }
    }
}
