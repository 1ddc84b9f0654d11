/*
 * Builds the argument-free GraphQL mutation clearMyMealPlan, and maps its reply into a Data object
 * holding one ClearMyMealPlanResult with a typename and an integer status. With no inputs,
 * variables() returns the library's shared empty variables. The class defines no marshaller and no
 * equals override, so instances compare by identity. Parsing runs from the parse overloads through
 * the library's SimpleOperationResponseParser to ClearMyMealPlanDataMapper, then Data.map and
 * ClearMyMealPlanResult.map. The query document, id and name live in the companion object.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

class ClearMyMealPlanMutation : Mutation<ClearMyMealPlanMutation.Data, ClearMyMealPlanMutation.Data, Operation.Variables> {
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ClearMyMealPlanDataMapper()

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The false turns off the persisted-query extension and the true puts the minified query text in
   * the body. The no-argument overload below does the same with the default adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun wrapData(data: Data?): Data? = data

  /**
   * The mutation declares no variables, so the request carries the library's shared empty set
   * rather than a per-instance object.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<ClearMyMealPlanMutation.Data> =
      com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a new okio Buffer and defers to the BufferedSource overload, which does the
   * parsing.
   */
  override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<ClearMyMealPlanMutation.Data> =
      parse(okio.Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<ClearMyMealPlanMutation.Data> = parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<ClearMyMealPlanMutation.Data> = parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun composeRequestBody(): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  data class Data(
    val clearMyMealPlan: ClearMyMealPlanResult
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(FIELDS[0], clearMyMealPlan.marshaller())
    }

    companion object {
      /**
       * The arguments are null because the field takes none, and the false marks the field as
       * required in the reply.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("clearMyMealPlan", "clearMyMealPlan", null, false, null)
      )

      fun map(reader: ResponseReader): Data {
        // A null object in the reply makes !! throw a NullPointerException, so Data never holds a
        // missing result.
        val clearMyMealPlan = reader.readObject<ClearMyMealPlanResult>(FIELDS[0]) { reader ->
          ClearMyMealPlanResult.map(reader)
        }!!
        return Data(
          clearMyMealPlan = clearMyMealPlan
        )
      }
    }
  }

  data class ClearMyMealPlanResult(
    val typename: String,
    val status: Int
  ) {
    /**
     * Field order follows RESPONSE_FIELDS: index 0 is __typename written as a string, and index 1
     * is status written as an int.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], typename)
      writer.writeInt(RESPONSE_FIELDS[1], status)
    }

    override fun toString(): String = "ClearMyMealPlan(__typename=$typename, status=$status)"

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("status", "status", null, false, null)
      )

      /**
       * Both fields are non-optional. A null for either throws from !! rather than returning a
       * partial result.
       */
      fun map(reader: ResponseReader): ClearMyMealPlanResult {
        val typename = reader.readString(RESPONSE_FIELDS[0])!!
        val status = reader.readInt(RESPONSE_FIELDS[1])!!
        return ClearMyMealPlanResult(
          typename = typename,
          status = status
        )
      }
    }
  }

  /**
   * The library reaches this through responseFieldMapper(), and it only forwards the reader to
   * Data.map.
   */
  class ClearMyMealPlanDataMapper : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.map(responseReader)
  }

  companion object {
    /**
     * Minified once per class load. Since the operation has no variables, the text needs no
     * escaped dollar signs.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "mutation clearMyMealPlan {\n" +
          "  clearMyMealPlan {\n" +
          "    __typename\n" +
          "    status\n" +
          "  }\n" +
          "}"
      )

    const val OPERATION_ID: String = "d5b8b66952f73c5569471fc8c170785cb90a914c96f967869832dbe96e0a7771"

    /**
     * Shared by every instance and returned by name().
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "clearMyMealPlan"
    }
  }
}
