/*
 * Sets AddToBoardsDialogFragment's systemUtils only through the static injectSystemUtils; the
 * interface method injectMembers throws UnsupportedOperationException on every call, so callers
 * must use the static setter.
 */
package com.fenbevex.android.foodnetwork.fragments.recipe;

import com.fenbevex.android.foodnetwork.util.SystemUtils;

import dagger.MembersInjector;

public final class AddToBoardsDialogFragment_MembersInjector implements MembersInjector<AddToBoardsDialogFragment> {
  @Override
  public void injectMembers(AddToBoardsDialogFragment instance) {
    // Members are injected through the static setter below.
    throw new UnsupportedOperationException();
  }

  public static void injectSystemUtils(AddToBoardsDialogFragment instance,
      SystemUtils systemUtils) {
    instance.systemUtils = systemUtils;
  }
}
