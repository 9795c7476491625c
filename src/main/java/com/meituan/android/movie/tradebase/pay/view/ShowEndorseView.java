/*
 * Shows a collapsible notice block with a custom title row, built on NavigateView<String>.
 * initView inflates the body, an expandable notice plus a hidden arrow, as the content view, and
 * swaps a separate title layout into the base title container. setTitle, setCommissionMoney and
 * setSeatCommissionMoney fill that title row, and setData fills the notice. A tap anywhere on the
 * view toggles the notice, ignored while it animates, and the expand and collapse callbacks show
 * or hide the arrow. Every field is assigned inside initView, so the setters need it to have run;
 * each method defers to PatchProxy.accessDispatch when PatchProxy.isSupport reports a redirect.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.NavigateView;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.common.view.SimpleExpandableTextView;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShowEndorseView extends NavigateView<String> implements View.OnClickListener,SimpleExpandableTextView.OnCollapseExpandListener{
    public static ChangeQuickRedirect quickRedirect;
    private SimpleExpandableTextView noticeView;
    private ImageView arrowView;
    /**
     * Title text from the swapped-in title layout; setTitle writes here instead of calling the
     * superclass.
     */
    private TextView titleView2;
    /**
     * Filled by setCommissionMoney.
     */
    private MoviePriceTextView commissionMoneyView;
    /**
     * Filled by setSeatCommissionMoney, not by setCommissionMoney.
     */
    private MoviePriceTextView commissionMoneyTipView;

    public ShowEndorseView(Context context) {
        super(context);
        // None of the constructors does its own setup beyond the super call; the views are built
        // in initView.
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "a59cc07badd0836be3147abcd34ff172", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "a59cc07badd0836be3147abcd34ff172", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public ShowEndorseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context,attrs}, this, quickRedirect, false, "27b61bab9a57c49bf7f405783f4800bd", 6917529027641081856L, new Class[]{Context.class,AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context,attrs}, this, quickRedirect, false, "27b61bab9a57c49bf7f405783f4800bd", new Class[]{Context.class,AttributeSet.class}, Void.TYPE);
        }
    }

    public ShowEndorseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context,attrs,defStyleAttr}, this, quickRedirect, false, "64c454eb7b6e99bfe0f5f5ceed7f43fc", 6917529027641081856L, new Class[]{Context.class,AttributeSet.class,int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context,attrs,defStyleAttr}, this, quickRedirect, false, "64c454eb7b6e99bfe0f5f5ceed7f43fc", new Class[]{Context.class,AttributeSet.class,int.class}, Void.TYPE);
        }
    }

    @Override
    public void initView() {
        if(PatchProxy.isSupport(new Object[0],this, quickRedirect, false, "71bc53d38e86fa355e9301fc888746b7", 4611686018427387904L, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this, quickRedirect, false, "71bc53d38e86fa355e9301fc888746b7", new Class[0], Void.TYPE);
        }else{
            // The base layout must exist first, because title_container is looked up in it below.
            super.initView();
            View endorseView = createEndorseLayout();
            // The body built by createEndorseLayout becomes the content before the title row is
            // replaced.
            setContentView(endorseView);

            // add title
            View titleContainer = super.findViewById(R.id.title_container);
            // attachToRoot is false, so this view only borrows layout params from the parent;
            // replaceViewStub is what puts it into the hierarchy.
            View endorseTitle = LayoutInflater.from(getContext()).inflate(R.layout.movie_block_show_endorse_title, this, false);


            titleView2 = (TextView) endorseTitle.findViewById(R.id.title);
            commissionMoneyTipView = (MoviePriceTextView) endorseTitle.findViewById(R.id.commission_money_tip);
            commissionMoneyView = (MoviePriceTextView) endorseTitle.findViewById(R.id.commission_money);
            LayoutUtils.replaceViewStub(titleContainer, endorseTitle);
        }
     }

    private View createEndorseLayout() {
        // When redirected, the returned view comes from the dispatch and noticeView and arrowView
        // are not assigned here.
        if(PatchProxy.isSupport(new Object[0],this, quickRedirect, false, "8f176e2e30b84706202405fe8602b1fa", 4611686018427387904L, new Class[0], View.class)){
            return (View) PatchProxy.accessDispatch(new Object[0],this, quickRedirect, false, "8f176e2e30b84706202405fe8602b1fa", new Class[0], View.class);
        }
        View endorseLayout = LayoutInflater.from(getContext()).inflate(R.layout.movie_pay_endorse_layout, this, false);
        noticeView = (SimpleExpandableTextView) endorseLayout.findViewById(R.id.notice);
        arrowView = (ImageView) endorseLayout.findViewById(R.id.arrow_down);
        // Starts INVISIBLE rather than GONE so it keeps its space; it appears only when onExpanded
        // finds ellipsized text.
        arrowView.setVisibility(View.INVISIBLE);
        // The listener goes on this whole view, not on the notice, so a tap anywhere in the block
        // toggles it.
        setOnClickListener(this);
        noticeView.setOnCollapseExpandListener(this);
        return endorseLayout;
    }

    @Override
    public void setTitle(String title) {
        if(PatchProxy.isSupport(new Object[]{title},this, quickRedirect, false, "a860cda629a6d9e4675ed6677f303a03", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{title},this, quickRedirect, false, "a860cda629a6d9e4675ed6677f303a03", new Class[]{String.class}, Void.TYPE);
        }else{
            titleView2.setText(title);
        }
    }

    public void setCommissionMoney(float commissionMoney) {
        if(PatchProxy.isSupport(new Object[]{commissionMoney},this, quickRedirect, false, "c5594e89f75a799301480c295340ca53", 4611686018427387904L, new Class[]{float.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{commissionMoney},this, quickRedirect, false, "c5594e89f75a799301480c295340ca53", new Class[]{float.class}, Void.TYPE);
        }else{
            // Formatting of the amount is left to MoviePriceTextView.setPriceText.
            commissionMoneyView.setPriceText(commissionMoney);
        }
    }

    @Override
    public void setData(String newData) {
        if(PatchProxy.isSupport(new Object[]{newData},this, quickRedirect, false, "72e9a06d03352c52a4cfcd547a43c461", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{newData},this, quickRedirect, false, "72e9a06d03352c52a4cfcd547a43c461", new Class[]{String.class}, Void.TYPE);
        }else{
            // Replaces the notice text without changing whether it is expanded or collapsed.
            noticeView.setText(newData);
        }
    }

    public void dealClicks(){
        if(PatchProxy.isSupport(new Object[0],this, quickRedirect, false, "d49442b36b6cdfc3d7b5d058ae24a520", 4611686018427387904L, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this, quickRedirect, false, "d49442b36b6cdfc3d7b5d058ae24a520", new Class[0], Void.TYPE);
        }else{
            // Expands the notice; onExpanded then decides whether the arrow shows.
            noticeView.expand();
        }
    }

    public void collapseNotice() {
        if(PatchProxy.isSupport(new Object[0],this, quickRedirect, false, "7c2f577995e895058b304d652a025917", 4611686018427387904L, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this, quickRedirect, false, "7c2f577995e895058b304d652a025917", new Class[0], Void.TYPE);
        }else{
            noticeView.collapse();
        }
    }


    @Override
    public void onClick(View v) {
        if(PatchProxy.isSupport(new Object[]{v},this, quickRedirect, false, "dbe7e79c14dc00cf77275aabea08228e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{v},this, quickRedirect, false, "dbe7e79c14dc00cf77275aabea08228e", new Class[]{View.class}, Void.TYPE);
        }else{
            // Taps during an animation are dropped so a fast second tap cannot start a new
            // animation part way. Otherwise an expanded notice collapses and a collapsed one
            // expands through dealClicks.
            if (!noticeView.isAnimating()) {
                if (noticeView.isExpanded()) {
                    collapseNotice();
                } else {
                    dealClicks();
                }
            }
        }
    }

    @Override
    public void onExpanded(SimpleExpandableTextView view) {
        if(PatchProxy.isSupport(new Object[]{view},this, quickRedirect, false, "862d9326e980e5fc6ab49dc26f0f36ef", 4611686018427387904L, new Class[]{SimpleExpandableTextView.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{view},this, quickRedirect, false, "862d9326e980e5fc6ab49dc26f0f36ef", new Class[]{SimpleExpandableTextView.class}, Void.TYPE);
        }else{
            // The arrow shows only when isEllipsized is true, so a notice whose text needs no
            // ellipsis never gets one.
            if (view.isEllipsized()) {
                arrowView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCollapsed(SimpleExpandableTextView view) {
        if(PatchProxy.isSupport(new Object[]{view},this, quickRedirect, false, "572ceb0bc4bd25402023d27a29943654", 4611686018427387904L, new Class[]{SimpleExpandableTextView.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{view},this, quickRedirect, false, "572ceb0bc4bd25402023d27a29943654", new Class[]{SimpleExpandableTextView.class}, Void.TYPE);
        }else{
            // Hidden on every collapse, whether or not it was shown.
            arrowView.setVisibility(View.INVISIBLE);
        }
    }

    public void setSeatCommissionMoney(float seatCommissionMoney) {
        if(PatchProxy.isSupport(new Object[]{seatCommissionMoney},this, quickRedirect, false, "df5360bfa27aacd9d7f77b763fcb5464", 4611686018427387904L, new Class[]{float.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{seatCommissionMoney},this, quickRedirect, false, "df5360bfa27aacd9d7f77b763fcb5464", new Class[]{float.class}, Void.TYPE);
        }else{
            // The seat commission goes to the view from R.id.commission_money_tip.
            commissionMoneyTipView.setPriceText(seatCommissionMoney);
        }
    }
}
