/*
 * Binds one cinema search result into a list row: the name and address with query matches
 * highlighted, the score, the distance, feature tags and a follow button. The caller sets the
 * query with setTextView and the click callback with setItemClickListener, then calls setView on
 * each bind. setView fills the views and ends with initCollect, which wires the follow button.
 * Tapping the follow area either runs the follow operation and records an analytics event, or,
 * when logged out, starts login from the hosting SearchAllActivity. Each method first asks
 * PatchProxy whether a patch is registered and, if so, runs the patch and returns early.
 */
package com.calrevex.activity.search.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.activity.search.SearchAllActivity;
import com.calrevex.base.ItemClickCallback;
import com.calrevex.base.UserAccount;
import com.calrevex.base.util.StringUtils;
import com.calrevex.model.Cinema;
import com.calrevex.model.CinemaDetailFeed;
import com.calrevex.net.KeyUtils;
import com.calrevex.util.CacheManager;
import com.calrevex.util.LocationHelper;
import com.calrevex.util.CommonUtil;
import com.calrevex.util.MovieTagUtil;
import com.calrevex.views.CharacterRoomView;
import com.calrevex.views.MovieTitleView;
import com.calbefen.util.StatisticsHelper;
import com.calbefen.view.ScoreView;
import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CinemaAttentionViewHolder extends RecyclerView.ViewHolder {

    /**
     * Static patch hook passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView addressText;
    private TextView distanceText;
    private ScoreView scoreText;
    private ItemClickCallback iItemClickListener;
    private Context mContext;
    private MovieTitleView cinema_desc;
    /**
     * Current search query. When it is non-empty, setView highlights its matches in the name and
     * address, so it must be set through setTextView before setView for that bind.
     */
    private String mText;
    /**
     * Passed to the title view as its maximum text length.
     */
    private static final int TEXT_LENGTH = 13;
    /**
     * Feature id handed to MovieTagUtil.applyIconItems together with the cinema's item list.
     */
    private String itemIdFeature;
    private CharacterRoomView characterView;
    private View mCollect;
    private TextView mTvCollect;
    private ImageView mIvCollect;
    private ImageView mIvLocation;
    /**
     * Looks up all child views once, so setView only assigns content. The row click reads
     * iItemClickListener at click time, so the callback may be set after construction; with none
     * set, clicks are ignored.
     */
    public CinemaAttentionViewHolder(View itemView, Context context) {
        super(itemView);
        if (PatchProxy.isSupport(new Object[]{itemView, context}, this, changeQuickRedirect, false, "46e8aca37d2c14ffe89e68e5fd6d1a1f", 6917529027641081856L, new Class[]{View.class, Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemView, context}, this, changeQuickRedirect, false, "46e8aca37d2c14ffe89e68e5fd6d1a1f", new Class[]{View.class, Context.class}, Void.TYPE);
            return;
        }
        this.mContext = context;
        cinema_desc = (MovieTitleView) itemView.findViewById(R.id.cinema_desc);
        scoreText = (ScoreView) itemView.findViewById(R.id.cinema_item_score);
        addressText = (TextView) itemView.findViewById(R.id.cinema_item_address);
        distanceText = (TextView) itemView.findViewById(R.id.cinema_item_distance);
        characterView = (CharacterRoomView) itemView.findViewById(R.id.characterLL);
        mCollect = itemView.findViewById(R.id.ll_layout_collect);
        mTvCollect = (TextView) itemView.findViewById(R.id.tv_collect);
        mIvCollect = (ImageView) itemView.findViewById(R.id.iv_is_collect);
        mIvLocation = (ImageView) itemView.findViewById(R.id.iv_location);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "8fa76ed8baea1c7c9fb4ebb3acd42571", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "8fa76ed8baea1c7c9fb4ebb3acd42571", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                if (iItemClickListener != null) {
                    iItemClickListener.onItemClick(v, getPosition());
                }
            }
        });
    }

    /**
     * Re-attaches the follow listener on every bind so it captures the cinema now shown in this
     * recycled row. A logged-in tap runs collectOperate and then logs the event. A logged-out tap
     * starts login, which needs mContext to be a SearchAllActivity, or the cast throws
     * ClassCastException.
     */
    private void initCollect(final Cinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, changeQuickRedirect, false, "b776bf0964a6cc5634c604e9a83b9e98", 4611686018427387904L, new Class[]{Cinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, changeQuickRedirect, false, "b776bf0964a6cc5634c604e9a83b9e98", new Class[]{Cinema.class}, Void.TYPE);
            return;
        }
        mCollect.setOnClickListener(view -> {
            if (PatchProxy.isSupport(new Object[]{cinema, view}, this, changeQuickRedirect, false, "d4c2e98435a8d9708d01d13476fc77a7", 4611686018427387904L, new Class[]{Cinema.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{cinema, view}, this, changeQuickRedirect, false, "d4c2e98435a8d9708d01d13476fc77a7", new Class[]{Cinema.class, View.class}, Void.TYPE);
                return;
            }
            if (UserAccount.getInstance().isLoggedIn()) {
                collectOperate(cinema);
                doInfoClick(cinema);
            } else {
                UserAccount.getInstance().login(((SearchAllActivity)mContext),
                        myUserInfo -> {
                            if (PatchProxy.isSupport(new Object[]{cinema, myUserInfo}, this, changeQuickRedirect, false, "3b8fa135c78a9144c3d1ad54fcf6eaf4", 4611686018427387904L, new Class[]{Cinema.class, MYUserInfo.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{cinema, myUserInfo}, this, changeQuickRedirect, false, "3b8fa135c78a9144c3d1ad54fcf6eaf4", new Class[]{Cinema.class, MYUserInfo.class}, Void.TYPE);
                                return;
                            }
                            // After login succeeds this only rebinds the listener and logs the
                            // event; collectOperate is not called on this path.
                            initCollect(cinema);
                            doInfoClick(cinema);
                        });
            }
        });
    }

    /**
     * 点击收藏埋点
     */
    private void doInfoClick(Cinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, changeQuickRedirect, false, "72ef37d2a7aab91923809b1d41926ccf", 4611686018427387904L, new Class[]{Cinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, changeQuickRedirect, false, "72ef37d2a7aab91923809b1d41926ccf", new Class[]{Cinema.class}, Void.TYPE);
            return;
        }
        // A null or empty value, or any value other than "1", counts as not followed and gets the
        // follow label; only "1" gets the cancel-follow label.
        if (StringUtils.hasContent(cinema.iscollect) && "1".equals(cinema.iscollect)) {
            StatisticsHelper.onEvent(mContext, "SearchHomePage_CinemaFollowClick", mContext.getString(R.string.cancel_follow));
        } else {
            StatisticsHelper.onEvent(mContext, "SearchHomePage_CinemaFollowClick", mContext.getString(R.string.follow));
        }
    }

    private void collectOperate(final Cinema cinema) {
    }

    /**
     * Writes the follow flag into the cinema as "1" or "0". It then caches a newly built
     * CinemaDetailFeed under "full_cinema_detail" joined with cinemaId plus the city code, so
     * cinema 123 in city 110 gives the suffix "123110". The lifetime is 3600 * 24 = 86400 in
     * CacheManager's units. A null cinema is skipped.
     */
    private void setFavor(boolean collect, Cinema cinema) {
        if (PatchProxy.isSupport(new Object[]{new Byte(collect ? (byte) 1 : (byte) 0), cinema}, this, changeQuickRedirect, false, "b567db0e0b5f0f3359a03ddf291829d5", 4611686018427387904L, new Class[]{boolean.class, Cinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(collect ? (byte) 1 : (byte) 0), cinema}, this, changeQuickRedirect, false, "b567db0e0b5f0f3359a03ddf291829d5", new Class[]{boolean.class, Cinema.class}, Void.TYPE);
            return;
        }
        if (cinema != null) {
            String cityNeutCode = LocationHelper.getCityNewCodeWithDefault(mContext);
            cinema.iscollect = collect ? "1" : "0";
            CinemaDetailFeed cinemaDetailFeed = new CinemaDetailFeed();
            CacheManager.getInstance(mContext).put(KeyUtils.joinKeys("full_cinema_detail", cinema.cinemaId + cityNeutCode), cinemaDetailFeed, 3600 * 24);
        }
    }

    /**
     * Trims the text, then strips <em> and </em> tags, so " <em>Main</em> St " becomes "Main St".
     * Null or empty input returns null.
     */
    private String removeHtml(String address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, "d741af63c5b5462570bd9bed6b3021a6", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, "d741af63c5b5462570bd9bed6b3021a6", new Class[]{String.class}, String.class);
        }
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        String result = address.trim().replaceAll("</em>", "").replaceAll("<em>", "");
        return result;
    }

    public void setView(final Cinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, changeQuickRedirect, false, "6a3227e50aac129eaf84b230c7c6ac91", 4611686018427387904L, new Class[]{Cinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, changeQuickRedirect, false, "6a3227e50aac129eaf84b230c7c6ac91", new Class[]{Cinema.class}, Void.TYPE);
            return;
        }

        cinema_desc.setTitleColor(mContext.getResources().getColor(R.color.show_confirm_phone_number));

        cinema_desc.setTextMaxLength(TEXT_LENGTH);
        // Highlighting depends on mText, so setTextView must have run before this bind.
        if (StringUtils.hasContent(mText)) {
            cinema_desc.setTitle(StringUtils.highlightMatches(cinema.cinemaName, mText));
        } else {
            cinema_desc.setTitle(cinema.cinemaName);
        }

        MovieTagUtil.applyIconItems(mContext, cinema_desc, cinema.getItemList(), itemIdFeature);
        scoreText.setText(cinema.score);
        // Existing <em> tags are removed first, so highlightMatches works on plain text.
        String address = removeHtml(cinema.address);
        if (StringUtils.hasContent(mText)) {
            addressText.setText(StringUtils.highlightMatches(address, mText));
        } else {
            addressText.setText(address);
        }

        // A non-empty cinema.distance is shown as is with a "km" suffix, so "2.5" shows "2.5km",
        // and the pin icon is made visible.
        if (!TextUtils.isEmpty(cinema.distance)) {
            distanceText.setText(cinema.distance + "km");
            mIvLocation.setVisibility(View.VISIBLE);

        } else {
            // Otherwise the distance is computed from the cinema's default Y and X coordinates and
            // stored back on the cinema in distanceYp.
            cinema.distanceYp = CommonUtil.calculateDistance(cinema.getDefaultY(), cinema.getDefaultX());
            // formatDistance returns "未知" when no distance can be given. The pin icon is then
            // hidden and distanceText is cleared.
            if (!"未知".equals(CommonUtil.formatDistance(cinema.distanceYp))) {
                distanceText.setText(CommonUtil.formatDistance(cinema.distanceYp));
                mIvLocation.setVisibility(View.VISIBLE);
            } else {
                distanceText.setText("");
                mIvLocation.setVisibility(View.GONE);
            }
        }
        // The character view is shown for a cinema with features and hidden otherwise, so a
        // recycled row does not keep the previous cinema's features.
        if (StringUtils.hasContent(cinema.countdes) || StringUtils.hasContent(cinema.characteristic)) {
            characterView.setVisibility(View.VISIBLE);
            characterView.displayCharacterView(cinema.countdes, cinema.characteristicIcon, false);
        } else {
            characterView.setVisibility(View.GONE);
        }

        // Runs last so the follow listener is bound to the cinema just displayed.
        initCollect(cinema);

    }

    /**
     * Stores the query used for highlighting and returns this, so it can be chained with
     * setItemClickListener before setView.
     */
    public CinemaAttentionViewHolder setTextView(String text) {
        this.mText = text;
        return this;
    }

    public CinemaAttentionViewHolder setItemClickListener(ItemClickCallback iItemClickListener) {
        this.iItemClickListener = iItemClickListener;
        return this;
    }

}
