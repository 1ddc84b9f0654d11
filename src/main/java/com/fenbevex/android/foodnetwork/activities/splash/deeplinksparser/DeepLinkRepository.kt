package com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser

import android.content.Intent
import io.reactivex.subjects.PublishSubject

/**
 * Emits lists of [Intent]s built for deep links to its subscribers.
 */
class DeepLinkRepository {

    /**
     * A PublishSubject replays nothing. Lists emitted while no one is subscribed are lost, and
     * late subscribers see only later lists.
     */
    val intentSubject = PublishSubject.create<List<Intent>>()

    /**
     * Each call emits the whole list as a single item.
     */
    fun emitIntents(intents: List<Intent>) {
        intentSubject.onNext(intents)
    }
}
