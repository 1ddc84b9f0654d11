package com.fenbevex.android.foodnetwork.fragments;

import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import com.fenbevex.android.foodnetwork.interfaces.ContentView;
import com.fenbevex.android.foodnetwork.models.dto.ContentItemModel;

import dagger.MembersInjector;

/**
 * Assigns databaseManager, which loadCachedItem reads on every load failure. It must be set before
 * any load can fail.
 */
public final class ContentPresenter_MembersInjector<
        VIEW extends ContentView, T extends ContentItemModel>
    implements MembersInjector<ContentPresenter<VIEW, T>> {
  public static <VIEW extends ContentView, T extends ContentItemModel>
      void injectDatabaseManager(
          ContentPresenter<VIEW, T> instance, DatabaseManager databaseManager) {
    instance.databaseManager = databaseManager;
  }
}
