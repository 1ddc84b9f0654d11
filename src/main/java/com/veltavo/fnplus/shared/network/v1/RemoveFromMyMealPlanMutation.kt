/*
 * Describes one GraphQL mutation that sends a single input object and reads back a typename and an
 * integer status. The mutation object supplies the minified document, the operation name and the
 * variables from which a request body is composed. A response is parsed into Data, which builds
 * the nested result field by field from the FIELDS descriptors. The variables map and the
 * variables marshaller both read the same input property under the key "input", so that key must
 * match $input in the document.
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
import com.veltavo.fnplus.shared.network.v1.type.RemoveMyMealPlanAssetInput
import okio.ByteString

/**
 * Equality and hashing depend on input alone, because variables is declared in the body rather
 * than in the constructor.
 */
data class RemoveFromMyMealPlanMutation(val input: RemoveMyMealPlanAssetInput) :
    Mutation<RemoveFromMyMealPlanMutation.Data, RemoveFromMyMealPlanMutation.Data, Operation.Variables> {
    override fun operationId(): String =
        "5bd94a27ffe84b51a7d9527bc8aee24d66a875fd0bc05ac4e3d229eed101fcce"

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Automatic persisted queries are off and the full document text is included, the same as the
     * three-argument overload called with false and true.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * A new stateless mapper is returned on each call.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return RemoveFromMyMealPlanMutationResponseMapper()
    }

    /**
     * Data is already the wrapped type, so it passes through unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Marked transient so Java serialization skips it; the anonymous object reads input from the
     * enclosing mutation.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // A new map is built on each call, so it always reflects the mutation's input.
            return mutableMapOf(
                "input" to input
            )
        }

        override fun marshaller(): InputFieldMarshaller {
            // The marshaller gets the whole mutation and reads input from it when writing.
            return RemoveFromMyMealPlanMutationVariablesMarshaller(this@RemoveFromMyMealPlanMutation)
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * The other three parse overloads all end up here.
     */
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<RemoveFromMyMealPlanMutation.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh Buffer so the byte form can reuse the stream parser.
     */
    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<RemoveFromMyMealPlanMutation.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Falls back to the default adapters; this response has only a string and an int.
     */
    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<RemoveFromMyMealPlanMutation.Data> = parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<RemoveFromMyMealPlanMutation.Data> = parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    /**
     * The caller chooses whether to send persisted-query data and whether to include the document
     * text.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME



    /**
     * Top-level response, holding the single non-null result object.
     */
    data class Data(
        val removeMyMealPlanAssets: RemoveMyMealPlanAssets
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // Writes the result under FIELDS[0], the same descriptor used for reading, so reading
            // and writing produce the same shape.
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(FIELDS[0], removeMyMealPlanAssets.marshaller())
            }
        }

    companion object {
        /**
         * The argument map ties the input argument to the operation variable named input; false
         * marks the field as required.
         */
        val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forObject("removeMyMealPlanAssets", "removeMyMealPlanAssets", mapOf<String, Any>(
                "input" to mapOf<String, Any>(
                    "kind" to "Variable",
                    "variableName" to "input")), false, null)
        )

        /**
         * A missing or null result throws NullPointerException at the !! instead of producing a
         * Data with no result.
         */
        operator fun invoke(reader: ResponseReader) =
            Data(
            removeMyMealPlanAssets = reader.readObject<RemoveMyMealPlanAssets>(FIELDS[0]) { reader ->
                RemoveMyMealPlanAssets.invoke(reader)
            }!!
        )
    }
    }

    /**
     * Server reply to the removal: the GraphQL typename and an integer status.
     */
    data class RemoveMyMealPlanAssets(
        val __typename: String,
        val status: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                // Written after the typename, in the same order as FIELDS.
                writer.writeInt(FIELDS[1], status)
            }
        }

        companion object {
            /**
             * invoke reads this array by position, so reordering it changes which value lands in
             * which property.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("status", "status", null, false, null)
            )

            /**
             * Each value is forced non-null, so if either field is omitted the read throws instead
             * of building a partial object.
             */
            operator fun invoke(reader: ResponseReader): RemoveMyMealPlanAssets =
                 RemoveMyMealPlanAssets(
                    __typename = reader.readString(FIELDS[0])!!,
                    status = reader.readInt(FIELDS[1])!!
                )
        }
    }

    companion object {
        /**
         * Minified once, when the companion loads; \$ escapes Kotlin's string template so the text
         * keeps the literal GraphQL variable $input.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation removeFromMyMealPlan(\$input: RemoveMyMealPlanAssetInput!) {\n"+
                "  removeMyMealPlanAssets(input:\$input) {\n"+
                "    __typename\n"+
                "    status\n"+
                "  }\n"+
                "}"
        )

        /**
         * Matches the name after mutation in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "removeFromMyMealPlan"
        }
    }


}
