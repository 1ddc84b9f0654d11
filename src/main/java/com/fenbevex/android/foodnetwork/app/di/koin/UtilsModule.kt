/*
 * Registers the app's shared utility objects with Koin so other code can inject them instead of
 * constructing them. A single definition is built on first request and then reused, while a
 * factory definition builds a new object on every request. Each get() is resolved by the
 * constructor parameter's type, from this module or any other loaded one, so the order of lines
 * here does not matter. RenderScript is created once and handed to RenderScriptHolder through that
 * same lookup.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import android.renderscript.RenderScript
import com.veltavo.fnplus.shared.analytics.reporters.AppStartTimeReporter
import com.veltavo.fnplus.shared.utils.ImageUrlTransformer
import com.veltavo.fnplus.shared.utils.MarketUrlManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.fenbevex.android.foodnetwork.analytics.PlaylistItemHelper
import com.fenbevex.android.foodnetwork.database.legacy.LegacyDatabaseHelper
import com.fenbevex.android.foodnetwork.util.AppUtils
import com.fenbevex.android.foodnetwork.util.ColumnCountProvider
import com.fenbevex.android.foodnetwork.util.ConstraintChainHelper
import com.fenbevex.android.foodnetwork.util.CollectionItemFilter
import com.fenbevex.android.foodnetwork.util.DateTimeHelper
import com.fenbevex.android.foodnetwork.util.DateUtils
import com.fenbevex.android.foodnetwork.util.DensityUtils
import com.fenbevex.android.foodnetwork.util.EncryptedSharedPreferencesUtils
import com.fenbevex.android.foodnetwork.util.FeedbackEmailBuilder
import com.fenbevex.android.foodnetwork.util.ImageSaver
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.RenderScriptHolder
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.util.ShareContentBuilder
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.TextAttributeApplier
import com.fenbevex.android.foodnetwork.util.UtilsPlaceholder
import com.fenbevex.android.foodnetwork.util.WebPrinter
import com.fenbevex.android.foodnetwork.util.dev.DefaultDevSettingsListener
import com.fenbevex.android.foodnetwork.util.dev.DevSettingsListener
import com.fenbevex.android.foodnetwork.util.itemshare.SharingHandler
import com.fenbevex.android.foodnetwork.views.blocks.BlockViewHelper
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

val utilsModule = module {
    // If no definition matches one of these get() calls, Koin fails here on first request rather
    // than at startup.
    single { DateTimeHelper(androidContext(), get(), get()) }
    single { SystemUtils(androidContext()) }
    single { DateUtils() }
    single { LegacyDatabaseHelper(androidContext()) }
    single { ShareContentBuilder(androidContext()) }
    single { SharedPreferencesUtils(androidContext()) }
    single { EncryptedSharedPreferencesUtils(androidContext()) }
    single { ImageSaver(androidContext()) }
    single { WebPrinter(get(), get()) }
    single { ImageUtils(get(), get()) }
    // All five dependencies are looked up by type, so a type registered twice with no qualifier
    // would be ambiguous.
    single { SharingHandler(get(), get(), get(), get(), get()) }
    single { UtilsPlaceholder() }
    single{ ConstraintChainHelper(androidContext(), get()) }
    single { DensityUtils() }
    single { PlaylistItemHelper(get(), get(), get()) }
    single { ColumnCountProvider(androidContext(), get()) }
    single { MarketUrlManager() }
    // Wrapping the Firebase singleton makes it available to constructors through get().
    single { FirebaseRemoteConfig.getInstance() }
    single { AppStartTimeReporter(get(), get(), get(), get()) }
    // From here on, factory gives each caller its own instance.
    factory { AppUtils(get()) }

    factory { CollectionItemFilter(get()) }
    factory { ImageUrlTransformer() }
    factory { FeedbackEmailBuilder(get(), get()) }
    factory { BlockViewHelper() }
    // Consumers ask for DevSettingsListener, not the concrete class, so the implementation can be
    // swapped in this one place.
    single<DevSettingsListener> { DefaultDevSettingsListener() } bind DevSettingsListener::class
    single { TextAttributeApplier(get()) }
    single {
        RenderScript.create(androidContext())
    }
    single { RenderScriptHolder(get()) }
}
