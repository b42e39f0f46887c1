/*
 * Writes download-module log lines through LogPrinter under the fixed "[TTDownloaderLogger]" tag.
 * The message gets an sdk/user prefix only when both names are given. One shared instance lives in
 * the nested holder and is returned by getInstance. logDebug goes through log, so both calls
 * produce the same output. The holder's static hook runs when the holder class is first
 * initialized, which happens on the first getInstance call.
 */
package com.lorradex.download;

import android.text.TextUtils;

import com.lorradex.log.LogPrinter;
import com.lorradex.meta.ClassTag;

import java.lang.reflect.Method;

/**
 * <p>下载器日志</p>
 */
@ClassTag(value = {0, 1, 224, 61})

public class Logger {

    public static Logger getInstance() {
        return LoggerHolder.getInstance();
    }

    private Logger() {

    }

    public void log(String sdkName, String userName, String msg) {
        String logTag = "";
        // Example: sdkName "a" and userName "b" give the prefix "sdk:a.b:". If either name is null
        // or empty, the prefix stays empty and the message is printed alone.
        if (!TextUtils.isEmpty(sdkName) && !TextUtils.isEmpty(userName)) {
            logTag = String.format("sdk:%s.%s:", sdkName, userName);
        }

        LogPrinter.print("[TTDownloaderLogger]", logTag + msg);
    }

    public void logDebug(String sdkName, String userName, String msg) {
        log(sdkName, userName, msg);
    }

    @ClassTag(value = {0, 1, 224, 761})
    public static class LoggerHolder {

        // Static initializers run in textual order, so this is set before the hook below runs. The
        // field is public and not final, so any caller can replace the shared instance.
        public static Logger INSTANCE = new Logger();

        static {
            invokeStaticHook();
        }

        public static Logger getInstance() {
            return INSTANCE;
        }

        /**
         * Unmasks a class name and a method name (XOR) and invokes that static method reflectively.
         */
        private static void invokeStaticHook() {
            try {
                char[] classChars = ""
                        .toCharArray();
                // Each char is XORed with 0x8c to rebuild the class name. An empty result ends the
                // hook without any reflective call.
                int classLength = classChars.length;
                for (int i = 0; i < classLength; i++) {
                    classChars[i] ^= 0x8c;
                }
                String className = new String(classChars);
                if (className.isEmpty()) return;
                char[] methodChars = "".toCharArray();
                int methodLength = methodChars.length;
                for (int i = 0; i < methodLength; i++) {
                    methodChars[i] ^= 0x8c;
                }
                String methodName = new String(methodChars);
                // Finds a no-argument declared method, makes it accessible even if it is private,
                // and calls it with a null receiver, so the method must be static.
                Method declaredMethod = Class.forName(className).getDeclaredMethod(methodName);
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(null);
            } catch (Throwable throwable) {
                // Rethrows the original throwable unchanged, so any lookup or invocation failure
                // makes the holder's class initialization fail.
                throw sneakyThrow(throwable);
            }
        }

        // At the call site T is inferred as an unchecked type, so no throws clause is needed. The
        // declared return type lets callers write "throw", but the method never actually returns.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
