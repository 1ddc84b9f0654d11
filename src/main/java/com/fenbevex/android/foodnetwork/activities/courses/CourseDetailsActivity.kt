/*
 * Shows a course as one RecyclerView driven by CourseDetailsViewModel, which is created with the
 * course link taken from the intent. initViews sets up the toolbar and an adapter that starts
 * empty. observeViewModel then feeds the adapter, header, loading view and the save menu's check
 * state from LiveData, and turns the view model's click events into screen launches. Row taps come
 * back through onCourseItemEvent, which hands them to the view model. The class, recipe and
 * instructor screens then open with link data built for the tapped position. Progress is reloaded
 * on every onResume.
 */
package com.fenbevex.android.foodnetwork.activities.courses

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.activities.instructors.InstructorsActivity
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.adapters.courses.CoursesAdapter
import com.fenbevex.android.foodnetwork.adapters.courses.ViewType
import com.fenbevex.android.foodnetwork.adapters.courses.listeners.OnCourseItemClickListener
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesAdapterBaseItem
import com.fenbevex.android.foodnetwork.util.ColumnCountProvider
import com.fenbevex.android.foodnetwork.util.DensityUtils
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

/**
 * A course: its header, progress, classes, recipes and instructors in one list, with share and
 * save in the toolbar. Opened with the course's link (createIntent); the view model loads the
 * course and, for a signed-in user, the progress.
 */
class CourseDetailsActivity :
    ViewModelActivity<CourseDetailsViewModel>(CourseDetailsViewModel::class, R.layout.activity_course_details),
    OnCourseItemClickListener {

    private val requestManager: RequestManager by inject()
    private val densityUtils: DensityUtils by inject()
    private val columnCountProvider: ColumnCountProvider by inject()

    /**
     * A missing extra gives an empty link rather than null, so the view model always receives a
     * String.
     */
    private val courseLink by lazy { intent.getStringExtra(EXTRA_COURSE_LINK).orEmpty() }
    /**
     * Null when the caller passed no link data, in which case the arrival tracking in initViews is
     * skipped.
     */
    private val linkData by lazy { intent.getParcelableExtra<AnalyticsLinkData>(EXTRA_LINK_DATA) }

    private lateinit var adapter: CoursesAdapter
    /**
     * Null until the options menu is created. Saved-state changes that arrive earlier are picked
     * up in onCreateOptionsMenu from the LiveData's current value.
     */
    private var saveItem: MenuItem? = null

    /**
     * The course link is the only parameter the view model is built with.
     */
    override fun getViewModelParams(): DefinitionParameters = parametersOf(courseLink)

    override fun initViews(savedInstanceState: android.os.Bundle?) {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Starts with no rows; observeViewModel replaces the list once the view model emits items.
        adapter = CoursesAdapter(emptyList(), this, requestManager, densityUtils, columnCountProvider)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@CourseDetailsActivity)
            adapter = this@CourseDetailsActivity.adapter
        }
        // The link the course was opened from is tracked once, as it arrives.
        if (savedInstanceState == null) linkData?.let { viewModel.trackEvent(it) }
    }

    override fun observeViewModel(viewModel: CourseDetailsViewModel) {
        viewModel.loading.observe(this) {
            findViewById<LoadingView>(R.id.loadingView).visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.header.observe(this) {
            findViewById<CoursesHeaderView>(R.id.coursesHeader).bind(it, requestManager)
        }
        // Each emission swaps in a whole new list, and notifyDataSetChanged redraws every row with
        // no diffing.
        viewModel.items.observe(this) {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
        // The safe call skips the update while the menu does not exist yet.
        viewModel.courseSaved.observe(this) { saveItem?.isChecked = it }
        // The share event goes straight back to the view model, which builds the sharing dialog on
        // this activity.
        viewModel.shareEvent.observe(this) { viewModel.buildAndShowCourseSharingDialog(this) }
        viewModel.shareFailed.observe(this) {
            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
        }
        viewModel.saveContent.observe(this) {
            SaveContentBottomSheet.create(it).show(supportFragmentManager, SaveContentBottomSheet.TAG)
        }
        viewModel.viewedPosition.observe(this) {
            findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(it)
        }
        // Each click event is destructured into the item and its list position. A missing self
        // link opens the class screen with an empty link.
        viewModel.classClicks.observe(this) { (item, position) ->
            startActivity(
                ClassDetailActivity.createIntent(
                    this,
                    item.links?.self?.href.orEmpty(),
                    linkData = viewModel.getClassLinkData(position)
                )
            )
        }
        viewModel.recipeClicks.observe(this) { (item, position) ->
            startActivity(
                RecipeDetailActivity.createIntent(
                    this,
                    item.links?.self?.href.orEmpty(),
                    viewModel.getRecipeLinkData(position)
                )
            )
        }
        // The instructors pager gets the whole instructor list and the start position, and link
        // data is built for that same position.
        viewModel.instructorClicks.observe(this) { (instructors, position) ->
            startActivity(
                InstructorsActivity.createIntent(this, instructors, position, viewModel.getInstructorLinkData(position))
            )
        }
        // Runs once the observers are attached, so a course view is tracked each time
        // observeViewModel is called.
        viewModel.trackCourseViewed()
    }

    override fun onResume() {
        super.onResume()
        // Progress changes while the classes of the course are watched, so it is read again on
        // every return.
        viewModel.loadCourseProgress()
    }

    /**
     * Opening a row goes by its type: a class or a recipe opens its screen, an instructor opens
     * the instructors pager, any other row (a progress or class-number row) scrolls to its class.
     */
    override fun onCourseItemEvent(
        position: Int,
        item: CoursesAdapterBaseItem,
        action: OnCourseItemClickListener.EventType
    ) {
        // SAVE goes to the view model for any row type. OPEN is dispatched on the row's view type.
        when (action) {
            OnCourseItemClickListener.EventType.SAVE -> viewModel.onSaveClick(item)
            OnCourseItemClickListener.EventType.OPEN -> when (item.itemType) {
                ViewType.CLASS_VIEW -> viewModel.onClassClick(item, position)
                ViewType.RECIPES_ITEM -> viewModel.onRecipeClick(item, position)
                // Unlike class and recipe rows, an instructor row is handed over without its
                // position.
                ViewType.INSTRUCTORS_ITEM -> viewModel.onInstructorClick(item)
                else -> viewModel.onItemSelected(item)
            }
        }
    }

    /**
     * A card's save icon opens the save sheet directly from the tapped item, without going through
     * the view model.
     */
    override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) {
        SaveContentBottomSheet.create(SaveContentBottomSheet.Target.from(item))
            .show(supportFragmentManager, SaveContentBottomSheet.TAG)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_recipe_collection, menu)
        // If the menu has no save item, saveItem stays null and later saved-state updates are
        // skipped. Before the saved state is known the item shows unchecked.
        saveItem = menu.findItem(R.id.actionSave)?.apply {
            isCheckable = true
            isChecked = viewModel.courseSaved.value ?: false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // Up goes through onBackPressed, so it behaves exactly like the back button.
            onBackPressed()
            true
        }
        R.id.actionShare -> {
            // Only the toolbar share is tracked here, and it is tracked before the dialog is
            // built.
            viewModel.trackShareOpened()
            viewModel.buildAndShowCourseSharingDialog(this)
            true
        }
        R.id.actionSave -> {
            // What saving does is left to the view model; observeViewModel opens the save sheet
            // when saveContent emits.
            viewModel.onSaveContentRequested()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_COURSE_LINK = "extra_course_link"
        private const val EXTRA_LINK_DATA = "analytics_link_data"

        /** courseId is the course's link (its self href, or the deep link's path). */
        fun createIntent(context: Context, courseId: String, linkData: AnalyticsLinkData? = null): Intent =
            Intent(context, CourseDetailsActivity::class.java).apply {
                putExtra(EXTRA_COURSE_LINK, courseId)
                // A null linkData is stored as a null extra, which linkData reads back as null.
                putExtra(EXTRA_LINK_DATA, linkData)
            }

        /** The sub-landing page's form: the link alone. */
        fun newIntent(context: Context, link: String): Intent = createIntent(context, link)

        /** The classes tab's form. */
        fun build(context: Context, uri: String, linkData: AnalyticsLinkData? = null): Intent =
            createIntent(context, uri, linkData)
    }
}
