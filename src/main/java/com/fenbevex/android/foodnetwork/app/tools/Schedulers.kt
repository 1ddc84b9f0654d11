/*
 * Builds two lazily created RxJava schedulers, each backed by its own thread pool. The network
 * pool keeps 3 core threads with a maximum of 5 at the lowest Android priority. The computation
 * pool is sized from the processor count and runs at background priority. Threads in each pool
 * come from a NamedThreadFactory that names them and sets their priority from inside the new
 * thread.
 */
package com.fenbevex.android.foodnetwork.app.tools

import io.reactivex.Scheduler
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Module utility methods to provide Rx Schedulers to the injector.
 */
internal object Schedulers {

    private val CORE_COUNT = Runtime.getRuntime().availableProcessors()

    // - CPU tasks: (Core count + 1) threads.
    // - Idle threads above the core pool size are discarded after 5 seconds.

    private val computationCorePoolSize = CORE_COUNT + 1

    /**
     * For example, 4 processors give a core pool of 5 threads and a maximum of 13.
     */
    private val computationMaxPoolSize = CORE_COUNT * 3 + 1

    /**
     * Wrapped in lazy so the executor and its threads are created only on the first read of
     * networkScheduler.
     */
    private val networkSchedulerLazy = lazy {
        io.reactivex.schedulers.Schedulers.from(
                ThreadPoolExecutor(
                        3,
                        5,
                        5,
                        TimeUnit.SECONDS,
                        LinkedBlockingDeque<Runnable>(),
                        NamedThreadFactory("network",
                                           android.os.Process.THREAD_PRIORITY_LOWEST
                        )
                )
        )
    }

    private val computationSchedulerLazy = lazy {
        io.reactivex.schedulers.Schedulers.from(
                ThreadPoolExecutor(
                        computationCorePoolSize,
                        computationMaxPoolSize,
                        5,
                        TimeUnit.SECONDS,
                        LinkedBlockingDeque<Runnable>(),
                        NamedThreadFactory(
                                "compute",
                                android.os.Process.THREAD_PRIORITY_BACKGROUND)
                )
        )
    }

    val networkScheduler: Scheduler by networkSchedulerLazy

    val computationScheduler: Scheduler by computationSchedulerLazy

    // Executes a given task on the provided Thread Priority. Each factory
    // allocates its own thread group.
    class NamedThreadFactory(
            private val name: String,
            private val threadPriority: Int) : ThreadFactory {
        private val threadGroup: ThreadGroup = ThreadGroup(name)
        /**
         * The counter belongs to one factory, so network:1, network:2 and compute:1 are numbered
         * independently.
         */
        private val threadCount = AtomicInteger(0)

        override fun newThread(runnable: Runnable) =
                Thread(
                        threadGroup,
                        Runnable {
                            // Process.setThreadPriority with only a priority applies to the
                            // calling thread, so it must run here, on the new thread, before the
                            // task starts.
                            android.os.Process.setThreadPriority(threadPriority)
                            runnable.run() },
                        // Format: "{thread_group_name}:{thread_index}"
                        "$name:${threadCount.incrementAndGet()}")
            }
}
