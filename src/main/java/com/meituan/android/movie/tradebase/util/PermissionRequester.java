/*
 * Runs the Android runtime-permission flow for an Activity or a support Fragment and reports the
 * outcome to a PermissionCallback. A constructor picks the matching PermissionDelegate and keeps
 * the request code and permission names. requestPermissions stores the callback, then either
 * answers at once when everything is granted or has the delegate ask the system. The host must
 * forward its onRequestPermissionsResult call, and results with the same request code end in a
 * grant, a rationale listing permissions the platform will not prompt for, or a refusal.
 * PermissionDialog is a callback whose rationale dialog links to the app's settings.
 */
package com.meituan.android.movie.tradebase.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class PermissionRequester {

    // Robust hot-patch hook; when a patch is installed, PatchProxy dispatches the calls to it.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by each requestPermissions call and used later when results arrive; while it is null,
     * outcomes are computed but nobody is told.
     */
    private PermissionCallback callback;
    /**
     * Scratch list reused across result batches; it is cleared at the start of each
     * processPermissionResults call.
     */
    private ArrayList<String> deniedPermissions;
    /**
     * Chosen by the constructor, so the rest of the class checks and requests permissions without
     * knowing whether an Activity or a Fragment hosts it.
     */
    private PermissionDelegate delegate;
    private String[] permissions;
    /**
     * Tag for the request; onRequestPermissionsResult ignores results carrying any other code, so
     * several requesters in one host need distinct codes.
     */
    private int requestCode;

    /**
     * Receives the outcome: onResult(true) when everything is granted, onResult(false) on a
     * refusal the platform may still prompt for again, and showRationale with the names it no
     * longer prompts for.
     */
    public interface PermissionCallback {
        void onResult(boolean granted);

        void showRationale(String[] permissions);
    }

    /**
     * Delegate for an Activity host; results of its requests come back to that Activity's
     * onRequestPermissionsResult.
     */
    public static final class ActivityPermissionDelegate implements PermissionDelegate {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Activity activity;

        public ActivityPermissionDelegate(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "dd8c590889653e423df0b15a405c4f3c", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "dd8c590889653e423df0b15a405c4f3c", new Class[]{Activity.class}, Void.TYPE);
                return;
            }
            this.activity = activity;
        }

        @Override
        public boolean isGranted(String permission) {
            if (PatchProxy.isSupport(new Object[]{permission}, this, changeQuickRedirect, false, "f03e75b147c1e814e6535be82e5d0c34", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{permission}, this, changeQuickRedirect, false, "f03e75b147c1e814e6535be82e5d0c34", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
            }
            // 0 is PackageManager.PERMISSION_GRANTED, so any other value counts as not granted.
            return ActivityCompat.checkSelfPermission(this.activity, permission) == 0;
        }

        @Override
        public boolean shouldShowRationale(String permission) {
            if (PatchProxy.isSupport(new Object[]{permission}, this, changeQuickRedirect, false, "e481afc2f7c2c4675725fefa038f5a9a", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{permission}, this, changeQuickRedirect, false, "e481afc2f7c2c4675725fefa038f5a9a", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
            }
            return ActivityCompat.shouldShowRequestPermissionRationale(this.activity, permission);
        }

        @Override
        public void doRequest(String[] permissions, int requestCode) {
            if (PatchProxy.isSupport(new Object[]{permissions, new Integer(requestCode)}, this, changeQuickRedirect, false, "f936b73d1a1a7d4ae5d66bc618fe264d", 4611686018427387904L, new Class[]{String[].class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{permissions, new Integer(requestCode)}, this, changeQuickRedirect, false, "f936b73d1a1a7d4ae5d66bc618fe264d", new Class[]{String[].class, Integer.TYPE}, Void.TYPE);
            } else {
                ActivityCompat.requestPermissions(this.activity, permissions, requestCode);
            }
        }
    }

    /**
     * Callback base class that answers showRationale with an alert dialog; subclasses supply the
     * message and onResult, and may override onCancelClick.
     */
    public static abstract class PermissionDialog implements PermissionCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Used both to build the alert and, in openAppSettings, to get the package name and start
         * the settings screen.
         */
        private Context context;

        public abstract String getRationaleMessage(String[] permissions);

        /**
         * Called by CancelClickListener for the negative button; it is empty here, so by default
         * the dialog simply closes.
         */
        public void onCancelClick(DialogInterface dialogInterface, int which) {
        }

        public PermissionDialog(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8a6b518a79b598b859edf79230fcafa5", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "8a6b518a79b598b859edf79230fcafa5", new Class[]{Context.class}, Void.TYPE);
                return;
            }
            this.context = context;
        }

        @Override
        public void showRationale(String[] permissions) {
            if (PatchProxy.isSupport(new Object[]{permissions}, this, changeQuickRedirect, false, "f02b73347ebdb14dc46c8c62f229f911", 4611686018427387904L, new Class[]{String[].class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{permissions}, this, changeQuickRedirect, false, "f02b73347ebdb14dc46c8c62f229f911", new Class[]{String[].class}, Void.TYPE);
                return;
            }
            // The positive button opens the app's settings through SettingsClickListener, and the
            // negative one goes to onCancelClick through CancelClickListener; the denied names
            // reach the message only through getRationaleMessage.
            new android.support.v7.app.AlertDialog.Builder(this.context).setTitle("提示").setMessage(getRationaleMessage(permissions)).setPositiveButton("去设置", SettingsClickListener.create(this)).setNegativeButton(17039360, CancelClickListener.create(this)).show();
        }

        public static void openAppSettings(PermissionDialog permissionDialog, DialogInterface dialogInterface, int which) {
            if (PatchProxy.isSupport(new Object[]{permissionDialog, dialogInterface, new Integer(which)}, null, changeQuickRedirect, true, "1e0e065ac149824fde91a14844154541", 4611686018427387904L, new Class[]{PermissionDialog.class, DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{permissionDialog, dialogInterface, new Integer(which)}, null, changeQuickRedirect, true, "1e0e065ac149824fde91a14844154541", new Class[]{PermissionDialog.class, DialogInterface.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            // The settings screen is addressed by a package: URI carrying this app's package name,
            // so the system opens the details page of this app.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", permissionDialog.context.getPackageName(), null));
            permissionDialog.context.startActivity(intent);
        }
    }

    public interface PermissionDelegate {
        void doRequest(String[] permissions, int requestCode);

        boolean isGranted(String permission);

        boolean shouldShowRationale(String permission);
    }

    /**
     * Delegate for a support Fragment host; Fragment.requestPermissions delivers results to that
     * Fragment's onRequestPermissionsResult, which must forward them here.
     */
    public static final class FragmentPermissionDelegate implements PermissionDelegate {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Fragment fragment;

        public FragmentPermissionDelegate(Fragment fragment) {
            if (PatchProxy.isSupport(new Object[]{fragment}, this, changeQuickRedirect, false, "d2c2107e192b32707a338984571fd6ad", 6917529027641081856L, new Class[]{Fragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{fragment}, this, changeQuickRedirect, false, "d2c2107e192b32707a338984571fd6ad", new Class[]{Fragment.class}, Void.TYPE);
                return;
            }
            this.fragment = fragment;
        }

        @Override
        public boolean isGranted(String permission) {
            if (PatchProxy.isSupport(new Object[]{permission}, this, changeQuickRedirect, false, "568f640e4af7c42bd480285b2d0cd4b6", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{permission}, this, changeQuickRedirect, false, "568f640e4af7c42bd480285b2d0cd4b6", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
            }
            return ContextCompat.checkSelfPermission(this.fragment.getContext(), permission) == 0;
        }

        @Override
        public boolean shouldShowRationale(String permission) {
            if (PatchProxy.isSupport(new Object[]{permission}, this, changeQuickRedirect, false, "6627e4965628534a98e289d81087b44c", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{permission}, this, changeQuickRedirect, false, "6627e4965628534a98e289d81087b44c", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
            }
            return this.fragment.shouldShowRequestPermissionRationale(permission);
        }

        @Override
        public void doRequest(String[] permissions, int requestCode) {
            if (PatchProxy.isSupport(new Object[]{permissions, new Integer(requestCode)}, this, changeQuickRedirect, false, "803793422c8f4fbeaa003784b11da24a", 4611686018427387904L, new Class[]{String[].class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{permissions, new Integer(requestCode)}, this, changeQuickRedirect, false, "803793422c8f4fbeaa003784b11da24a", new Class[]{String[].class, Integer.TYPE}, Void.TYPE);
            } else {
                this.fragment.requestPermissions(permissions, requestCode);
            }
        }
    }

    /**
     * Each constructor starts with an empty denied list and no callback, so requestPermissions
     * must be called before any result is forwarded.
     */
    public PermissionRequester(Activity activity, int requestCode, String... permissions) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(requestCode), permissions}, this, changeQuickRedirect, false, "0a2f4f6a4cabccfd17109cabda77f86c", 6917529027641081856L, new Class[]{Activity.class, Integer.TYPE, String[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(requestCode), permissions}, this, changeQuickRedirect, false, "0a2f4f6a4cabccfd17109cabda77f86c", new Class[]{Activity.class, Integer.TYPE, String[].class}, Void.TYPE);
            return;
        }
        this.delegate = new ActivityPermissionDelegate(activity);
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.deniedPermissions = new ArrayList();
    }

    public PermissionRequester(Fragment fragment, int requestCode, String... permissions) {
        if (PatchProxy.isSupport(new Object[]{fragment, new Integer(requestCode), permissions}, this, changeQuickRedirect, false, "494bfbdd938d11b2a772a0e80185e6b6", 6917529027641081856L, new Class[]{Fragment.class, Integer.TYPE, String[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, new Integer(requestCode), permissions}, this, changeQuickRedirect, false, "494bfbdd938d11b2a772a0e80185e6b6", new Class[]{Fragment.class, Integer.TYPE, String[].class}, Void.TYPE);
            return;
        }
        this.delegate = new FragmentPermissionDelegate(fragment);
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.deniedPermissions = new ArrayList();
    }

    /**
     * Entry point of the flow. Storing the callback first lets a later processPermissionResults
     * report to it; when hasAllPermissions is true, the callback hears onResult(true)
     * synchronously and no system prompt appears.
     */
    public void requestPermissions(PermissionCallback permissionCallback) {
        if (PatchProxy.isSupport(new Object[]{permissionCallback}, this, changeQuickRedirect, false, "694694f13c665ac1ac10d981ac17a111", 4611686018427387904L, new Class[]{PermissionCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{permissionCallback}, this, changeQuickRedirect, false, "694694f13c665ac1ac10d981ac17a111", new Class[]{PermissionCallback.class}, Void.TYPE);
            return;
        }
        this.callback = permissionCallback;
        if (hasAllPermissions()) {
            if (this.callback != null) {
                this.callback.onResult(true);
                return;
            }
            return;
        }
        // Every configured permission is requested again, including ones already granted, and the
        // answer comes back asynchronously through onRequestPermissionsResult.
        this.delegate.doRequest(this.permissions, this.requestCode);
    }

    /**
     * Below API level 23 permissions are granted at install time, so true is returned without
     * checks. Otherwise it returns false at the first permission the delegate reports missing, and
     * true for an empty permission list.
     */
    private boolean hasAllPermissions() {
        boolean allGranted = false;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "229522ee57e13333a16b13c0f6db2c99", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "229522ee57e13333a16b13c0f6db2c99", new Class[0], Boolean.TYPE)).booleanValue();
        } else if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            String[] requested = this.permissions;
            int length = requested.length;
            int i = 0;
            while (i < length) {
                if (!this.delegate.isGranted(requested[i])) {
                    return allGranted;
                }
                i++;
            }
            allGranted = true;
            return allGranted;
        }
    }

    /**
     * Meant to be called from the host's own onRequestPermissionsResult; a result with a different
     * request code is dropped here.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, "741b8b86b2642b5f556363da9b8dda36", 4611686018427387904L, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, "741b8b86b2642b5f556363da9b8dda36", new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
        } else if (requestCode == this.requestCode) {
            processPermissionResults(permissions, grantResults);
        }
    }

    /**
     * Sorts one batch of results, matched by position between the two arrays. allGranted is an int
     * flag that starts at 1 only when grantResults is non-empty, so an empty batch never counts as
     * a grant.
     */
    public void processPermissionResults(String[] permissions, int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{permissions, grantResults}, this, changeQuickRedirect, false, "9b5b23f70975a14e42336ed38492c318", 4611686018427387904L, new Class[]{String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{permissions, grantResults}, this, changeQuickRedirect, false, "9b5b23f70975a14e42336ed38492c318", new Class[]{String[].class, int[].class}, Void.TYPE);
            return;
        }
        this.deniedPermissions.clear();
        int allGranted = grantResults.length > 0 ? 1 : 0;
        for (int index = 0; index < permissions.length; index++) {
            String permission = permissions[index];
            // A non-zero result is a refusal. The name is kept for the dialog only when
            // shouldShowRationale is false, as the platform reports, for example, after the user
            // chose not to be asked again.
            if (grantResults[index] != 0) {
                if (!this.delegate.shouldShowRationale(permission)) {
                    this.deniedPermissions.add(permission);
                }
                allGranted = 0;
            }
        }
        // Example: permissions [CAMERA, STORAGE] with results [0, -1]. If
        // shouldShowRationale(STORAGE) is false, the callback gets showRationale([STORAGE]); if it
        // is true, the list stays empty and onResult(false) follows. With both arrays empty,
        // onResult(false) follows.
        if (allGranted != 0) {
            if (this.callback != null) {
                this.callback.onResult(true);
            }
        } else if (this.deniedPermissions.size() > 0) {
            // The list is copied into an array of exact size because showRationale takes a
            // String[].
            String[] denied = new String[this.deniedPermissions.size()];
            this.deniedPermissions.toArray(denied);
            if (this.callback != null) {
                this.callback.showRationale(denied);
            }
        } else if (this.callback != null) {
            this.callback.onResult(false);
        }
    }
}
