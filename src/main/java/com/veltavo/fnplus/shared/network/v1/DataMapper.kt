/*
 * Maps a response reader to GigyaToDaltonMigrationQuery data by handing the reader to Data.invoke,
 * which reads the nested object; the query's responseFieldMapper returns it.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the response of [GigyaToDaltonMigrationQuery] into its [GigyaToDaltonMigrationQuery.Data].
 */
class DataMapper : ResponseFieldMapper<GigyaToDaltonMigrationQuery.Data> {
    override fun map(reader: ResponseReader): GigyaToDaltonMigrationQuery.Data {
        return GigyaToDaltonMigrationQuery.Data.invoke(reader)
    }
}
