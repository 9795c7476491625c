/*
 * Lets an Activity hand its lifecycle, menu, key, touch and result callbacks to an overridable
 * delegate, and wraps common activity operations for code that only holds the delegate. The
 * lifecycle hooks are empty and the boolean event hooks return false, so a subclass overrides only
 * what it needs and the activity calls them from its own callbacks. Route handling works on the
 * activity's intent data: mapping rules looked up by the delegate's runtime class rewrite that
 * URI, then a required parameter group is checked. One lazily created progress dialog is shared by
 * the show and hide calls.
 */
package com.meituan.android.movie.tradebase.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.android.movie.tradebase.bridge.holder.ApplicationContextHolder;
import com.meituan.android.movie.tradebase.bridge.holder.MovieUriQueryMapRulesHolder;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.route.RouteNavigator;
import com.meituan.android.movie.tradebase.route.RouteParamNames;
import com.meituan.android.movie.tradebase.route.UriQueryUtils;
import com.meituan.android.movie.tradebase.util.ToastUtils;

public class ActivityDelegate<C extends MovieBaseView> implements HostClassProvider {

    protected ILoginSession loginSession;
    public C host;
    public Activity activity;
    private ProgressDialog progressDialog;

    public ActivityDelegate(Activity activity) {
        // The login session comes from the service loader with the application context; isLogin
        // relies on it.
        this.loginSession = (ILoginSession) ServiceProviderLoader.getProvider(ApplicationContextHolder.getContext(), ILoginSession.class);
        this.activity = activity;
        // The one-argument constructor requires the activity itself to implement MovieBaseView,
        // and throws IllegalArgumentException otherwise; the cast to C is unchecked.
        if (activity instanceof MovieBaseView){
            host = (C)this.activity;
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Here the host may be any object, so the activity does not have to implement MovieBaseView
     * and no check is made.
     */
    public ActivityDelegate(Activity activity, C host) {
        this.loginSession = (ILoginSession) ServiceProviderLoader.getProvider(ApplicationContextHolder.getContext(), ILoginSession.class);
        this.activity = activity;
        this.host = host;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }

    public void initRouteParams(Bundle bundle) {
        // Rules are keyed by the delegate subclass's class, not the activity's class, so each
        // delegate type needs its own entry.
        final String mapRules = (String) MovieUriQueryMapRulesHolder.getRules().getRuleMap().get(getClass());
        if (mapRules != null) {
            // The rewritten URI replaces the intent data before the check below, because
            // getRouteUri reads that same data and mapped parameters must count toward the
            // required group.
            final Uri uri = UriQueryUtils.appendMappedParams(getRouteUri(), mapRules);
            getIntent().setData(uri);
        }

        final String routeParamNames = RouteParamNames.getParamNames(getClass());
        final boolean containsGroup = UriQueryUtils.containsParamGroup(getRouteUri(), routeParamNames);

        // Warn when the route URI lacks the required query parameters
        if (!containsGroup) {
            // Pipes become the connective character and parentheses and braces are removed, so
            // "a|(b)" is shown as "a或b".
            String formattedParamNames = routeParamNames.replaceAll("[|]", "或").replaceAll("[(){}]", "");
            ToastUtils.showToast(getActivity(), "参数不完整！必需的参数：" + formattedParamNames);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Returning false in these event hooks reports the event as unhandled, leaving the host
     * activity to decide what to do with it.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    public boolean onBackPressed() {
        return false;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public void showProgressRes(int resId) {
        showProgress(getString(resId));
    }

    public void showProgress(String msg) {
        // The dialog is built once and reused, so each call only swaps the message; touches
        // outside do not close it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void hideProgress() {
        // Calling hide before any show does nothing; the dialog is kept afterward for the next
        // show.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void applyRouteData(Intent intent) {
        // The mapping uses this activity's route URI, not the data already on the passed intent,
        // and overwrites that intent's data.
        final String mapRules = (String) MovieUriQueryMapRulesHolder.getRules().getRuleMap().get(getClass());
        if (mapRules != null) {
            intent.setData(UriQueryUtils.appendMappedParams(getRouteUri(), mapRules));
        }
    }

    public LayoutInflater getLayoutInflater() {
        return getActivity().getLayoutInflater();
    }

    public final String getString(int resId) {
        return activity.getString(resId);
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public void startActivity(Intent intent) {
        // Failures when launching, such as no matching activity, are logged against the host class
        // instead of being thrown to the caller.
        try {
            getActivity().startActivity(intent);
        } catch (Exception e) {
            CodeLogger.logError(getHostClass(), "MovieDelegateBase2#startActivity", e);
        }
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            getActivity().startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            CodeLogger.logError(getHostClass(), "MovieDelegateBase2#startActivityForResult", e);
        }
    }

    public Uri getRouteUri() {
        // This returns null when the launching intent carried no data.
        return getActivity().getIntent().getData();
    }

    public void finish() {
        activity.finish();
    }

    public View findViewById(int resId) {
        return activity.findViewById(resId);
    }

    public Intent getIntent() {
        return activity.getIntent();
    }

    public boolean isFinishing() {
        return activity.isFinishing();
    }

    public boolean isLogin() {
        return loginSession.isLogin();
    }

    public Context getAppContext() {
        return activity.getApplicationContext();
    }

    public Context getContext() {
        return getActivity();
    }

    public Activity getActivity() {
        return activity;
    }

    public void setContentView(int resId) {
        activity.setContentView(resId);
    }

    public void setContentView(View view) {
        activity.setContentView(view);
    }

    @Override
    public Class getHostClass() {
        // Falls back to Object.class when no activity is set, so logging still gets a class.
        return activity != null ? activity.getClass() : Object.class;
    }

    public void navigate(RouteNavigator navigator) {
        MovieRouter.login(getActivity(), navigator);
    }
}
