/*
 * Renders one cinema search result as a list row and opens that cinema's page when tapped. The
 * constructor inflates the layout once and caches the child views. bind then fills them from a
 * CinemaInfoSearch: it picks which price to show, highlights the search keyword in the name,
 * rebuilds the feature and offer tags through addTags and addPreferentialTags, and decides the
 * favourite marker from login state and synced collection data. setKeyword must be called before
 * bind for highlighting to apply, and the click handler reads the cinema and position stored by
 * the last bind. Most methods first ask PatchProxy whether a patch handles the call and, if so,
 * dispatch to it and return.
 */
package com.drarevel.android.presentation.search.blocks;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.data.search.vertical.VerticalSearchRepository;
import com.drarevel.android.data.search.vertical.model.CinemaInfoSearch;
import com.drarevel.android.data.search.vertical.model.CollectionSyncData;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.presentation.SearchRouter;
import com.drarevel.android.presentation.search.R;
import com.drarevel.android.presentation.search.SearchBaseFragment;
import com.drarevel.android.presentation.search.adapter.BlockView;
import com.drarevel.android.presentation.search.adapter.RefreshListener;
import com.drarevel.android.presentation.search.cinema.MovieFeatureGroupView;
import com.drarevel.android.presentation.search.cinema.MovieFeatureView;
import com.drarevel.android.presentation.search.controler.SearchHistory;
import com.drarevel.android.presentation.utils.HighlightUtils;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.service.login.ILoginSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * List row for one cinema search hit: price, highlighted name, address, distance, feature tags,
 * offer tags and a favourite marker. Only bind changes what is shown, so a recycled row must
 * go through it again.
 */
public class CinemaItemBlock extends LinearLayout implements BlockView<CinemaInfoSearch> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Matches an optional run of digits, an optional dot, then at least one digit: "12", ".5" and
     * "12.5" match, while "12." and "-3" do not. It is set in the static block below, and
     * isNumeric relies on it.
     */
    public static Pattern PRICE_PATTERN;
    /**
     * Holds the item from the last bind. The click handler reads its cinemaId; until the first
     * bind it is null, and a tap then only records the keyword.
     */
    public CinemaInfoSearch cinema;
    public ILoginSession loginSession;
    public LayoutInflater inflater;
    public MovieFeatureView couponTagView;
    public MovieFeatureGroupView preTagGroup;
    /**
     * Labels matched by index to the sell and deal flags in addTags.
     */
    private String[] sellDealLabels;
    /**
     * Labels matched by index to the refund and endorse flags in addTags.
     */
    private String[] refundEndorseLabels;
    /**
     * Set by setKeyword. bind highlights it in the name, and a tap saves it to search history.
     */
    private String keyword;
    public TextView referencePriceText;
    public TextView priceText;
    public TextView priceTagText;
    public TextView nameText;
    public TextView addressText;
    public TextView distanceText;
    public ImageView favouriteIcon;
    /**
     * List position from the last bind, sent as the index parameter of the click event.
     */
    public int position;

    public CinemaItemBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "2809e7afb8a4df21e8526fc63071285b", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "2809e7afb8a4df21e8526fc63071285b", new Class[]{Context.class}, Void.TYPE);
        }
    }

    /**
     * Sets up the row in order: the label arrays, then the child views, then the click listener,
     * so every field that bind and the listener read exists before the row is used.
     */
    public CinemaItemBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "8441b2a3d64701ec12a51fc58065e98f", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "8441b2a3d64701ec12a51fc58065e98f", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        sellDealLabels = new String[]{"座", "团"};
        refundEndorseLabels = new String[]{"退", "改签"};
        initViews();
        setOnClickListener(new OnClickListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "0148c15cebe7b13f9cbad9f593550e44", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "0148c15cebe7b13f9cbad9f593550e44", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                SearchRouter searchRouter = (SearchRouter) ServiceProviderLoader.getProvider(getContext(), SearchRouter.class);
                // The keyword is saved before the null check, so a tap on a row that was never
                // bound, or that has no router, still records the search.
                SearchHistory.getInstance(getContext()).addKeyword(CinemaItemBlock.getKeyword(CinemaItemBlock.this));
                if (cinema == null || searchRouter == null) {
                    return;
                }
                // Casts the context to Activity, so the row must be created with an Activity
                // context for a tap to open the cinema page.
                com.drarevel.android.presentation.utils.ActivityLauncher.startActivityForResultSafely((Activity) getContext(), (searchRouter.cinema(cinema.cinemaId)));
                Map<String, Object> params = new HashMap<>();
                // Type 2 is the same rank that FoldItemBlock maps to its cinema title, so cinema
                // rows and the cinema fold row log the same type name.
                params.put("type", VerticalSearchRepository.VerticalSearchExtp.getTypeName(2));
                params.put("index", position);
                SearchBaseFragment.logEventWithParams(getContext(), "b_sdzxd2kz", "c_j12hn5s3", params);
            }
        });
    }

    /**
     * Static accessor the click listener uses to read the private keyword; it returns null until
     * setKeyword has been called.
     */
    public static String getKeyword(CinemaItemBlock block) {
        return block.keyword;
    }

    /**
     * Called once from the constructor. It inflates list_cinema_item directly into this
     * LinearLayout and caches each child, so bind updates them without further lookups.
     */
    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9141118f1dcb9129db86d5354a7e3934", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9141118f1dcb9129db86d5354a7e3934", new Class[0], Void.TYPE);
            return;
        }
        inflate(getContext(), R.layout.list_cinema_item, this);
        setBackground(getResources().getDrawable(R.drawable.movie_list_item_selector));

        referencePriceText = (TextView) this.findViewById(R.id.reference_price);
        priceText = (TextView) this.findViewById(R.id.price);
        priceTagText = (TextView) this.findViewById(R.id.price_tag);
        nameText = (TextView) this.findViewById(R.id.name);
        addressText = (TextView) this.findViewById(R.id.address);
        distanceText = (TextView) this.findViewById(R.id.distance);
        couponTagView = (MovieFeatureView) this.findViewById(R.id.couponTag);
        preTagGroup = (MovieFeatureGroupView) this.findViewById(R.id.preTag);
        favouriteIcon = (ImageView) this.findViewById(R.id.favourite);
        inflater = LayoutInflater.from(getContext());
        // The login session is fetched once here and bind calls it with no null check, so a
        // missing provider fails on the first bind, not on creation.
        loginSession = (ILoginSession) ServiceProviderLoader.getProvider(getContext(), ILoginSession.class);
    }

    @Override
    public void setRefreshListener(RefreshListener listener) {
    }

    /**
     * Only stored here; it takes effect on the next bind, so callers set it before binding.
     */
    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Rewrites every value this row shows, including visibility that an earlier bind may have
     * changed, so a recycled row carries nothing over from its previous cinema. cinema.name must
     * not be null, since it is trimmed unconditionally.
     */
    @Override
    public void bind(CinemaInfoSearch o, int position) {
        if (PatchProxy.isSupport(new Object[]{o, new Integer(position)}, this, patchRedirect, false, "eafa338f7e7e1c6f73bd956305d6f696", 4611686018427387904L, new Class[]{CinemaInfoSearch.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o, new Integer(position)}, this, patchRedirect, false, "eafa338f7e7e1c6f73bd956305d6f696", new Class[]{CinemaInfoSearch.class, int.class}, Void.TYPE);
            return;
        }
        this.position = position;
        this.cinema = o;

        // Reset to visible first, because the no-price branch below hides it and a recycled row
        // may still be hidden.
        priceTagText.setVisibility(View.VISIBLE);
        String sellPrice = cinema.sellPrice;
        String referencePrice = cinema.referencePrice;
        // A non-empty sell price is shown alone; otherwise a non-empty reference price is shown
        // with the reference label; otherwise only the no-price label is shown. Example: sellPrice
        // "0.0" and referencePrice "39" show the reference label and "39", since "0.0" counts as
        // empty.
        if (!isEmptyPrice(sellPrice)) {
            referencePriceText.setText("");
            priceText.setText(sellPrice);
        } else {
            if (!isEmptyPrice(referencePrice)) {
                referencePriceText.setText(R.string.movie_reference_label);
                priceText.setText(cinema.referencePrice);
            } else {
                // INVISIBLE rather than GONE, so the price tag still takes its space and the row
                // layout does not shift.
                referencePriceText.setText(R.string.movie_reference_label_no_price);
                priceText.setText("");
                priceTagText.setVisibility(View.INVISIBLE);
            }
        }

        // With no keyword the plain trimmed name is shown; otherwise HighlightUtils marks the
        // keyword's matches in that trimmed name.
        if (TextUtils.isEmpty(this.keyword)) {
            nameText.setText(cinema.name.trim());
        } else {
            nameText.setText(HighlightUtils.highlightMatches(getContext(), cinema.name.trim(), this.keyword));
        }
        addTags(cinema);
        addressText.setText(cinema.addr);
        distanceText.setText(cinema.getDistance());

        // 收藏标志
        boolean showFav = false;
        // When not logged in, the marker stays hidden. When logged in, synced collection data for
        // this cinema, looked up by its id as a string, takes precedence over the flag in the
        // search result.
        if (loginSession.isLogin()) {
            CollectionSyncData syncData = SyncManager.getInstance(getContext())
                    .load(CollectionSyncData.class, cinema.cinemaId + "");
            if (null != syncData) {
                showFav = syncData.isCollection();
            } else {
                // Without synced data the flag from the search result decides: any value above
                // zero shows the marker.
                showFav = cinema.getShowIconFlag() > 0;
            }
        }
        if (showFav) {
            favouriteIcon.setVisibility(VISIBLE);
            favouriteIcon.setImageResource(R.drawable.movie_ic_movie_list_label_favorite);
        } else {
            favouriteIcon.setVisibility(GONE);
        }
    }

    /**
     * Treats null, empty and any numeric zero as no price: "", "0" and "0.00" are empty, while
     * "25" and non-numeric text such as "abc" are not. parseDouble is reached only after isNumeric
     * has matched, so it never sees text it cannot parse.
     */
    public boolean isEmptyPrice(String price) {
        if (PatchProxy.isSupport(new Object[]{price}, this, patchRedirect, false, "41b77baea109225310d1340464fcc2e8", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{price}, this, patchRedirect, false, "41b77baea109225310d1340464fcc2e8", new Class[]{String.class}, Boolean.TYPE);
        }
        if (TextUtils.isEmpty(price) || (isNumeric(price) && Double.parseDouble(price) == 0.0)) {
            return true;
        }
        return false;
    }

    public boolean isNumeric(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, patchRedirect, false, "7f7c9bb17355d7f576c94f84713573f3", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{text}, this, patchRedirect, false, "7f7c9bb17355d7f576c94f84713573f3", new Class[]{String.class}, Boolean.TYPE);
        }
        // Whole-string match, so signs, exponents, spaces and a trailing dot all make the result
        // false.
        return PRICE_PATTERN.matcher(text).matches();
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "79af90cd7e5028a78690b8efc2af2e47", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "79af90cd7e5028a78690b8efc2af2e47", new Class[0], Void.TYPE);
        } else {
            // Compiled once when the class loads and shared by every row.
            PRICE_PATTERN = Pattern.compile("[0-9]*\\.?[0-9]+");
        }
    }

    /**
     * Rebuilds the feature tags on each bind. The group is emptied and shown, then tags are
     * inflated and inserted in a fixed order: sell, deal, hall type, refund, endorse, snack, then
     * the VIP tag. The offer tags are rebuilt in couponTagView partway through.
     */
    private void addTags(CinemaInfoSearch cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, patchRedirect, false, "c322160b50ef5f1d3969d75947603983", 4611686018427387904L, new Class[]{CinemaInfoSearch.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, patchRedirect, false, "c322160b50ef5f1d3969d75947603983", new Class[]{CinemaInfoSearch.class}, Void.TYPE);
            return;
        }
        TextView textView;
        MovieFeatureGroupView movieFeatureGroupView = this.preTagGroup;
        movieFeatureGroupView.setVisibility(VISIBLE);
        // Clearing first keeps a recycled row from showing tags left over from the previous
        // cinema.
        movieFeatureGroupView.removeAllViews();
        int tagCount = 0;
        // Flag i selects sellDealLabels[i]; a cinema that only has deals gets a single tag with
        // the second label.
        boolean[] sellDeal = new boolean[]{cinema.hasSell(), cinema.hasDeal()};
        for (int i = 0; i < sellDeal.length; i++) {
            if (sellDeal[i]) {
                textView = (TextView) inflater.inflate(R.layout.list_cinema_pretag, movieFeatureGroupView, false);
                // tagCount equals the number of tags inserted so far, so each new tag goes after
                // the earlier ones and the creation order is kept.
                movieFeatureGroupView.addView(textView, tagCount);
                textView.setVisibility(VISIBLE);

                textView.setTextColor(getResources().getColor(R.color.movie_color_579DAF));
                textView.setBackgroundResource(R.drawable.action_txt_stroke_lightblue);
                textView.setText(sellDealLabels[i]);
                tagCount++;
            }
        }
        // Shown only when the hall type text is non-empty; that text itself becomes the label.
        String hallTypeName = cinema.getShowHallType();
        if (!TextUtils.isEmpty(hallTypeName)) {
            textView = (TextView) inflater.inflate(R.layout.list_cinema_pretag, movieFeatureGroupView, false);
            movieFeatureGroupView.addView(textView, tagCount);
            textView.setVisibility(VISIBLE);
            textView.setTextColor(getResources().getColor(R.color.movie_color_579DAF));
            textView.setBackgroundResource(R.drawable.action_txt_stroke_lightblue);
            textView.setText(hallTypeName);
            tagCount++;
        }
        // Flag i selects refundEndorseLabels[i]. That array has two entries, so the third flag,
        // fixed to false here, has no label to use.
        boolean[] sellingProduct = new boolean[]{cinema.canRefund(), cinema.canEndorse(), false};
        for (int i = 0; i < sellingProduct.length; i++) {
            if (sellingProduct[i]) {
                textView = (TextView) inflater.inflate(R.layout.list_cinema_pretag, movieFeatureGroupView, false);
                movieFeatureGroupView.addView(textView, tagCount);
                textView.setVisibility(VISIBLE);
                textView.setTextColor(getResources().getColor(R.color.movie_color_579DAF));
                textView.setBackgroundResource(R.drawable.action_txt_stroke_lightblue);
                textView.setText(refundEndorseLabels[i]);
                tagCount++;
            }
        }

        // 售卖周边
        if (cinema.hasSnack()) {
            // The snack tag uses orange text and an orange stroke instead of the light blue used
            // above.
            textView = (TextView) inflater.inflate(R.layout.list_cinema_pretag, movieFeatureGroupView, false);
            movieFeatureGroupView.addView(textView, tagCount);
            textView.setVisibility(VISIBLE);
            textView.setTextColor(getResources().getColor(R.color.movie_color_ff9900));
            textView.setBackgroundResource(R.drawable.action_txt_stroke_orange);
            textView.setText(R.string.movie_snack_icon);
            tagCount++;
        }

        // The offer tags live in a separate view that is made visible on every bind, even when
        // addPreferentialTags adds no tag.
        MovieFeatureView movieFeatureView = this.couponTagView;
        movieFeatureView.setVisibility(VISIBLE);
        addPreferentialTags(cinema, movieFeatureView);

        String vipTagName = cinema.getVipTag();
        if (!TextUtils.isEmpty(vipTagName)) {
            textView = (TextView) inflater.inflate(R.layout.list_cinema_pretag, movieFeatureGroupView, false);
            movieFeatureGroupView.addView(textView, tagCount);
            textView.setVisibility(VISIBLE);
            textView.setTextColor(getResources().getColor(R.color.movie_color_ff9900));
            textView.setBackgroundResource(R.drawable.action_txt_stroke_orange);
            textView.setText(vipTagName);
        }

        // Hides the group when no sell, deal, hall type, refund, endorse or snack tag was added,
        // since tagCount counts only those.
        if (tagCount == 0) {
            movieFeatureGroupView.setVisibility(GONE);
        }
    }

    /**
     * Adds one icon-and-text tag for each offer the cinema has, in a fixed order: platform
     * activity, merchant activity, coupon, card, then star, so at most five tags.
     */
    private void addPreferentialTags(CinemaInfoSearch cinema, MovieFeatureView couponTagView) {
        if (PatchProxy.isSupport(new Object[]{cinema, couponTagView}, this, patchRedirect, false, "c8410543b1bddb27ccc12c8c9b3b7103", 4611686018427387904L, new Class[]{CinemaInfoSearch.class, MovieFeatureView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinema, couponTagView}, this, patchRedirect, false, "c8410543b1bddb27ccc12c8c9b3b7103", new Class[]{CinemaInfoSearch.class, MovieFeatureView.class}, Void.TYPE);
            return;
        }
        // Cleared first so a recycled row shows only this cinema's offers.
        couponTagView.clearTags();
        TextView tag;
        if (cinema.hasPlatformActivity()) {
            tag = (TextView) inflater.inflate(R.layout.movie_preferential_tag_of_cinema_list, couponTagView, false);
            tag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_ic_discount, 0, 0, 0);
            tag.setText(cinema.getPlatFormActivityTag());
            couponTagView.addTag(tag);
        }
        if (cinema.hasMerchantActivity()) {
            tag = (TextView) inflater.inflate(R.layout.movie_preferential_tag_of_cinema_list, couponTagView, false);
            tag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_ic_promotion, 0, 0, 0);
            tag.setText(cinema.getMerchantActivityTag());
            couponTagView.addTag(tag);
        }
        if (cinema.hasCouponPromotion()) {
            tag = (TextView) inflater.inflate(R.layout.movie_preferential_tag_of_cinema_list, couponTagView, false);
            tag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_ic_coupon, 0, 0, 0);
            tag.setText(cinema.getCouponPromotionTag());
            couponTagView.addTag(tag);
        }
        if (cinema.hasCardPromotion()) {
            tag = (TextView) inflater.inflate(R.layout.movie_preferential_tag_of_cinema_list, couponTagView, false);
            tag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_ic_card_prom, 0, 0, 0);
            tag.setText(cinema.getCardPromotionTag());
            couponTagView.addTag(tag);
        }
        if (cinema.hasStarActivity()) {
            tag = (TextView) inflater.inflate(R.layout.movie_preferential_tag_of_cinema_list, couponTagView, false);
            tag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_ic_star, 0, 0, 0);
            tag.setText(cinema.getStarActivityTag());
            couponTagView.addTag(tag);
        }
    }
}
