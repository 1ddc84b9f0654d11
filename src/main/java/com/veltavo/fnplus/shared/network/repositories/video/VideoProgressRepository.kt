/*
 * Requests a progress collection for the given ids and type from the progressUrl of the latest
 * presentation config.
 */
package com.veltavo.fnplus.shared.network.repositories.video

import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.dto.ProgressCollection
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import io.reactivex.Observable

class VideoProgressRepository(
        private val apiService: FnPlusApi,
        private val configPresentationProvider: ConfigRepository
) {

    /**
     * switchMap drops any still-pending request when the config emits again and sends a fresh one
     * to the new progressUrl.
     */
    fun fetchProgress(ids: String, type: String): Observable<ProgressCollection> {
        return configPresentationProvider
                .presentationObservable()
                .switchMap { config -> apiService.getProgressCollection(config.progressUrl, ids, type).toObservable() }
    }
}
