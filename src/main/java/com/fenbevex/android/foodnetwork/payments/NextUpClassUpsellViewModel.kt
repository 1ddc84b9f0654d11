/*
 * Backs a next-up class upsell screen. Next-up data is read from NextUpRepository on each access,
 * analytics link data comes from one lazily built NextUpAnalytics, and two helpers tint text light
 * red. observePurchases loads price plans into the caller's BillingManager. startPurchaseFlow
 * waits for the first purchase update, sends it to PurchaseRepository.purchasePlan, consumes the
 * token once that answers, and then resets the repository.
 */
package com.fenbevex.android.foodnetwork.payments

import android.app.Activity
import android.content.res.Resources
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import androidx.lifecycle.LiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Plan
import com.veltavo.fnplus.shared.network.dto.PricePlansDescription
import com.veltavo.fnplus.shared.network.dto.PurchaseResponse
import com.veltavo.fnplus.shared.payments.manager.BillingManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.nextup.NextUpResponse
import com.fenbevex.android.foodnetwork.util.SystemUtils
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.utils.logging.Logger
import com.fenbevex.android.foodnetwork.activities.classes.nextup.analytics.NextUpAnalytics as NextUpAnalyticsManager
import com.fenbevex.android.foodnetwork.repositories.NextUpRepository
import com.veltavo.fnplus.shared.payments.PurchaseData
import com.veltavo.fnplus.shared.payments.PurchaseRepository
import com.veltavo.fnplus.shared.network.UserSession
import com.veltavo.fnplus.shared.utils.extensions.ioThread
import com.veltavo.fnplus.shared.utils.extensions.subscribeIoObserveMain

class NextUpClassUpsellViewModel(
  private val nextUpRepository: NextUpRepository,
  val systemUtils: SystemUtils,
  val analyticsService: AnalyticsService,
  private val userSession: UserSession
) : BaseViewModel() {

  /**
   * Built on first use from the constructor's SystemUtils and AnalyticsService, and shared by
   * every link-data method below.
   */
  val analyticsManager: NextUpAnalyticsManager by lazy { NextUpAnalyticsManager(systemUtils, analyticsService, false) }
  /**
   * Not cached: each read asks the repository again, and a null response passes a null next class
   * to the analytics builders.
   */
  val nextUpResponse: NextUpResponse?
    get() = nextUpRepository.getNextUp()
  val nextClassLinkData
    get() = analyticsManager.buildCloseEvent(nextUpResponse?.nextClass)

  fun observeNextUpState() = nextUpRepository.loadingState

  /**
   * Parses the HTML and gives each link span a light red color span over the same range, so an
   * anchor covering characters 4 to 9 is tinted from 4 to 9 and keeps its URLSpan.
   */
  fun linkifyHtml(resources: Resources, urlString: String): SpannableString {
    val text = Html.fromHtml(urlString)
    val span = SpannableString(text)
    for (e in span.getSpans(0, span.length, URLSpan::class.java)) {
      span.setSpan(
        ForegroundColorSpan(
          resources.getColor(R.color.light_red)
        ), span.getSpanStart(e), span.getSpanEnd(e), 0
      )
    }
    return span
  }

  /**
   * Colors characters 7 through 24 only, because the end index 25 is exclusive; str needs at least
   * 25 characters or setSpan throws.
   */
  fun colorSubstring(resources: Resources, str: String): SpannableString {
    val coloredString: SpannableString = SpannableString(str)
    coloredString.setSpan(
      ForegroundColorSpan(
        resources.getColor(R.color.light_red)
      ), 7, 25, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
    )
    return coloredString
  }

  fun applyLinkData(linkData: AnalyticsLinkData) {
    analyticsManager.trackLinkClick(nextUpResponse?.nextClass, linkData)
  }

  fun getClassLinkData(classId: String): AnalyticsLinkData? {
    return analyticsManager.buildClassEvent(nextUpResponse?.nextClass, classId)
  }

  fun getItemLinkData(classItem: CollectionItem): AnalyticsLinkData {
    return analyticsManager.buildTrendingEvent(nextUpRepository.getNextUp()?.nextClass, classItem)
  }

  /**
   * Holds the current purchase subscription so that a repeated startPurchaseFlow can dispose of
   * the earlier one.
   */
  var disposable: Disposable? = null

  fun startPurchaseFlow(
    activity: Activity,
    billingManager: BillingManager,
    plan: Plan,
    purchaseRepository: PurchaseRepository
  ) {
    Logger.logInfo("googlePurchaseFlow ")

    disposable?.dispose()
    // take(1) ends the stream after the first purchase update, and later updates wait for another
    // call. A purchasePlan failure skips consumption and only logs a warning.
    disposable = billingManager.purchaseUpdates
      .take(1L)
      .ioThread()
      .flatMap(PurchaseResponseMapper(purchaseRepository, billingManager))
      .subscribe(
        PurchaseAcknowledgedConsumer(purchaseRepository),
        PendingReceiptErrorConsumer
      )

    // Not null here, because it was assigned just above.
    compositeDisposable.add(disposable!!)

    // Launched after subscribing, so the listener is already in place when the flow reports its
    // update.
    billingManager.launchPurchaseFlow(activity, plan, null)
  }

  fun observePurchases(purchaseRepository: PurchaseRepository, billingManager: BillingManager) {
    compositeDisposable.add(
      purchaseRepository.paymentPlans
        .subscribeIoObserveMain()
        .subscribe(
          PricePlanConsumer(billingManager),
          ErrorLogConsumer
        )
    )
  }

  private class PricePlanConsumer(val billingManager: BillingManager) : Consumer<PricePlansDescription> {
    override fun accept(t: PricePlansDescription) {
      billingManager.loadPlans(t.items)
    }
  }

  private class PurchaseResponseMapper(
    private val purchaseRepository: PurchaseRepository,
    private val billingManager: BillingManager
  ) : Function<PurchaseData, ObservableSource<out PurchaseResponse>?> {
    /**
     * The token is consumed in doOnNext, only after purchasePlan emits a response; if that call
     * fails or emits nothing, the token stays unconsumed.
     */
    override fun apply(purchaseData: PurchaseData): ObservableSource<out PurchaseResponse>? {
      Logger.logInfo("googlePurchaseFlow  $purchaseData")
      return purchaseRepository.purchasePlan(purchaseData)
        .subscribeIoObserveMain()
        .doOnNext(object : Consumer<PurchaseResponse> {
          override fun accept(t: PurchaseResponse) {
            Logger.logInfo("Acknowledging purchaseWith Tokan $t")
            billingManager.consumePurchase(purchaseData.purchaseToken)
          }
        })
    }
  }

  private class PurchaseAcknowledgedConsumer(private val purchaseRepository: PurchaseRepository) : Consumer<PurchaseResponse> {
    override fun accept(t: PurchaseResponse) {
      Logger.logInfo("manualUpdateToSubscribedState ")
      // Entitlements are marked required again only after the receipt call has succeeded.
      purchaseRepository.reset()
    }
  }

  private object PendingReceiptErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
      Logger.logWarning("Unable to sent pending receipt")
    }
  }

  private object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
      Logger.logError(t)
    }
  }

  /**
   * Delegates to the repository and returns its LiveData unchanged.
   */
  fun fetchNextUp(nextUpLink: String): LiveData<NextUpResponse> = nextUpRepository.fetchNextUpIfNeeded(nextUpLink)

  val isUserLoggedIn: Boolean
    get() = userSession.isLoggedIn()
}
