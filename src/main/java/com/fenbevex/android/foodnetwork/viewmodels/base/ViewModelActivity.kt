package com.fenbevex.android.foodnetwork.viewmodels.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.veltavo.fnplus.shared.utils.logging.CrashReportingManager
import kotlin.reflect.KClass
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.emptyParametersHolder
import timber.log.Timber

/**
 * Base of the screens bound to a view model: sets the layout, creates the view model of the given
 * class through Koin, then calls setupViews, initViews, observeViewModel and bindViewModel, and
 * shows the view model's error messages as a snackbar and its first-load errors as a dialog that
 * closes the screen.
 */
abstract class ViewModelActivity<ModelT : BaseViewModel>(
    private val viewModelClass: KClass<ModelT>,
    @LayoutRes private val layoutRes: Int
) : AppCompatActivity() {

    /** Where errors are reported; see [handleErrorDefault]. */
    val logProvider: CrashReportingManager by inject()

    /** Created on first use with the parameters of [getViewModelParams]. */
    open val viewModel: ModelT by lazy {
        getViewModel(clazz = viewModelClass, parameters = ViewModelActivityParameters(this))
    }

    /** The Koin parameters the view model is created with. */
    val koinParameters: DefinitionParameters
        get() = getViewModelParams()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (layoutRes != 0) setContentView(layoutRes)
        setupViews(savedInstanceState)
        initViews(savedInstanceState)
        val model = viewModel
        observeViewModel(model)
        bindViewModel(model)
        model.errorMessage.observe(this, Observer { message ->
            if (message != null) ViewModelErrorSnackbarObserver(model, this).invoke(message)
        })
        model.firstLoadError.observe(this, Observer { message ->
            if (message != null) ViewModelFirstLoadErrorObserver(model, this).invoke(message)
        })
    }

    /** Override to create the view model with parameters. */
    protected open fun getViewModelParams(): DefinitionParameters = emptyParametersHolder()

    /** Called first, right after the layout is set. */
    protected open fun setupViews(savedInstanceState: Bundle?) = Unit

    /** Called after setupViews, before the view model is observed. */
    protected open fun initViews(savedInstanceState: Bundle?) = Unit

    /** Called once the view model is created. */
    protected open fun observeViewModel(viewModel: ModelT) = Unit

    /** Called after observeViewModel. */
    protected open fun bindViewModel(viewModel: ModelT) = Unit

    open fun createErrorSnackbar(parent: View, errorMessage: String): Snackbar =
        Snackbar.make(parent, errorMessage, Snackbar.LENGTH_LONG)

    open fun createFirstLoadErrorDialog(errorMessage: String): AlertDialog =
        AlertDialog.Builder(this)
            .setMessage(errorMessage)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}

/** Logs the error and reports it to the crash reporter. */
fun CrashReportingManager.handleErrorDefault(throwable: Throwable) {
    Timber.e(throwable)
    recordException(throwable)
}

/** Reports the error and shows the generic error snackbar. */
fun ViewModelActivity<*>.handleErrorDefault(throwable: Throwable) {
    logProvider.handleErrorDefault(throwable)
    ViewModelErrorSnackbarObserver(viewModel, this).showErrorSnackbar("")
}

