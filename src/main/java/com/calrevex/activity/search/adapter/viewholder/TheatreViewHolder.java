/*
 * Binds one theatre search result into a RecyclerView row and handles its follow button. The
 * constructor looks up the child views, gets the shared FavorStateManager and forwards row taps to
 * an ItemClickCallback. setView fills the name, score, distance, address, on-sale count and latest
 * show from a Theatre, then calls initCollect to style the follow button from the favorites state.
 * A follow tap runs collectOperate and logs an analytics event when the user is logged in;
 * otherwise it starts login through the hosting SearchAllActivity, then restyles and logs.
 * setTextView should be called before setView, because setView reads the keyword for highlighting.
 */
package com.calrevex.activity.search.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.activity.search.SearchAllActivity;
import com.calrevex.base.ItemClickCallback;
import com.calrevex.base.UserAccount;
import com.calrevex.base.util.StringUtils;
import com.calrevex.util.CommonUtil;
import com.calbefen.model.theatre.Theatre;
import com.calbefen.stateasync.FavorStateManager;
import com.calbefen.util.StatisticsHelper;
import com.calbefen.view.ScoreView;
import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public class TheatreViewHolder extends RecyclerView.ViewHolder {
    /**
     * Every method checks this field with PatchProxy.isSupport first; when that returns true the
     * call goes through accessDispatch and the method body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView mTvLocation;
    private ImageView mIvLocation;
    private TextView mTvAddress;
    private TextView mTvNowShow;
    private TextView mTvRecent;
    private ImageView mIvCollect;
    private TextView mTvCollect;
    private View mCollect;
    private ScoreView mScoreView;
    Context mContext;
    /**
     * Search keyword set through setTextView; while it has content, setView highlights its matches
     * in the name and address.
     */
    private String mText;
    private TextView mTvTheatreName;
    /**
     * FavorStateManager singleton taken once in the constructor and read by initCollect to decide
     * the follow button style.
     */
    private FavorStateManager mHelper;
    private Theatre mTheatre;
    /**
     * Row position passed to setView, later handed to FavorStateManager as the source type in
     * collectOperate.
     */
    private int index;
    private ItemClickCallback mListener;
    private TextView mTvNoScore;
    /**
     * Screen type given at construction; doInfoClick compares it with "6" to choose the analytics
     * event name.
     */
    private String mType;

    public TheatreViewHolder(View itemView, Context context, String type) {
        super(itemView);
        if (PatchProxy.isSupport(new Object[]{itemView, context, type}, this, changeQuickRedirect, false, "629cbf8fbe475d58b4a6bf59efe571c6", 6917529027641081856L, new Class[]{View.class, Context.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{itemView, context, type}, this, changeQuickRedirect, false, "629cbf8fbe475d58b4a6bf59efe571c6", new Class[]{View.class, Context.class, String.class}, void.class);
            return;
        }
        mType = type;
        mContext = context;
        // initView must run before anything else reads the view fields, because setView and
        // initCollect dereference them.
        initView(itemView);
        mHelper = FavorStateManager.getInstance(mContext);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "4977a113d1587b436da02bbf7a9937d6", 4611686018427387904L, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "4977a113d1587b436da02bbf7a9937d6", new Class[]{View.class}, void.class);
                    return;
                }
                if (mListener != null) {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // follows the row after recycling.
                    mListener.onItemClick(view, getPosition());
                }
            }
        });
    }

    private void initView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "3b2ee55d76fd5a431c699ab15b9e4a1d", 4611686018427387904L, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "3b2ee55d76fd5a431c699ab15b9e4a1d", new Class[]{View.class}, void.class);
            return;
        }
        //剧院名称
        mTvTheatreName = (TextView) view.findViewById(R.id.tv_venue_address);
        //定位距离
        mTvLocation = (TextView) view.findViewById(R.id.tv_location_number);
        //地址
        mTvAddress = (TextView) view.findViewById(R.id.tv_venue_address_number);
        //演出多少场
        mTvNowShow = (TextView) view.findViewById(R.id.tv_now_show_number);
        //演出最新的
        mTvRecent = (TextView) view.findViewById(R.id.tv_recent_drama);
        // 收藏
        mIvCollect = (ImageView) view.findViewById(R.id.iv_is_collect);
        mTvCollect = (TextView) view.findViewById(R.id.tv_collect);
        //评分
        mScoreView = (ScoreView) view.findViewById(R.id.search_drama_score);
        // In practice itemView is the same object passed to initView by the constructor, so these
        // lookups search the same row layout.
        mCollect = itemView.findViewById(R.id.ll_layout_collect);
        mTvCollect = (TextView) itemView.findViewById(R.id.tv_collect);
        mIvLocation = (ImageView) itemView.findViewById(R.id.iv_location_icon);

        //没有分数时显示
        mTvNoScore = (TextView) itemView.findViewById(R.id.search_drama_no_score);
    }

    public void setView(Theatre theatre, int index) {
        if (PatchProxy.isSupport(new Object[]{theatre, new Integer(index)}, this, changeQuickRedirect, false, "8ef9ab7821eddb99cd6adfda31f30ec0", 4611686018427387904L, new Class[]{Theatre.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{theatre, new Integer(index)}, this, changeQuickRedirect, false, "8ef9ab7821eddb99cd6adfda31f30ec0", new Class[]{Theatre.class, int.class}, void.class);
            return;
        }

        // An empty or null keyword shows the plain name; otherwise matches of mText are
        // highlighted in the theatre name.
        if (StringUtils.hasContent(mText)) {
            mTvTheatreName.setText(StringUtils.highlightMatches(theatre.theatrename, mText));
        } else {
            mTvTheatreName.setText(theatre.theatrename);
        }
        //评分
        if ("0.0".equalsIgnoreCase(theatre.generalmark)) {
            mTvNoScore.setVisibility(View.VISIBLE);
            mScoreView.setVisibility(View.GONE);
        } else {
            mTvNoScore.setVisibility(View.GONE);
            mScoreView.setVisibility(View.VISIBLE);
            mScoreView.setText(theatre.generalmark);
        }

        //定位距离
        if (!"未知".equals(CommonUtil.formatLocation(CommonUtil.formatLocation(theatre.getDefaultY(), theatre.getDefaultX())))) {
            mIvLocation.setVisibility(View.VISIBLE);
            mTvLocation.setText(CommonUtil.formatLocation(CommonUtil.formatLocation(theatre.getDefaultY(), theatre.getDefaultX())));
        } else {
            mIvLocation.setVisibility(View.GONE);
            mTvLocation.setText("");
        }

        //地址
        if (StringUtils.hasContent(mText)) {
            mTvAddress.setText(StringUtils.highlightMatches(theatre.address, mText));
        } else {
            mTvAddress.setText(theatre.address);
        }
        //演出多少场
        if (!"0".equals(theatre.sellnum)) {
            StringBuffer sb = new StringBuffer();
            sb.append("在售演出").append(theatre.sellnum).append("场");
            mTvNowShow.setText(sb);

            //演出最新的
            if (StringUtils.hasContent(theatre.dramaname)) {
                // The latest show name is only shown while some shows are on sale, wrapped in 《》
                // brackets.
                mTvRecent.setText("近期演出《" + theatre.dramaname + "》");
            } else {
                mTvRecent.setText("");
            }
        } else {
            mTvNowShow.setText("");
            mTvRecent.setText("");
        }

        //收藏
        this.index = index;
        initCollect(theatre);
        //收藏用
        mTheatre = theatre;

    }

    /**
     * 收藏以及关注
     */
    final void initCollect(final Theatre theatre) {
        if (PatchProxy.isSupport(new Object[]{theatre}, this, changeQuickRedirect, false, "e9abbcd5b0d6344c2e4849294d28c690", 4611686018427387904L, new Class[]{Theatre.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{theatre}, this, changeQuickRedirect, false, "e9abbcd5b0d6344c2e4849294d28c690", new Class[]{Theatre.class}, void.class);
            return;
        }

        // A theatre not yet favored gets the "add" border, highlight color and add icon; a favored
        // one gets the followed style.
        if (!mHelper.isFavored(theatre)) {
            mCollect.setBackgroundResource(R.drawable.shape_border_is_collect);
            mTvCollect.setTextColor(mContext.getResources().getColor(R.color.indicator_home_selected));
            mIvCollect.setImageResource(R.drawable.icon_follow_add);
        } else {
            mCollect.setBackgroundResource(R.drawable.shape_border_no_collect);
            mTvCollect.setTextColor(mContext.getResources().getColor(R.color.common_t3));
            mIvCollect.setImageResource(R.drawable.icon_followed);
        }
        // Each bind replaces the listener, so a recycled row always acts on the theatre it
        // currently shows.
        mCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "efceeb6e03aa259b0975cde52842bb2e", 4611686018427387904L, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "efceeb6e03aa259b0975cde52842bb2e", new Class[]{View.class}, void.class);
                    return;
                }
                // Logged in: hand the theatre to the favorites manager, then log the event.
                if (UserAccount.getInstance().isLoggedIn()) {
                    collectOperate();
                    doInfoClick(theatre);
                } else {
                    // The cast requires mContext to be a SearchAllActivity; any other context
                    // throws ClassCastException here.
                    UserAccount.getInstance().login((SearchAllActivity) mContext, new Action1() {
                        @Override
                        public void call(Object o) {
                            if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "513a9bd13ef501535c0cb5cb632013b5", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
                                PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "513a9bd13ef501535c0cb5cb632013b5", new Class[]{Object.class}, void.class);
                                return;
                            }
                            MYUserInfo userInfo = (MYUserInfo) o;
                            // After login the button is restyled from the current favorites state
                            // and the event logged; collectOperate is not run on this path.
                            initCollect(theatre);
                            doInfoClick(theatre);
                        }
                    });
                }
            }
        });
    }

    final void doInfoClick(Theatre theatre) {
        if (PatchProxy.isSupport(new Object[]{theatre}, this, changeQuickRedirect, false, "cbc0fee9eb10296a5b949c2e4d051173", 4611686018427387904L, new Class[]{Theatre.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{theatre}, this, changeQuickRedirect, false, "cbc0fee9eb10296a5b949c2e4d051173", new Class[]{Theatre.class}, void.class);
            return;
        }
        //埋点
        if (StringUtils.hasContent(theatre.iscollect) && "0".equals(theatre.iscollect)) {
            // mType "6" logs under the SearchDrama event; any other value, including null, logs
            // under SearchHomePage.
            if (StringUtils.hasContent(mType) && mType.equals("6")) {
                StatisticsHelper.onEvent(mContext, "SearchDrama_TheatreFollowClick", mContext.getString(R.string.cancel_follow));
            } else {
                StatisticsHelper.onEvent(mContext, "SearchHomePage_TheatreFollowClick", mContext.getString(R.string.cancel_follow));
            }
        } else {
            if (StringUtils.hasContent(mType) && mType.equals("6")) {
                StatisticsHelper.onEvent(mContext, "SearchDrama_TheatreFollowClick", mContext.getString(R.string.follow));
            } else {
                StatisticsHelper.onEvent(mContext, "SearchHomePage_TheatreFollowClick", mContext.getString(R.string.follow));
            }
        }
    }

    /**
     * Returns this so the listener and the keyword can be set in one chained call after
     * construction.
     */
    public TheatreViewHolder setOnItemClickListener(ItemClickCallback listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Stores the search keyword only; rows already bound are not redrawn until setView runs again.
     */
    public TheatreViewHolder setTextView(String mText) {
        this.mText = mText;
        return this;
    }

    /**
     * Sets the source type and then the current theatre on the FavorStateManager singleton, using
     * the values stored by the last setView; it does not restyle the button itself.
     */
    final void collectOperate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1cb88675a345cd93041522b199e3c8e2", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1cb88675a345cd93041522b199e3c8e2", new Class[0], void.class);
            return;
        }
        FavorStateManager.getInstance(mContext).setSourceType(index);
        FavorStateManager.getInstance(mContext).setCurrentTheatre(mTheatre);
    }
}
