/*
 * Binds one actor result in a search list to its row view: photo, birthday, intro, a tag row of
 * name plus role names, and a follow button that reports statistics events. The constructor stores
 * the adapter, context and type, finds the child views through initView and wires the row click;
 * setText and setOnItemClickListener are chainable setters called before or after; setView then
 * fills the row from an Actor and calls initCollect to wire the follow button. The search term in
 * mText drives highlighting in setView, and mType picks which statistics event names the follow
 * handlers send. Every method first asks PatchProxy whether a replacement is registered in
 * changeQuickRedirect and, if so, runs that instead of its own body.
 */
package com.calrevex.activity.search.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.activity.search.SearchAllActivity;
import com.calrevex.base.ItemClickCallback;
import com.calrevex.base.UserAccount;
import com.calrevex.base.util.StringUtils;
import com.calrevex.model.Actor;
import com.calrevex.net.my.ImageLoader;
import com.calrevex.net.my.ImageSizeHelper;
import com.calrevex.views.flowlayout.FlowLayout;
import com.calrevex.views.flowlayout.TagAdapter;
import com.calrevex.views.flowlayout.TagFlowLayout;
import com.calbefen.util.StatisticsHelper;
import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 明星viewholde
 */
public class ActorAttentionViewHolder extends RecyclerView.ViewHolder{
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = ActorAttentionViewHolder.class.getSimpleName();
    /**
     * Text size in sp for the first tag, which holds the actor name when one is present.
     */
    private static final float BIG_TEXT = 16f;
    /**
     * Text size in sp for every later tag, the role names.
     */
    private static final float SMALL_TEXT_FLOAT = 9f;
    /**
     * Used as a margin of 5 dp, not as a text size, through dip2px in the tag views.
     */
    private static final int SMELL_TEXT = 5;
    /**
     * Used as a top margin of 10 dp for role tags, not as a text size.
     */
    private static final int SMALL_TEXT = 10;
    /**
     * Added before the int cast in dip2px so the pixel count rounds to the nearest whole number
     * rather than truncating.
     */
    private static final float NUM_0_5 = 0.5f;

    private TextView mIntro;

    private TextView mBirthday;

    private TagFlowLayout mTagLayout;

    private ImageView mLogo;
    private Context mContext;
    /**
     * Kept from the constructor; no method shown reads it.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    /**
     * Read only at click time, so it may be set after the holder is built; while null, row clicks
     * do nothing.
     */
    private ItemClickCallback mListener;
    /**
     * Search term for highlighting; it must be set before setView, because setView and the tag
     * adapter read it while binding.
     */
    private String mText;

    private View mCollect;
    private TextView mTvCollect;
    private ImageView mIvCollect;
    /**
     * Compared with "0" and "6" in the follow handlers to choose between movie, drama and
     * home-page event names; null or any other value falls to the home-page name.
     */
    private String mType;

    public ActorAttentionViewHolder(View itemView,RecyclerView.Adapter adapter,
                                    Context context, String type) {
        super(itemView);
        // When a replacement is dispatched, the fields, child views and row click listener below
        // are not set up here.
        if (PatchProxy.isSupport(new Object[]{itemView, adapter, context, type}, this,
                changeQuickRedirect, false, "fb872fc6eaadb02363233f3a739840d8",
                6917529027641081856L, new Class[]{View.class,
                        RecyclerView.Adapter.class, Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemView, adapter, context, type},
                    this, changeQuickRedirect, false, "fb872fc6eaadb02363233f3a739840d8",
                    new Class[]{View.class, RecyclerView.Adapter.class, Context.class, String.class},
                    Void.TYPE);
        } else {
            mContext = context;
            mAdapter = adapter;
            mType = type;
            // Must run before setView, which uses the child views this fills in.
            initView();
            itemView.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect,
                            false, "1e2350ac293a959a22b21d7be26ed992", 4611686018427387904L,
                            new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect,
                                false, "1e2350ac293a959a22b21d7be26ed992",
                                new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    if (mListener != null) {
                        // Passes the holder's current adapter position, so the callback gets the
                        // row as it is when tapped, not as it was at bind time.
                        mListener.onItemClick(view, getPosition());
                    }
                }
            });
        }
    }

    /**
     * Returns this so it can be chained with setOnItemClickListener on the same holder.
     */
    public ActorAttentionViewHolder setText(String text) {
        this.mText = text;
        return this;
    }

    public ActorAttentionViewHolder setOnItemClickListener(ItemClickCallback listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Looks up the seven child views once per holder; the layout used for itemView must contain
     * all these ids, or later calls in setView throw on a null view.
     */
    private void initView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
                "286bdecce5eeb371c1ad8edcd30328b6", 4611686018427387904L,
                new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
                    "286bdecce5eeb371c1ad8edcd30328b6", new Class[]{}, Void.TYPE);
        } else {
            mLogo = (ImageView) itemView.findViewById(R.id.search_cinematic_logo);
            mBirthday = (TextView) itemView.findViewById(R.id.tv_birthday);
            mIntro = (TextView) itemView.findViewById(R.id.tv_intro);

            mCollect = itemView.findViewById(R.id.ll_layout_collect);
            mTvCollect = (TextView) itemView.findViewById(R.id.tv_collect);
            mIvCollect = (ImageView) itemView.findViewById(R.id.iv_is_collect);
            mTagLayout = (TagFlowLayout) itemView.findViewById(R.id.tv_role_tag_layout);
        }
    }

    public void setView(Actor item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false,
                "6f8ef6f3327e67247c2aa50fb1e2dfa4", 4611686018427387904L,
                new Class[]{Actor.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false,
                    "6f8ef6f3327e67247c2aa50fb1e2dfa4", new Class[]{Actor.class}, Void.TYPE);
            return;
        }
        // Reset first because the holder is reused: without it a recycled row would keep the
        // previous actor's photo while loading, or whenever headLogo is empty.
        mLogo.setImageResource(R.drawable.default_img);
        if (StringUtils.hasContent(item.headLogo)) {
            ImageLoader.getInstance().load(item.headLogo, ImageSizeHelper.getSizePath(false), mLogo, R.drawable.default_img);
        }
        if (StringUtils.hasContent(item.birthday)) {
            mBirthday.setText(item.birthday);
            mBirthday.setVisibility(View.VISIBLE);
        }else {
            // GONE, unlike the tag row's INVISIBLE, removes the birthday from the layout so the
            // rows below close up.
            mBirthday.setVisibility(View.GONE);
        }

        initCollect(item);

        if (StringUtils.hasContent(item.intro)) {
            mIntro.setVisibility(View.VISIBLE);
            // With a search term, the intro is highlighted as is, without the trim used in the
            // plain branch.
            if(StringUtils.hasContent(mText)){
                mIntro.setText(StringUtils.highlightMatches(item.intro, mText));
            } else {
                mIntro.setText(item.intro.trim());
            }
        } else {
            mIntro.setVisibility(View.GONE);
        }
        // Any exception while building the tags, including from parsing rolename, lands in the
        // catch and hides the tag row.
        try {
            String[] typeData = StringUtils.parseStringArray(item.rolename);
            List<String> list = new ArrayList<>();
            if (StringUtils.hasContent(item.name)){
                // Strips the <em> markers from the name and writes the result back into the Actor,
                // so the model keeps the stripped name after binding; for example "<em>Li</em>
                // Wei" becomes "Li Wei".
                item.name = item.name.replaceAll("</em>", "").replaceAll("<em>", "");
                // The name is added first so it takes position 0 and the large style; when the
                // name is empty, the first role name takes position 0 and gets that style instead.
                list.add(item.name);
            }
            if (typeData != null){
                for (int i = 0; i < typeData.length; i++) {
                    list.add(typeData[i]);
                }
            }
            // The list is never null here, so only the empty case applies; INVISIBLE keeps the
            // row's space in the layout.
            if (list == null || list.isEmpty()) {
                mTagLayout.setVisibility(View.INVISIBLE);
            } else {
                mTagLayout.setVisibility(View.VISIBLE);
                // A new adapter is set on each bind; it captures this call's list, and reads mText
                // and mContext when each tag view is built.
                mTagLayout.setAdapter(new TagAdapter<String>(list) {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public View getView(FlowLayout parent, int position, String o) {
                        if (PatchProxy.isSupport(new Object[]{parent, new Integer(position), o},
                                this, changeQuickRedirect, false,
                                "ce56be8dd30f123d7bc8619939bc633e", 4611686018427387904L,
                                new Class[]{FlowLayout.class, Integer.TYPE, String.class},
                                View.class)) {
                            return (View) PatchProxy.accessDispatch(new Object[]{parent,
                                    new Integer(position), o}, this, changeQuickRedirect, false,
                                    "ce56be8dd30f123d7bc8619939bc633e",
                                    new Class[]{FlowLayout.class, Integer.TYPE, String.class},
                                    View.class);
                        } else {
                            TextView tv = new TextView(mContext);
                            tv.setTextColor(mContext.getResources().
                                    getColor(R.color.show_confirm_phone_number));
                            ViewGroup.MarginLayoutParams layoutParams =
                                    new ViewGroup.MarginLayoutParams(
                                            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                                            ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                            if(position == 0){
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, BIG_TEXT);
                                // Margins are left 0, top 5 dp, right 5 dp, bottom 0 dp; at
                                // density 2.0 that is 0, 10, 10 and 0 pixels.
                                layoutParams.setMargins(0, dip2px(mContext, SMELL_TEXT), dip2px(mContext, SMELL_TEXT), dip2px(mContext, 0));
                                tv.setLayoutParams(layoutParams);
                                tv.setSingleLine(true);
                                tv.setEllipsize(TextUtils.TruncateAt.END);
                                if(StringUtils.hasContent(mText)){
                                    tv.setText(StringUtils.highlightMatches(o, mText));
                                } else {
                                    tv.setText(o);
                                }
                            }else {
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, SMALL_TEXT_FLOAT);
                                tv.setPadding(dip2px(mContext, 1), 0, dip2px(mContext, 1), 0);
                                tv.setBackgroundDrawable(mContext.getResources().
                                        getDrawable(R.drawable.shape_tag_border_stroke));
                                // Margins are left 0, top 10 dp, right 5 dp, bottom 5 dp, so role
                                // tags sit lower than the name tag.
                                layoutParams.setMargins(0, dip2px(mContext, SMALL_TEXT), dip2px(mContext, SMELL_TEXT), dip2px(mContext, SMELL_TEXT));
                                tv.setLayoutParams(layoutParams);
                                tv.setText(o);
                            }
                            return tv;
                        }
                    }
                });
            }
        } catch (Exception e){
            Log.i(TAG, e.toString(),e);
            mTagLayout.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Converts density-independent pixels to pixels using the display density of the context.
     */
    public static int dip2px(Context context, float dpValue) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(dpValue)}, null,
                changeQuickRedirect, true, "279e96b15529654287f8afc59397d103",
                4611686018427387904L, new Class[]{Context.class, Float.TYPE},
                Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{context, new Float(dpValue)},
                    null, changeQuickRedirect, true, "279e96b15529654287f8afc59397d103",
                    new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        } else {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Worked example: at density 1.5, 5 dp gives 5 * 1.5 + 0.5 = 8.0, so 8 px; at density
            // 2.0, 5 dp gives 10.5, truncated to 10 px.
            return (int) (dpValue * scale + NUM_0_5);
        }
    }
    /**
     * Replaces the follow button's click listener on each call, so a recycled row acts on the
     * actor bound last, which the lambda captures.
     */
    private void initCollect(Actor actor) {
        if (PatchProxy.isSupport(new Object[]{actor}, this, changeQuickRedirect, false,
                "a8db62ea96239926b784b0b4ac3d4e6f",
                4611686018427387904L, new Class[]{Actor.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actor}, this, changeQuickRedirect, false,
                    "a8db62ea96239926b784b0b4ac3d4e6f", new Class[]{Actor.class},
                    Void.TYPE);
            return;
        }
        mCollect.setOnClickListener(v -> {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false,
                    "5cf564ac499eb7f998f4f2d7bce3332c",
                    4611686018427387904L, new Class[]{View.class},
                    Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false,
                        "5cf564ac499eb7f998f4f2d7bce3332c", new Class[]{View.class},
                        Void.TYPE);
                return;
            }
            if (PatchProxy.isSupport(new Object[]{actor, v}, this, changeQuickRedirect, false,
                    "b69622566a89955fe108a52ade03725a",
                    4611686018427387904L, new Class[]{Actor.class, View.class},
                    Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{actor, v}, this, changeQuickRedirect, false,
                        "b69622566a89955fe108a52ade03725a", new Class[]{Actor.class, View.class},
                        Void.TYPE);
                return;
            }
            // A logged-in user's tap sends the follow or unfollow event and then the
            // star-collection event at once.
            if (UserAccount.getInstance().isLoggedIn()) {
                isCollect(actor);
                followClickType(actor);
                followClick();
            } else {
                // mContext must be a SearchAllActivity here, or the cast throws ClassCastException
                // when a logged-out user taps follow.
                UserAccount.getInstance().login((SearchAllActivity) mContext, o -> {
                    if (PatchProxy.isSupport(new Object[]{actor, o}, this, changeQuickRedirect, false,
                            "854a3fbb0082ebf9031faaf7ae1dd5da", 4611686018427387904L,
                            new Class[]{Actor.class, MYUserInfo.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{actor, o}, this,
                                changeQuickRedirect, false,
                                "854a3fbb0082ebf9031faaf7ae1dd5da",
                                new Class[]{Actor.class, MYUserInfo.class}, Void.TYPE);
                        return;
                    }
                    // After login the listener is re-bound for the same actor, and the two events
                    // are sent in the reverse order from the logged-in path: star-collection
                    // first, then follow or unfollow.
                    initCollect(actor);
                    followClick();
                    followClickType(actor);
                });
            }
        });
    }
    /**
     * Chooses the event name by mType ("0" gives SearchMovie_, "6" gives SearchDrama_, anything
     * else gives SearchHomePage_) and the label by isCollection.
     */
    private void followClickType(Actor actor) {
        if (PatchProxy.isSupport(new Object[]{actor}, this,
                changeQuickRedirect, false,
                "1a5fe31d1118719402da1a0a9e5d7611", 4611686018427387904L,
                new Class[]{Actor.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actor}, this,
                    changeQuickRedirect, false,
                    "1a5fe31d1118719402da1a0a9e5d7611",
                    new Class[]{Actor.class}, Void.TYPE);
            return;
        }
        // Only the exact value "0" in isCollection sends the cancel_follow label; null, empty or
        // any other value sends the follow label.
        if (StringUtils.hasContent(actor.isCollection) && "0".equals(actor.isCollection)) {
            if (StringUtils.hasContent(mType) && mType.equals("0")){
                StatisticsHelper.onEvent(mContext, "SearchMovie_ActorFollowClick", mContext.getString(R.string.cancel_follow));
            } else if (StringUtils.hasContent(mType) && mType.equals("6")) {
                StatisticsHelper.onEvent(mContext, "SearchDrama_ActorFollowClick", mContext.getString(R.string.cancel_follow));
            } else {
                StatisticsHelper.onEvent(mContext, "SearchHomePage_ActorFollowClick", mContext.getString(R.string.cancel_follow));
            }
        } else {
            if (StringUtils.hasContent(mType) && mType.equals("0")){
                StatisticsHelper.onEvent(mContext, "SearchMovie_ActorFollowClick", mContext.getString(R.string.follow));
            } else if (StringUtils.hasContent(mType) && mType.equals("6")) {
                StatisticsHelper.onEvent(mContext, "SearchDrama_ActorFollowClick", mContext.getString(R.string.follow));
            } else {
                StatisticsHelper.onEvent(mContext, "SearchHomePage_ActorFollowClick", mContext.getString(R.string.follow));
            }
        }
    }
    /**
     * Sends one click event per tap: the drama name when mType is "6", otherwise the home-page
     * name, so type "0" also reports as home page here.
     */
    private void followClick() {
        if (PatchProxy.isSupport(new Object[]{}, this,
                changeQuickRedirect, false,
                "d6600b08bcb747e07712a189aa8c0a65", 4611686018427387904L,
                new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this,
                    changeQuickRedirect, false,
                    "d6600b08bcb747e07712a189aa8c0a65",
                    new Class[]{}, Void.TYPE);
            return;
        }
        if(StringUtils.hasContent(mType) && mType.equals("6")){
            StatisticsHelper.onEvent(mContext, "DramaSearch_StarCollectionClick", mContext.getString(R.string.click));
        } else {
            StatisticsHelper.onEvent(mContext, "HomePageSearch_StarCollectionClick", mContext.getString(R.string.click));
        }
    }
    private void isCollect(Actor actor) {
    }
}
