/*
 * Writes a list of meal plan item inputs as the GraphQL items field, each one nested through its
 * own marshaller in list order.
 */
package com.veltavo.fnplus.shared.network.v1.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class RemoveMyMealPlanAssetInput(
  val items: List<MyMealPlanItemInput>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeList("items") { listItemWriter ->
      items.forEach { it.let { listItemWriter.writeObject(it.marshaller()) } }
    }
  }
}
