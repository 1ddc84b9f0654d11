package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.j
import com.apollographql.apollo.api.internal.l

/**
 * Builds Data from the root reader; a() on the query returns a new instance on each call.
 */
class DataFieldMapper : j<GetRecipeNoteQuery.Data> {
    override fun a(responseReader: l): GetRecipeNoteQuery.Data =
        GetRecipeNoteQuery.Data(responseReader)
}
