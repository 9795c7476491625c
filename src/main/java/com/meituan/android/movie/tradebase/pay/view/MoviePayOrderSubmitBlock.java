/*
 * Builds the bottom bar of a movie pay-order screen: it shows the amount to pay, a submit button
 * and refund/migrate tip labels, and drives two bottom sheets (price details and refund/migrate
 * details) with a dimming mask behind them. The host must call setSheetBlocks before
 * setOutSideView, because setOutSideView puts listeners on the sheet blocks, and it must call
 * setWindow and setOutSideView before a sheet slides, because the slide callbacks tint the mask
 * and the status bar. bindOrder fills the labels, both sheets and the private displayedPrice
 * string. refreshTotalPrice then adds any union-card money and writes the total into the price
 * view. The two tabs write expandedSheet, which the slide callbacks read so that only the sheet
 * just opened drives the dimming. Submit clicks reach the host through orderSubmit as a throttled
 * Observable, and detaching unsubscribes the tab click streams and drops the window.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.MovieViewClicks;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.pay.intent.OrderSubmitIntent;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceMigrate;
import com.meituan.android.movie.tradebase.util.MovieUtils;
import com.meituan.android.movie.tradebase.util.MovieViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MoviePayOrderSubmitBlock extends LinearLayout implements OrderSubmitIntent<Void> {
    public static ChangeQuickRedirect changeRedirect;
    public TextView submitButton;
    public MoviePriceTextView totalPriceView;
    public MoviePayOrder order;
    public TextView needMoneyLabel;
    /**
     * Amount text before any union-card money is added. addExtraMoney sets it for normal orders
     * and setMigrateNeedPayMoney sets it otherwise. refreshTotalPrice parses it with new
     * BigDecimal, so it must hold a plain decimal string and be set before that call.
     */
    private String displayedPrice;
    /**
     * Holds the price and refund/migrate tab click subscriptions made in initViews;
     * onDetachedFromWindow unsubscribes it.
     */
    public rx.subscriptions.CompositeSubscription subscriptions;
    public View outsideView;
    /**
     * Passed unchanged to MovieUtils.updateStatusBar on each slide; within this class only the
     * constructors assign it.
     */
    public volatile int statusBarColor;
    /**
     * Upper bound of the mask opacity as a fraction of 255, applied in both onSlide callbacks.
     */
    public float maxDimAlpha;
    public View refundMigrateLayout;
    public TextView refundLabel;
    public TextView migrateLabel;
    public MoviePayOrderPriceBlock priceBlock;
    /**
     * May stay null; both tab handlers check for null before calling it.
     */
    private OnBottomClickListener listener;
    public View priceLayout;
    public MoviePayOrderRefundMigrateBlock refundMigrateBlock;
    /**
     * Records which tab opened a sheet last: 0 before any tab click, 1 after the price tab, 2
     * after the refund/migrate tab. Each sheet's onSlide dims the mask only when this is 0 or its
     * own value. That way, the sheet being hidden by the other tab's click cannot overwrite the
     * mask alpha set by the sheet that is opening.
     */
    public volatile int expandedSheet;
    public Window window;
    /**
     * Behaviours of the two sheet views, created in setSheetBlocks. Every tab click, close button
     * and outside touch goes through them, so they must be set before any of those run.
     */
    public BottomSheetBehavior refundSheet;
    public BottomSheetBehavior priceSheet;

    /**
     * Lets the host react after a tab click; each callback runs after this block has toggled the
     * sheets and flipped the tab's selected state.
     */
    public interface OnBottomClickListener {
        void onRefundMigrateClick();

        void onPriceClick();
    }

    public MoviePayOrderSubmitBlock(Context context) {
        super(context);
        // When PatchProxy reports support for this constructor, the call goes to accessDispatch
        // and the field setup and initViews below are skipped; most methods in this class open
        // with the same check.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, "f390a6e4b00f55a2203232662a057d82", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, "f390a6e4b00f55a2203232662a057d82", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Each constructor sets the same defaults. The composite must exist before initViews adds
        // the tab subscriptions to it, which is why it is created first.
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.expandedSheet = 0;
        this.statusBarColor = -1;
        this.maxDimAlpha = 0.6f;
        initViews();
    }

    public MoviePayOrderSubmitBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeRedirect, false, "75f8843d6d922816a992afe1f261087e", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeRedirect, false, "75f8843d6d922816a992afe1f261087e", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.expandedSheet = 0;
        this.statusBarColor = -1;
        this.maxDimAlpha = 0.6f;
        initViews();
    }

    public MoviePayOrderSubmitBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeRedirect, false, "5e169ce806278239fb9477921003d5af", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeRedirect, false, "5e169ce806278239fb9477921003d5af", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.expandedSheet = 0;
        this.statusBarColor = -1;
        this.maxDimAlpha = 0.6f;
        initViews();
    }

    /**
     * The window whose status bar is tinted while a sheet slides; onDetachedFromWindow sets it
     * back to null.
     */
    public void setWindow(Window window) {
        this.window = window;
    }

    public void setOnBottomClickListener(OnBottomClickListener listener) {
        this.listener = listener;
    }

    public void setOutSideView(View outSideView) {
        if (PatchProxy.isSupport(new Object[]{outSideView}, this, changeRedirect, false, "d1e433f52ff70775d714f5487a605409", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outSideView}, this, changeRedirect, false, "d1e433f52ff70775d714f5487a605409", new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.outsideView = outSideView;
        // A black ColorDrawable is wrapped and mutated so that alpha changes made here and in the
        // slide callbacks apply only to this view's background drawable.
        Drawable maskDrawable = new ColorDrawable(Color.parseColor("#ff000000"));
        outSideView.setBackgroundDrawable(DrawableCompat.wrap(maskDrawable).mutate());
        // Alpha 1 out of 255 leaves the mask almost invisible until a sheet slides; onSlide then
        // sets the alpha from the slide offset.
        outSideView.getBackground().setAlpha(1);
        // Both blocks come from setSheetBlocks, so that call must come first or these lines throw
        // a NullPointerException.
        this.refundMigrateBlock.setOnClickListener(MoviePayOrderSubmitBlock::onMaskTap);
        this.priceBlock.setOnClickListener(MoviePayOrderSubmitBlock::onMaskClick);
        // Touches on the mask go to onOutsideTouch, which decides whether to close the sheets and
        // consume the touch.
        this.outsideView.setOnTouchListener((view, motionEvent) -> onOutsideTouch(this, view, motionEvent));
    }

    // Empty click handlers keep clicks on the sheets from reaching the views behind them.
    public static void onMaskTap(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeRedirect, true, "defacdabe0e024501386dd2a68d2d371", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, null, changeRedirect, true, "defacdabe0e024501386dd2a68d2d371", new Class[]{View.class}, Void.TYPE);
        }
    }

    public static void onMaskClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeRedirect, true, "2c65a7dfaf09ae72af5a76b990a0932b", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, null, changeRedirect, true, "2c65a7dfaf09ae72af5a76b990a0932b", new Class[]{View.class}, Void.TYPE);
        }
    }

    /**
     * Each touch event on the mask is tested on its own. The method returns false while neither
     * sheet is expanded (state 3, STATE_EXPANDED), so the touch passes to the views under the
     * mask.
     */
    public static boolean onOutsideTouch(MoviePayOrderSubmitBlock moviePayOrderSubmitBlock, View view, MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrderSubmitBlock, view, motionEvent}, null, changeRedirect, true, "0d22debc977398096267f2f54b5306c8", 4611686018427387904L, new Class[]{MoviePayOrderSubmitBlock.class, View.class, MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{moviePayOrderSubmitBlock, view, motionEvent}, null, changeRedirect, true, "0d22debc977398096267f2f54b5306c8", new Class[]{MoviePayOrderSubmitBlock.class, View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        if (moviePayOrderSubmitBlock.priceSheet.getState() != 3 && moviePayOrderSubmitBlock.refundSheet.getState() != 3) {
            return false;
        }
        // When either sheet is expanded, both are set to hidden (state 5) rather than only the
        // open one, and returning true consumes the touch.
        moviePayOrderSubmitBlock.refundSheet.setState(5);
        moviePayOrderSubmitBlock.priceSheet.setState(5);
        return true;
    }

    public void setSheetBlocks(MoviePayOrderRefundMigrateBlock refundMigrateBlock, MoviePayOrderPriceBlock priceBlock) {
        if (PatchProxy.isSupport(new Object[]{refundMigrateBlock, priceBlock}, this, changeRedirect, false, "1b026bbfce49af4c5851e80844d3b11e", 4611686018427387904L, new Class[]{MoviePayOrderRefundMigrateBlock.class, MoviePayOrderPriceBlock.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{refundMigrateBlock, priceBlock}, this, changeRedirect, false, "1b026bbfce49af4c5851e80844d3b11e", new Class[]{MoviePayOrderRefundMigrateBlock.class, MoviePayOrderPriceBlock.class}, Void.TYPE);
            return;
        }
        this.refundMigrateBlock = refundMigrateBlock;
        this.priceBlock = priceBlock;
        // BottomSheetBehavior.from requires each block to be a child of a CoordinatorLayout whose
        // layout params hold a BottomSheetBehavior; otherwise it throws IllegalArgumentException.
        this.refundSheet = BottomSheetBehavior.from(refundMigrateBlock);
        this.priceSheet = BottomSheetBehavior.from(priceBlock);
        // Each close button hides only its own sheet; the state callbacks below then clear the
        // matching tab's selected state.
        refundMigrateBlock.findViewById(R.id.close).setOnClickListener(view -> closeRefundMigrateSheet(this, view));
        priceBlock.findViewById(R.id.close).setOnClickListener(view -> closePriceSheet(this, view));
        this.refundSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            public ChangeQuickRedirect changeRedirect;

            // Hidden (5) or collapsed (4) clears the refund/migrate tab's selected state, so the
            // tab follows the sheet whether it closed by its close button, an outside touch, a
            // drag or the price tab.
            @Override
            public void onStateChanged(View view, int i) {
                if (PatchProxy.isSupport(new Object[]{view, new Integer(i)}, this, changeRedirect, false, "97bcad7bd95c396eb9e345ad8a405a43", 4611686018427387904L, new Class[]{View.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view, new Integer(i)}, this, changeRedirect, false, "97bcad7bd95c396eb9e345ad8a405a43", new Class[]{View.class, Integer.TYPE}, Void.TYPE);
                } else if (i == 5 || i == 4) {
                    MoviePayOrderSubmitBlock.this.refundMigrateLayout.setSelected(false);
                }
            }

            // Skipped while the price tab was the last one clicked, so this sheet sliding out of
            // view does not reset the mask that the opening price sheet is darkening.
            @Override
            public void onSlide(View view, float slideOffset) {
                if (PatchProxy.isSupport(new Object[]{view, new Float(slideOffset)}, this, changeRedirect, false, "3744012ea764cd0d9408e2943363dd41", 4611686018427387904L, new Class[]{View.class, Float.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view, new Float(slideOffset)}, this, changeRedirect, false, "3744012ea764cd0d9408e2943363dd41", new Class[]{View.class, Float.TYPE}, Void.TYPE);
                } else if (MoviePayOrderSubmitBlock.this.expandedSheet == 2 || MoviePayOrderSubmitBlock.this.expandedSheet == 0) {
                    // slideOffset runs from 0 when collapsed to 1 when expanded. With
                    // maxDimAlpha 0.6, the mask alpha is 0 at slideOffset=0, about 76 at slideOffset=0.5 and 153 at
                    // slideOffset=1, so the mask never becomes fully opaque.
                    int alpha = (int) (MoviePayOrderSubmitBlock.this.maxDimAlpha * slideOffset * 255.0f);
                    MoviePayOrderSubmitBlock.this.outsideView.getBackground().setAlpha(alpha);
                    if (Build.VERSION.SDK_INT >= 21) {
                        // The status bar factor is cos(1.3f): 1.0 at slideOffset=0, falling to about 0.27 at
                        // slideOffset=1, so the bar darkens along with the mask. The SDK 21 guard protects
                        // window status bar colouring, which needs that API level.
                        MovieUtils.updateStatusBar(MoviePayOrderSubmitBlock.this.window, (float) Math.cos(1.3f * slideOffset), MoviePayOrderSubmitBlock.this.statusBarColor);
                    }
                }
            }
        });
        // Same pattern as the refund/migrate callback, keyed to the price tab value 1 and to the
        // price tab's selected state.
        this.priceSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            public ChangeQuickRedirect changeRedirect;

            @Override
            public void onStateChanged(View view, int i) {
                if (PatchProxy.isSupport(new Object[]{view, new Integer(i)}, this, changeRedirect, false, "ded3cbcb3e5f90db1db525e480b8d1d4", 4611686018427387904L, new Class[]{View.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view, new Integer(i)}, this, changeRedirect, false, "ded3cbcb3e5f90db1db525e480b8d1d4", new Class[]{View.class, Integer.TYPE}, Void.TYPE);
                } else if (i == 5 || i == 4) {
                    MoviePayOrderSubmitBlock.this.priceLayout.setSelected(false);
                }
            }

            @Override
            public void onSlide(View view, float slideOffset) {
                if (PatchProxy.isSupport(new Object[]{view, new Float(slideOffset)}, this, changeRedirect, false, "030723b3a01d5fe851d57b6ea0233348", 4611686018427387904L, new Class[]{View.class, Float.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view, new Float(slideOffset)}, this, changeRedirect, false, "030723b3a01d5fe851d57b6ea0233348", new Class[]{View.class, Float.TYPE}, Void.TYPE);
                } else if (MoviePayOrderSubmitBlock.this.expandedSheet == 1 || MoviePayOrderSubmitBlock.this.expandedSheet == 0) {
                    // Uses the same formula as the refund sheet, so a fully expanded price sheet
                    // also gives alpha 153.
                    MoviePayOrderSubmitBlock.this.outsideView.getBackground().setAlpha((int) (MoviePayOrderSubmitBlock.this.maxDimAlpha * slideOffset * 255.0f));
                    if (Build.VERSION.SDK_INT >= 21) {
                        MovieUtils.updateStatusBar(MoviePayOrderSubmitBlock.this.window, (float) Math.cos(1.3f * slideOffset), MoviePayOrderSubmitBlock.this.statusBarColor);
                    }
                }
            }
        });
    }

    /**
     * Hides the refund/migrate sheet; the view argument is not read.
     */
    public static void closeRefundMigrateSheet(MoviePayOrderSubmitBlock moviePayOrderSubmitBlock, View view) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrderSubmitBlock, view}, null, changeRedirect, true, "4bba40983d7b1e5d05c0ed3994afa8ee", 4611686018427387904L, new Class[]{MoviePayOrderSubmitBlock.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrderSubmitBlock, view}, null, changeRedirect, true, "4bba40983d7b1e5d05c0ed3994afa8ee", new Class[]{MoviePayOrderSubmitBlock.class, View.class}, Void.TYPE);
        } else {
            moviePayOrderSubmitBlock.refundSheet.setState(5);
        }
    }

    /**
     * Hides the price sheet; the view argument is not read.
     */
    public static void closePriceSheet(MoviePayOrderSubmitBlock moviePayOrderSubmitBlock, View view) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrderSubmitBlock, view}, null, changeRedirect, true, "bda503b4e60066f00d6c004bb529ab70", 4611686018427387904L, new Class[]{MoviePayOrderSubmitBlock.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrderSubmitBlock, view}, null, changeRedirect, true, "bda503b4e60066f00d6c004bb529ab70", new Class[]{MoviePayOrderSubmitBlock.class, View.class}, Void.TYPE);
        } else {
            moviePayOrderSubmitBlock.priceSheet.setState(5);
        }
    }

    /**
     * Runs from each constructor, before the host can call setSheetBlocks, so it only wires the
     * tab click streams; the handlers read the sheets only when a click arrives.
     */
    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "a9c44542cc22027e1d948d2b68f5d8d7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "a9c44542cc22027e1d948d2b68f5d8d7", new Class[0], Void.TYPE);
            return;
        }
        // Inflates with this view as the parent; orientation 1 (vertical) then stacks the inflated
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.movie_block_pay_order_submit, this);
        setOrientation(1);
        this.totalPriceView = (MoviePriceTextView) findViewById(R.id.movie_pay_order_need_money);
        this.refundMigrateLayout = findViewById(R.id.refund_migrate_layout);
        this.priceLayout = findViewById(R.id.price_layout);
        this.submitButton = (TextView) findViewById(R.id.movie_pay_order_submit);
        this.refundLabel = (TextView) findViewById(R.id.refund_label);
        this.migrateLabel = (TextView) findViewById(R.id.migrate_label);
        this.needMoneyLabel = (TextView) findViewById(R.id.movie_pay_order_need_money_label);
        // With the empty error action, an error from a click stream is dropped instead of being
        // thrown as an unhandled-error exception, and that tab's subscription simply ends.
        this.subscriptions.add(MovieViewClicks.clicks(this.priceLayout).subscribe(click -> onPriceLayoutClick(this, click), rx.functions.Actions.empty()));
        this.subscriptions.add(MovieViewClicks.clicks(this.refundMigrateLayout).subscribe(click -> onRefundMigrateLayoutClick(this, click), rx.functions.Actions.empty()));
    }

    /**
     * expandedSheet is set before toggling so that the price sheet's own slide callbacks drive the
     * mask from the first frame. The refund/migrate sheet is hidden only when its block is on
     * screen. The tab's selected flag is flipped here and reset to false by the sheet callback
     * once the sheet hides or collapses.
     */
    public static void onPriceLayoutClick(MoviePayOrderSubmitBlock moviePayOrderSubmitBlock, Void click) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrderSubmitBlock, click}, null, changeRedirect, true, "45ad30702058aae442b2f2ac4dedaba2", 4611686018427387904L, new Class[]{MoviePayOrderSubmitBlock.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrderSubmitBlock, click}, null, changeRedirect, true, "45ad30702058aae442b2f2ac4dedaba2", new Class[]{MoviePayOrderSubmitBlock.class, Void.class}, Void.TYPE);
            return;
        }
        moviePayOrderSubmitBlock.expandedSheet = 1;
        MovieViewUtils.toggleBottomSheet(moviePayOrderSubmitBlock.priceSheet);
        if (moviePayOrderSubmitBlock.refundMigrateBlock.isShown()) {
            moviePayOrderSubmitBlock.refundSheet.setState(5);
        }
        moviePayOrderSubmitBlock.priceLayout.setSelected(moviePayOrderSubmitBlock.priceLayout.isSelected() ? false : true);
        if (moviePayOrderSubmitBlock.listener != null) {
            moviePayOrderSubmitBlock.listener.onPriceClick();
        }
    }

    /**
     * Mirror of onPriceLayoutClick: it marks tab 2, toggles the refund/migrate sheet, hides the
     * price sheet if its block is shown, flips this tab's selected flag and notifies the listener.
     */
    public static void onRefundMigrateLayoutClick(MoviePayOrderSubmitBlock moviePayOrderSubmitBlock, Void click) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrderSubmitBlock, click}, null, changeRedirect, true, "b1fc4f7c3ac2627b555b00f0023d752c", 4611686018427387904L, new Class[]{MoviePayOrderSubmitBlock.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrderSubmitBlock, click}, null, changeRedirect, true, "b1fc4f7c3ac2627b555b00f0023d752c", new Class[]{MoviePayOrderSubmitBlock.class, Void.class}, Void.TYPE);
            return;
        }
        moviePayOrderSubmitBlock.expandedSheet = 2;
        MovieViewUtils.toggleBottomSheet(moviePayOrderSubmitBlock.refundSheet);
        if (moviePayOrderSubmitBlock.priceBlock.isShown()) {
            moviePayOrderSubmitBlock.priceSheet.setState(5);
        }
        moviePayOrderSubmitBlock.refundMigrateLayout.setSelected(moviePayOrderSubmitBlock.refundMigrateLayout.isSelected() ? false : true);
        if (moviePayOrderSubmitBlock.listener != null) {
            moviePayOrderSubmitBlock.listener.onRefundMigrateClick();
        }
    }

    /**
     * A null order is ignored, leaving the earlier labels and price in place. The order field is
     * stored first because updateSubmitText reads the field, not the argument.
     */
    public void bindOrder(MoviePayOrder moviePayOrder, MoviePayOrderDealsPrice moviePayOrderDealsPrice) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrder, moviePayOrderDealsPrice}, this, changeRedirect, false, "d84a5554d8a1759c60edf59fdd4187ed", 4611686018427387904L, new Class[]{MoviePayOrder.class, MoviePayOrderDealsPrice.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrder, moviePayOrderDealsPrice}, this, changeRedirect, false, "d84a5554d8a1759c60edf59fdd4187ed", new Class[]{MoviePayOrder.class, MoviePayOrderDealsPrice.class}, Void.TYPE);
        } else if (moviePayOrder != null) {
            this.order = moviePayOrder;
            // Each tip flag chooses its own text, colour and icon; the icon is sized by
            // loadScaledDrawable so that it shows up as a compound drawable.
            if (moviePayOrder.isRefundTips()) {
                this.refundLabel.setText(CopyWriterManager.getInstance().getString(R.string.movie_title_refund_text));
                this.refundLabel.setTextColor(Color.parseColor("#FF9900"));
                this.refundLabel.setCompoundDrawables(loadScaledDrawable(R.drawable.movie_icon_refund), null, null, null);
            } else {
                this.refundLabel.setText(CopyWriterManager.getInstance().getString(R.string.movie_not_support_refund));
                this.refundLabel.setTextColor(Color.parseColor("#C5C5C5"));
                this.refundLabel.setCompoundDrawables(loadScaledDrawable(R.drawable.movie_no_support_refund), null, null, null);
            }
            if (moviePayOrder.isMigrateTips()) {
                this.migrateLabel.setText(CopyWriterManager.getInstance().getString(R.string.movie_title_migrate_text));
                this.migrateLabel.setCompoundDrawables(loadScaledDrawable(R.drawable.movie_icon_refund), null, null, null);
                this.migrateLabel.setTextColor(Color.parseColor("#FF9900"));
            } else {
                this.migrateLabel.setText(CopyWriterManager.getInstance().getString(R.string.movie_not_support_migrate));
                this.migrateLabel.setTextColor(Color.parseColor("#C5C5C5"));
                this.migrateLabel.setCompoundDrawables(loadScaledDrawable(R.drawable.movie_no_support_refund), null, null, null);
            }
            // The refund/migrate tab is shown when at least one of the two tips is true; when both
            // are false, neither label offers anything to open.
            if (!moviePayOrder.isRefundTips() && !moviePayOrder.isMigrateTips()) {
                MovieViewUtils.setVisible(this.refundMigrateLayout, false);
            } else {
                MovieViewUtils.setVisible(this.refundMigrateLayout, true);
            }
            // Both sheet blocks must have been passed to setSheetBlocks before the first bind, or
            // these calls fail on null.
            this.refundMigrateBlock.setData(moviePayOrder);
            this.priceBlock.setData(moviePayOrder, moviePayOrderDealsPrice);
            updateSubmitText();
            // Runs for every order type; a normal order without a migrateCell still gets the
            // need-pay label from buildPayLabel.
            setMigrateSubmitContent(moviePayOrder);
            // A missing deals price counts as 0 extra, so the normal-order total is then just the
            // order's pay money.
            float needMoney = moviePayOrderDealsPrice == null ? 0.0f : moviePayOrderDealsPrice.allNeedPay;
            // Normal orders take pay money plus the deals amount; other orders take the migrate
            // deduction. The price view itself is not updated here; refreshTotalPrice must be
            // called for that.
            if (moviePayOrder.isNormalOrder()) {
                setNeedPayMoney(needMoney);
            } else {
                setMigrateNeedPayMoney(moviePayOrder);
            }
        }
    }

    private void setMigrateSubmitContent(MoviePayOrder moviePayOrder) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrder}, this, changeRedirect, false, "991bafc31bcaaca1e57845dbb0baf510", 4611686018427387904L, new Class[]{MoviePayOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrder}, this, changeRedirect, false, "991bafc31bcaaca1e57845dbb0baf510", new Class[]{MoviePayOrder.class}, Void.TYPE);
        } else {
            // The label above the amount comes from buildPayLabel, which depends only on the
            // order's migrateCell.
            this.needMoneyLabel.setText(buildPayLabel(moviePayOrder));
        }
    }

    /**
     * Bounds are set to the minimum size because setCompoundDrawables, unlike
     * setCompoundDrawablesWithIntrinsicBounds, draws with the drawable's current bounds, and
     * without bounds the icon would have no size.
     */
    private Drawable loadScaledDrawable(int iconId) {
        Drawable drawable;
        if (PatchProxy.isSupport(new Object[]{new Integer(iconId)}, this, changeRedirect, false, "8801f8015aaaa453b97a81edaa29c572", 4611686018427387904L, new Class[]{Integer.TYPE}, Drawable.class)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{new Integer(iconId)}, this, changeRedirect, false, "8801f8015aaaa453b97a81edaa29c572", new Class[]{Integer.TYPE}, Drawable.class);
        }
        drawable = getResources().getDrawable(iconId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    private void setMigrateNeedPayMoney(MoviePayOrder moviePayOrder) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrder}, this, changeRedirect, false, "f46b517b002ffa1af6e49c3b2253f71e", 4611686018427387904L, new Class[]{MoviePayOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrder}, this, changeRedirect, false, "f46b517b002ffa1af6e49c3b2253f71e", new Class[]{MoviePayOrder.class}, Void.TYPE);
        } else {
            // Replaces displayedPrice with the formatted deduction from migrateCell;
            // refreshTotalPrice later parses this text as a BigDecimal.
            this.displayedPrice = MovieUtils.formatPrice(moviePayOrder.migrateCell.getDeduct());
        }
    }

    private void updateSubmitText() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "549dd1e623e46fbc694f69665c3eb72f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "549dd1e623e46fbc694f69665c3eb72f", new Class[0], Void.TYPE);
        } else {
            // The button text depends only on isNormalOrder, so order must already be assigned, as
            // bindOrder does.
            this.submitButton.setText(this.order.isNormalOrder() ? CopyWriterManager.getInstance().getString(R.string.movie_pay_order_submit) : CopyWriterManager.getInstance().getString(R.string.movie_submit_migrate));
        }
    }

    private void setNeedPayMoney(float needPayMoney) {
        if (PatchProxy.isSupport(new Object[]{new Float(needPayMoney)}, this, changeRedirect, false, "0b705788a026e16bb6c32dc400081027", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(needPayMoney)}, this, changeRedirect, false, "0b705788a026e16bb6c32dc400081027", new Class[]{Float.TYPE}, Void.TYPE);
        } else {
            // For normal orders the deals amount is the delta that addExtraMoney adds to the
            // order's pay money.
            addExtraMoney(needPayMoney);
        }
    }

    /**
     * Each call returns a new stream of submit-button clicks that is not added to subscriptions,
     * so the subscriber owns and must end it. throttleFirst passes the first click and drops the
     * rest for the next 400 ms: taps at 0, 150 and 450 ms emit at 0 and 450.
     */
    @Override
    public Observable<Void> orderSubmit() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "623b5a0525e9c1a9cf6fc87422d9dc88", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "623b5a0525e9c1a9cf6fc87422d9dc88", new Class[0], Observable.class);
        }
        return MovieViewClicks.clicks(this.submitButton).throttleFirst(400L, TimeUnit.MILLISECONDS);
    }

    /**
     * Sets displayedPrice to the order's pay money plus deltaMoney, using 0 for pay money when no
     * order is bound. Each call replaces the earlier value instead of adding to it: pay money 35.5
     * with delta 10 gives "45.5", and a later call with delta 2 gives "37.5".
     */
    public void addExtraMoney(float deltaMoney) {
        if (PatchProxy.isSupport(new Object[]{new Float(deltaMoney)}, this, changeRedirect, false, "50f95a6782a49124107991a24ef6da71", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(deltaMoney)}, this, changeRedirect, false, "50f95a6782a49124107991a24ef6da71", new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        // Going through String.valueOf keeps each float's short decimal form, so 0.1f enters the
        // sum as 0.1 and not as its full binary expansion.
        this.displayedPrice = new BigDecimal(String.valueOf(this.order != null ? this.order.getPayMoney() : 0.0f)).add(new BigDecimal(String.valueOf(deltaMoney))).toString();
    }

    /**
     * Adds the union-card money to displayedPrice and shows the sum: "45.5" plus 5.0 gives 50.5.
     * displayedPrice must already be set by bindOrder or addExtraMoney, because new BigDecimal
     * throws NullPointerException on a null string.
     */
    public void refreshTotalPrice() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "0baf178abff4c92a1abb6d511866ab83", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "0baf178abff4c92a1abb6d511866ab83", new Class[0], Void.TYPE);
            return;
        }
        this.totalPriceView.setPriceText(new BigDecimal(this.displayedPrice).add(new BigDecimal(getUnionCardPayMoney())).doubleValue());
    }

    /**
     * Returns 0 when no order is bound or when the union-pay discount does not apply; otherwise it
     * returns the order's union-pay money.
     */
    private float getUnionCardPayMoney() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "05a98532703d188980447dbd496c0deb", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "05a98532703d188980447dbd496c0deb", new Class[0], Float.TYPE)).floatValue();
        } else if (this.order == null || !this.order.isDiscountCardUnionPayApply()) {
            return 0.0f;
        } else {
            return this.order.getDiscountCardUnionPayMoney();
        }
    }

    /**
     * Uses the need-pay text when there is no migrateCell or when migrateCell reports needPayMore,
     * and the has-refund text otherwise.
     */
    public String buildPayLabel(MoviePayOrder moviePayOrder) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrder}, this, changeRedirect, false, "d3620360c79bbc7f4b37264b56385679", 4611686018427387904L, new Class[]{MoviePayOrder.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{moviePayOrder}, this, changeRedirect, false, "d3620360c79bbc7f4b37264b56385679", new Class[]{MoviePayOrder.class}, String.class);
        }
        MoviePriceMigrate migrateInfo = moviePayOrder.migrateCell;
        return migrateInfo == null ? CopyWriterManager.getInstance().getString(R.string.movie_pay_order_need_pay) : migrateInfo.needPayMore() ? CopyWriterManager.getInstance().getString(R.string.movie_pay_order_need_pay) : CopyWriterManager.getInstance().getString(R.string.movie_pay_order_has_refund);
    }

    /**
     * Unsubscribing the composite ends the tab click streams for good. They are created only in
     * initViews, so reattaching this view does not restore them. Clearing window drops this view's
     * reference to it, and super runs last.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "b75df98ff62de51064dc8c9c315acff4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "b75df98ff62de51064dc8c9c315acff4", new Class[0], Void.TYPE);
            return;
        }
        this.subscriptions.unsubscribe();
        this.window = null;
        super.onDetachedFromWindow();
    }
}
