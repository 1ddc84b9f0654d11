/*
 * Registers the Room databases, their DAOs and the managers built on them as Koin singletons. Each
 * single is created lazily on first request and then shared, so providers resolve their databases
 * through get() whatever the declaration order.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import android.content.Context
import androidx.room.Room
import com.veltavo.fnplus.shared.cache.database.ContentDao
import com.veltavo.fnplus.shared.cache.database.ContentDatabase
import com.veltavo.fnplus.shared.cache.database.ContentDatabaseManager
import com.veltavo.fnplus.shared.cache.database.ReceiptDao
import com.veltavo.fnplus.shared.network.cache.CacheDao
import com.veltavo.fnplus.shared.network.cache.CacheDataBase
import com.veltavo.fnplus.shared.utils.ApplyChangesManager
import com.veltavo.fnplus.shared.utils.Marker
import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase
import java.util.concurrent.Executors
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.bind
import org.koin.dsl.module

internal val dataModule = module {
    single { provideItkRoomDatabase(androidApplication()) }
    // Also bound to Marker, so a request for Marker returns this same instance.
    single { ContentDatabaseManager(database = get(), gson = get()) } bind Marker::class
    // Both DAO providers read from the one ContentDatabase singleton.
    single { provideContentDao(get<ContentDatabase>()) }
    single { provideContentQueries(get<ContentDatabase>()) }
    single { provideCacheDataBase(get()) }
    single { provideNetworkCache(get()) }
    single { provideContentDatabase(get())}
    single {
        ApplyChangesManager(
            context = get(),
            appRestarter = get(),
            productType = get(),
            databaseManager = get()
        )
    }
}

private fun provideNetworkCache(cacheDataBase: CacheDataBase): CacheDao =
    cacheDataBase.cacheDao()

/**
 * No migrations are added, so any schema version change drops and recreates cache_db.
 */
private fun provideCacheDataBase(context: Context): CacheDataBase =
    Room.databaseBuilder(context, CacheDataBase::class.java, "cache_db")
        .fallbackToDestructiveMigration()
        .build()

private fun provideContentDao(contentDatabase: ContentDatabase): ContentDao =
    contentDatabase.contentDao

/**
 * Listed migrations run first, and the destructive fallback applies only when they leave a version
 * gap. Main-thread queries are allowed.
 */
private fun provideContentDatabase(context: Context): ContentDatabase =
    Room.databaseBuilder<ContentDatabase>(
        context,
        ContentDatabase::class.java, "com.inthekitchen.firetv.sni.itk.DATABASE"
    ).addMigrations(*ContentDatabase.allMigrations())
        .fallbackToDestructiveMigration()
        .allowMainThreadQueries().build()

private fun provideContentQueries(contentDatabase: ContentDatabase): ReceiptDao =
    contentDatabase.receiptDao

/**
 * Queries run on a fixed pool of two threads, created once with this singleton.
 */
private fun provideItkRoomDatabase(context: Context): ITKRoomDatabase =
    Room.databaseBuilder(
        context,
        ITKRoomDatabase::class.java, "ITKRoomDatabase"
    ).setQueryExecutor(Executors.newFixedThreadPool(2))
        .fallbackToDestructiveMigration()
        .build()
