/*
 * Groups the chef detail roles in a member-less class that acts as a namespace: the Interactor
 * yields a chef model for a URL, which the Presenter passes to showChef.
 */
package com.fenbevex.android.foodnetwork.app.chefs

import com.fenbevex.android.foodnetwork.app.ContractView
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.detail.ChefDetailPresentationModel
import io.reactivex.Observable

class ChefDetailContract {
    interface Interactor {
        fun loadChef(url: String): Observable<ChefDetailPresentationModel>
    }

    interface Presenter: com.fenbevex.android.foodnetwork.app.Presenter<View> {
        fun loadChef(url: String)
    }

    interface View: ContractView {
        fun showChef(model: ChefDetailPresentationModel)
    }
}
