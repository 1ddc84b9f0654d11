/*
 * A view model with no state or behaviour beyond what BaseViewModel provides.
 */
package com.fenbevex.android.foodnetwork.fragments.home.profile

import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

class ProfileDefaultViewModel : BaseViewModel()
