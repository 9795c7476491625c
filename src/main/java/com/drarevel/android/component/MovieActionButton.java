/*
 * Drives a single list-row button from an ActionState and wires its click to the matching action.
 * bind checks the branches in a fixed order: presell first, then on sale, otherwise the wish
 * toggle, so a state with both presell and onSale set shows the presell look. Both sale branches
 * ask the router for a buy intent and start it. The wish branch sends a flag request through
 * MovieStateUseCase. call lets the button act as an Rx Action1, so a stream of ActionState objects
 * can drive it directly.
 */
package com.drarevel.android.component;

import android.util.AttributeSet;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.interactors.mediumstudio.moviedetail.MovieStateUseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.utils.SilentSubscriber;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.dataimpl.MovieDetailRepositoryFactory;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;

import rx.functions.Action1;

public class MovieActionButton extends AppCompatTextView implements Action1 {

    /**
     * The argument is cast without a check, so anything other than an ActionState fails with a
     * ClassCastException.
     */
    public void call(Object actionState) {
        bind((ActionState) actionState);
    }

    protected MovieActionButton() {
        super(null);
    }

    public MovieActionButton(Context context) {
        super(context);
    }

    public MovieActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call replaces the text, colours, background and click listener, so a recycled button
     * keeps nothing from its previous movie. The listener holds a reference to the given state
     * object and reads its fields when clicked.
     */
    public void bind(final ActionState state) {
        // Visibility is forced on so that a button hidden elsewhere shows again once bound.
        setVisibility(VISIBLE);
        if (state.presell) {
            setTextColor(Color.WHITE);
            setBackgroundResource(R.drawable.movie_action_movie_list_btn_presell);
            setText("预售");
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MediumRouter.MovieDetailBuyParams param = new MediumRouter.MovieDetailBuyParams();
                    // The router's buy params carry the movie id in their orderId field.
                    param.orderId = state.movieId;
                    // The MediumRouter provider is looked up through ServiceProviderLoader on
                    // every click rather than kept on the button.
                    final Intent intent = ServiceProviderLoader.getProvider(getContext(), MediumRouter.class).movieDetailBuy(param);
                    ActivityStarter.startActivity(getContext(), intent);
                }
            });
        } else if (state.onSale) {
            setText("购票");
            setTextColor(Color.WHITE);
            setBackgroundResource(R.drawable.movie_action_movie_list_btn_sell);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MediumRouter.MovieDetailBuyParams param = new MediumRouter.MovieDetailBuyParams();
                    param.orderId = state.movieId;
                    final Intent intent = ServiceProviderLoader.getProvider(getContext(), MediumRouter.class).movieDetailBuy(param);
                    ActivityStarter.startActivity(getContext(), intent);
                }
            });
        } else {
            setBackgroundResource(R.drawable.movie_action_wish);
            // A wished movie gets grey 0xff666666 text and a non-wished one white text.
            // setSelected lets the wish background drawable switch to its selected look.
            setTextColor(state.wished ? 0xff666666 : Color.WHITE);
            setSelected(state.wished);
            setText(state.wished ? "已想看" : "想看");
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MovieDetailRepository.MovieFlagRequest flagRequest = new MovieDetailRepository.MovieFlagRequest();
                    flagRequest.movieId = state.movieId;
                    // The request asks for the opposite of the bound wish flag, so a click toggles
                    // it. The button is not rebound here, so its label changes only when a new
                    // state is bound.
                    flagRequest.enabled = !state.wished;
                    // A new use case is built per click from the default schedulers and a
                    // repository for the view's context. SilentSubscriber receives the result, so
                    // this button does not react to success or failure.
                    new MovieStateUseCase(DefaultSchedulerProvider.INSTANCE, MovieDetailRepositoryFactory.create(v.getContext()))
                            .execute(new UseCaseRequest<MovieDetailRepository.MovieFlagRequest>(flagRequest))
                            .subscribe(SilentSubscriber.instance);
                }
            });
        }
    }

    /**
     * 演出行为状态
     */
    public static class ActionState {
        public long movieId;
        public boolean onSale, wished;
        public boolean presell;
        public String name;
        public int position;

        /**
         * The parameter order (onSale, presell, wished) differs from the field order, so callers
         * must pass the flags in this order.
         */
        public ActionState(long id, boolean onSale, boolean presell, boolean wished, String name, int position) {
            this.movieId = id;
            this.onSale = onSale;
            this.presell = presell;
            this.name = name;
            this.wished = wished;
            this.position = position;
        }
    }

}
