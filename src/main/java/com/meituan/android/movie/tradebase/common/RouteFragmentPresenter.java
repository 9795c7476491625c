/*
 * Presenter base tied to a support Fragment that prepares the hosting activity's launch Uri for
 * routing. At construction it looks up a query-mapping rule for its own runtime class. When a rule
 * exists, it rewrites the activity Intent's data Uri with the mapped parameters, and shows a toast
 * naming the required parameter groups if they are still missing. The other methods forward to the
 * fragment or its activity for intent and Uri access, view lookup, starting activities and the
 * host class for HostClassProvider.
 */
package com.meituan.android.movie.tradebase.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.meituan.android.movie.tradebase.bridge.holder.MovieUriQueryMapRulesHolder;
import com.meituan.android.movie.tradebase.route.RouteParamNames;
import com.meituan.android.movie.tradebase.route.UriQueryUtils;
import com.meituan.android.movie.tradebase.util.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 可路由的 Fragment Presenter
 */
public class RouteFragmentPresenter<C extends MovieBaseView> implements HostClassProvider {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Both fields are public and set once in the constructor. Every helper below reads mFragment,
     * so it must be non-null.
     */
    public Fragment mFragment;
    public C presenter;

    public RouteFragmentPresenter(Fragment fragment, C presenter) {
        if (PatchProxy.isSupport(new Object[]{fragment, presenter}, this, patchRedirect, false, "759c2c430d72115a6df355011d23745b", 6917529027641081856L, new Class[]{Fragment.class, MovieBaseView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, presenter}, this, patchRedirect, false, "759c2c430d72115a6df355011d23745b", new Class[]{Fragment.class, MovieBaseView.class}, Void.TYPE);
            return;
        }
        this.mFragment = fragment;
        this.presenter = presenter;
        // The rule is keyed by getClass(), the runtime subclass, so each concrete presenter gets
        // its own rule. A class with no entry skips all Uri handling.
        String ruleString = (String) MovieUriQueryMapRulesHolder.getRules().getRuleMap().get(getClass());
        if (ruleString != null) {
            // Needs mFragment assigned first and the fragment already attached to an activity,
            // because getUri goes through getIntent and getActivity. The rewritten Uri is written
            // back to the activity's Intent, so later getUri calls see the mapped parameters.
            Uri uri = UriQueryUtils.appendMappedParams(getUri(), ruleString);
            getIntent().setData(uri);

            String paramNames = RouteParamNames.getParamNames(getClass());
            // Checked against the rewritten Uri, so parameters supplied only through the mapping
            // count as present.
            if (!UriQueryUtils.containsParamGroup(getUri(), paramNames)) {
                // Turns the group syntax into readable text: '|' becomes the Chinese word for
                // "or", and parentheses and braces are dropped. For example, "(a|b){c}" is shown
                // as "a或bc".
                paramNames = paramNames.replaceAll("[|]", "或");
                paramNames = paramNames.replaceAll("[(){}]", "");
                // Missing parameters only produce a toast, reading "Incomplete parameters!
                // Required parameters:" plus the names, and construction still completes.
                ToastUtils.showToast(getActivity(), "参数不完整！必需参数：" + paramNames);
            }
        }
    }

    public Intent getIntent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "01566243aec7b17322d3760a07e4fcab", 4611686018427387904L, new Class[0], Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "01566243aec7b17322d3760a07e4fcab", new Class[0], Intent.class);
        }
        // Returns the activity's own Intent, so setData on it changes what the activity and
        // anything else reading that Intent see.
        return getActivity().getIntent();
    }

    public Uri getUri() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4688bd8d0c4cedb58999acf2f36b662a", 4611686018427387904L, new Class[0], Uri.class)) {

            return (Uri) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4688bd8d0c4cedb58999acf2f36b662a", new Class[0], Uri.class);
        }
        return getIntent().getData();
    }

    /**
     * This hook and onCreate and onDestroy have no body beyond the redirect check, so calling them
     * changes nothing unless redirected.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "a4140e343ff10732e48a93a8338adf68", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "a4140e343ff10732e48a93a8338adf68", new Class[]{View.class, Bundle.class}, Void.TYPE);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "b87a3fd5003926b5ad75bda12575d5a5", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "b87a3fd5003926b5ad75bda12575d5a5", new Class[]{Bundle.class}, Void.TYPE);
        }
    }

    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "92424a9926db2917cbcb2bebdc175451", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "92424a9926db2917cbcb2bebdc175451", new Class[0], Void.TYPE);
        }
    }

    public boolean isFragmentAdded() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4d4edc4498786154bb8770c716b92d3a", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4d4edc4498786154bb8770c716b92d3a", new Class[0], Boolean.TYPE);
        }
        return mFragment.isAdded();
    }

    public View findViewById(int id) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id)}, this, patchRedirect, false, "2424cc1aee94dd534c792475826beb3f", 4611686018427387904L, new Class[]{Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, patchRedirect, false, "2424cc1aee94dd534c792475826beb3f", new Class[]{Integer.TYPE}, View.class);
        }
        // Returns null both before the fragment is added and when it has no view yet, so callers
        // must null-check the result.
        return isFragmentAdded() && mFragment.getView() != null ? mFragment.getView().findViewById(id) : null;
    }

    public void startIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, patchRedirect, false, "348be0648437a825e34d6b839a52025a", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, patchRedirect, false, "348be0648437a825e34d6b839a52025a", new Class[]{Intent.class}, Void.TYPE);
        } else {
            // Goes through the fragment, which throws IllegalStateException if the fragment is not
            // attached to an activity.
            mFragment.startActivity(intent);
        }
    }

    public Activity getActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7da827432f3a9d14d8aff3c87d325e17", 4611686018427387904L, new Class[0], Activity.class)) {
            return (Activity) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7da827432f3a9d14d8aff3c87d325e17", new Class[0], Activity.class);
        }
        // May be null before the fragment attaches or after it detaches.
        return mFragment.getActivity();
    }

    public Context getContext() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "44f47d8e215bfa1ed0c9f4494ffe3ca1", 4611686018427387904L, new Class[0], Context.class)) {
            return (Context) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "44f47d8e215bfa1ed0c9f4494ffe3ca1", new Class[0], Context.class);
        }
        return mFragment.getContext();
    }

    @Override // com.meituan.android.movie.tradebase.common.HostClassProvider
    public Class getHostClass() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "530fdb6e216c86dc7227753f14aa68dc", 4611686018427387904L, new Class[0], Class.class)) {
            return (Class) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "530fdb6e216c86dc7227753f14aa68dc", new Class[0], Class.class);
        }
        // Falls back to this presenter's own class when the fragment has no activity, so the
        // result is never null.
        return getActivity() != null ? getActivity().getClass() : getClass();
    }
}
