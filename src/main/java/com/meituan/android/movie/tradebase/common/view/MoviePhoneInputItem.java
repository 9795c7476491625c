/*
 * Builds a form row holding a title text and a MoviePhoneInputWithDelete field, inflated into this
 * vertically centred LinearLayout. Callers set and read the phone number through this row, which
 * forwards to the inner field, and can reach the title through getTitleTv. init must run before
 * the getters and setters, because it assigns both child references.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePhoneInputItem extends LinearLayout {
    /**
     * Same patch hook as elsewhere: each guarded method runs a replacement through accessDispatch
     * when PatchProxy.isSupport allows it, and otherwise runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    public OnEditPhoneNumberListener editPhoneNumberListener;
    public MoviePhoneInputWithDelete phoneInput;
    public TextView titleView;

    public MoviePhoneInputItem(Context context) {
        this(context, null);
        // The this(...) call has already run the two-argument constructor, with null attributes,
        // before this check runs.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "49a086d3c2fb184dbc071a484cf6f1be",
                6917529027641081856L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false,
                    "49a086d3c2fb184dbc071a484cf6f1be", new Class[]{Context.class}, void.class);
        }
    }

    public MoviePhoneInputItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "31052a44a7c14b9a76a24695e3222d4f", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false,
                    "31052a44a7c14b9a76a24695e3222d4f", new Class[]{Context.class, AttributeSet.class}, void.class);
        } else {
            // Assigns titleView and phoneInput; until it has run, both are null and the getters
            // and setters here would fail.
            init();
        }
    }

    public TextView getTitleTv() {
        return titleView;
    }

    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9fb7bb30ff74b8cba1c4880e6a16a515", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9fb7bb30ff74b8cba1c4880e6a16a515",
                    new Class[0], void.class);
        } else {
            // Gravity is set on this row itself, so the inflated children are centred vertically
            // within it.
            setGravity(Gravity.CENTER_VERTICAL);
            // Inflating with this as the root attaches the layout's views to this row, which is
            // why the lookups below find them.
            inflate(getContext(), R.layout.movie_view_form_item_phone_input, this);
            titleView = (TextView) super.findViewById(R.id.movie_view_form_item_title);
            this.phoneInput = (MoviePhoneInputWithDelete) super.findViewById(R.id.movie_view_form_item_phone_input);
        }
    }

    public MoviePhoneInputItem setPhoneNumber(String phoneNumber) {
        if (PatchProxy.isSupport(new Object[]{phoneNumber}, this, patchRedirect, false, "18f738846a4bacc37557c46beedbc892",
                4611686018427387904L, new Class[]{String.class}, MoviePhoneInputItem.class)) {
            return (MoviePhoneInputItem) PatchProxy.accessDispatch(new Object[]{phoneNumber}, this, patchRedirect, false,
                    "18f738846a4bacc37557c46beedbc892", new Class[]{String.class}, MoviePhoneInputItem.class);
        } else {
            // A null or empty number becomes a single space, so the inner field never receives
            // null or "". Returning this lets calls be chained.
            if (TextUtils.isEmpty(phoneNumber)) {
                phoneNumber = " ";
            }
            this.phoneInput.setPhoneNumber(phoneNumber);
            return this;
        }
    }

    public String getPhoneNumber() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "469f983203f9c32eb6756f7d35649043",
                4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "469f983203f9c32eb6756f7d35649043", new Class[0], String.class);
        } else {
            // Converts whatever the inner field returns into a String.
            return this.phoneInput.getPhoneNumber().toString();
        }
    }

    public void setOnEditPhoneNumberListener(OnEditPhoneNumberListener listener) {
        // The listener is only stored in the public field; no method here calls it.
        this.editPhoneNumberListener = listener;
    }


    public interface OnEditPhoneNumberListener {
    }

}
