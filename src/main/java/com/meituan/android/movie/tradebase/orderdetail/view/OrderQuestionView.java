/*
 * Shows an order-help block with a title and up to three question links, shortening each question
 * to at most six characters plus an ellipsis. Taps on the three questions go through onClick into
 * a PublishSubject that init exposes, each emitting the matching question URL. Taps on the title
 * row come through fetch: they are throttled and mapped, via QuestionViewFunc and
 * getAllQuestionUrl, to the URL for all questions. setData has to supply a question with non-null
 * data before either stream can emit anything.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.common.view.TemplateLayout;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieOrderQuestion;
import com.meituan.android.movie.tradebase.orderdetail.intent.CouponDataSource;
import com.meituan.android.movie.tradebase.orderdetail.intent.PriceDataSource;
import com.meituan.android.movie.tradebase.util.MovieViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

/**
 * Acts as its own click listener for the three question rows and as a String data source for the
 * order detail screen.
 */
public class OrderQuestionView extends TemplateLayout implements View.OnClickListener, PriceDataSource<String>, CouponDataSource<String> {
    public static ChangeQuickRedirect patchRedirect;
    private TextView titleView;
    private TextView firstQuestionView;
    private TextView secondQuestionView;
    private TextView thirdQuestionView;
    private View titleLayout;
    private MovieOrderQuestion question;
    /**
     * Created in the constructor. onClick feeds it, and init returns the same subject, so
     * subscribers receive only the taps made after they subscribe.
     */
    private rx.subjects.PublishSubject<String> questionSubject;

    public OrderQuestionView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "705150dc5e699d8d90519da7ec15ec38", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "705150dc5e699d8d90519da7ec15ec38", new Class[]{Context.class}, Void.TYPE);
        } else {
            // The subject is created only when no redirect took over the constructor.
            this.questionSubject = rx.subjects.PublishSubject.create();
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "08289eb4ed1de50f7a6200502f7ceafa", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "08289eb4ed1de50f7a6200502f7ceafa", new Class[0], Void.TYPE);
            return;
        }
        // Inflates the service-question layout into this view and keeps references to the title,
        // the three question rows and the tappable title row.
        inflate(getContext(), R.layout.movie_view_order_service_question, this);
        this.titleView = (TextView) super.findViewById(R.id.movie_service_title);
        this.firstQuestionView = (TextView) super.findViewById(R.id.question_one);
        this.secondQuestionView = (TextView) super.findViewById(R.id.question_two);
        this.thirdQuestionView = (TextView) super.findViewById(R.id.question_three);
        this.titleLayout = super.findViewById(R.id.movie_service_title_layout);
    }

    @Override
    public void onPostInit() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "984a5bea081b9ce0aa518928889d140b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "984a5bea081b9ce0aa518928889d140b", new Class[0], Void.TYPE);
            return;
        }
        // The base post-init step runs first, then the handlers are attached; this relies on
        // initViews having already found these views.
        super.onPostInit();
        this.firstQuestionView.setOnClickListener(this);
        this.secondQuestionView.setOnClickListener(this);
        this.thirdQuestionView.setOnClickListener(this);
        this.titleLayout.setOnClickListener(this);
    }

    /**
     * Exposes the question-tap stream; a view whose constructor was redirected would return
     * whatever the redirect left in questionSubject.
     */
    @Override
    public rx.Observable<String> init() {
        return this.questionSubject;
    }

    /**
     * A null argument or null data hides the whole block and leaves the previously stored question
     * unchanged; otherwise the view is shown and the question is kept for click handling.
     */
    public void setData(MovieOrderQuestion orderQuestion) {
        if (PatchProxy.isSupport(new Object[]{orderQuestion}, this, patchRedirect, false, "34319a9480703d1a875a5e0addc92253", 4611686018427387904L, new Class[]{MovieOrderQuestion.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderQuestion}, this, patchRedirect, false, "34319a9480703d1a875a5e0addc92253", new Class[]{MovieOrderQuestion.class}, Void.TYPE);
        } else if (orderQuestion == null || orderQuestion.data == null) {
            setVisibility(8);
        } else {
            setVisibility(0);
            this.question = orderQuestion;
            // An empty server title falls back to the movie_order_question_title string from
            // CopyWriterManager.
            MovieViewUtils.setTextOrGone(this.titleView, !TextUtils.isEmpty(orderQuestion.data.title) ? orderQuestion.data.title : CopyWriterManager.getInstance().getString(R.string.movie_order_question_title));
            // Indexes 0, 1 and 2 are shown in that order, each run through truncateQuestion before
            // setTextOrGone.
            MovieViewUtils.setTextOrGone(this.firstQuestionView, truncateQuestion(orderQuestion.getQuestion(0)));
            MovieViewUtils.setTextOrGone(this.secondQuestionView, truncateQuestion(orderQuestion.getQuestion(1)));
            MovieViewUtils.setTextOrGone(this.thirdQuestionView, truncateQuestion(orderQuestion.getQuestion(2)));
        }
    }

    /**
     * Shortens a question to its first six characters followed by an ellipsis.
     */
    private String truncateQuestion(String question2) {
        if (PatchProxy.isSupport(new Object[]{question2}, this, patchRedirect, false, "6ac75ba3245c9ab50c7982cff0a3cfba", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{question2}, this, patchRedirect, false, "6ac75ba3245c9ab50c7982cff0a3cfba", new Class[]{String.class}, String.class);
        } else if (TextUtils.isEmpty(question2)) {
            // Null and empty both come back as an empty string, so the caller never receives null.
            return "";
        } else {
            // Only strings longer than six characters are cut. For example, "ABCDEFGH" becomes
            // "ABCDEF...", while "ABCDEF" is returned unchanged.
            if (question2.length() > 6) {
                // The 6 is only an initial capacity; the builder grows to fit the six characters
                // and the three dots.
                StringBuilder sb = new StringBuilder(6);
                sb.append(question2.substring(0, 6)).append("...");
                return sb.toString();
            }
            return question2;
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "7818b3a3677f2b71740a0292c6629015", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "7818b3a3677f2b71740a0292c6629015", new Class[]{View.class}, Void.TYPE);
        } else if (this.question != null) {
            // The title row is also wired to this listener, but its id matches none of these
            // branches, so its taps reach subscribers only through fetch.
            if (view.getId() == R.id.question_one) {
                this.questionSubject.onNext(this.question.getQuestionUrl(0));
            } else if (view.getId() == R.id.question_two) {
                this.questionSubject.onNext(this.question.getQuestionUrl(1));
            } else if (view.getId() == R.id.question_three) {
                this.questionSubject.onNext(this.question.getQuestionUrl(2));
            }
        }
    }

    /**
     * Reads allQuestionURL from the stored question, so it needs setData to have stored a question
     * with non-null data first; the Void argument is the click event and is ignored.
     */
    public static String getAllQuestionUrl(OrderQuestionView view, Void dummy) {
        return (String) (PatchProxy.isSupport(new Object[]{view, dummy}, null, patchRedirect, true, "995b512ca6dc3daba442991cf9285d33", 4611686018427387904L, new Class[]{OrderQuestionView.class, Void.class}, String.class) ? PatchProxy.accessDispatch(new Object[]{view, dummy}, null, patchRedirect, true, "995b512ca6dc3daba442991cf9285d33", new Class[]{OrderQuestionView.class, Void.class}, String.class) : view.question.data.allQuestionURL);
    }

    @Override
    public rx.Observable<String> fetch() {
        // throttleFirst lets through the first title tap in each 400 ms window. Taps at 0 ms and
        // 300 ms produce one emission; a tap at 450 ms produces another. Each surviving tap is
        // mapped to the all-questions URL.
        return (rx.Observable) (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ed298d6d6a9a0ef74da5bad4e0bb6bbc", 4611686018427387904L, new Class[0], rx.Observable.class) ? PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ed298d6d6a9a0ef74da5bad4e0bb6bbc", new Class[0], rx.Observable.class) : RxView.clicks(this.titleLayout).throttleFirst(400L, TimeUnit.MILLISECONDS).map(QuestionViewFunc.create(this)));
    }
}
