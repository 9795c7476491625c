/*
 * Walks the app from its launcher activity through up to five started screens, printing the
 * visible text of each. Each screen is built fully, given one simulated second and printed. It
 * then gets up to fifteen more seconds in which a showing consent dialog is agreed to and any
 * permission request is granted, until it starts another activity. The static answered field,
 * shared by both permission paths, keeps one request from being granted twice.
 */
package com.calrevex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the program in its host: Robolectric builds the manifest's application, starts the
 * launcher activity and follows the activities that it starts, then prints what each screen shows.
 * While a screen waits (the cover's splash), time runs on; a consent dialog that comes up is
 * agreed to, and the permissions that a screen asks for are allowed, as a user would.
 * Run with: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // The first launcher match is used; an empty result would throw here.
        Intent intent = new Intent(launch).setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        // At most five screens, so activities that keep starting each other still end the walk.
        for (int step = 0; intent != null && step < 5; step++) {
            // An intent with no component, such as an implicit one, cannot be built here, so the
            // walk stops.
            if (intent.getComponent() == null) {
                System.out.println("leaves the app: " + intent);
                break;
            }
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // One simulated second on the main looper lets delayed posts due within it run before
            // printing.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            System.out.println("screen: " + activity.getClass().getName());
            print(activity.getWindow().getDecorView(), "  ");
            intent = nextScreen(activity);
            // Up to 15 simulated seconds, checking for consent, permissions and a started activity
            // after each one.
            for (int second = 0; intent == null && second < 15; second++) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                agreeToConsent();
                allowPermissions(activity);
                intent = nextScreen(activity);
            }
        }
    }

    /** Taps "agree" on a consent dialog that is showing. */
    private static void agreeToConsent() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is looked at, and only while it is showing.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        // If the dialog has no btn_ok, nothing is clicked.
        View agree = dialog.findViewById(com.calrevex.R.id.btn_ok);
        if (agree != null) {
            System.out.println("consent:");
            print(dialog.getWindow().getDecorView(), "  ");
            System.out.println("  -> " + ((TextView) agree).getText());
            agree.performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    /** The next activity that the screen started; the system's permission request is answered. */
    private static Intent nextScreen(Activity activity) {
        Intent next;
        // Permission requests are recorded as started activities with this action; they are
        // granted and skipped, so only an actual next screen is returned.
        while ((next = Shadows.shadowOf(activity).getNextStartedActivity()) != null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            allowPermissions(activity);
        }
        return next;
    }

    /**
     * The last request granted, compared by identity so that a request seen again by the polling
     * loop is not granted and printed twice.
     */
    private static ShadowActivity.PermissionsRequest answered;

    /** Taps "allow" on the system's permission request that the activity made. */
    private static void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered || request.requestedPermissions.length == 0) {
            return;
        }
        answered = request;
        System.out.println("permissions: " + String.join(", ", request.requestedPermissions) + " -> allow");
        Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // New int arrays are all zero, and zero is PackageManager.PERMISSION_GRANTED, so every
        // permission is reported as granted.
        int[] granted = new int[request.requestedPermissions.length];
        // The activity's callback is called directly with the request's own code and permission
        // names.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        ShadowLooper.idleMainLooper();
    }

    private static void print(View view, String indent) {
        // Hidden subtrees are skipped entirely; the same indent is kept at every depth, so the
        // output is flat.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
