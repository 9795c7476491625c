/*
 * Shows a movie's still images in the shared gallery viewer and adds sharing that carries the
 * movie's details. newIntent packs the movie id, image list and start index into the extras, and
 * onCreate reads the id back and loads the movie in the background. The load callbacks write the
 * movie and loadFailed fields, which onShareImage reads to decide whether it can share yet or must
 * retry the load. Sharing saves the image, then builds one set of share parameters for each
 * channel the share bridge reports and hands them all over in a single call.
 */
package com.drarevel.android.presentation.mediumstudio.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.gallery.GalleryImageActivity;
import com.drarevel.android.common.view.gallery.GalleryItem;
import com.drarevel.android.domain.base.request.PagingParams;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.request.RequestMode;
import com.drarevel.android.domain.interactors.mediumstudio.moviedetail.MovieInfoUseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository.MovieNamedRequest;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.dataimpl.MovieDetailRepositoryFactory;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareParams;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.CollectionUtils;
import com.drarevel.utils.DateUtils;
import com.drarevel.utils.ResourceUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

public class MYMovieGalleryImageActivity extends GalleryImageActivity {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Resolved in onCreate; supplies the available share channels and does the actual sharing.
     */
    private IShareBridge shareBridge;
    /**
     * Resolved in onCreate; its token is put on the movie request.
     */
    private ILoginSession loginSession;
    private long movieId;
    /**
     * Stays null until the load succeeds; onShareImage refuses to share while it is null.
     */
    private Movie movie;
    /**
     * Set only by the load error callback and cleared at the start of each load, so onShareImage
     * retries only after a load has actually failed.
     */
    private boolean loadFailed;

    public MYMovieGalleryImageActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The action bar is hidden only when the theme provides one.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Both services must be resolved before loadMovie runs, because the request reads the
        // login token.
        this.loginSession = (ILoginSession) ServiceProviderLoader.getProvider(this, ILoginSession.class);
        this.shareBridge = (IShareBridge) ServiceProviderLoader.getProvider(this, IShareBridge.class);
        Bundle args = getIntent().getExtras();
        // The movie loads only when the extras hold the id under the key newIntent writes. Without
        // it the movie stays null, every share attempt only shows the wait message, and no retry
        // happens because loadFailed never becomes true.
        if (args != null && args.containsKey("")) {
            this.movieId = args.getLong("");
            loadMovie();
        }
    }

    private void loadMovie() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        // Cleared first so that, while this load is pending, a share attempt does not start
        // another load.
        this.loadFailed = false;
        MovieNamedRequest movieRequest = new MovieNamedRequest();
        movieRequest.movieId = this.movieId;
        movieRequest.title = this.loginSession.getToken();
        // PreferCache lets a cached movie answer the request, and the paging params are left at
        // their defaults. The two callbacks only update fields, so this method starts the work and
        // returns.
        new MovieInfoUseCase(DefaultSchedulerProvider.INSTANCE, MovieDetailRepositoryFactory.create(this)).execute(new UseCaseRequest<>(RequestMode.PreferCache, movieRequest, new PagingParams())).subscribe(new rx.functions.Action1<Movie>() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void call(Movie movie) {
                onMovieLoaded(movie);
            }

            public void onMovieLoaded(Movie myMovie) {
                if (PatchProxy.isSupport(new Object[]{myMovie}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{myMovie}, this, patchRedirect, false, "", new Class[]{Movie.class}, Void.TYPE);
                } else {
                    // A later share attempt reads this movie.
                    MYMovieGalleryImageActivity.this.movie = myMovie;
                }
            }
        }, new rx.functions.Action1<Throwable>() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void call(Throwable throwable) {
                onMovieLoadError(throwable);
            }

            public void onMovieLoadError(Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "", new Class[]{Throwable.class}, Void.TYPE);
                } else {
                    // Tells the next share attempt to call loadMovie again.
                    MYMovieGalleryImageActivity.this.loadFailed = true;
                }
            }
        });
    }

    @Override
    public void onShareImage(Bitmap image, int pos, String link) {
        if (PatchProxy.isSupport(new Object[]{image, new Integer(pos), link}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Bitmap.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{image, new Integer(pos), link}, this, patchRedirect, false, "", new Class[]{Bitmap.class, Integer.TYPE, String.class}, Void.TYPE);
        } else if (this.movie == null) {
            SnackbarUtils.showMessage(this, "数据尚未加载完成稍后再试！");
            if (this.loadFailed) {
                loadMovie();
            }
        } else {
            Set<Integer> channelSet = this.shareBridge.getHostAppChannelSet();
            if (CollectionUtils.isEmpty(channelSet)) {
                // Shows that no share channel is available and stops before the image is saved.
                SnackbarUtils.showMessage(this, "暂无可用分享渠道！");
                return;
            }
            // The image must be on disk, since every channel shares it by absolute path; if saving
            // fails, nothing is shared.
            File file = saveImage(image, null);
            if (file == null) {
                SnackbarUtils.showMessage(this, "");
                return;
            }
            // Sized to the channel count; the bridge gets one entry per channel, keyed by channel
            // number.
            SparseArray<ShareParams> shareSparseArray = new SparseArray<>(channelSet.size());
            for (int channel : channelSet) {
                // Each channel starts from the same defaults (name, file path, hashtag content
                // from buildShareTitle, and a link built from the movie id), and the switch then
                // overrides fields per channel.
                ShareParams shareParams = new ShareParams();
                shareParams.title = this.movie.getNm();
                shareParams.path = file.getAbsolutePath();
                shareParams.content = buildShareTitle(this.movie);
                shareParams.type = 1;
                shareParams.link = String.format("http://films.example/s/movie/%d?share=Android", Long.valueOf(this.movie.getId()));
                // Channel numbers without a case keep the defaults unchanged.
                switch (channel) {
                    case 1:
                        shareParams.content = new StringBuilder(this.movie.getScm()).append("").append(DateUtils.formatReleaseTime(this.movie.getReleaseTime(), this.movie.getFuzzyTime())).toString();
                        break;
                    case 2:
                        shareParams.title = String.format("", this.movie.getNm());
                        // A release time later than the current date counts as upcoming, and that
                        // case shows the fuzzy-aware release text. A past or current release shows
                        // the plain formatted date. Both branches break, so case 2 never falls
                        // through into case 3.
                        boolean upcoming = this.movie.getReleaseTime().compareTo(DateUtils.currentDate()) > 0;
                        if (upcoming) {
                            shareParams.content = new StringBuilder(this.movie.getScm()).append("").append(DateUtils.formatReleaseTime(this.movie.getReleaseTime(), this.movie.getFuzzyTime())).toString();
                            break;
                        } else {
                            shareParams.content = new StringBuilder(this.movie.getScm()).append("").append(DateUtils.formatDate(this.movie.getReleaseTime())).append("").toString();
                            break;
                        }
                    case 3:
                        // Adds a mention built from a theme attribute to the end of the default
                        // hashtag content, not to a replaced one.
                        shareParams.content += "@" + ResourceUtils.getAttrString(this, R.attr.drarevel_base_component_share_weibo, "");
                        break;
                    case 6:
                    case 7:
                        // Replaces the content with an invitation that names the app, from a theme
                        // attribute, and the movie.
                        shareParams.content = String.format("分享%s中《%s》的剧照给你", ResourceUtils.getAttrString(this, R.attr.drarevel_base_component_share_app, ""), this.movie.getNm());
                        // For these two channels the link is the image's own URL turned into an 80
                        // by 80 WebP address, instead of the movie page link.
                        shareParams.link = ImageQualityUtils.toSizedWebpUrl(link, new int[]{80, 80});
                        break;
                    default:
                        break;
                }
                shareSparseArray.append(channel, shareParams);
            }
            this.shareBridge.share(this, shareSparseArray);
        }
    }

    /**
     * Builds the default share content: the movie name between two '#' marks, then the scm text
     * after a separator. For a movie named Foo with scm Bar, the result is "#Foo#", then the
     * separator, then "Bar". When scm is null or empty, the result is only "#Foo#".
     */
    private String buildShareTitle(Movie myMovie) {
        if (PatchProxy.isSupport(new Object[]{myMovie}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Movie.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{myMovie}, this, patchRedirect, false, "", new Class[]{Movie.class}, String.class);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("#").append(myMovie.getNm()).append("#");
        if (!TextUtils.isEmpty(myMovie.getScm())) {
            sb.append("").append(myMovie.getScm());
        }
        return sb.toString();
    }

    /**
     * Returns null when there is no image list, so callers must check the result before starting
     * the activity. Saving and sharing are both left enabled. selItem picks the image shown first,
     * and the movie id goes under the same key onCreate reads.
     */
    public static Intent newIntent(Context context, long movieId, ArrayList<GalleryItem> galleryInfos, int selItem) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(movieId), galleryInfos, new Integer(selItem)}, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{Context.class, Long.TYPE, ArrayList.class, Integer.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, new Long(movieId), galleryInfos, new Integer(selItem)}, null, patchRedirect, true, "", new Class[]{Context.class, Long.TYPE, ArrayList.class, Integer.TYPE}, Intent.class);
        } else if (galleryInfos == null) {
            return null;
        } else {
            Intent intent = new Intent(context, MYMovieGalleryImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("disable_save", false);
            bundle.putBoolean("disable_share", false);
            bundle.putInt("index", selItem);
            bundle.putLong("", movieId);
            bundle.putSerializable("data", galleryInfos);
            intent.putExtras(bundle);
            return intent;
        }
    }
}
