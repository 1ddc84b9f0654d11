/*
 * Adapts an Instructor's id and name to TalentProtocol for analytics calls, with value equality
 * over those two fields.
 */
package com.fenbevex.android.foodnetwork.activities.instructors

import com.veltavo.fnplus.shared.analytics.protocols.TalentProtocol
import com.veltavo.fnplus.shared.network.dto.Instructor

/**
 * Talent analytics data wrapper
 */
class TalentAnalyticsData(private val talentID: String?, override val talentName: String?) : TalentProtocol {

    constructor(talentItem: Instructor) : this(talentID = talentItem.id, talentName = talentItem.name)

    override val talentId: String?
        get() = this.talentID

    /**
     * Equal when id and name both match, nulls included; hashCode uses the same fields, so ("7",
     * null) and ("7", null) match and both hash to 31 times "7".hashCode().
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TalentAnalyticsData) return false

        if (talentId != other.talentId) return false
        if (talentName != other.talentName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = talentId?.hashCode() ?: 0
        result = 31 * result + (talentName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "TalentAnalyticsData(talentID=$talentID, talentName=$talentName)"
}
