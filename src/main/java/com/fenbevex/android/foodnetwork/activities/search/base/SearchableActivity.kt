/*
 * Base activity that ties a SearchView supplied by the subclass to a suggestion fragment kept in
 * the container the subclass names. Typing forwards text to the suggestion fragment, gaining focus
 * shows it and losing focus removes it, and a clicked suggestion is fed back into the SearchView
 * as a submit. Each submit passes the subclass a link record saying whether the query came from
 * the search icon or from a suggestion, and the fromSuggestion flag carries that fact from the
 * click to the submit.
 */
package com.fenbevex.android.foodnetwork.activities.search.base

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.search.listeners.SuggestionClickListener
import com.fenbevex.android.foodnetwork.fragments.search.SearchSuggestionFragment
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import kotlin.reflect.KClass

abstract class SearchableActivity<ModelT : BaseViewModel> protected constructor(
    viewModelClass: KClass<ModelT>,
    @LayoutRes layout: Int
) : ViewModelActivity<ModelT>(viewModelClass, layout) {

    /**
     * A suggestion click sets this flag and the next submit reads and clears it, so only that
     * submit is reported as a suggested term.
     */
    private var fromSuggestion: Boolean = false

    private val queryListener: SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
            pushQueryToSuggestions(newText)
            return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            // A plain submit gets the search-icon title with position "0"; a submit that follows a
            // non-blank suggestion click gets the suggested-term title with position "2".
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

            // The flag is cleared before the subclass callback runs, so a later keyboard submit is
            // not reported as a suggestion.
            fromSuggestion = false
            onQuerySubmitted(query, analyticsLinkData)
            return true
        }
    }

    private val focusChangeListener: View.OnFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        toggleSuggestions(hasFocus)
    }

    private val suggestionListener: SuggestionClickListener = object : SuggestionClickListener {
        override fun onSuggestionClicked(text: String) {
            // Only non-blank text sets the flag, so a blank suggestion that leads to no submit
            // cannot mark a later typed query as a suggestion.
            fromSuggestion = text.isNotBlank()
            getSearchView().setQuery(text, true)

            // An empty suggestion clears focus instead, and focusChangeListener then removes the
            // suggestion fragment.
            if (text.isEmpty()) getSearchView().clearFocus()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) = onActivityCreated(savedInstanceState)

    /** Runs from initViews once the layout is set; screens add their own setup after super. */
    protected open fun onActivityCreated(savedInstanceState: Bundle?) {
        initBaseViews()
        bindSearchView()
    }

    /**
     * Suggestion fragments added by showSuggestionFragment get their click listener here as they
     * attach, because that method does not set one.
     */
    override fun onAttachFragment(fragment: Fragment) {
        when (fragment) {
            is SearchSuggestionFragment -> fragment.setSuggestionListener(suggestionListener)
            else -> { // do nothing
            }
        }
    }

    fun findSuggestionFragment(): SearchSuggestionFragment? {
        return supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_SUGGESTION) as SearchSuggestionFragment?
    }

    fun removeSuggestionFragment() {
        supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_SUGGESTION)?.let {
            supportFragmentManager.beginTransaction().run {
                remove(it)
                commit()
            }
        }
    }

    fun pushQueryToSuggestions(query: String) {
        findSuggestionFragment()?.onQueryChanged(query)
    }

    @CallSuper
    protected fun bindSearchView() {
        getSearchView().apply {
            setOnQueryTextListener(queryListener)
            setOnQueryTextFocusChangeListener(focusChangeListener)
        }
    }

    fun showSuggestionFragment() {
        getSearchView().run {
            val query = query.toString()
            val fragment = findSuggestionFragment()
            when {
                fragment == null -> SearchSuggestionFragment.newInstance(query).apply {
                    supportFragmentManager.beginTransaction().run {
                        setCustomAnimations(
                            R.anim.fade_in,
                            R.anim.fade_out
                        )
                        // replace swaps out whatever the subclass's container holds and uses the
                        // tag that findSuggestionFragment looks up.
                        replace(getContainerId(), this@apply, TAG_FRAGMENT_SUGGESTION)
                        commit()
                    }
                }

                else -> fragment.onQueryChanged(query)
            }
        }
    }

    fun toggleSuggestions(visible: Boolean) {
        if (visible) {
            showSuggestionFragment()
        } else {
            removeSuggestionFragment()
        }
    }

    @CallSuper
    protected open fun onQuerySubmitted(query: String, analyticsLinkData: AnalyticsLinkData?) {
        getSearchView().clearFocus()
    }

    protected abstract fun getContainerId(): Int

    protected abstract fun getSearchView(): SearchView

    private companion object {
        private const val TAG_FRAGMENT_SUGGESTION = "TAG_FRAGMENT_SUGGESTION"
    }
}
