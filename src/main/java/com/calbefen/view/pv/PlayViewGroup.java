/*
 * Shows a main list of shows in an inflated layout, plus a second "extra" list and a toggle row
 * that expands and collapses the main list. initData sets the main view's adapter, records the
 * total line count and shows the toggle only when the count needs more than three lines. Taps on
 * the main list either hide the extra list or store that tap's shows for later. Collapsing
 * rebuilds the extra list from those stored shows, while expanding hides it. The position fields
 * are written by the two tap handlers and read by expand to choose between a full expansion and a
 * redraw around the selected item.
 */
package com.calbefen.view.pv;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.adapter.drama.TicketPlayUtil;
import com.calbefen.model.show.YPShowsItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class PlayViewGroup extends FrameLayout {

    /**
     * Every method below first passes this field to PatchProxy.isSupport; when that returns true,
     * the call goes through PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = PlayViewGroup.class.getSimpleName();

    private MYPlayView mPlayView;
    private MYPlayView mPVExtra;
    private View more;
    private ImageView arrow;
    private TextView tvMore;

    /**
     * Always set together with the extra view's visibility in showClickLine and hideClickLine, so
     * the main tap handler can skip hiding when nothing is shown.
     */
    private boolean isPVExtraVisible = false;
    /**
     * Stays -1 until initData runs; a value of 4 makes the toggle row disappear after expanding.
     */
    private int mTotalLineCount = -1;

    private List<YPShowsItem> mClickList = new ArrayList<>();

    /**
     * Tap position of the last main-list tap that filled mClickList, compared with exCurPos in
     * expand.
     */
    private int exLastPos = -1;
    /**
     * Item index of the last extra-list tap; -1 means no extra-list tap has happened yet.
     */
    private int exCurPos = -1;
    /**
     * Latest selected position from either list, passed to the main view when expand redraws.
     */
    private int selectPos = -1;

    private ITicketPlayClickListener mITicketPlayClickListener;

    public PlayViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "32bfd9b9d31d051433e78b5b72831ac9", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "32bfd9b9d31d051433e78b5b72831ac9", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3aa7f3d8d3a94cbfa147841f2766698e", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3aa7f3d8d3a94cbfa147841f2766698e", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Inflates the layout into this group, so the ids looked up below must exist in it.
        LayoutInflater.from(context).inflate(R.layout.layout_playview_group_my, this);
        mPlayView = findViewById(R.id.pv_main);
        mPVExtra = findViewById(R.id.pv_extra);
        more = findViewById(R.id.ll_play_more);
        // The starting state is collapsed: toggle row hidden and arrow unselected.
        more.setVisibility(GONE);
        tvMore = findViewById(R.id.tv_more);
        arrow = findViewById(R.id.iv_play_more);
        arrow.setSelected(false);

        mPlayView.setITagClickListener((selectPos, show, showsList) -> {
            Log.d("playview", "selectPos = " + selectPos);
            this.selectPos = selectPos;
            mClickList.clear();
            if (show.getPLine() == 1 || show.getPLine() == 2 || show.getPLine() == 3) {
                if (isPVExtraVisible) {
                    hideClickLine();
                }
            } else {
                // no extra line to show: the click is not forwarded
                if (showsList == null || showsList.size() <= 0) {
                    return;
                }
                // Copied rather than kept by reference, because the next main-list tap clears
                // mClickList.
                mClickList.addAll(showsList);
                exLastPos = selectPos;
            }
            if (mITicketPlayClickListener != null) {
                mITicketPlayClickListener.onPlayClick(show);
            }

        });

        mPVExtra.setITagClickListener((index, show, showsList) -> {
            Log.d("playview", "index = " + index);
            Log.d("playview", "show.getPIndex() = " + show.getPIndex());
            // Uses the item's own index from getPIndex, not the index passed to the callback, so
            // expand compares item indexes.
            exCurPos = show.getPIndex();
            selectPos = exCurPos;
            if (mITicketPlayClickListener != null) {
                mITicketPlayClickListener.onPlayClick(show);
            }
        });

        more.setOnClickListener(v -> {
            // The arrow's selected state stands for "expanded", so each tap on the row flips
            // between the two branches.
            if (arrow.isSelected()) {
                arrow.setSelected(false);
                arrow.setImageResource(R.drawable.icon_down);
                tvMore.setText("查看更多场次");

                collapse();

                // Runs after collapse so the extra list reappears under the three-line main list.
                showClickLine();
            } else {
                arrow.setSelected(true);
                arrow.setImageResource(R.drawable.icon_up);
                tvMore.setText("收起");

                expand();
                hideClickLine();

                // With exactly four lines, the toggle row is removed once the list is fully
                // expanded.
                if (mTotalLineCount == 4) {
                    more.setVisibility(GONE);
                }
            }
        });
    }

    private void showClickLine() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "9fed942a506648cbd88bf3fc6461c53a", 4611686018427387904L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "9fed942a506648cbd88bf3fc6461c53a", new Class[]{}, Void.TYPE);
            return;
        }
        // Having no stored shows hides the extra view instead of showing an empty one.
        if (mClickList == null || mClickList.isEmpty()) {
            mPVExtra.setVisibility(GONE);
            isPVExtraVisible = false;
            return;
        }
        PlayViewAdapter adapter = new PlayViewAdapter(getContext(), mClickList);
        // The initial selection comes from the stored items' isSelected flags, not from any tap
        // position.
        mPVExtra.setAdapter(adapter, extraClickPosition(mClickList));

        mPVExtra.setVisibility(VISIBLE);
        isPVExtraVisible = true;
    }

    /**
     * Returns the index of the first item whose isSelected is true, or -1. For flags [false, true,
     * true] it returns 1.
     */
    private int extraClickPosition(List<YPShowsItem> clickList) {
        if (PatchProxy.isSupport(new Object[]{clickList}, this, changeQuickRedirect, false, "2d8ee3d4ca2a3abb538fa3b8e7a94f4f", 4611686018427387904L, new Class[]{List.class}, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{clickList}, this, changeQuickRedirect, false, "2d8ee3d4ca2a3abb538fa3b8e7a94f4f", new Class[]{List.class}, Integer.TYPE);
        }
        if (clickList == null || clickList.isEmpty()) {
            return -1;
        }

        for (int i = 0; i < clickList.size(); i++) {
            YPShowsItem show = clickList.get(i);
            if (show.isSelected) {
                return i;
            }
        }

        return -1;
    }

    private void hideClickLine() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "5d789199f0fda916ad24b13c6d43a4f2", 4611686018427387904L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "5d789199f0fda916ad24b13c6d43a4f2", new Class[]{}, Void.TYPE);
            return;
        }
        mPVExtra.setVisibility(GONE);
        isPVExtraVisible = false;
    }

    /**
     * 数据设置
     */
    public void initData(List<YPShowsItem> data, PlayCount count) {
        if (PatchProxy.isSupport(new Object[]{data, count}, this, changeQuickRedirect, false, "1a14a7c9103883401cba1645c8785058", 4611686018427387904L, new Class[]{List.class, PlayCount.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, count}, this, changeQuickRedirect, false, "1a14a7c9103883401cba1645c8785058", new Class[]{List.class, PlayCount.class}, Void.TYPE);
            return;
        }
        // Computed before the toggle check because the toggle's click handler reads it later.
        mTotalLineCount = TicketPlayUtil.totalLineCount(count);
        Log.d("playview", "totallinecount = " + mTotalLineCount);

        // Only sets the toggle's visibility; the arrow's state and text keep their current values.
        more.setVisibility(TicketPlayUtil.overLine3(count) ? VISIBLE : GONE);
        mPlayView.setAdapter(new PlayViewAdapter(getContext(), data));
    }

    private void collapse() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "e918f536671dd4fa4510f2c91df8afd1", 4611686018427387904L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "e918f536671dd4fa4510f2c91df8afd1", new Class[]{}, Void.TYPE);
            return;
        }
        mPlayView.setLineNotify(3);//收起标记
    }


    private void expand() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "84622ef3fc13a1e2df09249862acdd55", 4611686018427387904L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "84622ef3fc13a1e2df09249862acdd55", new Class[]{}, Void.TYPE);
            return;
        }
        // Both fields start at -1, so before any taps this branch gives a full expansion. If
        // exLastPos is 2 and exCurPos is 5, it takes the last branch instead:
        // setClickPosition(selectPos) and then expandRedraw.
        if (exCurPos == exLastPos) {
            mPlayView.setLineNotify(Integer.MAX_VALUE);
        } else {
            if (exCurPos == -1) {
                mPlayView.setLineNotify(Integer.MAX_VALUE);//全展开标记
            } else {
                mPlayView.setClickPosition(selectPos);
                mPlayView.expandRedraw();
            }
        }

    }

    /**
     * May be left null; both tap handlers check for null before forwarding.
     */
    public void setITicketPlayClickListener(ITicketPlayClickListener mITicketPlayClickListener) {
        this.mITicketPlayClickListener = mITicketPlayClickListener;
    }

    /**
     * Receives the tapped show from either list.
     */
    public interface ITicketPlayClickListener {
        void onPlayClick(YPShowsItem show);
    }
}
