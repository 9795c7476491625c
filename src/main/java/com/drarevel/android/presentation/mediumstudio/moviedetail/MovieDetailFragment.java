/*
 * Builds a movie detail screen as a pull-to-refresh scroll of stacked blocks, plus a purchase
 * button. newInstance stores the movie id and banner id as arguments, and onCreate reads them
 * back. createViewModel builds three view models, each with a state factory whose getState appends
 * a StateLayout to the shared container and wires that block to the model's streams. The header
 * model's movie stream feeds the info model, sets the button label, goes to the host activity, and
 * its first value is cached for the extra block. SyncManager events for this movie id update
 * header flags, and refresh events reload the banner.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarevel.android.adx.BannerAdController;
import com.drarevel.android.adx.bean.AdvertBannerResopnse;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.data.mediumstudio.moviedetail.model.ViewedSyncData;
import com.drarevel.android.data.mediumstudio.moviedetail.model.WatchSyncData;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.WishSyncData;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.presentation.base.compat.RefreshView;
import com.drarevel.android.presentation.base.guide.BaseGuideFragment;
import com.drarevel.android.presentation.base.guide.RefreshGuideBinder;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.RequestController;
import com.drarevel.android.presentation.base.viewmodel.ViewModelApi;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.moviedetail.blocks.MovieDetailHeaderBlock;
import com.drarevel.android.presentation.mediumstudio.moviedetail.blocks.MovieExtraBlock;
import com.drarevel.android.presentation.mediumstudio.moviedetail.blocks.MovieSencondBlock;
import com.drarevel.android.presentation.mediumstudio.moviedetail.viewmodel.MovieDetailBaseViewModel;
import com.drarevel.android.presentation.mediumstudio.moviedetail.viewmodel.MovieDetailCommentViewModel;
import com.drarevel.android.presentation.mediumstudio.moviedetail.viewmodel.MovieDetailInfoViewModel;
import com.drarevel.android.presentation.mediumstudio.moviedetail.viewmodel.MovieTipsViewModel;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The Long type argument matches the movie id wrapped in UseCaseRequest by createRequest, and the
 * state helper, view model and request all come from the overrides below.
 */
public class MovieDetailFragment extends BaseGuideFragment<Long, Void> {
    /**
     * Static hook passed to every PatchProxy.isSupport and accessDispatch pair in the outer
     * class's methods; each inner class carries its own instance field of the same name instead.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned only in createViewModel; supplies the movie and tips streams, and its movie stream
     * is also handed to secondViewModel as input.
     */
    private MovieTipsViewModel headerViewModel;
    /**
     * Holds the comment view model; its observeMyComment stream goes to both the header block and
     * the extra block, while observeComments goes only to the extra block.
     */
    private MovieDetailCommentViewModel advertViewModel;
    /**
     * Filled by the first movie emission subscribed in HeaderStateFactory.getState, so it stays
     * null until that value arrives.
     */
    private Movie movie;
    private MovieDetailInfoViewModel secondViewModel;
    /**
     * Vertical column placed inside the ScrollView in onCreateView; all three state factories
     * append their blocks here, so it must exist before any getState call.
     */
    private LinearLayout container;
    /**
     * Both ids come from the argument bundle in onCreate and are 0 when their key is missing.
     */
    private long movieId;
    private long advertId;
    /**
     * Assigned in onCreateView from the inflated ViewStub and null before that, which
     * createAdvertView checks before subscribing to refresh events.
     */
    private RefreshView<ScrollView> refreshHolder;

    public MovieDetailFragment() {
        // When PatchProxy.isSupport accepts the call, accessDispatch runs; unlike the methods
        // below there is no return here, so construction completes either way.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3f095fd8971f52f17b23b1e0c0fa2f48", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3f095fd8971f52f17b23b1e0c0fa2f48", new Class[0], Void.TYPE);
        }
    }

    /**
     * These static accessors give the inner factories and listeners read or write access to the
     * fragment's private fields; each one only forwards a field.
     */
    public static long getMovieId(MovieDetailFragment movieDetailFragment) {
        return movieDetailFragment.movieId;
    }

    public static Movie setMovie(MovieDetailFragment movieDetailFragment, Movie movie) {
        movieDetailFragment.movie = movie;
        return movie;
    }

    public static LinearLayout getContainer(MovieDetailFragment movieDetailFragment) {
        return movieDetailFragment.container;
    }

    public static MovieTipsViewModel getHeaderViewModel(MovieDetailFragment movieDetailFragment) {
        return movieDetailFragment.headerViewModel;
    }

    public static MovieDetailCommentViewModel getAdvertViewModel(MovieDetailFragment movieDetailFragment) {
        return movieDetailFragment.advertViewModel;
    }

    public static MovieDetailInfoViewModel getSecondViewModel(MovieDetailFragment movieDetailFragment) {
        return movieDetailFragment.secondViewModel;
    }

    public static Movie getMovie(MovieDetailFragment movieDetailFragment) {
        return movieDetailFragment.movie;
    }

    public static long getAdvertId(MovieDetailFragment movieDetailFragment) {
        return movieDetailFragment.advertId;
    }

    /**
     * Returns the raw RefreshView type, which callers use for getRefreshEvents; the value is null
     * until onCreateView has run.
     */
    public static RefreshView getRefreshHolder(MovieDetailFragment movieDetailFragment) {
        return movieDetailFragment.refreshHolder;
    }

    /**
     * onCreate dereferences getArguments() without a null check, so a fragment made with the bare
     * constructor and no argument bundle throws there; this factory is the shown way to supply the
     * bundle.
     */
    public static MovieDetailFragment newInstance(long movieId, long advertId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Long(advertId)}, null, patchRedirect, true, "00c0e04afc1f24073fe99195c968fc6d", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE}, MovieDetailFragment.class)) {
            return (MovieDetailFragment) PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Long(advertId)}, null, patchRedirect, true, "00c0e04afc1f24073fe99195c968fc6d", new Class[]{Long.TYPE, Long.TYPE}, MovieDetailFragment.class);
        }
        Bundle bundle = new Bundle();
        MovieDetailFragment movieDetailFragment = new MovieDetailFragment();
        // The keys "id" and "advertId" must stay identical to the ones read in onCreate, or both
        // fields silently fall back to 0.
        bundle.putLong("id", movieId);
        bundle.putLong("advertId", advertId);
        movieDetailFragment.setArguments(bundle);
        return movieDetailFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // As in every overridden method here, a supported PatchProxy dispatch replaces the whole
        // body and returns early, so super.onCreate and the argument reads below are then skipped
        // too.
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "80a634eafd29f932544429624e981d3f", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "80a634eafd29f932544429624e981d3f", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // A missing key yields the default 0; for example a bundle without "advertId" leaves
        // advertId at 0, and that 0 is what BannerAdController later receives.
        this.movieId = getArguments().getLong("id", 0);
        this.advertId = getArguments().getLong("advertId", 0);
    }

    @Override
    public ViewFactory createStateHelper() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "dab804eeac5b3d540651ba5e838e098d", 4611686018427387904L, new Class[0], ViewFactory.class)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "dab804eeac5b3d540651ba5e838e098d", new Class[0], ViewFactory.class);
        }
        // The factory inflates the content layout with attachToRoot false, returning the view
        // detached so whoever calls createView decides where it goes.
        return new ViewFactory() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, patchRedirect, false, "7bdba9f71617469f3fde0dcee3b3e325", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, patchRedirect, false, "7bdba9f71617469f3fde0dcee3b3e325", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
                }
                return layoutInflater.inflate(R.layout.mediumstudio_moviedetail_content, viewGroup, false);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, "0fadbb68d0e2654c6ddac69aa031e7a9", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, "0fadbb68d0e2654c6ddac69aa031e7a9", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // super.onCreateView runs first because the stub lookup below searches the view it returns
        // for pulltorefresh_holder.
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // A ViewStub can be inflated only once, after which it is removed from the hierarchy; the
        // stub's layout must produce a RefreshView or the cast fails.
        this.refreshHolder = (RefreshView) ((ViewStub) view.findViewById(R.id.pulltorefresh_holder)).inflate();
        ScrollView scrollView = this.refreshHolder.getRefreshableView();
        // A ScrollView accepts only one direct child, so every block goes into this single
        // LinearLayout; orientation 1 is LinearLayout.VERTICAL, stacking blocks top to bottom.
        this.container = new LinearLayout(getContext());
        this.container.setOrientation(1);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; FrameLayout params fit because ScrollView
        // extends FrameLayout, and the wrap-content height lets the column grow taller than the
        // viewport so it can scroll.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        scrollView.addView(this.container, layoutParams);
        // Runs after refreshHolder is assigned, so the binder receives the inflated refresh view
        // rather than null, together with the inherited viewModel and request fields.
        RefreshGuideBinder.bindRefreshView(this.refreshHolder, this.viewModel, this.request);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, patchRedirect, false, "7cafa4afe95f6887adbffb180dd0292d", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, patchRedirect, false, "7cafa4afe95f6887adbffb180dd0292d", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        // The button must be a TextView with id movie_detail_buy in the created view; it is
        // captured final so both the label subscriber and the click listener can use it.
        final TextView textView = (TextView) view.findViewById(R.id.movie_detail_buy);
        // headerViewModel is assigned only in createViewModel, so that method must have run before
        // onViewCreated or this line throws a NullPointerException.
        this.headerViewModel.getMovieObservable().compose(bindToLifecycle()).subscribe(ActionSubscribers.subscribeNext(new rx.functions.Action1() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void call(Object obj) {
                // The untyped Action1 casts each item to Movie, so the header stream must emit
                // only Movie objects or a ClassCastException follows.
                onMovie((Movie) obj);
            }

            public void onMovie(Movie movie) {
                int canBuy = 1;
                if (PatchProxy.isSupport(new Object[]{movie}, this, patchRedirect, false, "5fd1237ea26aebfb3c0eb6ddb857f595", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{movie}, this, patchRedirect, false, "5fd1237ea26aebfb3c0eb6ddb857f595", new Class[]{Movie.class}, Void.TYPE);
                    return;
                }
                // This first label is the default and is kept unless the switch below replaces it.
                String buttonText = "特惠购票";
                // Only showst 5 changes the label to the second text; 3, 4 and any other value
                // keep the first, so showst 2, for example, leaves the button text unchanged.
                switch (movie.getShowst()) {
                    case 3:
                    case 4:
                        break;
                    case 5:
                        buttonText = "查看排期";
                        break;
                    default:
                        canBuy = 0;
                        break;
                }
                // The label is set on every emission, so after a refresh it follows the latest
                // movie rather than the first one.
                textView.setText(buttonText);
                // The host activity must implement rx.functions.Action1, or this cast throws. The
                // isAdded check stops the call when an emission arrives after the fragment has
                // been detached, since getActivity() would then be null.
                if (MovieDetailFragment.this.isAdded()) {
                    ((rx.functions.Action1) MovieDetailFragment.this.getActivity()).call(movie);
                }
            }
        }));
        // Each click both opens the purchase route and records an analytics event; the id used is
        // the one read from arguments, not the loaded movie.
        textView.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "0f2e61211461fce88b21c6dc9c9fe69e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "0f2e61211461fce88b21c6dc9c9fe69e", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The route parameters carry the fragment's movie id in orderId;
                // ServiceProviderLoader resolves MediumRouter, whose movieDetailBuy result is
                // handed to ActivityStarter.
                MediumRouter.MovieDetailBuyParams movieDetailBuyParams = new MediumRouter.MovieDetailBuyParams();
                movieDetailBuyParams.orderId = MovieDetailFragment.getMovieId(MovieDetailFragment.this);
                ActivityStarter.startActivity(MovieDetailFragment.this.getContext(), ((MediumRouter) ServiceProviderLoader.getProvider(MovieDetailFragment.this.getContext(), MediumRouter.class)).movieDetailBuy(movieDetailBuyParams));
                // The event is logged after the launch, with the id converted to a decimal string,
                // so movieId 1203 becomes "1203" under the key "movieId".
                HashMap hashMap = new HashMap();
                hashMap.put("movieId", "" + MovieDetailFragment.getMovieId(MovieDetailFragment.this));
                ((IAnalyseClient) ServiceProviderLoader.getProvider(MovieDetailFragment.this.getContext(), IAnalyseClient.class)).logMge("b_6eazytlf", hashMap);
            }
        });
    }

    @Override
    public ViewModelApi<Long, Void> createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "76b898e93ffccd7f3578598be1b98c4b", 4611686018427387904L, new Class[0], ViewModelApi.class)) {
            return (ViewModelApi) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "76b898e93ffccd7f3578598be1b98c4b", new Class[0], ViewModelApi.class);
        }
        // The header model is built first because the info model on the next line takes its movie
        // observable as a constructor argument.
        this.headerViewModel = new MovieTipsViewModel(new HeaderStateFactory(), getContext());
        this.secondViewModel = new MovieDetailInfoViewModel(new CelebrityStateFactory(), getContext(), this.headerViewModel.getMovieObservable());
        // Each model receives its own state factory, whose getState later appends that model's
        // block to the container.
        this.advertViewModel = new MovieDetailCommentViewModel(new AdvertStateFactory(), getContext());
        // RequestController receives the models in the order header, info, comment; the capacity
        // of 3 matches the three adds.
        List arrayList = new ArrayList(3);
        arrayList.add(this.headerViewModel);
        arrayList.add(this.secondViewModel);
        arrayList.add(this.advertViewModel);
        return new RequestController(arrayList);
    }

    @Override
    public UseCaseRequest<Long> createRequest() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "12d2e58cad2c0ec76cdb3282b9b0fd2c", 4611686018427387904L, new Class[0], UseCaseRequest.class)) {
            return (UseCaseRequest) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "12d2e58cad2c0ec76cdb3282b9b0fd2c", new Class[0], UseCaseRequest.class);
        }
        // Wraps the id read in onCreate, which is 0 when the bundle lacks the "id" key.
        return new UseCaseRequest(Long.valueOf(this.movieId));
    }

    /**
     * State factory for the comment view model: getState creates the extra block, gives it the
     * cached movie and a banner ad view, and subscribes it to that model's two comment streams.
     */
    public class AdvertStateFactory implements MovieDetailBaseViewModel.StateProvider {
        public ChangeQuickRedirect patchRedirect;

        public AdvertStateFactory() {
            // Same conditional dispatch as the outer constructor; construction continues
            // regardless of the PatchProxy result.
            if (PatchProxy.isSupport(new Object[]{MovieDetailFragment.this}, this, patchRedirect, false, "33d557d148c03c3755e82b1c2bb64d4b", 6917529027641081856L, new Class[]{MovieDetailFragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{MovieDetailFragment.this}, this, patchRedirect, false, "33d557d148c03c3755e82b1c2bb64d4b", new Class[]{MovieDetailFragment.class}, Void.TYPE);
            }
        }

        @Override
        public StateLayout getState() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "370a0bfb07021dd75b1e100121e3a247", 4611686018427387904L, new Class[0], StateLayout.class)) {
                return (StateLayout) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "370a0bfb07021dd75b1e100121e3a247", new Class[0], StateLayout.class);
            }
            // Only content and loading views are supplied; error and empty are left to the
            // builder's defaults.
            StateLayout stateLayout = StateLayout.Builder.create(new ViewFactory() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                    if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, patchRedirect, false, "9c6b809cfb4c7b0fdcbbf21d06948bd4", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
                        return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, patchRedirect, false, "9c6b809cfb4c7b0fdcbbf21d06948bd4", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
                    }
                    // This factory attaches the new block to the passed parent itself, at full
                    // width and wrap-content height, and also returns it.
                    View movieExtraBlock = new MovieExtraBlock(viewGroup.getContext());
                    viewGroup.addView(movieExtraBlock, new ViewGroup.LayoutParams(-1, -2));
                    return movieExtraBlock;
                }
            }).withLoading(new ViewFactory() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                    return PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, patchRedirect, false, "5195f2f6ff7f8aca805ab6c917f41cfd", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, patchRedirect, false, "5195f2f6ff7f8aca805ab6c917f41cfd", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : layoutInflater.inflate(R.layout.movie_detail_item_loading, viewGroup, false);
                }
            }).build();
            // Appends to the container made in onCreateView, so getState must run after
            // onCreateView; the block's position follows the order in which the three getState
            // calls happen.
            MovieDetailFragment.getContainer(MovieDetailFragment.this).addView(stateLayout.createView(MovieDetailFragment.getContainer(MovieDetailFragment.this)));
            // The cast holds only because the content factory above creates a MovieExtraBlock.
            MovieExtraBlock movieExtraBlock = (MovieExtraBlock) stateLayout.getContentView();
            // The movie comes from HeaderStateFactory's first emission and is still null if that
            // value has not arrived when this runs.
            movieExtraBlock.setMovie(MovieDetailFragment.getMovie(MovieDetailFragment.this));
            movieExtraBlock.setAdView(createAdvertView());
            // observeComments is tied to the whole lifecycle, whereas observeMyComment below stops
            // at DESTROY_VIEW, the same bound the header block uses for that stream.
            movieExtraBlock.subscribeNews(MovieDetailFragment.getAdvertViewModel(MovieDetailFragment.this).observeComments().compose(MovieDetailFragment.this.bindToLifecycle()));
            movieExtraBlock.subscribeComments(MovieDetailFragment.getAdvertViewModel(MovieDetailFragment.this).observeMyComment().compose(MovieDetailFragment.this.bindUntilEvent(FragmentEvent.DESTROY_VIEW)));
            return stateLayout;
        }

        /**
         * Wraps a BannerAdController in a vertical LinearLayout so a divider can be added next to
         * the banner once an ad loads; refresh events reload the banner.
         */
        private View createAdvertView() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f48de39df738220256ebc2ac7e451bb3", 4611686018427387904L, new Class[0], View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f48de39df738220256ebc2ac7e451bb3", new Class[0], View.class);
            }
            // The controller gets the banner id from arguments and, through setMovieId, this
            // fragment's movie id.
            final BannerAdController bannerAdController = new BannerAdController(MovieDetailFragment.this.getContext(), MovieDetailFragment.getAdvertId(MovieDetailFragment.this));
            bannerAdController.setMovieId(MovieDetailFragment.getMovieId(MovieDetailFragment.this));
            // The height scales with screen width: on a 1080 px wide display, 1080 × 0.23466666 ≈
            // 253.44, which the int cast cuts to 253 px.
            bannerAdController.setLayoutParams(new ViewGroup.LayoutParams(-1, (int) (((float) MovieDetailFragment.this.getContext().getResources().getDisplayMetrics().widthPixels) * 0.23466666f)));
            final LinearLayout linearLayout = new LinearLayout(MovieDetailFragment.this.getContext());
            linearLayout.setOrientation(1);
            // The view returned by build() becomes the layout's first and only child at this
            // point, which the load listener's child count check relies on.
            linearLayout.addView(bannerAdController.setClickListener(new BannerAdController.ClickListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void onAdClicked(int position, AdvertBannerResopnse.ConfigBean configBean, View view) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(position), configBean, view}, this, patchRedirect, false, "97af484e26e87521327191c67a1c70e4", 4611686018427387904L, new Class[]{Integer.TYPE, AdvertBannerResopnse.ConfigBean.class, View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(position), configBean, view}, this, patchRedirect, false, "97af484e26e87521327191c67a1c70e4", new Class[]{Integer.TYPE, AdvertBannerResopnse.ConfigBean.class, View.class}, Void.TYPE);
                    } else if (!TextUtils.isEmpty(configBean.link)) {
                        // Null or empty links do nothing, since TextUtils.isEmpty treats null as
                        // empty. Any Throwable inside this block, for instance when no activity
                        // handles the URI, is caught and ignored, so a bad link leaves the click
                        // without effect rather than crashing.
                        try {
                            // startsWith("http") also matches links beginning with https; every
                            // other scheme takes the ACTION_VIEW branch.
                            if (configBean.link.startsWith("http")) {
                                MediumRouter.WebParams webParams = new MediumRouter.WebParams();
                                webParams.url = configBean.link;
                                // Web links are handed to the router's web target and started from
                                // the fragment.
                                MovieDetailFragment.this.startActivity(((MediumRouter) ServiceProviderLoader.getProvider(MovieDetailFragment.this.getContext(), MediumRouter.class)).web(webParams));
                            } else {
                                // Non-web links are parsed as a URI and started with ACTION_VIEW
                                // from the clicked view's context.
                                Intent intent = new Intent("android.intent.action.VIEW");
                                intent.setData(Uri.parse(configBean.link));
                                view.getContext().startActivity(intent);
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }).build());
            // Reports each load attempt; only a successful one can add the divider below the
            // banner.
            bannerAdController.setLoadListener(new BannerAdController.LoadListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void onResult(boolean loaded) {
                    if (PatchProxy.isSupport(new Object[]{new Byte(loaded ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "fd5799e82e3a64ac750765f0747ce2a8", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Byte(loaded ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "fd5799e82e3a64ac750765f0747ce2a8", new Class[]{Boolean.TYPE}, Void.TYPE);
                    } else if (loaded && linearLayout.getChildCount() <= 1) {
                        // The divider is added only after a successful load while the banner is
                        // the sole child: the first success takes the count from 1 to 2, so later
                        // reloads skip it.
                        LayoutInflater.from(MovieDetailFragment.this.getContext()).inflate(R.layout.line_gray_divider_8dp, linearLayout);
                    }
                }
            });
            // If getState runs before onCreateView, refreshHolder is null, no refresh subscription
            // is made, and pulling to refresh does not reload the banner.
            if (MovieDetailFragment.getRefreshHolder(MovieDetailFragment.this) != null) {
                MovieDetailFragment.getRefreshHolder(MovieDetailFragment.this).getRefreshEvents().subscribe(ActionSubscribers.subscribeNext(new rx.functions.Action1() {
                    public ChangeQuickRedirect patchRedirect;

                    @Override
                    public void call(Object obj) {
                        onRefresh((Void) obj);
                    }

                    public void onRefresh(Void event) {
                        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "91a516445d3a08319d495a162d7dad99", 4611686018427387904L, new Class[]{Void.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "91a516445d3a08319d495a162d7dad99", new Class[]{Void.class}, Void.TYPE);
                        } else if (bannerAdController != null) {
                            // Each refresh event asks the controller for a new banner.
                            bannerAdController.loadBanner();
                        }
                    }
                }));
            }
            // Returns the wrapper rather than the controller, so the extra block gets the banner
            // and any divider together.
            return linearLayout;
        }
    }

    /**
     * State factory for the info view model: getState adds the celebrity block and connects its
     * MovieSencondBlock to the movie detail stream.
     */
    public class CelebrityStateFactory implements MovieDetailBaseViewModel.StateProvider {
        public ChangeQuickRedirect patchRedirect;

        public CelebrityStateFactory() {
            if (PatchProxy.isSupport(new Object[]{MovieDetailFragment.this}, this, patchRedirect, false, "dcf5800b161aae5963cd90d43e1f2187", 6917529027641081856L, new Class[]{MovieDetailFragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{MovieDetailFragment.this}, this, patchRedirect, false, "dcf5800b161aae5963cd90d43e1f2187", new Class[]{MovieDetailFragment.class}, Void.TYPE);
            }
        }

        @Override
        public StateLayout getState() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "09fdf4bc253c87e40157e3423085fab4", 4611686018427387904L, new Class[0], StateLayout.class)) {
                return (StateLayout) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "09fdf4bc253c87e40157e3423085fab4", new Class[0], StateLayout.class);
            }
            // Only content and loading views are given; error and empty states are passed as null.
            StateLayout stateLayout = StateLayout.Builder.create(new ViewFactory() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                    return PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, patchRedirect, false, "2bdff741ab89c4d01c198279200de75b", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, patchRedirect, false, "2bdff741ab89c4d01c198279200de75b", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : layoutInflater.inflate(R.layout.movie_detail_tips_celebrity_still_block, viewGroup, false);
                }
            }).withLoading(new ViewFactory() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                    return PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, patchRedirect, false, "f06063b8e671364e5e34c4b3f48cc0ef", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, patchRedirect, false, "f06063b8e671364e5e34c4b3f48cc0ef", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : layoutInflater.inflate(R.layout.movie_detail_item_loading, viewGroup, false);
                }
            }).withError(null).withEmpty(null).build();
            // findViewById searches the whole container, so the inflated layout must hold a
            // MovieSencondBlock with id sencond_container; the first match found in the container
            // is the one used.
            MovieDetailFragment.getContainer(MovieDetailFragment.this).addView(stateLayout.createView(MovieDetailFragment.getContainer(MovieDetailFragment.this)));
            ((MovieSencondBlock) MovieDetailFragment.getContainer(MovieDetailFragment.this).findViewById(R.id.sencond_container)).observeViewModel(MovieDetailFragment.getSecondViewModel(MovieDetailFragment.this).observeMovieDetail().compose(MovieDetailFragment.this.bindToLifecycle()));
            return stateLayout;
        }
    }

    /**
     * State factory for the header model: getState adds the header block, feeds it movie, tips and
     * my-comment streams plus three SyncManager flags, and caches the first movie in the fragment.
     */
    public class HeaderStateFactory implements MovieDetailBaseViewModel.StateProvider {
        public ChangeQuickRedirect patchRedirect;

        public HeaderStateFactory() {
            if (PatchProxy.isSupport(new Object[]{MovieDetailFragment.this}, this, patchRedirect, false, "60eaa2b5f60e4f1411b4ff5da0ec8e00", 6917529027641081856L, new Class[]{MovieDetailFragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{MovieDetailFragment.this}, this, patchRedirect, false, "60eaa2b5f60e4f1411b4ff5da0ec8e00", new Class[]{MovieDetailFragment.class}, Void.TYPE);
            }
        }

        @Override
        public StateLayout getState() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9c5d10b83bf018cd64334a67f1534125", 4611686018427387904L, new Class[0], StateLayout.class)) {
                return (StateLayout) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9c5d10b83bf018cd64334a67f1534125", new Class[0], StateLayout.class);
            }
            // The header gets a content view only; empty, error and loading are all null, so no
            // loading placeholder is supplied for it.
            StateLayout stateLayout = StateLayout.Builder.create(new ViewFactory() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                    return PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, patchRedirect, false, "fb96510a881f0948a22e12d6a7bc4ef5", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, patchRedirect, false, "fb96510a881f0948a22e12d6a7bc4ef5", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : layoutInflater.inflate(R.layout.movie_detail_header_block, viewGroup, false);
                }
            }).withEmpty(null).withError(null).withLoading(null).build();
            MovieDetailFragment.getContainer(MovieDetailFragment.this).addView(stateLayout.createView(MovieDetailFragment.getContainer(MovieDetailFragment.this)));
            // Same lookup rule as the info block: an id of first_container anywhere in the
            // container must resolve to a MovieDetailHeaderBlock.
            MovieDetailHeaderBlock movieDetailHeaderBlock = (MovieDetailHeaderBlock) MovieDetailFragment.getContainer(MovieDetailFragment.this).findViewById(R.id.first_container);
            movieDetailHeaderBlock.bindMovie(MovieDetailFragment.getHeaderViewModel(MovieDetailFragment.this).getMovieObservable().compose(MovieDetailFragment.this.bindToLifecycle()));
            // first() takes only the first movie, so later refreshes never update the cached movie
            // field, and the subscription ends after that one value without lifecycle binding.
            MovieDetailFragment.getHeaderViewModel(MovieDetailFragment.this).getMovieObservable().first().subscribe(ActionSubscribers.subscribeNext(new rx.functions.Action1() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void call(Object obj) {
                    onMovie((Movie) obj);
                }

                public void onMovie(Movie movie) {
                    if (PatchProxy.isSupport(new Object[]{movie}, this, patchRedirect, false, "feb6a7dfda2d194e2c14cb9e129f708c", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{movie}, this, patchRedirect, false, "feb6a7dfda2d194e2c14cb9e129f708c", new Class[]{Movie.class}, Void.TYPE);
                    } else {
                        MovieDetailFragment.setMovie(MovieDetailFragment.this, movie);
                    }
                }
            }));
            // Tips follow the header model, bound for the whole lifecycle like the movie stream
            // above.
            movieDetailHeaderBlock.subscribeTips(MovieDetailFragment.getHeaderViewModel(MovieDetailFragment.this).getTipsObservable().compose(MovieDetailFragment.this.bindToLifecycle()));
            // Shares observeMyComment with the extra block; both subscriptions end at
            // DESTROY_VIEW.
            movieDetailHeaderBlock.bindComment(MovieDetailFragment.getAdvertViewModel(MovieDetailFragment.this).observeMyComment().compose(MovieDetailFragment.this.bindUntilEvent(FragmentEvent.DESTROY_VIEW)));
            // Each SyncManager stream keeps only non-null events for this fragment's movie id, so
            // an event with movieId 42 is dropped while movieId is 7; the null check in the filter
            // means the map never sees null.
            movieDetailHeaderBlock.bindFavoriteState(SyncManager.getInstance(MovieDetailFragment.this.getContext()).observe(ViewedSyncData.class).filter(new rx.functions.Func1<ViewedSyncData, Boolean>() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public Boolean call(ViewedSyncData viewedSyncData) {
                    // getMovieId is read at event time, so the filter compares against the value
                    // held in the field when each event arrives.
                    return PatchProxy.isSupport(new Object[]{viewedSyncData}, this, patchRedirect, false, "8f7944e626a6b8724e68e37ee58028c0", 4611686018427387904L, new Class[]{ViewedSyncData.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{viewedSyncData}, this, patchRedirect, false, "8f7944e626a6b8724e68e37ee58028c0", new Class[]{ViewedSyncData.class}, Boolean.class) : Boolean.valueOf(viewedSyncData != null && viewedSyncData.movieId == MovieDetailFragment.getMovieId(MovieDetailFragment.this));
                }
            }).map(new rx.functions.Func1<ViewedSyncData, Boolean>() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public Boolean call(ViewedSyncData viewedSyncData) {
                    // Only the isViewed flag reaches bindFavoriteState; every other field of the
                    // event is dropped.
                    return PatchProxy.isSupport(new Object[]{viewedSyncData}, this, patchRedirect, false, "3daf968ec5ad8b8c42de5f0a2dd81ef8", 4611686018427387904L, new Class[]{ViewedSyncData.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{viewedSyncData}, this, patchRedirect, false, "3daf968ec5ad8b8c42de5f0a2dd81ef8", new Class[]{ViewedSyncData.class}, Boolean.class) : Boolean.valueOf(viewedSyncData.isViewed);
                }
            }).compose(MovieDetailFragment.this.bindUntilEvent(FragmentEvent.DESTROY_VIEW)));
            // Same filter and map pattern for WishSyncData, passing isWish to bindStateFlags.
            movieDetailHeaderBlock.bindStateFlags(SyncManager.getInstance(MovieDetailFragment.this.getContext()).observe(WishSyncData.class).filter(new rx.functions.Func1<WishSyncData, Boolean>() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public Boolean call(WishSyncData wishSyncData) {
                    return PatchProxy.isSupport(new Object[]{wishSyncData}, this, patchRedirect, false, "75ab0d4df00afc5abca7b142faccdde4", 4611686018427387904L, new Class[]{WishSyncData.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{wishSyncData}, this, patchRedirect, false, "75ab0d4df00afc5abca7b142faccdde4", new Class[]{WishSyncData.class}, Boolean.class) : Boolean.valueOf(wishSyncData != null && wishSyncData.movieId == MovieDetailFragment.getMovieId(MovieDetailFragment.this));
                }
            }).map(new rx.functions.Func1<WishSyncData, Boolean>() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public Boolean call(WishSyncData wishSyncData) {
                    return PatchProxy.isSupport(new Object[]{wishSyncData}, this, patchRedirect, false, "47cea147a3d593d5d605448ebf85274a", 4611686018427387904L, new Class[]{WishSyncData.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{wishSyncData}, this, patchRedirect, false, "47cea147a3d593d5d605448ebf85274a", new Class[]{WishSyncData.class}, Boolean.class) : Boolean.valueOf(wishSyncData.isWish);
                }
            }).compose(MovieDetailFragment.this.bindUntilEvent(FragmentEvent.DESTROY_VIEW)));
            // Same pattern for WatchSyncData, passing isWatching to bindDisplayState; all three
            // sync streams end at DESTROY_VIEW.
            movieDetailHeaderBlock.bindDisplayState(SyncManager.getInstance(MovieDetailFragment.this.getContext()).observe(WatchSyncData.class).filter(new rx.functions.Func1<WatchSyncData, Boolean>() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public Boolean call(WatchSyncData watchSyncData) {
                    return PatchProxy.isSupport(new Object[]{watchSyncData}, this, patchRedirect, false, "b4951dd5a259d6b255702bc7cc480bbf", 4611686018427387904L, new Class[]{WatchSyncData.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{watchSyncData}, this, patchRedirect, false, "b4951dd5a259d6b255702bc7cc480bbf", new Class[]{WatchSyncData.class}, Boolean.class) : Boolean.valueOf(watchSyncData != null && watchSyncData.movieId == MovieDetailFragment.getMovieId(MovieDetailFragment.this));
                }
            }).map(new rx.functions.Func1<WatchSyncData, Boolean>() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public Boolean call(WatchSyncData watchSyncData) {
                    return PatchProxy.isSupport(new Object[]{watchSyncData}, this, patchRedirect, false, "63a511db786475e77739e99a11c1de40", 4611686018427387904L, new Class[]{WatchSyncData.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{watchSyncData}, this, patchRedirect, false, "63a511db786475e77739e99a11c1de40", new Class[]{WatchSyncData.class}, Boolean.class) : Boolean.valueOf(watchSyncData.isWatching);
                }
            }).compose(MovieDetailFragment.this.bindUntilEvent(FragmentEvent.DESTROY_VIEW)));
            return stateLayout;
        }
    }
}
