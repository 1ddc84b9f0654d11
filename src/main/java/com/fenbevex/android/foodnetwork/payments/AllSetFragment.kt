package com.fenbevex.android.foodnetwork.payments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.payments.PurchaseContract
import com.veltavo.fnplus.shared.payments.SelectPlanView
import io.reactivex.Observable
import org.koin.android.ext.android.inject

/**
 * The all-set page PurchaseActivity shows once a purchase is verified: the config's words for a
 * subscribed user over the content that was locked, with a button on to explore and one back to
 * that content. The presenter of the host activity fills it and handles its buttons.
 */
class AllSetFragment : Fragment(R.layout.fragment_purchase_all_set), SelectPlanView {

    private val imageUtils: ImageUtils by inject()

    override val exploreTabClicks: Observable<Any>
        get() = clicks(R.id.btnStartExploring)

    override val continueClicks: Observable<Any>
        get() = clicks(R.id.btnContinue)

    private fun clicks(id: Int): Observable<Any> = Observable.create { emitter ->
        requireView().findViewById<View>(id).setOnClickListener { emitter.onNext(Unit) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as PurchaseActivity).purchasePresenter.attachSelectPlanView(this)
    }

    override fun showSubscribedUpsell(
        subscribed: Config.UpsellHolder.Subscribed,
        mode: PurchaseContract.MODE,
        title: String,
        subTitle: String,
        image: String
    ) {
        requireView().apply {
            findViewById<TextView>(R.id.tvAllSetTitle).text = subscribed.title
            findViewById<TextView>(R.id.tvAllSetSubTitle).text = subscribed.subTitle
            findViewById<TextView>(R.id.btnContinue).text = subscribed.buttonText
            findViewById<TextView>(R.id.tvContentTitle).text = title
            findViewById<TextView>(R.id.tvContentSubTitle).text = subTitle
            imageUtils.loadImage(image, findViewById<ImageView>(R.id.ivContentImage))
        }
    }
}
