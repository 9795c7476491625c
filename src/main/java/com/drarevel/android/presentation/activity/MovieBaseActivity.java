/*
 * Base activity that owns a SoftInputManager and hides the soft keyboard after a touch gesture
 * that travels far enough while the keyboard is visible.
 */
package com.drarevel.android.presentation.activity;

import android.graphics.PointF;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import com.drarevel.android.presentation.search.controler.SoftInputManager;

public class MovieBaseActivity extends AppCompatActivity {
    public SoftInputManager softInputManager;
    private PointF downPoint = new PointF();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so subclasses must call super.onCreate before using it.
        softInputManager = new SoftInputManager(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event is dispatched first, so views get the touch whether or not the keyboard is
        // hidden, and the dispatch result is returned unchanged.
        boolean rst = super.dispatchTouchEvent(ev);
        // 输入法可见时，手指移动超过 200 像素则收起输入法
        if (softInputManager.isInputVisible()) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downPoint.set(ev.getX(), ev.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Either axis is enough: a gesture from (10,10) to (10,250) moves 240 on y and
                    // hides the input. The down point is then reset to the origin. It is only
                    // recorded while the input is visible.
                    if (Math.abs(ev.getX() - downPoint.x) >= 200 || Math.abs(ev.getY() - downPoint.y) >= 200) {
                        softInputManager.hideSoftInput(this);
                        downPoint.set(0, 0);
                    }
                    break;
            }
        }
        return rst;
    }
}
