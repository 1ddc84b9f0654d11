/*
 * Loads the full set of diet and allergy options and the user's saved choices, and saves new
 * choices, all over the GraphQL client, turning callback results into RxJava streams. The two
 * observe methods and saveUserPreferences return streams that never complete, and each subscriber
 * also sees results that other subscribers triggered. Network failures on those paths go to a
 * separate error stream instead of the subscriber's onError. userPreferencesSingle instead reports
 * its failure through its own Single.
 */
package com.fenbevex.android.foodnetwork.activities.preferences

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.veltavo.fnplus.shared.network.v1.GetPreferenceSettingsQuery
import com.veltavo.fnplus.shared.network.v1.SetUserPreferencesMutation
import com.veltavo.fnplus.shared.network.v1.UserPreferenceSettingsQuery
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Each subscription to an observe or save stream enqueues a fresh request, sent once the
 * subscriber listens to the subject (so the answer cannot come before it). The result is pushed
 * into a subject that is shared across calls.
 */
class PreferencesRepository(
    val service: ApolloService,
    val mapper: PreferencesMapper
) {

    /**
     * A PublishSubject keeps no last value, so anyone who subscribes after a response was pushed
     * never sees that response and needs a new request.
     */
    private val allPreferencesSubject = PublishSubject.create<UserPreferencesModel>()
    private val userPreferencesSubject = PublishSubject.create<UserPreferencesModel>()
    private val setUserPreferencesSubject = PublishSubject.create<Boolean>()
    /**
     * Shared by all three subject-based request paths. Each failure is pushed as the exception's
     * string form, not as the exception itself.
     */
    private val errorsSubject = PublishSubject.create<String>()

    /**
     * hide() stops callers from casting the stream back to the subject and pushing their own
     * values into it.
     */
    fun observeAllPreferences(): Observable<UserPreferencesModel> =
        allPreferencesSubject.hide().mergeWith(Completable.fromAction(::requestAllPreferences))

    private fun requestAllPreferences() {
        service.apolloClient.query(GetPreferenceSettingsQuery())
            .enqueue(object : ApolloCall.Callback<GetPreferenceSettingsQuery.Data>() {
                override fun onFailure(e: ApolloException) {
                    Timber.e(e, "allPreferences failed")
                    errorsSubject.onNext(e.toString())
                }

                override fun onResponse(response: Response<GetPreferenceSettingsQuery.Data>) {
                    // A response without data or without preferenceSettings emits nothing and
                    // reports no error, so subscribers simply keep waiting.
                    response.data?.preferenceSettings?.let {
                        allPreferencesSubject.onNext(mapper.fromGetPreferenceSettings(it))
                    }
                }

            })
    }

    fun observeErrors(): Observable<String> {
        return errorsSubject.hide()
    }

    fun saveUserPreferences(diets: List<String?>, allergies: List<String?>): Observable<Boolean> =
        setUserPreferencesSubject.hide().mergeWith(Completable.fromAction { requestSave(diets, allergies) })

    private fun requestSave(diets: List<String?>, allergies: List<String?>) {
        // Null ids are dropped before sending. For example, diets ["a", null] is sent as ["a"],
        // and an all-null list is sent empty.
        service.apolloClient.mutate(SetUserPreferencesMutation(diets.filterNotNull(), allergies.filterNotNull()))
            .enqueue(object : ApolloCall.Callback<SetUserPreferencesMutation.Data>() {
                override fun onFailure(e: ApolloException) {
                    Timber.e(e, "saveUserPreferences failed")
                    errorsSubject.onNext(e.toString())
                }

                override fun onResponse(response: Response<SetUserPreferencesMutation.Data>) {
                    // When the response has no data, the result is emitted as false.
                    response.data?.let {
                        // A missing userPreferences, setPreferences or status counts as failure,
                        // because the comparison with 200 is then false.
                        val success = it.userPreferences?.setPreferences?.status == 200
                        setUserPreferencesSubject.onNext(success)
                    } ?: setUserPreferencesSubject.onNext(false)
                }

            })
    }

    fun observeUserPreferences(): Observable<UserPreferencesModel> =
        userPreferencesSubject.hide().mergeWith(Completable.fromAction(::requestUserPreferences))

    private fun requestUserPreferences() {
        service.apolloClient.query(UserPreferenceSettingsQuery())
            .enqueue(object : ApolloCall.Callback<UserPreferenceSettingsQuery.Data>() {
                override fun onFailure(e: ApolloException) {
                    Timber.e(e, "userPreferences failed")
                    errorsSubject.onNext(e.toString())
                }

                override fun onResponse(response: Response<UserPreferenceSettingsQuery.Data>) {
                    response.data?.userPreferences?.let {
                        userPreferencesSubject.onNext(mapper.fromUserPreferences(it))
                    }
                }

            })
    }

    /**
     * Unlike the observe methods, each subscription runs its own query and gets either one mapped
     * model or an error, with nothing shared between callers.
     */
    fun userPreferencesSingle(): Single<UserPreferencesModel> {
        return Single.create { emitter ->
            service.apolloClient.query(UserPreferenceSettingsQuery())
                .enqueue(object : ApolloCall.Callback<UserPreferenceSettingsQuery.Data>() {
                    override fun onFailure(e: ApolloException) {
                        Timber.e(e, "userPreferences failed")
                        // Disposing does not cancel the enqueued call. These checks only drop a
                        // result that arrives after the subscriber has left.
                        if (!emitter.isDisposed) {
                            emitter.onError(e)
                        }
                    }

                    override fun onResponse(response: Response<UserPreferenceSettingsQuery.Data>) {
                        if (!emitter.isDisposed) {
                            val result = response.data?.userPreferences
                            if (result != null) {
                                emitter.onSuccess(mapper.fromUserPreferences(result))
                            } else {
                                // Missing data is turned into an error, so the Single always ends
                                // in success or failure instead of hanging.
                                emitter.onError(IllegalStateException("User preferences are not available"))
                            }
                        }
                    }

                })
        }
    }
}
