package com.calbefen.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The text view that cuts its text to its lines and ends it with an ellipsis.
 */
@RunWith(RobolectricTestRunner.class)
public class EllipsizingTextViewTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTextLongerThanItsLinesIsCutAndEndsWithAnEllipsis() {
        EllipsizingTextView view = new EllipsizingTextView(RuntimeEnvironment.getApplication(), null);
        view.setLayoutParams(new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setMaxLines(2);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 40; i++) text.append("word").append(i).append(' ');
        view.setText(text.toString().trim());
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 300, view.getMeasuredHeight());
        assertTrue("the text runs over two lines", view.getLineCount() > 2);

        view.draw(new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));

        String shown = view.getText().toString();
        assertTrue(shown, shown.endsWith("..."));
        assertTrue(shown, text.toString().startsWith(shown.substring(0, shown.length() - 3)));
        assertEquals(2, view.getLineCount());
    }
}
