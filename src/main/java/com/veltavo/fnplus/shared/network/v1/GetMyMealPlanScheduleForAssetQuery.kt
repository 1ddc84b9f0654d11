/*
 * Describes one GraphQL query that takes an asset id and an item type and fetches the dates and
 * schedule type of the matching meal plan schedule. The outer class gives the Apollo runtime the
 * query text, variables, name, parse helpers and request-body helpers. VariablesMarshaller writes
 * the two variables into the request, and DataFetcher hands responses to Data.invoke. Data.invoke
 * reads one nullable object field and passes it to GetMyMealPlanScheduleForAsset.invoke, which
 * reads typename, dates and scheduleType. Each marshaller writes the same fields back, and each
 * companion FIELDS array is the index the readers and writers share, so its order must match them.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.veltavo.fnplus.shared.network.v1.type.MyMealPlanItemType
import com.veltavo.fnplus.shared.network.v1.type.MyMealPlanScheduleType

import okio.ByteString

/**
 * Two queries with the same id and type compare equal and hash alike, because equals and hashCode
 * use only these two values.
 */
public class GetMyMealPlanScheduleForAssetQuery(
  public val id: String,
  public val type: MyMealPlanItemType
) : Query<GetMyMealPlanScheduleForAssetQuery.Data, GetMyMealPlanScheduleForAssetQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this@GetMyMealPlanScheduleForAssetQuery)

    override fun valueMap(): MutableMap<String, Any?> {
      // A new map is built on each call, keyed by the names of the $id and $type variables in
      // QUERY_DOCUMENT; type is stored as the enum itself, not its rawValue.
      val result= mutableMapOf<String, Any?>()
      result["id"] = id
      result["type"] = type
      return result
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * A new DataFetcher is made on every call; it only forwards to Data.invoke.
   */
  override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> = DataFetcher()

  // The result of postProcess is not used; the data itself is returned.
  override fun wrapData(`data`: Data?): Data? {
    postProcess(data)
    return data
  }

  /**
   * The other parse overloads all end up here.
   */
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetMyMealPlanScheduleForAssetQuery.Data> =
      com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a new Buffer so the BufferedSource overload can read them.
   */
  override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetMyMealPlanScheduleForAssetQuery.Data> =
      parse(okio.Buffer().write(byteString), scalarTypeAdapters)

  /**
   * These two overloads use ScalarTypeAdapters.DEFAULT when the caller passes no adapters.
   */
  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetMyMealPlanScheduleForAssetQuery.Data> = parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetMyMealPlanScheduleForAssetQuery.Data> = parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * false turns off automatic persisted queries and true includes the query document text, the
   * same flags the adapters-only overload passes.
   */
  override fun composeRequestBody(): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = "7b66f80bd7d7f6341995b8b7aca9286b216a6c8d9153b11334df1e2790162061"

  public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  public fun d(
    withDataFields: Boolean,
    variables: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, withDataFields, variables, scalarTypeAdapters)

  /**
   * Returns its argument unchanged, null included, so wrapData passes data through as is.
   */
  public fun postProcess(data: Data?): Data? = data

  public override fun equals(other: Any?): Boolean = other is GetMyMealPlanScheduleForAssetQuery
      && id == other.id
      && type == other.type

  /**
   * Mixes the two hashes with multiplier 31, so queries that are equal by equals also get equal
   * hash codes.
   */
  public override fun hashCode(): Int {
    var result = id.hashCode()
    result = (result * 31) + type.hashCode()
    return result
  }

  public override fun toString(): String =
      "GetMyMealPlanScheduleForAssetQuery(id=$id, type=$type)"

  /**
   * Root of the query result; getMyMealPlanScheduleForAsset is null when the response carries null
   * for that field.
   */
  public class Data(
    public val getMyMealPlanScheduleForAsset: GetMyMealPlanScheduleForAsset?
  ) : Operation.Data {
    public override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller =
        object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // A null schedule passes a null marshaller, so the field is written as null.
        writer.writeObject(FIELDS[0], getMyMealPlanScheduleForAsset?.marshaller())
      }
    }

    public override fun equals(other: Any?): Boolean = other is Data
        && getMyMealPlanScheduleForAsset == other.getMyMealPlanScheduleForAsset

    public override fun hashCode(): Int {
      // Starting from 0 makes the result just the child's hash, since 0 * 31 + h = h; a null child
      // gives 0.
      var result = 0
      result = (result * 31) + (getMyMealPlanScheduleForAsset?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "Data(getMyMealPlanScheduleForAsset=$getMyMealPlanScheduleForAsset)"

    public companion object {
      /**
       * One optional (true) object field whose arguments refer to the variables id and type by
       * name.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("getMyMealPlanScheduleForAsset",
              "getMyMealPlanScheduleForAsset", mapOf<String, Any>(
            "id" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "id"),
            "type" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "type")
            ), true, null))

      public operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Data {
        // The nested reader is passed to GetMyMealPlanScheduleForAsset.invoke to build the
        // schedule object.
        val getMyMealPlanScheduleForAsset =
            reader.readObject(FIELDS[0]) { reader ->
          GetMyMealPlanScheduleForAsset.invoke(reader)
        }
        return Data(
          getMyMealPlanScheduleForAsset = getMyMealPlanScheduleForAsset
        )
      }
    }
  }

  /**
   * typename holds the GraphQL __typename; dates is never null after parsing, while scheduleType
   * may be.
   */
  public class GetMyMealPlanScheduleForAsset(
    public val typename: String,
    public val dates: List<Int>,
    public val scheduleType: MyMealPlanScheduleType?
  ) {
    public fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller =
        object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // The write order here follows FIELDS indices 0, 1 and 2, the same order invoke reads
        // them.
        writer.writeString(FIELDS[0], typename)
        // Each date is written through the list item writer.
        writer.writeList(FIELDS[1], dates, { list, listItemWriter ->
          list?.forEach { listItem ->
            listItemWriter.writeInt(listItem)
          }
        })
        // A missing scheduleType is written as a null string; otherwise its rawValue is written.
        writer.writeString(FIELDS[2], scheduleType?.rawValue)
      }
    }

    public override fun equals(other: Any?): Boolean = other is GetMyMealPlanScheduleForAsset
        && typename == other.typename
        && dates == other.dates
        && scheduleType == other.scheduleType

    public override fun hashCode(): Int {
      var result = typename.hashCode()
      result = (result * 31) + dates.hashCode()
      result = (result * 31) + (scheduleType?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "GetMyMealPlanScheduleForAsset(__typename=$typename, dates=$dates, scheduleType=$scheduleType)"

    public companion object {
      /**
       * __typename and dates are declared non-optional (false) and scheduleType optional (true),
       * matching the !! asserts in invoke and the nullable scheduleType.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("dates", "dates", null, false, null),
          ResponseField.forEnum("scheduleType", "scheduleType", null, true, null))

      public operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): GetMyMealPlanScheduleForAsset {
        // !! throws NullPointerException if the response has no __typename.
        val typename = reader.readString(FIELDS[0])!!
        // The list itself must be present, but null entries are dropped: a response of [3, null,
        // 5] gives dates = [3, 5].
        val dates = reader.readList(FIELDS[1]) { reader -> reader.readInt() }!!.filterNotNull()
        val scheduleType =
            reader.readString(FIELDS[2])?.let(MyMealPlanScheduleType.Companion::fromRawValue)
        return GetMyMealPlanScheduleForAsset(
          typename = typename,
          dates = dates,
          scheduleType = scheduleType
        )
      }
    }
  }

  public companion object {
    /**
     * trimMargin strips everything up to each '|', ${'$'} puts a literal dollar sign into the raw
     * string, and minify then compacts the text.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query getMyMealPlanScheduleForAsset(${'$'}id:ID!, ${'$'}type:MyMealPlanItemType!) {
        |  getMyMealPlanScheduleForAsset(id:${'$'}id, type:${'$'}type) {
        |    __typename
        |    dates
        |    scheduleType
        |  }
        |}
        """.trimMargin())

    public val OPERATION_NAME: OperationName = object : OperationName {
      // Returns the same operation name that QUERY_DOCUMENT declares.
      public override fun name(): String = "getMyMealPlanScheduleForAsset"
    }
  }
}
