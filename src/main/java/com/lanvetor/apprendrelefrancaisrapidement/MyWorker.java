/*
 * A WorkManager worker whose doWork only logs a message and reports success.
 */
package com.lanvetor.apprendrelefrancaisrapidement;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {

    public MyWorker(
            Context context,
            WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        Log.d("MyWorker", "Performing long running task in scheduled job");

        // Success tells WorkManager that this run is finished and needs no retry.
        return Result.success();
    }
}
