/*
 * Reads one element of a talents list as a nested object, parsing it into a Talent with
 * MyMealPlanQuery.AsRecipeTalentReader.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsRecipeTalentsReader : Function1<ResponseReader.ListItemReader, MyMealPlanQuery.Talent> {
    override fun invoke(reader: ResponseReader.ListItemReader): MyMealPlanQuery.Talent =
            reader.readObject(MyMealPlanQuery.AsRecipeTalentReader)
}
