package com.fenbevex.android.foodnetwork.fragments.recipe;

import com.fenbevex.android.foodnetwork.util.SystemUtils;

import dagger.MembersInjector;

/**
 * Static setter for the single injected field of AddToBoardsDialogFragment.
 */
public final class AddToBoardsDialogFragment_MembersInjector implements MembersInjector<AddToBoardsDialogFragment> {
  public static void injectSystemUtils(AddToBoardsDialogFragment instance,
      SystemUtils systemUtils) {
    instance.systemUtils = systemUtils;
  }
}
