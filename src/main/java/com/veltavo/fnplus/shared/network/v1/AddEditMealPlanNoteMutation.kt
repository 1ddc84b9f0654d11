package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.i
import com.apollographql.apollo.api.j
import com.apollographql.apollo.api.k
import com.apollographql.apollo.api.internal.e
import com.apollographql.apollo.api.internal.f
import com.apollographql.apollo.api.internal.g
import com.apollographql.apollo.api.internal.h
import com.apollographql.apollo.api.internal.l
import com.apollographql.apollo.api.internal.m
import com.veltavo.fnplus.shared.network.v1.type.MealPlanNoteInput
import okio.ByteString

/**
 * Equality and hashing come from input alone, so mutations built from equal input compare equal.
 */
data class AddEditMealPlanNoteMutation(
    val input: MealPlanNoteInput
) : i<AddEditMealPlanNoteMutation.Data, AddEditMealPlanNoteMutation.Data, j.b> {

    override fun name() = OPERATION_NAME

    override fun e() = OPERATION_ID

    override fun b() = QUERY_DOCUMENT

    override fun g() = variables

    override fun c(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        g.a(this, false, true, scalarTypeAdapters)

    override fun a(): com.apollographql.apollo.api.internal.j<Data> = DataMapper()

    override fun f(data: Data?): Data? = transform(data)

    /**
     * Returns the parsed data unchanged; no conversion happens between the parsed and returned
     * types.
     */
    fun transform(data: Data?): Data? = data

    // Writes the "input" variable into the request and exposes it as a value map.
    @Transient
    private val variables: j.b = object : j.b() {

        override fun b(): e = object : e {
            override fun a(writer: f) {
                // The key "input" must match the $input variable in QUERY_DOCUMENT and the
                // variableName in Data's field arguments.
                writer.d("input", input.marshaller())
            }
        }

        // Builds a new map on each call, holding the input object itself rather than its written
        // form.
        override fun c(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            put("input", input)
        }
    }

    private class DataMapper : com.apollographql.apollo.api.internal.j<Data> {

        override fun a(responseReader: l): Data = Data.invoke(responseReader)
    }

    data class Data(
        val addEditMealPlanNote: AddEditMealPlanNote
    ) : j.a {

        override fun a(): com.apollographql.apollo.api.internal.k = object : com.apollographql.apollo.api.internal.k {
            override fun a(writer: m) {
                writer.f(RESPONSE_FIELDS[0], addEditMealPlanNote.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.g.g(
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
             * The "!!" throws NullPointerException when addEditMealPlanNote is null or absent, so
             * no Data is built without it.
             */
            operator fun invoke(reader: l): Data = Data(
                addEditMealPlanNote = reader.g(RESPONSE_FIELDS[0]) { reader ->
                    AddEditMealPlanNote.invoke(reader)
                }!!
            )
        }
    }

    data class AddEditMealPlanNote(
        val __typename: String,
        val status: Int
    ) {

        fun marshaller(): com.apollographql.apollo.api.internal.k = object : com.apollographql.apollo.api.internal.k {
            override fun a(writer: m) {
                // Indices must stay aligned with RESPONSE_FIELDS; a new field needs an entry there
                // and a write here.
                writer.c(RESPONSE_FIELDS[0], __typename)
                writer.e(RESPONSE_FIELDS[1], status)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.g.h(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.g.e(
                    "status",
                    "status",
                    null,
                    false,
                    null
                )
            )

            /**
             * Both __typename and status are required; either one missing throws instead of giving
             * a partial object.
             */
            operator fun invoke(reader: l): AddEditMealPlanNote = AddEditMealPlanNote(
                __typename = reader.i(RESPONSE_FIELDS[0])!!,
                status = reader.b(RESPONSE_FIELDS[1])!!
            )

        }
    }

    companion object {

        /**
         * The backslash stops Kotlin from treating $input as a string template, so the literal
         * GraphQL variable is sent.
         */
        val QUERY_DOCUMENT: String = h.a(
            "mutation addEditMealPlanNote(\$input: MealPlanNoteInput!) {\n" +
                "  addEditMealPlanNote(input: \$input) {\n" +
                "    __typename\n" +
                "    status\n" +
                "  }\n" +
                "}"
        )

        val OPERATION_NAME = object : k {
            override fun name() = "addEditMealPlanNote"
        }

        val OPERATION_ID = "db488ddb3316495bc8af0be99a3ea68385ed6c944032fcdd5d2243ed49d2d45e"
    }
}
