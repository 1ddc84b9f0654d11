/*
 * Wraps one meal plan item id as a GraphQL input object, and its marshaller writes only that id,
 * as the ID custom scalar.
 */
package com.veltavo.fnplus.shared.network.v1.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class RemoveMyMealPlanItemInput(
    val id: String
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeCustom("id", CustomType.ID, id)
            }
        }
    }
}
