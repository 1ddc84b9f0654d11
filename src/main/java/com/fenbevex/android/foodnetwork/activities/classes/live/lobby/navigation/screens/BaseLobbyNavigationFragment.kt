/*
 * Serves as the shared base for the lobby's pager pages. It resolves the lobby view model from the
 * class repository of the hosting ClassDetailActivity, observes the class item, and hands each
 * emission to the subclass through onCollectionItemBound. Subclasses supply a layout and render
 * their own section. They may call addDividerView to add a titled block and then fill its inner
 * container with rows. The pages are added through the lobby fragment's childFragmentManager.
 */
package com.fenbevex.android.foodnetwork.activities.classes.live.lobby.navigation.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.activities.classes.live.lobby.navigation.LiveClassLobbyViewModel
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

abstract class BaseLobbyNavigationFragment (@LayoutRes layoutId: Int) :
    ViewModelFragment<LiveClassLobbyViewModel>(
        LiveClassLobbyViewModel::class,
        layoutId,
        FragmentViewModelOwner.PARENT_FRAGMENT
    ) {

    /**
     * Koin's inject delegate resolves the Glide request manager lazily, on first access.
     */
    protected val requestManager: RequestManager by inject()

    private val viewModelParams by lazy {
        parametersOf((activity as ClassDetailActivity).viewModel.classRepository)
    }

    override fun getViewModelParameters() = viewModelParams


    protected open fun addDividerView(@StringRes title: Int, container: ViewGroup): ViewGroup {
        // The divider is inflated without attaching, so it gets layout params suited to container,
        // and is then added explicitly. The method returns the divider's inner LinearLayout, not
        // the whole divider; callers add their rows there, under the title.
        val holderView = LayoutInflater.from(context).inflate(R.layout.item_lobby_divider, container, false)
        val tvGroupTitle = holderView.findViewById<TextView>(R.id.tvDivider)
        val llContainer = holderView.findViewById<LinearLayout>(R.id.container)

        tvGroupTitle.text = getString(title)
        container.addView(holderView)

        return llContainer
    }

    override fun initViews(savedInstanceState: Bundle?) {
    }

    override fun observeViewModel(viewModel: LiveClassLobbyViewModel) {
        // The callback fires on every emission, so an implementation has to clear views from
        // earlier bindings itself, or rows will pile up.
        viewModel.collectionLiveData.observe(this) { onCollectionItemBound(it) }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    abstract fun onCollectionItemBound(classItem: CollectionItem)

}
