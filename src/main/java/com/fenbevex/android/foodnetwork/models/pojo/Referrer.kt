/*
 * Carries recommendation-block referral data from a query map through to analytics.
 * getReferrerData fills a Referrer from string query parameters and substitutes defaults for
 * absent keys. Referrer is Parcelable so it can be passed through Android parcels. mapToIQProvider
 * copies its fields in order into RecommendationBlockProperties. writeToParcel and
 * createFromParcel must stay in the same field order.
 */
package com.fenbevex.android.foodnetwork.models.pojo

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.fnplus.shared.analytics.providers.RecommendationBlockProperties
import java.util.HashMap

data class Referrer(
    val pageType: String,
    val recommendationModelId: String,
    val blockId: String,
    val blockType: String,
    val blockPosition: Int,
    val blockTitle: String,
    val assetPosition: Int,
    val pageTitle: String,
    val pageId: String,
    val experimentId: String,
    val treatmentId: String,
    val experimentControl: Boolean,
    val experimentLabel: String,
    val experimentActive: Boolean,
    val timeToPush: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes fields in constructor order, with booleans stored as the ints 1 or 0.
     * createFromParcel reads them back in exactly this order, so adding or reordering a field
     * means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pageType)
        parcel.writeString(recommendationModelId)
        parcel.writeString(blockId)
        parcel.writeString(blockType)
        parcel.writeInt(blockPosition)
        parcel.writeString(blockTitle)
        parcel.writeInt(assetPosition)
        parcel.writeString(pageTitle)
        parcel.writeString(pageId)
        parcel.writeString(experimentId)
        parcel.writeString(treatmentId)
        parcel.writeInt(if (experimentControl) 1 else 0)
        parcel.writeString(experimentLabel)
        parcel.writeInt(if (experimentActive) 1 else 0)
        parcel.writeString(timeToPush)
    }

    companion object CREATOR : Parcelable.Creator<Referrer> {
        /**
         * Reads values in the order writeToParcel wrote them. Each string is asserted non-null
         * with !!, so a parcel holding a null string throws NullPointerException. Any nonzero int
         * reads back as true.
         */
        override fun createFromParcel(parcel: Parcel): Referrer {
            return Referrer(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Referrer?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * PAGE_TYPE is the fixed page type that getReferrerData always assigns; the constants below are
 * the query keys it matches exactly and case-sensitively.
 */
const val PAGE_TYPE = "landing-page"
const val RECOMMENDATION_MODEL_ID = "recommendationModelId"
const val BLOCK_ID = "blockId"
const val BLOCK_TYPE = "blockType"
const val BLOCK_POSITION = "blockPosition"
const val BLOCK_TITLE = "blockTitle"
const val ASSET_POSITION = "assetPosition"
const val PAGE_TITLE = "pageTitle"
const val PAGE_ID = "pageId"
const val EXPERIMENT_ID = "experimentId"
const val TREATMENTT_ID = "treatmentId"
const val EXPERIMENT_CONTROL = "experimentControl"
const val EXPERIMENT_LABEL = "experimentLabel"
const val EXPERIMENT_ACTIVE = "experimentActive"
const val TIME_TO_PUSH = "timeToPush"

/**
 * Builds a Referrer from query parameters. Unknown keys are ignored, and missing keys keep their
 * defaults: empty strings, -1 for positions and false for flags. An empty map yields a Referrer
 * made only of these defaults plus PAGE_TYPE.
 */
fun getReferrerData(queryParams: HashMap<String, String>): Referrer {
    var recommendationModelId = ""
    var blockId = ""
    var blockType = ""
    // Stays -1 when the key is absent or its value does not parse as an integer.
    var blockPosition = -1
    var blockTitle = ""
    var assetPosition = -1
    var pageTitle = ""
    var pageId = ""
    var experimentId = ""
    var treatmentId = ""
    var experimentControl = false
    var experimentLabel = ""
    var experimentActive = false
    var timeToPush = ""

    // A HashMap holds no duplicate keys, so each key is matched at most once and the visiting
    // order does not change the result.
    queryParams.forEach {
        when (it.key) {
            RECOMMENDATION_MODEL_ID -> recommendationModelId = it.value
            BLOCK_ID -> blockId = it.value
            BLOCK_TYPE -> blockType = it.value
            // A non-numeric or empty value such as "2a" keeps the current position; "3" gives
            // 3.
            BLOCK_POSITION -> blockPosition = it.value.toIntOrNull() ?: blockPosition
            BLOCK_TITLE -> blockTitle = it.value
            // Follows the same rule as blockPosition: "-5" gives -5, while "" keeps -1.
            ASSET_POSITION -> assetPosition = it.value.toIntOrNull() ?: assetPosition
            PAGE_TITLE -> pageTitle = it.value
            PAGE_ID -> pageId = it.value
            EXPERIMENT_ID -> experimentId = it.value
            TREATMENTT_ID -> treatmentId = it.value
            // toBoolean is true only for "true" in any letter case, so "1", "yes" or an empty
            // value all give false.
            EXPERIMENT_CONTROL -> experimentControl = it.value.toBoolean()
            EXPERIMENT_LABEL -> experimentLabel = it.value
            EXPERIMENT_ACTIVE -> experimentActive = it.value.toBoolean()
            TIME_TO_PUSH -> timeToPush = it.value
        }
    }

    return Referrer(
        pageType = PAGE_TYPE,
        recommendationModelId = recommendationModelId,
        blockId = blockId,
        blockType = blockType,
        blockPosition = blockPosition,
        blockTitle = blockTitle,
        assetPosition = assetPosition,
        pageTitle = pageTitle,
        pageId = pageId,
        experimentId = experimentId,
        treatmentId = treatmentId,
        experimentControl = experimentControl,
        experimentLabel = experimentLabel,
        experimentActive = experimentActive,
        timeToPush = timeToPush
    )
}

/**
 * Passes the fields positionally, so their order must match the constructor parameters of
 * RecommendationBlockProperties. Swapping two fields of the same type, such as blockId and
 * blockType, would still compile but would mislabel the data.
 */
fun Referrer.mapToIQProvider(): RecommendationBlockProperties {
    return RecommendationBlockProperties(
        pageType,
        recommendationModelId,
        blockId,
        blockType,
        blockPosition,
        blockTitle,
        assetPosition,
        pageTitle,
        pageId,
        experimentId,
        treatmentId,
        experimentControl,
        experimentLabel,
        experimentActive,
        timeToPush
    )
}
