/*
 * Describes one GraphQL mutation that removes a meal plan item: it sends one required input object
 * and reads back a typename and an integer status. The mutation supplies the document, the name
 * and the variables from which the request body is built. Parsing runs through the response mapper
 * into Data, which then reads the nested result by the positions in its FIELDS array. The
 * variables map and the marshaller class both take the same input property under the key "input",
 * matching $input in the document.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.veltavo.fnplus.shared.network.v1.type.RemoveMyMealPlanItemInput
import okio.ByteString

/**
 * Only input takes part in equals and hashCode; the variables field lives in the body.
 */
data class RemoveMyMealPlanItemMutation(val input: RemoveMyMealPlanItemInput) :
    Mutation<RemoveMyMealPlanItemMutation.Data, RemoveMyMealPlanItemMutation.Data, Operation.Variables> {
    override fun operationId(): String =
        "f0bc15579966ab37425e3014798d8c133ac09f8aabfa8bc21111c0bffdc343a9"

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Sends the document text without persisted-query data, using the scalar adapters supplied by
     * the caller.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Each call creates its own mapper; mappers keep no state, so sharing or discarding them has
     * no effect.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return RemoveMyMealPlanItemMutationResponseMapper()
    }

    /**
     * Passes the parsed Data through unchanged, since the operation uses the same type for data
     * and wrapped data.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Kept out of Java serialization; the object captures this mutation so that its values come
     * from input.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh map on every call instead of caching one.
        override fun valueMap(): Map<String, Any?> {
            return mutableMapOf(
                "input" to input
            )
        }

        // Passes this mutation along so the marshaller can read input when it writes.
        override fun marshaller(): InputFieldMarshaller {
            return RemoveMyMealPlanItemMutationVariablesMarshaller(this@RemoveMyMealPlanItemMutation)
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * The stream-and-adapters overload; the three shorter parse forms delegate to it.
     */
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<RemoveMyMealPlanItemMutation.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a new Buffer so they go through the stream overload.
     */
    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<RemoveMyMealPlanItemMutation.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT when no adapters are given.
     */
    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<RemoveMyMealPlanItemMutation.Data> = parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<RemoveMyMealPlanItemMutation.Data> = parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    /**
     * Both flags are forwarded unchanged; the shorter overloads fix them to false and true.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName =
        OPERATION_NAME  



/**
 * Top-level result of the item removal, with one required nested object.
 */
data class Data(
    val removeMyMealPlanItem: RemoveMyMealPlanItem
) : Operation.Data {
    /**
     * Writes the nested object back under the same descriptor that invoke reads from.
     */
    override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeObject(FIELDS[0], removeMyMealPlanItem.marshaller())
        }
    }

    companion object {
        /**
         * The argument entry binds the field's input argument to the operation variable named
         * input, and the false flag makes the field required.
         */
        val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forObject("removeMyMealPlanItem", "removeMyMealPlanItem", mapOf<String, Any>(
                "input" to mapOf<String, Any>(
                    "kind" to "Variable",
                    "variableName" to "input")), false, null)
        )

        /**
         * The !! makes a null or absent removeMyMealPlanItem throw NullPointerException while the
         * response is being read.
         */
        operator fun invoke(reader: ResponseReader) =
            Data(
            removeMyMealPlanItem = reader.readObject<RemoveMyMealPlanItem>(FIELDS[0]) { reader ->
                RemoveMyMealPlanItem.invoke(reader)
            }!!
        )
    }
    }

    /**
     * Nested reply to the item removal, holding the GraphQL typename and the integer status.
     */
    data class RemoveMyMealPlanItem(
        val __typename: String,
        val status: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                // Status is written second, the same position at which it is read.
                writer.writeInt(FIELDS[1], status)
            }
        }

        companion object {
            /**
             * Reads and writes both index this array by position: index 0 is the typename and
             * index 1 is the status.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("status", "status", null, false, null)
            )

            /**
             * Both reads are forced non-null, so a response missing either value fails rather than
             * yielding defaults.
             */
            operator fun invoke(reader: ResponseReader): RemoveMyMealPlanItem =
                RemoveMyMealPlanItem(
                    __typename = reader.readString(FIELDS[0])!!,
                    status = reader.readInt(FIELDS[1])!!
                )
        }
    }

    companion object {
        /**
         * Built once per class load; the escaped dollar sign keeps $input as GraphQL text instead
         * of a Kotlin template.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation removeMyMealPlanItem(\$input:RemoveMyMealPlanItemInput!) {\n"+
                    "  removeMyMealPlanItem(input:\$input) {\n"+
                    "    __typename\n"+
                    "    status\n"+
                    "  }\n"+
                    "}"
        )

        /**
         * Same name as the mutation declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "removeMyMealPlanItem"
        }
    }
}
