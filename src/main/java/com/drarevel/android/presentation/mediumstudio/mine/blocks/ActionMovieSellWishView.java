/*
 * Renders one action button for a movie row from a SellData snapshot. bind checks presell first,
 * then canBuy; otherwise it clears the button and hides it unless visible is set. The two
 * clickable looks install a listener that first logs an event through IAnalyseClient and then
 * starts the Intent built by MediumRouter.movieDetailBuy. Action1.call lets an Rx stream feed
 * SellData straight into bind. Because the view is reused between rows, each bind resets
 * visibility, text, background and listener.
 */
package com.drarevel.android.presentation.mediumstudio.mine.blocks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.functions.Action1;

/**
 * 电影快捷操作按钮
 * presell == true => 显示【预售】;
 * presell == false && canBuy == true => 显示【购票】;
 * presell == false && canBuy == false && visible == false => 隐藏;
 */
public class ActionMovieSellWishView extends AppCompatTextView implements Action1 {

    /**
     * Shared by every instance. When PatchProxy.isSupport reports a redirect for a method, the
     * work after that check is skipped and PatchProxy.accessDispatch runs instead.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Plain value holder. The click listeners keep a reference to it and read its fields at click
     * time, so changing a field after bind changes what a later click logs and opens.
     */
    public static class SellData {
        public long movieId;
        public boolean canBuy;
        public boolean presell;
        public boolean visible;
        public String movieName;
        /**
         * Used only as a string in the logged event map, never for layout.
         */
        public int index;

        /**
         * Stores each argument unchanged with no checks: a null movieName or a zero id is kept as
         * given, and bind never reads movieName.
         */
        public SellData(long id, boolean canBuy, boolean presell, boolean visible, String movieName, int index) {
            this.movieId = id;
            this.canBuy = canBuy;
            this.presell = presell;
            this.movieName = movieName;
            this.visible = visible;
            this.index = index;
        }
    }

    public ActionMovieSellWishView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "a057643ad8ed78b9a834e53d350ba068", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "a057643ad8ed78b9a834e53d350ba068", new Class[]{Context.class}, Void.TYPE);
            return;
        }
    }

    public ActionMovieSellWishView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "c36ff5dc5a4c6044dc8592cf0e391890", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "c36ff5dc5a4c6044dc8592cf0e391890", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
    }

    /**
     * Precondition: sellData is non-null, because the first field read dereferences it. presell
     * wins over canBuy, so SellData(id, true, true, false, name, i) gets the presell look and logs
     * type "2" when clicked.
     */
    public void bind(SellData sellData) {
        if (PatchProxy.isSupport(new Object[]{sellData}, this, patchRedirect, false, "9baf7d2765af31739e677fd2215f1696", 4611686018427387904L, new Class[]{SellData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sellData}, this, patchRedirect, false, "9baf7d2765af31739e677fd2215f1696", new Class[]{SellData.class}, Void.TYPE);
            return;
        }
        // Undoes a GONE left by an earlier bind of a recycled view. The last branch sets GONE
        // again only when visible is false.
        setVisibility(VISIBLE);
        if (sellData.presell) {
            //presell
            setTextColor(Color.WHITE);
            setBackgroundResource(R.drawable.action_movie_list_btn_presell);
            setText("\u9884\u552e");
            // The event values are strings built with + "". For example, movieId 1024 and index 3
            // give {movieId=1024, index=3, type=2}. This branch always logs "2" and the canBuy
            // branch logs "1".
            setOnClickListener(new OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f1f050ebd98e63e0064837702b0b4a19", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("movieId", sellData.movieId + "");
                        hashMap.put("index", sellData.index + "");
                        hashMap.put("type", "2");
                        ((IAnalyseClient) ServiceProviderLoader.getProvider(ActionMovieSellWishView.this.getContext(), IAnalyseClient.class)).logMge("b_n9bm7w6b", hashMap);
                        // The event is logged before navigation, so it is already recorded if
                        // building or starting the Intent fails. Both providers are looked up from
                        // the view's context on each click rather than kept in fields.
                        MediumRouter.MovieDetailBuyParams movieDetailBuyParams = new MediumRouter.MovieDetailBuyParams();
                        movieDetailBuyParams.orderId = sellData.movieId;
                        Intent movieDetailBuy = ((MediumRouter) ServiceProviderLoader.getProvider(ActionMovieSellWishView.this.getContext(), MediumRouter.class)).movieDetailBuy(movieDetailBuyParams);
                        ActivityStarter.startActivity(ActionMovieSellWishView.this.getContext(), movieDetailBuy);
                        return;
                    }
                    // Reached only when a redirect is registered for this listener's
                    // changeQuickRedirect; the logging and navigation above then do not run.
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f1f050ebd98e63e0064837702b0b4a19", new Class[]{View.class}, Void.TYPE);
                }
            });
        } else if (sellData.canBuy) {
            //selled
            setText("\u8d2d\u7968");
            setTextColor(Color.WHITE);
            setBackgroundResource(R.drawable.action_movie_list_btn_sell);
            // Same flow as the presell listener except that the logged type is "1". Both listeners
            // copy the movie id into the orderId field of MovieDetailBuyParams.
            setOnClickListener(new OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "1bd0b03e46207fcdaab828b6c6dd4b82", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("movieId", sellData.movieId + "");
                        hashMap.put("index", sellData.index + "");
                        hashMap.put("type", "1");
                        ((IAnalyseClient) ServiceProviderLoader.getProvider(ActionMovieSellWishView.this.getContext(), IAnalyseClient.class)).logMge("b_n9bm7w6b", hashMap);
                        MediumRouter.MovieDetailBuyParams movieDetailBuyParams = new MediumRouter.MovieDetailBuyParams();
                        movieDetailBuyParams.orderId = sellData.movieId;
                        Intent movieDetailBuy = ((MediumRouter) ServiceProviderLoader.getProvider(ActionMovieSellWishView.this.getContext(), MediumRouter.class)).movieDetailBuy(movieDetailBuyParams);
                        ActivityStarter.startActivity(ActionMovieSellWishView.this.getContext(), movieDetailBuy);
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "1bd0b03e46207fcdaab828b6c6dd4b82", new Class[]{View.class}, Void.TYPE);
                }
            });
        } else {
            // Only hidden when none of the three flags is true. If visible is true here, the view
            // stays shown with the previous bind's text, background and listener cleared.
            setText("");
            setBackgroundResource(0);
            setOnClickListener(null);
            if (!sellData.visible) {
                setVisibility(GONE);
            }
        }
    }

    /**
     * Action1 entry point. A value that is not a SellData throws ClassCastException at the cast,
     * and null fails inside bind.
     */
    @Override
    public void call(Object obj) {
        bind((SellData) obj);
    }
}
