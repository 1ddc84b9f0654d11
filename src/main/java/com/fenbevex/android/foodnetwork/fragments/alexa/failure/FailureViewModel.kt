package com.fenbevex.android.foodnetwork.fragments.alexa.failure

import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

/**
 * The view model of the voice-assistant linking failure page: the page shows a fixed message and
 * an OK button that closes the linking screen, so it binds nothing.
 */
class FailureViewModel : BaseViewModel()
