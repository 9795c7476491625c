/*
 * Pay-item row that shows a MoviePriceMigrate's description. The init() override inflates
 * movie_view_pay_migrate into this view and keeps its deduct text view; the constructor then hands
 * the model to setData. A null model hides the whole row, otherwise the description goes to deduct
 * through ViewUtils.setTextOrGone.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceMigrate;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PriceMigrateView extends PayItemLayout {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Has no field initializer. If init() runs inside the superclass constructor, an initializer
     * would overwrite this assignment once super() returns.
     */
    private TextView deductView;

    public PriceMigrateView(Context context, MoviePriceMigrate moviePriceMigrate) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, moviePriceMigrate}, this, patchRedirect, false,
                "db519991fe6442ee4075b8f74c4c4abf", 6917529027641081856L, new Class[]{Context.class,
                        MoviePriceMigrate.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, moviePriceMigrate}, this, patchRedirect, false,
                    "db519991fe6442ee4075b8f74c4c4abf", new Class[]{Context.class, MoviePriceMigrate.class},
                    Void.TYPE);
        } else {
            setData(moviePriceMigrate);
        }
    }

    /**
     * Runs the superclass init first, then adds this row's own layout and looks up the deduct view
     * in it.
     */
    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1f2d7cf37ff950a3c0dc95fd2d282e3c",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "1f2d7cf37ff950a3c0dc95fd2d282e3c", new Class[0], Void.TYPE);
        } else {
            super.init();
            inflate(getContext(), R.layout.movie_view_pay_migrate, this);
            deductView = (TextView) super.findViewById(R.id.deduct);
        }
    }

    /**
     * Precondition: init() must already have assigned deductView, because the non-null branch uses
     * it.
     */
    private void setData(MoviePriceMigrate moviePriceMigrate) {
        if (PatchProxy.isSupport(new Object[]{moviePriceMigrate}, this, patchRedirect, false,
                "fcb99c113da1c7f610151ba395e8ff61", 4611686018427387904L, new Class[]{MoviePriceMigrate.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePriceMigrate}, this, patchRedirect, false,
                    "fcb99c113da1c7f610151ba395e8ff61", new Class[]{MoviePriceMigrate.class}, Void.TYPE);
        } else if (moviePriceMigrate == null) {
            // With no model the row uses GONE, so it also takes no layout space rather than
            // showing as an empty row.
            setVisibility(GONE);
        } else {
            ViewUtils.setTextOrGone(deductView, moviePriceMigrate.getDesc());
        }
    }
}
