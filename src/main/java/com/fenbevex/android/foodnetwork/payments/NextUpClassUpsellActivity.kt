/*
 * Shows an upsell screen after a next-up class, with a list of next-up classes above a choice
 * between a yearly and a monthly subscription plan. observeViewModel reads the intent extras from
 * createIntent, loads the next-up response into the list, and attaches the activity to the
 * purchase presenter as its PricePlansView. showPricePlans fills both plan cards and selects the
 * yearly plan. The radio buttons then swap selectedPlan and its promo and legal texts, and
 * continue buys that plan or opens sign-in. Closing hands the view model's link data back to the
 * caller with RESULT_OK.
 */
package com.fenbevex.android.foodnetwork.payments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.network.dto.Plan
import com.veltavo.fnplus.shared.network.dto.PricePlansDescription
import com.veltavo.fnplus.shared.payments.PurchasePresenter
import com.veltavo.fnplus.shared.payments.manager.BillingManager
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.models.dto.nextup.NextUpResponse
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.activity_next_up_class_upsell.*
import org.koin.android.ext.android.inject
import com.veltavo.fnplus.shared.payments.PurchaseRepository
import com.fenbevex.android.foodnetwork.activities.classes.ClassPresenter
import com.fenbevex.android.foodnetwork.player.listeners.CloseListener
import io.reactivex.Observable
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.CloseClickListener
import com.fenbevex.android.foodnetwork.adapters.classes.nextup.NextUpAdapter
import com.veltavo.fnplus.shared.utils.extensions.isNull
import androidx.lifecycle.Observer
import com.veltavo.fnplus.shared.payments.SubscriptionNavigator
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.payments.PricePlansView
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ClassClickListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.SaveListener

/**
 * Acts as the price plan view and as every list listener the next-up adapter takes: class clicks,
 * close clicks and saves.
 */
class NextUpClassUpsellActivity : ViewModelActivity<NextUpClassUpsellViewModel>(
  NextUpClassUpsellViewModel::class,
  R.layout.activity_next_up_class_upsell
), PricePlansView, ClassClickListener,
    CloseListener, CloseClickListener, SaveListener {

  /**
   * Set by showPricePlans from the plan whose period is YEAR, and read by selectYearlyPlan.
   */
  var yearlyPlan: Plan? = null
  /**
   * Holds the last plan whose period is not YEAR.
   */
  var monthlyPlan: Plan? = null
  /**
   * Stays null until one of the select methods runs, and purchaseOrSignIn needs it non-null for a
   * logged-in user.
   */
  var selectedPlan: Plan? = null
  /**
   * Handed out by getPlanSubject as a plain Observable.
   */
  private val planSubject: PublishSubject<Plan> = PublishSubject.create()
  private val classPresenter: ClassPresenter by inject()
  private val glideRequestManager: RequestManager by inject()
  private val billingManager: BillingManager by inject()
  private val purchasePresenter: PurchasePresenter by inject()
  private val analytics: PurchaseRepository by inject()
  private val subscriptionNavigator: SubscriptionNavigator by inject()

  companion object {
    // Packs the arguments under the same keys that observeViewModel and onClose read back.
    fun createIntent(
      context: Context,
      nextUpLink: String,
      isPositive: Boolean,
      broadcastCta: Boolean,
      clicked: AnalyticsLinkData?
    ): Intent {
      val nextUpSideEffectsIntent = Intent(context, NextUpClassUpsellActivity::class.java)
      nextUpSideEffectsIntent.putExtra("extra_next_up",
          nextUpLink)
      nextUpSideEffectsIntent.putExtra("extra_feedback_positive",
          isPositive)
      nextUpSideEffectsIntent.putExtra("analytics_link_data", clicked)
      return nextUpSideEffectsIntent
    }
  }

  override fun showPricePlans(
    plansDescription: PricePlansDescription,
    upsellHolder: Config.UpsellHolder
  ) {
    // The header is rewritten on every pass, so it shows the free trial of the last plan in the
    // list: with a yearly plan and then a monthly plan, it shows the monthly trial.
    for (plan in plansDescription.items) {
      free_trial_header_textview.text = viewModel.colorSubstring(
          resources,
          String.format(getString(R.string.next_upsell_sales_text), plan.freeTrial)
      )
      // Yearly plans fill the yearly card, every other period fills the monthly card
      if (plan.period == "YEAR") {
        yearlyPlan = plan
        yearly_limited_time_textview.text = plan.label
        yearly_trial_length_textview.text = plan.title
        yearly_price_textview.text = plan.secondaryTitle
        // Any plan with a promo shows its charity image and the meals line, and nothing here hides
        // them again.
        plan.promo?.run {
          fight_for_hunger_imageview_yearly.visibility = View.VISIBLE
          provides_meals_textview.visibility = View.VISIBLE
        }
      } else {
        monthlyPlan = plan
        monthly_limited_time_textview.text = plan.label
        monthly_trial_length_textview.text = plan.title
        monthly_price_textview.text = plan.secondaryTitle
        plan.promo?.run {
          fight_for_hunger_imageview_monthly.visibility = View.VISIBLE
          provides_meals_textview.visibility = View.VISIBLE
        }
      }
    }

    // Runs after both cards are filled, so the yearly plan is chosen by default and selectedPlan
    // is set once plans arrive.
    selectYearlyPlan()
  }

  override fun setupViews(savedInstanceState: Bundle?) {
    setupBaseViews()
    setupRecyclerView()
    close_upsell.setOnClickListener { onClose() }
    monthly_radio.setOnClickListener { selectMonthlyPlan() }
    annual_radio.setOnClickListener { selectYearlyPlan() }
    continue_upsell.setOnClickListener { purchaseOrSignIn() }
  }

  // The next-up header's close button closes the screen like the upsell's own close button.
  override fun onCloseClicked() = onClose()

  /**
   * Returns the view model's next-class link data to the caller so it can use it after this screen
   * closes.
   */
  override fun onClose() {
    val closeIntent = Intent()
    closeIntent.putExtra("analytics_link_data", viewModel.nextClassLinkData)
    setResult(Activity.RESULT_OK,
        closeIntent)
    finish()
  }

  override fun onClassClicked(classItem: CollectionItem, position: Int, isTrending: Boolean) {
    // Hands the class id and two callbacks to the class presenter, which picks between the
    // subscription flow and the class detail screen.
    classPresenter.onItemClicked(
        classItem.classId,
        { openSubscriptionFlow() },
        { openClassDetailForItem(
            classItem,
            isTrending
        )
        }
    )
  }

  fun selectMonthlyPlan() {
    monthly_radio.setImageDrawable(resources.getDrawable(R.drawable.subscription_selected_card))
    annual_radio.setImageDrawable(resources.getDrawable(R.drawable.subscription_unselected_card))
    // The first promo item is the meals line, the second one the charity text
    monthlyPlan?.promo?.item?.takeIf { it.size == 2 }?.let {
      provides_meals_textview.text = monthlyPlan?.promo?.item?.get(0)?.text ?: ""
      charity_textview.text =
          viewModel.linkifyHtml(resources, monthlyPlan?.promo?.item?.get(1)?.text ?: "")
    }

    // Without a promo, both promo lines are cleared so no text stays from the yearly card.
    if (isNull(monthlyPlan?.promo)) {
      provides_meals_textview.text = ""
      charity_textview.text = ""
    }
    legal_textview.text = monthlyPlan?.legal
    // Sets the charity text again whenever a second item exists: with three promo items, the
    // charity line shows item 1, but the meals line keeps its earlier text.
    charity_textview.text =
        viewModel.linkifyHtml(resources, monthlyPlan?.promo?.item?.getOrNull(1)?.text ?: "")

    selectedPlan = monthlyPlan
  }

  fun purchaseOrSignIn() {
    // Guests go to the auth screen and must tap continue again after signing in.
    if (viewModel.isUserLoggedIn) {
      viewModel.startPurchaseFlow(this, billingManager, selectedPlan!!, analytics)
    } else {
      startActivity(AuthActivity.createIntent(this))
    }
  }

  fun selectYearlyPlan() {
    // Mirrors selectMonthlyPlan step by step, using the yearly plan's promo and legal text.
    annual_radio.setImageDrawable(resources.getDrawable(R.drawable.subscription_selected_card))
    monthly_radio.setImageDrawable(resources.getDrawable(R.drawable.subscription_unselected_card))
    yearlyPlan?.promo?.item?.takeIf { it.size == 2 }?.let {
      provides_meals_textview.text = yearlyPlan?.promo?.item?.get(0)?.text ?: ""
      charity_textview.text = viewModel.linkifyHtml(resources, yearlyPlan?.promo?.item?.get(1)?.text ?: "")
    }

    if (isNull(yearlyPlan?.promo)) {
      provides_meals_textview.text = ""
      charity_textview.text = ""
    }
    legal_textview.text = yearlyPlan?.legal
    charity_textview.text = viewModel.linkifyHtml(resources, yearlyPlan?.promo?.item?.getOrNull(1)?.text ?: "")

    selectedPlan = yearlyPlan
  }

  override fun getPlanSubject(): Observable<Plan> {
    return planSubject
  }

  fun setupRecyclerView() {
    trending_classes_recyclerview.layoutManager = LinearLayoutManager(this)
    // Passes this activity in three listener slots so list clicks come back to onClassClicked,
    // onCloseClicked and the save callback.
    trending_classes_recyclerview.adapter = NextUpAdapter(this, glideRequestManager, this, this, this)
  }

  override fun getActivity(): Activity? = this

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Starts observing purchases only after super.onCreate has set up the view model.
    viewModel.observePurchases(analytics, billingManager)
  }

  fun openClassDetailForItem(itemCollectionItem: CollectionItem, trending: Boolean) {
    // A missing self link or title gives an empty string, so the detail screen still opens.
    val classUrn = itemCollectionItem.links?.self?.href ?: ""
    val heading = itemCollectionItem.title ?: ""
    // Trending items take link data built from the whole item, while other items take it from
    // their item id only.
    openClassDetail(classUrn, heading, if (!trending) viewModel.getClassLinkData(itemCollectionItem.itemId) else viewModel.getItemLinkData(
        itemCollectionItem
    ))
  }

  fun openClassDetail(classUrn: String, classesSection: String, linkData: AnalyticsLinkData?) {
    val classNav: Intent = ClassDetailActivity
        .createIntent(this, classLink = classUrn, channelName = classesSection, linkData = linkData)
    startActivity(classNav)
  }

  fun openSubscriptionFlow() {
    startActivity(
        subscriptionNavigator.createIntent(
            this
        )
    )
  }

  @SuppressLint("CheckResult")
  override fun observeViewModel(viewModel: NextUpClassUpsellViewModel) {
    // Reads the link that createIntent stored, and it is null if the caller did not set it.
    val nextUpLink = intent.getStringExtra("extra_next_up")
    // Feedback counts as positive when the extra is absent, as on the next-up screen.
    val isFeedbackPositive = intent.getBooleanExtra("extra_feedback_positive", true)

    viewModel.observeNextUpState().observe(this, Observer<Boolean> {
      loadingView.setVisible(it)
    })

    viewModel.fetchNextUp(nextUpLink).observe(this, Observer<NextUpResponse> {
      (trending_classes_recyclerview.adapter as NextUpAdapter).updateFromResponse(it, isFeedbackPositive)
      // Applies the caller's analytics link data after every response, and does nothing when the
      // extra is absent.
      val linkData = intent.getParcelableExtra<AnalyticsLinkData>("analytics_link_data")
      linkData?.let { viewModel.applyLinkData(it) }
    })

    // Attached last, after the next-up observers are in place, so price plans reach this view
    // through showPricePlans.
    purchasePresenter.attachPricePlansView(this)
  }
}
