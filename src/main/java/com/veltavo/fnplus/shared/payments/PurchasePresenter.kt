/*
 * Drives the purchase screens by wiring the clicks of several attached views (upsell, select plan,
 * price plans, receipt completion) and the interactor's data streams into navigation, reporting
 * and billing calls. A plan tapped on the price plans view is paired with the latest entitlements
 * and leads to a purchase, sign-in, explore or an "already subscribed" message. After a login,
 * login-state changes resume the purchase with the remembered selectedPlan. The first
 * purchaseUpdates emission after attachView is verified with the backend, consumed, tracked and
 * ends on the "all set" screen, and receipts re-sent from the completion view take a similar
 * verify-and-consume path. Reporting and navigation are skipped through null-safe calls until
 * attachView stores the reporters and navigator.
 */
package com.veltavo.fnplus.shared.payments

import android.app.Activity
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.PurchasePages.Module
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.PurchasePages.PageData.ConfirmationScreen
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.PurchasePages.PageData.SelectPlan
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.PurchasePages.PageData.UpSell
import com.veltavo.fnplus.shared.mvp.impl.BasePresenter
import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.network.dto.Entitlements
import com.veltavo.fnplus.shared.network.dto.PauseCode
import com.veltavo.fnplus.shared.network.dto.Plan
import com.veltavo.fnplus.shared.network.dto.PricePlansDescription
import com.veltavo.fnplus.shared.network.dto.PurchaseResponse
import com.veltavo.fnplus.shared.payments.manager.BillingManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import com.veltavo.fnplus.shared.analytics.features.payments.AmazonSubscriptionCompleteTrackingManager
import com.veltavo.fnplus.shared.analytics.features.payments.GoogleSubscriptionCompleteTrackingManager
import com.veltavo.fnplus.shared.network.UserSession
import com.veltavo.fnplus.shared.utils.extensions.backgroundThread
import com.veltavo.fnplus.shared.utils.extensions.ioThread
import com.veltavo.fnplus.shared.utils.extensions.mainThread
import com.veltavo.fnplus.shared.utils.extensions.subscribeNext
import com.veltavo.fnplus.shared.utils.logging.Logger
import com.fenbevex.android.foodnetwork.interfaces.extensions.orDefault

/**
 * Subscriptions go to three containers: the base disposables for the presenter's lifetime,
 * viewDisposables cleared by each attachUpsellView, and disposables2 cleared by each
 * attachPricePlansView. Re-attaching those two views therefore drops the earlier view's
 * subscriptions.
 */
class PurchasePresenter(interactor: PurchaseInteractor,
                        private val successMessages: Boolean,
                        private val billingManager: BillingManager,
                        private val userSession: UserSession,
                        private val amazonTrackingManager: AmazonSubscriptionCompleteTrackingManager,
                        private val googleTrackingManager: GoogleSubscriptionCompleteTrackingManager): PurchasePresenterContract,
        BasePresenter<PurchaseView, PurchaseInteractor>(interactor) {

    /**
     * Set only by attachView; before that every reportersFabric?. and navigator?. call does
     * nothing.
     */
    private var reportersFabric: PurchaseReportersFabric? = null
    private var navigator: PurchaseNavigator? = null
    /**
     * Stored when a tapped plan cannot be bought yet (user not logged in, or logged in and
     * subscribed). refreshSubscriptionState reads it after a login to resume that purchase.
     */
    private var selectedPlan: Plan? = null

    /**
     * Latest plan list from attachPricePlansView. purchasePlan looks up the store sku here and
     * updatePlanUpsellState compares prices against it; while null the sku is null and no highest
     * price is found.
     */
    private var plans: List<Plan>? = null
    /**
     * Lets a repeated attachView dispose the previous purchaseUpdates subscription before
     * subscribing again.
     */
    private var purchaseDataDisposable: Disposable? = null
    /**
     * Lets a new sendPurchaseReceipt call dispose a receipt flow that is still running.
     */
    private var receiptDisposable: Disposable? = null

    /**
     * Holds only the price plans view's streams; cleared at the start of attachPricePlansView.
     */
    private val disposables2: CompositeDisposable = CompositeDisposable()
    /**
     * Holds only the upsell view's streams; cleared at the start of attachUpsellView.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Set by setup. Mode picks the continue click's component label and, with the texts, is passed
     * to showSubscribedUpsell. With the default NA the label is just "continue ".
     */
    private var mode: PurchaseContract.MODE = PurchaseContract.MODE.NA
    private var title: String = ""
    private var subTitle: String = ""
    private var image: String = ""

    /**
     * Fed with whole receipt lists by reload clicks and split into single receipts for
     * verification in attachReceiptView. Being a PublishSubject, it delivers only lists pushed
     * after that subscription exists.
     */
    private var plansSubject: PublishSubject<List<PurchaseReceipt>> = PublishSubject.create()


    override fun getCurrentMode(): PurchaseContract.MODE {
        return mode
    }


    /**
     * Lives as long as the presenter. Each true login state re-checks the subscription; false
     * values are ignored.
     */
    init {
        disposables.add(userSession.loginStateChanges().ioThread().mainThread().subscribe({
            if (it) {
                refreshSubscriptionState()
            }
        }, LoginStateErrorHandler))
    }

    /**
     * Fixed close event for the confirmation page, using Close as both module and component.
     */
    override fun getConfirmationEvent(): ScreenEvent {
        return ScreenEvent(
                pageName = ConfirmationScreen.PageName.value,
                moduleName = Module.Close.value,
                componentName = Module.Close.value, pageView = "0")
    }

    /**
     * Only reports the close; no navigation happens here.
     */
    override fun onBackPressed() {
        reportersFabric?.upSellScreenManager?.trackClose()
    }

    /**
     * Values are read later, when upsell data arrives or continue is clicked, so calling setup
     * after attaching still changes those later results.
     */
    override fun setup(mode: PurchaseContract.MODE, title: String, subTitle: String, image: String) {
        this.mode = mode
        this.title = title
        this.subTitle = subTitle
        this.image = image
    }


    /**
     * The billingManager parameter shadows the field, so the consumePurchase calls in this method
     * go to the manager passed in here.
     */
    override fun attachReceiptView(view: PurchaseCompletionView, billingManager: BillingManager) {

        // Any close click closes the view, whatever value the click emits.
        disposables.add(view.closeClicks
                .subscribe(ViewCloser(view), ViewCloseErrorHandler))

        // blockingFirst holds the calling thread until allReceipts emits its first list, then the
        // whole list goes into plansSubject.
        disposables.add(view.reloadClicks.subscribe({
            val list = interactor.allReceipts.blockingFirst()
            plansSubject.onNext(list)
        }, ViewReloadErrorHandler))


        // Each receipt is verified on its own: a platform containing "fire" goes to
        // verifyAmazonPurchase, any other goes to verifyPurchase. An unsuccessful response throws
        // in ReceiptResponseValidator.
        disposables.add(plansSubject
                .flatMapIterable(ReceiptListToIterable)
                .flatMap { receipt ->
                    (if (receipt.platform.contains("fire")) {
                        interactor.verifyAmazonPurchase(receipt.toPurchaseData())
                    } else {
                        interactor.verifyPurchase(receipt.toPurchaseData())
                    })
                            .doOnNext(ReceiptResponseValidator)
                            .ioThread().mainThread()
                            .map {
                                // Converts the receipt again so its token is at hand for
                                // consuming.
                                Pair(receipt.toPurchaseData(), it)
                            }
                            .map {
                                // Success is judged by a non-null response id: the token is
                                // consumed, entitlements are marked as required and true is
                                // emitted. A null id emits false.
                                if (it.second.id != null) {
                                    billingManager.consumePurchase(it.first.token)
                                    interactor.setEntitlementsRequired()
                                    true
                                } else {
                                    Logger.logWarning("Unable to send subscription, " + it.second.message)
                                    false
                                }
                            }
                            .doOnError {
                                Logger.logError(it, "Failure to re-submit receipts " + it.message)
                                // onErrorResumeNext then turns this receipt's failure into an
                                // empty result, so the other receipts in the list and later
                                // reloads are still processed.
                                showPurchaseMessage(view, "Sorry, an error occurred, please try again.")
                            }
                            .onErrorResumeNext(Observable.empty())
                }
                .ioThread().mainThread()
                .subscribe({
                    // Runs once per receipt result, so a list of two receipts shows two messages
                    // and closes the view twice.
                    showPurchaseMessage(view, if (it) "Congrats! Subscription complete." else "Sorry, an error occurred, please try again.")
                }, {
                    Logger.logError(it, "Failure to re- receipts " + it.localizedMessage)
                    showPurchaseMessage(view, "Sorry, an error occurred, please try again.")
                })
        )

    }


    /**
     * Method to monitor and manage billing
     **/
    override fun attachView(view: PurchaseView, purchaseReportersFabric: PurchaseReportersFabric, navigator: PurchaseNavigator) {
        super.attachView(view)
        Logger.logDebug("onAttachView")
        // Stored before any subscription below, so their callbacks can report and navigate.
        this.reportersFabric = purchaseReportersFabric
        this.navigator = navigator

        // Get plan pricing

        disposables.add(interactor.cachedPricePlans
                .ioThread().mainThread()
                .doOnSubscribe { this.view?.showLoadingOverlay() }
                .subscribe({
                    // Hides the overlay shown on subscribe and hands the cached plan items to the
                    // billing manager.
                    view.hideLoadingOverlay()
                    billingManager.loadPlans(it.items)
                }, {
                    this.view?.hideLoadingOverlay()
                    Logger.logError(it)
                }))

        // The emitted state is ignored. Any emission leads a logged-in user on to the plans (a no-op
        // when they are already shown).
        disposables.add(billingManager.purchaseStates
                .mainThread()
                .subscribe({
                    // A user who is not logged in is not moved on.
                    if (userSession.isLoggedIn()) {
                        navigator?.navigateToSelectPlan()
                    }
                }, PurchaseCompletionErrorHandler))


        // Listen for purchase updates
        purchaseDataDisposable?.dispose()
        // take(1) passes only the first purchase update to sendPurchaseReceipt. A later purchase
        // update needs a new attachView, which also disposes the previous subscription first.
        val purchaseUpdatesDisposable = billingManager.purchaseUpdates
                .doOnSubscribe(SubscriptionStartedLogger)
                .take(1)
                .subscribe(
                        {
                            sendPurchaseReceipt(it)
                        }, PurchaseDataErrorHandler)
        disposables.add(purchaseUpdatesDisposable)
        purchaseDataDisposable = purchaseUpdatesDisposable
    }

    /**
     * Clearing first ends the previous upsell view's subscriptions before binding the new one.
     */
    override fun attachUpsellView(view: UpsellScreenView) {
        viewDisposables.clear()
        reportersFabric?.upSellScreenManager?.trackPageLoad()
        viewDisposables.add(interactor.upsellHolder.ioThread().mainThread().subscribe(UpsellViewUpdater(view), UpsellViewErrorHandler))

        viewDisposables.add(view.freeTrialClicks.subscribe({
            reportersFabric?.upSellScreenManager?.trackFreeTrial()
            navigator?.navigateToSelectPlan()
        }, CloseClickErrorHandler))

        viewDisposables.add(view.closeButtonSelections.subscribe({
            // CLOSE maps to Close. NO_THANKS and any other value map to NoThanks.
            val action = if (it == PurchaseContract.CloseButton.CLOSE) {
                Module.Close.value
            } else if (it == PurchaseContract.CloseButton.NO_THANKS) {
                Module.NoThanks.value
            } else {
                Module.NoThanks.value
            }

            // Module is always Close; only the component reflects the button that was pressed.
            val pg = ScreenEvent(
                    pageName = UpSell.PageName.value,
                    moduleName = Module.Close.value,
                    componentName = action, pageView = "0")
            navigator?.finishWithResult(0, pg.toLinkData(), false)
        }, CloseButtonErrorHandler))
    }

    override fun attachSelectPlanView(view: SelectPlanView) {
        // These go through addDisposable, and nothing here clears them, so each call adds another
        // set of subscriptions.
        addDisposable(interactor.upsellHolder.ioThread().mainThread().subscribe({ holder ->
            reportersFabric?.upsellReporter?.trackUpsellViewed()
            // A null subscribed field throws here. RxJava sends that error to UpsellErrorHandler,
            // which only logs it, and the subscription ends.
            val subscribed = holder.subscribed!!
            view.showSubscribedUpsell(subscribed, mode, title, subTitle, image)
        }, UpsellErrorHandler))

        // Builds the explore link data from the select plan page.
        addDisposable(view.exploreTabClicks.subscribe({
            val pg = ScreenEvent(
                    pageName = SelectPlan.PageName.value,
                    moduleName = Module.ExploreTab.value,
                    componentName = "start exploring", pageView = "0")
            navigator?.navigateToExplore(pg.toLinkData())
        }, ExploreTabErrorHandler))

        // The label depends on mode at click time. For example, CLASS gives "continue class",
        // while NA or another mode gives "continue ".
        addDisposable(view.continueClicks.subscribe({
            val pg = ScreenEvent(
                    pageName = SelectPlan.PageName.value,
                    moduleName = Module.DynamicContinueComponent.value,
                    componentName = "continue ${when (mode) {
                        PurchaseContract.MODE.SXS -> "cooking"
                        PurchaseContract.MODE.CLASS -> "class"
                        PurchaseContract.MODE.EPISODE -> "episode"
                        else -> ""
                    }}", pageView = "0")
            navigator?.finishWithResult(0, pg.toLinkData(), true)
        }, ContinueButtonErrorHandler))
    }

    /**
     * Clearing first drops both flows of any previously attached price plans view.
     */
    override fun attachPricePlansView(pricePlansView: PricePlansView) {
        disposables2.clear()
        reportersFabric?.purchaseReporter?.trackPlansViewed()

        // Emits once both sources have emitted, then again whenever either emits a new value.
        val allPlansFlow = Observable.combineLatest(
                interactor.cachedPricePlans,
                interactor.upsellHolder,
                PlanUpsellPairer)
        disposables2.add(allPlansFlow
                .ioThread().mainThread()
                .subscribe({
                    // Saved for purchasePlan's sku lookup and the price comparison in
                    // updatePlanUpsellState.
                    plans = it.first.items
                    pricePlansView.showPricePlans(it.first, it.second)
                }, {
                    // A throwable without a message shows an empty message.
                    view?.showMessage(it.message ?: "")
                    Logger.logError(it)
                }))

        // throttleFirst lets the first tap through and drops others for 250 ms; taps at 0, 100 and
        // 300 ms pass at 0 and 300. Each passed tap pairs with the latest entitlements, and a tap
        // that comes before any entitlements waits, with only the newest such tap kept.
        val upsellFlow = Observable.combineLatest(
                pricePlansView.planSubject.throttleFirst(250, TimeUnit.MILLISECONDS),
                interactor.fetchEntitlements(),
                PlanEntitlementsPairer)

        disposables2.add(upsellFlow
                .ioThread().mainThread()
                .subscribe({
                    val plan = it.first
                    val entitlements = it.second

                    // An empty entitlement means the user can still buy; otherwise the "already
                    // subscribed" branch runs.
                    if (isEntitlementEmpty(entitlements)) {
                        if (userSession.isLoggedIn() && !userSession.isSubscribed()) {
                            // Logged in, non-subscribed user, can purchase now
                            val activity = pricePlansView.activity
                            if (activity != null) {
                                purchasePlan(plan, activity)
                            } else {
                                view?.showMessage("Invalid state error has occurred")
                                Logger.logError(IllegalStateException("Unable to purchase plan, activity is null, plan = " + plan), "Unable to purchase plan")
                            }
                        } else {
                            // Remembered so refreshSubscriptionState can buy this plan once the
                            // user has logged in.
                            selectedPlan = plan

                            if (userSession.isLoggedIn() && userSession.isSubscribed()) {
                                // Logged in and subscribed, go home
                                navigator?.navigateToExplore(null)
                            } else {
                                // The plan period is reported before the sign-in screen opens.
                                reportersFabric?.upSellScreenManager?.trackUpSellPage(plan.period)

                                // Not logged in, show upsell screens
                                navigator?.navigateToSignIn()
                            }
                        }
                    } else {
                        // Already subscribed
                        view?.showMessage("You are already subscribed")
                    }
                }, {
                    view?.showMessage("Error " + it.message)
                    Logger.logError(it, "Error in subscription.")
                }))
    }

    override fun onPlansShown() {
        reportersFabric?.purchaseReporter?.trackPlansLoaded()
    }

    override fun onPlansHidden() {
        reportersFabric?.purchaseReporter?.trackPlansClosed()
    }

    /**
     * Subscription info is checked in order: an ACTIVE status finishes with code 1000, then each
     * pause code shows its dialog, and only otherwise does the purchase flow start. The sku comes
     * from plans by matching id and is null when plans is unset or has no match.
     */
    private fun purchasePlan(plan: Plan, activity: Activity) {
        disposables.add(interactor.fetchSubscriptionInfo(true)
                .ioThread().mainThread()
                .subscribe({ subscriptionInfo ->

                    val sku = plans?.firstOrNull {
                        it.id == plan.id
                    }?.inAppStoreId

                    if (subscriptionInfo.status == "ACTIVE") {
                        view?.showMessage("You are already a member!")
                        navigator?.finishWithResult(1000, null, true)
                    } else if (subscriptionInfo.pauseCode == PauseCode.GOOGLE_ON_HOLD) {
                        view?.showOnHoldDialog(sku)
                    } else if (subscriptionInfo.pauseCode == PauseCode.GOOGLE_PAUSED) {
                        view?.showSubscriptionPausedDialog(sku)
                    } else if (subscriptionInfo.pauseCode == PauseCode.APPLE_BILLING_RETRY) {
                        view?.showPendingAppleBillingDialog()
                    } else {
                        Logger.logDebug("Purchase plan = " + plan)
                        // Reports the price tier before the billing flow starts.
                        updatePlanUpsellState(plan)
                        billingManager.launchPurchaseFlow(activity, plan, null)
                    }
                }, {
                    view?.showMessage("Error " + it.message)
                    Logger.logError(it, "Unable to check subscription status.")
                }))

    }

    /**
     * A null, empty or whitespace-only id counts as no entitlement.
     */
    private fun isEntitlementEmpty(entitlements: Entitlements): Boolean {
        return entitlements.id.isNullOrBlank()
    }

    /**
     * Called on each login. A subscribed user goes to explore; otherwise fresh entitlements decide
     * between resuming the purchase and finishing as a member.
     */
    private fun refreshSubscriptionState() {
        if (userSession.isSubscribed()) {
            navigator?.navigateToExplore(null)
            return
        } else {
            disposables.add(interactor.fetchEntitlements()
                    .ioThread().mainThread()
                    .doOnSubscribe {
                        this.view?.showLoadingOverlay()
                    }
                    .subscribe({
                        view?.hideLoadingOverlay()
                        if (isEntitlementEmpty(it)) {
                            // Both the remembered plan and the current view's activity are needed
                            // to launch a purchase; if either is missing, an error message is
                            // shown.
                            val plan = selectedPlan
                            val activity = this.view?.activity
                            if (plan == null || activity == null) {
                                view?.showMessage("Invalid state error has occurred")
                                Logger.logError(IllegalStateException("Unable to purchase plan, " +
                                        "plan = $plan, ${activity == null}"), "Unable to purchase plan")
                            } else {
                                purchasePlan(plan, activity)
                            }
                        } else {
                            view?.hideLoadingOverlay()
                            view?.showMessage("You are already a member!")
                            navigator?.finishWithResult(1000, null, true)
                        }
                    }, {
                        Logger.logError(it, " User log in error")
                        view?.hideLoadingOverlay()
                    }))
        }
    }

    /**
     * Disposes any earlier receipt flow first. The overlay is shown on the main thread,
     * verification runs on the background thread, the token is consumed and tracked, and then the
     * all-set screen opens.
     */
    private fun sendPurchaseReceipt(purchaseData: PurchaseData) {
        receiptDisposable?.dispose()
        val receiptFlow = Observable.just(purchaseData)
                .mainThread()
                .map {
                    view?.showLoadingOverlay()
                    Logger.logDebug("Subscription completed on IAP " + it)
                    it
                }
                .backgroundThread()
                .flatMap { purchaseDataLocal ->
                    Logger.logDebug("Confirming subscription on FNK " + purchaseDataLocal.platform + " && " + purchaseDataLocal)
                    (if (purchaseDataLocal.platform.contains("fire")) {
                        interactor.verifyAmazonPurchase(purchaseDataLocal)
                    } else {
                        interactor.verifyPurchase(purchaseDataLocal)
                    })
                            .doOnNext(SubscriptionResponseValidator)
                            .map(PurchaseDataPairer(purchaseDataLocal))
                }
                .doOnError {
                    // The overlay is hidden here because a failed flow never reaches the final
                    // handler.
                    view?.showMessage("Error: " + it.message)
                    view?.hideLoadingOverlay()
                }
                .map {
                    // Runs only after a successful verification. The platform check matches the
                    // verification branch, so "fire" receipts go to the Amazon tracker.
                    billingManager.consumePurchase(it.first.token)
                    if (purchaseData.platform.contains("fire")) {
                        amazonTrackingManager.trackSubscriptionComplete(purchaseData.productId, purchaseData.token)
                    } else {
                        googleTrackingManager.trackSubscriptionComplete(purchaseData.productId, purchaseData.token)
                    }
                }
        val disposable = receiptFlow
                .ioThread().mainThread()
                .subscribeNext {
                    // Marks entitlements as required before leaving for the all-set screen.
                    interactor.setEntitlementsRequired()
                    view?.hideLoadingOverlay()
                    navigator?.navigateToAllSet()
                }
        disposables.add(disposable)
        receiptDisposable = disposable
    }

    /**
     * successMessages alone picks the display: true shows even error texts through showSuccess,
     * false shows even the congrats text through error. The view is closed in both cases.
     */
    fun showPurchaseMessage(view: PurchaseCompletionView, message: String) {
        if (successMessages) {
            view.showSuccess(message)
        } else {
            view.error(message)
        }
        view.close()
    }

    /**
     * Copies the receipt's fields into a PurchaseData, using the platform's value as its string
     * form.
     */
    private fun PurchaseReceipt.toPurchaseData(): PurchaseData {
        return PurchaseData(
                this.token,
                this.platform.value,
                this.productId,
                this.orderId,
                this.signature,
                this.price)
    }

    /**
     * A missing price counts as 0.0. With plans at 4.99 and 39.99, picking 39.99 reports the
     * highest price and picking 4.99 a lower one. While plans is null the maximum is 0.0, so any
     * plan priced 0.0 or more reports highest.
     */
    private fun updatePlanUpsellState(plan: Plan) {
        val mostExpensivePrice = plans?.maxByOrNull {
            it.price.orDefault(0.0)
        }

        if (plan.price.orDefault(0.0) >= (mostExpensivePrice?.price).orDefault(0.0)) {
            reportersFabric?.purchaseReporter?.trackHighestPriceSelected()
        } else {
            reportersFabric?.purchaseReporter?.trackLowerPriceSelected()
        }
    }

    /**
     * Accepts any click value and closes the bound completion view.
     */
    private class ViewCloser(private val view: PurchaseCompletionView) : Consumer<Any> {
        override fun accept(t: Any) {
            view.close()
        }

    }

    /**
     * Logs the error; after an error RxJava ends the subscription, so later close clicks on that
     * view are not handled.
     */
    private object ViewCloseErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Logger.logError(t)
        }

    }

    /**
     * After a logged error no more login changes reach refreshSubscriptionState.
     */
    private object LoginStateErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Logger.logError(t, "error in loginStateChanges() consuming")
        }

    }

    /**
     * Logs failures of the reload click stream, including errors from the blocking receipt fetch.
     */
    private object ViewReloadErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Logger.logError(t)
        }

    }

    /**
     * Returns the list itself, so flatMapIterable emits its receipts one by one in list order.
     */
    private object ReceiptListToIterable : Function<List<PurchaseReceipt>, Iterable<PurchaseReceipt>> {
        override fun apply(t: List<PurchaseReceipt>): Iterable<PurchaseReceipt> {
            return t
        }
    }

    /**
     * Turns an unsuccessful verification into a stream error for the re-send path.
     */
    private object ReceiptResponseValidator : Consumer<PurchaseResponse> {
        override fun accept(t: PurchaseResponse) {
            if (!t.isSuccessful()) {
                throw IllegalStateException("Can not register purchase. Errors: " + t.errorMessage + ", " + t.message)
            }
        }
    }

    /**
     * Keeps the purchase data next to its response so the token can be consumed afterwards.
     */
    private class PurchaseDataPairer(private val purchaseData: PurchaseData) : Function<PurchaseResponse, Pair<PurchaseData, PurchaseResponse>> {
        override fun apply(t: PurchaseResponse): Pair<PurchaseData, PurchaseResponse> {
            return Pair(purchaseData, t)
        }
    }

    /**
     * Logs every response, then fails the purchase flow when the response is not successful.
     */
    private object SubscriptionResponseValidator : Consumer<PurchaseResponse> {
        override fun accept(t: PurchaseResponse) {
            Logger.logDebug("Subscription completed " + t)
            if (!t.isSuccessful()) {
                throw PurchaseRepository.MissingSubscriptionException("Can not register purchase. Errors: " + t.errorMessage + ", " + t.message)
            }
        }
    }

    /**
     * Logs select plan upsell errors, such as a null subscribed field.
     */
    private object UpsellErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Logger.logError(t)
        }

    }

    /**
     * Keeps the price plans description together with the upsell holder for showPricePlans.
     */
    private object PlanUpsellPairer : BiFunction<PricePlansDescription, Config.UpsellHolder, Pair<PricePlansDescription, Config.UpsellHolder>> {
        override fun apply(t1: PricePlansDescription, t2: Config.UpsellHolder): Pair<PricePlansDescription, Config.UpsellHolder> {
            return Pair(t1, t2)
        }

    }

    private object ExploreTabErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Logger.logError(t)
        }

    }

    private object ContinueButtonErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Logger.logError(t)
        }

    }

    /**
     * Pairs a tapped plan with the entitlements it is judged against.
     */
    private object PlanEntitlementsPairer : BiFunction<Plan, Entitlements, Pair<Plan, Entitlements>> {
        override fun apply(t1: Plan, t2: Entitlements): Pair<Plan, Entitlements> {
            return Pair(t1, t2)
        }

    }

    /**
     * Only logs; purchase updates then stop until the next attachView subscribes again.
     */
    private object PurchaseDataErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Logger.logError(t, "billingManager.observablePurchaseData error")
        }

    }

    /**
     * Logs a warning without the throwable itself.
     */
    private object PurchaseCompletionErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            Logger.logWarning("Error in completing purchase")
        }

    }

    /**
     * Runs when purchaseUpdates is subscribed, before any update arrives.
     */
    private object SubscriptionStartedLogger : Consumer<Disposable> {
        override fun accept(t: Disposable?) {
            Logger.logDebug("billingManager.observablePurchaseData is subscribed")
        }

    }


    /**
     * Hands each upsell holder to the upsell view unchanged.
     */
    private class UpsellViewUpdater(private val view: UpsellScreenView) : Consumer<Config.UpsellHolder> {
        override fun accept(t: Config.UpsellHolder) {
            view.showUpsell(t)
        }

    }

    /**
     * Logs errors from the upsell data stream.
     */
    private object UpsellViewErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Logger.logError(t)
        }

    }

    /**
     * Logs errors from the free trial clicks, after which those clicks are no longer handled.
     */
    private object CloseClickErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Logger.logError(t)
        }

    }

    /**
     * Logs errors from the close button selections.
     */
    private object CloseButtonErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Logger.logError(t)
        }

    }

}
