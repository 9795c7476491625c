package com.meituan.android.movie.tradebase.payresult.seat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seat.ainmation.MovieViewAnimation;
import com.meituan.android.movie.tradebase.seat.ainmation.ValueProvider;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieTicketingShowView extends View {
    public static ChangeQuickRedirect redirect;
    /**
     * Side of the square order drawable in pixels (110dp); it is also the width the ticket is
     * centred in.
     */
    private int height;
    private Drawable orderDrawable;
    private Drawable ticketDrawable;
    /**
     * Ticket bounds in pixels, fixed in init; draw scales the reveal by ticketHeight and clips to
     * ticketLeft, ticketRight and ticketBottom.
     */
    private int ticketBottom;
    private int ticketHeight;
    private int ticketLeft;
    private int ticketRight;
    private int ticketTop;
    private int ticketWidth;
    private int width;

    public MovieTicketingShowView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "0fcce0900e5695824855f5f2d8043476", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "0fcce0900e5695824855f5f2d8043476", new Class[]{Context.class}, Void.TYPE);
        } else {
            init(context);
        }
    }

    public MovieTicketingShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, redirect, false, "3477583aac24980c696556dc3c97b039", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, redirect, false, "3477583aac24980c696556dc3c97b039", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            init(context);
        }
    }

    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "6f3686b51726755f26d9d3f7c9f63162", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "6f3686b51726755f26d9d3f7c9f63162", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.height = this.width = ViewUtils.dpToPx(context, 110.0f);
        this.orderDrawable = ContextCompat.getDrawable(getContext(), R.drawable.movie_order_drawing);
        this.orderDrawable.setBounds(0, 0, this.width, this.height);
        this.ticketDrawable = ContextCompat.getDrawable(getContext(), R.drawable.movie_ticket_show_ticket);
        this.ticketWidth = ViewUtils.dpToPx(context, 60.0f);
        this.ticketHeight = ViewUtils.dpToPx(context, 50.0f);
        // Integer centring: if width is 330 and ticketWidth 180, ticketLeft is 75 and ticketRight
        // 255.
        this.ticketLeft = (this.width - this.ticketWidth) / 2;
        this.ticketRight = this.ticketLeft + this.ticketWidth;
        // At full reveal the ticket spans 46dp to 96dp, inside the 110dp order image.
        this.ticketTop = ViewUtils.dpToPx(context, 46.0f);
        this.ticketBottom = this.ticketTop + this.ticketHeight;
        this.ticketDrawable.setBounds(this.ticketLeft, this.ticketTop, this.ticketRight, this.ticketBottom);
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, redirect, false, "bc704253730f609099618d83d371f577", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, redirect, false, "bc704253730f609099618d83d371f577", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        // super.draw calls onDraw, so the ticket drawn afterwards sits on top of the order image.
        super.draw(canvas);
        float value = getValue();
        // Values above 100 draw no ticket; at 0, newBottom is 0 and the clip is empty.
        if (value <= 100.0f) {
            float newBottom = value / 100.0f * this.ticketHeight;
            // save and restore keep this translate and clip from affecting anything drawn after
            // the ticket.
            canvas.save();
            // Shifts the ticket up by its hidden part, then clips in the shifted space; on screen
            // the visible band runs from ticketTop to ticketTop plus newBottom. With ticketHeight
            // 150 and value 40, newBottom is 60: the drawable moves up 90 and only its lowest 60
            // pixels show below ticketTop.
            canvas.translate(0.0f, newBottom - ((float) this.ticketHeight));
            canvas.clipRect((float) this.ticketLeft, ((float) (this.ticketTop + this.ticketHeight)) - newBottom, (float) this.ticketRight, (float) this.ticketBottom);
            this.ticketDrawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, redirect, false, "24c18a04213e1a6e40f8b0dc03bd134f", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, redirect, false, "24c18a04213e1a6e40f8b0dc03bd134f", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(canvas);
        this.orderDrawable.draw(canvas);
    }

    private float getValue() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "fbceeb2ce13f00b1d7421a8e4b06eb6c", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "fbceeb2ce13f00b1d7421a8e4b06eb6c", new Class[0], Float.TYPE)).floatValue();
        }
        float value = 0.0f;
        Animation animation = getAnimation();
        if (animation != null) {
            // Any animation attached to this view must implement ValueProvider, or this cast
            // throws ClassCastException.
            value = ((ValueProvider) animation).getCurrentValue();
        }
        return value;
    }

    public void playAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "1b3395c80f5ec6745b9f5d83aedc936e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "1b3395c80f5ec6745b9f5d83aedc936e", new Class[0], Void.TYPE);
            return;
        }
        MovieViewAnimation animation = new MovieViewAnimation(this);
        animation.setValues(0.0f, 100.0f);
        // -1 is Animation.INFINITE and 1 is Animation.RESTART, so each 1500 ms pass starts again
        // at 0 until the animation is cleared.
        animation.setRepeatCount(-1);
        animation.setRepeatMode(1);
        animation.setDuration(1500);
        // startAnimation attaches the animation to the view, which is where getValue finds it on
        // each redraw.
        startAnimation(animation);
    }
}
