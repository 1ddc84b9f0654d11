/*
 * Describes one GraphQL mutation that sends an AssetInput and reads back the removeNoteForAsset
 * result, which has a __typename and a status. The outer class supplies the query text, name and
 * id, and exposes the input as the single variable "input", from which the request body is
 * composed. A response is read by the parse overloads or responseFieldMapper, which hand the
 * reader to Data.map. Data.map then delegates the nested object to RemoveNoteForAsset.map. The
 * marshallers walk the same path in reverse, writing fields in the order of each RESPONSE_FIELDS
 * array.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.veltavo.fnplus.shared.network.v1.type.AssetInput
import java.io.IOException
import okio.ByteString

/**
 * Equality and hashCode of this data class depend only on input, because variables is declared in
 * the body and not in the constructor.
 */
data class RemoveNoteForRecipeMutation(val input: AssetInput) : Mutation<RemoveNoteForRecipeMutation.Data, RemoveNoteForRecipeMutation.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                @Throws(IOException::class)
                override fun marshal(writer: InputFieldWriter) {
                    // The key "input" matches the $input variable in QUERY_DOCUMENT and the
                    // variableName in Data's RESPONSE_FIELDS. Renaming it in only one place leaves
                    // the required AssetInput! variable unset.
                    writer.writeObject("input", input.marshaller())
                }
            }
        }

        override fun valueMap(): Map<String, Any> {
            // Holds the AssetInput object itself, not its written fields; the marshaller above
            // does the serializing.
            return mutableMapOf<String, Any>("input" to input)
        }
    }

    /**
     * Every other parse overload ends here. The operation itself is passed in so the parser can
     * reach responseFieldMapper and Data.map.
     */
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<RemoveNoteForRecipeMutation.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a fresh okio Buffer so that the BufferedSource overload above does the
     * work.
     */
    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<RemoveNoteForRecipeMutation.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    /**
     * DEFAULT adapters are enough for the response, which holds only String and Int fields.
     */
    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<RemoveNoteForRecipeMutation.Data> = parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<RemoveNoteForRecipeMutation.Data> = parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Same as composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT): no persisted-query
     * extension, and the full query text is sent.
     */
    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.map(responseReader)
            }
        }
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Data is both the parsed type and the wrapped type in the Mutation signature, so it is
     * returned unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    data class Data(val removeNoteForAsset: RemoveNoteForAsset) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Writes index 0, the same field that map reads, so marshal and map stay
                    // symmetric.
                    writer.writeObject(RESPONSE_FIELDS[0], removeNoteForAsset.marshaller())
                }
            }
        }

        companion object {

            /**
             * The argument map binds the field's input argument to the operation variable named
             * input. The false marks the field as non-nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("removeNoteForAsset", "removeNoteForAsset",
                            mapOf("input" to mapOf("kind" to "Variable", "variableName" to "input")),
                            false, null))

            fun map(reader: ResponseReader): Data {
                // The !! throws NullPointerException if removeNoteForAsset comes back null or
                // missing.
                val removeNoteForAsset = reader.readObject(RESPONSE_FIELDS[0]) { RemoveNoteForAsset.map(it) }!!
                return Data(removeNoteForAsset)
            }
        }

    }

    data class RemoveNoteForAsset(val __typename: String, val status: Int) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeInt(RESPONSE_FIELDS[1], status)
                }
            }
        }

        /**
         * The companion is named ResponseMapper, but Data.map still calls it as
         * RemoveNoteForAsset.map.
         */
        companion object ResponseMapper {

            /**
             * Index 0 is __typename and index 1 is status, and both marshaller and map use these
             * indices. Reordering this array changes reads and writes together.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forInt("status", "status", null, false, null))

            fun map(reader: ResponseReader): RemoveNoteForAsset {
                val typename = reader.readString(RESPONSE_FIELDS[0])!!
                // A null or absent status makes !! throw, so no default status value is ever
                // produced.
                val status = reader.readInt(RESPONSE_FIELDS[1])!!
                return RemoveNoteForAsset(typename, status)
            }
        }

    }

    companion object {

        /**
         * Returned by operationId to identify this operation when persisted queries are used
         * instead of sending the text.
         */
        const val OPERATION_ID = "eaf832a5ed3ddc652052828ada8491f66ce9ffd190fc0aaa055f693c128ea0a2"

        /**
         * The \$ escapes Kotlin string templates, so the document holds a literal $input. The
         * minifier collapses the newlines and indentation, and the operation name stays
         * removeNoteForRecipe, equal to OPERATION_NAME.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation removeNoteForRecipe(\$input: AssetInput!) {\n" +
                "  removeNoteForAsset(input: \$input) {\n" +
                "    __typename\n" +
                "    status\n" +
                "  }\n" +
                "}")

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "removeNoteForRecipe"
            }
        }
    }

}
