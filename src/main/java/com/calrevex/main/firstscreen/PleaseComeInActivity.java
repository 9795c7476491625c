/*
 * Hosts the first-run guide: onCreate sets a content layout that holds the pager, then builds a
 * GuidePageManager over it and keeps it in a field for the activity's lifetime. The back key is
 * swallowed, so this screen is left through the guide's jump button.
 */
package com.calrevex.main.firstscreen;

import android.os.Bundle;

import com.calbefen.base.AbstractBaseActivity;
import com.calrevex.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PleaseComeInActivity extends AbstractBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GuidePageManager guideManager;

    @SuppressWarnings("All")
    public PleaseComeInActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2f5872516434630e553ae5eb3af7eaa8", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2f5872516434630e553ae5eb3af7eaa8", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A registered patch replaces the whole body, including the super call and the guide
        // setup.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "fcf6a93620099c5681abc2f21faf6f7d", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "fcf6a93620099c5681abc2f21faf6f7d", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Must come before the manager is created, because its constructor looks up R.id.viewpager
        // in this layout.
        setContentView(R.layout.please_come_in_main);
        guideManager = new GuidePageManager(this);
    }

    /**
     * Empty and never calls super, so pressing back does not close this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d9fcdf50970897f96774224a339df961", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d9fcdf50970897f96774224a339df961", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
    }

}
