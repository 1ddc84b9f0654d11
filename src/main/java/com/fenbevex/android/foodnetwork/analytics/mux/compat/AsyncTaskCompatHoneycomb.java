/*
 * Starts an AsyncTask on the platform's shared thread pool rather than the default executor,
 * passing the call through New Relic's AsyncTaskInstrumentation on the second branch.
 */
package com.fenbevex.android.foodnetwork.analytics.mux.compat;

import android.os.AsyncTask;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import java.util.concurrent.Executor;

public class AsyncTaskCompatHoneycomb
{

    @SuppressWarnings("unchecked")
    public static <Params, Progress, Result> void executeOnThreadPool(AsyncTask<Params, Progress, Result> task, Params... params)
    {
        // THREAD_POOL_EXECUTOR lets several tasks run at once, whereas AsyncTask.execute queues
        // them one after another.
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        // Route through New Relic's instrumentation when the task is an AsyncTask instance
        if (!(task instanceof AsyncTask))
        {
            task.executeOnExecutor(executor, params);
        }
        else
        {
            AsyncTaskInstrumentation.executeOnExecutor((AsyncTask) task, executor, params);
        }
    }
}
