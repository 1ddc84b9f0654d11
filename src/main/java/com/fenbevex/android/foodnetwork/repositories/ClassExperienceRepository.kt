/*
 * Fetches class experience types from a URL supplied by the current config, and stores a set of
 * stale class ids in shared preferences under one fixed key. Both paths are wrapped as Rx streams,
 * and no scheduler is chosen here.
 */
package com.fenbevex.android.foodnetwork.repositories

import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.dto.ClassExperienceType
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import io.reactivex.Completable
import io.reactivex.Observable

class ClassExperienceRepository(private val config: ConfigRepository,
                                private val unifiedApiService: FnPlusApi,
                                private val prefsUtils: SharedPreferencesUtils) {

    fun getClassExperienceTypes(classIds: List<String>): Observable<ClassExperienceType> {
        // Ids are sent as one comma-joined string, so ["a","b"] becomes "a,b" and an empty list
        // becomes an empty string.
        val classIdsString = classIds.joinToString(",")
        // flatMap issues a new request for every config emission, so the result can emit more than
        // once if the config changes.
        return config.configObservable.flatMap {
            unifiedApiService.getClassExperienceTypes(it.classExperiencesUrl, classIdsString)
        }
    }

    val staleClassIds: Observable<Set<String>>
        get() = Observable.fromCallable {
            prefsUtils.getStringSet(STALE_CLASS_KEY)
        }

    fun saveStaleClassIds(staleClassIdSet: Set<String>): Observable<Set<String>> {
        // The given set is emitted only after the write completes; if the write throws, the error
        // propagates and nothing is emitted.
        return Completable.fromCallable { prefsUtils.putStringSet(STALE_CLASS_KEY, staleClassIdSet) }
                .andThen(Observable.just(staleClassIdSet))
    }

    companion object {
        private const val STALE_CLASS_KEY = "STALE_CLASS_KEY"
    }
}
