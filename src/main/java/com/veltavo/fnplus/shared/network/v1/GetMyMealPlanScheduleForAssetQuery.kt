package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.e
import com.apollographql.apollo.api.internal.g
import com.apollographql.apollo.api.internal.h
import com.apollographql.apollo.api.internal.m
import com.apollographql.apollo.api.j
import com.apollographql.apollo.api.k
import com.apollographql.apollo.api.l
import com.veltavo.fnplus.shared.network.v1.type.MyMealPlanItemType
import com.veltavo.fnplus.shared.network.v1.type.MyMealPlanScheduleType

import okio.ByteString

/**
 * Query object keyed by the two required variables id and type; equality, hashing and the
 * variables map all use exactly these two.
 */
public class GetMyMealPlanScheduleForAssetQuery(
  public val id: String,
  public val type: MyMealPlanItemType
) : l<GetMyMealPlanScheduleForAssetQuery.Data, GetMyMealPlanScheduleForAssetQuery.Data, j.b> {
  @Transient
  private val variables: j.b = object : j.b {
    override fun b(): e = VariablesMarshaller(this@GetMyMealPlanScheduleForAssetQuery)

    override fun c(): MutableMap<String, Any?> {
      val result= mutableMapOf<String, Any?>()
      // These keys must match the $id and $type names in QUERY_DOCUMENT and the "variableName"
      // entries in Data.FIELDS.
      result["id"] = id
      result["type"] = type
      return result
    }
  }

  override fun b(): String = QUERY_DOCUMENT

  override fun g(): j.b = variables

  override fun a(): com.apollographql.apollo.api.internal.j<Data> = DataFetcher()

  // The result of postProcess is not used; the data itself is returned.
  override fun f(`data`: Data?): Data? {
    postProcess(data)
    return data
  }

  override fun name(): k = OPERATION_NAME

  override fun e(): String = "7b66f80bd7d7f6341995b8b7aca9286b216a6c8d9153b11334df1e2790162061"

  public override fun c(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      g.a(this, false, true, scalarTypeAdapters)

  public override fun d(
    withDataFields: Boolean,
    variables: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = g.a(this, withDataFields, variables, scalarTypeAdapters)

  /**
   * Returns its input unchanged, so f() passes data through as is.
   */
  public fun postProcess(data: Data?): Data? = data

  public override fun equals(other: Any?): Boolean = other is GetMyMealPlanScheduleForAssetQuery
      && id == other.id
      && type == other.type

  public override fun hashCode(): Int {
    var result = id.hashCode()
    result = (result * 31) + type.hashCode()
    return result
  }

  public override fun toString(): String =
      "GetMyMealPlanScheduleForAssetQuery(id=$id, type=$type)"

  public class Data(
    public val getMyMealPlanScheduleForAsset: GetMyMealPlanScheduleForAsset?
  ) : j.a {
    public override fun a(): com.apollographql.apollo.api.internal.k =
        object : com.apollographql.apollo.api.internal.k {
      override fun a(writer: m) {
        writer.f(FIELDS[0], getMyMealPlanScheduleForAsset?.marshaller())
      }
    }

    public override fun equals(other: Any?): Boolean = other is Data
        && getMyMealPlanScheduleForAsset == other.getMyMealPlanScheduleForAsset

    public override fun hashCode(): Int {
      var result = 0
      result = (result * 31) + (getMyMealPlanScheduleForAsset?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "Data(getMyMealPlanScheduleForAsset=$getMyMealPlanScheduleForAsset)"

    public companion object {
      /**
       * The argument map binds both field arguments to query variables by name. The true flag
       * matches the nullable read in invoke.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.g("getMyMealPlanScheduleForAsset",
              "getMyMealPlanScheduleForAsset", mapOf<String, Any>(
            "id" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "id"),
            "type" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "type")
            ), true, null))

      /**
       * When the server sends null for the field, the lambda is not run and Data holds null.
       */
      public operator fun invoke(reader: com.apollographql.apollo.api.internal.l): Data {
        val getMyMealPlanScheduleForAsset =
            reader.g(FIELDS[0]) { reader ->
          GetMyMealPlanScheduleForAsset.invoke(reader)
        }
        return Data(
          getMyMealPlanScheduleForAsset = getMyMealPlanScheduleForAsset
        )
      }
    }
  }

  public class GetMyMealPlanScheduleForAsset(
    public val typename: String,
    public val dates: List<Int>,
    public val scheduleType: MyMealPlanScheduleType?
  ) {
    public fun marshaller(): com.apollographql.apollo.api.internal.k =
        object : com.apollographql.apollo.api.internal.k {
      override fun a(writer: m) {
        writer.c(FIELDS[0], typename)
        // Each date is written through the list item writer.
        writer.b(FIELDS[1], dates, { list, listItemWriter ->
          list?.forEach { listItem ->
            listItemWriter.a(listItem)
          }
        })
        // The enum goes out as its raw string, or null when scheduleType is null.
        writer.c(FIELDS[2], scheduleType?.getRawValue())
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
       * Readers and writers address fields by index, so this order must match the marshaller and
       * invoke.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.h("__typename", "__typename", null, false, null),
          ResponseField.f("dates", "dates", null, false, null),
          ResponseField.c("scheduleType", "scheduleType", null, true, null))

      public operator fun invoke(reader: com.apollographql.apollo.api.internal.l): GetMyMealPlanScheduleForAsset {
        // __typename and dates are flagged false, so a missing value throws NullPointerException
        // here.
        val typename = reader.i(FIELDS[0])!!
        // Each list element is read as an Int.
        val dates = reader.j(FIELDS[1]) { reader -> reader.readInt() }!!
        val scheduleType =
            reader.i(FIELDS[2])?.let(MyMealPlanScheduleType.Companion::fromRawValue)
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
     * trimMargin strips everything up to "|", and ${'$'} yields a literal "$", so "${'$'}id:ID!"
     * becomes "$id:ID!". Both variables are non-null in the document, matching the non-null
     * constructor parameters.
     */
    public val QUERY_DOCUMENT: String = h.a(
        """
        |query getMyMealPlanScheduleForAsset(${'$'}id:ID!, ${'$'}type:MyMealPlanItemType!) {
        |  getMyMealPlanScheduleForAsset(id:${'$'}id, type:${'$'}type) {
        |    __typename
        |    dates
        |    scheduleType
        |  }
        |}
        """.trimMargin())

    /**
     * Must equal the operation name declared in QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: k = object : k {
      public override fun name(): String = "getMyMealPlanScheduleForAsset"
    }
  }
}
