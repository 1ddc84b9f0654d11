/*
 * Bottom sheet dialog fragment base that resolves its view model through Koin from the activity,
 * the parent fragment or itself, then runs subclass setup and binding in onActivityCreated. The
 * view model is built lazily, so the store owner is chosen only on first access. Each shown dialog
 * opens fully expanded, and error messages from the view model surface as short toasts.
 */
package com.fenbevex.android.foodnetwork.viewmodels.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.app.ext.observeNonNull
import com.fenbevex.android.foodnetwork.app.isConnected
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.emptyParametersHolder

/**
 * Base class for bottom sheet dialog fragments bound to a view model.
 */
abstract class BaseBottomSheetDialogFragment<T : BaseViewModel>(
  viewModelClass: KClass<T>,
  vmOwner: FragmentViewModelOwner
) : BottomSheetDialogFragment() {

  /**
   * Handed to Koin when the view model is built; subclasses override it to supply arguments. It is
   * read only once, on first access to viewModel.
   */
  open val parameters: DefinitionParameters = emptyParametersHolder()

  /** lazyViewModel */
  val viewModel: T by lazy {
    val owner = when (vmOwner) {
      FragmentViewModelOwner.PARENT_ACTIVITY -> activity as ViewModelStoreOwner
      // The cast fails when parentFragment is null, so PARENT_FRAGMENT requires this fragment to
      // be nested before viewModel is first read.
      FragmentViewModelOwner.PARENT_FRAGMENT -> parentFragment as ViewModelStoreOwner
      FragmentViewModelOwner.SELF -> this
    }
    owner.getViewModel(clazz = viewModelClass, parameters = { parameters })
  }

  /**
   * Called when the fragment's view is destroyed.
   */
  open fun releaseViews() {}

  abstract fun setupView(savedInstanceState: Bundle?, behavior: BottomSheetBehavior<View>?)

  abstract fun bindViewModel(viewModel: T)

  fun getBottomSheetBehavior(): BottomSheetBehavior<View>? =
      view?.run {
        // The fragment's view sits inside the sheet container, whose behavior is returned; the
        // result is null before the view exists.
        val parent = this.parent as View
        BottomSheetBehavior.from(parent)
      }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    setupView(savedInstanceState, getBottomSheetBehavior())
    // Views are prepared first so the bindings can use them; reading viewModel here creates it if
    // nothing has yet.
    bindViewModel(viewModel)
    observeErrorMessage(viewModel)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    releaseViews()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // expand the bottom sheet as soon as the dialog is shown
    return super.onCreateDialog(savedInstanceState).apply {
      setOnShowListener {
        expandBottomSheet(this)
      }
    }
  }

  /**
   * Shows a toast for every error message the view model emits. An empty message becomes the
   * offline text, or the generic service error when connected.
   */
  fun observeErrorMessage(viewModel: T) {
    // The message is cleared on the view model before it is shown; without a context, as after
    // detaching, it is dropped.
    observeNonNull(viewModel.errorMessage) { errorMessage ->
      viewModel.clearErrorMessage()
      if (context != null) showErrorToast(errorMessage)
    }
  }

  private fun showErrorToast(message: String) {
    Toast.makeText(context, message.ifEmpty {
      if (!requireContext().isConnected()) {
        getString(R.string.no_internet_connection)
      } else {
        getString(R.string.generic_service_error_message)
      }
    }, Toast.LENGTH_SHORT).show()
  }

  companion object {

    @JvmStatic
    private fun expandBottomSheet(dialog: Dialog) {
      // Material's bottom sheet container; setting the state on its behavior opens the sheet at
      // full height.
      val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
      val behavior = BottomSheetBehavior.from(bottomSheet)
      behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
  }
}
