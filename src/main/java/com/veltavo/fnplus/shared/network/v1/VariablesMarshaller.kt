/*
 * Writes the query's two variables into the request: id as the custom ID scalar and type as its
 * enum rawValue string, under the names the query document uses.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.veltavo.fnplus.shared.network.v1.type.CustomType

public class VariablesMarshaller(public val query: GetMyMealPlanScheduleForAssetQuery) : InputFieldMarshaller {
  public override fun marshal(writer: InputFieldWriter): Unit {
    writer.writeCustom("id", CustomType.ID, query.id as Any?)
    writer.writeString("type", query.type.rawValue)
  }
}
