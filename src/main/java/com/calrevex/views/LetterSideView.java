/*
 * Draws a fixed column of index entries evenly spaced down the view and reports which entry the
 * finger is over. dispatchTouchEvent records the touch and turns its Y into a row index, using the
 * same spacing that onDraw uses. It passes that index to the PointListener and calls invalidate.
 * onDraw then repaints the entries and, while a press is active, a circle at the touch Y. The text
 * size comes from a styled attribute read during construction. Most methods first let
 * PatchProxy.accessDispatch take over the call when PatchProxy.isSupport allows it.
 */
package com.calrevex.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calrevex.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LetterSideView extends View {
    /**
     * Consulted by every PatchProxy.isSupport check in this class; when the check passes,
     * accessDispatch replaces the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so all instances draw and index the same entries; onDraw and dispatchTouchEvent both
     * split the height by its length.
     */
    private static String[] letters;
    private LetterSideView.PointListener pointListener;
    /**
     * True from ACTION_DOWN until ACTION_UP; onDraw paints the circle only while it is set.
     */
    private boolean actionDown;
    /**
     * Set by any ACTION_MOVE and cleared on ACTION_UP, so the UP branch can tell a drag from a
     * tap.
     */
    private boolean actionMove;
    /**
     * Last touch Y in view coordinates, used both for the circle's centre and for the row index.
     */
    private float touchY;
    private float letterSize;

    static {
        if (PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, "b52361c92648a58d99bc2126a5b44d5f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, "b52361c92648a58d99bc2126a5b44d5f", new Class[0], Void.TYPE);
        } else {
            // A two-character heading at index 0, then A to Z without I, O, U and V, making 23
            // entries.
            letters = new String[]{"热门", "A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"};
        }
    }

    public LetterSideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "3aa67054659b19503b7088a7fe94bb0e", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "3aa67054659b19503b7088a7fe94bb0e", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            this.actionDown = false;
            this.actionMove = false;
            this.letterSize = 0.0F;
            this.init(context, attrs);
        }
    }

    public LetterSideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "22684cdb5e261821bd57db9a35a88403", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "22684cdb5e261821bd57db9a35a88403", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            this.actionDown = false;
            this.actionMove = false;
            this.letterSize = 0.0F;
            this.init(context, attrs);
        }
    }

    /**
     * Returns the shared array itself, so writing into it changes what every instance draws and
     * which entry an index maps to.
     */
    public static String[] getLetters() {
        return PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, "6b54412860a25eeed2a8df6ca2fded3d", 4611686018427387904L, new Class[0], String[].class) ? (String[])PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, "6b54412860a25eeed2a8df6ca2fded3d", new Class[0], String[].class) : letters;
    }

    public void setPointListener(LetterSideView.PointListener pointListener) {
        this.pointListener = pointListener;
    }

    private void init(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8496952d3b54a4dccab8435193006bee", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8496952d3b54a4dccab8435193006bee", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LetterSideView);
            // Attribute index 0 of the LetterSideView styleable, read as a pixel dimension with 16
            // as the fallback.
            this.letterSize = a.getDimension(0, 16.0F);
        }
    }

    public void draw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "3365c65248e156865bb2d28a0abfbe17", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "3365c65248e156865bb2d28a0abfbe17", new Class[]{Canvas.class}, Void.TYPE);
        } else {
            super.draw(canvas);
        }

    }

    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "8efd34501cca7accca67a54a4e066a96", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "8efd34501cca7accca67a54a4e066a96", new Class[]{Canvas.class}, Void.TYPE);
        } else {
            super.onDraw(canvas);
            int size = letters.length;
            int height = this.getHeight();
            int width = this.getWidth();
            int singleHeight = height / size;
            // Rows are height / size tall, and the leftover pixels are split above and below;
            // starY is the first baseline, one row down. A height of 470 gives rows of 20 with 10
            // left over, so starY = 5 + 20 = 25.
            float starY = (float)(height - singleHeight * size) / 2.0F + (float)singleHeight;
            // This value only places the circle's centre at circleRadius + 5, which is width / 2;
            // the drawn radius is letterSize / 2.
            float circleRadius = (float)width / 2.0F - 5.0F;
            TextPaint paint = new TextPaint();
            paint.setTextSize(this.letterSize);
            paint.setAntiAlias(true);
            paint.setColor(-7829368);
            int index;
            // Drawn before the text so that the entries stay on top of the circle.
            if (this.actionDown) {
                Paint paintCircle = new Paint();
                paintCircle.setColor(-16711936);
                canvas.drawCircle(circleRadius + 5.0F, this.touchY, this.letterSize / 2.0F, paintCircle);
            }

            for(index = 0; index < letters.length; ++index) {
                String text = letters[index];
                int x = (width - (int)paint.measureText(text)) / 2;
                canvas.drawText(text, (float)x, starY + (float)(index * singleHeight), paint);
            }
        }

    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "11f7a9770a8e42f08cd4bd433cbd2799", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "11f7a9770a8e42f08cd4bd433cbd2799", new Class[]{MotionEvent.class}, Boolean.TYPE);
        } else {
            // 0, 1, 2 and 3 are MotionEvent ACTION_DOWN, ACTION_UP, ACTION_MOVE and ACTION_CANCEL.
            switch(event.getAction()) {
                case 0:
                    // There is no invalidate here, so the circle first appears on the next redraw,
                    // such as one that a move triggers.
                    this.actionDown = true;
                    this.touchY = event.getY();
                    break;
                case 1:
                    this.actionDown = false;
                    // After a drag, the last move has already reported an index, so only a tap
                    // reports one here.
                    if (this.actionMove) {
                        this.actionMove = false;
                    } else {
                        int size = letters.length;
                        int height = this.getHeight();
                        int singleHeight = height / size;
                        this.touchY = event.getY();
                        // Uses the same layout as onDraw: subtract the top margin, then divide by
                        // the row height. With height 470 and y = 100, (100 - 5) / 20 = 4.75,
                        // truncated to 4, which is entry D. The index is not clamped to the array.
                        int pointIndex = (int)((this.touchY - (float)(height - singleHeight * size) / 2.0F) / (float)singleHeight);
                        if (this.pointListener != null) {
                            this.pointListener.pointPosition(pointIndex);
                        }
                    }

                    // -1 tells the listener the touch has ended
                    if (this.pointListener != null) {
                        this.pointListener.pointPosition(-1);
                    }

                    this.invalidate();
                    break;
                case 2:
                    this.actionMove = true;
                    int size = letters.length;
                    int height = this.getHeight();
                    int singleHeight = height / size;
                    this.touchY = event.getY();
                    int pointIndex = (int)((this.touchY - (float)(height - singleHeight * size) / 2.0F) / (float)singleHeight);
                    if (this.pointListener != null) {
                        this.pointListener.pointPosition(pointIndex);
                    }

                    this.invalidate();
                    break;
                case 3:
            }

            // Returning true for every event keeps the rest of the gesture coming to this view.
            return true;
        }
    }

    public interface PointListener {
        void pointPosition(int position);
    }
}
