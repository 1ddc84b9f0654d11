/*
 * Defines the GraphQL mutation that adds an item to the user's meal plan from one
 * AddToMyMealPlanInput variable and reads back __typename and an integer status. The request is
 * built from QUERY_DOCUMENT, OPERATION_NAME and variables, whose marshaller nests the input object
 * under "input". Responses go through any parse overload into SimpleOperationResponseParser, then
 * DataMapper, then Data.invoke, then AddToMyMealPlan.invoke. Each type's marshaller writes the
 * same RESPONSE_FIELDS entries that its invoke reads, so the two directions stay in step.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.veltavo.fnplus.shared.network.v1.type.AddToMyMealPlanInput
import okio.ByteString

/**
 * Since input is the only constructor property, two instances with equal inputs compare equal and
 * share a hashCode.
 */
data class AddToMyMealPlanMutation(
    val input: AddToMyMealPlanInput
) : Mutation<AddToMyMealPlanMutation.Data, AddToMyMealPlanMutation.Data, Operation.Variables> {

    /**
     * Every other parse overload funnels into this one, and the parser calls responseFieldMapper()
     * to build Data from the response.
     */
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<AddToMyMealPlanMutation.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a new okio Buffer and reuses the BufferedSource path.
     */
    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<AddToMyMealPlanMutation.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses the library's default scalar adapters, so no custom scalar mapping is applied.
     */
    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<AddToMyMealPlanMutation.Data> = parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<AddToMyMealPlanMutation.Data> = parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    /**
     * With autoPersistQueries the composer may send OPERATION_ID, and withQueryDocument decides
     * whether the text of QUERY_DOCUMENT is included.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Always sends the full document without persisted-query handling, using the default adapters.
     */
    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun name() = OPERATION_NAME

    override fun operationId() = OPERATION_ID

    override fun queryDocument() = QUERY_DOCUMENT

    override fun variables() = variables

    /**
     * Same as the no-argument form, except the scalar adapters come from the caller.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Each call creates a new stateless mapper.
     */
    override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> = DataMapper()

    /**
     * transform is the identity, so the parsed Data, or null, comes back unchanged.
     */
    override fun wrapData(data: Data?): Data? = transform(data)

    fun transform(data: Data?): Data? = data

    // Writes the "input" variable into the request and exposes it as a value map.
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {

        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // The fields written under "input" come entirely from the input's own marshaller.
                writer.writeObject("input", input.marshaller())
            }
        }

        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            // Holds the input object itself under the same "input" key the marshaller writes.
            put("input", input)
        }
    }

    data class Data(
        val addToMyMealPlan: AddToMyMealPlan
    ) : Operation.Data {

        override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // Writes through RESPONSE_FIELDS[0], the same field that invoke reads.
                writer.writeObject(RESPONSE_FIELDS[0], addToMyMealPlan.marshaller())
            }
        }

        companion object {
            /**
             * The field's "input" argument is bound to the operation variable "input". The false
             * marks the field as non-optional, and the null means no conditions apply.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forObject(
                    "addToMyMealPlan",
                    "addToMyMealPlan",
                    mapOf("input" to mapOf("kind" to "Variable", "variableName" to "input")),
                    false,
                    null
                )
            )

            /**
             * The !! makes parsing throw a NullPointerException if addToMyMealPlan is absent or
             * null. Example: {"addToMyMealPlan":{"__typename":"T","status":0}} gives
             * Data(AddToMyMealPlan("T", 0)).
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    addToMyMealPlan = reader.readObject(RESPONSE_FIELDS[0]) { reader -> AddToMyMealPlan.invoke(reader) }!!
                )
            }

        }
    }

    data class AddToMyMealPlan(
        val __typename: String,
        val status: Int
    ) {

        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // Writes __typename at index 0 and status at index 1, the same order invoke reads
                // them in.
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], status)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forInt(
                    "status",
                    "status",
                    null,
                    false,
                    null
                )
            )

            /**
             * Both fields are required, and a null __typename or status throws at the !! instead
             * of yielding a default.
             */
            operator fun invoke(reader: ResponseReader): AddToMyMealPlan {
                return AddToMyMealPlan(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    status = reader.readInt(RESPONSE_FIELDS[1])!!
                )
            }

        }
    }


    /**
     * Adapts the library's mapper interface and leaves all field reading to Data.invoke.
     */
    private class DataMapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
    }



    companion object {

        /**
         * The escaped \$ keeps $input as a literal GraphQL variable rather than a Kotlin template.
         * The string is minified once, when the companion object is initialised.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation addToMyMealPlan(\$input:AddToMyMealPlanInput!) {\n" +
                "  addToMyMealPlan(input:\$input) {\n" +
                "    __typename\n" +
                "    status\n" +
                "  }\n" +
                "}"
        )

        /**
         * Must match the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name() = "addToMyMealPlan"
        }

        /**
         * A fixed identifier returned by operationId(). The composer can use it when a caller asks
         * for autoPersistQueries.
         */
        val OPERATION_ID = "18de3d36b59fadcdb9fba251307468664a05514e4d04e1794209a73666fa6b65"
    }




}
