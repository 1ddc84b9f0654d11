/*
 * Writes the items list, each entry nested through its own marshaller, plus an optional
 * mealPlanId, as GraphQL input fields.
 */
package com.veltavo.fnplus.shared.network.v1.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class AddToMyMealPlanInput(
  val items: List<MyMealPlanItemInput>,
  val mealPlanId: Input<String>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeList("items") { listItemWriter ->
      items.forEach { it.let { listItemWriter.writeObject(it.marshaller()) } }
    }
    // An absent mealPlanId leaves the field out entirely rather than sending it.
    if (mealPlanId.defined) {
      writer.writeString("mealPlanId", mealPlanId.value)
    }
  }
}
