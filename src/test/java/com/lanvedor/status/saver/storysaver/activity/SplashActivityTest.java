/*
 * Launches the app from its declared launcher activity under Robolectric and checks where the
 * splash sends the user: to the permission screen when storage write access is missing, and to the
 * home screen when it is granted. The launch helper lets the splash's posted work run, then
 * returns the intent it started. The last test drives the permission screen itself: the allow
 * button, then a refusal and a grant fed into its result callback.
 */
package com.lanvedor.status.saver.storysaver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Looks up the launcher class by name from the package's launch intent, so the test follows
     * whichever activity the manifest marks as the entry point.
     */
    private Intent launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // Moves the paused main looper's clock forward two seconds so that navigation the splash
        // posts with a delay runs before the checks; a delay longer than that would leave the
        // activity not finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /** The README's start command: launches the app and prints the screen it reaches. */
    @Test
    public void start() throws Exception {
        Intent next = launch();
        System.out.println("The launcher opened " + next.getComponent().getShortClassName());
        // With no permission granted in this test, the first screen after the splash must be the
        // permission screen.
        assertEquals(Permission_Activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void launchWithStoragePermissionOpensHome() throws Exception {
        // The grant is made before launching, since the splash is expected to pick its next screen
        // from the permission state it sees at start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(Home_Activity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void permissionGrantOpensHomeAndRefusalStays() {
        Permission_Activity activity = Robolectric.buildActivity(Permission_Activity.class).setup().get();
        activity.findViewById(com.lanvedor.status.saver.storysaver.R.id.allow).performClick();
        // Reads the request code and permission list the allow button actually sent, so the
        // results below answer that same request.
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);

        // The refusal goes first on the same instance, so the checks that the activity stays open
        // and shows the toast are not masked by the grant that follows.
        activity.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(false, activity.isFinishing());
        assertEquals("Storage permission is needed to save statuses", ShadowToast.getTextOfLatestToast());

        // Answering the same request again with grants must open home and finish the permission
        // screen.
        activity.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Home_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
