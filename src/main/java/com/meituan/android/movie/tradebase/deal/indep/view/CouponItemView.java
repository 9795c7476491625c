/*
 * Renders one coupon row of a fixed 45dp height, with a title, a subtitle, a status area and an
 * optional copy button. A CouponItemBuilder collects the settings through chained setters, and
 * build() creates the view and binds the builder to it at once through setData. setData picks one
 * of two status renderers from the copyable, textMode and status flags and then wires the copy
 * button; the copy path ends in copyToClipboard, which puts the title on the system clipboard.
 * Every method first lets patchRedirect take over the call through PatchProxy, and skips its own
 * body when that happens.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.util.ToastUtils;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CouponItemView extends RelativeLayout implements DataReceiver<CouponItemView.CouponItemBuilder> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fetched once in initView and read by the static copyToClipboard through the view it is
     * given.
     */
    public ClipboardManager clipboard;
    private TextView copyButton;
    private TextView labelView;
    private TextView statusView;
    private TextView valueView;

    /**
     * Mutable settings holder. Every setter returns the same builder so calls chain, and nothing
     * is checked until setData reads the values. textColor and statusColor hold color resource
     * IDs, not ARGB values, because they pass through ContextCompat.getColor.
     */
    public static final class CouponItemBuilder {
        public static ChangeQuickRedirect patchRedirect;
        private Context context;
        private boolean copyable;
        private boolean highlighted;
        private String statusText;
        /**
         * The zero defaults matter. Status 0 selects the normal-state branch in both renderers and
         * in the copy-button rule, and a textColor of 0 leaves the title's existing color
         * untouched.
         */
        private int status = 0;
        private int statusColor = 0;
        private int textColor = 0;
        private boolean textMode = false;
        private String title;
        private String subtitle;

        public CouponItemBuilder(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "29f97cafc7d80ce29d3d9d9b80f61ecd", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "29f97cafc7d80ce29d3d9d9b80f61ecd", new Class[]{Context.class}, Void.TYPE);
            } else {
                this.context = context;
            }
        }

        /**
         * Static accessors that take the builder as an argument; setData reads the copyable,
         * status and textMode flags through these rather than through instance getters.
         */
        public static boolean isCopyable(CouponItemBuilder couponItemBuilder) {
            return couponItemBuilder.copyable;
        }

        public static int getStatus(CouponItemBuilder couponItemBuilder) {
            return couponItemBuilder.status;
        }

        public static boolean isTextMode(CouponItemBuilder couponItemBuilder) {
            return couponItemBuilder.textMode;
        }

        /**
         * Each call creates a new view from the stored context and binds this builder to it, so
         * one builder can produce several identical rows.
         */
        public CouponItemView build() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e59f088f16b2975fcdad70f6d73845cc", 4611686018427387904L, new Class[0], CouponItemView.class)) {
                return (CouponItemView) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e59f088f16b2975fcdad70f6d73845cc", new Class[0], CouponItemView.class);
            }
            CouponItemView couponItemView = new CouponItemView(this.context);
            couponItemView.setData(this);
            return couponItemView;
        }

        public String getStatusText() {
            return this.statusText;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public int getTextColor() {
            return this.textColor;
        }

        public String getTitle() {
            return this.title;
        }

        public CouponItemBuilder setCopyable(boolean copyable) {
            this.copyable = copyable;
            return this;
        }

        public CouponItemBuilder setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
            return this;
        }

        public CouponItemBuilder setStatus(int i) {
            this.status = i;
            return this;
        }

        public CouponItemBuilder setStatusColor(int i) {
            this.statusColor = i;
            return this;
        }

        public CouponItemBuilder setStatusText(String statusText) {
            this.statusText = statusText;
            return this;
        }

        public CouponItemBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public CouponItemBuilder setTextColor(int i) {
            this.textColor = i;
            return this;
        }

        public CouponItemBuilder setTextMode(boolean textMode) {
            this.textMode = textMode;
            return this;
        }

        public CouponItemBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public int getStatusColor() {
            return this.statusColor;
        }
    }

    /**
     * The child views are looked up only when this normal body runs, and setData depends on them
     * being set.
     */
    public CouponItemView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "48d671955419bca9aa8b12b14ccac59e", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "48d671955419bca9aa8b12b14ccac59e", new Class[]{Context.class}, Void.TYPE);
        } else {
            initView();
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6473324f5b38af7aa81b936e9ea25cf1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6473324f5b38af7aa81b936e9ea25cf1", new Class[0], Void.TYPE);
            return;
        }
        // Inflating with this view as the root attaches the layout's children directly under this
        // RelativeLayout.
        inflate(getContext(), R.layout.movie_item_deal_coupon, this);
        // Fixes the row at full width (-1 is MATCH_PARENT) and at 45dp tall, converted to pixels
        // for the current display.
        setLayoutParams(new RelativeLayout.LayoutParams(-1, TradeUtils.dpToPx(getContext(), 45)));
        this.valueView = (TextView) findViewById(R.id.value);
        this.labelView = (TextView) findViewById(R.id.label);
        this.statusView = (TextView) findViewById(R.id.status_qrcode);
        this.copyButton = (TextView) findViewById(R.id.copy);
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE, which yields the ClipboardManager
        // used when copying.
        this.clipboard = (ClipboardManager) getContext().getSystemService("clipboard");
    }

    @Override // com.meituan.android.movie.tradebase.common.view.DataReceiver
    public void setData(CouponItemBuilder couponItemBuilder) {
        if (PatchProxy.isSupport(new Object[]{couponItemBuilder}, this, patchRedirect, false, "7f5c620da549bca76624556cde0614d6", 4611686018427387904L, new Class[]{CouponItemBuilder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{couponItemBuilder}, this, patchRedirect, false, "7f5c620da549bca76624556cde0614d6", new Class[]{CouponItemBuilder.class}, Void.TYPE);
            return;
        }
        // The title goes to the value view and the subtitle to the label view; copyToClipboard
        // later copies this same title.
        this.valueView.setText(couponItemBuilder.getTitle());
        this.labelView.setText(couponItemBuilder.getSubtitle());
        // The copy button is shown (0, VISIBLE) only for a copyable coupon still in status 0. Any
        // other status, or a non-copyable coupon, hides it (8, GONE). For example, a copyable
        // coupon with status 2 shows no button but still uses the text status renderer below.
        if (CouponItemBuilder.isCopyable(couponItemBuilder) && CouponItemBuilder.getStatus(couponItemBuilder) == 0) {
            this.copyButton.setVisibility(0);
        } else {
            this.copyButton.setVisibility(8);
        }
        // Only positive values count as a color resource ID. With the default 0 the title keeps
        // whatever color it already has, including one set by an earlier setData on this view.
        if (couponItemBuilder.getTextColor() > 0) {
            this.valueView.setTextColor(ContextCompat.getColor(getContext(), couponItemBuilder.getTextColor()));
        }
        // Copyable coupons and text-mode builders both show the status as text; only the remaining
        // case can show the QR icon. Copyable wins even when textMode is false.
        if (CouponItemBuilder.isCopyable(couponItemBuilder)) {
            setTextWithStatus(couponItemBuilder);
        } else if (CouponItemBuilder.isTextMode(couponItemBuilder)) {
            setTextWithStatus(couponItemBuilder);
        } else {
            setIconOrTextWithStatus(couponItemBuilder);
        }
        // A listener is attached on every bind, even while the button is hidden, and it replaces
        // any listener set by an earlier setData call.
        this.copyButton.setOnClickListener(ItemClickListener.create(this, couponItemBuilder));
    }

    /**
     * Icon branch. Status 0 clears the text and puts the QR-code drawable at the right end. Any
     * other status shows statusText in the statusColor resource and removes the drawables, so a
     * non-zero status needs a valid color resource ID in statusColor.
     */
    private void setIconOrTextWithStatus(CouponItemBuilder couponItemBuilder) {
        if (PatchProxy.isSupport(new Object[]{couponItemBuilder}, this, patchRedirect, false, "352cf103623fdb7efbf809053f45f157", 4611686018427387904L, new Class[]{CouponItemBuilder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{couponItemBuilder}, this, patchRedirect, false, "352cf103623fdb7efbf809053f45f157", new Class[]{CouponItemBuilder.class}, Void.TYPE);
        } else if (CouponItemBuilder.getStatus(couponItemBuilder) == 0) {
            this.statusView.setText("");
            // The arguments are the left, top, right and bottom drawable resource IDs, where 0
            // means none, so the icon sits to the right of the empty text.
            this.statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.movie_ic_qr_code_list_item, 0);
        } else {
            this.statusView.setTextColor(ContextCompat.getColor(getContext(), couponItemBuilder.getStatusColor()));
            this.statusView.setText(couponItemBuilder.getStatusText());
            // Clearing the drawables matters when a view is rebound from status 0 to another
            // status; without it the QR icon would stay beside the text.
            this.statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Text branch. The status text is always shown, even at status 0. Its color is a fixed color
     * resource for status 0 and the builder's statusColor resource otherwise.
     */
    private void setTextWithStatus(CouponItemBuilder couponItemBuilder) {
        if (PatchProxy.isSupport(new Object[]{couponItemBuilder}, this, patchRedirect, false, "dd200886cb3d47372f734a5c1aab2341", 4611686018427387904L, new Class[]{CouponItemBuilder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{couponItemBuilder}, this, patchRedirect, false, "dd200886cb3d47372f734a5c1aab2341", new Class[]{CouponItemBuilder.class}, Void.TYPE);
            return;
        }
        if (CouponItemBuilder.getStatus(couponItemBuilder) == 0) {
            this.statusView.setTextColor(getResources().getColor(R.color.movie_color_6bbd00));
        } else {
            this.statusView.setTextColor(ContextCompat.getColor(getContext(), couponItemBuilder.getStatusColor()));
        }
        this.statusView.setText(couponItemBuilder.getStatusText());
        // Removes any QR icon left over from an earlier icon-mode bind of this view.
        this.statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Copies the builder's title, not its status text, as a plain-text clip labelled "text", then
     * shows a confirmation toast. It is static and takes the view explicitly, reading the
     * clipboard field fetched in initView.
     */
    public static void copyToClipboard(CouponItemView couponItemView, CouponItemBuilder couponItemBuilder, View view) {
        if (PatchProxy.isSupport(new Object[]{couponItemView, couponItemBuilder, view}, null, patchRedirect, true, "3ae7a572bab57020dce9e3b6ccbe9522", 4611686018427387904L, new Class[]{CouponItemView.class, CouponItemBuilder.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{couponItemView, couponItemBuilder, view}, null, patchRedirect, true, "3ae7a572bab57020dce9e3b6ccbe9522", new Class[]{CouponItemView.class, CouponItemBuilder.class, View.class}, Void.TYPE);
            return;
        }
        ClipData newPlainText = ClipData.newPlainText("text", couponItemBuilder.getTitle());
        couponItemView.clipboard.setPrimaryClip(newPlainText);
        // 80 is the value of Gravity.BOTTOM, passed as the toast position.
        ToastUtils.showToastAtPosition(couponItemView.getContext(), "复制成功", 80);
    }

    /**
     * Entry point for callers. It returns a fresh builder holding the context, to be configured
     * and then finished with build().
     */
    public static CouponItemBuilder create(Context context) {
        return PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "d6677f86edc719aa47f64c3fb1cd0c7d", 4611686018427387904L, new Class[]{Context.class}, CouponItemBuilder.class) ? (CouponItemBuilder) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "d6677f86edc719aa47f64c3fb1cd0c7d", new Class[]{Context.class}, CouponItemBuilder.class) : new CouponItemBuilder(context);
    }
}
