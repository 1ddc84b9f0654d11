/*
 * Fills MyNotePresenter's legacyDatabase and fileUtils fields from two providers. injectMembers
 * asks each provider for a value on every call, so the provider decides whether instances are
 * shared. The static inject methods each set one field and can be used on their own. Both fields
 * must stay non-private and in this package for these direct assignments to compile.
 */
package com.fenbevex.android.foodnetwork.activities.note;

import com.fenbevex.android.foodnetwork.database.legacy.LegacyDatabase;
import com.fenbevex.android.foodnetwork.util.FileUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyNotePresenter_MembersInjector implements MembersInjector<MyNotePresenter> {
  private final Provider<LegacyDatabase> legacyDatabaseProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  public MyNotePresenter_MembersInjector(Provider<LegacyDatabase> legacyDatabaseProvider, Provider<FileUtils> fileUtilsProvider) {
    this.legacyDatabaseProvider = legacyDatabaseProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  public static MembersInjector<MyNotePresenter> create(Provider<LegacyDatabase> legacyDatabaseProvider, Provider<FileUtils> fileUtilsProvider) {
    return new MyNotePresenter_MembersInjector(legacyDatabaseProvider, fileUtilsProvider);
  }

  @Override
  public void injectMembers(MyNotePresenter instance) {
    injectLegacyDatabase(instance, legacyDatabaseProvider.get());
    injectFileUtils(instance, fileUtilsProvider.get());
  }

  public static void injectLegacyDatabase(MyNotePresenter instance,
      LegacyDatabase legacyDatabase) {
    instance.legacyDatabase = legacyDatabase;
  }
  
  public static void injectFileUtils(MyNotePresenter instance, FileUtils fileUtils) {
    instance.fileUtils = fileUtils;
  }
}
