/*
 * Supplies the ITKRoomDatabase by reading a Context from its provider and calling
 * ApiModule.createRoomDatabase. Every get reaches Room.databaseBuilder again and returns a new
 * database object.
 */
package com.fenbevex.android.foodnetwork.di;

import android.content.Context;

import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideRoomDatabaseFactory implements Factory<ITKRoomDatabase> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvideRoomDatabaseFactory(ApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ITKRoomDatabase get() {
    return newInstance(module, contextProvider);
  }

  public static ApiModule_ProvideRoomDatabaseFactory create(ApiModule module,
      Provider<Context> contextProvider) {
    return new ApiModule_ProvideRoomDatabaseFactory(module, contextProvider);
  }

  public static ITKRoomDatabase newInstance(ApiModule instance, Provider<Context> contextProvider) {
    // The Context is read at get time and passed straight to Room's builder.
    return provideRoomDatabase(instance, contextProvider.get());
  }

  public static ITKRoomDatabase provideRoomDatabase(ApiModule instance, Context context) {
    // If the database is null, this throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.createRoomDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
