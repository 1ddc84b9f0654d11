/*
 * Reads one element of a talents list by opening it as a nested object and parsing it with
 * AsRecipe1TalentReader.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsRecipe1TalentsReader : Function1<ResponseReader.ListItemReader, MyMealPlanQuery.Talent1> {
    override fun invoke(reader: ResponseReader.ListItemReader): MyMealPlanQuery.Talent1 =
            reader.readObject(com.veltavo.fnplus.shared.network.v1.AsRecipe1TalentReader)
}
