/*
 * Hosts the movie detail page's cast row and stills row, both inflated from one layout into a
 * vertical white container. observeViewModel subscribes to a stream of MovieDetailInfo, and each
 * emission shows or hides the whole block. A non-null emission then goes to bindStills and
 * bindActors, which fill the two rows and attach right-button listeners. Those listeners log an
 * analytics event and open the full gallery or the full cast screen. Each row hides itself when
 * its own data is missing, independent of the other, and the returned Subscription is the caller's
 * handle for stopping updates.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.blocks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieActors;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.gallery.MYMovieGalleryTypesActivity;
import com.drarevel.android.presentation.mediumstudio.moviedetail.MovieGalleryInfo;
import com.drarevel.android.presentation.mediumstudio.moviedetail.MYMovieRelatedActorListActivity;
import com.drarevel.android.presentation.mediumstudio.moviedetail.viewmodel.MovieDetailInfoUseCase.MovieDetailInfo;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class MovieSencondBlock extends LinearLayout {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Both rows are looked up by id in the inflated layout; the casts in the constructor require
     * the layout to hold these exact view types.
     */
    private MovieDetailCelebrityView celebrityView;
    private MovieDetailStillView stillView;

    /**
     * Delegates to the two-argument constructor, which does all setup.
     */
    public MovieSencondBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "7b4894773e45d2d90e227130e9a54d55", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "7b4894773e45d2d90e227130e9a54d55", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieSencondBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "cd82e02558eaddab421017bc0e04a33b", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "cd82e02558eaddab421017bc0e04a33b", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Vertical orientation and a background of -1, which as ARGB 0xFFFFFFFF is opaque white.
        setOrientation(1);
        setBackgroundColor(-1);
        // Inflates straight into this view, so both rows exist by the time their ids are looked
        // up.
        inflate(context, R.layout.movie_detail_tips_celebrity_still_layout, this);
        this.celebrityView = (MovieDetailCelebrityView) findViewById(R.id.movie_detail_celebrity);
        this.stillView = (MovieDetailStillView) findViewById(R.id.movie_detail_still);
    }

    public Subscription observeViewModel(Observable<MovieDetailInfo> infoObservable) {
        // Unless patched, subscribes through ActionSubscribers.subscribeNext and returns the
        // Subscription, which the caller keeps in order to unsubscribe.
        return PatchProxy.isSupport(new Object[]{infoObservable}, this, patchRedirect, false, "f9b773929c9d2d600a344c7f8fb1a0c2", 4611686018427387904L, new Class[]{Observable.class}, Subscription.class) ? (Subscription) PatchProxy.accessDispatch(new Object[]{infoObservable}, this, patchRedirect, false, "f9b773929c9d2d600a344c7f8fb1a0c2", new Class[]{Observable.class}, Subscription.class) : infoObservable.subscribe(ActionSubscribers.subscribeNext(new Action1() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void call(Object obj) {
                // The Action1 is raw, so this cast assumes the stream emits only MovieDetailInfo
                // values.
                onViewModel((MovieDetailInfo) obj);
            }

            public void onViewModel(MovieDetailInfo summary) {
                if (PatchProxy.isSupport(new Object[]{summary}, this, patchRedirect, false, "36957fd6b6f666eee9e3615616cd106c", 4611686018427387904L, new Class[]{MovieDetailInfo.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{summary}, this, patchRedirect, false, "36957fd6b6f666eee9e3615616cd106c", new Class[]{MovieDetailInfo.class}, Void.TYPE);
                } else if (summary == null) {
                    // A null emission hides the whole block, both rows included.
                    MovieSencondBlock.this.setVisibility(8);
                } else {
                    MovieSencondBlock.this.setVisibility(0);
                    Movie movie = summary.movie;
                    // Stills are bound before actors, but the two calls share no state, so each
                    // row's visibility depends only on its own data.
                    MovieSencondBlock.this.bindStills(summary);
                    MovieSencondBlock.this.bindActors(movie, summary.actors);
                }
            }
        }));
    }

    private void bindStills(MovieDetailInfo detailInfo) {
        if (PatchProxy.isSupport(new Object[]{detailInfo}, this, patchRedirect, false, "e4f82a8f85cb32725ff76fe0ed0b783d", 4611686018427387904L, new Class[]{MovieDetailInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{detailInfo}, this, patchRedirect, false, "e4f82a8f85cb32725ff76fe0ed0b783d", new Class[]{MovieDetailInfo.class}, Void.TYPE);
        } else if (detailInfo.movie == null) {
            // Without a movie there is nothing for the stills row to show.
            this.stillView.setVisibility(8);
        } else {
            Movie movie = detailInfo.movie;
            // The row is shown when there is at least one photo or a positive video count; for
            // example, no photos but 2 videos still shows it.
            if (CollectionUtils.isEmpty(movie.getPhotos()) && movie.getVideoNum() <= 0) {
                this.stillView.setVisibility(8);
                return;
            }
            // The click listener below captures gallery and movie, so a tap uses the values from
            // this binding.
            final MovieGalleryInfo gallery = new MovieGalleryInfo(movie.getVideoNum(), movie.getVideoImg(), movie.getPhotos(), movie.getPicNum(), movie.getId(), movie.getNm(), detailInfo.photos);
            this.stillView.call(gallery);
            this.stillView.setVisibility(0);
            this.stillView.setOnRightButtonClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "fb707c25da7dd6858f7bf30e036c99c7", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "fb707c25da7dd6858f7bf30e036c99c7", new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    Map<String, Object> lab = new HashMap<>();
                    // The analytics event carries only the movie id, under the key movieId.
                    lab.put("movieId", movie.getId());
                    ((IAnalyseClient) ServiceProviderLoader.getProvider(MovieSencondBlock.this.getContext(), IAnalyseClient.class)).logMge("b_078ke8et", lab);
                    Intent intent = new Intent(v.getContext(), MYMovieGalleryTypesActivity.class);
                    Bundle bundle = new Bundle();
                    // The gallery screen receives the gallery's timestamp under "id" and its label
                    // under "name".
                    bundle.putLong("id", gallery.timestamp);
                    bundle.putString("name", gallery.label);
                    intent.putExtras(bundle);
                    v.getContext().startActivity(intent);
                }
            });
        }
    }

    private void bindActors(final Movie movie, MovieActors actors) {
        if (PatchProxy.isSupport(new Object[]{movie, actors}, this, patchRedirect, false, "5261cd27adffbea4bd8920479f8f7773", 4611686018427387904L, new Class[]{Movie.class, MovieActors.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie, actors}, this, patchRedirect, false, "5261cd27adffbea4bd8920479f8f7773", new Class[]{Movie.class, MovieActors.class}, Void.TYPE);
        } else if (actors == null) {
            // Without actor data the cast row is hidden; the stills row is unaffected.
            this.celebrityView.setVisibility(8);
        } else {
            this.celebrityView.setVisibility(0);
            this.celebrityView.call(actors);
            this.celebrityView.setOnRightButtonClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    // When not patched, the tap acts only if movie was non-null at bind time,
                    // since both the event and the intent need its id; otherwise the tap does
                    // nothing.
                    if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "a4fb180ce2cda9370cac3ceeedc4a101", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "a4fb180ce2cda9370cac3ceeedc4a101", new Class[]{View.class}, Void.TYPE);
                    } else if (movie != null) {
                        Map<String, Object> lab = new HashMap<>();
                        lab.put("movieId", movie.getId());
                        ((IAnalyseClient) ServiceProviderLoader.getProvider(MovieSencondBlock.this.getContext(), IAnalyseClient.class)).logMge("b_6yacuiys", lab);
                        // The cast list screen gets the movie id and name as the extras "movieId"
                        // and "movieName", and it is started from this block's context rather than
                        // the tapped view's.
                        Intent intent = new Intent(MovieSencondBlock.this.getContext(), MYMovieRelatedActorListActivity.class);
                        intent.putExtra("movieId", movie.getId());
                        intent.putExtra("movieName", movie.getNm());
                        MovieSencondBlock.this.getContext().startActivity(intent);
                    }
                }
            });
        }
    }
}
