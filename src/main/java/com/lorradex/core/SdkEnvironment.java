/*
 * Keeps the caller's Context in a static field and shares one PermissionChecker that asks a given
 * Context whether a permission is granted. The field starts null, so setContext must run before
 * anything calls getContext or starts an activity from it.
 */
package com.lorradex.core;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * <p>SDK 运行环境：调用方传入的 Context 与权限检查</p>
 */
public class SdkEnvironment {
    private static Context context;
    private static final PermissionChecker permissionChecker = new PermissionChecker();

    public static void setContext(Context context) {
        SdkEnvironment.context = context;
    }

    public static Context getContext() {
        return context;
    }

    public static PermissionChecker getPermissionChecker() {
        return permissionChecker;
    }

    public static class PermissionChecker {
        public boolean hasPermission(Context context, String permission) {
            // checkSelfPermission reports the current grant state; anything other than
            // PERMISSION_GRANTED counts as not held.
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
