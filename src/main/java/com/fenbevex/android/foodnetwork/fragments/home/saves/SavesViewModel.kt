/*
 * A view model with no members of its own; the saves navigation fragment's bindViewModel leaves it
 * unused.
 */
package com.fenbevex.android.foodnetwork.fragments.home.saves

import com.veltavo.fnplus.shared.analytics.features.home.EmptyHomeAnalytics
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

class SavesViewModel internal constructor(analyticsManager: EmptyHomeAnalytics) : BaseViewModel()
