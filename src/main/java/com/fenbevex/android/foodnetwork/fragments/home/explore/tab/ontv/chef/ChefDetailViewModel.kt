package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.ontv.chef

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.dto.ClassItem
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

/**
 * The chef page of ChefDetailLandingFragment: the chef document behind the page URL, with the
 * chef's recipes and classes. A failed load leaves the last chef shown and posts the error.
 */
class ChefDetailViewModel(private val api: FnPlusApi) : BaseViewModel() {

    private val loading = MutableLiveData<Boolean>()
    private val chef = MutableLiveData<CollectionItem?>()

    val loadingState: LiveData<Boolean> get() = loading
    val chefDetails: LiveData<CollectionItem?> get() = chef

    /** The recipes of the loaded chef; null before the first answer. */
    val recipes: List<CollectionItem>? get() = chef.value?.recipes

    /** The classes of the loaded chef; null before the first answer. */
    val classes: List<ClassItem>? get() = chef.value?.classes

    /** Loads the chef document at [pageUrl] (the page's self link). */
    fun setPageUrl(pageUrl: String) {
        compositeDisposable.add(
            api.getCollectionItem(pageUrl)
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .doOnSubscribe { loading.value = true }
                .doFinally { loading.value = false }
                .subscribe({ chef.value = it }, { postErrorMessage(it) })
        )
    }
}
