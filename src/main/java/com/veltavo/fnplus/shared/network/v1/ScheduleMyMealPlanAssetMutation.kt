/*
 * Describes one GraphQL mutation that sends a ScheduleMyMealPlanAssetInput and reads back the
 * scheduleMyMealPlanAsset result, which has a __typename and a status. The outer class exposes the
 * input as the variable "input" alongside the query text, name and id used to compose the request.
 * Parsing flows from the parse overloads or responseFieldMapper into Data.map, and from there into
 * ScheduleMyMealPlanAsset.map. The marshallers rebuild the same shape, writing fields in the index
 * order of each RESPONSE_FIELDS array. No state is shared between calls apart from the immutable
 * input and the companion constants.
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
import com.veltavo.fnplus.shared.network.v1.type.ScheduleMyMealPlanAssetInput
import java.io.IOException
import okio.ByteString

/**
 * As a data class, equality, hashCode and copy consider only input; the variables property in the
 * body is left out.
 */
data class ScheduleMyMealPlanAssetMutation(val input: ScheduleMyMealPlanAssetInput) : Mutation<ScheduleMyMealPlanAssetMutation.Data, ScheduleMyMealPlanAssetMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                @Throws(IOException::class)
                override fun marshal(writer: InputFieldWriter) {
                    // Writes the input object under the name "input", the same name declared as
                    // $input in QUERY_DOCUMENT and referenced by Data's RESPONSE_FIELDS.
                    writer.writeObject("input", input.marshaller())
                }
            }
        }

        override fun valueMap(): Map<String, Any> {
            // Maps the variable name to the input object itself; the written form comes only from
            // marshaller.
            return mutableMapOf<String, Any>("input" to input)
        }
    }

    /**
     * Both ByteString overloads and the adapter-less overload funnel into this call. It passes the
     * operation so the parser can use responseFieldMapper.
     */
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<ScheduleMyMealPlanAssetMutation.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer and reuses the BufferedSource path.
     */
    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<ScheduleMyMealPlanAssetMutation.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<ScheduleMyMealPlanAssetMutation.Data> = parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    /**
     * Chains ByteString to BufferedSource with DEFAULT adapters; the response holds only String
     * and Int fields.
     */
    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<ScheduleMyMealPlanAssetMutation.Data> = parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    /**
     * The two flags choose whether the persisted-query extension is added and whether
     * QUERY_DOCUMENT is included. The overloads at 205 and 216 fix them to false and true.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * Same defaults as the no-argument overload, but the caller supplies the scalar adapters used
     * to write the input.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Builds a new stateless mapper on each call that only forwards the reader to Data.map.
     */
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
     * The parsed type and the wrapped type are both Data, so nothing is converted.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    data class Data(val scheduleMyMealPlanAsset: ScheduleMyMealPlanAsset) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Uses RESPONSE_FIELDS[0], the field Data.map reads, so writing and reading
                    // line up.
                    writer.writeObject(RESPONSE_FIELDS[0], scheduleMyMealPlanAsset.marshaller())
                }
            }
        }


        companion object {
            /**
             * One non-nullable object field, whose input argument refers to the operation variable
             * input.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("scheduleMyMealPlanAsset", "scheduleMyMealPlanAsset",
                    mapOf("input" to mapOf("kind" to "Variable", "variableName" to "input")),
                    false, null))

            fun map(reader: ResponseReader): Data {
                // !! turns a null or missing scheduleMyMealPlanAsset into a NullPointerException
                // rather than a Data holding null.
                val scheduleMyMealPlanAsset = reader.readObject(RESPONSE_FIELDS[0]) { ScheduleMyMealPlanAsset.map(it) }!!
                return Data(scheduleMyMealPlanAsset)
            }
        }
    }

    /**
     * The result object: __typename and an Int status, both required by the mapper below.
     */
    data class ScheduleMyMealPlanAsset(val __typename: String, val status: Int) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeInt(RESPONSE_FIELDS[1], status)
                }
            }
        }

        companion object ResponseMapper {
            /**
             * Shared by marshaller and map. Index 0 is __typename and index 1 is status, so
             * reordering here moves both reads and writes.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("status", "status", null, false, null))

            fun map(reader: ResponseReader): ScheduleMyMealPlanAsset {
                val typename = reader.readString(RESPONSE_FIELDS[0])!!
                // If status is absent or null, the !! throws before a ScheduleMyMealPlanAsset is
                // built.
                val status = reader.readInt(RESPONSE_FIELDS[1])!!
                return ScheduleMyMealPlanAsset(typename, status)
            }
        }
    }

    companion object {
        /**
         * Value returned by operationId, which identifies this operation when persisted queries
         * replace the query text.
         */
        const val OPERATION_ID = "f7787e34172d7abe1ac1f273433604899f5aa0d623c67dc2cd4835f6a3174288"

        /**
         * \$ keeps Kotlin from treating $input as a template, so the literal variable reaches the
         * document. The minifier then removes the line breaks and indentation.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation scheduleMyMealPlanAsset(\$input: ScheduleMyMealPlanAssetInput!) {\n" +
                "  scheduleMyMealPlanAsset(input:\$input) {\n" +
                "    __typename\n" +
                "    status\n" +
                "  }\n" +
                "}")

        /**
         * Supplies the same name as the one declared after "mutation" in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "scheduleMyMealPlanAsset"
            }
        }
    }
}
