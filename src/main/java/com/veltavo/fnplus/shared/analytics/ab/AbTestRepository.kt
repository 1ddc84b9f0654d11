package com.veltavo.fnplus.shared.analytics.ab

import io.reactivex.Single

/**
 * Retrieves A/B test variants.
 */
interface AbTestRepository {
    /**
     * Retrieve the variant for a given [key]. This may be pulled from a remote
     * source in which case it could take time.
     */
    fun fetchVariant(key: Key): Single<Variant>

    /**
     * Name the A/B test.
     *
     * @param releaseName name for production.
     * @param debugName name for debug environment.
     */
    class Key(val releaseName: String, val debugName: String) {
        // Two keys are equal only when both the release and debug names match, so keys compare by
        // value and can serve as map keys.
        override fun equals(other: Any?) = when {
            this === other -> true
            other !is Key -> false
            releaseName != other.releaseName -> false
            debugName != other.debugName -> false
            else -> true
        }

        // Built from both names to stay consistent with equals: keys whose names all match always
        // hash alike.
        override fun hashCode() = 31 * releaseName.hashCode() + debugName.hashCode()

        override fun toString() = "Key(releaseName=$releaseName, debugName=${debugName})"
    }

    /** There are four possible variants */
    enum class Variant {
        CONTROL,
        A,
        B,
        C
    }
}
