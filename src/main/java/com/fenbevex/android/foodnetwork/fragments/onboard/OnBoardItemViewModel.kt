/*
 * A view model with no state or behavior beyond BaseViewModel.
 */
package com.fenbevex.android.foodnetwork.fragments.onboard

import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

class OnBoardItemViewModel : BaseViewModel()
