/*
 * Turns a response reader into the removal mutation's Data by delegating to Data.invoke; it keeps
 * no state of its own.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RemoveFromMyMealPlanMutationResponseMapper(
) : ResponseFieldMapper<RemoveFromMyMealPlanMutation.Data> {
    override fun map(responseReader: ResponseReader): RemoveFromMyMealPlanMutation.Data {
        return RemoveFromMyMealPlanMutation.Data.invoke(
            responseReader
        )
    }
}
