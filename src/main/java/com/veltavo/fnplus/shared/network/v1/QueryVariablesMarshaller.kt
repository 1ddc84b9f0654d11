package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.e
import com.apollographql.apollo.api.internal.f
import com.veltavo.fnplus.shared.network.v1.type.CustomType

class QueryVariablesMarshaller(
    private val query: GetRecipeNoteQuery
) : e {

    /**
     * Writes the id as CustomType.ID to match the ID! type declared for $id.
     */
    override fun a(writer: f) {
        writer.a("id", CustomType.ID, query.id)
    }
}
