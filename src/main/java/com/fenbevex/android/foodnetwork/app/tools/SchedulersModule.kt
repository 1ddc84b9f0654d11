/*
 * Supplies the app's IO and main-thread schedulers. An installed RxJava or RxAndroid plugin
 * handler may replace either one; with no handler, or one returning null, the default is used.
 */
package com.fenbevex.android.foodnetwork.app.tools

import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins

class SchedulersModule {

    fun provideIoScheduler(): Scheduler {
        return applySchedulerPlugin(RxJavaPlugins.getIoSchedulerHandler(),
                Schedulers.networkScheduler)
    }

    fun provideMainScheduler(): Scheduler {
        return applySchedulerPlugin(RxAndroidPlugins.getOnMainThreadSchedulerHandler(),
                AndroidSchedulers.from(
                        Looper.getMainLooper(), true))
    }
}
