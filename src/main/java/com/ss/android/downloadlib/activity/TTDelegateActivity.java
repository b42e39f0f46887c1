/*
 * Runs a runtime permission request for code that has no Activity of its own.
 * startPermissionRequest starts this activity from the stored SDK Context with a request id and
 * the permission list. onCreate asks the system for those permissions, and
 * onRequestPermissionsResult reports the outcome to PermissionRequester under the same id, then
 * finishes.
 */
package com.ss.android.downloadlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lorradex.core.SdkEnvironment;
import com.lorradex.download.PermissionRequester;

/**
 * <p>代为申请运行时权限的透明 Activity</p>
 */
public class TTDelegateActivity extends Activity {
    private static final String EXTRA_REQUEST_ID = "request_id";
    private static final String EXTRA_PERMISSIONS = "permissions";

    /**
     * Read in onCreate so the later result is reported under the id the request was started with.
     */
    private String requestId;

    public static void startPermissionRequest(String requestId, String[] permissions) {
        Intent intent = new Intent(SdkEnvironment.getContext(), TTDelegateActivity.class);
        // The stored Context can be an Application rather than an Activity, and starting an
        // activity from such a Context needs this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_REQUEST_ID, requestId);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        SdkEnvironment.getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestId = getIntent().getStringExtra(EXTRA_REQUEST_ID);
        // Request code 1 is fixed and is not checked when the result arrives.
        requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first permission that is not granted is reported. With CAMERA and RECORD_AUDIO
        // answered granted and denied, i is 1, so RECORD_AUDIO is reported.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                PermissionRequester.notifyDenied(requestId, permissions[i]);
                finish();
                return;
            }
        }
        PermissionRequester.notifyGranted(requestId);
        finish();
    }
}
