/*
 * Checks the permission helper activity. Asking for a permission not yet granted issues a request
 * with code 888, and each result for that code is reported to the callback. A denied result and an
 * empty result both call onDenied, and a granted one calls onGranted. Once the permission is
 * granted, checking again calls onGranted at once.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import app.ui.permission.PermissionActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    /**
     * A bare subclass gives Robolectric an activity class declared in this test to build.
     */
    public static class RecordingScreen extends PermissionActivity {
    }

    @Test
    public void grantedReportsAtOnceOtherwiseTheRequestResultIsReported() {
        RecordingScreen activity = Robolectric.buildActivity(RecordingScreen.class).setup().get();
        List<String> answers = new ArrayList<>();
        PermissionActivity.PermissionCallback callback = new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                answers.add("granted");
            }

            @Override
            public void onDenied() {
                answers.add("denied");
            }
        };
        String[] microphone = {Manifest.permission.RECORD_AUDIO};

        activity.checkAndRequestPermissions(callback, microphone);
        assertEquals(888, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(888, microphone, new int[]{PackageManager.PERMISSION_DENIED});
        // An empty results array, as when the request is interrupted, also counts as denied.
        activity.onRequestPermissionsResult(888, microphone, new int[0]);
        activity.onRequestPermissionsResult(888, microphone, new int[]{PackageManager.PERMISSION_GRANTED});
        // After the grant, the second check answers without a request, which makes four callbacks
        // in all.
        shadowOf(activity.getApplication()).grantPermissions(microphone);
        activity.checkAndRequestPermissions(callback, microphone);
        assertEquals(List.of("denied", "denied", "granted", "granted"), answers);
    }
}
