/*
 * Displays a UnionPay channel as a vertical, checkable block: a header from the inflated layout,
 * followed by one BankActivityView for each bank promotion. The constructor inflates the layout,
 * then either hides the block when the channel is null or calls bindChannel. bindChannel sets the
 * label and images and appends the activity rows below the header. setChecked copies the checked
 * state onto checkButton.
 */
package com.drarevel.android.pay.cashier.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.pay.cashier.R;
import com.drarevel.android.pay.cashier.bridge.PayManager;
import com.drarevel.android.pay.cashier.model.BankActivity;
import com.drarevel.android.pay.cashier.model.PayChannel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class UnionPayChannelView extends CheckableChannelLayout {
    public static ChangeQuickRedirect quickRedirect4;
    public View checkButton;
    public PayChannel channel;

    public UnionPayChannelView(Context context, PayChannel payChannel, List<BankActivity> bankActivityList) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, payChannel, bankActivityList}, this, quickRedirect4, false, "16639beb92d1011839612fe095da288b", 6917529027641081856L, new Class[]{Context.class, PayChannel.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, payChannel, bankActivityList}, this, quickRedirect4, false, "16639beb92d1011839612fe095da288b", new Class[]{Context.class, PayChannel.class, List.class}, Void.TYPE);
            return;
        }
        // Vertical, so the activity views added by bindChannel stack under the inflated header.
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.cashier_item_pay_channel_unionpay, this);
        // Looked up before the null check, because setChecked uses it even when the block is
        // hidden.
        checkButton = findViewById(R.id.check_button);

        // With a null channel, channel stays null and getPayChannel returns null.
        if (payChannel == null) {
            setVisibility(GONE);
        } else {
            bindChannel(payChannel, bankActivityList);
        }
    }


    @Override public void setChecked(boolean checked) {
        if (PatchProxy.isSupport(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, quickRedirect4, false, "669fcf167d44a40fd0d1e23236c697e3", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, quickRedirect4, false, "669fcf167d44a40fd0d1e23236c697e3", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.setChecked(checked);
        checkButton.setSelected(checked);
    }

    public PayChannel getPayChannel() {
        return channel;
    }

    /**
     * @param payChannel 当前支付渠道
     * @param bas 该渠道的营销活动
     */
    public void bindChannel(PayChannel payChannel, List<BankActivity> bas) {
        if (PatchProxy.isSupport(new Object[]{payChannel, bas}, this, quickRedirect4, false, "376d38d18b28470c5fb2ddf410a4b719", 4611686018427387904L, new Class[]{PayChannel.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payChannel, bas}, this, quickRedirect4, false, "376d38d18b28470c5fb2ddf410a4b719", new Class[]{PayChannel.class, List.class}, Void.TYPE);
            return;
        }
        // The child views are looked up again on every call rather than cached in fields.
        channel = payChannel;
        TextView channelLabel = (TextView)findViewById(R.id.channel_label);
        ImageView channelIcon = (ImageView)findViewById(R.id.channel_icon);
        ImageView channelTag = (ImageView) findViewById(R.id.recommend_icon);
        TextView desc = (TextView)findViewById(R.id.desc);

        channelLabel.setText(payChannel.name);
        // Unlike ViewHelper.bindImage, these URLs go straight to the loader, and an empty URL does
        // not hide its view.
        PayManager.getBridge().loadImage(payChannel.logo, channelIcon);
        PayManager.getBridge().loadImage(payChannel.recommendIcon, channelTag);


        // Without activities the description line is hidden, so payChannel.desc is shown only when
        // at least one activity exists.
        if (bas == null || bas.size() == 0) {
            desc.setVisibility(GONE);
        } else {
            desc.setText(payChannel.desc);

            boolean isFirst = true;
            for (int i = 0; i < bas.size(); ++i) {
                BankActivity ba = bas.get(i);
                // The first activity row gets a 7dp top margin that separates it from the header.
                if (isFirst) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Converts dp to pixels and truncates: at density 2.0 this gives 14 px, and at
                    // density 1.5 it gives 10.5, stored as 10.
                    layoutParams.topMargin = (int) (getResources().getDisplayMetrics().density * 7.0F);
                    isFirst = false;
                    addView(new BankActivityView(getContext(), ba), layoutParams);
                } else {
                    // The last row gets a 4dp bottom margin, unless it is also the first row.
                    // Example: with three activities, row 0 has the top margin, row 1 uses default
                    // params and row 2 has the bottom margin. With a single activity, its row has
                    // only the top margin.
                    if (i == (bas.size() - 1)) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.bottomMargin = (int) (getResources().getDisplayMetrics().density * 4.0F);
                        addView(new BankActivityView(getContext(), ba), layoutParams);
                    } else {
                        addView(new BankActivityView(getContext(), ba));
                    }
                }
            }
        }
    }


}
