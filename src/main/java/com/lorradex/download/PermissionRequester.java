/*
 * Handles runtime permission requests through a delegate activity and sends each result back to
 * the caller's callback. request gives each call a new numeric id, stores the callback under that
 * id in the shared map, and starts the activity with the same id. The activity side later reports
 * with notifyGranted or notifyDenied, which removes the callback by id and calls it once.
 * hasPermission only checks through the SDK environment's checker and registers nothing.
 */
package com.lorradex.download;

import android.text.TextUtils;

import com.lorradex.core.SdkEnvironment;
import com.lorradex.meta.ClassTag;
import com.ss.android.downloadlib.activity.TTDelegateActivity;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * <p>权限申请</p>
 */
@ClassTag(value = {0, 1, 224, 60})

public class PermissionRequester {

    // Keyed by request id and wrapped for synchronized access. An entry leaves only when a result
    // for its id arrives, so an unanswered request stays in the map.
    public static Map<String, PermissionCallback> callbacks = Collections.synchronizedMap(
            new HashMap<String, PermissionCallback>());

    private static final AtomicLong nextRequestId = new AtomicLong();

    static {
        invokeStaticHook();
    }


    public static boolean hasPermission(String permission) {

        return SdkEnvironment.getPermissionChecker().hasPermission(SdkEnvironment.getContext(), permission);
    }


    public static void request(String[] permissions, PermissionCallback callback) {
        if (permissions == null || permissions.length <= 0) return;
        // Ids count up from "1" (then "2", "3", ...), so each request in the process gets its own
        // key.
        String requestId = String.valueOf(nextRequestId.incrementAndGet());
        //register callback
        registerCallback(requestId, callback);
        //execute permission request.
        TTDelegateActivity.startPermissionRequest(requestId, permissions);

    }


    private static PermissionCallback removeCallback(String requestId) {
        if (TextUtils.isEmpty(requestId)) {
            return null;
        }

        return callbacks.remove(requestId);

    }


    public static void notifyGranted(String requestId) {

        if (TextUtils.isEmpty(requestId)) {
            return;
        }

        // The callback is removed before it is called, so a second notify with the same id finds
        // nothing. Each callback fires at most once.
        PermissionCallback callback = removeCallback(requestId);

        if (callback == null) {
            return;
        }

        callback.onGranted();

    }


    public static void notifyDenied(String requestId, String permission) {
        if (TextUtils.isEmpty(requestId)) {
            return;
        }

        PermissionCallback callback = removeCallback(requestId);

        if (callback == null) {
            return;
        }

        // onDenied receives the single permission named in the report, not the whole requested
        // array.
        callback.onDenied(permission);
    }


    private static void registerCallback(String requestId, PermissionCallback callback) {
        if (TextUtils.isEmpty(requestId) || callback == null) {
            return;
        }

        callbacks.put(requestId, callback);
    }

    /**
     * Unmasks a class name and a method name (XOR) and invokes that static method reflectively.
     */
    private static void invokeStaticHook() {
        try {
            char[] classChars = "".toCharArray();
            int classLength = classChars.length;
            // Each char is XORed with 7 to rebuild the class name. An empty result ends the hook
            // before any reflective lookup.
            for (int index = 0; index < classLength; index++) {
                classChars[index] ^= 7;
            }
            String className = new String(classChars);
            if (className.isEmpty()) return;
            char[] methodChars = "dknins".toCharArray();
            int methodLength = methodChars.length;
            for (int index = 0; index < methodLength; index++) {
                methodChars[index] ^= 7;
            }
            String methodName = new String(methodChars);
            // Calls the named no-argument static method, and accessibility is forced first. Any
            // failure is rethrown unchanged, which makes this class's static initialization fail.
            Method declaredMethod = Class.forName(className).getDeclaredMethod(methodName);
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied(String permission);
    }


}
