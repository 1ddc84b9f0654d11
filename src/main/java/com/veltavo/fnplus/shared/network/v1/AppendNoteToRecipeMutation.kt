/*
 * Builds the GraphQL mutation that sends one AssetInput to the server's appendNoteToAsset field,
 * and turns the JSON reply into typed objects. The constructor's input feeds two things: the
 * variables object, whose VariablesMarshaller writes it under the name "input", and
 * equals/hashCode. When a reply arrives, parse hands the body to the library's
 * SimpleOperationResponseParser. The library then calls responseFieldMapper, and
 * AppendNoteToRecipeDataMapper goes through Data.map into AppendNoteToAsset.map, reading fields in
 * the order of each field array. The query text, operation id and name are fixed in the companion
 * object and shared by every instance.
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
import com.veltavo.fnplus.shared.network.v1.type.AssetInput
import java.io.IOException
import okio.ByteString

class AppendNoteToRecipeMutation(
  val input: AssetInput
) : Mutation<AppendNoteToRecipeMutation.Data, AppendNoteToRecipeMutation.Data, Operation.Variables> {
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = AppendNoteToRecipeDataMapper()

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Passing false for persisted queries and true for the query document means the body carries the
   * full minified query text and no persisted-query extension.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Data is used as both the raw and the wrapped result type, so the value is handed back
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<AppendNoteToRecipeMutation.Data> =
      com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so the BufferedSource overload does the actual
   * parsing. The two overloads without adapters below fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<AppendNoteToRecipeMutation.Data> =
      parse(okio.Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<AppendNoteToRecipeMutation.Data> = parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<AppendNoteToRecipeMutation.Data> = parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun composeRequestBody(): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  /**
   * Equality and the hash depend only on input, so two mutations built from equal AssetInput
   * values compare equal and hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AppendNoteToRecipeMutation) return false
    return input == other.input
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "AppendNoteToRecipeMutation(input=$input)"

  @Transient
  private val variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = VariablesMarshaller()

    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["input"] = input
    }
  }

  data class Data(
    val appendNoteToAsset: AppendNoteToAsset
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(FIELDS[0], appendNoteToAsset.marshaller())
    }

    companion object {
      /**
       * The arguments map tells the library that appendNoteToAsset's input argument is bound to
       * the operation variable named input. The false marks the field as required in the reply.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("appendNoteToAsset", "appendNoteToAsset", mapOf(
            "input" to mapOf("kind" to "Variable", "variableName" to "input")
          ), false, null)
      )

      fun map(reader: ResponseReader): Data {
        // readObject yields null when the reply holds null for this field, and the !! then throws
        // a NullPointerException instead of building Data with a missing result.
        val appendNoteToAsset = reader.readObject<AppendNoteToAsset>(FIELDS[0]) { reader ->
          AppendNoteToAsset.map(reader)
        }!!
        return Data(
          appendNoteToAsset = appendNoteToAsset
        )
      }
    }
  }

  data class AppendNoteToAsset(
    val typename: String,
    val status: Int
  ) {
    /**
     * Writes typename then status, matching index 0 and 1 of RESPONSE_FIELDS.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], typename)
      writer.writeInt(RESPONSE_FIELDS[1], status)
    }

    override fun toString(): String = "AppendNoteToAsset(__typename=$typename, status=$status)"

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("status", "status", null, false, null)
      )

      /**
       * Reads __typename and then status. Both fields are declared non-optional, so a null for
       * either ends in a NullPointerException from !!.
       */
      fun map(reader: ResponseReader): AppendNoteToAsset {
        val typename = reader.readString(RESPONSE_FIELDS[0])!!
        val status = reader.readInt(RESPONSE_FIELDS[1])!!
        return AppendNoteToAsset(
          typename = typename,
          status = status
        )
      }
    }
  }

  class AppendNoteToRecipeDataMapper : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.map(responseReader)
  }

  /**
   * Declared inner so marshal can read the enclosing mutation's input. The written form of that
   * object comes from AssetInput's own marshaller.
   */
  inner class VariablesMarshaller : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
      writer.writeObject("input", input.marshaller())
    }
  }

  companion object {
    /**
     * Minified once when the companion loads. The escaped dollar signs stop Kotlin from treating
     * $input as string interpolation, so the server receives the GraphQL variable reference.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "mutation appendNoteToRecipe(\$input: AssetInput!) {\n" +
          "  appendNoteToAsset(input: \$input) {\n" +
          "    __typename\n" +
          "    status\n" +
          "  }\n" +
          "}"
      )

    /**
     * Returned unchanged by operationId() for every instance of this mutation.
     */
    const val OPERATION_ID: String = "2eeda31ceef5c1b88886e5596448c3924fdabcb768e1c5757be1949e087afc78"

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "appendNoteToRecipe"
    }
  }
}
