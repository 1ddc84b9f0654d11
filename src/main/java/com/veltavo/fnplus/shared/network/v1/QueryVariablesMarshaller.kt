/*
 * Writes the query's single variable for the request body: id is written as the custom ID scalar,
 * read from the query when marshal runs.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.veltavo.fnplus.shared.network.v1.type.CustomType

class QueryVariablesMarshaller(
    private val query: GetRecipeNoteQuery
) : InputFieldMarshaller {

    override fun marshal(writer: InputFieldWriter) {
        writer.writeCustom("id", CustomType.ID, query.id)
    }
}
