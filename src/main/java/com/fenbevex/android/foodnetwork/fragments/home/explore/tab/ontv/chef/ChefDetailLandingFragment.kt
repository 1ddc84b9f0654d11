/*
 * Shows a chef's page: the toolbar title, image, shortened bio, and two horizontal card lists of
 * recipes and classes, all taken from ChefDetailViewModel's chefDetails. Opening a card starts a
 * detail activity through a result launcher. The item id and save state that come back are written
 * into the matching adapter. The fragment also hands itself to SaveContentBottomSheet as
 * QueryToggleListener; onQueryToggled updates the adapters and sets hasToggledQuery, so later
 * chefDetails emissions only reattach the adapters and do not refill them. The page url must be in
 * the arguments (see newInstance) before bindViewModel runs.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.ontv.chef

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.dto.ClassItem
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Links
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.adapters.search.listeners.QueryToggleListener
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.extensions.getFirstWord
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import com.fenbevex.android.foodnetwork.views.decorators.HorizontalMarginDecorator
import kotlinx.android.synthetic.main.fragment_chef_detail_landing.*
import org.koin.android.ext.android.inject

class ChefDetailLandingFragment :
    ViewModelFragment<ChefDetailViewModel>(
        ChefDetailViewModel::class,
        R.layout.fragment_chef_detail_landing,
        FragmentViewModelOwner.SELF
    ), QueryToggleListener {

    private val systemUtils by inject<SystemUtils>()

    private val requestManager by inject<RequestManager>()

    private val deviceSessionProvider by inject<DeviceSessionProvider>()

    // Once a save state was toggled, the collection lists are no longer refilled
    private var hasToggledQuery = false

    /**
     * Each card listener is created once and passed to both adapters, so recipe and class cards
     * share the same click handling.
     */
    private val chefCardListener = ChefCardListener()

    private val classCardListener = ClassCardListener()

    /**
     * Only classRecyclerView uses this pool; setupRecyclerViews never gives it to
     * recipeRecyclerView.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Stays 0 until bindChef sets it; updateReadMoreVisibility compares the bio's line count
     * against it.
     */
    private var bioMaxLines = 0

    /**
     * Lazy, so the injected RequestManager is resolved on first use. The adapter belongs to the
     * fragment, so its items outlive a destroyed view and can be reattached.
     */
    private val recipesAdapter by lazy {
        ExploreCollectionAdapter(requestManager, chefCardListener, classCardListener)
    }

    /**
     * A separate instance of the same adapter type, so updates to class items never touch the
     * recipe list.
     */
    private val classesAdapter by lazy {
        ExploreCollectionAdapter(requestManager, chefCardListener, classCardListener)
    }

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires. A result flagged extra_video_progress is ignored; any other OK
     * result updates one class card's state.
     */
    private val classDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.extras?.let { extras ->
                val isVideoProgress = extras.getBoolean("extra_video_progress")
                if (!isVideoProgress) {
                    val itemId = extras.getString("item_id")
                    val itemState = extras.getBoolean("item_state")
                    classesAdapter.updateItemState(itemId ?: "", itemState, isRecipeList = false)
                }
            }
        }
    }

    /**
     * Recipe results have no video-progress flag to check; every OK result with extras updates the
     * recipe card.
     */
    private val recipeDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.extras?.let { extras ->
                val itemId = extras.getString("item_id")
                val itemState = extras.getBoolean("item_state")
                recipesAdapter.updateItemState(itemId ?: "", itemState, isRecipeList = true)
            }
        }
    }

    override fun bindViewModel(viewModel: ChefDetailViewModel) {
        // If arg_page_url is missing, setPageUrl is never called.
        arguments?.let {
            val pageUrl = it.getString("arg_page_url")
            pageUrl?.let {
                viewModel.setPageUrl(pageUrl)
            }
        }

        // Loading and chefDetails both follow the view's lifecycle.
        viewModel.loadingState.observe(viewLifecycleOwner, Observer { isLoading ->
            setLoading(isLoading)
        })

        // Null emissions are skipped. On the first bind the lists are filled; after a save toggle,
        // refilling would wipe the in-place state changes, so only the adapters are reattached.
        viewModel.chefDetails.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                bindChef(it)
                if (!hasToggledQuery) {
                    bindCollectionLists(it)
                } else {
                    // Reattaching matters when the view was recreated while the adapters kept
                    // their items.
                    if (it.recipes != null) recipeRecyclerView.adapter = recipesAdapter
                    if (it.classes != null) classRecyclerView.adapter = classesAdapter
                }
            }
        })

        observeErrorMessage(viewModel)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        setupRecyclerViews()
    }

    private fun setupRecyclerViews() {
        // Inside let, it refers to recycledViewPool.
        recycledViewPool.let {
            recipeRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            classRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // One decorator instance spaces the items of both lists by the space_8 dimension.
            val horizontalMarginDecorator = HorizontalMarginDecorator(
                requireContext().resources.getDimensionPixelOffset(R.dimen.space_8)
            )

            recipeRecyclerView.addItemDecoration(horizontalMarginDecorator)
            recipeRecyclerView.setHasFixedSize(true)
            classRecyclerView.addItemDecoration(horizontalMarginDecorator)
            classRecyclerView.setHasFixedSize(true)
            classRecyclerView.setRecycledViewPool(it)
        }
    }

    /**
     * Sets the title, image, name and clamped bio, and shows each list section only when it has
     * items; it never hides a section.
     */
    private fun bindChef(chefResponse: CollectionItem) {
        tvToolbarTitle.text = chefResponse.name
        val uri = chefResponse.images?.primaryImage?.url

        val profileImageRequestOptions = RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.ic_default_recipe_thumbnail)

        requestManager
            .load(uri)
            .apply(profileImageRequestOptions)
            .into(viewChefShortBio.findViewById<ImageView>(R.id.chefImage))

        val chefName = chefResponse.name

        viewChefShortBio.findViewById<TextView>(R.id.textChefName).text = chefName

        val bioTextView: TextView = viewChefShortBio.findViewById(R.id.textChefBio)

        val fullDescTextView = viewChefShortBio.findViewById<TextView>(R.id.textFullDesc)

        // A tablet shows at most 4 bio lines, and a phone at most 5.
        bioMaxLines = if (systemUtils.isTablet()) 4 else 5

        bioTextView.maxLines = bioMaxLines
        bioTextView.text = chefResponse.bio

        // lineCount and layout are only valid after the TextView has been laid out, so the check
        // is posted to run after layout.
        bioTextView.post {
            updateReadMoreVisibility(bioTextView, fullDescTextView)
        }

        // The full-bio link uses only the first word of the chef's name.
        fullDescTextView.text = getString(R.string.full_bio, chefResponse.name?.getFirstWord())

        fullDescTextView.setOnClickListener {
            showFullBio(chefResponse)
        }

        // Sections stay in whatever visibility the layout gives them when the list is null or
        // empty.
        if (!chefResponse.recipes.isNullOrEmpty()) {
            recipeHeader.visibility = View.VISIBLE
            recipeRecyclerView.visibility = View.VISIBLE
            recipeHeader.text = getString(R.string.recipes_from_chef, chefResponse.name)
        }

        if (!chefResponse.classes.isNullOrEmpty()) {
            classHeader.visibility = View.VISIBLE
            classRecyclerView.visibility = View.VISIBLE
            classHeader.text = getString(R.string.class_from_chef, chefResponse.name)
        }
    }

    /**
     * Shows the read-more link only when the last visible line is cut off. For example, with
     * bioMaxLines 5, a 3-line bio gives 3 < 5, so the link is hidden. A bio cut off at 5 lines
     * makes getEllipsisCount(4) > 0, so the link is shown.
     */
    private fun updateReadMoreVisibility(myTextView: TextView, readMoreTextView: TextView) {
        val lineCount = myTextView.lineCount
        if (lineCount < bioMaxLines) {
            readMoreTextView.visibility = View.GONE
        } else {
            val ellipsisCount = myTextView.layout.getEllipsisCount(lineCount - 1)
            if (ellipsisCount > 0) {
                readMoreTextView.visibility = View.VISIBLE
            } else {
                readMoreTextView.visibility = View.GONE
            }
        }
    }

    /**
     * Null name, bio or image url become empty strings before they are passed to the dialog.
     */
    private fun showFullBio(chefResponse: CollectionItem) {
        val chefTitle = chefResponse.name ?: ""
        val fullBio = chefResponse.bio ?: ""
        val chefImage = chefResponse.images?.primaryImage?.url ?: ""

        val dialog = ChefFullBioDialogFragment.newInstance(chefTitle, fullBio, chefImage)

        // The dialog goes on the activity's fragment manager and is skipped if the fragment is
        // detached.
        activity?.supportFragmentManager?.let {
            dialog.show(it, getString(R.string.full_description))
        }
    }

    /**
     * Classes arrive as ClassItem and are mapped to CollectionItem, because the adapter only takes
     * CollectionItem.
     */
    private fun bindCollectionLists(response: CollectionItem) {
        response.recipes?.let {
            recipeRecyclerView.adapter = recipesAdapter
            recipesAdapter.setRecipes(it)
        }

        response.classes?.let {
            classRecyclerView.adapter = classesAdapter
            classesAdapter.setClasses(it.map { classItem -> classItem.toCollectionItem() })
        }
    }

    private fun setLoading(isLoading: Boolean) {
        loadingView.setVisible(isLoading)
    }

    /**
     * For class cards, only save and toggle do anything; toggling opens the class detail for the
     * card's self href.
     */
    inner class ClassCardListener : CollectionItemActionListener {
        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) {
            showSaveSheet(item)
        }

        override fun onItemDismissed(item: CollectionItem, position: Int) {
        }

        override fun onItemOpened(item: CollectionItem, position: Int) {
        }

        override fun onItemToggled(item: CollectionItem, position: Int, isSelected: Boolean) {
            context?.let {
                val collectionClassIntent = ClassDetailActivity.buildIntent(
                    it,
                    item.links?.self?.href ?: "",
                    null
                )

                classDetailLauncher.launch(collectionClassIntent)
            }
        }
    }

    /**
     * For recipe cards, tapping the image opens the recipe detail; a hero tap does nothing.
     */
    inner class ChefCardListener : CollectionItemOpenListener {
        override fun onItemImageClicked(item: CollectionItem, position: Int) {
            openRecipeDetail(item.links?.self?.href ?: "")
        }

        override fun onItemHeroClicked(item: CollectionItem, position: Int) {
        }

        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) {
            showSaveSheet(item)
        }
    }

    /**
     * Launched through recipeDetailLauncher, so the save state the detail screen returns flows
     * back into recipesAdapter.
     */
    private fun openRecipeDetail(selfUrl: String) {
        context?.let {
            val intent = RecipeDetailActivity.factory.createIntent(it, selfUrl, null)
            recipeDetailLauncher.launch(intent)
        }
    }

    private fun showSaveSheet(item: CollectionItem) {
        // No save sheet is shown once the fragment is being removed, since childFragmentManager
        // would be going away.
        if (isRemoving) {
            return
        }

        val target = SaveContentBottomSheet.Target.forItem(item)
        SaveContentBottomSheet.create(target, this).show(childFragmentManager, SaveContentBottomSheet.tag())
    }

    /**
     * The flag is set first, even if the id is in neither list. Recipes are checked before
     * classes, so an id found in both lists updates only the recipe card.
     */
    override fun onQueryToggled(itemId: String, isToggled: Boolean) {
        hasToggledQuery = true
        val recipe = viewModel.recipes?.find { it.id == itemId }
        val classItem = viewModel.classes?.find { it.id == itemId }
        if (recipe != null) {
            recipesAdapter.updateItemState(itemId, isToggled, isRecipeList = true)
            return
        }

        if (classItem != null) {
            classesAdapter.updateItemState(itemId, isToggled, isRecipeList = false)
        }
    }

    companion object {
        val TAG = ChefDetailLandingFragment::class.java.simpleName

        fun tag() = TAG

        /**
         * Stores title and page url under arg_title and arg_page_url; bindViewModel reads only
         * arg_page_url.
         */
        fun newInstance(title: String, chefPageUrl: String): Fragment {
            val fragment = ChefDetailLandingFragment()
            val bundle = Bundle()
            bundle.putString("arg_title", title)
            bundle.putString("arg_page_url", chefPageUrl)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/** A chef's class in the form the class cards show (the chef document lists classes in their own form). */
private fun ClassItem.toCollectionItem() = CollectionItem(
    type = type ?: "class",
    id = id.orEmpty(),
    links = links ?: Links(),
    title = title,
    description = description,
    images = images,
    instructors = instructors,
    percentLikes = percentLikes?.toString(),
    video = video,
    free = free,
    startTime = startTime,
    requiresEntitlement = requiresEntitlement,
    difficulty = difficulty,
    duration = duration?.toString(),
    reference = reference,
    state = state,
    experience = experience,
)
