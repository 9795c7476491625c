/*
 * Fills a channel block with one checkable row per payment channel from a PayInfo, and reports
 * which channel is checked. setData adds a row for each visible channel, using UnionPayChannelView
 * for channel id 3 and PayChannelView for any other, then checks one of them. When hidden channels
 * exist, it appends a drawer view; clicking it calls onMoreChannelsClick, which adds those
 * channels as a divided vertical group and hides the drawer. getSelectedChannelId maps the checked
 * row, found through the base class, back to its PayChannel id.
 */
package com.drarevel.android.pay.cashier.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.pay.cashier.R;
import com.drarevel.android.pay.cashier.model.PayChannel;
import com.drarevel.android.pay.cashier.model.PayInfoWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.List;

public class PayChannelBlock extends ChannelBlockBase {
    public static ChangeQuickRedirect patchRedirect;

    public PayChannelBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "5253f7a098d7148afaf407617c102121", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "5253f7a098d7148afaf407617c102121", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public void setData(PayInfoWrapper.PayInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, patchRedirect, false, "deaa4d7712ddad9bb791389971caddcf", 4611686018427387904L, new Class[]{PayInfoWrapper.PayInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, patchRedirect, false, "deaa4d7712ddad9bb791389971caddcf", new Class[]{PayInfoWrapper.PayInfo.class}, Void.TYPE);
        } else if (info == null) {
            // With no PayInfo, no rows are built and the block is removed from layout.
            setVisibility(View.GONE);
        } else {
            List<PayChannel> channels = info.channels;
            // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height; the same params object is
            // reused for every row added here and in the drawer expansion.
            ViewGroup.LayoutParams lpFullWrap = new ViewGroup.LayoutParams(-1, -2);
            boolean isSelected = false;
            if (channels != null && channels.size() > 0) {
                for (PayChannel channel : channels) {
                    CheckableChannelLayout channelWidget;
                    // Channel id 3 gets the view that also receives the channel's activities;
                    // every other id gets the plain channel view.
                    if (channel.id == 3) {
                        channelWidget = new UnionPayChannelView(getContext(), channel, channel.activities);
                    } else {
                        channelWidget = new PayChannelView(getContext(), channel);
                    }
                    addView(channelWidget, lpFullWrap);
                    // Only the first channel flagged selected is checked. With channels [a,
                    // b(selected), c(selected)], b is checked and c's flag is ignored. The
                    // just-added row is the last child, which is why getChildCount() - 1 is used.
                    if (!isSelected && channel.selected) {
                        ((CheckableChannelLayout) getChildAt(getChildCount() - 1)).setChecked(true);
                        isSelected = true;
                    }
                }
                // If no channel was flagged, the block's first child is checked; when the block is
                // empty before setData, that is the first channel row.
                if (!isSelected) {
                    ((CheckableChannelLayout) getChildAt(0)).setChecked(true);
                }
            }
            List<PayChannel> hiddenChannels = info.hiddenChannels;
            // The drawer is added only when at least one hidden channel exists, and it goes below
            // all visible rows.
            if (hiddenChannels != null && hiddenChannels.size() > 0) {
                View moreView = LayoutInflater.from(getContext()).inflate(R.layout.cashier_more_pay_channels, null);
                moreView.setLayoutParams(new ChannelBlockBase.ChannelLayoutParams(-1, -2));
                TextView drawer = (TextView) moreView.findViewById(R.id.drawer);
                // The lambda captures the hidden list, the shared params and the drawer for the
                // expansion. The empty error action means an error from the click stream is
                // ignored rather than thrown.
                ViewClicks.clicks(drawer).subscribe((Void aVoid) -> onMoreChannelsClick(this, hiddenChannels, lpFullWrap, drawer, aVoid), rx.functions.Actions.empty());
                addView(moreView, lpFullWrap);
            }
        }
    }

    // Expands the hidden channels below the visible ones and hides the drawer.
    public static void onMoreChannelsClick(PayChannelBlock payChannelBlock, List list, ViewGroup.LayoutParams lpFullWrap, TextView drawer, Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{payChannelBlock, list, lpFullWrap, drawer, aVoid}, null, patchRedirect, true, "30532e93e04fd722af7fb16214e98226", 4611686018427387904L, new Class[]{PayChannelBlock.class, List.class, ViewGroup.LayoutParams.class, TextView.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payChannelBlock, list, lpFullWrap, drawer, aVoid}, null, patchRedirect, true, "30532e93e04fd722af7fb16214e98226", new Class[]{PayChannelBlock.class, List.class, ViewGroup.LayoutParams.class, TextView.class, Void.class}, Void.TYPE);
            return;
        }
        LinearLayout ll = new LinearLayout(payChannelBlock.getContext());
        ll.setDividerDrawable(ContextCompat.getDrawable(payChannelBlock.getContext(), R.drawable.cashier_divider_padding_left));
        // 2 is SHOW_DIVIDER_MIDDLE, so dividers appear between rows but not above the first or
        // below the last; 1 on the next line is vertical orientation.
        ll.setShowDividers(2);
        ll.setOrientation(1);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            PayChannel channel = (PayChannel) it.next();
            CheckableChannelLayout channelWidget = channel.id == 3 ? new UnionPayChannelView(payChannelBlock.getContext(), channel, channel.activities) : new PayChannelView(payChannelBlock.getContext(), channel);
            // Each new row gets a fresh id, so it can be found by id like the other rows when
            // getSelectedChannelId looks up the checked one.
            channelWidget.setId(ViewHelper.nextId());
            // Rows added here are wired explicitly to the block's checked-change listener so that
            // checking a hidden channel takes part in the block's single selection.
            channelWidget.setOnCheckedChangeWidgetListener(payChannelBlock.checkedChangeWidgetListener);
            ll.addView(channelWidget, lpFullWrap);
        }
        payChannelBlock.addView(ll, lpFullWrap);
        // 8 is GONE; once hidden, the drawer cannot be clicked again, so the hidden channels are
        // added only once.
        drawer.setVisibility(8);
    }

    public int getSelectedChannelId() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9ae57ecdb319f1212de21974ae1b8981", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9ae57ecdb319f1212de21974ae1b8981", new Class[0], Integer.TYPE)).intValue();
        }
        // -1 is returned when no row is checked or the checked row carries no channel.
        int id = -1;
        View checked = findViewById(getCheckedRadioLayoutId());
        if (checked == null) {
            return id;
        }
        // The checked view is assumed to be one of the two channel row types; any other view type
        // found under that id would fail the cast.
        PayChannel channel = checked instanceof UnionPayChannelView ? ((UnionPayChannelView) checked).getPayChannel() : ((PayChannelView) checked).getPayChannel();
        if (channel != null) {
            id = channel.id;
        }
        return id;
    }
}
