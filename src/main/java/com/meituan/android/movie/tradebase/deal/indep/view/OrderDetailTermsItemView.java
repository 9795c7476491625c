/*
 * Displays one label/value pair from an order's terms, with the value rendered from HTML markup. A
 * TermsItemBuilder gathers the two strings, and build() creates a new view and passes the builder
 * to setData. setData writes both texts into the child views found in initView. Every method can
 * be handed to patchRedirect through PatchProxy, in which case the local body is skipped.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.content.Context;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderDetailTermsItemView extends LinearLayout implements DataReceiver<OrderDetailTermsItemView.TermsItemBuilder> {
    public static ChangeQuickRedirect patchRedirect;
    private TextView labelView;
    private TextView valueView;

    /**
     * Plain holder for the context and the two strings. Its setters return the same builder for
     * chaining, and nothing is checked until setData reads the values.
     */
    public static final class TermsItemBuilder {
        public static ChangeQuickRedirect patchRedirect;
        private Context context;
        private String label;
        private String value;

        public TermsItemBuilder(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "a80ee6e28ba3c03983b9644156112ba0", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "a80ee6e28ba3c03983b9644156112ba0", new Class[]{Context.class}, Void.TYPE);
            } else {
                this.context = context;
            }
        }

        /**
         * Static entry point that behaves the same as the constructor unless a redirect supplies
         * the builder.
         */
        public static TermsItemBuilder create(Context context) {
            return PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "c41113b8aded3f60bc7b8e7600b89971", 4611686018427387904L, new Class[]{Context.class}, TermsItemBuilder.class) ? (TermsItemBuilder) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "c41113b8aded3f60bc7b8e7600b89971", new Class[]{Context.class}, TermsItemBuilder.class) : new TermsItemBuilder(context);
        }

        /**
         * Each call yields a separate view that is already bound, so one builder can produce
         * several rows with the same text.
         */
        public OrderDetailTermsItemView build() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bbfa07171a0f8738070f4276a4c5942e", 4611686018427387904L, new Class[0], OrderDetailTermsItemView.class)) {
                return (OrderDetailTermsItemView) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bbfa07171a0f8738070f4276a4c5942e", new Class[0], OrderDetailTermsItemView.class);
            }
            OrderDetailTermsItemView orderDetailTermsItemView = new OrderDetailTermsItemView(this.context);
            orderDetailTermsItemView.setData(this);
            return orderDetailTermsItemView;
        }

        public String getLabel() {
            return this.label;
        }

        public String getValue() {
            return this.value;
        }

        public TermsItemBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public TermsItemBuilder setValue(String value) {
            this.value = value;
            return this;
        }
    }

    public OrderDetailTermsItemView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "82bbd8f29f7a15d8ff7056efcc6ac124", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "82bbd8f29f7a15d8ff7056efcc6ac124", new Class[]{Context.class}, Void.TYPE);
        } else {
            // The child views are looked up only when this normal body runs, and setData depends
            // on them.
            initView();
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a977c4f64672d9e7d1faeea720555903", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a977c4f64672d9e7d1faeea720555903", new Class[0], Void.TYPE);
            return;
        }
        // 1 is LinearLayout.VERTICAL, so the inflated children stack top to bottom. It is set
        // before inflation adds them.
        setOrientation(1);
        inflate(getContext(), R.layout.movie_block_deal_order_detail_terms_item, this);
        this.valueView = (TextView) findViewById(R.id.value);
        this.labelView = (TextView) findViewById(R.id.label);
    }

    @Override // com.meituan.android.movie.tradebase.common.view.DataReceiver
    public void setData(TermsItemBuilder termsItemBuilder) {
        if (PatchProxy.isSupport(new Object[]{termsItemBuilder}, this, patchRedirect, false, "04466a9e4893d9e41e5722fab105889e", 4611686018427387904L, new Class[]{TermsItemBuilder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{termsItemBuilder}, this, patchRedirect, false, "04466a9e4893d9e41e5722fab105889e", new Class[]{TermsItemBuilder.class}, Void.TYPE);
            return;
        }
        // The value is parsed as HTML, so tags in it become styling and entities are decoded. The
        // label is set as plain text, so any markup in it would show literally.
        this.valueView.setText(Html.fromHtml(termsItemBuilder.getValue()));
        this.labelView.setText(termsItemBuilder.getLabel());
    }
}
