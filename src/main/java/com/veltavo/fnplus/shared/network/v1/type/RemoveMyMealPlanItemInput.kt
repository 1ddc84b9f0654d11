package com.veltavo.fnplus.shared.network.v1.type

import com.apollographql.apollo.api.h
import com.apollographql.apollo.api.internal.e
import com.apollographql.apollo.api.internal.f

data class RemoveMyMealPlanItemInput(
    val id: String
) : h {
    override fun a(): e {
        return object : e {
            override fun a(writer: f) {
                // The only field, sent typed as CustomType.ID rather than as a plain string.
                writer.a("id", CustomType.ID, id)
            }
        }
    }
}
