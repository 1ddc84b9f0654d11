package com.fenbevex.android.foodnetwork.views;

import dagger.MembersInjector;

/**
 * Dagger members injector for TermsOfServiceTextView. The TermsOfServiceTextView that stands now is
 * the Kotlin view, whose links call the listeners its screen sets; it declares no injected fields,
 * so there is nothing to write.
 */
public final class TermsOfServiceTextView_MembersInjector implements MembersInjector<TermsOfServiceTextView> {

  public TermsOfServiceTextView_MembersInjector() {
  }

  public static MembersInjector<TermsOfServiceTextView> create() {
    return new TermsOfServiceTextView_MembersInjector();
  }

  @Override
  public void injectMembers(TermsOfServiceTextView instance) {
  }
}
