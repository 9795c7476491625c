/*
 * Hosts a GuideShareWebFragment that shows the address carried in the launching Intent's "url"
 * query parameter. buildWebIntent produces such an Intent, limited to this app's package. onCreate
 * decodes the address when needed, adds the URI fragment and the raw "params" value, and installs
 * the fragment. The activity keeps a reference to that fragment and forwards activity results and
 * permission results to it. It also has the fragment destroy its web content before
 * super.onDestroy.
 */
package com.calrevex.base.knb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.calrevex.base.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class KNBActivity extends AppCompatActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG;

    /**
     * Set only in onCreate when a non-empty address is found; the forwarding methods check it for
     * null because the activity may have shown nothing.
     */
    private GuideShareWebFragment fragment;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a63cbad98672d0172f1d33ea9a6bc449", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a63cbad98672d0172f1d33ea9a6bc449", new Class[0], Void.TYPE);
            TAG = null;
        } else {
            TAG = KNBActivity.class.getSimpleName();
        }
    }

    public KNBActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c7fec3e3493a3c0238c6e584e4f8970f", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c7fec3e3493a3c0238c6e584e4f8970f", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "244945e9aac1ab33bcc99e5d1b0fd7b5", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "244945e9aac1ab33bcc99e5d1b0fd7b5", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        // getSupportActionBar() is used without a null check, so the activity theme must provide
        // an action bar.
        getSupportActionBar().hide();
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String url = getQueryParam(uri, "url");
                // getQueryParam never returns null, so indexOf is safe here; an address without
                // any ':' is taken to be still encoded and decoded once.
                if (url.indexOf(':') < 0) {
                    // KnbLauncher hands the address on encoded; other callers give it plain
                    url = Uri.decode(url);
                }
                String fragment_url = uri.getFragment();
                if (!TextUtils.isEmpty(url)) {
                    fragment = new GuideShareWebFragment();
                    Bundle args = new Bundle();
                    if (!TextUtils.isEmpty(fragment_url)) {
                        url = url + "#" + fragment_url;
                    }
                    String params = getQueryParam(uri, "params");
                    if (!TextUtils.isEmpty(params)) {
                        // params is appended as raw text, with no separator added, so it must
                        // carry its own leading "?" or "&".
                        url += params;
                    }
                    args.putString("url", url);
                    fragment.setArguments(args);
                    // replace() puts the fragment into content_layout; if the address is empty,
                    // nothing is added and the screen stays blank.
                    getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commit();
                }
            }
        }
    }

    /**
     * Returns "" instead of null for a missing key. It also returns "" when getQueryParameter
     * throws, as it does for opaque URIs, so callers can use the result without null checks.
     */
    public static String getQueryParam(Uri uri, String key) {
        if (PatchProxy.isSupport(new Object[]{uri, key}, null, changeQuickRedirect, true, "70be8e89794d818cdf856a58f9589e1e", 4611686018427387904L, new Class[]{Uri.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uri, key}, null, changeQuickRedirect, true, "70be8e89794d818cdf856a58f9589e1e", new Class[]{Uri.class, String.class}, String.class);
        }

        String param = "";
        try {
            param = uri.getQueryParameter(key);
            if (param == null) {
                param = "";
            }
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        }
        return param;
    }

    public static Intent buildWebIntent(Context context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, null, changeQuickRedirect, true, "2677c8ff41545468d270df93683dab50", 4611686018427387904L, new Class[]{Context.class, String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, url}, null, changeQuickRedirect, true, "2677c8ff41545468d270df93683dab50", new Class[]{Context.class, String.class}, Intent.class);
        } else {
            Intent i = new Intent();
            // appendQueryParameter encodes the address, and getQueryParameter in onCreate decodes
            // it again, so the address reaches the fragment as given here.
            Uri.Builder builder = Uri.parse("exampleapp://app.example/web").buildUpon();
            builder.appendQueryParameter("url", url);
            i.setData(builder.build());
            // Setting the package limits resolution of this Intent to activities inside the
            // calling app.
            i.setPackage(context.getPackageName());
            return i;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "8914f48cf727031025d78c565c6600ac", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "8914f48cf727031025d78c565c6600ac", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else {
            // super runs first, and then the result goes straight to the stored fragment as well,
            // so the fragment sees results for requests started from the activity.
            super.onActivityResult(requestCode, resultCode, data);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c7cc828e73c5f63d581188a27dca55ec", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c7cc828e73c5f63d581188a27dca55ec", new Class[0], Void.TYPE);
            return;
        }
        if (fragment != null) {
            // Web content is torn down while the fragment reference is still valid, before the
            // activity's own destruction runs.
            fragment.destroyWebContent();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, "6c8a80d9d4e6d8f8b408671c594fc46f", 4611686018427387904L, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, "6c8a80d9d4e6d8f8b408671c594fc46f", new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (fragment != null) {
                // Permission results are passed on unchanged so the fragment can finish any
                // request it started.
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
