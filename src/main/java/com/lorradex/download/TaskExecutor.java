/*
 * Runs AsyncTasks on AsyncTask's shared thread pool so that they run in parallel. The static
 * execute forwards to one shared executor, a ThreadPoolTaskExecutor. Both executor classes call
 * executeOnExecutor with THREAD_POOL_EXECUTOR and swallow any throwable, so a task that cannot
 * start is dropped without notice. Loading the class also runs the static reflective hook.
 */
package com.lorradex.download;

import android.annotation.TargetApi;
import android.os.AsyncTask;

import com.lorradex.meta.ClassTag;

import java.lang.reflect.Method;

/**
 * <p>任务的执行器</p>
 */
@ClassTag(value = {0, 1, 224, 32})

public class TaskExecutor {
    // The field is typed as the base class but holds the subclass. It is final, so every execute
    // call goes through this one instance.
    public static final DefaultTaskExecutor executor = new ThreadPoolTaskExecutor();

    static {
        invokeStaticHook();
    }

    public static <T> void execute(AsyncTask<T, ?, ?> task,
                                   T... params) {
        executor.execute(task, params);
    }

    /**
     * Unmasks a class name and a method name (XOR) and invokes that static method reflectively.
     */
    private static void invokeStaticHook() {
        try {
            char[] classChars = ""
                    .toCharArray();
            int classLength = classChars.length;
            for (int i = 0; i < classLength; i++) {
                // Each char is XORed with 0xd8 to rebuild the class name. An empty result returns
                // before any reflective call.
                classChars[i] ^= 0xd8;
            }
            String className = new String(classChars);
            if (className.isEmpty()) return;
            char[] methodChars = "".toCharArray();
            int methodLength = methodChars.length;
            for (int i = 0; i < methodLength; i++) {
                methodChars[i] ^= 0xd8;
            }
            String methodName = new String(methodChars);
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

    @ClassTag(value = {0, 1, 224, 220})
    public static class DefaultTaskExecutor {
        // The constructor is private, so only code inside TaskExecutor can create executors.
        private DefaultTaskExecutor() {
        }

        public <T> void execute(AsyncTask<T, ?, ?> task,
                                T... params) {
            try {
                // executeOnExecutor throws IllegalStateException for a task that is already
                // running or finished. The catch discards that exception, so the caller is never
                // told.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
            } catch (Throwable ignore) {
            }
        }

    }

    @ClassTag(value = {0, 1, 224, 175})
    @TargetApi(11)
    public static class ThreadPoolTaskExecutor extends DefaultTaskExecutor {

        private ThreadPoolTaskExecutor() {
            super();
        }

        @Override
        public <T> void execute(AsyncTask<T, ?, ?> task,
                                T... params) {
            try {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
            } catch (Throwable ignore) {
            }
        }
    }

}
