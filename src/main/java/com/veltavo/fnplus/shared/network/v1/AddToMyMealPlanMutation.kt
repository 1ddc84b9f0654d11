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
import com.veltavo.fnplus.shared.network.v1.type.AddToMyMealPlanInput
import okio.ByteString

/**
 * Equality and hashing depend only on input, so two mutations with equal input are equal.
 */
data class AddToMyMealPlanMutation(
    val input: AddToMyMealPlanInput
) : i<AddToMyMealPlanMutation.Data, AddToMyMealPlanMutation.Data, j.b> {

    override fun name() = OPERATION_NAME

    override fun e() = OPERATION_ID

    override fun b() = QUERY_DOCUMENT

    override fun g() = variables

    override fun c(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        g.a(this, false, true, scalarTypeAdapters)

    override fun a(): com.apollographql.apollo.api.internal.j<Data> = DataMapper()

    override fun f(data: Data?): Data? = transform(data)

    /**
     * Passes the parsed data through as is; the returned type is the same Data type.
     */
    fun transform(data: Data?): Data? = data

    // Writes the "input" variable into the request and exposes it as a value map.
    @Transient
    private val variables: j.b = object : j.b() {

        override fun b(): e = object : e {
            override fun a(writer: f) {
                // The "input" name is shared with $input in QUERY_DOCUMENT and with the
                // variableName in Data's field arguments; rename all three together.
                writer.d("input", input.marshaller())
            }
        }

        // Each call returns a new map holding the input object itself, not its marshalled form.
        override fun c(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            put("input", input)
        }
    }

    data class Data(
        val addToMyMealPlan: AddToMyMealPlan
    ) : j.a {

        override fun a(): com.apollographql.apollo.api.internal.k = object : com.apollographql.apollo.api.internal.k {
            override fun a(writer: m) {
                writer.f(RESPONSE_FIELDS[0], addToMyMealPlan.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.g.g(
                    "addToMyMealPlan",
                    "addToMyMealPlan",
                    mapOf("input" to mapOf("kind" to "Variable", "variableName" to "input")),
                    false,
                    null
                )
            )

            /**
             * The "!!" turns a null or missing addToMyMealPlan into a NullPointerException rather
             * than a Data with no result.
             */
            operator fun invoke(reader: l): Data {
                return Data(
                    addToMyMealPlan = reader.g(RESPONSE_FIELDS[0]) { reader -> AddToMyMealPlan.invoke(reader) }!!
                )
            }

        }
    }

    data class AddToMyMealPlan(
        val __typename: String,
        val status: Int
    ) {

        fun marshaller(): com.apollographql.apollo.api.internal.k = object : com.apollographql.apollo.api.internal.k {
            override fun a(writer: m) {
                // Writes by index into RESPONSE_FIELDS, so the field order here and in that array
                // must match.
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
             * Reading a null __typename or status throws, so every instance carries both values.
             */
            operator fun invoke(reader: l): AddToMyMealPlan {
                return AddToMyMealPlan(
                    __typename = reader.i(RESPONSE_FIELDS[0])!!,
                    status = reader.b(RESPONSE_FIELDS[1])!!
                )
            }

        }
    }


    private class DataMapper : com.apollographql.apollo.api.internal.j<Data> {
        override fun a(responseReader: l): Data = Data.invoke(responseReader)
    }



    companion object {

        /**
         * The escaped dollar sign keeps $input out of Kotlin string templating, so GraphQL
         * receives the variable name as written.
         */
        val QUERY_DOCUMENT: String = h.a(
            "mutation addToMyMealPlan(\$input:AddToMyMealPlanInput!) {\n" +
                "  addToMyMealPlan(input:\$input) {\n" +
                "    __typename\n" +
                "    status\n" +
                "  }\n" +
                "}"
        )

        val OPERATION_NAME = object : k {
            override fun name() = "addToMyMealPlan"
        }

        val OPERATION_ID = "18de3d36b59fadcdb9fba251307468664a05514e4d04e1794209a73666fa6b65"
    }




}
