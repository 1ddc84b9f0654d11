// Stand-in for the New Relic Android agent (not served): the AsyncTask call that its rewriter
// inserted runs the plain call, untraced.
package com.newrelic.agent.android.instrumentation;

import android.os.AsyncTask;
import java.util.concurrent.Executor;

public final class AsyncTaskInstrumentation {
  private AsyncTaskInstrumentation() {}

  @SuppressWarnings("unchecked")
  public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> executeOnExecutor(
      AsyncTask<Params, Progress, Result> task, Executor executor, Params... params) {
    return task.executeOnExecutor(executor, params);
  }
}
