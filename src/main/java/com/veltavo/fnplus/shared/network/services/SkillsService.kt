/*
 * Fetches the skills index, or one skill by id, over GraphQL. Each Apollo stream is narrowed to a
 * Single and the payload is unwrapped, so missing data becomes an error instead of a null.
 */
package com.veltavo.fnplus.shared.network.services

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo
import com.veltavo.fnplus.shared.network.v1.MyNewSkillsQuery
import com.veltavo.fnplus.shared.network.v1.MySpecificSkillQuery
import io.reactivex.Single

class SkillsService(private val client: ApolloClient) {

    fun fetchSkillsIndex(): Single<MyNewSkillsQuery.SkillsIndex> =
        Rx2Apollo.from(client.query(MyNewSkillsQuery())).singleOrError()
            .map { extractSkillsIndex(it) }

    fun fetchSkill(id: String): Single<MySpecificSkillQuery.Skill> =
        Rx2Apollo.from(client.query(MySpecificSkillQuery(id))).singleOrError()
            .map { extractSkill(it) }

    /**
     * Throwing inside map turns the Single into an error. Callers get a plain Throwable with this
     * message when data or skillsIndex is null.
     */
    private fun extractSkillsIndex(response: Response<MyNewSkillsQuery.Data>) =
        response.data?.skillsIndex ?: throw Throwable("No skills available")

    private fun extractSkill(response: Response<MySpecificSkillQuery.Data>) =
        response.data?.skill ?: throw Throwable("No specific skills available")
}
