/*
 * Builds a form row from an inflated layout that holds a title TextView, a MoviePriceTextView
 * subtitle and an arrow ImageView. The attribute constructor inflates the layout first. It then
 * reads XML attributes into the text, optional colors and a leading drawable on the subtitle.
 * After that, callers adjust the row through setters that return the row, so the calls can be
 * chained. Every method first asks PatchProxy whether a patch handles the call; if one does, the
 * method hands over its arguments and skips its own body.
 */
package com.meituan.android.movie.tradebase.common.view.indep;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieFormDefaultItem extends LinearLayout {


    // Robust hot-patch hook; when a patch is installed, calls are dispatched to it
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by initView; until initView runs, every setter below would hit a null field.
     */
    private TextView title;
    private MoviePriceTextView subtitle;
    private ImageView arrow;

    public MovieFormDefaultItem(Context context) {
        this(context, null);
        // This check runs after the two-argument constructor has already built and filled the
        // view, so a patched call here is added on top of that work rather than replacing it.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5fa56f479564beb6a32bb840a4069d22", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5fa56f479564beb6a32bb840a4069d22", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieFormDefaultItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "52a2b209a370e41152e314bbd528611c", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "52a2b209a370e41152e314bbd528611c", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            // Returning here skips inflation and attribute reading, so under a patch this body
            // leaves the view fields unset.
            return;
        }
        // Inflation must come before the attribute block, because it assigns the title and
        // subtitle fields that the block uses.
        initView();
        // The one-argument constructor passes a null attribute set, so none of these attributes is
        // present: both strings come back null and both colors take the -1 default.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MovieFormDefaultItem);
        String textTitle = array.getString(R.styleable.MovieFormDefaultItem_formItemTitle);
        String subTitle = array.getString(R.styleable.MovieFormDefaultItem_formItemSubtitle);
        // -1 marks an unset color. Since -1 equals 0xFFFFFFFF, an attribute set to opaque white is
        // also treated as unset and leaves the layout's own color in place.
        int colorTitleId = array.getColor(R.styleable.MovieFormDefaultItem_formItemTitleColor, -1);
        int colorSubtitleId = array.getColor(R.styleable.MovieFormDefaultItem_formItemSubtitleColor, -1);
        title.setText(textTitle);
        subtitle.setText(subTitle);
        if (colorTitleId != -1) {
            title.setTextColor(colorTitleId);
        }
        if (colorSubtitleId != -1) {
            subtitle.setTextColor(colorSubtitleId);
        }
        // Both drawable values, though named for the title, are applied to the subtitle. A
        // resource id of 0 clears its left drawable, and a padding of 0 adds no gap.
        int drawableId = array.getResourceId(R.styleable.MovieFormDefaultItem_formItemTitleDrawable, 0);
        int drawablePadding = array.getDimensionPixelSize(R.styleable.MovieFormDefaultItem_formItemTitleDrawablePadding, 0);
        subtitle.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        subtitle.setCompoundDrawablePadding(drawablePadding);
        // The array is not read after this call, which hands it back to the framework.
        array.recycle();
    }

    public MovieFormDefaultItem setTitle(String title2) {
        if (PatchProxy.isSupport(new Object[]{title2}, this, changeQuickRedirect, false, "b6e401a1a3afdf4a71dba7543c85bd29", 4611686018427387904L, new Class[]{String.class}, MovieFormDefaultItem.class)) {
            return (MovieFormDefaultItem) PatchProxy.accessDispatch(new Object[]{title2}, this, changeQuickRedirect, false, "b6e401a1a3afdf4a71dba7543c85bd29", new Class[]{String.class}, MovieFormDefaultItem.class);
        } else {
            this.title.setText(title2);
            return this;
        }
    }

    public MovieFormDefaultItem setSubtitle(String subTitle) {
        if (PatchProxy.isSupport(new Object[]{subTitle}, this, changeQuickRedirect, false, "febdf23f547e03adcae7115342868560", 4611686018427387904L, new Class[]{String.class}, MovieFormDefaultItem.class)) {
            return (MovieFormDefaultItem) PatchProxy.accessDispatch(new Object[]{subTitle}, this, changeQuickRedirect, false, "febdf23f547e03adcae7115342868560", new Class[]{String.class}, MovieFormDefaultItem.class);
        } else {
            this.subtitle.setText(subTitle);
            return this;
        }
    }

    /**
     * Unlike setSubtitle, the string goes through MoviePriceTextView.setPriceText, so how it is
     * displayed is left to that view.
     */
    public MovieFormDefaultItem setPriceText(String orderRealSum) {
        if (PatchProxy.isSupport(new Object[]{orderRealSum}, this, changeQuickRedirect, false, "5c7337c52189736a5b78197dcf789b2e", 4611686018427387904L, new Class[]{String.class}, MovieFormDefaultItem.class)) {
            return (MovieFormDefaultItem) PatchProxy.accessDispatch(new Object[]{orderRealSum}, this, changeQuickRedirect, false, "5c7337c52189736a5b78197dcf789b2e", new Class[]{String.class}, MovieFormDefaultItem.class);
        } else {
            subtitle.setPriceText(orderRealSum);
            return this;
        }
    }

    /**
     * Nothing in this class hides the arrow again; its starting visibility comes from the inflated
     * layout.
     */
    public MovieFormDefaultItem showArrow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "445f0cb3252a8cada419405043d2e359", 4611686018427387904L, new Class[0], MovieFormDefaultItem.class)) {
            return (MovieFormDefaultItem) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "445f0cb3252a8cada419405043d2e359", new Class[0], MovieFormDefaultItem.class);
        } else {
            arrow.setVisibility(View.VISIBLE);
            return this;
        }
    }

    /**
     * One listener serves both the arrow and the subtitle, so a tap on either fires it; the title
     * gets no listener.
     */
    public void setCellRightClickListener(OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, changeQuickRedirect, false, "600a98fe361ec06b65474042373c4fcf", 4611686018427387904L, new Class[]{OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener}, this, changeQuickRedirect, false, "600a98fe361ec06b65474042373c4fcf", new Class[]{OnClickListener.class}, Void.TYPE);
            return;
        }
        arrow.setOnClickListener(onClickListener);
        subtitle.setOnClickListener(onClickListener);
    }

    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "940055ab7d059ea43f4c56e76890b29d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "940055ab7d059ea43f4c56e76890b29d", new Class[0], Void.TYPE);
            return;
        }
        // Inflating with this as the root attaches the layout's views as children of the row,
        // which is why findViewById on the row finds them.
        inflate(getContext(), R.layout.movie_view_form_item, this);
        title = (TextView) findViewById(R.id.movie_view_form_item_title);
        subtitle = (MoviePriceTextView) findViewById(R.id.movie_view_form_item_subtitle);
        arrow = (ImageView) findViewById(R.id.movie_view_form_item_arrow);
    }
}
