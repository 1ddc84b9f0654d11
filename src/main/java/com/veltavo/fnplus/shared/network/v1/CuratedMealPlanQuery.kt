package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.veltavo.fnplus.shared.network.v1.type.CustomType

import java.io.IOException

// Writes the query's "id" variable as an ID scalar.
class CuratedMealPlanQueryVariablesMarshaller internal constructor(
  private val query: CuratedMealPlanQuery
) : InputFieldMarshaller {
  @Throws(IOException::class)
  override fun marshal(writer: InputFieldWriter) {
    // The key "id" names the variable sent to the server, and CustomType.ID selects the scalar
    // adapter used to encode it.
    writer.writeCustom("id", CustomType.ID, query.id)
  }
}

/**
 * Builds the whole Data result from the response root.
 */
class CuratedMealPlanQueryDataFieldMapper : ResponseFieldMapper<CuratedMealPlanQuery.Data> {
  override fun map(responseReader: ResponseReader): CuratedMealPlanQuery.Data =
      CuratedMealPlanQuery.Data.invoke(responseReader)
}
