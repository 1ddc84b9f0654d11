/*
 * Declares the GraphQL ID scalar, mapped to a Kotlin String on the client.
 */
package com.veltavo.fnplus.shared.network.v1.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {
  ID {
    override fun typeName(): String = "ID"

    override fun className(): String = "kotlin.String"
  };
}
