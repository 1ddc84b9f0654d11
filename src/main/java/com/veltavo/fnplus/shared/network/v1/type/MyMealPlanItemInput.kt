/*
 * Builds the GraphQL input object that names a meal plan item by id and an optional type. The id
 * is always written as the ID custom scalar, and the type is sent as its enum rawValue only when
 * its Input is defined.
 */
package com.veltavo.fnplus.shared.network.v1.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class MyMealPlanItemInput(
    val id: String,
    val type: Input<MyMealPlanItemType>
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeCustom("id", CustomType.ID, id)
                if (type.defined) {
                    // When type.value is null, null is written for this field.
                    writer.writeString("type", type.value?.rawValue)
                }
            }
        }
    }
}
