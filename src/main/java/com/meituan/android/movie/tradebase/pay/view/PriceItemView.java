/*
 * Price row view. The constructor inflates movie_view_price_item into this layout and fills its
 * label, gray_des and price_des text views; three chainable setters recolour the same views
 * afterwards. Builder collects a Context and the three strings, and build() passes them to the
 * constructor; obtainBuilder and Builder.create are static ways to get a new Builder. Every method
 * except the three Builder setters first asks PatchProxy whether to route the call through
 * accessDispatch, and runs its own body only otherwise.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PriceItemView extends LinearLayout {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * The strings go directly to setText without checks. A Builder passes null for any field that
     * was never set.
     */
    public PriceItemView(Context context, String label, String grayDes, String priceDes) {
        super(context);

        if (PatchProxy.isSupport(new Object[]{context, label, grayDes, priceDes}, this, patchRedirect, false,
                "aa969fbbcc6707fa8355736694ef2f5f", 6917529027641081856L, new Class[]{Context.class,
                        String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, label, grayDes, priceDes}, this, patchRedirect, false,
                    "aa969fbbcc6707fa8355736694ef2f5f", new Class[]{Context.class, String.class, String.class,
                            String.class}, Void.TYPE);
        } else {
            // Inflating with this as root attaches the layout's children to this view. That is why
            // the findViewById calls below and in the colour setters can resolve their ids.
            LayoutInflater.from(getContext()).inflate(R.layout.movie_view_price_item, this);

            ((TextView) findViewById(R.id.label)).setText(label);
            ((TextView) findViewById(R.id.gray_des)).setText(grayDes);
            ((TextView) findViewById(R.id.price_des)).setText(priceDes);
        }
    }

    /**
     * Takes a colour value, not a colour resource id, as TextView.setTextColor(int) expects.
     * Returns this so calls chain, e.g. view.setLabelColor(a).setPriceDesColor(b).
     */
    public PriceItemView setLabelColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, patchRedirect, false,
                "c9f84ac279bcfbc91282274d93115503", 4611686018427387904L, new Class[]{Integer.TYPE},
                PriceItemView.class)) {
            return (PriceItemView) PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, patchRedirect,
                    false, "c9f84ac279bcfbc91282274d93115503", new Class[]{Integer.TYPE}, PriceItemView.class);
        } else {
            ((TextView) findViewById(R.id.label)).setTextColor(color);
            return this;
        }
    }

    /**
     * Same contract as setLabelColor, applied to the gray_des text.
     */
    public PriceItemView setGrayDesColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, patchRedirect, false,
                "7edfe0ac220dff6bf68b4e250d8bdcd9", 4611686018427387904L, new Class[]{Integer.TYPE},
                PriceItemView.class)) {
            return (PriceItemView) PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, patchRedirect,
                    false, "7edfe0ac220dff6bf68b4e250d8bdcd9", new Class[]{Integer.TYPE}, PriceItemView.class);
        } else {
            ((TextView) findViewById(R.id.gray_des)).setTextColor(color);
            return this;
        }
    }

    /**
     * Same as the other colour setters, for price_des. The text view is looked up by id on every
     * call rather than cached.
     */
    public PriceItemView setPriceDesColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, patchRedirect, false,
                "2b2b9f2ece5df7926e5941c3f8abfa53", 4611686018427387904L, new Class[]{Integer.TYPE},
                PriceItemView.class)) {
            return (PriceItemView) PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, patchRedirect,
                    false, "2b2b9f2ece5df7926e5941c3f8abfa53", new Class[]{Integer.TYPE}, PriceItemView.class);
        } else {
            ((TextView) findViewById(R.id.price_des)).setTextColor(color);
            return this;
        }
    }

    /**
     * Mutable builder with public fields. Its setters skip the PatchProxy check and simply
     * overwrite, so the last value set for a field wins.
     */
    public static final class Builder {

        public static ChangeQuickRedirect patchRedirect;
        public Context context;
        public String label;
        public String grayDes;
        public String priceDes;

        /**
         * Static entry that only calls the constructor, unless PatchProxy intercepts.
         */
        public static Builder create(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true,
                    "7a5c95bf3f60b83ae41d24d6e8f0e9fe", 4611686018427387904L, new Class[]{Context.class},
                    Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true,
                        "7a5c95bf3f60b83ae41d24d6e8f0e9fe", new Class[]{Context.class}, Builder.class);
            } else {
                return new Builder(context);
            }
        }

        /**
         * Stores the context that build() later passes to the view; the other fields start as
         * null.
         */
        public Builder(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false,
                    "5493957fe218883f134ac2a8d6a0151f", 6917529027641081856L, new Class[]{Context.class},
                    Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false,
                        "5493957fe218883f134ac2a8d6a0151f", new Class[]{Context.class}, Void.TYPE);
            } else {
                this.context = context;
            }
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setGrayDes(String grayDesc) {
            this.grayDes = grayDesc;
            return this;
        }

        public Builder setPriceDes(String priceDesc) {
            this.priceDes = priceDesc;
            return this;
        }

        /**
         * Each call creates a new view from the current field values. One builder can therefore
         * produce several rows, e.g. by changing only the label between two build() calls.
         */
        public PriceItemView build() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "beab1952b7b720d6a431f4cfa4906ae2",
                    4611686018427387904L, new Class[0], PriceItemView.class)) {
                return (PriceItemView) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                        "beab1952b7b720d6a431f4cfa4906ae2", new Class[0], PriceItemView.class);
            } else {
                return new PriceItemView(context, label, grayDes, priceDes);
            }
        }
    }

    /**
     * Same as Builder.create(context) unless PatchProxy intercepts this call.
     */
    public static Builder obtainBuilder(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true,
                "4e5efeee7eb660280b0fc142fc5d17e8", 4611686018427387904L, new Class[]{Context.class},
                Builder.class)) {
            return (Builder) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true,
                    "4e5efeee7eb660280b0fc142fc5d17e8", new Class[]{Context.class}, Builder.class);
        } else {
            return Builder.create(context);
        }
    }
}
