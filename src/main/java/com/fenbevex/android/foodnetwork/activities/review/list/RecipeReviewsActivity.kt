/*
 * Shows a recipe's reviews in a paged list that a view model fills. On start it wires the back
 * button and builds the list with its adapter, two decorations and a scroll listener that asks the
 * view model for the next page at the bottom. The recipe state switches between a loading view and
 * the list, and once the recipe arrives the edit button is bound to the recipe link. Each review
 * the view model emits is appended to the adapter. Like, report and delete taps come back from the
 * adapter through the listener interfaces and are passed to the view model, delete only after a
 * confirmation dialog.
 */
package com.fenbevex.android.foodnetwork.activities.review.list

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.review.add.AddReviewActivity
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import kotlinx.android.synthetic.main.activity_recipe_reviews.*
import org.koin.android.ext.android.inject
import unnamed.DeleteListener
import unnamed.ImageLoader
import unnamed.RecipeReviewsAdapter
import unnamed.Resource
import unnamed.ReviewItemListener
import unnamed.SpaceItemDecoration
import unnamed.applyDefaults

class RecipeReviewsActivity : ViewModelActivity<RecipeReviewsViewModel>(
    RecipeReviewsViewModel::class,
    R.layout.activity_recipe_reviews
), ReviewItemListener, DeleteListener {

    /**
     * Koin resolves the loader on first access; it is handed to the adapter for the review items.
     */
    private val lazyDependency: ImageLoader by inject()

    override fun onActivityReady(savedInstanceState: Bundle?) {
        setupBackButton()
        setupRecyclerView(savedInstanceState)
    }

    override fun observeViewModel(viewModel: RecipeReviewsViewModel) {
        // Null when the activity was started without createIntent; it is passed to reviews() as
        // is.
        val recipeLink = intent.getStringExtra(EXTRA_RECIPE_LINK)

        viewModel.recipeState().observe(this, Observer {
            when (it) {
                is Resource.Loading -> {
                    recyclerView.visibility = View.GONE
                    reviewsListLoadingView.visibility = View.VISIBLE
                }
                is Resource.Success -> {
                    recyclerView.visibility = View.VISIBLE
                    reviewsListLoadingView.visibility = View.GONE

                    // Any missing step in the chain gives an empty link, which the edit button
                    // then passes to the add-review screen unchanged.
                    val editLink = it.data?.links?.recipe?.href ?: ""
                    // Until a successful load, the edit button has no click listener, so taps on
                    // it do nothing.
                    setupEditButton(editLink)
                    viewModel.onRecipeLoaded()
                }
                is Resource.Error -> {
                    // The list is shown again so reviews already loaded stay visible, while the
                    // edit button stays unbound.
                    recyclerView.visibility = View.VISIBLE
                    reviewsListLoadingView.visibility = View.GONE
                }
            }
        })

        // Each emission is a single review appended to the end, not a full list.
        viewModel.reviews(recipeLink).observe(this, Observer { item ->
            getReviewsAdapter().addReview(item)
        })
    }

    companion object IntentFactory {
        private const val EXTRA_RECIPE_LINK = "extra_recipe_link"

        /**
         * The extra set here is the one observeViewModel reads back as the recipe link.
         */
        fun createIntent(context: Context, recipeLink: String): Intent {
            return Intent(context, RecipeReviewsActivity::class.java)
                .putExtra(EXTRA_RECIPE_LINK, recipeLink)
        }
    }

    override fun onLikeClicked(position: Int) {
        // The adapter maps the tapped position to that review's link, and the view model posts to
        // it.
        viewModel.postReviewAction(getReviewsAdapter().getLikeLink(position))
    }

    override fun onReportClicked(position: Int) {
        viewModel.postReviewAction(getReviewsAdapter().getReportLink(position))
    }

    /**
     * The saved bundle goes to the adapter so it can restore what saveState wrote. The activity
     * serves as both listeners.
     */
    private fun setupRecyclerView(savedInstanceState: Bundle?) {
        val itemDecoration =
            SpaceItemDecoration(resources.getDimensionPixelOffset(R.dimen.space_84))
        val scrollListener = ScrollListener(viewModel)
        val adapter = RecipeReviewsAdapter(
            savedInstanceState,
            lazyDependency,
            this,
            this
        )

        val dividerDrawable = ContextCompat.getDrawable(this, R.drawable.line_divider)
        val itemDecoration2 = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)

        // getDrawable may return null, in which case the divider keeps its default drawable.
        if (dividerDrawable != null) {
            itemDecoration2.setDrawable(dividerDrawable)
        }

        recyclerView.apply {
            applyDefaults()
            addItemDecoration(itemDecoration2)
            addItemDecoration(itemDecoration)
            addOnScrollListener(scrollListener)
            layoutManager = LinearLayoutManager(this@RecipeReviewsActivity)
            this.adapter = adapter
        }
    }

    private fun getReviewsAdapter(): RecipeReviewsAdapter {
        // The cast holds only after setupRecyclerView has run, so this must not be called before
        // onActivityReady.
        return recyclerView.adapter as RecipeReviewsAdapter
    }

    private fun setupBackButton() {
        button_back.setOnClickListener {
            viewModel.trackBackClick()
            finish()
        }
    }

    private fun setupEditButton(link: String) {
        button_edit.setOnClickListener {
            viewModel.trackAddReviewClick()
            openAddReview(link)
        }
    }

    override fun onDeleteReview(deleteLink: String) {
        showDeleteDialog(deleteLink)
    }

    private fun showDeleteDialog(reviewDelete: String) {
        // One listener serves both buttons; only the positive one acts, and the negative one just
        // closes the dialog.
        val dialogClickListener =
            DialogInterface.OnClickListener { _, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        viewModel.deleteReview(reviewDelete)
                    }
                }
            }
        val builder = AlertDialog.Builder(this)

        builder.setTitle(R.string.reviews_new_review_notification)
            .setMessage(R.string.are_you_sure_delete_review)
            .setPositiveButton(R.string.yes, dialogClickListener)
            .setNegativeButton(R.string.no, dialogClickListener)
        val dialog: AlertDialog = builder.create()
        val resId1 = ContextCompat.getColor(this, R.color.textColorPrimary)
        val resId2 = ContextCompat.getColor(this, R.color.textColorActionPositive)

        // Colors are set on show because getButton returns the dialog's buttons only once it is
        // shown.
        dialog.setOnShowListener {
            dialog.apply {
                getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(resId1)
                getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(resId2)
            }
        }

        // Skips showing the dialog while the activity is finishing, when there is no window left
        // to attach it to.
        if (!this@RecipeReviewsActivity.isFinishing) {
            dialog.show()
        }
    }

    private fun openAddReview(recipeApiLink: String) {
        startActivity(AddReviewActivity.createIntent(this, recipeApiLink))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The adapter writes its state into the bundle before the base class saves it.
        getReviewsAdapter().saveState(outState)
        super.onSaveInstanceState(outState)
    }

    // Loads the next page of reviews once the list can no longer scroll down
    class ScrollListener(private val viewModel: RecipeReviewsViewModel) :
        RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // A direction of 1 checks downward, so this is true once the last item is fully in
            // view and fires on each scroll event at the bottom.
            if (!recyclerView.canScrollVertically(1)) {
                viewModel.loadNextPage()
            }
        }
    }
}
