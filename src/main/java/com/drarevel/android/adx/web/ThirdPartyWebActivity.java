/*
 * Screen that shows a web page in ThirdPartyWebFragment under a ThirdPartyActionBar. The page
 * address comes from the url query parameter of the launching intent's data URI; without one the
 * screen stays empty and actionBar and webFragment remain null, which is why the handlers check
 * them. As the bar's listener it sends home taps to the fragment, close to finish and action to
 * sharing, and as the fragment's callback it maps title, back and share requests onto the bar and
 * keeps the latest share data. Most methods first let PatchProxy run a replacement supplied
 * through changeQuickRedirect instead of their own body.
 */
package com.drarevel.android.adx.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.drarevel.android.adx.R;
import com.drarevel.android.adx.bean.ThirdPartyResponse;
import com.drarevel.android.adx.util.WebActionBarHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ThirdPartyWebActivity extends AppCompatActivity implements ThirdPartyWebFragment.WebFragmentCallback, ActionBarListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ThirdPartyActionBar actionBar;
    private ThirdPartyWebFragment webFragment;

    /**
     * Latest share data from setShareData; the action button shares only while it is set.
     */
    private ThirdPartyResponse.ThirdPartyShareBean shareBean;

    public ThirdPartyWebActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // super.onCreate must run before setContentView and the fragment transaction.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_activity_empty);
        Intent extra = getIntent();
        if (extra != null) {
            Uri uri = extra.getData();
            // getQueryParameter decodes the value, so an encoded page address arrives decoded;
            // other parameters are ignored.
            if (uri != null) {
                String url = uri.getQueryParameter("url");
                if (!TextUtils.isEmpty(url)) {
                    // The bar and the fragment are created only when a url was given.
                    actionBar = WebActionBarHelper.createWebActionBar(this, ThirdPartyWebActivity.this, getSupportActionBar(), "");
                    webFragment = ThirdPartyWebFragment.newInstance(url, "");
                    // commitAllowingStateLoss lets the replace go through even after state was
                    // saved, at the cost of the change being lost if the activity is restored.
                    getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, webFragment).commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else if (webFragment != null && webFragment.isAdded()) {
            webFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, "", new Class[]{String.class}, Void.TYPE);
        } else if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public void setLoadingProgress(int i) {
    }

    @Override
    public void onHomeClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else if (webFragment != null && webFragment.isAdded()) {
            webFragment.onBackPressed();
        }
    }

    @Override
    public void onCloseClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            // Close ends the screen directly, without going through the fragment.
            finish();
        }
    }

    @Override
    public void onActionClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else if (webFragment != null && webFragment.isAdded() && shareBean != null) {
            webFragment.share(shareBean);
        }
    }

    @Override
    public void setBackVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (actionBar != null) {
            // The fragment's back visibility drives the bar's close button.
            actionBar.setCloseBottonVisibility(visibility);
        }
    }

    @Override
    public void setShareVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (actionBar != null) {
            // The fragment's share visibility drives the bar's action button.
            actionBar.setActionButtonVisibility(visibility);
        }
    }

    @Override
    public void setShareData(ThirdPartyResponse.ThirdPartyShareBean bean) {
        // Null clears the data, so the action button does nothing until new data arrives.
        this.shareBean = bean;
    }
}
