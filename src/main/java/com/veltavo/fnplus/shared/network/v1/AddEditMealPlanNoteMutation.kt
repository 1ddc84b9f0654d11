/*
 * Defines the GraphQL mutation that adds or edits a meal plan note, sending one MealPlanNoteInput
 * as the "input" variable and reading back the result's __typename and integer status. On the way
 * out, the request body composer takes the minified document, the operation name and the
 * variables, whose marshaller writes the input object. On the way back, every parse overload ends
 * in SimpleOperationResponseParser, which uses DataMapper to build Data and then
 * AddEditMealPlanNote. Each type reads and writes its fields through its own RESPONSE_FIELDS
 * array, so reading and writing must use the same indices.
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
import com.veltavo.fnplus.shared.network.v1.type.MealPlanNoteInput
import okio.ByteString

/**
 * Because input is the only constructor property, equals, hashCode and copy depend on the input
 * alone; the variables object is not part of them.
 */
data class AddEditMealPlanNoteMutation(
    val input: MealPlanNoteInput
) : Mutation<AddEditMealPlanNoteMutation.Data, AddEditMealPlanNoteMutation.Data, Operation.Variables> {

    /**
     * Every other parse overload ends here, and the Apollo parser calls back into
     * responseFieldMapper() to turn the JSON "data" object into Data.
     */
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<AddEditMealPlanNoteMutation.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer so that the BufferedSource overload can do the
     * parsing.
     */
    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<AddEditMealPlanNoteMutation.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Same as the two-argument form, but with the library's default scalar adapters, so no custom
     * scalar mapping applies.
     */
    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<AddEditMealPlanNoteMutation.Data> = parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<AddEditMealPlanNoteMutation.Data> = parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    /**
     * With autoPersistQueries true the composer can send OPERATION_ID, and withQueryDocument
     * controls whether QUERY_DOCUMENT goes in the body.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Fixed to no persisted query, the full document and default adapters.
     */
    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun name() = OPERATION_NAME

    override fun operationId() = OPERATION_ID

    override fun queryDocument() = QUERY_DOCUMENT

    override fun variables() = variables

    /**
     * Same flags as the no-argument form, but the caller supplies the scalar adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Returns a new stateless mapper on each call, so calls never share mapper state.
     */
    override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> = DataMapper()

    /**
     * Passes the parsed data through transform unchanged, and null stays null.
     */
    override fun wrapData(data: Data?): Data? = transform(data)

    fun transform(data: Data?): Data? = data

    // Writes the "input" variable into the request and exposes it as a value map.
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {

        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // Nests the input's own marshaller under the "input" key, so the fields of
                // MealPlanNoteInput decide the variable JSON.
                writer.writeObject("input", input.marshaller())
            }
        }

        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            // Holds the input object itself, not its marshalled form.
            put("input", input)
        }
    }

    /**
     * Bridges the library's mapper interface to Data.invoke, which does all of the reading.
     */
    private class DataMapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> {

        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
    }

    data class Data(
        val addEditMealPlanNote: AddEditMealPlanNote
    ) : Operation.Data {

        /**
         * Writes the single root field back through the same ResponseField that invoke reads,
         * which keeps the two directions symmetric.
         */
        override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeObject(RESPONSE_FIELDS[0], addEditMealPlanNote.marshaller())
            }
        }

        companion object {
            /**
             * The arguments map says the field's "input" argument comes from the operation
             * variable "input". The false marks the field as non-optional, and the null means no
             * conditions apply.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forObject(
                    "addEditMealPlanNote",
                    "addEditMealPlanNote",
                    mapOf(
                        "input" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "input"
                        )
                    ),
                    false,
                    null
                )
            )

            /**
             * The !! throws a NullPointerException if the response carries no addEditMealPlanNote
             * object or it is null. Example: {"addEditMealPlanNote":{"__typename":"T","status":1}}
             * gives Data(AddEditMealPlanNote("T", 1)).
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                addEditMealPlanNote = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                    AddEditMealPlanNote.invoke(reader)
                }!!
            )
        }
    }

    data class AddEditMealPlanNote(
        val __typename: String,
        val status: Int
    ) {

        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // Index 0 is __typename and index 1 is status, and invoke reads them in the same
                // order.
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
             * Both reads use !!, so a missing or null __typename or status makes parsing throw
             * instead of producing a partial object.
             */
            operator fun invoke(reader: ResponseReader): AddEditMealPlanNote = AddEditMealPlanNote(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                status = reader.readInt(RESPONSE_FIELDS[1])!!
            )

        }
    }

    companion object {

        /**
         * The backslash stops Kotlin from treating $input as a string template, so the literal
         * GraphQL variable reaches the minifier.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation addEditMealPlanNote(\$input: MealPlanNoteInput!) {\n" +
                "  addEditMealPlanNote(input: \$input) {\n" +
                "    __typename\n" +
                "    status\n" +
                "  }\n" +
                "}"
        )

        /**
         * The name here matches the operation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name() = "addEditMealPlanNote"
        }

        /**
         * A fixed identifier returned by operationId(). The composer can send it when
         * autoPersistQueries is requested.
         */
        val OPERATION_ID = "db488ddb3316495bc8af0be99a3ea68385ed6c944032fcdd5d2243ed49d2d45e"
    }
}
