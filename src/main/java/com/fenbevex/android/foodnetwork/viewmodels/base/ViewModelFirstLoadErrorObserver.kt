package com.fenbevex.android.foodnetwork.viewmodels.base

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.app.isConnected

/**
 * Shows an error if the first load of a given view fails, then finishes the activity.
 */
class ViewModelFirstLoadErrorObserver(
  val viewModel: BaseViewModel,
  val activity: ViewModelActivity<*>
) : (String) -> Unit {

  override fun invoke(errorMessage: String) {
    showFirstLoadError(errorMessage)
  }

  /**
   * An empty message becomes the offline text, or the deep-link error when connected. The activity
   * always finishes after the dialog is shown.
   */
  fun showFirstLoadError(errorMessage: String) {
    viewModel.clearFirstLoadError()

    activity.createFirstLoadErrorDialog(
      errorMessage = errorMessage.ifEmpty {
        if (!activity.isConnected()) {
          activity.getString(R.string.no_internet_connection)
        } else {
          activity.getString(R.string.deep_link_error)
        }
      }
    )
      .show()

    activity.finish()
  }
}
