package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds one Talent from a reader positioned on its fields.
 */
internal object AsRecipeTalentReader : Function1<ResponseReader, MyMealPlanQuery.Talent> {
    override fun invoke(reader: ResponseReader): MyMealPlanQuery.Talent = MyMealPlanQuery.Talent.invoke(reader)
}
