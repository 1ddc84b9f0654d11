/*
 * Builds the app's Koin network module: one Gson converter with custom adapters, an RxJava2 call
 * adapter on the io scheduler, OkHttp clients, and a Retrofit instance from which the REST
 * services are created. Koin resolves each get() by type when a definition is first needed, so
 * declaration order inside the module does not matter. The GraphQL service gets its own OkHttp
 * client and computes its endpoint from the first config presentation the ConfigRepository emits,
 * falling back to a fixed URL. The auth API uses a separate Retrofit with only the logging
 * interceptor. Presentation mappers, transformers, deep-link routers and the social auth handler
 * are also registered here.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.cache.repository.EntitlementInterceptor
import com.veltavo.fnplus.shared.network.DaltonAuthApiService
import com.veltavo.fnplus.shared.network.UnifiedApiService
import com.veltavo.fnplus.shared.network.dto.Classes
import com.veltavo.fnplus.shared.network.dto.CustomIdExperienceDeSerializer
import com.veltavo.fnplus.shared.network.dto.Images
import com.veltavo.fnplus.shared.network.dto.save.SavedItemsTransformer
import com.veltavo.fnplus.shared.network.model.config.recipebox.RecipeBoxPresentationMapper
import com.veltavo.fnplus.shared.network.model.config.tab.saves.SavesPresentation
import com.veltavo.fnplus.shared.network.model.config.tab.search.SearchTabPresentationMapper
import com.veltavo.fnplus.shared.network.model.config.tab.settings.SettingsTabPresentationMapper
import com.veltavo.fnplus.shared.network.model.rating.RatingTransformer
import com.veltavo.fnplus.shared.network.model.recipe.item.RecipeItemTransformer
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.config.ConfigTransformer
import com.veltavo.fnplus.shared.network.repositories.video.VideoProgressRepository
import com.veltavo.fnplus.shared.network.services.GraphQLApiService
import com.veltavo.fnplus.shared.utils.Identifiable
import com.facebook.CallbackManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser.DeepLinkListener
import com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser.DeepLinkNavigator
import com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser.DeepLinkRouter
import com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser.DeepLinkRouter2
import com.fenbevex.android.foodnetwork.api.ApiWrapper
import com.fenbevex.android.foodnetwork.api.converters.EmptyBodyConverterFactory
import com.fenbevex.android.foodnetwork.api.interceptors.TokenInterceptor
import com.fenbevex.android.foodnetwork.api.interceptors.TokenInterceptorGraphQL
import com.fenbevex.android.foodnetwork.api.services.AnnotatedContentApi
import com.fenbevex.android.foodnetwork.api.services.ApiService
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.app.glide.GlideUtils
import com.fenbevex.android.foodnetwork.auth.SocialAuthHandler

import io.reactivex.Single

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

val apiModule = module {

    single {
        // All five constructor arguments are resolved by type from this or other loaded modules.
        ConfigRepository(get(), get(), get(), get(), get())
    }

    single {
        GlideUtils.with(androidContext())
    }

    // Unlike the plain Gson() below, this converter registers the custom Classes and Images.Image
    // deserializers.
    single { provideGsonConverterFactory() }

    single { Gson() }

    // Unified Endpoint API for FN+
    single { provideUnifiedApiService(okHttpClient = get()) }
    // ApiService and ContentApi come from the same Retrofit single, so they share its base URL,
    // converters and interceptors.
    single { provideApiService(retrofit = get()) }
    single { provideApiRepository(retrofit = get()) }

    single {
        // The client argument is resolved, but createGraphQLApiService builds its own client with
        // TokenInterceptorGraphQL instead.
        provideGraphQLApiService(
            provider = get(),
            client = get(),
            tokenInterceptorGraphQL = get(),
            httpLoggingInterceptor = get(),
            entitlementInterceptor = get()
        )
    }

    // Clients
    single { provideRxJava2CallAdapterFactory() }
    // Retrofit adds this converter before Gson, so it gets the first chance to handle each body.
    single { provideConverterFactory() }
    // HttpLoggingInterceptor
    single { provideHttpLoggingInterceptor() }
    // Custom Router
    factory { DeepLinkRouter(
            get(),
            get()
    ) } bind DeepLinkListener::class

    // A new DeepLinkRouter2 is created on each injection, and it is reachable only through the
    // DeepLinkNavigator type.
    factory<DeepLinkNavigator> { DeepLinkRouter2(
        get(),
        get(),
        get()
    ) }

    //Intercepters
    single { TokenInterceptor(androidContext()) }
    // Needs ConfigRepository, so resolving it also builds ConfigRepository and its five
    // dependencies.
    single { TokenInterceptorGraphQL(
        applicationContext = androidContext(),
        configRepository = get()
    ) }
    // This is the only OkHttpClient definition in this module, so Retrofit and the GraphQL
    // provider both resolve it.
    single {
        provideOkHttpClient(
            tokenInterceptor = get(),
            httpLoggingInterceptor = get(),
            entitlementInterceptor = get()
        )
    }
    // As a single, the same EntitlementInterceptor instance sits in the main client and in the
    // GraphQL client.
    single { EntitlementInterceptor(get()) }

    single {
        provideRetrofit(
            okHttpClient = get(),
            converterFactory = get(),
            rxJava2CallAdapterFactory = get(),
            gsonConverterFactory = get(),
            // An absolute config URL in the config path preference (a local content server) gives
            // the base for relative paths too.
            baseUrl = com.veltavo.fnplus.shared.utils.AppPreferences.getString(androidContext(), "com.inthekitchen.sni.itk.util.PREFS_CONFIG_PATH_KEY")
                ?.let { okhttp3.HttpUrl.parse(it)?.resolve("/")?.toString() } ?: "https://api.recipe-service.example/"
        )
    }

    // Config
    single<Identifiable> {
        // The identifier is a path, not a full URL, so the consumer has to combine it with a base.
        provideConfigEndpoint()
    }

    single { SearchTabPresentationMapper() }
    single { ConfigTransformer(get(), get(), get()) }
    single { SavesPresentation() }
    single { SettingsTabPresentationMapper() }
    single { RecipeBoxPresentationMapper() }
    single { RecipeItemTransformer(androidContext(), get(), get()) }
    single { RatingTransformer(androidContext()) }
    single { SavedItemsTransformer() }
    single { VideoProgressRepository(get(), get()) }

    // Graph Ql
    factory { get<GraphQLApiService>().client }
    // These factories read properties of the singleton GraphQLApiService on every injection
    // instead of caching them.
    factory { get<GraphQLApiService>().recipeNoteService }
    factory { get<GraphQLApiService>().skillsService }
    factory { get<GraphQLApiService>().substitutionsService }

    single {
        // Unlike the main Retrofit, this one gets no token or entitlement interceptor and ignores
        // the config path preference.
        provideDaltonAuthApi(
            httpLoggingInterceptor = get(),
            converterFactory = get(),
            rxJava2CallAdapterFactory = get(),
            gsonConverterFactory = get()
        )
    }

    // A single, so every component that resolves CallbackManager, including SocialAuthHandler,
    // receives the same instance.
    single { provideCallbackManager() }
    single {
        SocialAuthHandler(
            get(),
            get()
        )
    }
}

private fun provideConfigEndpoint(): Identifiable {
    return object : Identifiable {
        override fun getIdentifier() = "/itk/v4/config?device_type=android&version=6"
    }
}

/**
 * Public entry point; it only forwards to createRetrofit.
 */
fun provideRetrofit(
    okHttpClient: OkHttpClient,
    converterFactory: EmptyBodyConverterFactory,
    rxJava2CallAdapterFactory: RxJava2CallAdapterFactory,
    gsonConverterFactory: GsonConverterFactory,
    baseUrl: String
): Retrofit =
    createRetrofit(okHttpClient, converterFactory, rxJava2CallAdapterFactory,gsonConverterFactory, baseUrl)

fun provideRxJava2CallAdapterFactory(): RxJava2CallAdapterFactory =
    createRxJava2CallAdapterFactory()

/**
 * The parameter is the shared Retrofit, whose create() builds the service proxy.
 */
fun provideUnifiedApiService(okHttpClient: Retrofit): UnifiedApiService =
    createUnifiedApiService(okHttpClient)

fun provideDaltonAuthApi(
    httpLoggingInterceptor: HttpLoggingInterceptor,
    converterFactory: EmptyBodyConverterFactory,
    rxJava2CallAdapterFactory: RxJava2CallAdapterFactory,
    gsonConverterFactory: GsonConverterFactory) =
    createDaltonAuthApi(httpLoggingInterceptor, converterFactory, rxJava2CallAdapterFactory, gsonConverterFactory)

fun provideCallbackManager(): CallbackManager = createCallbackManager()


private fun createRetrofit(
    okHttpClient: OkHttpClient,
    converterFactory: EmptyBodyConverterFactory,
    rxJava2CallAdapterFactory: RxJava2CallAdapterFactory,
    gsonConverterFactory: GsonConverterFactory,
    baseUrl: String
): Retrofit {
    // Retrofit asks converter factories in the order they were added and uses the first one that
    // returns a converter, so EmptyBodyConverterFactory is tried before Gson.
    return Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(baseUrl)
        .addCallAdapterFactory(rxJava2CallAdapterFactory)
        .addConverterFactory(converterFactory)
        .addConverterFactory(gsonConverterFactory)
        .build()
}

/**
 * Calls made through this adapter subscribe on Schedulers.io() by default, so callers do not need
 * their own subscribeOn for the network work.
 */
private fun createRxJava2CallAdapterFactory() =
    RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io())

private fun createUnifiedApiService(okHttpClient: Retrofit): UnifiedApiService =
    okHttpClient.create(UnifiedApiService::class.java)

private fun provideGsonConverterFactory(): GsonConverterFactory = createGsonConverterFactory()

private fun provideApiService(retrofit: Retrofit) : ApiService = createApiService(retrofit)

/**
 * The Retrofit proxy for AnnotatedContentApi is wrapped in ApiWrapper, and callers see only the
 * ContentApi interface.
 */
private fun provideApiRepository(retrofit: Retrofit): ContentApi =
    createApiRepository(retrofit.create(AnnotatedContentApi::class.java))

private fun createApiService(retrofit: Retrofit) = retrofit.create(ApiService::class.java)

private fun createApiRepository(service: AnnotatedContentApi): ContentApi = ApiWrapper(service)

private fun provideOkHttpClient(
    tokenInterceptor: TokenInterceptor,
    httpLoggingInterceptor: HttpLoggingInterceptor,
    entitlementInterceptor: EntitlementInterceptor
): OkHttpClient = createOkHttpClient(tokenInterceptor, httpLoggingInterceptor, entitlementInterceptor)

private fun provideGraphQLApiService(
    provider: ConfigRepository,
    client: OkHttpClient,
    tokenInterceptorGraphQL: TokenInterceptorGraphQL,
    httpLoggingInterceptor: HttpLoggingInterceptor,
    entitlementInterceptor: EntitlementInterceptor
): GraphQLApiService = createGraphQLApiService(provider, client, tokenInterceptorGraphQL, httpLoggingInterceptor, entitlementInterceptor)

private fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor = createHttpLoggingInterceptor()

private fun provideConverterFactory(): EmptyBodyConverterFactory = createConverterFactory()

private fun createGraphQLApiService(
    provider: ConfigRepository,
    client: OkHttpClient,
    tokenInterceptorGraphQL: TokenInterceptorGraphQL,
    httpLoggingInterceptor: HttpLoggingInterceptor,
    entitlementInterceptor: EntitlementInterceptor
): GraphQLApiService {
    val fallbackUrl = "https://api.recipe-service.example//kitchen/v1/graphql"
        .replace(Regex("(?<!:)//+"), "/")
    // Single.fromObservable fails if the presentation observable completes empty or emits more
    // than one item. Like any other error, that failure ends in onErrorReturn and gives the
    // fallback URL.
    return GraphQLApiService(
        Single.fromObservable(provider.presentationObservable())
            .map { config ->
                // If no URL is returned the default GraphQL URL will be used. An absolute URL (a
                // local content server) is used as is.
                if (config.graphQLUrl.startsWith("http")) {
                    // The check also matches "https", so any absolute URL is passed through
                    // without normalising.
                    config.graphQLUrl
                } else if (config.graphQLUrl.isNotEmpty()) {
                    "https://api.recipe-service.example/${config.graphQLUrl}"
                        .replace(Regex("(?<!:)//+"), "/")
                } else {
                    // An empty graphQLUrl in the config gives the same endpoint as the error path.
                    fallbackUrl
                }
            }
            .onErrorReturn { fallbackUrl },
        createGraphQLOkHttpClient(tokenInterceptorGraphQL, httpLoggingInterceptor, entitlementInterceptor)

    )
}

private fun createCallbackManager(): CallbackManager = CallbackManager.Factory.create()

/**
 * The adapters are registered before create(), because a Gson instance cannot change its adapters
 * after it is built.
 */
private fun createGsonConverterFactory(): GsonConverterFactory {
    return GsonConverterFactory.create(
        GsonBuilder()
            .apply {
                registerTypeAdapter(Classes::class.java, CustomIdExperienceDeSerializer())
                registerTypeAdapter(Images.Image::class.java, Images.ImageUrlDeserializer())
            }
            .create()
    )
}

/**
 * OkHttp runs application interceptors in the order they are added, so the logging interceptor
 * sees each request before the token and entitlement interceptors act on it. All three timeouts
 * are 60 seconds.
 */
private fun createOkHttpClient(
    tokenInterceptor: TokenInterceptor,
    httpLoggingInterceptor: HttpLoggingInterceptor,
    entitlementInterceptor: EntitlementInterceptor
): OkHttpClient = OkHttpClient
    .Builder()
    .addInterceptor(httpLoggingInterceptor)
    .addInterceptor(tokenInterceptor)
    .addInterceptor(entitlementInterceptor)
    .connectTimeout(60, TimeUnit.SECONDS)
    .writeTimeout(60, TimeUnit.SECONDS)
    .readTimeout(60, TimeUnit.SECONDS)
    .build()

/**
 * The same chain and timeouts as the main client, except that TokenInterceptorGraphQL replaces
 * TokenInterceptor.
 */
private fun createGraphQLOkHttpClient(
    tokenInterceptorGraphQL: TokenInterceptorGraphQL,
    httpLoggingInterceptor: HttpLoggingInterceptor,
    entitlementInterceptor: EntitlementInterceptor
): OkHttpClient = OkHttpClient
    .Builder()
    .addInterceptor(httpLoggingInterceptor)
    .addInterceptor(tokenInterceptorGraphQL)
    .addInterceptor(entitlementInterceptor)
    .connectTimeout(60, TimeUnit.SECONDS)
    .writeTimeout(60, TimeUnit.SECONDS)
    .readTimeout(60, TimeUnit.SECONDS)
    .build()

private fun createHttpLoggingInterceptor(): HttpLoggingInterceptor {
    // At Level.NONE this interceptor logs nothing, even though every client in this module
    // includes it.
    return HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
}

private fun createConverterFactory() = EmptyBodyConverterFactory()

private fun createDaltonAuthApi(
    httpLoggingInterceptor: HttpLoggingInterceptor,
    converterFactory: EmptyBodyConverterFactory,
    rxJava2CallAdapterFactory: RxJava2CallAdapterFactory,
    gsonConverterFactory: GsonConverterFactory): DaltonAuthApiService {

    // Only the logging interceptor is installed, so requests carry no headers added by the token
    // or entitlement interceptors.
    val httpClient: OkHttpClient = OkHttpClient
        .Builder()
        .addInterceptor(httpLoggingInterceptor)
        .connectTimeout(60, TimeUnit.SECONDS) // Network timeout for connect
        .writeTimeout(60, TimeUnit.SECONDS) // Network timeout for write
        .readTimeout(60, TimeUnit.SECONDS) // Network timeout for read
        .build()

    // The base URL is fixed and unaffected by the config path preference that the main Retrofit
    // honours.
    return Retrofit.Builder()
        .client(httpClient) // Adds our http client customizations
        .baseUrl("https://api.recipe-service.example/") // Adds Backend Url
        .addCallAdapterFactory(rxJava2CallAdapterFactory) // Adds reactive library (RxJava)
        .addConverterFactory(converterFactory)
        .addConverterFactory(gsonConverterFactory)
        .build()
        .create(DaltonAuthApiService::class.java)
}
