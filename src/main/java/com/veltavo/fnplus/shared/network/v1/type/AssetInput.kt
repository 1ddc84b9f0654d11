/*
 * Turns an asset reference into GraphQL input fields, sending the id as the ID scalar.
 */
package com.veltavo.fnplus.shared.network.v1.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class AssetInput(
  val id: String,
  val type: AssetType,
  val note: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeCustom("id", CustomType.ID, id)
    // The enum is sent as its rawValue string, so RECIPES goes out as "recipes".
    writer.writeString("type", type.rawValue)
    if (note.defined) {
      writer.writeString("note", note.value)
    }
  }
}
