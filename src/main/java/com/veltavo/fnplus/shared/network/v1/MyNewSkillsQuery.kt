/*
 * Describes one GraphQL query with no variables that fetches a skills index, and turns its JSON
 * response into Kotlin objects and back. The query object supplies the minified query text, an
 * operation id and name, and builds request bodies through OperationRequestBodyComposer. To read a
 * response, parse hands the bytes to SimpleOperationResponseParser, which calls
 * responseFieldMapper. DataMapper then descends Data, SkillsIndex, Item and PrimaryImage2, with
 * each fromReader reading the fields listed in its own FIELDS array. Each marshaller walks the
 * same arrays in the same index order to write an object back out, so FIELDS order, reader order
 * and writer order must stay in step.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.veltavo.fnplus.shared.network.v1.type.CustomType
import okio.ByteString

/**
 * Uses Data both as the raw and the wrapped result type, and plain Operation.Variables because the
 * query declares no variables.
 */
class MyNewSkillsQuery : Query<MyNewSkillsQuery.Data, MyNewSkillsQuery.Data, com.apollographql.apollo.api.Operation.Variables> {

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun operationId(): String = OPERATION_ID

  /**
   * Delegates to SimpleOperationResponseParser, which reads the JSON and maps it through
   * responseFieldMapper using the given scalar adapters.
   */
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<MyNewSkillsQuery.Data> =
      com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so that the BufferedSource overload does the actual
   * parsing.
   */
  override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<MyNewSkillsQuery.Data> =
      parse(okio.Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Falls back to ScalarTypeAdapters.DEFAULT, so the ID custom scalar is read with the default
   * adapters only.
   */
  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<MyNewSkillsQuery.Data> = parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<MyNewSkillsQuery.Data> = parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Uses fixed flags: automatic persisted queries off, query document included, and default scalar
   * adapters.
   */
  override fun composeRequestBody(): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

  /**
   * Uses the same flags as the no-argument overload, but with scalar adapters chosen by the
   * caller.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
    OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  /**
   * Passes all three arguments straight through, giving the same result as the three-argument
   * composeRequestBody.
   */
  fun d(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries,
      withQueryDocument, scalarTypeAdapters)


  /**
   * Returns its argument unchanged, so wrapData hands back exactly the parsed Data, null included.
   */
  fun transformData(data: Data?): Data? = data

  override fun wrapData(data: Data?): Data? = transformData(data)

  /**
   * Returns EMPTY_VARIABLES because the query text declares no variables.
   */
  override fun variables(): com.apollographql.apollo.api.Operation.Variables = com.apollographql.apollo.api.Operation.EMPTY_VARIABLES

  /**
   * Root of the response; skillsIndex is null when the server returns null for that field.
   */
  data class Data(
    val skillsIndex: SkillsIndex?
  ) : com.apollographql.apollo.api.Operation.Data {
    /**
     * Writes skillsIndex under FIELDS[0]; a null skillsIndex writes a null object.
     */
    override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller =
      com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
        writer.writeObject(FIELDS[0], skillsIndex?.marshaller())
      }

    companion object {
      /**
       * The fourth argument, true, marks skillsIndex as optional, which matches the nullable
       * property.
       */
      private val FIELDS = arrayOf(
        ResponseField.forObject(
              "skillsIndex", "skillsIndex", null, true, null)
      )

      /**
       * readObject calls the lambda only for a non-null object, passing it a reader positioned on
       * skillsIndex.
       */
      fun fromReader(reader: com.apollographql.apollo.api.internal.ResponseReader) = Data(
        skillsIndex = reader.readObject<SkillsIndex>(FIELDS[0]) {
          SkillsIndex.fromReader(it)
        }
      )
    }
  }

  /**
   * Only __typename is non-null; each of the other fields may arrive as null.
   */
  data class SkillsIndex(
    val __typename: String,
    val title: String?,
    val heading: String?,
    val totalCount: Int?,
    val items: List<Item?>?
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller =
            com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
              writer.writeString(FIELDS[0], __typename)
              writer.writeString(FIELDS[1], title)
              writer.writeString(FIELDS[2], heading)
              writer.writeInt(FIELDS[3], totalCount)
              // Each list entry is written through its own marshaller; null entries stay null
              writer.writeList(FIELDS[4], items) { list, listItemWriter ->
                list?.forEach { item ->
                  listItemWriter.writeObject(item?.marshaller())
                }
              }
    }

    companion object {
      /**
       * Entries are used by position: FIELDS[0] is __typename through FIELDS[4] for items, and
       * both fromReader and marshaller index into this array.
       */
      private val FIELDS = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("title", "title", null, true, null),
              ResponseField.forString("heading", "heading", null, true, null),
              ResponseField.forInt("totalCount", "totalCount", null, true, null),
              ResponseField.forList("items", "items", null, true, null)
      )

      /**
       * __typename is declared non-optional, and the !! throws a NullPointerException if the
       * reader still yields null, which fails the whole parse.
       */
      fun fromReader(reader: com.apollographql.apollo.api.internal.ResponseReader) = SkillsIndex(
              __typename = reader.readString(FIELDS[0])!!,
              title = reader.readString(FIELDS[1]),
              heading = reader.readString(FIELDS[2]),
              totalCount = reader.readInt(FIELDS[3]),
              items = reader.readList<Item>(FIELDS[4]) { listReader ->
                listReader.readObject<Item> { itemReader -> Item.fromReader(itemReader) }
              }
      )
    }
  }

  /**
   * Holds the fields of one item as selected by the Skill fragment in the query; __typename, id
   * and title are non-null.
   */
  data class Item(
    val __typename: String,
    val id: String,
    val title: String,
    val classesCount: Int?,
    val primaryImage: PrimaryImage2?
  ){
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller =
            com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
              writer.writeString(FIELDS[0], __typename)
              // The cast is needed because FIELDS is typed as plain ResponseField; the value is
              // then written through the scalar adapter for CustomType.ID.
              writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
              writer.writeString(FIELDS[2], title)
              writer.writeInt(FIELDS[3], classesCount)
              writer.writeObject(FIELDS[4], primaryImage?.marshaller())
    }

    companion object {

      /**
       * id uses forCustomType with CustomType.ID, so reading and writing it go through that
       * scalar's adapter rather than a plain string field.
       */
      private val FIELDS = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
              ResponseField.forString("title", "title", null, false, null),
              ResponseField.forInt("classesCount", "classesCount", null, true, null),
              ResponseField.forObject("primaryImage", "primaryImage", null, true, null)
      )

      /**
       * There are three !! reads here, so a null __typename, id or title in any single item throws
       * and fails the parse of the whole response, not just that item.
       */
      fun fromReader(reader: com.apollographql.apollo.api.internal.ResponseReader) = Item(
              __typename = reader.readString(FIELDS[0])!!,
              id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
              title = reader.readString(FIELDS[2])!!,
              classesCount = reader.readInt(FIELDS[3]),
              primaryImage = reader.readObject<PrimaryImage2>(FIELDS[4]) {
                PrimaryImage2.fromReader(it)
              }
      )

    }
  }



  /**
   * Image attached to an item; both of its fields are non-null.
   */
  data class PrimaryImage2(
    val __typename: String,
    val url: String
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller =
            com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
              writer.writeString(FIELDS[0], __typename)
              writer.writeString(FIELDS[1], url)
    }

    /**
     * Replaces the data-class toString, printing the label PrimaryImage followed by both fields.
     */
    override fun toString(): String = "PrimaryImage(__typename=$__typename, url=$url)"

    companion object {

      private val FIELDS = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("url", "url", null, false, null)
      )

      /**
       * Both reads use !!, so a null __typename or url throws while parsing.
       */
      fun fromReader(reader: com.apollographql.apollo.api.internal.ResponseReader) = PrimaryImage2(
              __typename = reader.readString(FIELDS[0])!!,
              url = reader.readString(FIELDS[1])!!
      )
    }
  }

  // Reads the whole response into Data
  class DataMapper : ResponseFieldMapper<Data> {
    /**
     * Entry point used through responseFieldMapper; each call starts a fresh top-down read from
     * Data.
     */
    override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader): Data = Data.fromReader(responseReader)
  }

  companion object {
    const val OPERATION_ID = "511382ec10b52c5966a6efa2e11296526fe806143f09501e248aaadac245639a"
    /**
     * Minified once when the companion is initialised. Because of the ... on Skill fragment, id,
     * title, classesCount and primaryImage are requested only for items whose type is Skill.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query MyNewSkillsQuery {\n" +
        "  skillsIndex {\n" +
        "    __typename\n" +
        "    title\n" +
        "    heading\n" +
        "    totalCount\n" +
        "    items {\n" +
        "      __typename\n" +
        "      ... on Skill {\n" +
        "        id\n" +
        "        title\n" +
        "        classesCount\n" +
        "        primaryImage {\n" +
        "          __typename\n" +
        "          url\n" +
        "        }\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}"
    )

    // Operation Name
    val OPERATION_NAME: OperationName = object : OperationName {
      // Matches the name after the query keyword in QUERY_DOCUMENT.
      override fun name() = "MyNewSkillsQuery"
    }

  }


}
