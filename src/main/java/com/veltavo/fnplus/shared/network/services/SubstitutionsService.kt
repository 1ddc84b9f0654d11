/*
 * Fetches the substitution guide over GraphQL as a Single, unwrapping the guide from the response
 * or failing when it is absent.
 */
package com.veltavo.fnplus.shared.network.services

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo
import com.veltavo.fnplus.shared.network.v1.SubstitutionsQuery
import io.reactivex.Single

class SubstitutionsService(private val client: ApolloClient) {

    fun fetchSubstitutions(): Single<SubstitutionsQuery.SubstitutionGuide> =
        Rx2Apollo.from(client.query(SubstitutionsQuery()))
            .singleOrError()
            .map { extractSubstitutionGuide(it) }


    /**
     * Throws IllegalStateException, so onError receives it when data or substitutionGuide is null.
     */
    private fun extractSubstitutionGuide(response: Response<SubstitutionsQuery.Data>) =
        response.data?.substitutionGuide
            ?: throw IllegalStateException("No substitutions available")
}
