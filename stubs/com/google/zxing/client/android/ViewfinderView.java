/* Stand-in for the ZXing Barcode Scanner app's ViewfinderView (com.google.zxing.client.android;
 * the scanner app's own code, served by no registry): the frame over the camera preview. It shows
 * or hides itself with the scan line and the layout below the frame, and draws nothing of its own. */
package com.google.zxing.client.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ViewfinderView extends View {
    public LinearLayout scalllLayout;
    private ImageView scanLine;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanLine(ImageView scanLine) {
        this.scanLine = scanLine;
    }

    public void show() {
        setVisibility(VISIBLE);
        if (scanLine != null) {
            scanLine.setVisibility(VISIBLE);
        }
        if (scalllLayout != null) {
            scalllLayout.setVisibility(VISIBLE);
        }
    }

    public void hide() {
        setVisibility(GONE);
        if (scanLine != null) {
            scanLine.setVisibility(GONE);
        }
        if (scalllLayout != null) {
            scalllLayout.setVisibility(GONE);
        }
    }

    public void drawViewfinder() {
        invalidate();
    }
}
