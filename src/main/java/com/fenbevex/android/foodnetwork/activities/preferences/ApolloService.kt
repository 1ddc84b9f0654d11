/*
 * Holds the ApolloClient that the preferences repository sends its GraphQL calls through.
 */
package com.fenbevex.android.foodnetwork.activities.preferences

import com.apollographql.apollo.ApolloClient

class ApolloService(
    val apolloClient: ApolloClient
)
