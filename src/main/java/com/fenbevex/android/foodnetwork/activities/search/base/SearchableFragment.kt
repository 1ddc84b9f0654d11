/*
 * Base fragment that ties a subclass's SearchView to a suggestion fragment placed in the parent
 * fragment manager, sends link analytics for each submitted query and passes navigation on to the
 * host activity. Typing more than two characters while the SearchView has focus opens or updates
 * the suggestions; shorter text, losing focus or resuming removes them. A clicked suggestion is
 * written back to the SearchView as a submit, and the fromSuggestion flag is set around that call
 * so the submit is tracked as a suggested term. The host must implement LandingNavigator, and
 * every SearchView access allows getSearchView to return null.
 */
package com.fenbevex.android.foodnetwork.activities.search.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.LandingNavigator
import com.fenbevex.android.foodnetwork.adapters.search.listeners.SuggestionClickListener
import com.fenbevex.android.foodnetwork.fragments.search.SearchSuggestionFragment
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import kotlin.reflect.KClass
import org.koin.android.ext.android.inject

abstract class SearchableFragment<ModelT : BaseViewModel> protected constructor(
    viewModelClass: KClass<ModelT>,
    @LayoutRes layout: Int,
    vmOwner: FragmentViewModelOwner = FragmentViewModelOwner.PARENT_ACTIVITY
) : ViewModelFragment<ModelT>(viewModelClass, layout, vmOwner) {

    /**
     * Koin resolves this lazily, on its first use at the first submit.
     */
    private val analyticsTracker: AnalyticsRepository by inject()

    private var fromSuggestion: Boolean = false

    private val queryListener: SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
            pushQueryToSuggestions(newText)
            // Each change first updates any open suggestion list. With focus, "pas" (3 characters)
            // opens or refreshes the list, while "pa", or any change made without focus, removes
            // it.
            if (newText.length > 2 && getSearchView()?.hasFocus() == true) {
                openSuggestions()
                return true
            }
            removeSuggestionFragment()
            return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            val analyticsLinkData = if (!fromSuggestion) {
                AnalyticsLinkData(
                    moduleName = AnalyticsConstants.Search.Module.Search.value,
                    linkTitle = AnalyticsConstants.Search.LinkTitle.SearchIcon.value,
                    linkPosition = "0"
                )
            } else {
                AnalyticsLinkData(
                    moduleName = AnalyticsConstants.Search.Module.Search.value,
                    linkTitle = AnalyticsConstants.Search.LinkTitle.SuggestedTerm.value,
                    linkPosition = "2"
                )
            }

            // The link record is sent here, before onQuerySubmitted, so subclasses receive only
            // the query.
            analyticsTracker.trackLink(analyticsLinkData)
            fromSuggestion = false
            onQuerySubmitted(query)
            return true
        }
    }

    private val focusChangeListener: View.OnFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        val state = activity?.lifecycle?.currentState
        // Nothing runs once the activity is gone or destroyed, so a focus change during teardown
        // neither starts a fragment transaction nor reaches focusListener.
        if (state != null && state != Lifecycle.State.DESTROYED) {
            // Only losing focus touches the suggestions here; gaining focus does not open them
            // until the text changes.
            if (!hasFocus) removeSuggestionFragment()
            focusListener?.onFocusChanged(hasFocus)
        }
    }

    private var focusListener: SearchFocusListener? = null

    private val suggestionListener: SuggestionClickListener = object : SuggestionClickListener {
        override fun onSuggestionClicked(text: String) {
            // setQuery with submit calls onQueryTextSubmit before it returns, so the flag is true
            // only for that submit and is reset right after in case no submit happened.
            fromSuggestion = true
            getSearchView()?.setQuery(text, true)
            fromSuggestion = false

            if (text.isEmpty()) getSearchView()?.clearFocus()
        }
    }

    private var landingNavigator: LandingNavigator? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails at once when the host does not implement LandingNavigator, since navigateTo
        // depends on it.
        landingNavigator = context as? LandingNavigator
            ?: throw IllegalStateException("Activity must implement LandingNavigator")
    }

    override fun onResume() {
        super.onResume()
        // Any suggestion list left open is removed each time the fragment resumes.
        removeSuggestionFragment()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        bindSearchView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewReferences()
    }

    fun findSuggestionFragment(): SearchSuggestionFragment? {
        // The lookup uses parentFragmentManager, the same manager openSuggestions adds to, so the
        // two must stay in step.
        return parentFragmentManager.findFragmentByTag(TAG_FRAGMENT_SUGGESTION) as SearchSuggestionFragment?
    }

    fun removeSuggestionFragment() {
        parentFragmentManager.findFragmentByTag(TAG_FRAGMENT_SUGGESTION)?.let {
            parentFragmentManager.beginTransaction().run {
                remove(it)
                commit()
            }
        }
    }

    @CallSuper
    protected open fun onQuerySubmitted(query: String) {
        getSearchView()?.clearFocus()
    }

    fun setSearchFocusListener(listener: SearchFocusListener?) {
        focusListener = listener
    }

    fun pushQueryToSuggestions(query: String) {
        findSuggestionFragment()?.onQueryChanged(query)
    }

    @CallSuper
    protected fun bindSearchView() {
        getSearchView()?.apply {
            setOnQueryTextListener(queryListener)
            setOnQueryTextFocusChangeListener(focusChangeListener)
        }
    }

    protected fun navigateTo(destination: LandingDestination) {
        // Does nothing before onAttach has set the navigator.
        landingNavigator?.navigateTo(destination)
    }

    fun openSuggestions() {
        getSearchView()?.run {
            val query = query.toString()
            val fragment = findSuggestionFragment()
            when {
                fragment == null -> SearchSuggestionFragment.newInstance(query).apply {
                    // The listener is set directly because this class registers no attach callback
                    // for the suggestion fragment.
                    setSuggestionListener(suggestionListener)
                    this@SearchableFragment.parentFragmentManager.beginTransaction().run {
                        setCustomAnimations(
                            R.anim.fade_in,
                            R.anim.fade_out
                        )
                        // getContainerId must name a container inside the parent fragment
                        // manager's host view, and replace swaps out whatever that container
                        // holds.
                        replace(getContainerId(), this@apply, TAG_FRAGMENT_SUGGESTION)
                        commit()
                    }
                }

                else -> fragment.onQueryChanged(query)
            }
        }
    }

    protected abstract fun getContainerId(): Int

    protected abstract fun getSearchView(): SearchView?

    interface SearchFocusListener {

        fun onFocusChanged(hasFocus: Boolean)
    }

    private companion object {
        private const val TAG_FRAGMENT_SUGGESTION = "TAG_FRAGMENT_SUGGESTION"
    }
}
