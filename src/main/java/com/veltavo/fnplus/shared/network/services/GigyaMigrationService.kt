/*
 * Runs GigyaToDaltonMigrationQuery on the injected Apollo client and returns the raw RxJava 2
 * Response stream, neither mapped nor narrowed to one item.
 */
package com.veltavo.fnplus.shared.network.services

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo
import com.veltavo.fnplus.shared.network.v1.GigyaToDaltonMigrationQuery
import io.reactivex.Observable

class GigyaMigrationService(private val client: ApolloClient) {

    fun queryMigration(): Observable<Response<GigyaToDaltonMigrationQuery.Data>> =
        Rx2Apollo.from(client.query(GigyaToDaltonMigrationQuery()))
}
