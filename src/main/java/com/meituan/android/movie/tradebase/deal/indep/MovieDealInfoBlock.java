/*
 * Shows a deal's promotion tag, discount card tag, sold count and two refund-policy rows inside a
 * linear view bound to MovieDealDetail. initView inflates the layout and caches five TextViews, so
 * it must run before setData, whose refund step dereferences them. setData passes the tag fields
 * to ViewUtils.setTextOrGone and hands the refund rows to setRefund. setRefund uses index 0 for
 * supported and 1 for unsupported to pick from parallel arrays of text, icon and colour, and the
 * theme may override the unsupported icon and colour. Each method first lets PatchProxy run a
 * registered replacement.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.BaseLinearView;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealDetail;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDealInfoBlock extends BaseLinearView<MovieDealDetail> {

  public static ChangeQuickRedirect changeQuickRedirect;
  private TextView promotionView;
  private TextView discountCardView;
  private TextView refundAnytimeView;
  private TextView refundExpireView;
  private TextView totalSoldView;

  public MovieDealInfoBlock(Context context) {
    super(context);
    // The guard runs after super(context) has finished; with no return it does not skip anything.
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3eadf1d5e7ddde93865fd9181927be55", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3eadf1d5e7ddde93865fd9181927be55", new Class[]{Context.class}, Void.TYPE);
    }
  }

  public MovieDealInfoBlock(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c7b9d7ced34b6522d4a33ecc630e8a5f", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c7b9d7ced34b6522d4a33ecc630e8a5f", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
    }
  }

  public MovieDealInfoBlock(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "b6f489977815da050c3926564342a327", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "b6f489977815da050c3926564342a327", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
    }
  }

  @Override
  public void initView() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "01b75ab505cf77d05ddfc676617cc113", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "01b75ab505cf77d05ddfc676617cc113", new Class[0], Void.TYPE);
      // Returning here lets a patch replace the whole inflation and view lookup.
      return;
    }
    // Passing this as the root attaches the inflated children directly to this view.
    inflate(getContext(), R.layout.movie_block_deal_info, this);
    this.promotionView = (TextView) findViewById(R.id.promotion);
    this.discountCardView = (TextView) findViewById(R.id.discount_card);
    this.refundAnytimeView = (TextView) findViewById(R.id.refund_anytime);
    // The id is spelled refund_expreid and must match the layout as written.
    this.refundExpireView = (TextView) findViewById(R.id.refund_expreid);
    this.totalSoldView = (TextView) findViewById(R.id.total_sold);
  }

  @Override
  public void setData(MovieDealDetail movieDealDetail) {
    if (PatchProxy.isSupport(new Object[]{movieDealDetail}, this, changeQuickRedirect, false, "47b9de49c594178d30fa60509cc1de3d", 4611686018427387904L, new Class[]{MovieDealDetail.class}, Void.TYPE)) {
      // The else-if means a patched setData skips all binding. A null detail or a null dealDetail
      // leaves every view as it was.
      PatchProxy.accessDispatch(new Object[]{movieDealDetail}, this, changeQuickRedirect, false, "47b9de49c594178d30fa60509cc1de3d", new Class[]{MovieDealDetail.class}, Void.TYPE);
    } else if (movieDealDetail != null && movieDealDetail.dealDetail != null) {
      ViewUtils.setTextOrGone(this.promotionView, movieDealDetail.dealDetail.promotionTag);
      ViewUtils.setTextOrGone(this.discountCardView, movieDealDetail.dealDetail.discountCardTag);
      // The refund rows bypass setTextOrGone because they show a message in both the supported and
      // unsupported cases.
      setRefund(movieDealDetail.dealDetail);
      ViewUtils.setTextOrGone(this.totalSoldView, movieDealDetail.dealDetail.curNumberDesc);
    }
  }

  private void setRefund(MovieDeal deal) {
    if (PatchProxy.isSupport(new Object[]{deal}, this, changeQuickRedirect, false, "8867556982f6c3af9147b5eab638e290", 4611686018427387904L, new Class[]{MovieDeal.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{deal}, this, changeQuickRedirect, false, "8867556982f6c3af9147b5eab638e290", new Class[]{MovieDeal.class}, Void.TYPE);
      return;
    }
    // Reads this view's theme attributes; the TypedArray is recycled only after both resource ids
    // have been taken from it.
    TypedArray ta = getContext().obtainStyledAttributes(R.styleable.MovieAttrs);

    // Index 0 holds the supported text and index 1 the unsupported text. All four arrays keep this
    // order, so one index selects matching text, icon and colour.
    int[] stringArr = new int[]{R.string.movie_deal_time_refund, R.string.movie_deal_time_refund_not_support};
    int[] expireRefundStringArr = new int[]{R.string.movie_deal_expire_refund, R.string.movie_deal_expire_refund_not_support};

    // Only the unsupported entries can be themed; the fallback resource applies when the theme
    // does not set the attribute.
    int[] iconArr = new int[]{R.drawable.movie_ic_sign_yes,
        ta.getResourceId(R.styleable.MovieAttrs_movieOrderNonsupportIcon, R.drawable.movie_ic_sign_no)};
    int[] colorArr = new int[]{R.color.movie_color_6cbd03,
        ta.getResourceId(R.styleable.MovieAttrs_movieOrderNonsupportColor, R.color.movie_color_ff9712)};
    // ta must not be read after this call, which is why the arrays are filled first.
    ta.recycle();

    // For example, a deal that allows refund at any time but not refund after expiry gives
    // timeRefundIndex 0 and expireRefundIndex 1. The anytime row then gets the yes icon and colour
    // 6cbd03, and the expire row gets the unsupported icon and colour.
    int timeRefundIndex = deal.isTimeRefund() ? 0 : 1;
    int expireRefundIndex = deal.isExpireRefund() ? 0 : 1;
    // The text is looked up through CopyWriterManager by resource id instead of Context.getString.
    refundAnytimeView.setText(CopyWriterManager.getInstance().getString(stringArr[timeRefundIndex]));
    refundExpireView.setText(CopyWriterManager.getInstance().getString(expireRefundStringArr[expireRefundIndex]));
    // Places the icon on the left only, leaving the top, right and bottom drawables empty.
    refundAnytimeView.setCompoundDrawablesWithIntrinsicBounds(iconArr[timeRefundIndex], 0, 0, 0);
    // colorArr holds resource ids, so each one is resolved through getResources().getColor before
    // use.
    refundAnytimeView.setTextColor(getResources().getColor(colorArr[timeRefundIndex]));
    refundExpireView.setCompoundDrawablesWithIntrinsicBounds(iconArr[expireRefundIndex], 0, 0, 0);
    refundExpireView.setTextColor(getResources().getColor(colorArr[expireRefundIndex]));
  }

}
