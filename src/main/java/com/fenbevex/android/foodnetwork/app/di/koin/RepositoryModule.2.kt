package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.repositories.save.BoardDetailRepository
import com.veltavo.fnplus.shared.network.repositories.save.RecipeBoxRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedItemsRepository
import com.veltavo.fnplus.shared.network.repositories.shoppinglist.ShoppingListRepository
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch.CollectionRepository
import com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser.DeepLinkRepository
import com.fenbevex.android.foodnetwork.repositories.AuthorizationRepository
import com.fenbevex.android.foodnetwork.repositories.ClassExperienceRepository
import com.fenbevex.android.foodnetwork.repositories.NextUpRepository
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository
import com.fenbevex.android.foodnetwork.repositories.ProgressRepository
import com.fenbevex.android.foodnetwork.repositories.QnaRepository
import com.fenbevex.android.foodnetwork.repositories.ReminderRepository
import com.fenbevex.android.foodnetwork.repositories.SearchRepository
import com.fenbevex.android.foodnetwork.repositories.SettingsMenuRepository
import com.fenbevex.android.foodnetwork.repositories.ShareRecipeRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * A single is built once and shared by every caller. A factory builds a fresh instance on each
 * injection, so it keeps no state between screens.
 */
val repositoryModule = module {

    // Saves API version injected into the saved-items repositories
    single(named("universalSavesVersion")) { Integer.valueOf("2") }

    factory {
        CollectionRepository(
            contentApi = get()
        )
    }

    factory {
        ProgressRepository(
            contentApi = get()
        )
    }

    single { DeepLinkRepository() }

    single {
        ReminderRepository(
            sharedPreferences = get(),
            analyticsService = get()
        )
    }

    factory {
        NextUpRepository(
            contentApi = get()
        )
    }

    factory {
        SearchRepository(
            contentApi = get(),
            configRepository = get(),
            fnPlusApi = get(),
            deviceSessionProvider = get()
        )
    }

    factory {
        ShareRecipeRepository(
            shareContentBuilder = get(),
            sharingHandler = get()
        )
    }

    factory {
        // androidContext() only resolves if the Koin start-up registered an Android context;
        // otherwise building this throws.
        SettingsMenuRepository(
            applicationContext = androidContext(),
            configRepository = get()
        )
    }

    single {
        AuthorizationRepository(
            socialLoginManager = get(),
            sessionUtils = get(),
            systemUtils = get(),
            fnPlusApi = get(),
            configRepository = get(),
            suggestedFilterUseCase = get()
        )
    }

    // Callers must pass the set with parametersOf; without it resolution fails. Entries may be
    // null, and every injection builds a new repository with its own set.
    factory { (types: Set<String?>) ->
        SavedItemsRepository(
            savedTypes = types,
            apiService = get(),
            configRepository = get(),
            transformer = get(),
            universalSavesVersion = get(named("universalSavesVersion"))
        )
    }

    factory { QnaRepository(get()) }

    // boardLink comes from parametersOf at the call site; the two get() calls fill the remaining
    // constructor arguments by position, so their order must match the constructor.
    factory { (boardLink: String) -> BoardDetailRepository(boardLink, get(), get()) }

    // Uses the same named qualifier as SavedItemsRepository, so both repositories always send the
    // same saves version.
    factory {
        RecipeBoxRepository(
            fnPlusApi = get(),
            configRepository = get(),
            universalSavesVersion = get(named("universalSavesVersion"))
        )
    }

    factory {
        ClassExperienceRepository(
            configRepository = get(),
            fnPlusApi = get(),
            sharedPreferencesUtils = get()
        )
    }

    single {
        OnBoardingVariantRepository(
            configRepository = get(),
            sessionUtils = get(),
            sharedPreferencesUtils = get(),
            systemUtils = get()
        )
    }

    // One shared instance, so every screen sees the same shopping list state.
    single {
        ShoppingListRepository(
            configRepository = get(),
            fnPlusApi = get(),
            shoppingListStorage = get(),
            deviceSessionProvider = get()
        )
    }
}
