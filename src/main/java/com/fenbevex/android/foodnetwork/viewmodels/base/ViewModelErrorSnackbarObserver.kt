/*
 * Observer callback that turns each view model error message into a snackbar on the activity's
 * decor view. The message is cleared on the view model first; an empty message becomes the offline
 * text, or the generic service error when connected.
 */
package com.fenbevex.android.foodnetwork.viewmodels.base

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.app.isConnected

/**
 * Observe error message and display a snack bar error message
 */
class ViewModelErrorSnackbarObserver(
  val viewModel: BaseViewModel,
  val activity: ViewModelActivity<*>,
) : (String) -> Unit {

  override fun invoke(errorMessage: String) {
    showErrorSnackbar(errorMessage)
  }

  fun showErrorSnackbar(errorMessage: String) {
    viewModel.clearErrorMessage()

    activity.createErrorSnackbar(
      activity.window.decorView,
      errorMessage = errorMessage.ifEmpty {
        if (!activity.isConnected()) {
          activity.getString(R.string.no_internet_connection)
        } else {
          activity.getString(R.string.generic_service_error_message)
        }
      }
    )
      .show()
  }
}
