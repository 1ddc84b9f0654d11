/*
 * Koin factory for ImageUploadRepository that passes the Android Context held by Koin plus three
 * dependencies resolved by type, in constructor order.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.repositories.ImageUploadRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ImageUploadRepositoryDefinition : (Scope, DefinitionParameters) -> ImageUploadRepository {
    override fun invoke(scope: Scope, parameterBag: DefinitionParameters) = ImageUploadRepository(
        scope.androidContext(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
