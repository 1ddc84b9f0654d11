/*
 * Maps a response reader to the item-removal Data by calling Data.invoke; no state is held between
 * calls.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RemoveMyMealPlanItemMutationResponseMapper(
) : ResponseFieldMapper<RemoveMyMealPlanItemMutation.Data> {
    override fun map(responseReader: ResponseReader): RemoveMyMealPlanItemMutation.Data {
        return RemoveMyMealPlanItemMutation.Data.invoke(
            responseReader
        )
    }
}
