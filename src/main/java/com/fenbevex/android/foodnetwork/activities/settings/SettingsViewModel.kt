/*
 * Empty view model that gives SettingsActivity the type its base class is built with.
 */
package com.fenbevex.android.foodnetwork.activities.settings

import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

class SettingsViewModel : BaseViewModel()
