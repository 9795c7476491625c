/*
 * Shows one point card on the pay page as a label and a description, and exposes taps on it as an
 * Rx stream of the card's name. The constructor fills the views through setData, which needs the
 * TextViews that init inflates and looks up. changeDeal chains three helpers:
 * PricePointHasCardMapper drops taps while card is null, PricePointNameMapper turns a tap into
 * card.name, and NonEmptyTextMapper drops null or empty names. The static hasCard, getCardName and
 * isNotEmpty hold the logic that those helper classes forward to.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.intent.ChangeDealIntent;
import com.meituan.android.movie.tradebase.pay.model.MoviePricePointCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class PricePointCardView extends PayItemLayout implements ChangeDealIntent<String> {

  public static ChangeQuickRedirect redirect;
  /**
   * The card on display; it stays null when setData received null, and then changeDeal emits
   * nothing. hasCard and getCardName read it through the view they are given.
   */
  public MoviePricePointCard card;
  /**
   * Shows pointCard.getDesc(); assigned only in init.
   */
  private TextView contentView;
  /**
   * Shows pointCard.display; assigned only in init.
   */
  private TextView labelView;

  public PricePointCardView(final Context context, final MoviePricePointCard card) {
    super(context);
    if (PatchProxy.isSupport(new Object[]{context, card}, this, redirect, false, "d869a83eb6035fe4493fd1413a42e026", 6917529027641081856L, new Class[]{Context.class, MoviePricePointCard.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{context, card}, this, redirect, false, "d869a83eb6035fe4493fd1413a42e026", new Class[]{Context.class, MoviePricePointCard.class}, void.class);
    } else {
      // Skipped when a patch takes over the constructor, in which case card is left unset here.
      setData(card);
    }
  }

  /**
   * Writes display into the label and getDesc() into the content. It needs init() to have already
   * assigned labelView and contentView, because init is the only place that sets them. A null card
   * hides the view with GONE and leaves card untouched.
   */
  private void setData(final MoviePricePointCard pointCard) {
    if (PatchProxy.isSupport(new Object[]{pointCard}, this, redirect, false, "c425ce2d5281e41d5d93f9c3537857d9", 4611686018427387904L, new Class[]{MoviePricePointCard.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{pointCard}, this, redirect, false, "c425ce2d5281e41d5d93f9c3537857d9", new Class[]{MoviePricePointCard.class}, void.class);
    } else if (pointCard == null) {
      setVisibility(View.GONE);
    } else {
      card = pointCard;
      labelView.setText(pointCard.display);
      contentView.setText(pointCard.getDesc());
    }
  }

  @Override
  public void init() {
    if (PatchProxy.isSupport(new Object[0], this, redirect, false, "99867bfc8bea47e073c9b4fe8d718224", 4611686018427387904L, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, redirect, false, "99867bfc8bea47e073c9b4fe8d718224", new Class[0], void.class);
    } else {
      // super.init() runs before inflation, so whatever the parent sets up comes first.
      super.init();
      // Inflates movie_view_point_card into this layout, so the findViewById lookups below search
      // the children just added.
      inflate(getContext(), R.layout.movie_view_point_card, this);
      contentView = (TextView) super.findViewById(R.id.point_card_content);
      labelView = (TextView) super.findViewById(R.id.point_card_label);
    }
  }

  @Override
  public rx.Observable<String> changeDeal() {
    // throttleFirst lets the first tap through and ignores further taps for 400 ms: taps at 0, 150
    // and 450 ms emit at 0 and 450. The card filter runs before the map, so getCardName is reached
    // only for taps where card was non-null. The last filter then drops names that are null or
    // empty.
    return (rx.Observable<String>) (PatchProxy.isSupport(new Object[0], this, redirect, false, "eb3980c1140d9a8f75824135e2cba15d", 4611686018427387904L, new Class[0], rx.Observable.class) ? PatchProxy.accessDispatch(new Object[0], this, redirect, false, "eb3980c1140d9a8f75824135e2cba15d", new Class[0], rx.Observable.class) : com.meituan.android.movie.tradebase.common.RxView.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS).filter(PricePointHasCardMapper.create(this)).map(PricePointNameMapper.create(this)).filter(NonEmptyTextMapper.getInstance()));
  }

  /**
   * Predicate behind PricePointHasCardMapper. The Void click signal is ignored, and the result
   * depends only on whether view.card is set.
   */
  public static Boolean hasCard(final PricePointCardView view, final Void signal) {
    if (PatchProxy.isSupport(new Object[]{view, signal}, null, redirect, true, "c300bb3d650164ac7abc42de9ebff959", 4611686018427387904L, new Class[]{PricePointCardView.class, Void.class}, Boolean.class)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[]{view, signal}, null, redirect, true, "c300bb3d650164ac7abc42de9ebff959", new Class[]{PricePointCardView.class, Void.class}, Boolean.class);
    } else {
      return view.card != null;
    }
  }

  /**
   * Mapping behind PricePointNameMapper. It reads view.card.name directly, so it relies on hasCard
   * having passed the same tap first.
   */
  public static String getCardName(final PricePointCardView view, final Void signal) {
    if (PatchProxy.isSupport(new Object[]{view, signal}, null, redirect, true, "e919946033d2f99008f4312a4513f9ff", 4611686018427387904L, new Class[]{PricePointCardView.class, Void.class}, String.class)) {
      return (String) PatchProxy.accessDispatch(new Object[]{view, signal}, null, redirect, true, "e919946033d2f99008f4312a4513f9ff", new Class[]{PricePointCardView.class, Void.class}, String.class);
    } else {
      return view.card.name;
    }
  }

  /**
   * TextUtils.isEmpty counts null and zero length as empty, so null and "" give false while " "
   * gives true.
   */
  public static Boolean isNotEmpty(final String name) {
    if (PatchProxy.isSupport(new Object[]{name}, null, redirect, true, "5a91041c8d35523bd57c78dc92fb454b", 4611686018427387904L, new Class[]{String.class}, Boolean.class)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[]{name}, null, redirect, true, "5a91041c8d35523bd57c78dc92fb454b", new Class[]{String.class}, Boolean.class);
    } else {
      return !TextUtils.isEmpty(name);
    }
  }

}
