/*
 * Drives PermissionRequester end to end under Robolectric. It checks hasPermission against
 * permissions granted on the shadow Application. It lets a request start TTDelegateActivity,
 * builds that activity from the captured Intent, and answers the recorded system request by hand.
 * The shared callback appends each outcome to results, so one list shows which callback ran and
 * how often.
 */
package com.lorradex.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lorradex.core.SdkEnvironment;
import com.ss.android.downloadlib.activity.TTDelegateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {
    /**
     * Two permissions, so a denial of the second one can be told apart from a denial of the first.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private final List<String> results = new ArrayList<>();
    private final PermissionRequester.PermissionCallback callback = new PermissionRequester.PermissionCallback() {
        @Override
        public void onGranted() {
            results.add("granted");
        }

        @Override
        public void onDenied(String permission) {
            results.add("denied " + permission);
        }
    };
    private Application application;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        // Both hasPermission and starting the delegate activity go through the stored Context, so
        // each test sets it first.
        SdkEnvironment.setContext(application);
    }

    @Test
    public void hasPermissionAsksTheContext() {
        // Only CAMERA is granted, so RECORD_AUDIO stays ungranted and must read false.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionRequester.hasPermission(Manifest.permission.CAMERA));
        assertFalse(PermissionRequester.hasPermission(Manifest.permission.RECORD_AUDIO));
    }

    /** Requests, lets the started activity ask the system, and answers it with the given results. */
    private void requestAndAnswer(int... grantResults) {
        PermissionRequester.request(PERMISSIONS, callback);
        // The request is expected to start exactly the delegate activity, not to ask the system
        // directly.
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(TTDelegateActivity.class.getName(), started.getComponent().getClassName());
        // setup runs onCreate, which makes the system request that the shadow records.
        TTDelegateActivity activity = Robolectric.buildActivity(TTDelegateActivity.class, started).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, asked.requestedPermissions);

        activity.onRequestPermissionsResult(asked.requestCode, PERMISSIONS, grantResults);
        // finish() must run after the answer, so the transparent activity goes away.
        assertTrue(activity.isFinishing());
        // A second identical answer checks that the callback fires only once; every expected list
        // holds a single entry.
        activity.onRequestPermissionsResult(asked.requestCode, PERMISSIONS, grantResults);
    }

    @Test
    public void grantedRequestReachesOnGrantedOnce() {
        requestAndAnswer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertEquals(List.of("granted"), results);
    }

    @Test
    public void deniedRequestReachesOnDeniedWithTheDeniedPermission() {
        // CAMERA is granted and RECORD_AUDIO denied, so the denial names RECORD_AUDIO at index 1.
        requestAndAnswer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertEquals(List.of("denied " + Manifest.permission.RECORD_AUDIO), results);
    }

    @Test
    public void emptyRequestStartsNothing() {
        // An empty permission array must neither start the activity nor leave a callback
        // registered.
        PermissionRequester.request(new String[0], callback);
        assertNull(shadowOf(application).getNextStartedActivity());
        assertTrue(PermissionRequester.callbacks.isEmpty());
    }
}
