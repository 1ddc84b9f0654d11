package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.e
import com.apollographql.apollo.api.internal.f
import com.veltavo.fnplus.shared.network.v1.type.CustomType

public class VariablesMarshaller(public val query: GetMyMealPlanScheduleForAssetQuery) : e {
  public override fun a(writer: f): Unit {
    // id is sent through CustomType.ID, matching ID!. type is sent as its raw enum string.
    writer.a("id", CustomType.ID, query.id as Any?)
    writer.writeString("type", query.type.getRawValue())
  }
}
