/*
 * Dagger members injector for MyStuffControllerFragment that keeps SessionUtils and FragmentUtils
 * providers and, in injectMembers, writes one value from each into the fragment's sessionUtils and
 * fragmentUtils fields.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.controller;

import com.fenbevex.android.foodnetwork.util.FragmentUtils;
import com.fenbevex.android.foodnetwork.util.SessionUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injector for {@link MyStuffControllerFragment}
 */
public final class MyStuffControllerFragment_MembersInjector implements MembersInjector<MyStuffControllerFragment> {
  private final Provider<SessionUtils> sessionUtilsProvider;

  private final Provider<FragmentUtils> fragmentUtilsProvider;

  public MyStuffControllerFragment_MembersInjector(Provider<SessionUtils> sessionUtilsProvider, Provider<FragmentUtils> fragmentUtilsProvider) {
    this.sessionUtilsProvider = sessionUtilsProvider;
    this.fragmentUtilsProvider = fragmentUtilsProvider;
  }

  public static MembersInjector<MyStuffControllerFragment> create(Provider<SessionUtils> sessionUtilsProvider, Provider<FragmentUtils> fragmentUtilsProvider) {
    return new MyStuffControllerFragment_MembersInjector(sessionUtilsProvider, fragmentUtilsProvider);
  }

  /**
   * Session utilities are set before fragment utilities. get runs on every injection, so nothing
   * carries over from an earlier call.
   */
  @Override
  public void injectMembers(MyStuffControllerFragment instance) {
    injectSessionUtils(instance, sessionUtilsProvider.get());
    injectFragmentUtils(instance, fragmentUtilsProvider.get());
  }


  /**
   * A direct field write, so both target fields must be non-private; a null instance fails here
   * with a NullPointerException.
   */
  public static void injectSessionUtils(MyStuffControllerFragment myStuffControllerFragment, SessionUtils sessionUtils) {
    myStuffControllerFragment.sessionUtils = sessionUtils;
  }

  public static void injectFragmentUtils(MyStuffControllerFragment myStuffControllerFragment, FragmentUtils fragmentUtils) {
    myStuffControllerFragment.fragmentUtils = fragmentUtils;
  }
}
