/*
 * Sends the addEditNoteToAsset GraphQL mutation for one AssetInput and reads back the result's
 * __typename and numeric status. The instance holds that input: its variables object hands it to
 * VariablesMarshaller, which writes it as the object variable "input", and valueMap exposes the
 * same object. Requests carry the minified QUERY_DOCUMENT, and parse feeds the reply through
 * DataFieldMapper into Data and AddEditNoteToAsset, which both require every field. wrapData
 * passes results through postProcess, which returns them unchanged.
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

import okio.ByteString

import java.io.IOException

/**
 * Equality and hashCode depend only on input, so they follow the equals and hashCode of
 * AssetInput.
 */
class EditNoteInRecipeMutation(
  val input: AssetInput
) : Mutation<EditNoteInRecipeMutation.Data, EditNoteInRecipeMutation.Data, Operation.Variables> {
  @Transient
  val variables: Operation.Variables = object : Operation.Variables() {
    // Creates a marshaller bound to this mutation, which reads input when marshal runs.
    override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this@EditNoteInRecipeMutation)

    // Maps "input" to the AssetInput object itself, not to its separate fields.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["input"] = input
      return result
    }
  }

  override fun responseFieldMapper(): ResponseFieldMapper<EditNoteInRecipeMutation.Data> = DataFieldMapper()

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Passes autoPersistQueries false and withQueryDocument true, so this body always includes the
   * full document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Routes the result through postProcess, which returns its argument as it is.
   */
  override fun wrapData(data: EditNoteInRecipeMutation.Data?): EditNoteInRecipeMutation.Data? = postProcess(data)

  override fun variables(): Operation.Variables = variables

  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<EditNoteInRecipeMutation.Data> =
      com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a fresh okio Buffer and reuses the source overload.
   */
  override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<EditNoteInRecipeMutation.Data> =
      parse(okio.Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<EditNoteInRecipeMutation.Data> = parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<EditNoteInRecipeMutation.Data> = parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun composeRequestBody(): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EditNoteInRecipeMutation) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "EditNoteInRecipeMutation(input=${this.input})"

  fun postProcess(data: EditNoteInRecipeMutation.Data?): EditNoteInRecipeMutation.Data? = data

  class VariablesMarshaller internal constructor(
    private val mutation: EditNoteInRecipeMutation
  ) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
      // input is written as a nested object through the marshaller of AssetInput.
      writer.writeObject("input", mutation.input.marshaller())
    }
  }

  companion object {
    val OPERATION_ID: String =
        "8cf6726ff15b084106cc800d52b9ab59d6fc85d40285500bc4d059b69dc909b0"

    /**
     * ${'$'} gives a literal dollar sign inside the raw string, and trimMargin strips each line up
     * to its | before minifying.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation editNoteInRecipe(${'$'}input: AssetInput!) {
        |  addEditNoteToAsset(input: ${'$'}input) {
        |    __typename
        |    status
        |  }
        |}
        """.trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "editNoteInRecipe"
    }
  }

  class DataFieldMapper : ResponseFieldMapper<Data> {
    /**
     * Data.invoke is the companion operator below, the same as writing Data(responseReader).
     */
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  data class Data(
    val addEditNoteToAsset: AddEditNoteToAsset
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(FIELDS[0], addEditNoteToAsset.marshaller())
      }
    }

    companion object {
      /**
       * Binds the field's input argument to the variable "input"; the field is required (false).
       */
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("addEditNoteToAsset", "addEditNoteToAsset", mapOf<String, Any>(
              "input" to mapOf<String, Any>("kind" to "Variable", "variableName" to "input")
              ), false, null)
          )

      /**
       * addEditNoteToAsset is required, so a null object in the reply makes !! throw
       * NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val addEditNoteToAsset = readObject(FIELDS[0]) { res -> AddEditNoteToAsset.invoke(res) }

        Data(
            addEditNoteToAsset = addEditNoteToAsset!!
        )
      }
    }
  }

  data class AddEditNoteToAsset(
    val __typename: String,
    val status: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], this@AddEditNoteToAsset.__typename)
        writer.writeInt(FIELDS[1], this@AddEditNoteToAsset.status)
      }
    }

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("status", "status", null, false, null)
          )

      /**
       * Both fields are required; a null __typename or status throws on !!, and status is read as
       * an Int.
       */
      operator fun invoke(reader: ResponseReader): AddEditNoteToAsset = reader.run {
        val typename = readString(FIELDS[0])
        val status = readInt(FIELDS[1])

        AddEditNoteToAsset(
            __typename = typename!!,
            status = status!!
        )
      }
    }
  }
}
