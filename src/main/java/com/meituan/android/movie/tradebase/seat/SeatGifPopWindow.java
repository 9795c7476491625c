/*
 * Shows an animated seat GIF in a wrap-content popup placed just above a given point, and closes
 * the popup once the animation reports completion. The constructor inflates the layout and
 * converts the fixed sizes to pixels. setMovie and setOffset store state that showAt later reads
 * to start playback and position the popup. Every method first asks PatchProxy whether a
 * replacement is registered; if one is, it delegates to that replacement and skips its own body.
 */
package com.meituan.android.movie.tradebase.seat;

import android.content.Context;
import android.graphics.Movie;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SeatGifPopWindow extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private MovieSeatGifView gifView;
    /**
     * Extra pixel shift added to the computed position; it stays 0 until setOffset is called.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Gap in pixels between the bottom of the GIF and the anchor y, taken from 2dp in initView.
     */
    private int margin;
    private int gifWidth;
    private int gifHeight;
    private CompleteCallback callback;

    public interface CompleteCallback {
        void onComplete();
    }

    public SeatGifPopWindow(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a3e87b81219aa209c1a4196d7ad842ef", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a3e87b81219aa209c1a4196d7ad842ef", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The context is kept only so initView can inflate the layout and convert dp values.
        this.context = context;
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "24433f8f611ec75c74b8044348599f69", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "24433f8f611ec75c74b8044348599f69", new Class[0], Void.TYPE);
            return;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.movie_seat_popwindow_gif_layout, null);
        gifView = (MovieSeatGifView) contentView.findViewById(R.id.seat_gif_view);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // These pixel values depend on screen density: at a density of 2, the margin becomes 4px
        // and each GIF side becomes 130px.
        margin = ViewUtils.dpToPx(context, 2.0F);
        gifWidth = ViewUtils.dpToPx(context, 65.0F);
        gifHeight = ViewUtils.dpToPx(context, 65.0F);
    }

    public void setMovie(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "5d866b39b76872bce8aff4e9b6aed117", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "5d866b39b76872bce8aff4e9b6aed117", new Class[]{Movie.class}, Void.TYPE);
        } else if (movie != null) {
            gifView.setGifMovie(movie);
        }
    }

    public Movie getMovie() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d8d28ad1782ecd8b7e239ee746ed052b", 4611686018427387904L, new Class[0], Movie.class)) {
            return (Movie) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d8d28ad1782ecd8b7e239ee746ed052b", new Class[0], Movie.class);
        }
        // Reads straight from the GIF view, so this returns the last non-null movie passed to
        // setMovie.
        return gifView.getGifMovie();
    }

    public void setOffset(int[] offset) {
        if (PatchProxy.isSupport(new Object[]{offset}, this, changeQuickRedirect, false, "82f92aea33bb00ea1478a24d70e9eaf1", 4611686018427387904L, new Class[]{int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{offset}, this, changeQuickRedirect, false, "82f92aea33bb00ea1478a24d70e9eaf1", new Class[]{int[].class}, Void.TYPE);
        } else {
            // The array needs at least two entries, x first and then y; a shorter array throws an
            // index exception. The values are read only when showAt runs, so call this before
            // showing.
            this.offsetX = offset[0];
            this.offsetY = offset[1];
        }
    }

    public void showAt(View parent, int x, int y) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, "5aece1e032d26cfbea19c1a573cf8660", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parent, new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, "5aece1e032d26cfbea19c1a573cf8660", new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Dismissing first lets a repeated call move and restart the popup instead of failing on a
        // window that is already shown.
        if (isShowing()) {
            dismiss();
        }
        // A new listener replaces the previous one on every show, so only the latest show reacts
        // to completion.
        gifView.setOnCompleteListener(new MovieSeatGifView.OnCompleteListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f4f8dc7b2d00eeffe2ecba4e5e00dccb", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f4f8dc7b2d00eeffe2ecba4e5e00dccb", new Class[0], Void.TYPE);
                    return;
                }
                // The dismiss is posted rather than run inline, so it happens after this callback
                // returns. new Handler() needs a Looper on the calling thread.
                new Handler().post(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ff9c122204a1abdeb41f2016a35b3404", 4611686018427387904L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ff9c122204a1abdeb41f2016a35b3404", new Class[0], Void.TYPE);
                            return;
                        }
                        SeatGifPopWindow.this.dismiss();
                    }
                });
                // The external callback fires at once, before the posted dismiss has run.
                if (SeatGifPopWindow.this.callback != null) {
                    SeatGifPopWindow.this.callback.onComplete();
                }
            }
        });
        // Centre the gif horizontally on x and place it just above y
        showAtLocation(parent, 51, (x - (this.gifWidth / 2)) + this.offsetX, ((y - this.gifHeight) - this.margin) + this.offsetY);
        // Example: with 130px GIF sides, a 4px margin, x=300, y=500 and offset (10,-20), the popup
        // is placed at left 245 and top 346. Playback starts only after the window is attached.
        gifView.start();
    }
}
