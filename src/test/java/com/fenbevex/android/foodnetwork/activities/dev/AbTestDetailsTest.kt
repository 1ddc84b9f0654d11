/*
 * Wraps a fixed base repository in the debug repository and saves overrides for one key. The
 * details must pair the base variant with the saved override. A failing base still yields details,
 * with a null base. Saving null clears the override.
 */
package com.fenbevex.android.foodnetwork.activities.dev

import org.robolectric.RuntimeEnvironment
import com.veltavo.fnplus.shared.analytics.ab.AbTestKeys
import com.veltavo.fnplus.shared.analytics.ab.AbTestRepository
import com.veltavo.fnplus.shared.analytics.ab.debug.DebugAbTestRepository
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The A/B test rows of the developer settings, with their base and saved override. */
@RunWith(RobolectricTestRunner::class)
class AbTestDetailsTest {

    private val key = AbTestKeys.liveClassesPreviewKey

    /**
     * Each test picks what the base answer is: a fixed variant or an error.
     */
    private fun repository(base: Single<AbTestRepository.Variant>) = DebugAbTestRepository(
        RuntimeEnvironment.getApplication(),
        object : AbTestRepository {
            // The base returns the same Single for every key.
            override fun fetchVariant(key: AbTestRepository.Key) = base
        }
    )

    @Test
    fun detailsShowTheBaseVariantBesideTheSavedOverride() {
        val repository = repository(Single.just(AbTestRepository.Variant.A))
        repository.saveVariant(key, AbTestRepository.Variant.C)

        // blockingGet waits for the combined base-and-override answer.
        val details = repository.getAbTestDetails(key).blockingGet()

        assertEquals(AbTestDetails(key, AbTestRepository.Variant.A, AbTestRepository.Variant.C), details)
        // The override wins when the app asks for the variant.
        assertEquals(AbTestRepository.Variant.C, repository.fetchVariant(key).blockingGet())
    }

    @Test
    fun aFailedBaseRequestStillShowsTheOverride() {
        // An error from the base must not stop the override from showing.
        val repository = repository(Single.error(IllegalStateException("target down")))
        repository.saveVariant(key, AbTestRepository.Variant.B)

        assertEquals(AbTestDetails(key, null, AbTestRepository.Variant.B),
            repository.getAbTestDetails(key).blockingGet())

        // Saving null removes the override, leaving both fields null.
        repository.saveVariant(key, null)
        assertEquals(AbTestDetails(key, null, null), repository.getAbTestDetails(key).blockingGet())
    }
}
