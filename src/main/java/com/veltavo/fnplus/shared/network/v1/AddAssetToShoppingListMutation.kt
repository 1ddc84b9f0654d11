/*
 * Builds the addAssetToShoppingList GraphQL mutation for an Apollo client and decodes its
 * response. The caller passes a list of AssetsWithIngredients, and the variables object writes
 * that list into the request. composeRequestBody then pairs the list with the minified query
 * document and the operation id. On the way back, every parse overload reaches Apollo's parser,
 * which calls responseFieldMapper to build Data; Data reads ShoppingList, which reads AddAssets,
 * each through its own RESPONSE_FIELDS table. Each nested class also has a marshaller that writes
 * the same fields back out in the same order.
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
import com.veltavo.fnplus.shared.network.v1.type.AssetsWithIngredients
import com.veltavo.fnplus.shared.network.v1.type.CustomType
import okio.ByteString

data class AddAssetToShoppingListMutation(
  val assets: List<AssetsWithIngredients>
) : Mutation<AddAssetToShoppingListMutation.Data, AddAssetToShoppingListMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      // Each asset is written as an object through its own marshaller, in list order. An empty
      // list writes an empty array.
      it.writeList("assets") { listItemWriter ->
        assets.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
    }

    // The raw list objects are returned here, not their marshalled form. They sit under the same
    // "assets" key that the query declares as $assets.
    override fun valueMap(): Map<String, Any> = mutableMapOf(
        "assets" to assets
    )
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * Every parse path ends here. The ByteString and default-adapter overloads wrap their input and
   * delegate, so custom scalars are handled by whatever adapters reach this overload.
   */
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<AddAssetToShoppingListMutation.Data> =
      com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<AddAssetToShoppingListMutation.Data> =
      parse(okio.Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<AddAssetToShoppingListMutation.Data> = parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<AddAssetToShoppingListMutation.Data> = parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Behaves like the three-argument form with automatic persisted queries off, the query text
   * included and the default scalar adapters.
   */
  override fun composeRequestBody(): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME
  /**
   * Data needs no wrapping, so the parsed object, or null, is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  /**
   * Behaves like the no-argument form but uses the scalar adapters the caller supplies.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  /**
   * Holds the result of addAssets. successes and notFound contain ID values, and either list is
   * null when the server returns it as null.
   */
  data class AddAssets(
    val `__typename`: String,
    val successes: List<String>?,
    val notFound: List<String>?
  ) {
    // Fields are written in RESPONSE_FIELDS order, and each ID is written as the ID custom scalar.
    // When a list is null, the ?. in the lambda skips writing its items.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], `__typename`)
      writer.writeList(RESPONSE_FIELDS[1], successes) { listItem, listItemWriter -> listItem?.forEach {
          listItemWriter.writeCustom(CustomType.ID, it) } }
      writer.writeList(RESPONSE_FIELDS[2], notFound) { listItem, listItemWriter -> listItem?.forEach {
          listItemWriter.writeCustom(CustomType.ID, it) } }
    }

    companion object {
      /**
       * These entries are looked up by position. Both marshaller and invoke use indexes 0, 1 and
       * 2, so the order here must stay in step with them. Only __typename is marked non-nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("successes", "successes", null, true, null),
          ResponseField.forList("notFound", "notFound", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AddAssets {
        // __typename is required, so a null value throws here.
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!
        // Each element is read as an ID custom scalar. The !! in map makes a null element inside a
        // present list throw, while an absent list stays null.
        val successes = reader.readList<String>(RESPONSE_FIELDS[1]) { reader ->
          reader.readCustomType<String>(CustomType.ID)
        }?.map { it!! }
        val notFound = reader.readList<String>(RESPONSE_FIELDS[2]) { reader ->
          reader.readCustomType<String>(CustomType.ID)
        }?.map { it!! }
        return AddAssets(`__typename`, successes, notFound)
      }
    }
  }

  data class ShoppingList(
    val `__typename`: String,
    val addAssets: AddAssets?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], `__typename`)
      writer.writeObject(RESPONSE_FIELDS[1], addAssets?.marshaller())
    }

    companion object {
      /**
       * The addAssets field carries an argument that points at the assets operation variable. This
       * matches addAssets(assets: $assets) in the query document.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("addAssets", "addAssets", mapOf<String, Any>(
            "assets" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "assets")), true, null)
      )

      operator fun invoke(reader: ResponseReader): ShoppingList {
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!
        // When addAssets is null, the property is set to null and AddAssets(reader) is not called.
        val addAssets = reader.readObject<AddAssets>(RESPONSE_FIELDS[1]) { reader ->
          AddAssets(reader)
        }
        return ShoppingList(`__typename`, addAssets)
      }
    }
  }

  data class Data(
    val shoppingList: ShoppingList?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], shoppingList?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("shoppingList", "shoppingList", null, true, null)
      )

      /**
       * responseFieldMapper calls this builder. Because shoppingList is nullable, a response
       * without it gives Data(null).
       */
      operator fun invoke(reader: ResponseReader): Data {
        val shoppingList = reader.readObject<ShoppingList>(RESPONSE_FIELDS[0]) { reader ->
          ShoppingList(reader)
        }
        return Data(shoppingList)
      }
    }
  }

  companion object {
    /**
     * The query text is minified once, when the companion object is initialized. trimMargin
     * removes the | prefixes first, and ${'$'} produces a literal dollar sign in the text.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation addAssetToShoppingList(${'$'}assets: [AssetsWithIngredients!]!) {
        |  shoppingList {
        |    __typename
        |    addAssets(assets: ${'$'}assets) {
        |      __typename
        |      successes
        |      notFound
        |    }
        |  }
        |}
        """.trimMargin()
    )

    const val OPERATION_ID: String =
        "33e6e862cd4c2eb9b770235eacbe91567ed1b655ed892ae2fd1902b599274b05"

    /**
     * name() returns this fixed name, which matches the mutation name in the query document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "addAssetToShoppingList"
    }
  }
}
