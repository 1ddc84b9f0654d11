package com.fenbevex.android.foodnetwork.viewmodels.base

import androidx.core.content.ContextCompat
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.app.ext.observeNonNull
import com.fenbevex.android.foodnetwork.app.isConnected
import com.fenbevex.android.foodnetwork.util.createErrorSnackbar as makeErrorSnackbar
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Base of the screens that are driven by a [BaseViewModel]: it inflates [layoutRes], resolves the
 * view model of [viewModelClass] through Koin, calls the view hooks in order and shows the view
 * model's error messages (a snackbar) and first-load errors (a dialog that closes the screen).
 */
abstract class ViewModelActivity<ModelT : BaseViewModel>(
    private val viewModelClass: KClass<ModelT>,
    @LayoutRes private val layoutRes: Int
) : AppCompatActivity() {

    /** Resolved once, on first use, with the parameters of [getViewModelParams]. */
    open val viewModel: ModelT by lazy {
        getViewModel(clazz = viewModelClass, parameters = ViewModelActivityParameters(this))
    }

    /** The Koin parameters that the view model is created with. */
    val koinParameters: DefinitionParameters
        get() = getViewModelParams()

    /** Where handled errors are logged. */
    val logProvider: Timber.Tree
        get() = Timber.asTree()

    protected open fun getViewModelParams(): DefinitionParameters = parametersOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
        setupViews(savedInstanceState)
        initViews(savedInstanceState)
        setupNavigation(savedInstanceState)

        val model = viewModel
        bindViewModel(model)
        observeViewModel(model)
        observeNonNull(model.errorMessage, ViewModelErrorSnackbarObserver(model, this))
        observeNonNull(model.firstLoadError, ViewModelFirstLoadErrorObserver(model, this))
        onViewModelBound(model)
    }

    /** Configures what the views need before they are initialised. */
    protected open fun setupViews(savedInstanceState: Bundle?) = Unit

    /** Initialises the views of the inflated layout. */
    protected open fun initViews(savedInstanceState: Bundle?) = Unit

    /** The base's own view step, which screens run first from [setupViews]; the base needs no view work. */
    protected fun setupBaseViews() = Unit

    /** The form of [setupBaseViews] that screens run first from [initViews]. */
    protected fun initBaseViews() = setupBaseViews()

    /**
     * The base's window step, which screens run first from [setupNavigation] or [initViews]: the
     * status bar takes the app's dark primary colour.
     */
    protected fun setupWindow() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
    }

    protected open fun setupNavigation(savedInstanceState: Bundle?) = Unit

    protected open fun bindViewModel(viewModel: ModelT) = Unit

    protected open fun observeViewModel(viewModel: ModelT) = Unit

    protected open fun onViewModelBound(viewModel: ModelT) = Unit

    /**
     * The height of the system status bar in px, as the framework declares it (0 when it declares
     * none).
     */
    val statusBarHeight: Int
        get() {
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        }

    fun createErrorSnackbar(view: View, errorMessage: String): Snackbar =
        makeErrorSnackbar(view, errorMessage)

    fun createFirstLoadErrorDialog(errorMessage: String): AlertDialog =
        AlertDialog.Builder(this)
            .setTitle(R.string.error)
            .setMessage(errorMessage)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}

/** Logs an error that needs no more than the log. */
fun Timber.Tree.handleErrorDefault(throwable: Throwable) {
    e(throwable)
}

/** Logs an error and tells the user with the offline or the generic error message. */
fun ViewModelActivity<*>.handleErrorDefault(throwable: Throwable) {
    logProvider.handleErrorDefault(throwable)
    val message = if (isConnected()) R.string.generic_service_error_message else R.string.no_internet_connection
    createErrorSnackbar(window.decorView, getString(message)).show()
}
