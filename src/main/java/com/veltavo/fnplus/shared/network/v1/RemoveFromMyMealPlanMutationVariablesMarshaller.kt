/*
 * Writes the removal mutation's variables by placing its input object under the key input, using
 * that input type's own marshaller.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

class RemoveFromMyMealPlanMutationVariablesMarshaller(
    private val mutation: RemoveFromMyMealPlanMutation
) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        writer.writeObject("input", mutation.input.marshaller())
    }
}
