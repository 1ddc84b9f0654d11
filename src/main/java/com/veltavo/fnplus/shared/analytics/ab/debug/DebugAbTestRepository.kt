package com.veltavo.fnplus.shared.analytics.ab.debug

import android.content.Context
import android.content.SharedPreferences
import com.veltavo.fnplus.shared.analytics.ab.AbTestRepository
import com.veltavo.fnplus.shared.analytics.ab.AbTestRepository.Variant.A
import com.veltavo.fnplus.shared.analytics.ab.AbTestRepository.Variant.B
import com.veltavo.fnplus.shared.analytics.ab.AbTestRepository.Variant.C
import com.veltavo.fnplus.shared.analytics.ab.AbTestRepository.Variant.CONTROL
import io.reactivex.Single

/**
 * [AbTestRepository] that allows overriding variants through saved preferences.
 *
 * @param baseRepository the repository to make requests to when we don't have
 * specific set up for a given [AbTestRepository.Key].
 */
internal class DebugAbTestRepository(
    context: Context,
    private val baseRepository: AbTestRepository
) : AbTestRepository {
    /**
     * Overrides live in their own private preferences file, apart from other app settings.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences("DevAbTestPrefs", Context.MODE_PRIVATE)

    /**
     * Retrieve the variant for a given [key]. This begins by seeing if the A/B test
     * has a fixed variant set in the settings, and will return that if present.
     *
     * If a value was not set in the debug settings, it will fetch the value from
     * [baseRepository].
     */
    override fun fetchVariant(key: AbTestRepository.Key) =
        getSavedVariant(key)?.let { Single.just(it) } ?: fetchBaseVariant(key)

    /** The preference key to use for storing this key.*/
    private fun getPrefKey(key: AbTestRepository.Key) =
        "AbTest_" + (key.debugName)

    /** Fetches the A/B test variant from [baseRepository]. */
    fun fetchBaseVariant(key: AbTestRepository.Key) =
        baseRepository
            .fetchVariant(key)

    /**
     * Overrides are stored under debugName only, e.g. "AbTest_android_aa_test_debug". Keys sharing
     * a debugName share an override. Null here means nothing is saved or the text is not a known
     * variant, which sends fetchVariant to baseRepository.
     */
    fun getSavedVariant(key: AbTestRepository.Key): AbTestRepository.Variant? =
        parseSavedVariant(prefs.getString(getPrefKey(key), null))

    /**
     * Save a given [variant] for a given [key].
     *
     * @param key the key to set.
     * @param variant the Variant to set the key to, or `null` to
     * indicate no override.
     */
    fun saveVariant(key: AbTestRepository.Key, variant: AbTestRepository.Variant?) {
        with(prefs.edit()) {
            // Putting null removes the entry, which clears the override.
            putString(getPrefKey(key), variant?.asString())
            // apply writes to disk asynchronously, but the in-memory preferences update at once,
            // so the next getSavedVariant sees the change.
            apply()
        }
    }

    /**
     * These strings must match parseSavedVariant, or saved overrides read back as null. The
     * exhaustive when forces a new variant to be handled here.
     */
    private fun AbTestRepository.Variant.asString() = when (this) {
        CONTROL -> "control"
        A -> "a"
        B -> "b"
        C -> "c"
    }

    /** Parse the saved value from preferences. */
    private fun parseSavedVariant(value: String?) = when (value) {
        "control" -> CONTROL
        "a" -> A
        "b" -> B
        "c" -> C
        else -> null
    }
}
