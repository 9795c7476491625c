/*
 * Builds the lower section of a movie detail screen, stacked vertically: a comment block, an ad
 * slot, a box-office strip and a related-news view. The two-argument constructor inflates the
 * layout and caches the child views. setMovie must run before news can render, because renderNews
 * and the box click handler read the stored movie. Most updates come through subscribeNews: each
 * emitted page binds comments, replaces the news view, then rebuilds the box strip.
 * subscribeComments feeds a separate comment stream into the same comment block. Every method
 * first asks PatchProxy.isSupport whether a redirect applies, and if so hands the call to
 * PatchProxy.accessDispatch instead of running its own body.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.blocks;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.common.view.IcsLinearLayout;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.BoxInfo;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieDetailBox;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.moviedetail.viewmodel.MovieDetailPageUseCase;
import com.drarevel.android.providers.sns.SNSNewsViewProvider;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;
import rx.Subscription;

public class MovieExtraBlock extends LinearLayout {
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call made by this class's own
     * methods.
     */
    public static ChangeQuickRedirect movie_detail_changeQuickRedirect;
    private MovieCommentBlock commentBlock;
    private ViewGroup adContainer;
    private ViewGroup boxAwardLayout;
    private IcsLinearLayout boxContainer; // 票房
    /**
     * The news view currently attached, if any; kept so the next page can remove it before adding
     * its own.
     */
    private View newsView;
    /**
     * Set by setMovie; read by renderNews for the news id and title, and by the box click handler
     * for logging.
     */
    private Movie movie;

    /**
     * Delegates to the two-argument constructor, so the layout is already inflated before this
     * redirect check runs; the non-redirect path has nothing left to do.
     */
    public MovieExtraBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, movie_detail_changeQuickRedirect, false, "", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, movie_detail_changeQuickRedirect, false, "", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieExtraBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, movie_detail_changeQuickRedirect, false, "", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, movie_detail_changeQuickRedirect, false, "", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            setOrientation(VERTICAL);
            // Inflating with this view as root attaches the layout's children directly here, so
            // the findViewById lookups below search them.
            inflate(context, R.layout.movie_detail_thrid_block, this);
            commentBlock = (MovieCommentBlock) findViewById(R.id.movie_comments);
            adContainer = (ViewGroup) findViewById(R.id.adview);
            boxAwardLayout = (ViewGroup) findViewById(R.id.box_award_layout);
            boxContainer = (IcsLinearLayout) findViewById(R.id.box_container);
        }
    }

    public Subscription subscribeNews(rx.Observable<MovieDetailPageUseCase.MovieDetailPage> pageObservable) {
        // Each emitted page updates three parts in a fixed order: comments, then news, then box
        // office. The returned Subscription lets the caller stop these updates.
        return PatchProxy.isSupport(new Object[]{pageObservable}, this, movie_detail_changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{rx.Observable.class}, Subscription.class) ? (Subscription) PatchProxy.accessDispatch(new Object[]{pageObservable}, this, movie_detail_changeQuickRedirect, false, "", new Class[]{rx.Observable.class}, Subscription.class) : pageObservable.subscribe((ActionSubscribers.subscribeNext(new Action1<MovieDetailPageUseCase.MovieDetailPage>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(MovieDetailPageUseCase.MovieDetailPage o) {
                Object[] objArr = new Object[] { o };
                if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] { MovieDetailPageUseCase.MovieDetailPage.class }, Void.TYPE)) {
                    MovieExtraBlock.this.commentBlock.bindViewModel(o);
                    renderNews(o.page);
                    showBox(o.box);
                } else {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "", new Class[] { MovieDetailPageUseCase.MovieDetailPage.class }, Void.TYPE);
                }
            }
        })));
    }


    public Subscription subscribeComments(rx.Observable<MovieComment> commentObservable) {
        // Each emitted comment goes to the comment block's bindMyComment, independent of the page
        // stream above.
        return PatchProxy.isSupport(new Object[]{commentObservable}, this, movie_detail_changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{rx.Observable.class}, Subscription.class) ? (Subscription) PatchProxy.accessDispatch(new Object[]{commentObservable}, this, movie_detail_changeQuickRedirect, false, "", new Class[]{rx.Observable.class}, Subscription.class) : commentObservable.subscribe((ActionSubscribers.subscribeNext(new Action1<MovieComment>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(MovieComment o) {
                Object[] objArr = new Object[] { o };
                if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] { MovieComment.class }, Void.TYPE)) {
                    MovieExtraBlock.this.commentBlock.bindMyComment(o);
                } else {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "", new Class[] { MovieComment.class }, Void.TYPE);
                }
            }
        })));
    }

    private void renderNews(PageBase<NewsItem> pageBase) {
        if (PatchProxy.isSupport(new Object[]{pageBase}, this, movie_detail_changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{PageBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageBase}, this, movie_detail_changeQuickRedirect, false, "", new Class[]{PageBase.class}, Void.TYPE);
        } else {
            // Removing the old view first keeps repeated page emissions from stacking several news
            // views.
            if (this.newsView != null) {
                removeView(this.newsView);
            }
            // With no page or an empty data list, the old view stays removed and nothing replaces
            // it.
            if (pageBase != null && !CollectionUtils.isEmpty(pageBase.getData())) {
                SNSNewsViewProvider newsProvider = ServiceProviderLoader.getProvider(getContext(), SNSNewsViewProvider.class);
                SNSNewsViewProvider.RelativeNewsData data = new SNSNewsViewProvider.RelativeNewsData();
                // position takes the item count and count is fixed at zero; for example, a page of
                // 5 items gives position 5.
                data.position = pageBase.getData().size();
                data.newsItems = pageBase.getData();
                data.count = 0;
                // Reads the stored movie, so setMovie must have been called before a page with
                // news arrives.
                data.timestamp = movie.getId();
                data.title = movie.getNm();
                this.newsView = newsProvider.inflateAndFillRelativeNewsView(this, data);
                // The provider may return null; then no news view is shown and newsView holds
                // null.
                if (this.newsView != null) {
                    addView(this.newsView);
                }
            }
        }
    }

    public void setMovie(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, movie_detail_changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, movie_detail_changeQuickRedirect, false, "", new Class[]{Movie.class}, Void.TYPE);
        } else {
            this.movie = movie;
            // The movie must be non-null; its id is also forwarded to the comment block.
            commentBlock.setMovieId(movie.getId());
        }
    }

    public void setAdView(View adView) {
        if (PatchProxy.isSupport(new Object[]{adView}, this, movie_detail_changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adView}, this, movie_detail_changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
        } else {
            // Clears any earlier ad so repeated calls replace the ad rather than append to it.
            adContainer.removeAllViews();
            adContainer.addView(adView);
        }
    }

    private void showBox(final MovieDetailBox movieDetailBox) {
        if (PatchProxy.isSupport(new Object[]{movieDetailBox}, this, movie_detail_changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{MovieDetailBox.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDetailBox}, this, movie_detail_changeQuickRedirect, false, "", new Class[]{MovieDetailBox.class}, Void.TYPE);
            return;
        }
        // A missing box or a missing mbox hides the whole strip and skips the rest.
        if (movieDetailBox == null || movieDetailBox.mbox == null) {
            boxAwardLayout.setVisibility(GONE);
            return;
        }
        // Cleared before refilling so that a new page replaces the old items.
        boxContainer.removeAllViews();
        boxAwardLayout.setVisibility(VISIBLE);
        boolean highlight = movieDetailBox.globalRelease;
        BoxInfo box = movieDetailBox.mbox;
        // sumBox takes priority; the sumOverSeaBox branch runs only when sumBox is not positive.
        // For example, sumBox 0, sumOverSeaBox 5000 and firstWeekOverSeaBox 0 give two items: an
        // empty placeholder, then the grouped total.
        if (box.sumBox > 0) {
            // The rank item appears only when lastDayRank is positive, so this branch adds either
            // two or three items.
            if (box.lastDayRank > 0) {
                boxContainer.addView(createBoxItemView(String.valueOf(box.lastDayRank), "", boxContainer));
            }
            if (box.firstWeekBox > 0) {
                boxContainer.addView(createBoxItemView(formatGrouped(String.valueOf(box.firstWeekBox)), "", boxContainer));
            } else {
                // An empty number still adds an item, which keeps its slot in the row;
                // createBoxItemView gives it the placeholder color.
                boxContainer.addView(createBoxItemView("", "", boxContainer));
            }
            if (!highlight) {
                boxContainer.addView(createBoxItemView(formatGrouped(String.valueOf(box.sumBox)), "", boxContainer));
            } else {
                boxContainer.addView(createBoxItemView(formatGrouped(String.valueOf(box.sumBox)), "", boxContainer));
            }
        } else if (box.sumOverSeaBox > 0) {
            if (box.firstWeekOverSeaBox > 0) {
                boxContainer.addView(createBoxItemView(formatGrouped(String.valueOf(box.firstWeekOverSeaBox)), "", boxContainer));
            } else {
                boxContainer.addView(createBoxItemView("", "", boxContainer));
            }
            boxContainer.addView(createBoxItemView(formatGrouped(String.valueOf(box.sumOverSeaBox)), "", boxContainer));
        } else {
            // Neither total is positive: the strip is hidden and the method returns before the
            // arrow and click setup.
            boxAwardLayout.setVisibility(GONE);
            return;
        }
        // With no url the arrows are hidden; the click listener is attached only on the url
        // branch.
        if (TextUtils.isEmpty(movieDetailBox.url)) {
            boxAwardLayout.findViewById(R.id.box_arrow).setVisibility(GONE);
            boxAwardLayout.findViewById(R.id.iv_arr).setVisibility(GONE);
        } else {

            boxAwardLayout.findViewById(R.id.box_arrow).setVisibility(VISIBLE);
            boxAwardLayout.findViewById(R.id.iv_arr).setVisibility(VISIBLE);
            boxAwardLayout.setOnClickListener(new OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {

                        if (MovieExtraBlock.this.movie != null) {
                            // The event is logged with the movie id only when a movie is set; the
                            // navigation below runs either way.
                            Map<String, Object> map = new HashMap();
                            map.put("", MovieExtraBlock.this.movie.getId());
                            ((IAnalyseClient) ServiceProviderLoader.getProvider(MovieExtraBlock.this.getContext(), IAnalyseClient.class)).logMge("", map);
                        }
                        MediumRouter.WebParams params = new MediumRouter.WebParams();
                        // Uses the url of the box this listener was created for, captured through
                        // the final parameter.
                        params.url = movieDetailBox.url;
                        ActivityStarter.startActivity(MovieExtraBlock.this.getContext(), ((MediumRouter) ServiceProviderLoader.getProvider(MovieExtraBlock.this.getContext(), MediumRouter.class)).web(params));
                    } else {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
                    }
                }
            });
        }
    }

    private View createBoxItemView(String num, String numInfo, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{num, numInfo, parent}, this, movie_detail_changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{String.class, String.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{num, numInfo, parent}, this, movie_detail_changeQuickRedirect, false, "", new Class[]{String.class, String.class, ViewGroup.class}, View.class);
        }
        // attachToRoot is false, so the caller must add the returned view itself, as showBox does.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.movie_detail_box_item, parent, false);
        final TextView numView = (TextView) view.findViewById(R.id.num);
        final TextView numInfoView = (TextView) view.findViewById(R.id.num_info);
        // An empty number gets a different text color from real figures, so placeholder slots look
        // distinct.
        if (num.equals("")) {
            numView.setTextColor(-3355444);
        } else {
            numView.setTextColor(0xfff03d37);
        }
        numView.setText(num);
        numInfoView.setText(numInfo);

        return view;
    }


    // Inserts a separator after every three digits, counted from the right
    private String formatGrouped(String input) {
        if (PatchProxy.isSupport(new Object[]{input}, this, movie_detail_changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{input}, this, movie_detail_changeQuickRedirect, false, "", new Class[]{String.class}, String.class);
        }
        // Works on the reversed digits so that three-character chunks are cut from the right of
        // the original number; the result is reversed back at the end.
        String grouped = "";
        StringBuilder sb = new StringBuilder(input);
        String Str = sb.reverse().toString();
        for (int i = 0; i < Str.length(); i++) {
            // When fewer than three characters remain, the tail is appended and the loop ends. For
            // example, reversed "7654321" yields chunks "765" and "432", then the tail "1".
            if (i * 3 + 3 > Str.length()) {
                grouped += Str.substring(i * 3, Str.length());
                break;
            }
            grouped += (Str.substring(i * 3, i * 3 + 3) + "");
        }
        if (grouped.endsWith("")) {
            grouped = grouped.substring(0, grouped.length() - 1);
        }
        StringBuilder sb2 = new StringBuilder(grouped);
        return sb2.reverse().toString();
    }


}
