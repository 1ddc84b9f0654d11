package com.fenbevex.android.foodnetwork.payments

import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

/**
 * The view model of [PurchaseActivity]. The purchase logic sits in the shared PurchasePresenter
 * that the activity attaches to; this model only carries the base's error messages.
 */
class PurchaseViewModel : BaseViewModel()
