/*
 * Describes one GraphQL query that fetches a landing page by id, turns the JSON response into a
 * tree of immutable Kotlin objects, and can write that tree back out. The outer query object holds
 * the id variable and writes it through VariablesMarshaller. It gives the request body composer
 * the minified QUERY_DOCUMENT together with OPERATION_ID and OPERATION_NAME. On the way back,
 * parse passes the bytes to the response parser, which calls DataParser. Each nested class's
 * companion map then reads its fields and recurses, from Data to LandingPage to Block, where a
 * block becomes either AsTopicsBlock (Topic, PrimaryImage2) or AsProgrammableBlock (Item,
 * AsCuratedMealPlan, PrimaryImage1, Talent, PrimaryImage22). Each class's marshaller writes the
 * same fields back, and the index that map and marshal use must match that field's position in the
 * class's RESPONSE_FIELDS array.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import com.veltavo.fnplus.shared.network.v1.type.BlockKind
import com.veltavo.fnplus.shared.network.v1.type.BlockSize
import com.veltavo.fnplus.shared.network.v1.type.CuratedMealPlanType
import com.veltavo.fnplus.shared.network.v1.type.CustomType
import com.veltavo.fnplus.shared.network.v1.type.TopicAssets
import java.io.IOException
import okio.ByteString

/**
 * Query whose response type and wrapped type are both Data, so wrapData passes the parsed value
 * straight through. Equality, hashing and toString look only at id. The suppression covers the
 * casts of custom-type fields to ResponseField.CustomTypeField below.
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class LandingPageQuery(
  val id: String
) : Query<LandingPageQuery.Data, LandingPageQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Each call creates a new VariablesMarshaller bound to the outer query, which writes id
    // through the ID custom type rather than as a plain string.
    override fun marshaller(): InputFieldMarshaller = LandingPageQuery.VariablesMarshaller(this@LandingPageQuery)

    // Builds a fresh mutable map on every call with exactly one entry; for example, a query built
    // with id "abc" yields {id=abc}, and changing that map does not touch the query.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("id", this@LandingPageQuery.id)
    }
  }

  /**
   * Returns the same object on every call, unlike valueMap, which rebuilds its map each time.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Data serves as both the response data type and the wrapped type, so the parsed value, or null,
   * comes back unchanged.
   */
  override fun wrapData(`data`: LandingPageQuery.Data?): LandingPageQuery.Data? = data

  /**
   * A new DataParser is created on each call; it holds no state and only forwards to Data.map.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<LandingPageQuery.Data> =
      LandingPageQuery.DataParser()

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Passes autoPersistQueries as false and withQueryDocument as true, so the composed body carries
   * the full query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * General form used directly by callers that choose their own flags; the two other
   * composeRequestBody overloads call the same composer with fixed flags.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Base parse path: the other overloads either wrap a ByteString in an okio Buffer or supply
   * ScalarTypeAdapters.DEFAULT, and then end up here.
   */
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<LandingPageQuery.Data> =
      com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Writing the ByteString into a new Buffer turns it into a BufferedSource, so it can reuse the
   * stream overload.
   */
  override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<LandingPageQuery.Data> =
      parse(okio.Buffer().write(byteString), scalarTypeAdapters)

  /**
   * When no adapters are given, ScalarTypeAdapters.DEFAULT is used.
   */
  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<LandingPageQuery.Data> = parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<LandingPageQuery.Data> = parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  /**
   * Uses the same flags as the overload that takes adapters, but with ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Constant from the companion object; nothing in this class derives it from QUERY_DOCUMENT at
   * runtime.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Compares only id, in line with hashCode, so LandingPageQuery("a") equals any other
   * LandingPageQuery("a").
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is LandingPageQuery) {
      return false
    }

    return this.id == other.id
  }

  override fun hashCode(): Int {
    return id.hashCode()
  }

  override fun toString(): String {
    return "LandingPageQuery(id=$id)"
  }

  /**
   * Root of the response; it holds the single top-level landingPage field, which is null whenever
   * the server returns null for it.
   */
  class Data(
    val landingPage: LandingPage?
  ) : Operation.Data {
    /**
     * When landingPage is null, a null marshaller is passed for the field.
     */
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(RESPONSE_FIELDS[0], landingPage?.marshaller())
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is Data) {
        return false
      }

      return this.landingPage == other.landingPage
    }

    override fun hashCode(): Int {
      // Uses 0 for a null landingPage, the same convention the nested classes use for nullable
      // fields.
      return landingPage?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Data(landingPage=$landingPage)"
    }

    companion object {
      /**
       * The argument map binds landingPage's id argument to the operation variable named id
       * instead of a literal, so the value comes from the query's variables. The flag true marks
       * the field as optional.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("landingPage",
          "landingPage", mapOf<String, Any>("id" to mapOf<String, String>(
              "kind" to "Variable",
              "variableName" to "id")), true, null))

      /**
       * readObject calls the lambda only when the field holds an object; for a JSON null it
       * returns null without calling LandingPage.map.
       */
      fun map(reader: ResponseReader): LandingPageQuery.Data =
          LandingPageQuery.Data(landingPage = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
              LandingPageQuery.LandingPage.map(reader)
          })
    }
  }

  /**
   * Page node: __typename, id and title are required, while blocks may be absent and may contain
   * null entries.
   */
  class LandingPage(
    val __typename: String,
    val id: String,
    val title: String,
    val blocks: List<Block?>?
  ) {
    /**
     * Writes in RESPONSE_FIELDS order: index 0 is the typename, 1 is id through the ID custom
     * type, 2 is title and 3 is blocks.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], title)
        // A null entry writes a null object, and a present entry delegates to that Block's
        // marshaller; when blocks itself is null, the forEach is skipped.
        writer.writeList(RESPONSE_FIELDS[3], blocks) {
            value, listItemWriter -> value?.forEach {
              listItemWriter.writeObject(it?.marshaller())
            }
          }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is LandingPage) {
        return false
      }

      return this.__typename == other.__typename &&
          this.id == other.id && this.title == other.title && this.blocks == other.blocks
    }

    /**
     * Folds the fields with a multiplier of 31 in declaration order, and Int overflow wraps. A
     * null blocks adds 0, while an empty list adds its list hash of 1, so null and empty blocks
     * hash differently.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + title.hashCode()
      result = 31 * result + (blocks?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "LandingPage(__typename=$__typename, id=$id, title=$title, blocks=$blocks)"
    }

    companion object {
      /**
       * map and marshaller read these entries by index, so inserting a field shifts every later
       * index. forCustomType ties id to CustomType.ID, which is why index 1 is cast to
       * CustomTypeField.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("title", "title", null, false, null),
        ResponseField.forList("blocks", "blocks", null, true, null)
          )

      /**
       * Each !! turns a null required value into a NullPointerException during parsing. Inside
       * each lambda, the parameter named reader shadows the outer reader and reads the nested
       * object or list item.
       */
      fun map(reader: ResponseReader): LandingPageQuery.LandingPage =
          LandingPageQuery.LandingPage(__typename=reader.readString(RESPONSE_FIELDS[0])!!,
            id=reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
              title=reader.readString(RESPONSE_FIELDS[2])!!,
            blocks=reader.readList(RESPONSE_FIELDS[3]) { reader ->
                reader.readObject { reader ->
                  LandingPageQuery.Block.map(reader)
                }
              })
    }
  }

  /**
   * Polymorphic block: __typename is always read, and the two fragment views carry type conditions
   * on different type names. A typename matching neither condition leaves both views null.
   */
  class Block(
    val __typename: String,
    val asTopicsBlock: AsTopicsBlock?,
    val asProgrammableBlock: AsProgrammableBlock?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // writeFragment with a null marshaller writes nothing, so only the fragment view that was
        // filled is written back.
        writer.writeFragment(asTopicsBlock?.marshaller())
        writer.writeFragment(asProgrammableBlock?.marshaller())
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is Block) {
        return false
      }

      return this.__typename == other.__typename &&
          this.asTopicsBlock == other.asTopicsBlock &&
          this.asProgrammableBlock == other.asProgrammableBlock
    }

    /**
     * Example: when both fragments are null, the result is 31 * 31 * the __typename hash, which is
     * 961 times that hash.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (asTopicsBlock?.hashCode() ?: 0)
      result = 31 * result + (asProgrammableBlock?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Block(__typename=$__typename, asTopicsBlock=$asTopicsBlock, asProgrammableBlock=$asProgrammableBlock)"
    }

    companion object {
      /**
       * Both fragment entries use __typename as their name and key, and only the type condition
       * tells them apart. Index 1 must stay TopicsBlock and index 2 must stay ProgrammableBlock to
       * match map.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forFragment(
            "__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TopicsBlock")))),
        ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("ProgrammableBlock")))))

      /**
       * readFragment checks the type condition against the object's __typename and runs the mapper
       * on the same JSON object, which is why the fragment classes read __typename again.
       */
      fun map(reader: ResponseReader): LandingPageQuery.Block =
          LandingPageQuery.Block(__typename=reader.readString(RESPONSE_FIELDS[0])!!,
          asTopicsBlock= reader.readFragment(RESPONSE_FIELDS[1]) { reader -> LandingPageQuery.AsTopicsBlock.map(reader)
          },
          asProgrammableBlock= reader.readFragment(RESPONSE_FIELDS[2]) { reader -> LandingPageQuery.AsProgrammableBlock.map(reader)
          })
    }
  }

  /**
   * TopicsBlock view; every field except __typename is optional.
   */
  class AsTopicsBlock(
    val __typename: String,
    val title: String?,
    val topicAssets: TopicAssets?,
    val topics: List<Topic?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], title)
        // Writes topicAssets as its raw string, the reverse of the fromRawValue call in map; a
        // null value writes null.
        writer.writeString(RESPONSE_FIELDS[2], topicAssets?.rawValue)
        writer.writeList(RESPONSE_FIELDS[3], topics) { value, listItemWriter -> value?.forEach {
              listItemWriter.writeObject(it?.marshaller())
            }
          }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is AsTopicsBlock) {
        return false
      }

      return this.__typename == other.__typename &&
          this.title == other.title &&
          this.topicAssets == other.topicAssets &&
          this.topics == other.topics
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (title?.hashCode() ?: 0)
      result = 31 * result + (topicAssets?.hashCode() ?: 0)
      result = 31 * result + (topics?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "AsTopicsBlock(__typename=$__typename, title=$title, topicAssets=$topicAssets, topics=$topics)"
    }

    companion object {
      /**
       * topicAssets is declared with forEnum but is read and written as a string; the conversion
       * to TopicAssets happens in map and marshaller.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("title",
          "title", null, true, null), ResponseField.forEnum("topicAssets",
          "topicAssets", null, true, null), ResponseField.forList("topics",
          "topics", null, true, null))

      /**
       * fromRawValue runs only on a non-null string, so a null topicAssets stays null without
       * reaching TopicAssets.
       */
      fun map(reader: ResponseReader): LandingPageQuery.AsTopicsBlock =
          LandingPageQuery.AsTopicsBlock(__typename=reader.readString(RESPONSE_FIELDS[0])!!,
          title=reader.readString(RESPONSE_FIELDS[1]),
          topicAssets=reader.readString(RESPONSE_FIELDS[2])?.let(TopicAssets.Companion::fromRawValue),
          topics=reader.readList(RESPONSE_FIELDS[3]) { reader ->
              reader.readObject { reader ->
                  LandingPageQuery.Topic.map(reader)
                }
            })
    }
  }

  /**
   * Topic entry of a TopicsBlock; only __typename is required, and filters is a list of strings
   * whose entries may be null.
   */
  class Topic(
    val __typename: String,
    val name: String?,
    val primaryImage: PrimaryImage2?,
    val filters: List<String?>?,
    val query: String?,
    val itkUrl: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], name)
        writer.writeObject(RESPONSE_FIELDS[2], primaryImage?.marshaller())
        // Writes each filter string, null included, as one list item.
        writer.writeList(RESPONSE_FIELDS[3], filters) { value, listItemWriter -> value?.forEach {
              listItemWriter.writeString(it)
            }
          }
        writer.writeString(RESPONSE_FIELDS[4], query)
        writer.writeString(RESPONSE_FIELDS[5], itkUrl)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is Topic) {
        return false
      }

      return this.__typename == other.__typename &&
          this.name == other.name &&
          this.primaryImage == other.primaryImage &&
          this.filters == other.filters &&
          this.query == other.query &&
          this.itkUrl == other.itkUrl
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (name?.hashCode() ?: 0)
      result = 31 * result + (primaryImage?.hashCode() ?: 0)
      result = 31 * result + (filters?.hashCode() ?: 0)
      result = 31 * result + (query?.hashCode() ?: 0)
      result = 31 * result + (itkUrl?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Topic(__typename=$__typename, name=$name, primaryImage=$primaryImage, filters=$filters, query=$query, itkUrl=$itkUrl)"
    }

    companion object {
      /**
       * Six entries; index 2 maps to PrimaryImage2, whose url takes no arguments, unlike the meal
       * plan images.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("name", "name", null,
          true, null), ResponseField.forObject("primaryImage", "primaryImage",
          null, true, null), ResponseField.forList("filters", "filters", null, true,
          null), ResponseField.forString("query", "query", null,
          true, null), ResponseField.forString("itkUrl", "itkUrl", null,
          true, null))

      /**
       * filters reads each list item as a plain string through the item reader, not as an object.
       */
      fun map(reader: ResponseReader): LandingPageQuery.Topic =
          LandingPageQuery.Topic(__typename=reader.readString(RESPONSE_FIELDS[0])!!,
          name=reader.readString(RESPONSE_FIELDS[1]),
          primaryImage=reader.readObject(RESPONSE_FIELDS[2]) { reader -> LandingPageQuery.PrimaryImage2.map(reader)
          },
          filters=reader.readList(RESPONSE_FIELDS[3]) { reader ->
              reader.readString()
            },
          query=reader.readString(RESPONSE_FIELDS[4]),
          itkUrl=reader.readString(RESPONSE_FIELDS[5]))
    }
  }

  /**
   * Image under a Topic; both fields are required, so a null url makes map throw a
   * NullPointerException.
   */
  class PrimaryImage2(
    val __typename: String,
    val url: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], url)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is PrimaryImage2) {
        return false
      }

      return this.__typename == other.__typename &&
          this.url == other.url
    }

    /**
     * Example: __typename "A" hashes to 65 and url "B" hashes to 66, giving 31 * 65 + 66 = 2081.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + url.hashCode()
      return result
    }

    override fun toString(): String {
      return "PrimaryImage(__typename=$__typename, url=$url)"
    }

    companion object {
      /**
       * The url field has no arguments, matching the plain url selection under topics in
       * QUERY_DOCUMENT.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("url",
          "url", null, false, null))

      fun map(reader: ResponseReader): LandingPageQuery.PrimaryImage2 =
          LandingPageQuery.PrimaryImage2(__typename=reader.readString(RESPONSE_FIELDS[0])!!,
          url=reader.readString(RESPONSE_FIELDS[1])!!)
    }
  }

  /**
   * ProgrammableBlock view: kind and size are held as their enum types, count is an optional Int,
   * and items is a list of polymorphic Item objects.
   */
  class AsProgrammableBlock(
    val __typename: String,
    val kind: BlockKind?,
    val title: String?,
    val size: BlockSize?,
    val count: Int?,
    val items: List<Item?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Enums are written as rawValue strings, and a null enum writes null.
        writer.writeString(RESPONSE_FIELDS[1], kind?.rawValue)
        writer.writeString(RESPONSE_FIELDS[2], title)
        writer.writeString(RESPONSE_FIELDS[3], size?.rawValue)
        writer.writeInt(RESPONSE_FIELDS[4], count)
        // A null item writes a null object, and a present item delegates to Item's marshaller.
        writer.writeList(RESPONSE_FIELDS[5], items) { value, listItemWriter -> value?.forEach {
              listItemWriter.writeObject(it?.marshaller())
            }
          }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is AsProgrammableBlock) {
        return false
      }

      return this.__typename == other.__typename &&
          this.kind == other.kind &&
          this.title == other.title &&
          this.size == other.size &&
          this.count == other.count &&
          this.items == other.items
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (kind?.hashCode() ?: 0)
      result = 31 * result + (title?.hashCode() ?: 0)
      result = 31 * result + (size?.hashCode() ?: 0)
      result = 31 * result + (count?.hashCode() ?: 0)
      result = 31 * result + (items?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "AsProgrammableBlock(__typename=$__typename, kind=$kind, title=$title, size=$size, count=$count, items=$items)"
    }

    companion object {
      /**
       * Indices 1 and 3 are the forEnum fields that map converts to BlockKind and BlockSize;
       * reordering the array would send the wrong string to each conversion.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forEnum("kind", "kind", null, true,
          null), ResponseField.forString("title", "title", null, true, null),
          ResponseField.forEnum("size", "size", null, true, null),
        ResponseField.forInt("count", "count", null, true, null),
          ResponseField.forList("items", "items", null, true, null))

      /**
       * kind and size go through fromRawValue only when present, and count comes straight from
       * readInt, so it may be null.
       */
      fun map(reader: ResponseReader): LandingPageQuery.AsProgrammableBlock =
          LandingPageQuery.AsProgrammableBlock(__typename=reader.readString(RESPONSE_FIELDS[0])!!,
          kind=reader.readString(RESPONSE_FIELDS[1])?.let(BlockKind.Companion::fromRawValue),
          title=reader.readString(RESPONSE_FIELDS[2]),
          size=reader.readString(RESPONSE_FIELDS[3])?.let(BlockSize.Companion::fromRawValue),
          count=reader.readInt(RESPONSE_FIELDS[4]),
          items=reader.readList(RESPONSE_FIELDS[5]) { reader ->
              reader.readObject { reader ->
                LandingPageQuery.Item.map(reader)
              }
            })
    }
  }

  /**
   * Item inside a ProgrammableBlock: asCuratedMealPlan is set only when __typename matches
   * CuratedMealPlan, so any other item keeps only its __typename.
   */
  class Item(
    val __typename: String,
    val asCuratedMealPlan: AsCuratedMealPlan?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // For an item that is not a CuratedMealPlan, the marshaller here is null, and nothing
        // beyond __typename is written.
        writer.writeFragment(asCuratedMealPlan?.marshaller())
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is Item) {
        return false
      }

      return this.__typename == other.__typename &&
          this.asCuratedMealPlan == other.asCuratedMealPlan
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (asCuratedMealPlan?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Item(__typename=$__typename, asCuratedMealPlan=$asCuratedMealPlan)"
    }

    companion object {
      /**
       * Index 1 is the only fragment and carries the CuratedMealPlan condition.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("CuratedMealPlan")))))

      fun map(reader: ResponseReader): LandingPageQuery.Item =
          LandingPageQuery.Item(__typename=reader.readString(RESPONSE_FIELDS[0])!!,
          asCuratedMealPlan= reader.readFragment(RESPONSE_FIELDS[1]) { reader -> LandingPageQuery.AsCuratedMealPlan.map(reader)
          })
    }
  }

  /**
   * Meal plan view: map enforces title, brand, id and mealPlanType with !!, while primaryImage,
   * talents and totalCount may be null.
   */
  class AsCuratedMealPlan(
    val __typename: String,
    val title: String,
    val brand: String,
    val id: String,
    val primaryImage: PrimaryImage1?,
    val talents: List<Talent?>?,
    val totalCount: Int?,
    val mealPlanType: CuratedMealPlanType
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], title)
        writer.writeString(RESPONSE_FIELDS[2], brand)
        // id goes through the ID custom type just like LandingPage.id, which is why the field is
        // cast.
        writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, id)
        writer.writeObject(RESPONSE_FIELDS[4], primaryImage?.marshaller())
        writer.writeList(RESPONSE_FIELDS[5], talents) { value, listItemWriter -> value?.forEach {
              listItemWriter.writeObject(it?.marshaller())
            }
          }
        writer.writeInt(RESPONSE_FIELDS[6], totalCount)
        // mealPlanType cannot be null, so rawValue is read without a safe call.
        writer.writeString(RESPONSE_FIELDS[7], mealPlanType.rawValue)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is AsCuratedMealPlan) {
        return false
      }

      return this.__typename == other.__typename &&
          this.title == other.title &&
          this.brand == other.brand &&
          this.id == other.id &&
          this.primaryImage == other.primaryImage &&
          this.talents == other.talents &&
          this.totalCount == other.totalCount &&
          this.mealPlanType == other.mealPlanType
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + title.hashCode()
      result = 31 * result + brand.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + (primaryImage?.hashCode() ?: 0)
      result = 31 * result + (talents?.hashCode() ?: 0)
      result = 31 * result + (totalCount?.hashCode() ?: 0)
      result = 31 * result + mealPlanType.hashCode()
      return result
    }

    override fun toString(): String {
      return "AsCuratedMealPlan(__typename=$__typename, title=$title, brand=$brand, id=$id, primaryImage=$primaryImage, talents=$talents, totalCount=$totalCount, mealPlanType=$mealPlanType)"
    }

    companion object {
      /**
       * Eight entries, in the order typename, title, brand, id, primaryImage, talents, totalCount,
       * mealPlanType; map and marshaller use these indices directly.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forString("title", "title", null, false,
          null), ResponseField.forString("brand", "brand", null, false,
          null), ResponseField.forCustomType("id", "id", null, false,
          CustomType.ID, null), ResponseField.forObject("primaryImage", "primaryImage",
          null, true, null), ResponseField.forList("talents", "talents",
          null, true, null), ResponseField.forInt("totalCount",
          "totalCount", null, true, null), ResponseField.forEnum("mealPlanType",
          "mealPlanType", null, false, null))

      /**
       * Unlike the other enum fields, mealPlanType applies !! before let, so a null value throws
       * instead of giving null. The image maps to PrimaryImage1, and each talent goes through
       * Talent.map.
       */
      fun map(reader: ResponseReader): LandingPageQuery.AsCuratedMealPlan =
          LandingPageQuery.AsCuratedMealPlan(__typename=reader.readString(RESPONSE_FIELDS[0])!!,
          title=reader.readString(RESPONSE_FIELDS[1])!!,
          brand=reader.readString(RESPONSE_FIELDS[2])!!,
          id=reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
          primaryImage= reader.readObject(RESPONSE_FIELDS[4]) { reader -> LandingPageQuery.PrimaryImage1.map(reader)
          },
          talents=reader.readList(RESPONSE_FIELDS[5]) { reader ->
              reader.readObject { reader ->
                  LandingPageQuery.Talent.map(reader)
                }
            },
          totalCount=reader.readInt(RESPONSE_FIELDS[6]),
          mealPlanType=reader.readString(RESPONSE_FIELDS[7])!!.let { CuratedMealPlanType.Companion.fromRawValue(it) })
    }
  }

  /**
   * Talent attached to a meal plan; title is required, and its image maps to PrimaryImage22.
   */
  class Talent(
    val __typename: String,
    val title: String,
    val primaryImage: PrimaryImage22?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], title)
        writer.writeObject(RESPONSE_FIELDS[2], primaryImage?.marshaller())
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is Talent) {
        return false
      }

      return this.__typename == other.__typename &&
          this.title == other.title &&
          this.primaryImage == other.primaryImage
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + title.hashCode()
      result = 31 * result + (primaryImage?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Talent(__typename=$__typename, title=$title, primaryImage=$primaryImage)"
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("title",
          "title", null, false, null), ResponseField.forObject("primaryImage",
          "primaryImage", null, true, null))

      /**
       * A null title throws at the !!, while a missing primaryImage gives null.
       */
      fun map(reader: ResponseReader): LandingPageQuery.Talent =
          LandingPageQuery.Talent(__typename=reader.readString(RESPONSE_FIELDS[0])!!,
          title=reader.readString(RESPONSE_FIELDS[1])!!,
          primaryImage= reader.readObject(RESPONSE_FIELDS[2]) { reader -> LandingPageQuery.PrimaryImage22.map(reader)
          })
    }
  }

  /**
   * Image under a Talent; it has the same shape as PrimaryImage1 but is a separate type tied to
   * the talents selection.
   */
  class PrimaryImage22(
    val __typename: String,
    val url: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], url)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is PrimaryImage22) {
        return false
      }

      return this.__typename == other.__typename &&
          this.url == other.url
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + url.hashCode()
      return result
    }

    override fun toString(): String {
      return "PrimaryImage2(__typename=$__typename, url=$url)"
    }

    companion object {
      /**
       * The url field carries a templateTransform argument map with width "$width", height
       * "$height" and crop "fill", the same strings that appear in the url selection in
       * QUERY_DOCUMENT. The backslash stops Kotlin from treating the dollar sign as a string
       * template.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("url",
          "url", mapOf<String, Any>("templateTransform" to mapOf<String, Any>("width" to "\$width", "height" to "\$height",
              "crop" to "fill")), false, null))

      fun map(reader: ResponseReader): LandingPageQuery.PrimaryImage22 =
          LandingPageQuery.PrimaryImage22(__typename=reader.readString(RESPONSE_FIELDS[0])!!,
          url=reader.readString(RESPONSE_FIELDS[1])!!)
    }
  }

  /**
   * Image for a meal plan's primaryImage; its fields and url arguments are the same as
   * PrimaryImage22's.
   */
  class PrimaryImage1(
    val __typename: String,
    val url: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], url)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is PrimaryImage1) {
        return false
      }

      return this.__typename == other.__typename &&
          this.url == other.url
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + url.hashCode()
      return result
    }

    override fun toString(): String {
      return "PrimaryImage1(__typename=$__typename, url=$url)"
    }

    companion object {
      /**
       * Same argument map as PrimaryImage22's url; each map must match its own url selection in
       * the query text.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("url",
          "url", mapOf<String, Any>("templateTransform" to mapOf<String, Any>("width" to "\$width", "height" to "\$height",
              "crop" to "fill")), false, null))

      fun map(reader: ResponseReader): LandingPageQuery.PrimaryImage1 =
          LandingPageQuery.PrimaryImage1(__typename=reader.readString(RESPONSE_FIELDS[0])!!,
          url=reader.readString(RESPONSE_FIELDS[1])!!)
    }
  }

  /**
   * Writes the request variables; only id is written, through CustomType.ID, in line with the ID!
   * variable declared in QUERY_DOCUMENT.
   */
  class VariablesMarshaller(
    private val query: LandingPageQuery
  ) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
      writer.writeCustom("id", CustomType.ID, this@VariablesMarshaller.query.id)
    }
  }

  companion object {
    /**
     * Returned by name(); it matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "landingPage"
    }

    /**
     * ${'$'} puts a literal dollar sign into the raw string, since a bare $ would start a
     * template. trimIndent strips the shared indentation, and the minifier then compacts the text
     * once, when the companion object is initialised.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        query landingPage(${'$'}id:ID!) {
          landingPage(id:${'$'}id) {
            __typename
            id
            title
            blocks {
              __typename
              ... on TopicsBlock {
                title
                topicAssets
                topics {
                  __typename
                  name
                  primaryImage {
                    __typename
                    url
                  }
                  filters
                  query
                  itkUrl
                }
              }
              ... on ProgrammableBlock {
                kind
                title
                size
                count
                items {
                  __typename
                  ... on CuratedMealPlan {
                    title
                    brand
                    id
                    primaryImage {
                      __typename
                      url(templateTransform: {width: "${'$'}width", height: "${'$'}height", crop: "fill"})
                    }
                    talents {
                      __typename
                      title
                      primaryImage {
                        __typename
                        url(templateTransform: {width: "${'$'}width", height: "${'$'}height", crop: "fill"})
                      }
                    }
                    totalCount
                    mealPlanType
                  }
                }
              }
            }
          }
        }
        """.trimIndent())

    /**
     * Returned by operationId(); nothing in this class computes or checks it.
     */
    val OPERATION_ID: String =
        "03b5ccf1022c4d5185c8c85856984bf28228155baa618f32e9059296bb5d28e3"
  }

  /**
   * Entry point for mapping the response, handed out by responseFieldMapper; it does nothing
   * beyond calling Data.map.
   */
  class DataParser : ResponseFieldMapper<LandingPageQuery.Data> {
    override fun map(responseReader: ResponseReader): LandingPageQuery.Data =
        LandingPageQuery.Data.map(responseReader)
  }
}
