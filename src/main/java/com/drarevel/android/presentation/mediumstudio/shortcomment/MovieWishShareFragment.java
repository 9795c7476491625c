/*
 * Shows a shareable card for one movie that the user wants to see or has watched, and lets the
 * user send a snapshot of that card to a share channel. onCreate reads the movie id and share type
 * from the arguments. The base guide fragment's view model then loads the Movie through
 * createRequest and createViewModel, while ShortCommentImageHelper supplies a QR-code URL, the
 * user's comment count, a background drawable and a scaled bitmap. onViewCreated subscribes to all
 * five streams for the lifetime of the view, and each result fills views through viewHelper, which
 * exists only after the factory from createStateHelper builds the frame. Every method first lets
 * PatchProxy take over the call and runs its own body only when PatchProxy.isSupport returns
 * false.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.ViewHelper;
import com.drarevel.android.common.view.author.AuthorImageView;
import com.drarevel.android.domain.base.request.PagingParams;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.request.RequestMode;
import com.drarevel.android.domain.interactors.mediumstudio.moviedetail.MovieInfoUseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.guide.BaseGuideFragment;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModelApi;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.dataimpl.MovieDetailRepositoryFactory;
import com.drarevel.android.presentation.mediumstudio.dataimpl.ShortCommentRepositoryFactory;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareParams;
import com.drarevel.utils.DensityUtils;
import com.drarevel.utils.ResourceUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Set;

import rx.functions.Action1;

/**
 * 想看分享图页面
 */
public class MovieWishShareFragment extends BaseGuideFragment<MovieDetailRepository.MovieNamedRequest, Movie> {

    /**
     * Shared by all instances and passed to every PatchProxy.isSupport call in the fragment's own
     * static and instance methods, which decides whether the call is handed to accessDispatch
     * instead of the method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Wraps the frame view built in createStateHelper and stays null until that factory runs,
     * which is why bindMovie, bindShareClicks, captureShareImage, updateShareCount and the image
     * callbacks check it before use.
     */
    private ViewHelper viewHelper;

    private ImageLoader imageLoader;
    private ILoginSession loginSession;
    private IShareBridge shareBridge;
    private IEnvironment environment;

    /**
     * Read from the arguments in onCreate and used both for the comment stream in onViewCreated
     * and for the movie request in createRequest.
     */
    private long movieId;
    /**
     * Read from the arguments under the key shareType, and neither newInstance nor putMovieId
     * writes it, so Bundle.getInt gives 0 unless a caller puts a value; only 1 selects the watched
     * variants and any other value takes the wish path.
     */
    private int shareType;
    /**
     * Set only by bindMovie from a non-null emission; the share click listener does nothing while
     * it is still null.
     */
    private Movie movie;

    /**
     * Provides the comment, count, background and bitmap streams, and also captures and caches the
     * card image when the user shares.
     */
    private ShortCommentImageHelper presenter;
    private View itemContainer;
    private Button shareButton;
    private View shareStateView;
    /**
     * Flips after each toggle so that the next tap moves the item container the opposite way by
     * the same distance.
     */
    private boolean expanded; // 是否展开状态
    /**
     * Created once in the constructor and attached to all four share items by bindShareClicks; it
     * picks the channel from the id of the clicked view.
     */
    private View.OnClickListener shareClickListener;

    public MovieWishShareFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            expanded = false;
            shareClickListener = new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
                    } else if (movie != null) {
                        int id = v.getId();
                        // The card is captured at click time, so the image holds whatever has
                        // loaded into scroll_layout by then.
                        String shareImagePath = captureShareImage();
                        // A null viewHelper, a save that returns no path, or a missing share
                        // bridge all show the same message that the image has not finished
                        // loading, and nothing is shared.
                        if (TextUtils.isEmpty(shareImagePath) || shareBridge == null) {
                            SnackbarUtils.showMessage(getContext(), "图片尚未加载完成");
                            return;
                        }

                        ShareParams shareParams = new ShareParams();
                        // Type 1 carries the cached image path in content; the accompanying text
                        // is built up in imageUrl below.
                        shareParams.type = 1;
                        shareParams.content = shareImagePath;
                        shareParams.imageUrl = "" + (shareType == 1 ? "" : "") + movie.getNm();
                        // Worked case: with a score above zero and a non-empty pubDesc, the text
                        // gets the name, then the score, then pubDesc; a score of zero leaves only
                        // the pubDesc part, and with neither value both blocks are skipped.
                        if (movie.getScore() > 0 || !TextUtils.isEmpty(movie.getPubDesc())) {
                            shareParams.imageUrl += "";
                        }
                        if (movie.getScore() > 0) {
                            shareParams.imageUrl += "" + movie.getScore();
                        }
                        if (!TextUtils.isEmpty(movie.getPubDesc())) {
                            if (movie.getScore() > 0) {
                                shareParams.imageUrl += "";
                            }
                            shareParams.imageUrl += movie.getPubDesc();
                        }
                        // Appends the handle read from the theme attribute, then a share URL
                        // formatted with the movie id.
                        shareParams.imageUrl += "@" +
                                ResourceUtils.getAttrString(MovieWishShareFragment.this.getContext(), R.attr.drarevel_base_component_share_weibo, "");
                        shareParams.imageUrl += " " +
                                String.format("http://movies.example/s/movie/%d?share=Android", movie.getId());
                        shareParams.link = "";

                        // These channel codes must match the ones used to set each item's
                        // visibility in onViewCreated; a click from a view whose id matches none
                        // of the four does nothing.
                        if (id == R.id.share_item_wx) {
                            shareBridge.share(getActivity(), 5, shareParams);
                        } else if (id == R.id.share_item_wxq) {
                            shareBridge.share(getActivity(), 4, shareParams);
                        } else if (id == R.id.share_item_qq) {
                            shareBridge.share(getActivity(), 1, shareParams);
                        } else if (id == R.id.share_item_sina) {
                            shareBridge.share(getActivity(), 3, shareParams);
                        }
                    }
                }
            };
        }
    }

    /**
     * Builds the fragment from a route Uri; the id query parameter must parse as a long, because
     * Long.parseLong throws NumberFormatException on a missing or non-numeric value.
     */
    public static Fragment newInstance(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{Uri.class}, Fragment.class)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, true, "", new Class[]{Uri.class}, Fragment.class);
        }

        Bundle bundle = new Bundle();
        putMovieId(bundle, Long.parseLong(uri.getQueryParameter("id")));
        return newInstance(bundle);
    }

    /**
     * Attaches the bundle as arguments; onCreate reads the movie id and share type from them, so
     * it needs them to be non-null.
     */
    public static Fragment newInstance(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{Bundle.class}, Fragment.class)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{bundle}, null, changeQuickRedirect, true, "", new Class[]{Bundle.class}, Fragment.class);
        }
        Fragment fragment = new MovieWishShareFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Writes the movie id under the same key that onCreate reads; a null bundle is returned
     * unchanged and nothing is written.
     */
    public static Bundle putMovieId(Bundle bundle, long movieId) {
        if (PatchProxy.isSupport(new Object[]{bundle, new Long(movieId)}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{Bundle.class, Long.TYPE}, Bundle.class)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[]{bundle, new Long(movieId)}, null, changeQuickRedirect, true, "", new Class[]{Bundle.class, Long.TYPE}, Bundle.class);
        }

        if (bundle != null) {
            bundle.putLong("", movieId);
        }
        return bundle;
    }

    /**
     * Reads the arguments and resolves the four services before any view exists, so that
     * onViewCreated and the click handlers can use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        movieId = getArguments().getLong("");
        shareType = getArguments().getInt("shareType");

        // Each service is looked up by its interface through ServiceProviderLoader using this
        // fragment's context.
        imageLoader = (ImageLoader) ServiceProviderLoader.getProvider(getContext(), ImageLoader.class);
        loginSession = (ILoginSession) ServiceProviderLoader.getProvider(getContext(), ILoginSession.class);
        shareBridge = (IShareBridge) ServiceProviderLoader.getProvider(getContext(), IShareBridge.class);
        environment = (IEnvironment) ServiceProviderLoader.getProvider(getContext(), IEnvironment.class);
        presenter = new ShortCommentImageHelper();
    }

    /**
     * Lets the base class build the frame, then inflates this screen's layout into the frame's
     * content_layout child, so the frame must contain that id.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        inflateContent(inflater, (ViewGroup) inflate.findViewById(R.id.content_layout));
        return inflate;
    }

    public void inflateContent(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, "", new Class[]{LayoutInflater.class, ViewGroup.class}, Void.TYPE);
        } else {
            // attachToRoot is true, so the card becomes a child of the container at once and
            // nothing needs to be returned.
            inflater.inflate(R.layout.share_movie_wish, container, true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }

        super.onViewCreated(view, savedInstanceState);
        // Emits the URL for the QR code, which loadQrCode renders together with its caption.
        presenter.loadComment(ShortCommentRepositoryFactory.create(getContext()), movieId)
                .compose(bindToLifecycle())
                .subscribe(ActionSubscribers.subscribeNext(new Action1() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    public void onNext(String qrCodePersonalPageUrl) {
                        if (PatchProxy.isSupport(new Object[]{qrCodePersonalPageUrl}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{qrCodePersonalPageUrl}, this, changeQuickRedirect, false, "", new Class[]{String.class}, Void.TYPE);
                        } else {
                            loadQrCode(qrCodePersonalPageUrl);
                        }
                    }

                    @Override
                    public void call(Object obj) {
                        onNext((String) obj);
                    }
                }));

        // Count for the logged-in user id; updateShareCount ignores values of zero or below.
        presenter.loadCommentCount(ShortCommentRepositoryFactory.create(getContext()), loginSession.getUserId())
                .compose(bindToLifecycle())
                .subscribe(ActionSubscribers.subscribeNext(new Action1() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    public void onNext(Integer num) {
                        if (PatchProxy.isSupport(new Object[]{num}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{num}, this, changeQuickRedirect, false, "", new Class[]{Integer.class}, Void.TYPE);
                        } else {
                            updateShareCount(num);
                        }
                    }

                    @Override
                    public void call(Object obj) {
                        onNext((Integer) obj);
                    }
                }));

        // The drawable becomes the background of scroll_layout, the same view that
        // captureShareImage draws, so it appears in the shared image.
        presenter.observeTintedDrawable(120, 855638016, 3881551)
                .compose(bindToLifecycle())
                .subscribe(ActionSubscribers.subscribeNext(new Action1() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    public void onNext(Drawable drawable) {
                        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Drawable.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, "", new Class[]{Drawable.class}, Void.TYPE);
                        } else if (drawable != null && viewHelper != null) {
                            // Checks both the drawable and viewHelper, because this can arrive
                            // before the frame exists or carry nothing.
                            viewHelper.getViewById(R.id.scroll_layout).setBackground(drawable);
                        }
                    }

                    @Override
                    public void call(Object obj) {
                        onNext((Drawable) obj);
                    }
                }));
        // The target width leaves 35 dp on each side of the screen; if dp2px(35) returns 105 on a
        // 1080-pixel-wide screen, the bitmap is requested at 1080 - 210 = 870 pixels.
        presenter.observeScaledBitmap(DensityUtils.getScreenWidth() - (DensityUtils.dp2px(35.0f) * 2))
                .compose(bindToLifecycle())
                .subscribe(ActionSubscribers.subscribeNext(new Action1() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    public void onNext(Bitmap bitmap) {
                        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "", new Class[]{Bitmap.class}, Void.TYPE);
                        } else if (bitmap != null && viewHelper != null) {
                            viewHelper.setImageBitmap(R.id.img, bitmap);
                        }
                    }

                    @Override
                    public void call(Object obj) {
                        onNext((Bitmap) obj);
                    }
                }));

        // Each emitted Movie is bound before the share listeners are attached, and the listener
        // also checks movie, so a click can never share without movie data.
        viewModel.observeData()
                .compose(bindToLifecycle())
                .subscribe(ActionSubscribers.subscribeNext(new Action1() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    public void onNext(Movie movie) {
                        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "", new Class[]{Movie.class}, Void.TYPE);
                        } else {
                            bindMovie(movie);
                            bindShareClicks();
                        }
                    }

                    @Override
                    public void call(Object obj) {
                        onNext((Movie) obj);
                    }
                }));
        // Looked up directly from the fragment view; the toggle listener below reads itemContainer
        // and shareButton when measuring how far to move.
        itemContainer = view.findViewById(R.id.item_container);
        shareButton = (Button) view.findViewById(R.id.tv_share);
        shareStateView = view.findViewById(R.id.rl_share_state);
        ImageView imageView = (ImageView) view.findViewById(R.id.icon_i_wish);
        // A shareType of 1 picks the watched icon; any other value, including the default 0, picks
        // the wish icon.
        imageView.setImageResource(shareType == 1 ? R.drawable.icon_watch_share_watch : R.drawable.icon_wish_share_wish);
        shareButton.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
                } else {
                    // The distance is the container's measured height plus the button's: with 300
                    // and 120 pixels, one tap moves 420 down and the next moves 420 back, because
                    // translationYBy adds to the current offset.
                    int i = itemContainer.getMeasuredHeight() + shareButton.getMeasuredHeight();
                    if (expanded) {
                        itemContainer.animate().translationYBy(-i).setDuration(300).start();
                        // Leaving the expanded state restores the plain style with no padding or
                        // icon; entering it adds a 5 dp gap and the share-now icon to the left of
                        // the text.
                        applyShareButtonStyle(R.color._95_ffffff, R.string.share_drop, R.color.hex_666666);
                    } else {
                        itemContainer.animate().translationYBy(i).setDuration(300).start();
                        applyShareButtonState(R.color.hex_3d3d3d_95, R.string.share_immediately, R.color.hex_ffffff, DensityUtils.dp2px(5.0f), R.drawable.icon_share_state_share_immediately);
                    }
                    expanded = !expanded;
                }
            }
        });

        // Only the channels that the host app reports are shown; an item left GONE cannot be
        // clicked even after bindShareClicks attaches the listener.
        Set<Integer> registeredChannels = shareBridge.getHostAppImageChannelSet();
        view.findViewById(R.id.share_item_wx).setVisibility(registeredChannels.contains(Integer.valueOf(5)) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.share_item_wxq).setVisibility(registeredChannels.contains(Integer.valueOf(4)) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.share_item_qq).setVisibility(registeredChannels.contains(Integer.valueOf(1)) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.share_item_sina).setVisibility(registeredChannels.contains(Integer.valueOf(3)) ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the state view's background and the button's text, text color and left drawable in one
     * place; passing 0 as drawableLeft clears the icon.
     */
    private void applyShareButtonState(int bgColorResId, int i, int textColorResId, int padding, int drawableLeft) {
        if (PatchProxy.isSupport(new Object[]{new Integer(bgColorResId), new Integer(i), new Integer(textColorResId), new Integer(padding), new Integer(drawableLeft)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(bgColorResId), new Integer(i), new Integer(textColorResId), new Integer(padding), new Integer(drawableLeft)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        shareStateView.setBackgroundColor(ContextCompat.getColor(getContext(), bgColorResId));
        shareButton.setText(getString(i));
        shareButton.setTextColor(ContextCompat.getColor(getContext(), textColorResId));
        shareButton.setCompoundDrawablePadding(padding);
        shareButton.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, 0, 0, 0);
    }

    /**
     * Short form of applyShareButtonState with zero padding and no left icon, used when the
     * container returns to its start.
     */
    private void applyShareButtonStyle(int bgColorResId, int i, int textColorResId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(bgColorResId), new Integer(i), new Integer(textColorResId)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(bgColorResId), new Integer(i), new Integer(textColorResId)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            applyShareButtonState(bgColorResId, i, textColorResId, 0, 0);
        }
    }

    // 绑定分享事件点击监听
    private void bindShareClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            // Without viewHelper the items are left without listeners; the next Movie emission
            // calls this again.
            if (viewHelper == null) {
                return;
            }
            viewHelper.setOnClickListener(R.id.share_item_wx, shareClickListener);
            viewHelper.setOnClickListener(R.id.share_item_wxq, shareClickListener);
            viewHelper.setOnClickListener(R.id.share_item_qq, shareClickListener);
            viewHelper.setOnClickListener(R.id.share_item_sina, shareClickListener);
        }
    }

    /**
     * Draws scroll_layout into a bitmap through the presenter, saves it to the cache and returns
     * the saved path; returns null when viewHelper is missing, and the caller treats null or empty
     * as not ready.
     */
    private String captureShareImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], String.class);
        } else if (viewHelper == null) {
            return null;
        }
        Bitmap capture = presenter.captureView(viewHelper.getViewById(R.id.scroll_layout));
        return presenter.saveBitmapToCache(getContext(), capture);
    }

    private void updateShareCount(int num) {
        if (PatchProxy.isSupport(new Object[]{new Integer(num)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(num)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // A count of zero or less leaves user_desc showing its layout text.
        if (viewHelper == null || num <= 0) {
            return;
        }
        // When the environment's channel id is 6 the theme attribute is not read; every other
        // channel reads the app name from the theme.
        String appName = environment.getChannelId() == 6 ? "" :
                ResourceUtils.getAttrString(getContext(), R.attr.drarevel_base_component_share_app, "");
        viewHelper.setText(R.id.user_desc, getString(R.string.movie_drarevel_comment_share_count, appName, num));
    }

    /**
     * Keeps the movie for sharing, loads its poster at width 310 through the presenter's image
     * callback, and fills in the movie name, the user's avatar and title, and pubDesc.
     */
    public void bindMovie(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "", new Class[]{Movie.class}, Void.TYPE);
            return;
        } else if (movie == null || viewHelper == null) {
            return;
        }
        this.movie = movie;

        // With no image URL the img view is hidden, and a fixed default image is still requested
        // through the same callback.
        if (TextUtils.isEmpty(movie.getImg())) {
            viewHelper.setVisibility(R.id.img, View.GONE);
            imageLoader.loadTarget(ImageQualityUtils
                    .buildSizedUrl("http://images.example/w.h/movie/75bd869f7224871c5ebf781720cf456e117189.jpg",
                            new int[]{310}), presenter.getImageCallback());
        } else {
            viewHelper.setVisibility(R.id.img, View.VISIBLE);
            imageLoader.loadTarget(ImageQualityUtils.buildSizedUrl(movie.getImg(), new int[]{310}), presenter.getImageCallback());
        }

        // Falls back to getEnm() when getNm() is empty.
        String movieName = TextUtils.isEmpty(movie.getNm()) ? movie.getEnm() : movie.getNm();
        viewHelper.setText(R.id.movie_name, String.format("", movieName));
        ((AuthorImageView) viewHelper.getViewById(R.id.user_avatar)).setImageUrl(loginSession.getAvatarUrl());

        String nickName = loginSession.getNickName();
        // Uses the login user name when the nickname is empty.
        final String userTitle = TextUtils.isEmpty(nickName) ? loginSession.getUserName() : nickName;
        viewHelper.setText(R.id.user_title, userTitle);
        // An empty pubDesc leaves the wish view with whatever text it already shows.
        if (!TextUtils.isEmpty(movie.getPubDesc())) {
            viewHelper.setText(R.id.wish, movie.getPubDesc());
        }
    }

    /**
     * Uses the same drawable for the placeholder and the error, so a failed load still shows the
     * default QR icon; the caption joins the app name with text chosen by shareType.
     */
    private void loadQrCode(String qrCodePersonalPageUrl) {
        if (PatchProxy.isSupport(new Object[]{qrCodePersonalPageUrl}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{qrCodePersonalPageUrl}, this, changeQuickRedirect, false, "", new Class[]{String.class}, Void.TYPE);
            return;
        }
        imageLoader.loadWithPlaceHoderAndError((ImageView) viewHelper.getViewById(R.id.qrcode),
                qrCodePersonalPageUrl + "", R.drawable.movie_ic_share_qrcode, R.drawable.movie_ic_share_qrcode);
        // Same channel rule as updateShareCount: channel id 6 skips the theme attribute lookup for
        // the app name.
        String appName = environment.getChannelId() == 6 ? "" :
                ResourceUtils.getAttrString(getContext(), R.attr.drarevel_base_component_share_app, "");
        viewHelper.setText(R.id.qrcode_text, appName + (shareType == 1 ? "" : "") + "");
    }

    /**
     * Builds the frame view and is the only place viewHelper is assigned; the close button goes
     * back through the host activity, and only while the fragment is attached to one.
     */
    @Override
    public ViewFactory createStateHelper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], ViewFactory.class)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], ViewFactory.class);
        } else {
            return new ViewFactory() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public View createView(LayoutInflater inflater, ViewGroup container) {
                    if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
                        return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, "", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
                    } else {
                        View view = inflater.inflate(R.layout.share_fragment_frame, container, false);
                        viewHelper = new ViewHelper(view);
                        viewHelper.setOnClickListener(R.id.action_bar_close_btn, new View.OnClickListener() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View view) {
                                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
                                } else if (MovieWishShareFragment.this.getActivity() != null) {
                                    MovieWishShareFragment.this.getActivity().onBackPressed();
                                }
                            }
                        });
                        return view;
                    }
                }
            };
        }
    }

    /**
     * Wraps the movie-info use case, run on DefaultSchedulerProvider, in a SimpleViewModel whose
     * data stream is observed in onViewCreated.
     */
    @Override
    public ViewModelApi createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], ViewModelApi.class)) {
            return (ViewModelApi) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], ViewModelApi.class);
        } else {
            return new SimpleViewModel<>(
                    new MovieInfoUseCase(DefaultSchedulerProvider.INSTANCE,
                            MovieDetailRepositoryFactory.create(getContext())));
        }

    }

    /**
     * Requests the movie with the id from the arguments in ForceNetWork mode and with new paging
     * parameters, passing the login token in the request's title field.
     */
    @Override
    public UseCaseRequest<MovieDetailRepository.MovieNamedRequest> createRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], UseCaseRequest.class)) {
            return (UseCaseRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], UseCaseRequest.class);
        } else {
            MovieDetailRepository.MovieNamedRequest movieNamedRequest =
                    new MovieDetailRepository.MovieNamedRequest();
            movieNamedRequest.movieId = movieId;
            movieNamedRequest.title = loginSession.getToken();
            return new UseCaseRequest<MovieDetailRepository.MovieNamedRequest>(
                    RequestMode.ForceNetWork, movieNamedRequest, new PagingParams());
        }
    }

}
