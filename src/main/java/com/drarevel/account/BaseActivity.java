/*
 * Base Android activity that gives its subclasses a reusable progress dialog, a flat action bar
 * with an up button that finishes the screen, and automatic soft-keyboard hiding. Every method
 * first asks PatchProxy.isSupport, using the shared static changeQuickRedirect, whether a
 * replacement is registered. If one is, the call goes to accessDispatch and the local body is
 * skipped. The keyboard logic relies on onCreate storing the input method manager before
 * hideKeyboard can run, which happens from onPause and from dispatchTouchEvent.
 */
package com.drarevel.account;

import android.app.ProgressDialog;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseActivity extends AppCompatActivity {

    /**
     * Static and shared by every instance and subclass; it is passed to each PatchProxy check so
     * one value controls the redirect for all methods here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first showProgress call and reused afterwards, so repeated calls only change
     * the message of the same dialog.
     */
    private ProgressDialog progressDialog;
    private InputMethodManager inputMethodManager;
    /**
     * Holds the coordinates of the last ACTION_DOWN so dispatchTouchEvent can measure how far the
     * finger moved by the time of ACTION_UP or ACTION_CANCEL.
     */
    private PointF touchDownPoint;

    public BaseActivity() {
        // When a redirect handles construction, the local branch that allocates touchDownPoint
        // does not run.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "76cbf4db7564da18a746a7dfa3684042", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "76cbf4db7564da18a746a7dfa3684042", new Class[0], Void.TYPE);
        } else {
            this.touchDownPoint = new PointF();
        }
    }

    public void showProgress(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "a7bbff4fde9400973bc9a25da22908df", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "a7bbff4fde9400973bc9a25da22908df", new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(this);
                // Touches outside the dialog do not close it, so it stays up until dismissProgress
                // is called.
                this.progressDialog.setCanceledOnTouchOutside(false);
            }
            this.progressDialog.setMessage(message);
            this.progressDialog.show();
        } catch (Exception e) {
            // Any exception from building or showing the dialog is reported through AccountManager
            // with the class and method name, instead of reaching the caller.
            AccountManager.getInstance().report(getClass(), "showProgress", e.getMessage());
        }
    }

    public void dismissProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "769d45dc5e81978b0c4be5e316092ecb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "769d45dc5e81978b0c4be5e316092ecb", new Class[0], Void.TYPE);
            return;
        }
        try {
            // Dismisses only when the activity is not finishing and a dialog exists and is
            // visible, so calling this before showProgress, or twice, does nothing.
            if (!isFinishing() && this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            AccountManager.getInstance().report(getClass(), "dismissProgress", e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "01fb1a52fe4b60b4bdda9f8c7e540808", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "01fb1a52fe4b60b4bdda9f8c7e540808", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // "input_method" is the input method service name, and hideKeyboard needs this manager, so
        // hideKeyboard depends on onCreate having run.
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("");
            supportActionBar.setDisplayUseLogoEnabled(false);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(false);
            // Action bar elevation can only be set on API 21 and later, so older devices keep
            // their default shadow.
            if (Build.VERSION.SDK_INT >= 21) {
                supportActionBar.setElevation(0.0f);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "0d979f2d14f5bd493c3fac7435aafb52", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "0d979f2d14f5bd493c3fac7435aafb52", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        switch (menuItem.getItemId()) {
            // The home or up button closes the activity and reports false, while every other item
            // goes to the superclass.
            case android.R.id.home:
                finish();
                return false;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    public void hideKeyboard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1c00fe2034689b6ee34c4470fda1b88a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1c00fe2034689b6ee34c4470fda1b88a", new Class[0], Void.TYPE);
        } else if (isKeyboardShowing() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            this.inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    // The keyboard is taken as showing when the visible frame ends above the decor view's bottom.
    private boolean isKeyboardShowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "921cbc69b801649280554f338bf06de7", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "921cbc69b801649280554f338bf06de7", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // For example, a decor height of 1920 with a visible frame bottom of 1200 gives 720, which
        // counts as the keyboard being open, and a difference of 0 means it is closed.
        int height = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return height - rect.bottom != 0;
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4e99ea0cc1f6390e54adfe1680b2e80b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4e99ea0cc1f6390e54adfe1680b2e80b", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // Runs after super.onPause so the keyboard does not stay open when the screen loses focus.
        hideKeyboard();
    }

    // Hides the keyboard when a touch ends at least 200px away from where it started.
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "c701f7eed3db0b10719f3f3603430264", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "c701f7eed3db0b10719f3f3603430264", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // The superclass result is taken first and returned unchanged, so the keyboard handling
        // never affects whether the event counts as consumed.
        boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        if (this.inputMethodManager != null && this.inputMethodManager.isActive()) {
            switch (motionEvent.getAction()) {
                case 0:
                    // Action 0 is ACTION_DOWN, which records the starting point of the gesture.
                    this.touchDownPoint.set(motionEvent.getX(), motionEvent.getY());
                    break;
                case 1:
                case 3:
                    // Actions 1 (ACTION_UP) and 3 (ACTION_CANCEL) compare each axis against the
                    // recorded start. For example, down at (100,500) and up at (150,750) gives
                    // dy=250, which hides the keyboard, while up at (150,650) gives dx=50 and
                    // dy=150, which leaves it open.
                    if (Math.abs(motionEvent.getX() - this.touchDownPoint.x) >= 200.0f || Math.abs(motionEvent.getY() - this.touchDownPoint.y) >= 200.0f) {
                        hideKeyboard();
                        // The start point is reset to the origin after hiding, and the next
                        // ACTION_DOWN overwrites it again.
                        this.touchDownPoint.set(0.0f, 0.0f);
                        break;
                    }
            }
        }
        return dispatchTouchEvent;
    }
}
