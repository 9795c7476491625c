/*
 * Shows the empty-schedule state of a show list: a tip line and an optional link to another date.
 * The tip text comes either from a numeric state or from a given description. The two-argument
 * constructor inflates the layout and then wires the date link. setStateAndDate sets both parts in
 * one chained call. A tap on the date link reaches selectListener with the value 1, unless
 * setOnDateClickListener has replaced that click handler. Every constructor and method first asks
 * PatchProxy whether a replacement is registered, and if so hands the call to it instead of
 * running its own body.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.ViewValueListener;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieNoShowView extends LinearLayout {

    /**
     * Static, so one value serves all instances; it is passed to each PatchProxy.isSupport check
     * in this class.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Assigned by initViews. setTipState and setShowTipDesc write to it, so they need initViews to
     * have run.
     */
    private TextView tipText;

    private TextView otherDateView;

    public MovieNoShowView(Context context) {
        // Delegates to the two-argument constructor, so inflation and listener binding happen
        // there.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "f50b6319a3aef46abcbf39b95b345997", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "f50b6319a3aef46abcbf39b95b345997", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieNoShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "ccf79fbc3e804f9463cc482d310e1a29", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "ccf79fbc3e804f9463cc482d310e1a29", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            // When the call is dispatched, this return skips initViews and bindListeners, and both
            // text views stay null.
            return;
        }
        // initViews must come first, because bindListeners reads otherDateView, which only exists
        // after inflation.
        initViews();
        bindListeners();
    }

    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "268d489106472326048aae5631da6736", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "268d489106472326048aae5631da6736", new Class[0], Void.TYPE);
        } else {
            // Inflating with this as the root attaches the layout's children to this LinearLayout
            // and returns this layout, so findViewById searches those children.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.movie_not_show, this);
            tipText = (TextView) view.findViewById(R.id.movie_not_show_tip);
            otherDateView = (TextView) view.findViewById(R.id.movie_show_other_date);
        }
    }

    public void bindListeners() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5a0e480161b561d5ef36012bfd187f61", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5a0e480161b561d5ef36012bfd187f61", new Class[0], Void.TYPE);
        } else {
            // Installs the default click handler. A later setOnDateClickListener replaces it,
            // since a view keeps only one click listener.
            otherDateView.setOnClickListener(NoShowClickListener.create(this));
        }
    }

    /**
     * Static, and takes the instance explicitly. It forwards the click to selectListener with
     * value 1, and does nothing while selectListener is null.
     */
    public static void onOtherDateClick(MovieNoShowView movieNoShowView, View view) {
        if (PatchProxy.isSupport(new Object[]{movieNoShowView, view}, null, patchRedirect, true, "cfb9cd543f14565db0cf5200b9060329", 4611686018427387904L, new Class[]{MovieNoShowView.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieNoShowView, view}, null, patchRedirect, true, "cfb9cd543f14565db0cf5200b9060329", new Class[]{MovieNoShowView.class, View.class}, Void.TYPE);
        } else if (movieNoShowView.selectListener != null) {
            movieNoShowView.selectListener.bind(view, 1);
        }
    }

    /**
     * Public and unset by default; the host of this view assigns it to receive date-link taps.
     */
    public ViewValueListener<Integer> selectListener;

    /**
     * Applies the tip first, then the date, and returns this for chaining. For example,
     * setStateAndDate(3, d) shows the shows-complete text and a date link built from d.
     */
    public MovieNoShowView setStateAndDate(int tipState, String date) {
        if (PatchProxy.isSupport(new Object[]{new Integer(tipState), date}, this, patchRedirect, false, "2fd0e461d61ca086ddd68eecaad89efa", 4611686018427387904L, new Class[]{Integer.TYPE, String.class}, MovieNoShowView.class)) {
            return (MovieNoShowView) PatchProxy.accessDispatch(new Object[]{new Integer(tipState), date}, this, patchRedirect, false, "2fd0e461d61ca086ddd68eecaad89efa", new Class[]{Integer.TYPE, String.class}, MovieNoShowView.class);
        }
        setTipState(tipState);
        setOtherDate(date);
        return this;
    }


    public void setOtherDate(String date) {
        if (PatchProxy.isSupport(new Object[]{date}, this, patchRedirect, false, "9782b95eb2d0721ef4fa8495e35a2b22", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{date}, this, patchRedirect, false, "9782b95eb2d0721ef4fa8495e35a2b22", new Class[]{String.class}, Void.TYPE);
        } else if (date != null) {
            // A non-null date is formatted into the movie_show_other_date text and the link is
            // made visible. A null date takes the else branch and hides the link.
            String copyWriter = CopyWriterManager.getInstance().getFormattedString(R.string.movie_show_other_date, date);
            ViewUtils.setVisible(otherDateView, true);
            ViewUtils.setTextOrGone(otherDateView, copyWriter);
        } else {
            // GONE rather than INVISIBLE, so the hidden link takes no space in the layout.
            otherDateView.setVisibility(View.GONE);
        }
    }

    public void setOnDateClickListener(View.OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, patchRedirect, false, "fe250a7d00f0845ffb69a2cd1d8830a8", 4611686018427387904L, new Class[]{View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener}, this, patchRedirect, false, "fe250a7d00f0845ffb69a2cd1d8830a8", new Class[]{View.OnClickListener.class}, Void.TYPE);
        } else {
            // Replaces the default handler from bindListeners, so selectListener stops receiving
            // taps from this link.
            otherDateView.setOnClickListener(onClickListener);
        }
    }

    // 1: not released today, 2: no shows today, 3: all shows of today are over
    public void setTipState(int state) {
        if (PatchProxy.isSupport(new Object[]{new Integer(state)}, this, patchRedirect, false, "c8b0e51ecc171a325b70e868827cddcc", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(state)}, this, patchRedirect, false, "c8b0e51ecc171a325b70e868827cddcc", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Any state other than 1, 2 or 3 matches no case and leaves tipText with its previous
            // message.
            switch (state) {
                case 1:
                    String movie_not_release_today = CopyWriterManager.getInstance().getString(R.string.movie_not_release_today);
                    tipText.setText(movie_not_release_today);
                    break;
                case 2:
                    String movie_no_show = CopyWriterManager.getInstance().getString(R.string.movie_no_show_today);
                    tipText.setText(movie_no_show);
                    break;
                case 3:
                    String movie_show_completed = CopyWriterManager.getInstance().getString(R.string.movie_show_complete_today);
                    tipText.setText(movie_show_completed);
                    break;
            }
        }
    }


    /**
     * Overwrites whatever setTipState wrote with a caller-supplied text. A null desc is ignored
     * and the current text stays.
     */
    public void setShowTipDesc(String desc) {
        if (PatchProxy.isSupport(new Object[]{desc}, this, patchRedirect, false, "c0cff911b296d45d159569de9cb75240", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{desc}, this, patchRedirect, false, "c0cff911b296d45d159569de9cb75240", new Class[]{String.class}, Void.TYPE);
        } else if (desc != null) {
            tipText.setText(desc);
        }
    }

}
