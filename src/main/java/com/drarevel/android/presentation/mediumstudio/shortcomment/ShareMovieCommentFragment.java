/*
 * Renders a shareable card for one user's short comment on a movie, then captures the card as an
 * image and passes it to a share bridge with a numeric channel code. onCreate reads the movie,
 * comment and user ids from the arguments and resolves services through ServiceProviderLoader. The
 * base class obtains the view factory, view model and request from the create methods, and
 * onViewCreated then subscribes each stream under bindToLifecycle. Loaded data is written into the
 * card through viewHolder, and the movie and comment are cached in fields. A share tap does
 * nothing until both fields are set, then it snapshots the scroll_layout view to a cached file and
 * shares that file.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.content.Intent;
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.common.view.ViewHelper;
import com.drarevel.android.common.view.author.AuthorImageView;
import com.drarevel.android.domain.base.request.PagingParams;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.request.RequestMode;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.android.presentation.base.guide.BaseGuideFragment;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ViewModelApi;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.dataimpl.MovieDetailRepositoryFactory;
import com.drarevel.android.presentation.mediumstudio.dataimpl.ShortCommentRepositoryFactory;
import com.drarevel.android.presentation.mediumstudio.utils.CommentUtils;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareParams;
import com.drarevel.utils.DensityUtils;
import com.drarevel.utils.ResourceUtils;
import com.drarevel.utils.SnackbarUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import rx.functions.Action1;

/**
 * The request type and Movie data type tie this fragment to the base class's load: createRequest
 * supplies the request, and the resulting Movie arrives through viewModel5.observeData().
 */
public class ShareMovieCommentFragment extends BaseGuideFragment<MovieDetailRepository.MovieNamedRequest, Movie> {

    /**
     * Null until the ViewFactory from createStateHelper builds the frame; most binding methods
     * return early while it is null.
     */
    private ViewHelper viewHolder;
    private ShortCommentImageHelper shareImageHelper;
    /**
     * Assigned only in createViewModel; onViewCreated dereferences it without a check, so
     * createViewModel must have run before the view is created.
     */
    private CommentShareViewModel viewModel5;
    /**
     * Set only by bindComment; together with movie it gates the share listener.
     */
    private MovieComment comment;
    private Movie movie;
    private long movieId;
    private long commentId;
    private long userId;
    /**
     * Taken from the "from" argument (0 when absent) and forwarded as the rating when opening the
     * edit screen.
     */
    private int from;
    private ILoginSession loginSession;
    private MediumRouter router;
    private TextView shareTypeView;
    private IEnvironment environment;
    private View editView;
    /**
     * 以下变量为底部分享状态栏相关，用于控制收起、展开
     */
    private View shareStateView;
    private Button shareButton;
    private View itemContainer;
    /**
     * Flipped on every share-button tap; false means the item container is at its starting
     * translation.
     */
    private boolean expanded = false;
    private ImageLoader imageLoader;
    private IShareBridge shareBridge;

    /**
     * One listener serves all four share items and picks the channel from the clicked view's id.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (movie == null || comment == null) {
                return;
            }

            int id = v.getId();

            // The capture happens on each tap, so the shared image reflects whatever the card
            // shows at that moment.
            String imagePath = getShareImagePath();
            // An empty path means the capture or save produced nothing; the user gets a "not
            // loaded yet" snackbar instead of a share.
            if (TextUtils.isEmpty(imagePath) || shareBridge == null) {
                SnackbarUtils.showMessage(getContext(), "图片尚未加载完成");
            } else {
                ShareParams shareParams = new ShareParams();
                shareParams.type = 1;
                shareParams.content = imagePath;

                {
                    shareParams.imageUrl = comment.score == 0 ? String.format("", movie.getNm())
                            : String.format("我给《%s》打%d分", movie.getNm(), comment.score);

                    // Appends "@" plus a theme attribute string, which falls back to empty when
                    // the attribute is missing.
                    shareParams.imageUrl += "@" + ResourceUtils.getAttrString(getContext(), R.attr.drarevel_base_component_share_weibo, "");

                    // A positive comment id links to that comment's reply page; otherwise the link
                    // points at the movie only.
                    if (comment.id > 0) {
                        shareParams.imageUrl += " " + String.format("http://m.cinema.example/movie/%s/replies/%s?_v_=yes&share=Android", movie.getId(), comment.id);
                    } else {
                        shareParams.imageUrl += " " + String.format("http://cinema.example/s/movie/%d?share=Android", movie.getId());
                    }
                }

                shareParams.link = "";

                // The comment id travels in extras so the bridge can report which comment was
                // shared.
                Map<String, Object> extras = new HashMap<>();
                extras.put("commentId", comment.id);
                shareParams.extras = extras;

                // 分享渠道编号：5 微信、4 朋友圈、1 QQ、3 微博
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

    /**
     * Long.parseLong throws NumberFormatException when movie_id, comment_id or user_id is missing
     * or non-numeric; only "from" is optional and defaults to 0.
     */
    public static Fragment newInstanceFromUri(Uri uri) {
        Bundle args = new Bundle();
        putArguments(args,
                Long.parseLong(uri.getQueryParameter("movie_id")),
                Long.parseLong(uri.getQueryParameter("comment_id")),
                Long.parseLong(uri.getQueryParameter("user_id")),
                TextUtils.isEmpty(uri.getQueryParameter("from")) ? 0 : Integer.parseInt(uri.getQueryParameter("from")));
        return newInstance(args);
    }

    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new ShareMovieCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null bundle is returned as null; the keys written here must match the ones onCreate reads
     * back.
     */
    public static Bundle putArguments(Bundle b, long movieId, long commentId, long userId, int from) {
        if (b != null) {
            b.putLong("movie_id", movieId);
            b.putLong("comment_id", commentId);
            b.putLong("user_id", userId);
            b.putInt("from", from);
        }
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created through newInstance
        // or newInstanceFromUri.
        movieId = getArguments().getLong("movie_id");
        commentId = getArguments().getLong("comment_id");
        userId = getArguments().getLong("user_id");
        from = getArguments().getInt("from", 0);

        // These services are used later without null checks (environment, shareBridge,
        // loginSession, router), so each provider must resolve.
        imageLoader = (ImageLoader) ServiceProviderLoader.getProvider(getContext(), ImageLoader.class);
        shareBridge = (IShareBridge) ServiceProviderLoader.getProvider(getContext(), IShareBridge.class);
        shareImageHelper = new ShortCommentImageHelper();
        loginSession = (ILoginSession) ServiceProviderLoader.getProvider(getContext(), ILoginSession.class);
        router = (MediumRouter) ServiceProviderLoader.getProvider(getContext(), MediumRouter.class);
        environment = (IEnvironment) ServiceProviderLoader.getProvider(getContext(), IEnvironment.class);

        setPendingForceRefresh(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base layout must contain content_layout; the share layout is attached inside it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup innerContainer = (ViewGroup) view.findViewById(R.id.content_layout);
        inflateShareLayout(inflater, innerContainer);
        return view;
    }

    public void inflateShareLayout(LayoutInflater inflater, ViewGroup innerContainer) {
        inflater.inflate(R.layout.share_movie_comment, innerContainer, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        shareTypeView = (TextView) view.findViewById(R.id.share_type);

        editView = view.findViewById(R.id.tv_edit);
        // Channel id 6 selects an alternate edit icon; every other channel uses the default one.
        editView.setBackgroundResource(environment.getChannelId() == 6 ? R.drawable.icon_share_card_edit_dianping : R.drawable.icon_share_card_edit);
        // The tinted drawable becomes the scroll_layout background once it arrives, provided the
        // frame already exists.
        shareImageHelper
                .observeTintedDrawable(120, 0x33000000, 0x3B3A4F)
                .compose(bindToLifecycle())
                .subscribe(ActionSubscribers.subscribeNext(new Action1<Object>() {
                    @Override
                    public void call(Object drawable) {
                        applyBackground((Drawable) drawable);
                    }

                    public void applyBackground(Drawable drawable) {
                        if (drawable != null && viewHolder != null) {
                            viewHolder.getViewById(R.id.scroll_layout).setBackground(drawable);
                        }
                    }
                }));

        shareImageHelper
                .observeScaledBitmap(DensityUtils.getScreenWidth() - DensityUtils.dp2px(35.0F) * 2)
                .compose(bindToLifecycle())
                .subscribe(ActionSubscribers.subscribeNext(new Action1<Object>() {
                    @Override
                    public void call(Object bitmap) {
                        showBitmap((Bitmap) bitmap);
                    }

                    public void showBitmap(Bitmap bitmap) {
                        if (bitmap != null && viewHolder != null) {
                            viewHolder.setImageBitmap(R.id.img, bitmap);
                        }
                    }
                }));

        // Each movie emission rebinds the card, wires the share items and decides whether the edit
        // button is shown.
        viewModel5.observeData().compose(bindToLifecycle()).subscribe(ActionSubscribers.subscribeNext(new Action1<Object>() {
            @Override
            public void call(Object movie) {
                onMovieLoaded((Movie) movie);
            }

            public void onMovieLoaded(Movie movie) {
                bindMovie(movie);

                bindShareTargets();
                if (editView != null) {
                    // Editing is offered only when the logged-in user is the comment's author
                    // (userId from the arguments).
                    editView.setVisibility(loginSession.getUserId() != userId ? View.GONE : View.VISIBLE);
                    editView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MediumRouter.ShortCommentParams params = new MediumRouter.ShortCommentParams();
                            params.commentId = movie.getId();
                            params.rating = from;
                            // Request code 1 is paired with onActivityResult, which closes the
                            // activity when the edit screen returns result 2.
                            startActivityForResult(router.editMovieShortComment(params), 1);
                        }
                    });
                }
            }
        }));

        // A zero commentId means there is no stored comment to fetch, so a blank one is built from
        // the session user.
        if (commentId != 0) {
            viewModel5.fetchComments(userId, commentId).compose(bindToLifecycle()).subscribe(ActionSubscribers.subscribeNext(new Action1<Object>() {
                @Override
                public void call(Object movieComment) {
                    onCommentLoaded((MovieComment) movieComment);
                }

                public void onCommentLoaded(MovieComment comment) {
                    bindComment(comment);
                }
            }));
        } else {
            // The synthesized comment has no score and empty content, so bindComment hides the
            // score block, content and divider and applies the no-content style to shareTypeView.
            MovieComment comment = new MovieComment();
            comment.avatarUrl = loginSession.getAvatarUrl();
            comment.userId = loginSession.getUserId();
            comment.nick = loginSession.getNickName();
            comment.movieId = movieId;
            comment.content = "";
            // bindComment runs synchronously here and touches shareTypeView, which is why that
            // view is looked up at the top of this method.
            bindComment(comment);
        }

        // Fetches how many comments the card's user has made; showCommentShareCount ignores zero.
        shareImageHelper
                .loadCommentCount(ShortCommentRepositoryFactory.create(getContext()), userId)
                .compose(bindToLifecycle())
                .subscribe(ActionSubscribers.subscribeNext(new Action1<Object>() {
                    @Override
                    public void call(Object count) {
                        onIntLoaded((Integer) count);
                    }

                    public void onIntLoaded(Integer count) {
                        showCommentShareCount(count.intValue());
                    }
                }));

        // The summary stream yields a string that is used directly as the QR image address.
        viewModel5.fetchCommentSummary(movieId).compose(bindToLifecycle()).subscribe(ActionSubscribers.subscribeNext(new Action1<Object>() {
            @Override
            public void call(Object qrCodeUrl) {
                onStringLoaded((String) qrCodeUrl);
            }

            public void onStringLoaded(String qrCodeUrl) {
                loadQrCode(qrCodeUrl);
            }
        }));


        shareStateView = view.findViewById(R.id.rl_share_state);
        shareButton = (Button) view.findViewById(R.id.tv_share);
        itemContainer = view.findViewById(R.id.item_container);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offset is the container height plus the button height; with heights 200 and 48
                // each tap moves the container by 248px.
                int translationY = itemContainer.getMeasuredHeight() + shareButton.getMeasuredHeight();
                if (expanded) {
                    // translationYBy is relative, so alternating taps cancel out as long as the
                    // measured heights do not change between taps.
                    itemContainer.animate().translationYBy(-translationY).setDuration(300).start();
                    setShareButtonColors(R.color._95_ffffff, R.string.share_drop, R.color.hex_666666);
                } else {
                    itemContainer.animate().translationYBy(translationY).setDuration(300).start();
                    setShareButtonStyle(
                            R.color.hex_3d3d3d_95,
                            R.string.share_immediately,
                            R.color.hex_ffffff,
                            DensityUtils.dp2px(5.0F),
                            R.drawable.icon_share_state_share_immediately
                    );
                }
                expanded = !expanded;
            }
        });


        // Each share item is visible only if the host app reports its channel code, using the same
        // codes as the click listener.
        Set<Integer> channels = shareBridge.getHostAppImageChannelSet();

        view.findViewById(R.id.share_item_wx).setVisibility(channels.contains(5) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.share_item_wxq).setVisibility(channels.contains(4) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.share_item_qq).setVisibility(channels.contains(1) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.share_item_sina).setVisibility(channels.contains(3) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            getActivity().finish();
        }
    }

    /**
     * Restyles both the bar background and the button; a drawable of 0 clears the left compound
     * drawable.
     */
    private void setShareButtonStyle(int bgColor, int title, int textColor, int paddingLeft, int drawable) {
        shareStateView.setBackgroundColor(ContextCompat.getColor(getContext(), bgColor));
        shareButton.setText(getString(title));
        shareButton.setTextColor(ContextCompat.getColor(getContext(), textColor));
        shareButton.setCompoundDrawablePadding(paddingLeft);
        shareButton.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
    }

    /**
     * Collapsed style: no icon and no drawable padding.
     */
    private void setShareButtonColors(int color1, int title, int color2) {
        setShareButtonStyle(color1, title, color2, 0, 0);
    }

    /**
     * Silently skipped when the frame is not built, leaving the items without click handling.
     */
    private void bindShareTargets() {
        if (viewHolder != null) {
            viewHolder.setOnClickListener(R.id.share_item_wx, shareClickListener);
            viewHolder.setOnClickListener(R.id.share_item_wxq, shareClickListener);
            viewHolder.setOnClickListener(R.id.share_item_qq, shareClickListener);
            viewHolder.setOnClickListener(R.id.share_item_sina, shareClickListener);
        }
    }

    /**
     * Returns null when the frame is absent; the caller treats null and empty alike and shows the
     * snackbar.
     */
    private String getShareImagePath() {
        String path = null;
        if (viewHolder != null) {
            Bitmap bitmap = shareImageHelper.captureView(viewHolder.getViewById(R.id.scroll_layout));
            path = shareImageHelper.saveBitmapToCache(getContext(), bitmap);
        }
        return path;
    }

    /**
     * Counts of zero or less leave user_desc unchanged; channel 6 passes an empty app name into
     * the formatted string.
     */
    private void showCommentShareCount(int count) {
        if (viewHolder != null && count > 0) {
            String appName = environment.getChannelId() == 6 ? "" : ResourceUtils.getAttrString(getContext(), R.attr.drarevel_base_component_share_app, "");
            viewHolder.setText(R.id.user_desc, getString(R.string.movie_drarevel_comment_share_count, appName, count));
        }
    }

    /**
     * Caches the movie for the share listener and starts the poster load; the bitmap comes back
     * through the helper's observeScaledBitmap stream.
     */
    private void bindMovie(Movie movie) {
        if (movie == null || viewHolder == null) {
            return;
        }

        this.movie = movie;

        // With no poster URL the img view is hidden and a fixed fallback image is still loaded
        // into the helper callback.
        if (TextUtils.isEmpty(movie.getImg())) {
            viewHolder.setVisibility(R.id.img, View.GONE);
            imageLoader.loadTarget(
                    ImageQualityUtils.toSizedWebpUrl("http://p1.img-cdn.example/w.h/movie/75bd869f7224871c5ebf781720cf456e117189.jpg", new int[]{310}),
                    shareImageHelper.getImageCallback()
            );
        } else {
            viewHolder.setVisibility(R.id.img, View.VISIBLE);
            // Both branches request a sized WebP variant at width 310.
            imageLoader.loadTarget(ImageQualityUtils.toSizedWebpUrl(movie.getImg(), new int[]{310}), shareImageHelper.getImageCallback());
        }
        // Uses the alternate name from getEnm when getNm is empty.
        String name = TextUtils.isEmpty(movie.getNm()) ? movie.getEnm() : movie.getNm();
        viewHolder.setText(R.id.movie_name, String.format("", name));
    }

    private void loadQrCode(String url) {
        // Placeholder and error use the same drawable, so a failed load looks the same as a
        // pending one.
        imageLoader.loadWithPlaceHoderAndError((ImageView) viewHolder.getViewById(R.id.qrcode), url + "", R.drawable.movie_ic_share_qrcode, R.drawable.movie_ic_share_qrcode);
    }

    /**
     * Caches the comment for sharing and fills the author, score, content and footer parts of the
     * card.
     */
    public void bindComment(MovieComment comment) {
        if (comment == null || viewHolder == null) {
            return;
        }

        this.comment = comment;

        ((AuthorImageView) viewHolder.getViewById(R.id.user_avatar)).setImageUrl(comment.avatarUrl);
        // The nickname passes through CommentUtils.maskPhoneNumber before display.
        viewHolder.setText(R.id.user_title, CommentUtils.maskPhoneNumber(comment.nick));

        // Only one of three star bars is shown: scores 1–2 green, 3–8 yellow, 9 and up red.
        if (comment.score > 0) {
            viewHolder.setVisibility(R.id.star_green, View.GONE);
            viewHolder.setVisibility(R.id.star_yellow, View.GONE);
            viewHolder.setVisibility(R.id.star_red, View.GONE);

            int view;
            if (comment.score <= 2) {
                view = R.id.star_green;
            } else if (comment.score <= 8) {
                view = R.id.star_yellow;
            } else {
                view = R.id.star_red;
            }
            ((RatingBar) viewHolder.getViewById(view)).setRating(comment.score / 2f);
            viewHolder.setVisibility(view, View.VISIBLE);
            viewHolder.setBackgroundRes(R.id.score, getScoreIcon(comment.score));
            viewHolder.setVisibility(R.id.layout_score, View.VISIBLE);
        } else {
            viewHolder.setVisibility(R.id.layout_score, View.GONE);
        }

        if (!TextUtils.isEmpty(comment.content)) {
            viewHolder.setText(R.id.content, comment.content);
            viewHolder.setVisibility(R.id.content, View.VISIBLE);
        } else {
            viewHolder.setVisibility(R.id.content, View.GONE);
        }

        // The divider follows the score block: hidden when no score is shown.
        viewHolder.setVisibility(R.id.ll_divider, comment.score <= 0 ? View.GONE : View.VISIBLE);
        String appName = environment.getChannelId() == 6 ? "" : ResourceUtils.getAttrString(getContext(), R.attr.drarevel_base_component_share_app, "");
        viewHolder.setText(R.id.qrcode_text, appName + "");

        // A comment with no text and no score gets the first color; anything else gets the second.
        if (TextUtils.isEmpty(comment.content) && comment.score == 0) {
            shareTypeView.setText("");
            shareTypeView.setTextColor(ContextCompat.getColor(getContext(), R.color.hex_ff9e00));
        } else {
            shareTypeView.setText("");
            shareTypeView.setTextColor(ContextCompat.getColor(getContext(), R.color.hex_c5c5c5));
        }
    }

    @Override
    public ViewFactory createStateHelper() {
        // The factory sets viewHolder as a side effect, which all other binding methods depend on.
        return new ViewFactory() {
            @Override
            public View createView(LayoutInflater inflater, ViewGroup root) {
                View view = inflater.inflate(R.layout.share_fragment_frame, root, false);
                viewHolder = new ViewHelper(view);
                viewHolder.setOnClickListener(R.id.action_bar_close_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Guards against a click arriving after the fragment has detached.
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                });
                return view;
            }
        };
    }

    @Override
    public ViewModelApi createViewModel() {
        // Stored in viewModel5 so onViewCreated can subscribe to its streams; the same instance is
        // returned to the base class.
        viewModel5 = new CommentShareViewModel(ShortCommentRepositoryFactory.create(getContext()), MovieDetailRepositoryFactory.create(getContext()));
        return viewModel5;
    }

    @Override
    public UseCaseRequest<MovieDetailRepository.MovieNamedRequest> createRequest() {
        // The session token goes in the request's title field alongside the movie id.
        MovieDetailRepository.MovieNamedRequest request = new MovieDetailRepository.MovieNamedRequest();
        request.title = loginSession.getToken();
        request.movieId = movieId;
        // ForceNetWork mode requests the movie from the network rather than a cache.
        return new UseCaseRequest<>(RequestMode.ForceNetWork, request, new PagingParams());
    }

    /**
     * Maps scores 1–10 to their icons; any other score returns 0.
     */
    private int getScoreIcon(int score) {
        int icon = 0;
        switch (score) {
            case 1:
                icon = R.drawable.movie_ic_share_score1;
                break;
            case 2:
                icon = R.drawable.movie_ic_share_score2;
                break;
            case 3:
                icon = R.drawable.movie_ic_share_score3;
                break;
            case 4:
                icon = R.drawable.movie_ic_share_score4;
                break;
            case 5:
                icon = R.drawable.movie_ic_share_score5;
                break;
            case 6:
                icon = R.drawable.movie_ic_share_score6;
                break;
            case 7:
                icon = R.drawable.movie_ic_share_score7;
                break;
            case 8:
                icon = R.drawable.movie_ic_share_score8;
                break;
            case 9:
                icon = R.drawable.movie_ic_share_score9;
                break;
            case 10:
                icon = R.drawable.movie_ic_share_score10;
                break;
        }
        return icon;
    }

}
