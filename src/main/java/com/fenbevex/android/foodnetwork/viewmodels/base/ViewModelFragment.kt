/*
 * Base fragment that resolves a Koin view model from the parent activity, the parent fragment or
 * itself, then wires it up once the activity exists: views first, then a fresh disposable
 * container, then view model bindings, then error snackbars. Disposables registered through
 * addDisposables belong to the current view and are cleared and disposed in onDestroyView. Each
 * error message is consumed once, because it is cleared as soon as it arrives. An empty message is
 * replaced by offline or generic text, depending on connectivity.
 */
package com.fenbevex.android.foodnetwork.viewmodels.base

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.snackbar.Snackbar
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.app.ext.observeNonNull
import com.fenbevex.android.foodnetwork.util.createErrorSnackbar
import com.fenbevex.android.foodnetwork.app.isConnected
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.emptyParametersHolder

@Instrumented
abstract class ViewModelFragment<ModelT : BaseViewModel>(
    viewModelClass: KClass<ModelT>,
    layoutRes: Int,
    vmOwner: FragmentViewModelOwner = FragmentViewModelOwner.PARENT_ACTIVITY
) : Fragment(layoutRes), TraceFieldInterface {

    /**
     * Null until onActivityCreated runs, so a disposable added before then is silently dropped.
     * Once disposed in onDestroyView, RxJava disposes any newly added disposable at once.
     */
    private var compositeDisposable: CompositeDisposable? = null

    /**
     * Default Koin parameters, shared by every view model lookup that does not override
     * getViewModelParameters.
     */
    private val koinParameters = emptyParametersHolder()
    /**
     * Resolved once, on first read of viewModel. For PARENT_ACTIVITY and PARENT_FRAGMENT the cast
     * throws if that owner is absent or is not a SavedStateRegistryOwner, so the first call must
     * come while the fragment is attached.
     */
    private val viewModelLazy by lazy {
        when (vmOwner) {
            FragmentViewModelOwner.PARENT_ACTIVITY -> activity as ViewModelStoreOwner
            FragmentViewModelOwner.PARENT_FRAGMENT -> parentFragment as ViewModelStoreOwner
            FragmentViewModelOwner.SELF -> this
        }.getViewModel(clazz = viewModelClass, parameters = { getViewModelParameters() })
    }

    /**
     * Required by TraceFieldInterface. The trace passed in is ignored.
     */
    override fun _nr_setTrace(trace: Trace?) {}

    /**
     * Subclasses should use this to get viewModel.
     */
    open val viewModel: ModelT
        get() = viewModelLazy

    /**
     * Override to pass constructor arguments to the view model. It is called from the lazy lookup
     * only when the view model is first created.
     */
    protected open fun getViewModelParameters() = koinParameters

    protected fun setKeepScreenOn(keepOn: Boolean) {
        // Does nothing while the fragment is detached and has no activity window.
        activity?.window?.apply {
            when (keepOn) {
                true -> addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                false -> clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    /**
     * Initialize all references to views after the layout is inflated in this method.
     */
    open fun initViews(savedInstanceState: Bundle?) = setupViews(savedInstanceState)

    /**
     * The default forwards to observeViewModel, so a subclass may override either one.
     */
    open fun bindViewModel(viewModel: ModelT) = observeViewModel(viewModel)

    /** The names that ViewModelActivity gives these two steps; screens override one form or the other. */
    protected open fun setupViews(savedInstanceState: Bundle?) = Unit

    protected open fun observeViewModel(viewModel: ModelT) = Unit

    protected open fun makeSnackbar(parent: View, message: String): Snackbar {
        return createErrorSnackbar(parent, message)
    }

    protected open fun observeErrorMessage(viewModel: ModelT) {
        observeNonNull(viewModel.errorMessage) { receivedMessage ->
            var message = receivedMessage
            // Reset at once so that LiveData does not replay the same message to a later observer,
            // such as after the view is recreated.
            viewModel.clearErrorMessage()
            // If the fragment is detached, the message is dropped, since it has already been
            // cleared.
            activity?.let { activity ->
                val parent = activity.window.decorView
                // An empty message comes from the default argument, for example
                // handleErrorDefault. While offline it becomes the no-connection text, otherwise
                // the generic service error.
                if (message.isEmpty()) {
                    message = if (!activity.isConnected()) {
                        activity.getString(R.string.no_internet_connection)
                    } else {
                        activity.getString(R.string.generic_service_error_message)
                    }
                }
                makeSnackbar(parent, message).show()
            }
        }
    }

    /**
     * The order matters: views exist before bindViewModel observers touch them, and the container
     * exists before bindViewModel adds disposables to it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initViews(savedInstanceState)

        // A new container for each view, because the previous one was disposed in onDestroyView
        // and cannot be reused.
        compositeDisposable = CompositeDisposable()

        bindViewModel(viewModel)

        observeErrorMessage(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable?.clear()
        // Clear empties the container, and dispose then makes it reject later additions until
        // onActivityCreated creates a new one.
        compositeDisposable?.dispose()
        clearViewReferences()
    }

    open fun clearViewReferences() {}

    /**
     * Null entries are skipped, so callers can pass optional subscriptions directly.
     */
    protected fun addDisposables(vararg disposables: Disposable?) {
        disposables.forEach {
            it?.addDisposable()
        }
    }

    protected fun Disposable.addDisposable() {
        getDisposables()?.add(this)
    }

    private fun getDisposables(): CompositeDisposable? {
        return compositeDisposable
    }
}
