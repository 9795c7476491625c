/*
 * Builds a reusable section with a title row above a horizontal list, fed through the RxJava
 * Action1 callback. The constructor inflates the layout and starts the view hidden. Each non-null
 * value passed to call is stored, then the list's layout manager and adapter are rebuilt through
 * the subclass's createAdapter, the view is shown and the value goes to bindData. A null value
 * hides the whole section instead.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.utils.DensityUtils;

import rx.functions.Action1;

public abstract class HorizonTitleView<D> extends RelativeLayout implements Action1<D> {

    protected TextView titleText;
    protected TextView actionText;
    protected ImageView arrowIcon;
    protected RecyclerView recyclerView;
    protected Context context;
    protected View titleLayout;
    protected D data;
    private View dividerView;
    private RecyclerView.Adapter rcAdapter;

    public HorizonTitleView(Context context) {
        this(context, null);
    }

    public HorizonTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizonTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.component_layout_horizon_title_access, this, true);
        this.context = context;
        this.titleLayout = rootView.findViewById(R.id.rl_title);
        this.titleText = (TextView) rootView.findViewById(R.id.tv_title);
        this.actionText = (TextView) rootView.findViewById(R.id.tv_action);
        this.arrowIcon = (ImageView) rootView.findViewById(R.id.irrow);
        this.dividerView = rootView.findViewById(R.id.divider);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        // Stays hidden until the first non-null value arrives through call, so a section with no
        // data never shows.
        this.setVisibility(GONE);
    }

    /**
     * Runs on every non-null call, so each new value replaces the layout manager and adapter
     * rather than updating the old ones.
     */
    private void setupRecyclerView(D d) {
        recyclerView.setLayoutParams(getRecyclerLayoutParams());
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        rcAdapter = createAdapter(d);
        recyclerView.setAdapter(rcAdapter);
    }

    public RelativeLayout.LayoutParams getRecyclerLayoutParams() {
        // Edits the list's existing layout params in place and returns that same object, fixing
        // only the height.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        int peakHeight = DensityUtils.dp2px(168f);
        lp.height = peakHeight;
        return lp;
    }

    public abstract RecyclerView.Adapter createAdapter(D d);

    public abstract void bindData(D d);

    public RecyclerView.Adapter getRcAdapter() {
        return rcAdapter;
    }

    @Override
    public final void call(D data) {
        // Null data is not stored, so the data field keeps the last non-null value while the view
        // is hidden.
        if (data == null) {
            setVisibility(GONE);
        } else {
            this.data = data;
            // Setup comes before bindData so a subclass can already reach the new adapter through
            // getRcAdapter inside bindData.
            setupRecyclerView(data);
            setVisibility(VISIBLE);
            bindData(data);
        }
    }

    public void setRightButtonText(String text) {
        actionText.setText(text);
    }

    public void setOnRightButtonClickListener(OnClickListener listener) {
        // A null listener is ignored, leaving any earlier listener and background on the title row
        // unchanged.
        if (listener != null) {
            titleLayout.setBackgroundResource(R.drawable.white_selector);
            titleLayout.setOnClickListener(listener);
        }
    }

    public void setDividerVisible(int visibility) {
        dividerView.setVisibility(visibility);
    }
}
