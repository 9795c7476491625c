/*
 * Displays one ordinary payment channel as a checkable row. The constructor inflates the layout,
 * caches its child views, and then setData fills the label, tag text, three images and the tag's
 * arrow from a PayChannel. A click on the bank tag goes through PayChannelClickListener to
 * handleRecommendClick, which opens an AlertDialog only when the channel has a non-empty
 * recommendComment. showArrow is chosen by the same test, so the arrow marks exactly the tags that
 * respond to a click.
 */
package com.drarevel.android.pay.cashier.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.pay.cashier.R;
import com.drarevel.android.pay.cashier.model.PayChannel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 常规支付方式的展示View
 */
public class PayChannelView extends CheckableChannelLayout {
    /**
     * Static patch slot that PatchProxy consults at the top of each method below.
     */
    public static ChangeQuickRedirect quickRedirect3;
    public ImageView checkButton;
    public ImageView channelIcon;
    public ImageView recommendIcon;
    public TextView channelLabel;
    public TextView bankTag;
    //显示推荐信息的时候使用，右侧的箭头
    private Drawable arrowDrawable;

    public ImageView subIcon;
    /**
     * Set by setData; stays null when the constructor received a null channel.
     */
    public PayChannel channel;

    public PayChannelView(Context context, PayChannel payChannel) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, payChannel}, this, quickRedirect3, false, "3ebc4aea067805910ae4c94e7e92c32c", 6917529027641081856L, new Class[]{Context.class, PayChannel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, payChannel}, this, quickRedirect3, false, "3ebc4aea067805910ae4c94e7e92c32c", new Class[]{Context.class, PayChannel.class}, Void.TYPE);
        } else {
            // Inflating with this row as root attaches the children directly to it, which is what
            // lets the findViewById calls below find them.
            LayoutInflater.from(context).inflate(R.layout.cashier_item_pay_channel, this);

            checkButton = (ImageView)findViewById(R.id.check_button);
            channelIcon = (ImageView)findViewById(R.id.channel_icon);
            recommendIcon = (ImageView) findViewById(R.id.recommend_icon);
            channelLabel = (TextView)findViewById(R.id.channel_label);
            bankTag = (TextView)findViewById(R.id.bank_tag);
            subIcon = (ImageView)findViewById(R.id.sub_icon);

            // Must come after the lookups, because setData writes into every cached child view.
            setData(payChannel);

            bankTag.setOnClickListener(PayChannelClickListener.create(this));
        }
    }

    public static void handleRecommendClick(PayChannelView view, View v) {
        if (PatchProxy.isSupport(new Object[]{view, v}, null, quickRedirect3, true, "9a2ac6d0e41bbfba5bb4623b52757e56", 4611686018427387904L, new Class[]{PayChannelView.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, v}, null, quickRedirect3, true, "9a2ac6d0e41bbfba5bb4623b52757e56", new Class[]{PayChannelView.class, View.class}, Void.TYPE);
            return;
        }
        // Reads the channel stored by setData. A null or empty comment means the click does
        // nothing.
        String recommendComment = view.channel.recommendComment;
        if (!TextUtils.isEmpty(recommendComment)) {
            view.showRecommendDialog(recommendComment);
        }
    }


    private void setData(PayChannel pc) {
        if (PatchProxy.isSupport(new Object[]{pc}, this, quickRedirect3, false, "9d9ff4b3af9d681f3aa3d46dfaa0dd3c", 4611686018427387904L, new Class[]{PayChannel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pc}, this, quickRedirect3, false, "9d9ff4b3af9d681f3aa3d46dfaa0dd3c", new Class[]{PayChannel.class}, Void.TYPE);
            return;
        }
        // A null channel hides the whole row and leaves channel and every child view unchanged.
        if (pc == null) {
            setVisibility(GONE);
            return;
        }
        channel = pc;
        channelLabel.setText(pc.name);

        // The tag is shown only when recommendInfo is non-empty; otherwise it is set to GONE so it
        // takes no space.
        if (!TextUtils.isEmpty(pc.recommendInfo)) {
            bankTag.setVisibility(VISIBLE);
            bankTag.setText(pc.recommendInfo);
        } else {
            bankTag.setVisibility(GONE);
        }

        // bindImage hides each image whose URL is empty, so a channel without a secondLogo simply
        // loses subIcon.
        ViewHelper.bindImage(channelIcon, pc.logo);
        ViewHelper.bindImage(recommendIcon, pc.recommendIcon);
        ViewHelper.bindImage(subIcon, pc.secondLogo);

        // Uses the same emptiness test as handleRecommendClick, so the arrow appears only on tags
        // whose click opens the dialog.
        if(TextUtils.isEmpty(channel.recommendComment)){
            hideArrow();
        }else{
            showArrow();
        }
    }

    public PayChannel getPayChannel(){
        return channel;
    }

    @Override public void setChecked(boolean checked) {
        if (PatchProxy.isSupport(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, quickRedirect3, false, "3c59687ba36f7de443456cf4501c4fb7", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, quickRedirect3, false, "3c59687ba36f7de443456cf4501c4fb7", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The super call stores the state, and the next line mirrors it onto checkButton's
        // selected state for its drawable.
        super.setChecked(checked);
        checkButton.setSelected(checked);
    }

    public void showRecommendDialog(String recommendDesc) {
        if (PatchProxy.isSupport(new Object[]{recommendDesc}, this, quickRedirect3, false, "182335c09f52ec7be1db19dbfe5c5dbd", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recommendDesc}, this, quickRedirect3, false, "182335c09f52ec7be1db19dbfe5c5dbd", new Class[]{String.class}, Void.TYPE);
            return;
        }
        Context context = getContext();
        // The positive button has no listener, so pressing it only dismisses the dialog. The title
        // and button text come from string resources.
        new android.support.v7.app.AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.cashier_bank_tag_title))
                .setMessage(recommendDesc)
                .setPositiveButton(context.getString(R.string.cashier_i_got_it), null).show();
    }

    public void showArrow() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect3, false, "1ea451b610e08e59b36ca81468d82595", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect3, false, "1ea451b610e08e59b36ca81468d82595", new Class[0], Void.TYPE);
            return;
        }
        // The drawable is loaded on the first call and cached, and later calls reuse it.
        if(arrowDrawable == null){
            arrowDrawable = android.support.v4.content.ContextCompat.getDrawable(getContext(), R.drawable.cashier_ic_arrow_right_ff9900);
        }
        // Puts the arrow after the tag text, sized to its intrinsic bounds.
        bankTag.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
    }

    public void hideArrow() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect3, false, "bf72f7b3f793ff5cea79e4d9759affe1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect3, false, "bf72f7b3f793ff5cea79e4d9759affe1", new Class[0], Void.TYPE);
        } else {
            // Clearing all four compound drawables removes an arrow added earlier by showArrow.
            bankTag.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
