package com.veltavo.fnplus.shared.network.v1.type

import com.apollographql.apollo.api.g
import com.apollographql.apollo.api.h
import com.apollographql.apollo.api.internal.e
import com.apollographql.apollo.api.internal.f

data class MyMealPlanItemInput(
    val id: String,
    val type: g<MyMealPlanItemType>
) : h {
    override fun a(): e {
        return object : e {
            override fun a(writer: f) {
                // id is always sent typed as CustomType.ID, not as a plain string.
                writer.a("id", CustomType.ID, id)
                if (type.b) {
                    // When type.a is null, null is written for this field.
                    writer.writeString("type", type.a?.getRawValue())
                }
            }
        }
    }
}
