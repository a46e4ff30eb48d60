/*
 * Checks that MyWorker ends with success and writes one message under the log tag "MyWorker",
 * which is read back through ShadowLog.
 */
package com.lanvetor.apprendrelefrancaisrapidement;

import static org.junit.Assert.assertEquals;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.UUID;

/** MyWorker made and started the way WorkManager does: by class name, through startWork. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkerTest {

    @Test
    public void workLogsAndSucceeds() throws Exception {
        // Runnable::run is the background executor, so the worker runs on the calling thread
        // inside startWork and get() returns at once. The remaining collaborators are left null.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        // With no custom factory registered, the default factory creates the worker by reflection
        // from its class name, using the Context and WorkerParameters constructor.
        ListenableWorker worker = WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(
                RuntimeEnvironment.getApplication(), MyWorker.class.getName(), params);

        assertEquals(ListenableWorker.Result.success(), worker.startWork().get());
        assertEquals("Performing long running task in scheduled job", ShadowLog.getLogsForTag("MyWorker").get(0).msg);
    }
}
