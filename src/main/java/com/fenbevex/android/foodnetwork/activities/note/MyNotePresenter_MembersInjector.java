package com.fenbevex.android.foodnetwork.activities.note;

import com.fenbevex.android.foodnetwork.database.legacy.LegacyDatabase;
import com.fenbevex.android.foodnetwork.util.FileUtils;

import dagger.MembersInjector;

/**
 * Dagger assigns the fields directly, so legacyDatabase and fileUtils must stay non-private and
 * non-final.
 */
public final class MyNotePresenter_MembersInjector implements MembersInjector<MyNotePresenter> {
  public static void injectLegacyDatabase(MyNotePresenter instance,
      LegacyDatabase legacyDatabase) {
    instance.legacyDatabase = legacyDatabase;
  }
  
  public static void injectFileUtils(MyNotePresenter instance, FileUtils fileUtils) {
    instance.fileUtils = fileUtils;
  }
}
