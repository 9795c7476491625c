/*
 * Base activity that relays Android lifecycle, menu, key, touch, back, result and saved-state
 * callbacks to a list of ActivityDelegate modules, in the order they were registered through
 * addModule. Broadcast callbacks reach every module after the framework call. Menu and touch
 * callbacks stop at the first module that returns true, while key and back callbacks ask every
 * module and combine the answers. In onCreate it installs a CopyWriterViewFactory as the layout
 * inflater factory; it registers with CopyWriterManager on resume so onRefresh can re-apply copy,
 * and releases both in onDestroy. Every method first asks PatchProxy, through quickRedirect,
 * whether a redirect is active, and if so returns the dispatched result instead of running its own
 * body.
 */
package com.calrevex.trade;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.calrevex.base.init.AppContext;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterViewFactory;
import com.meituan.android.movie.tradebase.indep.copywriter.interfaces.CopyWriterRefreshListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MovieBaseActivity extends AppCompatActivity implements CopyWriterRefreshListener {
    private static String TAG;
    /**
     * Dispatch order is insertion order. The list is created in the constructor, so modules can be
     * added before onCreate runs.
     */
    public List<ActivityDelegate<?>> modules;
    /**
     * Null until onCreate builds it, which is why onRefresh and onDestroy check for null before
     * using it.
     */
    private CopyWriterViewFactory copywriterHelper;
    /**
     * Shared by every PatchProxy check in the class, including the static ones that pass a null
     * instance.
     */
    public static ChangeQuickRedirect quickRedirect;

    public MovieBaseActivity() {
        // When PatchProxy reports a redirect for this member, accessDispatch runs in place of the
        // body and the constructor returns early; the same guard opens every method below.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0c3123f6fe08546832e3f405a5818420", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0c3123f6fe08546832e3f405a5818420", new Class[0], Void.TYPE);
            return;
        }
        this.modules = new ArrayList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "686a3f6d91708722d3fa098e86b48daa", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "686a3f6d91708722d3fa098e86b48daa", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        // The factory must be installed before super.onCreate, because AppCompat installs its own
        // inflater factory there only when none is set, and a LayoutInflater accepts just one
        // factory. Swapping these steps would leave views inflated without the copywriter factory.
        this.copywriterHelper = new CopyWriterViewFactory();
        this.copywriterHelper.setActivity(this);
        android.support.v4.view.LayoutInflaterCompat.setFactory(this.getLayoutInflater(), this.copywriterHelper);
        super.onCreate(savedInstanceState);
    }

    public void addModule(ActivityDelegate<?> module) {
        if (PatchProxy.isSupport(new Object[]{module}, this, quickRedirect, false, "4d5b909f134aac16a474a900225ffb9b", 4611686018427387904L, new Class[]{ActivityDelegate.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{module}, this, quickRedirect, false, "4d5b909f134aac16a474a900225ffb9b", new Class[]{ActivityDelegate.class}, Void.TYPE);
            return;
        }

        // There is no duplicate check, so a module added twice receives every callback twice.
        this.modules.add(module);
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "30ad5429a98f46126d6b7dc153be2bd8", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "30ad5429a98f46126d6b7dc153be2bd8", new Class[0], Boolean.TYPE);
        } else {
            // When the framework cannot navigate up, the activity is closed instead, so the method
            // reports the event as handled in both cases.
            if (!super.onSupportNavigateUp()) {
                this.finish();
            }

            return true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, quickRedirect, false, "5a7ec99064ed607ff16d28f7b84a9714", 4611686018427387904L, new Class[]{Menu.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, quickRedirect, false, "5a7ec99064ed607ff16d28f7b84a9714", new Class[]{Menu.class}, Boolean.TYPE);
        } else {
            // Delegates are asked in order until one returns true. That one wins: later delegates
            // are not asked and the framework menu is not built. With modules answering false,
            // true, the method returns true and a third module never sees the menu.
            Iterator iterator = this.modules.iterator();

            ActivityDelegate delegate;
            do {
                if (!iterator.hasNext()) {
                    return super.onCreateOptionsMenu(menu);
                }
                delegate = (ActivityDelegate) iterator.next();
            } while (!delegate.onCreateOptionsMenu(menu));

            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, quickRedirect, false, "22d8f84329f5b4f4a185da543c7ac82d", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, quickRedirect, false, "22d8f84329f5b4f4a185da543c7ac82d", new Class[]{MenuItem.class}, Boolean.TYPE);
        } else {
            // Same first-true rule as the options menu: a delegate returning true consumes the
            // item and super.onOptionsItemSelected is skipped.
            Iterator iterator = this.modules.iterator();

            ActivityDelegate delegate;
            do {
                if (!iterator.hasNext()) {
                    return super.onOptionsItemSelected(item);
                }
                delegate = (ActivityDelegate) iterator.next();
            } while (!delegate.onOptionsItemSelected(item));

            return true;
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a4ae775f7fc9252ca21a1f78d8ed5e46", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a4ae775f7fc9252ca21a1f78d8ed5e46", new Class[0], Void.TYPE);
        } else {
            // The framework call runs before the delegates, which are then called in registration
            // order. onRestart, onResume, onPause and onStop follow the same order.
            super.onStart();
            Iterator iterator = this.modules.iterator();

            while (iterator.hasNext()) {
                ActivityDelegate delegate = (ActivityDelegate) iterator.next();
                delegate.onStart();
            }

        }
    }

    @Override
    public void onRestart() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "91a035efa092a7d80efecdeff1043937", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "91a035efa092a7d80efecdeff1043937", new Class[0], Void.TYPE);
        } else {
            super.onRestart();
            Iterator iterator = this.modules.iterator();

            while (iterator.hasNext()) {
                ActivityDelegate delegate = (ActivityDelegate) iterator.next();
                delegate.onRestart();
            }

        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "86438d36ad790ebee68aa27172b26ddc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "86438d36ad790ebee68aa27172b26ddc", new Class[0], Void.TYPE);
        } else {
            super.onResume();
            // Registration happens on every resume and is only undone in onDestroy, so refresh
            // callbacks can still arrive while the activity is paused or stopped.
            CopyWriterManager.getInstance().addListener(this);
            Iterator iterator = this.modules.iterator();

            while (iterator.hasNext()) {
                ActivityDelegate delegate = (ActivityDelegate) iterator.next();
                delegate.onResume();
            }

        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ce5748ee55c1d90216e17e35d293b2da", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ce5748ee55c1d90216e17e35d293b2da", new Class[0], Void.TYPE);
        } else {
            super.onPause();
            Iterator iterator = this.modules.iterator();

            while (iterator.hasNext()) {
                ActivityDelegate delegate = (ActivityDelegate) iterator.next();
                delegate.onPause();
            }

        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5689d874691ce146e9f1bf74b573dc1f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5689d874691ce146e9f1bf74b573dc1f", new Class[0], Void.TYPE);
        } else {
            super.onStop();
            Iterator iterator = this.modules.iterator();

            while (iterator.hasNext()) {
                ActivityDelegate delegate = (ActivityDelegate) iterator.next();
                delegate.onStop();
            }

        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c933d466863257bcbd415e654cd4dd11", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c933d466863257bcbd415e654cd4dd11", new Class[0], Void.TYPE);
        } else {
            // Teardown stops listening for copy refreshes before the factory is reset, so a late
            // refresh cannot reach a reset factory. Delegates and the input-method cleanup run
            // before super.onDestroy, while the activity has not finished its own destruction.
            CopyWriterManager.getInstance().removeListener(this);
            if (this.copywriterHelper != null) {
                this.copywriterHelper.reset();
            }

            Iterator iterator = this.modules.iterator();

            while (iterator.hasNext()) {
                ActivityDelegate delegate = (ActivityDelegate) iterator.next();
                delegate.onDestroy();
            }

            // Acts on the application-wide input method service, not on this activity, and runs on
            // every destroy.
            fixInputMethodLeak();

            super.onDestroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, quickRedirect, false, "1d222a84e1c420c9bf7ab3e99f01bcaa", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, quickRedirect, false, "1d222a84e1c420c9bf7ab3e99f01bcaa", new Class[]{Intent.class}, Void.TYPE);
        } else {
            super.onNewIntent(intent);
            Iterator iterator = this.modules.iterator();

            while (iterator.hasNext()) {
                ActivityDelegate d = (ActivityDelegate) iterator.next();
                // A new intent delivered to this existing activity is handed to every module as
                // route data after the framework call.
                d.applyRouteData(intent);
            }

        }
    }

    @Override
    public void onSaveInstanceState(

            Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, quickRedirect, false, "3b4d45758b2cbee73d5dba90c0dad113", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, quickRedirect, false, "3b4d45758b2cbee73d5dba90c0dad113", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onSaveInstanceState(outState);
            // All delegates write into the same outState bundle, so a key written by a later
            // module replaces the value an earlier module stored under that key.
            Iterator iterator = this.modules.iterator();

            while (iterator.hasNext()) {
                ActivityDelegate d = (ActivityDelegate) iterator.next();
                d.onSaveInstanceState(outState);
            }

        }
    }

    @Override
    public void onRestoreInstanceState(

            Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "11bcdcc53d540b5dd3d49d8479ec8400", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "11bcdcc53d540b5dd3d49d8479ec8400", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onRestoreInstanceState(savedInstanceState);
            // Delegates read from the same bundle that their onSaveInstanceState calls wrote, in
            // the same registration order.
            Iterator iterator = this.modules.iterator();

            while (iterator.hasNext()) {
                ActivityDelegate d = (ActivityDelegate) iterator.next();
                d.onRestoreInstanceState(savedInstanceState);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, quickRedirect, false, "a2cdc6585af9e9f555a1cf36e023959a", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, quickRedirect, false, "a2cdc6585af9e9f555a1cf36e023959a", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // Results flagged with "delegate_ignore" or using request code 100123 are not forwarded to the delegates
            if (data == null || !data.getBooleanExtra("delegate_ignore", false)) {
                if (requestCode != 100123) {
                    Iterator iterator = this.modules.iterator();

                    while (iterator.hasNext()) {
                        ActivityDelegate d = (ActivityDelegate) iterator.next();
                        d.onActivityResult(requestCode, resultCode, data);
                    }

                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "35efa0202f025d2c176b504ea720f6a7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "35efa0202f025d2c176b504ea720f6a7", new Class[0], Void.TYPE);
        } else {
            // An exception from a delegate or from the framework is logged and the press is
            // otherwise dropped; delegates after the one that threw are not asked.
            try {
                // Unlike the menu loop, every delegate is asked even after one returns true, and a
                // single true is enough to skip the default back handling. Example: answers false,
                // true, false leave the flag true, so super.onBackPressed is not called.
                boolean isNeedBackPressed = false;
                Iterator iterator = this.modules.iterator();

                while (iterator.hasNext()) {
                    ActivityDelegate delegate = (ActivityDelegate) iterator.next();
                    if (delegate.onBackPressed()) {
                        isNeedBackPressed = true;
                    }
                }

                if (!isNeedBackPressed) {
                    super.onBackPressed();
                }
            } catch (Exception exception) {
                Log.i(TAG, exception.toString(), exception);
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{new Integer(keyCode), event}, this, quickRedirect, false, "6ac8dc562b33bee92aa63c13cd03cd6e", 4611686018427387904L, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(keyCode), event}, this, quickRedirect, false, "6ac8dc562b33bee92aa63c13cd03cd6e", new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        } else {
            boolean handled = false;

            ActivityDelegate d;
            // d.onKeyDown is evaluated before handled, so the || never skips a delegate and every
            // module sees every key event, whatever earlier modules answered.
            for (Iterator iterator = this.modules.iterator(); iterator.hasNext(); handled = d.onKeyDown(keyCode, event) || handled) {
                d = (ActivityDelegate) iterator.next();
            }

            // The framework is asked only when no delegate returned true. For answers false, true
            // the result is true without calling super.onKeyDown.
            return handled || super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, quickRedirect, false, "45459243d1b6e99116533462f28353f6", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, quickRedirect, false, "45459243d1b6e99116533462f28353f6", new Class[]{MotionEvent.class}, Boolean.TYPE);
        } else {
            Iterator iterator = this.modules.iterator();

            ActivityDelegate d;
            // The first delegate that consumes the event ends dispatch, and
            // super.dispatchTouchEvent is skipped, so the activity's views never receive that
            // event.
            do {
                if (!iterator.hasNext()) {
                    return super.dispatchTouchEvent(ev);
                }
                d = (ActivityDelegate) iterator.next();
            } while (!d.onTouchEvent(ev));

            return true;
        }
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2717ec5fe6cc77ea9ed353e2bc088db1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2717ec5fe6cc77ea9ed353e2bc088db1", new Class[0], Void.TYPE);
        } else {
            // Listener callback from the registration made in onResume. Before onCreate has built
            // the factory there is nothing to refresh, so the call does nothing.
            if (this.copywriterHelper != null) {
                this.copywriterHelper.refresh();
            }

        }
    }

    // Clears the InputMethodManager's internal view references via reflection so the activity is not leaked
    public static void fixInputMethodLeak() {
        if (PatchProxy.isSupport(new Object[0], (Object) null, quickRedirect, true, "74214f374e22c48ee766df687e686ed2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], (Object) null, quickRedirect, true, "74214f374e22c48ee766df687e686ed2", new Class[0], Void.TYPE);
        } else {
            try {
                // Uses the application context, so the method needs no activity instance and can
                // stay static. A null service skips the loop entirely.
                InputMethodManager inputMethodManager = (InputMethodManager) AppContext.getContext().getSystemService("input_method");
                if (inputMethodManager != null) {
                    // These are internal field names of the platform class. Each is looked up on
                    // its own, so a name the runtime class does not declare only logs, and the
                    // loop moves on to the next name.
                    String[] fieldNames = new String[]{"mCurRootView", "mServedView", "mNextServedView", "mLastSrvView"};
                    int count = fieldNames.length;

                    for (int i = 0; i < count; ++i) {
                        String param = fieldNames[i];

                        try {
                            // getDeclaredField searches only the manager's runtime class, not its
                            // superclasses.
                            Field f = inputMethodManager.getClass().getDeclaredField(param);
                            if (f != null) {
                                if (!f.isAccessible()) {
                                    f.setAccessible(true);
                                }

                                // Only fields that still hold a reference are cleared; fields that
                                // are already null are left untouched.
                                if (f.get(inputMethodManager) != null) {
                                    f.set(inputMethodManager, (Object) null);
                                }
                            }
                        } catch (NoSuchFieldException noSuchFieldException) {
                            Log.i(TAG, noSuchFieldException.toString(), noSuchFieldException);
                        } catch (IllegalAccessException illegalAccessException) {
                            Log.i(TAG, illegalAccessException.toString(), illegalAccessException);
                        } catch (Exception exception) {
                            Log.i(TAG, exception.toString(), exception);
                        }
                    }
                }
            } catch (Exception exception) {
                // The outer catch covers failures while obtaining the service, so onDestroy still
                // goes on to super.onDestroy.
                Log.i(TAG, exception.toString(), exception);
            }

        }
    }

    static {
        if (PatchProxy.isSupport(new Object[0], (Object) null, quickRedirect, true, "5a8735735aefe89f01111da6c2ec6181", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], (Object) null, quickRedirect, true, "5a8735735aefe89f01111da6c2ec6181", new Class[0], Void.TYPE);
        } else {
            // Set once when the class loads and used as the tag by every log call in the class.
            TAG = MovieBaseActivity.class.getSimpleName();
        }
    }
}
