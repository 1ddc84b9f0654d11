/*
 * Writes an asset's id, brand and type as GraphQL input fields, with id typed as the ID scalar and
 * brand and type as plain strings, all on every call.
 */
package com.veltavo.fnplus.shared.network.v1.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class AssetsWithIngredients(
  val id: String,
  val brand: String,
  val type: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeCustom("id", CustomType.ID, id)
    writer.writeString("brand", brand)
    writer.writeString("type", type)
  }
}
