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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the program in its host: Robolectric builds the manifest's application, starts the
 * launcher activity and follows the activities that it starts, then prints what each screen shows.
 * While a screen waits (the cover's splash), time runs on; a consent dialog that comes up is
 * agreed to, as a user would.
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
        Intent intent = new Intent(launch).setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        for (int step = 0; intent != null && step < 5; step++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            ShadowLooper.idleMainLooper();
            System.out.println("screen: " + activity.getClass().getName());
            print(activity.getWindow().getDecorView(), "  ");
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
            for (int second = 0; intent == null && second < 15; second++) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                agreeToConsent();
                intent = Shadows.shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    /** Taps "agree" on a consent dialog that is showing. */
    private static void agreeToConsent() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        View agree = dialog.findViewById(com.calrevex.R.id.btn_ok);
        if (agree != null) {
            System.out.println("consent:");
            print(dialog.getWindow().getDecorView(), "  ");
            System.out.println("  -> " + ((TextView) agree).getText());
            agree.performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    private static void print(View view, String indent) {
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
