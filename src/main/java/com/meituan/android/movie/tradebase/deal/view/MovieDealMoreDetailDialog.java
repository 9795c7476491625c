/*
 * Bottom-sheet dialog that shows a deal's meal menus and purchase terms. The constructor sets the
 * content layout, finds the meal block, and puts a new TermsView in place of the buy-notes block.
 * Because of that, bindDealBrief can fill both views even before the dialog is shown. onCreate
 * then wires the close button to DialogCloseListener and lets back press and outside touches
 * cancel the sheet.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.deal.indep.MovieMultiMealBlock;
import com.meituan.android.movie.tradebase.deal.indep.view.TermsView;
import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDealMoreDetailDialog extends BottomSheetDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until onCreate runs, which the platform does when the dialog is first created or
     * shown.
     */
    public View closeButton;
    private MovieMultiMealBlock mealBlock;
    private TermsView termsView;

    public MovieDealMoreDetailDialog(Context context) {
        super(context);
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false,
                "67a39ff10e667a1372165508a0c3a424", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            // The content is set in the constructor, not in onCreate, so the findViewById calls
            // below and bindDealBrief find their views right away.
            setContentView(R.layout.movie_layout_deal_more_detail_dialog);
            this.mealBlock = (MovieMultiMealBlock) findViewById(R.id.muti_meal_block);
            View buyNotesBlock = findViewById(R.id.buy_notes_block);
            this.termsView = new TermsView(getContext());
            // The new TermsView takes the place of buyNotesBlock. termsView keeps a reference so
            // bindDealBrief can set its data later.
            LayoutUtils.replaceViewStub(buyNotesBlock, this.termsView);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false,
                "67a39ff10e667a1372165508a0c3a424", new Class[]{Context.class}, Void.TYPE);
    }

    /**
     * Fills the meal block from menus and the terms view from terms.
     */
    public void bindDealBrief(MovieDealPreOrder.DealBriefBean dealBrief) {
        if (PatchProxy.isSupport(new Object[]{dealBrief}, this, changeQuickRedirect, false,
                "1e93167477b1935398c8b7fde12dd995", 4611686018427387904L,
                new Class[]{MovieDealPreOrder.DealBriefBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealBrief}, this, changeQuickRedirect, false,
                    "1e93167477b1935398c8b7fde12dd995", new Class[]{MovieDealPreOrder.DealBriefBean.class}, Void.TYPE);
        } else if (dealBrief != null) {
            if (!CollectionUtils.isEmpty(dealBrief.menus)) {
                this.mealBlock.setData(dealBrief.menus);
            }
            if (!CollectionUtils.isEmpty(dealBrief.terms)) {
                this.termsView.setData(dealBrief.terms);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                "71efcb47233961a392618654634536b1", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                    "71efcb47233961a392618654634536b1", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Parent setup runs first; the close button is looked up only afterwards.
        super.onCreate(savedInstanceState);
        this.closeButton = findViewById(R.id.close);
        this.closeButton.setOnClickListener(DialogCloseListener.create(this));
        // Together with the next line, back press and a touch outside the sheet both cancel the
        // dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Static target of DialogCloseListener; it cancels the given dialog.
     */
    public static void cancelDialog(MovieDealMoreDetailDialog dialog, View view) {
        if (PatchProxy.isSupport(new Object[]{dialog, view}, null, changeQuickRedirect, true,
                "86b84cbaa2126009d6b3b26f1ecb2d38", 4611686018427387904L,
                new Class[]{MovieDealMoreDetailDialog.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, view}, null, changeQuickRedirect, true,
                    "86b84cbaa2126009d6b3b26f1ecb2d38", new Class[]{MovieDealMoreDetailDialog.class, View.class},
                    Void.TYPE);
        } else {
            dialog.cancel();
        }
    }
}
