package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.toppicks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.endsBefore
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter
import java.util.Timer
import java.util.TimerTask

/**
 * Keeps track of upcoming live classes and reports when some of them have ended.
 */
class TopPicksLiveClassesBlockViewModel(
    /**
     * Factory function used to build timers.
     */
    private val createTimerCallback: () -> Timer = { Timer() }
) : ViewModel() {

    /** Internal live collection items reference. */
    private var liveClasses: List<CollectionItem>? = emptyList()

    /** The timer that checks the live classes once per second. */
    private var timer: Timer? = null

    /** Emits true when some of the live classes have ended. */
    private val classesEnded = MutableLiveData<Boolean>()
    val classesEndedLiveData: LiveData<Boolean> = classesEnded

    /** When the model is destroyed, the timer should be destroyed as well. */
    override fun onCleared() {
        super.onCleared()
        // Cancelling stops any pending ticks so the task no longer runs after the model is gone.
        timer?.cancel()
    }

    /**
     * Keeps the block's classes that have not ended yet and restarts the timer.
     */
    @Synchronized
    fun onBlockUpdated(block: BlockAdapter.BlockItem.LiveUpcomingClassesBlock?) {
        // A null block or null item list leaves liveClasses null, so no timer is scheduled.
        // Classes that have already ended are dropped up front so they do not trigger a report on
        // the first tick.
        liveClasses = block?.items?.filter { item -> !item.endsBefore() }
        // A cancelled java.util.Timer throws if asked to schedule again. stopTimer clears the
        // reference, so startTimer builds a fresh one from the factory.
        stopTimer()
        startTimer()
    }

    /**
     * Starts the once-per-second check while there are live classes.
     */
    @Synchronized
    fun startTimer() {
        // With no live classes there is nothing to watch, so no timer is created.
        if (!liveClasses.isNullOrEmpty()) {
            if (timer == null) {
                timer = createTimerCallback()
            }
            // The first check runs after 1 s and then every 1 s, on the Timer's own background
            // thread.
            timer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() = refreshLiveClasses()
            }, 1000, 1000)
        }
    }

    /** Stops and drops the timer. */
    @Synchronized
    fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     *  Removes ended classes and notifies observers, then stops the timer once
     *  no classes remain.
     */
    @Synchronized
    fun refreshLiveClasses() {
        val ended = liveClasses?.filter { item -> item.endsBefore() }
        if (!ended.isNullOrEmpty()) { // Safe to assume liveClasses won't be null by this point
            liveClasses = liveClasses?.filter { item -> !item.endsBefore() }
            // postValue is used because this runs on the timer thread, where setValue is not
            // allowed.
            classesEnded.postValue(true)
        }
        // Once every class has ended the timer stops; a later onBlockUpdated starts it again.
        if (liveClasses?.isEmpty() == true) {
            stopTimer()
        }
    }
}
