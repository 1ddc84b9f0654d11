/*
 * Shows a skill's classes in a grid and keeps each card's saved state and video progress current.
 * setSkillContent hands the list to the adapter and also stores it in the fragment arguments, so
 * initViews can refill the grid when a page is recreated without being given the list again.
 * Tapping a card opens ClassDetailActivity through resultLauncher, and the returned extras, like a
 * toggle reported through onQueryToggled, reach the adapter's updateItemProgress by item id.
 * Tapping save opens a SaveContentBottomSheet as a child fragment.
 */
package com.fenbevex.android.foodnetwork.fragments.skilldetail

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.search.listeners.QueryToggleListener
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.decorator.GridSpacingItemDecoration
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import org.koin.android.ext.android.inject

abstract class SkillDetailBaseFragment(
    @LayoutRes layoutResId: Int,
) : ViewModelFragment<SkillDetailViewModel>(
    viewModelClass = SkillDetailViewModel::class,
    layoutRes = layoutResId,
    vmOwner = FragmentViewModelOwner.SELF
), QueryToggleListener {

    private val systemUtils by inject<SystemUtils>()
    val glide by inject<com.bumptech.glide.RequestManager>()

    private val itemListener: SkillDetailItemListener = SkillDetailItemListener()

    /**
     * Built on first use; the grid, the activity result callback and onQueryToggled all share this
     * one instance, so their updates reach the cards on screen.
     */
    private val specificSkillAdapter by lazy {
        SkillClassAdapter(
            requestManager = glide,
            listener = itemListener
        )
    }

    lateinit var items: List<Any>

    private var skillTitle: String = ""

    /**
     * Registered as a field initializer because AndroidX requires registration before the fragment
     * is created; any result other than RESULT_OK, or one without data or extras, is dropped.
     */
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val resultIntent: Intent = result.data ?: return@registerForActivityResult
                val bundle: Bundle = resultIntent.extras ?: return@registerForActivityResult

                // With the extra_video_progress flag set only the progress changes (onlyProgress =
                // true); otherwise the saved flag from item_state is applied too. A missing
                // item_id becomes an empty string.
                if (bundle.getBoolean("extra_video_progress")) {
                    specificSkillAdapter.updateItemProgress(
                        itemId = bundle.getString("item_id").orEmpty(),
                        onlyProgress = true,
                        progress = bundle.getInt("item_video_progress")
                    )
                } else {
                    specificSkillAdapter.updateItemProgress(
                        itemId = bundle.getString("item_id").orEmpty(),
                        saved = bundle.getBoolean("item_state"),
                        progress = bundle.getInt("item_video_progress")
                    )
                }
            }
        }

    /**
     * Keeps a card's saved flag in step with a toggle reported from outside the grid, matched by
     * item id.
     */
    override fun onQueryToggled(itemId: String, isChecked: Boolean) {
        specificSkillAdapter.updateItemProgress(
            itemId = itemId,
            saved = isChecked,
            progress = -1,
        )
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupRecyclerView()
        // A page the pager restores is not handed its classes again; they come back from the
        // arguments setSkillContent stored.
        if (!::items.isInitialized) arguments?.let {
            // Both keys are written together by setSkillContent, so a restored page finds both;
            // without them the non-null assertions throw.
            setSkillContent(it.getParcelableArrayList<Parcelable>(ARG_ITEMS)!!, it.getString(ARG_SKILL_TITLE)!!)
        }
    }

    private fun setupRecyclerView() {
        // Tablets take the column count from the specific_skills_column_count resource, while
        // phones and undefined orientations use DEFAULT_COLUMN_COUNT; a phone therefore shows 2
        // columns.
        val columnCount = if (systemUtils.isTablet()) {
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE ->
                    resources.getInteger(R.integer.specific_skills_column_count)
                Configuration.ORIENTATION_PORTRAIT ->
                    resources.getInteger(R.integer.specific_skills_column_count)
                else -> DEFAULT_COLUMN_COUNT
            }
        } else {
            DEFAULT_COLUMN_COUNT
        }

        // Needs the fragment's view to exist, so this may only run from initViews or later.
        view!!.findViewById<RecyclerView>(R.id.specificSkillsRecyclerView).apply {
            setHasFixedSize(true)
            val spacing = resources.getDimensionPixelOffset(R.dimen.space_8)
            // The decoration is given the same column count as the layout manager so its spacing
            // matches the grid.
            addItemDecoration(GridSpacingItemDecoration(columnCount, spacing))
            layoutManager = GridLayoutManager(requireContext(), columnCount)
            adapter = specificSkillAdapter
        }
    }

    private fun showSaveBottomSheet(target: SaveContentBottomSheet.Target) {
        // No sheet is shown while the fragment is being removed.
        if (isRemoving) return
        SaveContentBottomSheet.create(
            target = target,
            fragment = this
        ).show(childFragmentManager, SaveContentBottomSheet.tag())
    }

    /**
     * Only error messages are observed from the view model.
     */
    override fun bindViewModel(viewModel: SkillDetailViewModel) {
        observeErrorMessage(viewModel)
    }

    open fun setSkillContent(items: List<Any>, skillTitle: String) {
        this.items = items
        this.skillTitle = skillTitle
        specificSkillAdapter.setItems(items)
        arguments = Bundle().apply {
            // Every item must be Parcelable; any other element makes the cast throw
            // ClassCastException.
            putParcelableArrayList(ARG_ITEMS, ArrayList(items.map { it as Parcelable }))
            putString(ARG_SKILL_TITLE, skillTitle)
        }
    }

    /**
     * Inner so it can reach viewModel, skillTitle and resultLauncher of the enclosing fragment.
     */
    inner class SkillDetailItemListener : CollectionItemActionListener {

        override fun onSaveItemClicked(
            item: CollectionItem,
            position: Int,
            cardId: String
        ) {
            val target = SaveContentBottomSheet.Target.fromItem(item)
            showSaveBottomSheet(target = target)
        }

        override fun onItemToggled(item: CollectionItem, position: Int, isToggled: Boolean) {
            // The click is tracked only when the item has a title; a missing self link opens the
            // detail screen with an empty URL.
            item.title?.let { viewModel.trackSkillClick(it, skillTitle) }
            // A fragment with no context launches nothing.
            context?.let { context ->
                val intent = ClassDetailActivity
                    .buildIntent(context, item.links?.self?.href.orEmpty(), null)
                resultLauncher.launch(intent)
            }
        }

        /**
         * Opening and dismissing cards need no handling on this screen.
         */
        override fun onItemOpened(item: CollectionItem, position: Int) = Unit

        override fun onItemDismissed(item: CollectionItem, position: Int) = Unit
    }

    companion object {
        private val DEFAULT_COLUMN_COUNT = 2
        /**
         * Shared by setSkillContent, which writes these argument keys, and initViews, which reads
         * them back.
         */
        private const val ARG_ITEMS = "arg_items"
        private const val ARG_SKILL_TITLE = "arg_skill_title"
    }
}
