/*
 * Loads the reactions of a live class through the API, either once or by polling at a fixed
 * period, and posts a user's reaction with its timecode. Polling fetches on every tick and passes
 * a result on only when its summed reaction count is greater than that of the fetch just before
 * it.
 */
package com.veltavo.fnplus.shared.network.repositories.classes

import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.dto.LiveClassReactionRequest
import com.veltavo.fnplus.shared.network.dto.LiveClassReactions
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LiveClassReactionsRepository(private val unifiedApiService: FnPlusApi) {

    /**
     * A null link is sent to the API as an empty string.
     */
    fun fetchReactions(reactionLink: String?): Single<LiveClassReactions> {
        return unifiedApiService.getLiveClassReactions(reactionLink ?: "")
    }

    fun pollReactions(reactionLink: String?, interval: Long = 5): Observable<LiveClassReactions> {
        // The first tick fires at once, then one fires every interval seconds. Because flatMap
        // lets responses overlap, they can arrive out of order, and a failed fetch ends the whole
        // stream.
        return Observable.interval(0, interval, TimeUnit.SECONDS, Schedulers.computation())
                .flatMap { fetchReactionsObservable(reactionLink, it) }
                // Only emits when the total reaction count has grown
                .distinctUntilChanged { before, after -> isReactionCountAtLeast(before, after) }
    }

    fun fetchReactionsObservable(reactionLink: String?, it: Long): ObservableSource<LiveClassReactions> {
        // The tick number is ignored; each tick runs one independent fetch.
        return fetchReactions(reactionLink).toObservable()
    }

    private fun isReactionCountAtLeast(before: LiveClassReactions, after: LiveClassReactions): Boolean {
        val beforeCount = before.reactionSummaries.sumBy { it.count }
        val afterCount = after.reactionSummaries.sumBy { it.count }
        // True marks two results as the same, so counts of 10, 12, 12, 11 and 13 emit 10, 12 and
        // 13. The 11 is dropped but still becomes the value the 13 is compared with.
        return beforeCount >= afterCount
    }

    fun postReaction(reactionLink: String, reactionKey: String, timecode: String):
            Completable {
        return unifiedApiService.postLiveClassReaction(reactionLink, LiveClassReactionRequest(reactionKey, timecode = timecode))
    }
}
