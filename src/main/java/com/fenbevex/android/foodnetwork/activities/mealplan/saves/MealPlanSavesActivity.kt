/*
 * Shows saves in tabs that can be searched and added to a meal plan. The view model's tab list
 * sets the pages and decides whether the tab bar appears. The search field and the add button act
 * on whichever tab fragment is current, through SavesTabCallback and AddToMealPlanListener.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.saves

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.SavesTabCallback
import com.fenbevex.android.foodnetwork.util.setupActionBarWith
import com.fenbevex.android.foodnetwork.util.setBackArrowNoBg
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class MealPlanSavesActivity:
    ViewModelActivity<MealPlanSavesTabsViewModel>(
        MealPlanSavesTabsViewModel::class,
        R.layout.activity_saves_from_meal_plan
    ),
    TextWatcher,
    AddToMealPlanButtonView
{
    // Implemented by tab fragments that handle the add button; only the current page's fragment is
    // called.
    interface AddToMealPlanListener {
        fun onAddToMealPlanRequested()
    }

    companion object Launcher {
        fun createIntent(context: Context): Intent {
            return Intent(context, MealPlanSavesActivity::class.java)
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        setupToolbar()
        setupAddButton()
        setupSearchField()
    }

    override fun afterTextChanged(s: Editable?) {
        val searchQuery = s.toString()
        val pager = findViewById<ViewPager>(R.id.savesViewPager)

        // The query is read now but applied in a posted task after the current event is handled,
        // and it reaches only the tab showing at that time.
        pager.post {
            applySearchQuery(searchQuery)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    private fun setupAddButton() {
        findViewById<Button>(R.id.addToMealPlanBtn).setOnClickListener {
            onAddToMealPlanClicked(it)
        }
    }

    private fun setupSearchField() {
        findViewById<AppCompatEditText>(R.id.searchEditText).addTextChangedListener(this)
    }

    private fun setupToolbar() {
        setupActionBarWith(this, findViewById<Toolbar>(R.id.toolbar)) {
            setTitle("")
            setBackArrowNoBg()
        }

        val close = findViewById<AppCompatTextView>(R.id.closeButton)
        close.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(v: View) {
        setResult(101)
        finish()
    }

    private fun applyTabs(tabs: List<MealPlanSavesTabsAdapter.Tabs>) {
        val tabView = findViewById<TabLayout>(R.id.savesTabLayout)

        // With one tab, the tab bar is hidden and never linked to the pager. Otherwise it is
        // linked before the adapter is set, and TabLayout's adapter-change listener fills in the
        // titles once the adapter arrives.
        if (tabs.size == 1) {
            tabView.visibility = View.GONE
        } else {
            tabView.setupWithViewPager(findViewById(R.id.savesViewPager))
            tabView.visibility = View.VISIBLE
        }

        val adapter = MealPlanSavesTabsAdapter(
            this,
            supportFragmentManager,
            tabs
        )

        val pager = findViewById<ViewPager>(R.id.savesViewPager)
        // Keeps every other tab alive: 2 tabs give a limit of 1, and 1 tab gives 0, which
        // ViewPager raises to its minimum of 1.
        pager.offscreenPageLimit = adapter.count - 1
        pager.adapter = adapter
    }

    override fun setAddToMealPlanVisible(visible: Boolean) {
        val addToMealPlanBtn = findViewById<Button>(R.id.addToMealPlanBtn)
        addToMealPlanBtn.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun bindViewModel(viewModel: MealPlanSavesTabsViewModel) {
        viewModel.tabsLiveData.observe(this, Observer { tabs ->
            applyTabs(tabs)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when restoring from saved state, so a recreated activity does not refresh again.
        if (savedInstanceState == null) {
            viewModel.refreshSavedItems()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun getFragmentAt(position: Int): Fragment? {
        val pager = findViewById<ViewPager>(R.id.savesViewPager)
        // FragmentStatePagerAdapter returns the fragment it already holds for this position and
        // calls getItem to create one only when it holds none.
        return pager.adapter?.instantiateItem(pager, position) as? Fragment
    }

    override fun getViewModelParams() = supportedTypesParams

    private fun onAddToMealPlanClicked(v: View) {
        val pager = findViewById<ViewPager>(R.id.savesViewPager)
        // Does nothing if the current fragment does not implement AddToMealPlanListener.
        val f = getFragmentAt(pager.currentItem)
        (f as? AddToMealPlanListener)?.onAddToMealPlanRequested()
    }

    fun setSearchQuery(query: String) {
        Timber.d("Updating search query: $query")
        findViewById<AppCompatEditText>(R.id.searchEditText).apply {
            // setText fires afterTextChanged on this activity, so the query flows on to the
            // current tab; the cursor then moves to the end.
            setText(query)
            setSelection(query.length)
        }
    }

    private fun applySearchQuery(searchQuery: String) {
        // Returns quietly if the pager view is absent.
        val pager = findViewById<ViewPager?>(R.id.savesViewPager) ?: return
        (getFragmentAt(pager.currentItem) as? SavesTabCallback)?.onSearchQueryChanged(searchQuery)
    }

    fun getSupportedContentTypes(): Set<String> {
        return setOf("recipe", "fn-user", "imported-recipe", "class")
    }

    // Built once on first use and returned by getViewModelParams, so the view model receives these
    // four types as its parameter.
    private val supportedTypesParams by lazy { parametersOf(getSupportedContentTypes()) }
}
