package com.fenbevex.android.foodnetwork.viewmodels.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The one-shot events that the deep-link view model posts: each value reaches one observer once. */
@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun eachValueIsDeliveredOnceAndNotReplayedToLaterObservers() {
        val event = SingleLiveEvent<String>()
        val owner = Owner()
        val first = mutableListOf<String?>()
        val second = mutableListOf<String?>()

        event.observe(owner) { first.add(it) }
        event.value = "a"
        // A second observer registered after the value was consumed gets nothing replayed.
        event.observe(owner) { second.add(it) }
        event.value = "b"

        assertEquals(listOf("a", "b"), first)
        assertEquals(emptyList<String?>(), second)
    }
}
