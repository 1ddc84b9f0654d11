package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.g
import com.apollographql.apollo.api.internal.h
import com.apollographql.apollo.api.internal.j
import com.apollographql.apollo.api.k
import com.apollographql.apollo.api.l
import com.veltavo.fnplus.shared.network.v1.type.CustomType
import okio.ByteString

class MyNewSkillsQuery : l<MyNewSkillsQuery.Data, MyNewSkillsQuery.Data, com.apollographql.apollo.api.j.b> {

  override fun b(): String = QUERY_DOCUMENT

  override fun e(): String = OPERATION_ID

  override fun name(): k = OPERATION_NAME

  override fun a(): j<Data> = DataMapper()

  /**
   * This does the same as d(false, true, ...): the query document is included and auto-persisting
   * is off.
   */
  override fun c(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
    g.a(this, false, true, scalarTypeAdapters)
  override fun d(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = g.a(this, autoPersistQueries,
      withQueryDocument, scalarTypeAdapters)


  /**
   * This returns its input unchanged, so f hands back the parsed Data as it is.
   */
  fun transformData(data: Data?): Data? = data

  /**
   * This cast is unchecked, so anything other than a Data or null throws ClassCastException before
   * transformData runs.
   */
  override fun f(data: com.apollographql.apollo.api.j.a?): Data? = transformData(data as Data?)

  override fun g(): com.apollographql.apollo.api.j.b = com.apollographql.apollo.api.j.a

  data class Data(
    val skillsIndex: SkillsIndex?
  ) : com.apollographql.apollo.api.j.a {
    /**
     * A null skillsIndex passes a null marshaller to the writer.
     */
    override fun a(): com.apollographql.apollo.api.internal.k =
      com.apollographql.apollo.api.internal.k { writer ->
        writer.f(FIELDS[0], skillsIndex?.marshaller())
      }

    companion object {
      private val FIELDS = arrayOf(
        ResponseField.g(
              "skillsIndex", "skillsIndex", null, true, null)
      )

      fun fromReader(reader: com.apollographql.apollo.api.internal.l) = Data(
        skillsIndex = reader.g<SkillsIndex>(FIELDS[0]) {
          SkillsIndex.fromReader(it)
        }
      )
    }
  }

  data class SkillsIndex(
    val __typename: String,
    val title: String?,
    val heading: String?,
    val totalCount: Int?,
    val items: List<Item?>?
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.k =
            com.apollographql.apollo.api.internal.k { writer ->
              writer.c(FIELDS[0], __typename)
              writer.c(FIELDS[1], title)
              writer.c(FIELDS[2], heading)
              writer.e(FIELDS[3], totalCount)
              // Each list entry is written through its own marshaller; null entries stay null
              writer.b(FIELDS[4], items) { list, listItemWriter ->
                list?.forEach { item ->
                  listItemWriter.d(item?.marshaller())
                }
              }
    }

    companion object {
      private val FIELDS = arrayOf(
              ResponseField.h("__typename", "__typename", null, false, null),
              ResponseField.h("title", "title", null, true, null),
              ResponseField.h("heading", "heading", null, true, null),
              ResponseField.e("totalCount", "totalCount", null, true, null),
              ResponseField.f("items", "items", null, true, null)
      )

      /**
       * Only __typename is read with !!, matching the only entry built with false. A response
       * without it fails the parse, while the other fields stay null when absent.
       */
      fun fromReader(reader: com.apollographql.apollo.api.internal.l) = SkillsIndex(
              __typename = reader.i(FIELDS[0])!!,
              title = reader.i(FIELDS[1]),
              heading = reader.i(FIELDS[2]),
              totalCount = reader.b(FIELDS[3]),
              items = reader.j<Item>(FIELDS[4]) { listReader ->
                listReader.c<Item> { itemReader -> Item.fromReader(itemReader) }
              }
      )
    }
  }

  data class Item(
    val __typename: String,
    val id: String,
    val title: String,
    val classesCount: Int?,
    val primaryImage: PrimaryImage2?
  ){
    fun marshaller(): com.apollographql.apollo.api.internal.k =
            com.apollographql.apollo.api.internal.k { writer ->
              writer.c(FIELDS[0], __typename)
              writer.a(FIELDS[1] as ResponseField.d, id)
              writer.c(FIELDS[2], title)
              writer.e(FIELDS[3], classesCount)
              writer.f(FIELDS[4], primaryImage?.marshaller())
    }

    companion object {

      /**
       * marshaller and fromReader address these entries by index, so reordering or inserting an
       * entry shifts every field they read and write.
       */
      private val FIELDS = arrayOf(
              ResponseField.h("__typename", "__typename", null, false, null),
              ResponseField.b("id", "id", null, false, CustomType.ID, null),
              ResponseField.h("title", "title", null, false, null),
              ResponseField.e("classesCount", "classesCount", null, true, null),
              ResponseField.g("primaryImage", "primaryImage", null, true, null)
      )

      fun fromReader(reader: com.apollographql.apollo.api.internal.l) = Item(
              __typename = reader.i(FIELDS[0])!!,
              id = reader.f<String>(FIELDS[1] as ResponseField.d)!!,
              title = reader.i(FIELDS[2])!!,
              classesCount = reader.b(FIELDS[3]),
              primaryImage = reader.g<PrimaryImage2>(FIELDS[4]) {
                PrimaryImage2.fromReader(it)
              }
      )

    }
  }



  data class PrimaryImage2(
    val __typename: String,
    val url: String
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.k =
            com.apollographql.apollo.api.internal.k { writer ->
              writer.c(FIELDS[0], __typename)
              writer.c(FIELDS[1], url)
    }

    /**
     * This replaces the data-class default so printed values show PrimaryImage instead of
     * PrimaryImage2.
     */
    override fun toString(): String = "PrimaryImage(__typename=$__typename, url=$url)"

    companion object {

      private val FIELDS = arrayOf(
              ResponseField.h("__typename", "__typename", null, false, null),
              ResponseField.h("url", "url", null, false, null)
      )

      /**
       * Both fields are read with !!, so a missing __typename or url throws NullPointerException.
       */
      fun fromReader(reader: com.apollographql.apollo.api.internal.l) = PrimaryImage2(
              __typename = reader.i(FIELDS[0])!!,
              url = reader.i(FIELDS[1])!!
      )
    }
  }

  // Reads the whole response into Data
  class DataMapper : j<Data> {
    override fun a(responseReader: com.apollographql.apollo.api.internal.l): Data = Data.fromReader(responseReader)
  }

  companion object {
    const val OPERATION_ID = "511382ec10b52c5966a6efa2e11296526fe806143f09501e248aaadac245639a"
    /**
     * Inside items, id, title, classesCount and primaryImage are selected only under the Skill
     * fragment, while Item reads id and title with !!.
     */
    val QUERY_DOCUMENT: String = h.a(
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
    val OPERATION_NAME: k = object : k {
      override fun name() = "MyNewSkillsQuery"
    }

  }


}
