/*
 * Adapts the response parser to GetRecipeNoteQuery: each map call builds a Data from the reader by
 * delegating to the invoke operator on Data's companion.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataFieldMapper : ResponseFieldMapper<GetRecipeNoteQuery.Data> {
    override fun map(responseReader: ResponseReader): GetRecipeNoteQuery.Data =
        GetRecipeNoteQuery.Data(responseReader)
}
