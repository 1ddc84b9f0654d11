package com.fenbevex.android.foodnetwork.fragments.mystuff.controller;

import com.fenbevex.android.foodnetwork.util.FragmentUtils;
import com.fenbevex.android.foodnetwork.util.SessionUtils;

import dagger.MembersInjector;

/**
 * Injector for {@link MyStuffControllerFragment}
 */
public final class MyStuffControllerFragment_MembersInjector implements MembersInjector<MyStuffControllerFragment> {

  /**
   * Assigns directly, so sessionUtils in MyStuffControllerFragment must not be private. The two
   * setters are independent and can run in either order.
   */
  public static void injectSessionUtils(MyStuffControllerFragment myStuffControllerFragment, SessionUtils sessionUtils) {
    myStuffControllerFragment.sessionUtils = sessionUtils;
  }

  public static void injectFragmentUtils(MyStuffControllerFragment myStuffControllerFragment, FragmentUtils fragmentUtils) {
    myStuffControllerFragment.fragmentUtils = fragmentUtils;
  }
}
