/*
 * Checks that TaskExecutor.execute actually runs an AsyncTask with the argument it was given.
 * DoubleTask doubles its first parameter, so 21 must come back as 42.
 */
package com.lorradex.download;

import static org.junit.Assert.assertEquals;

import android.os.AsyncTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TaskExecutorTest {

    static class DoubleTask extends AsyncTask<Integer, Void, Integer> {
        @Override
        protected Integer doInBackground(Integer... params) {
            // Needs at least one parameter, otherwise params[0] throws.
            return params[0] * 2;
        }
    }

    @Test
    public void executeRunsTheTaskOnThePool() throws Exception {
        DoubleTask task = new DoubleTask();
        TaskExecutor.execute(task, 21);
        // The five-second timeout makes a task that never runs fail with TimeoutException instead
        // of hanging the test.
        assertEquals(Integer.valueOf(42), task.get(5, TimeUnit.SECONDS));
    }
}
