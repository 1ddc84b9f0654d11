/*
 * Selects which lifecycle owner's view model store supplies a fragment's view model.
 */
package com.fenbevex.android.foodnetwork.viewmodels

enum class FragmentViewModelOwner {
  PARENT_ACTIVITY,
  PARENT_FRAGMENT,
  SELF;
}
