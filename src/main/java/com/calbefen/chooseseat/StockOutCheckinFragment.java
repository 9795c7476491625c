/*
 * Shows a full-screen dialog that hosts a YPUnSeatFragment as a child and passes it the drama,
 * show list, selected position and optional title. Callers build it through newInstance, which
 * stores those values in fields via setDrama. onCreate applies the dialog style; onCreateView
 * inflates the root view once, styles the window and attaches the child only when the container is
 * empty; onStart then stretches the window to fill the screen. The child's close callback
 * dismisses this dialog while it is visible. Every method, including that callback, first asks
 * PatchProxy.isSupport and, when it answers true, runs accessDispatch instead of its own body.
 */
package com.calbefen.chooseseat;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.calbefen.R;
import com.calbefen.chooseunseat.YPUnSeatFragment;
import com.calbefen.model.show.Drama;
import com.calbefen.model.show.YPShowsItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class StockOutCheckinFragment extends DialogFragment {
    /**
     * Static redirect handle passed to every PatchProxy.isSupport and accessDispatch call in this
     * class, including the ones in the anonymous close callback.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached across onCreateView calls so the layout is inflated only once and the same view is
     * returned afterwards.
     */
    protected View mRootView;

    /**
     * Null when the three-argument factory is used, because that path forwards a null title.
     */
    private String mTitle;
    /**
     * Set only through setDrama and handed unchanged to YPUnSeatFragment.newInstance when a new
     * child is created.
     */
    protected List<YPShowsItem> mList;
    protected Drama mDrama;
    protected int mSelectPosition;

    /**
     * Collects subscriptions for this dialog; onDestroy clears it.
     */
    private rx.subscriptions.CompositeSubscription mSubscription;

    /**
     * Same result as the four-argument factory called with a null title, since the three-argument
     * setDrama forwards null.
     */
    public static StockOutCheckinFragment newInstance(Drama drama, List<YPShowsItem> list, int position) {
        if (PatchProxy.isSupport(new Object[]{drama, list, new Integer(position)}, null, changeQuickRedirect, true, "28122cb5b51233edb5c689b2c2ef305d", 4611686018427387904L, new Class[]{Drama.class, List.class, Integer.TYPE}, StockOutCheckinFragment.class)) {
            return (StockOutCheckinFragment) PatchProxy.accessDispatch(new Object[]{drama, list, new Integer(position)}, null, changeQuickRedirect, true, "28122cb5b51233edb5c689b2c2ef305d", new Class[]{Drama.class, List.class, Integer.TYPE}, StockOutCheckinFragment.class);
        }
        StockOutCheckinFragment showUnSeatDialogFragment = new StockOutCheckinFragment();
        showUnSeatDialogFragment.setDrama(drama, list, position);
        return showUnSeatDialogFragment;
    }

    public static StockOutCheckinFragment newInstance(Drama drama, List<YPShowsItem> list, int position, String title) {
        if (PatchProxy.isSupport(new Object[]{drama, list, new Integer(position), title}, null, changeQuickRedirect, true, "8d643e8bca857c1d04be5bc5f3fd1f12", 4611686018427387904L, new Class[]{Drama.class, List.class, Integer.TYPE, String.class}, StockOutCheckinFragment.class)) {
            return (StockOutCheckinFragment) PatchProxy.accessDispatch(new Object[]{drama, list, new Integer(position), title}, null, changeQuickRedirect, true, "8d643e8bca857c1d04be5bc5f3fd1f12", new Class[]{Drama.class, List.class, Integer.TYPE, String.class}, StockOutCheckinFragment.class);
        }
        StockOutCheckinFragment showUnSeatDialogFragment = new StockOutCheckinFragment();
        showUnSeatDialogFragment.setDrama(drama, list, position, title);
        return showUnSeatDialogFragment;
    }

    public StockOutCheckinFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aefe3b9bdf3faaa163dba7fa26d24774", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aefe3b9bdf3faaa163dba7fa26d24774", new Class[0], Void.TYPE);
            return;
        }
        // Created in the constructor so that onDestroy has a subscription to clear whenever this
        // body has run.
        mSubscription = new rx.subscriptions.CompositeSubscription();
    }

    private void setDrama(Drama drama, List<YPShowsItem> list, int position) {
        if (PatchProxy.isSupport(new Object[]{drama, list, new Integer(position)}, this, changeQuickRedirect, false, "b11d986944d04edaf700f43c396e7255", 4611686018427387904L, new Class[]{Drama.class, List.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{drama, list, new Integer(position)}, this, changeQuickRedirect, false, "b11d986944d04edaf700f43c396e7255", new Class[]{Drama.class, List.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Delegates with a null title so that both overloads write the same four fields.
        setDrama(drama, list, position, null);
    }

    private void setDrama(Drama drama, List<YPShowsItem> list, int position, String title) {
        if (PatchProxy.isSupport(new Object[]{drama, list, new Integer(position), title}, this, changeQuickRedirect, false, "4998e52c959b0958eb0df8ff1146b674", 4611686018427387904L, new Class[]{Drama.class, List.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{drama, list, new Integer(position), title}, this, changeQuickRedirect, false, "4998e52c959b0958eb0df8ff1146b674", new Class[]{Drama.class, List.class, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // The values are stored directly in fields with no argument Bundle, so within this
        // instance only onCreateView reads them back.
        mDrama = drama;
        mList = list;
        mSelectPosition = position;
        mTitle = title;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d7405308baa220ead1df2afa2a838833", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d7405308baa220ead1df2afa2a838833", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Runs before the dialog is built, so the custom style applies to the window that
        // onCreateView later configures.
        setStyle(STYLE_NORMAL, R.style.StockDialogStyle);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f4adb079f529a43bcc7c4bd09a446d78", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f4adb079f529a43bcc7c4bd09a446d78", new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
            // Called after super.onDestroy and unsubscribes whatever was added to mSubscription
            // during the dialog's life.
            mSubscription.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "e679adbc784e855e04c97ceaf4a4010f", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "e679adbc784e855e04c97ceaf4a4010f", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        if (mRootView == null) {
            // Inflated without a parent; later calls skip this step and reuse the cached view.
            mRootView = inflater.inflate(R.layout.yp_stockout_checkin_fragment, null);
        }
        // The animation and transparent background are set again on every call, even when the root
        // view was cached.
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.appear_form_bottom);
        // transparent window background
        window.setBackgroundDrawable(new ColorDrawable(0));
        // After recreation the child FragmentManager can already hold the child in this container,
        // so it is reused rather than added a second time.
        YPUnSeatFragment unSeatFragment = (YPUnSeatFragment) getChildFragmentManager().findFragmentById(R.id.replace_framelayout);
        boolean isNewChild = unSeatFragment == null;
        if (isNewChild) {
            unSeatFragment = YPUnSeatFragment.newInstance(mDrama, mList, mTitle, mSelectPosition);
        }
        // Reattached on every call, including to a restored child, so closing the child dismisses
        // the current dialog instance.
        unSeatFragment.setICloseUnSeatFragment(new YPUnSeatFragment.ICloseUnSeatFragment() {
            @Override
            public void onClick() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b0669524c014cd5fe7097196f30cdff7", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b0669524c014cd5fe7097196f30cdff7", new Class[0], Void.TYPE);
                } else if (StockOutCheckinFragment.this.isVisible()) {
                    StockOutCheckinFragment.this.dismiss();
                }
            }
        });
        // A new child is added and shown only when the container does not already hold one.
        if (isNewChild) {
            // The commit is queued rather than run at once, so the child's views appear after this
            // method returns.
            getChildFragmentManager().beginTransaction().add(R.id.replace_framelayout, unSeatFragment).show(unSeatFragment).commit();
        }
        return mRootView;
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c13dbb692fdd157cf2f5c25b2ce15dc1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c13dbb692fdd157cf2f5c25b2ce15dc1", new Class[0], Void.TYPE);
        } else {
            super.onStart();
            Dialog dialog = getDialog();
            if (dialog != null) {
                // MATCH_PARENT for both sizes, applied after super.onStart, makes the dialog
                // window cover the full screen width and height.
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setLayout(width, height);
            }
        }
    }
}
