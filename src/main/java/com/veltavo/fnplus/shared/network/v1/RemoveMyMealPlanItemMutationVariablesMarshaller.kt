/*
 * Writes the item-removal variables: the input object goes under the key input, serialized by the
 * input type's own marshaller.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

class RemoveMyMealPlanItemMutationVariablesMarshaller(
    private val mutation: RemoveMyMealPlanItemMutation
) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        writer.writeObject("input", mutation.input.marshaller())
    }
}
