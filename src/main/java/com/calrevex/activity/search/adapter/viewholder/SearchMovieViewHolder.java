/*
 * Binds one movie search result into a list row: poster, highlighted title, a director and actors
 * line, and a buy button whose look depends on the sell state. In the same bind, the row shows
 * either a want-to-see count, a score, a no-score label or nothing. resetView resets the poster
 * first and then runs the text, title and sell-state steps. The pre-sale branch defers to
 * wantCount, and the other non-empty states defer to generalMark. A tap on the buy button goes
 * through a double-click guard, may open the cinema list for the movie's id, and logs an analytics
 * event chosen by mType.
 */
package com.calrevex.activity.search.adapter.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.base.util.StringUtils;
import com.calrevex.model.Movie;
import com.calrevex.net.my.ImageLoader;
import com.calrevex.net.my.ImageSizeHelper;
import com.calrevex.util.CommonUtil;
import com.calrevex.util.MovieTagUtil;
import com.calrevex.views.MovieTitleView;
import com.calbefen.util.StatisticsHelper;
import com.calbefen.view.ScoreView;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchMovieViewHolder extends ClickBaseViewHolder<Movie> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView mLogo;
    private ScoreView mScore;
    private MovieTitleView mTextImg;
    private TextView mActor, mMsgCount, mBtnBuy, mTvNoScore;
    /**
     * Sell-state codes compared against Movie.sellstate: "4" is pre-sale and "3" is on sale. Any
     * other non-empty value hides the buy button but still shows a score.
     */
    private static final String PER_SELL = "4";
    private static final String ON_SELL = "3";
    /**
     * Set through setType. Only the value "0" picks the SearchMovie_BuyClick event; anything else,
     * including null, picks SearchHomePage_MovieBuyClick.
     */
    private String mType;
    private static final int TEXT_SIZE = 13;

    public SearchMovieViewHolder(View view) {
        super(view);
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "ada3bb98d1145e36124467c4979da1bf", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "ada3bb98d1145e36124467c4979da1bf", new Class[]{View.class}, Void.TYPE);
            return;
        }
        mLogo = itemView.findViewById(R.id.iv_drama_search);
        mScore = itemView.findViewById(R.id.search_drama_score);
        mTextImg = itemView.findViewById(R.id.tv_drama_title);
        mActor = itemView.findViewById(R.id.tv_search_drama_actor);
        mMsgCount = itemView.findViewById(R.id.tv_count);
        mBtnBuy = itemView.findViewById(R.id.tv_sell_state);
        mTvNoScore = itemView.findViewById(R.id.search_movie_no_score);
    }

    /**
     * Returns this so the holder can be configured in a chain. It must be called before a click
     * for the event choice to apply.
     */
    public SearchMovieViewHolder setType(String type) {
        mType = type;
        return this;
    }

    @Override
    public void resetView(final Movie data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "0171a188947e665323a9d9836afadcd1", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "0171a188947e665323a9d9836afadcd1", new Class[]{Movie.class}, Void.TYPE);
            return;
        }
        // Resets the poster to the default image before any load, so a recycled row never shows
        // the old poster while the new one loads or when there is no logo.
        mLogo.setImageResource(R.drawable.default_img);
        if (StringUtils.hasContent(data.logo)) {
            ImageLoader.getInstance().load(data.logo, ImageSizeHelper.getSizePath(false), mLogo, R.drawable.default_img);
        }
        // A non-empty content field takes precedence. Otherwise a "director | actors" line is
        // built only when both fields have text, and the line is blank when they do not.
        if (!TextUtils.isEmpty(data.content)) {
            mActor.setText(data.content);
        } else if (StringUtils.hasContent(data.actors) && StringUtils.hasContent(data.director)) {
            // The fields are stripped in place and each "/" becomes a space. For example, director
            // "A/B" and actors "<em>X</em>/Y" give "A B | X Y".
            data.actors = removeHtml(data.actors);
            data.director = removeHtml(data.director).replaceAll("/", " ");
            String actorInfo = data.director + " | " + data.actors.replaceAll("/", " ");
            if (StringUtils.hasContent(mText)) {
                mActor.setText(StringUtils.highlightMatches(actorInfo, mText));
            } else {
                mActor.setText(actorInfo);
            }
        } else {
            mActor.setText("");
        }

        mMsgCount.setVisibility(View.GONE);
        // Runs before the sell-state branch, so the title is set on every bind whatever the sell
        // state.
        initNameAndIcon(data);
        // With no sell state, the buy button and score views are hidden and the click listener is
        // cleared.
        if (StringUtils.hasContent(data.sellstate)) {
            // In pre-sale, wantCount decides the count and score views. In every other non-empty
            // state, generalMark decides them.
            if (data.sellstate.equals(PER_SELL)) {
                mBtnBuy.setText(mContext.getString(R.string.pre_sell));
                mBtnBuy.setBackgroundResource(R.drawable.shape_search_drama_presell_ticket);
                mBtnBuy.setTextColor(mContext.getResources().getColor(R.color.hot_show_pre_color));
                mBtnBuy.setVisibility(View.VISIBLE);
                wantCount(data);
            } else if (data.sellstate.equals(ON_SELL)) {
                mBtnBuy.setVisibility(View.VISIBLE);
                mBtnBuy.setText(mContext.getString(R.string.on_sell));
                mBtnBuy.setBackgroundResource(R.drawable.shape_search_drama_sell_ticket);
                mBtnBuy.setTextColor(mContext.getResources().getColor(R.color.indicator_home_selected));
                generalMark(data.movieScore);
            } else {
                mBtnBuy.setVisibility(View.GONE);
                generalMark(data.movieScore);
            }
            // Attached for any non-empty sell state, including one where the button is hidden. It
            // captures the movie bound last.
            mBtnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "10844d49b3d503b521d8cf10ab3c861b", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "10844d49b3d503b521d8cf10ab3c861b", new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // A second tap within the fast-double-click window is dropped before any
                    // navigation or event.
                    if (CommonUtil.isFastDoubleClick())
                        return;
                    jumpToBuyTicket(data);
                    if (StringUtils.hasContent(mType) && mType.equals("0")) {
                        StatisticsHelper.onEvent(mContext, "SearchMovie_BuyClick", mContext.getString(R.string.click));
                    } else {
                        StatisticsHelper.onEvent(mContext, "SearchHomePage_MovieBuyClick", mContext.getString(R.string.click));
                    }
                }
            });
        } else {
            // With no sell state, the buy button, score and no-score views are all hidden, so no
            // stale rating shows.
            mBtnBuy.setVisibility(View.GONE);
            mBtnBuy.setOnClickListener(null);
            mScore.setVisibility(View.GONE);
            mTvNoScore.setVisibility(View.GONE);
        }
    }

    /**
     * In pre-sale the score is always hidden. The want-to-see count shows in the no-score label
     * only when xiangkan parses to 10 or more. For example, "9" hides both views, and "10" shows
     * the formatted count.
     */
    private void wantCount(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "0b738e777cbf6d2982ba35d04483a7f0", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "0b738e777cbf6d2982ba35d04483a7f0", new Class[]{Movie.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(movie.xiangkan) && Integer.parseInt(movie.xiangkan) >= 10) {
            mTvNoScore.setText(MovieTagUtil.formatWantToSeeCount(movie.xiangkan));
            mTvNoScore.setVisibility(View.VISIBLE);
            mScore.setVisibility(View.GONE);
        } else {
            mScore.setVisibility(View.GONE);
            mTvNoScore.setVisibility(View.GONE);
        }
    }

    private void generalMark(String mark) {
        if (PatchProxy.isSupport(new Object[]{mark}, this, changeQuickRedirect, false, "6de8d5341f1012a760984473d3c0702e", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mark}, this, changeQuickRedirect, false, "6de8d5341f1012a760984473d3c0702e", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Only the string "0.0" counts as unrated and shows the no-score label. Any other value,
        // such as "8.5", is written into the score view and shown.
        if ("0.0".equalsIgnoreCase(mark)) {
            mTvNoScore.setVisibility(View.VISIBLE);
            mScore.setVisibility(View.GONE);
        } else {
            mScore.setVisibility(View.VISIBLE);
            mScore.setText(mark);
            mTvNoScore.setVisibility(View.GONE);
        }
    }

    /**
     * Same tag stripping as the show holder: trim, then remove the literal em tags only. A null or
     * empty input returns null.
     */
    public String removeHtml(String string) {
        if (PatchProxy.isSupport(new Object[]{string}, this, changeQuickRedirect, false, "ebda647d7536a1ce447a18a96cf7acb4", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{string}, this, changeQuickRedirect, false, "ebda647d7536a1ce447a18a96cf7acb4", new Class[]{String.class}, String.class);
        }
        if (TextUtils.isEmpty(string))
            return null;
        return string.trim().replaceAll("</em>", "").replaceAll("<em>", "");
    }

    private void jumpToBuyTicket(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "b3179d650d563de0505cc7169f0d76a1", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "b3179d650d563de0505cc7169f0d76a1", new Class[]{Movie.class}, Void.TYPE);
            return;
        }
        // Navigates only when the movie has plays or does not support pre-sale. A pre-sale movie
        // with no plays gets no navigation.
        if (movie.hasPlays() || !movie.supportPresell()) {
            try {
                // A movieid that does not parse as a long throws NumberFormatException, which is
                // caught, so the tap does nothing.
                Intent intent = MovieRouter.cinemaListIntent(Long.parseLong(movie.movieid));
                mContext.startActivity(intent);
            } catch (NumberFormatException ex) {

            }
        }
    }

    private void initNameAndIcon(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "77c6b89286cf1f356bff6aac0fe7cc9a", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "77c6b89286cf1f356bff6aac0fe7cc9a", new Class[]{Movie.class}, Void.TYPE);
            return;
        }
        // The stripped name is written back into the model before the title view reads the movie.
        // The title is then drawn at 13sp in the confirm colour.
        movie.moviename = removeHtml(movie.moviename);
        mTextImg.fillMoveData(movie, mText);
        mTextImg.setTitleColor(mContext.getResources().getColor(R.color.show_confirm_phone_number));
        mTextImg.setTitleSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
    }
}
