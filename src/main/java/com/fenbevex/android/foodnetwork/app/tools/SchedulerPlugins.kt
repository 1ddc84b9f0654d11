package com.fenbevex.android.foodnetwork.app.tools

import io.reactivex.Scheduler
import io.reactivex.functions.Function

/**
 * The handler receives the default scheduler and may return a different one.
 */
internal fun applySchedulerPlugin(handler: Function<in Scheduler, out Scheduler>?, scheduler: Scheduler): Scheduler {
    return applySchedulerPluginOrDefault(handler, scheduler)
}

// Falls back to the given scheduler when no handler is set or it returns null.
private fun applySchedulerPluginOrDefault(handler: Function<in Scheduler, out Scheduler>?,
                                          scheduler: Scheduler): Scheduler {
    // The handler runs on every call, so each provide call may get a different scheduler.
    var r = handler?.apply(scheduler)
    if (r != null) {
        return r
    }
    return scheduler
}
