/*
 * Reports each page view to StatisticsHelper, starting it in onResume and ending it in onPause
 * under the runtime subclass's simple name, so every subclass is tracked as its own page. It also
 * wraps toast display and custom statistics events with the host activity as context, and offers
 * empty hooks such as scrollToTop and onKeyDown for subclasses to override. Each method with a
 * PatchProxy check runs the dispatched replacement instead of its body when the check succeeds.
 */
package com.calbefen.base;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.calbefen.util.ToastUtil;
import com.calbefen.util.StatisticsHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class BaseFragment extends Fragment {
    /**
     * Consulted by the PatchProxy checks in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected String TAG;
    

    public BaseFragment() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "44f8d54444f886e247433f673b4c0fba", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "44f8d54444f886e247433f673b4c0fba", new Class[0], Void.TYPE);
        } else {
            // TAG holds BaseFragment's name even in subclasses, unlike the page names used for
            // statistics.
            TAG= BaseFragment.class.getSimpleName();
        }
    }

    @Override
    public void onResume() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "360fe0543d3f7bab0cb87decf456a7c3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "360fe0543d3f7bab0cb87decf456a7c3", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
         // getClass() gives the concrete subclass, so a fragment class named HomeFragment is
         // reported as page HomeFragment.
         StatisticsHelper.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a3c67e3831f12d76f407d17042487e3b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a3c67e3831f12d76f407d17042487e3b", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
    // Ended after super.onPause with the same name started in onResume, keeping each start paired
    // with an end.
    StatisticsHelper.onPageEnd(this.getClass().getSimpleName());
    }


    @Override
    public void onDestroy() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "98128482b1a5339972dee3585bd48356", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "98128482b1a5339972dee3585bd48356", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
    }

    /**
     * Empty hook that subclasses override.
     */
    public void scrollToTop() {

    }
    // fragment可见情况
    public void onSelectFragment() {
    }

    public void showToast(final String msg) {
        if(PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "7c565b4ee523f98f539e47e15686a86f", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "7c565b4ee523f98f539e47e15686a86f", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The host activity is the context; getActivity() returns null while the fragment is not
        // attached.
        ToastUtil.show(this.getActivity(), msg);
    }

    public void showToast(int msg) {
        if(PatchProxy.isSupport(new Object[]{Integer.valueOf(msg)}, this, changeQuickRedirect, false, "4b7346948974e902ba4c0ce13d979c77", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(msg)}, this, changeQuickRedirect, false, "4b7346948974e902ba4c0ce13d979c77", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        // msg is a string resource id, resolved through the fragment's resources before display.
        ToastUtil.show(this.getActivity(), getResources().getString(msg));
    }

    /**
     * Returns false, meaning the key is not consumed; Fragment has no such callback, so a host
     * must forward key events to it explicitly.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void doUmengCustomEvent(String eventId, String label) {
        if(PatchProxy.isSupport(new Object[]{eventId, label}, this, changeQuickRedirect, false, "cd8b9620834c909012a55a293b141ea3", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eventId, label}, this, changeQuickRedirect, false, "cd8b9620834c909012a55a293b141ea3", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        // A null or empty label falls back to the event id, e.g. eventId share with label "" sends
        // share as both id and label.
        if (TextUtils.isEmpty(label))
            StatisticsHelper.onEvent(this.getActivity(), eventId, eventId);
        else
            StatisticsHelper.onEvent(this.getActivity(), eventId, label);
    }

    public void doUmengCustomEvent(String eventId, Map<String, String> attributes) {
        if(PatchProxy.isSupport(new Object[]{eventId, attributes}, this, changeQuickRedirect, false, "85476b323810ebf42edc21abae796d6d", 4611686018427387904L, new Class[]{String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eventId, attributes}, this, changeQuickRedirect, false, "85476b323810ebf42edc21abae796d6d", new Class[]{String.class, Map.class}, Void.TYPE);
        } else {
            // The attribute map is handed over as is, with no empty check.
            StatisticsHelper.onEventWithMap(this.getActivity(), eventId, attributes);
        }
    }
}
