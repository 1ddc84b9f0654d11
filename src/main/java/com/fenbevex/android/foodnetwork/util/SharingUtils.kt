/*
 * Builds and launches Android share flows for recipes, feedback, app promotion and Pinterest pins.
 * Recipe sharing loads the recipe's primary image, saves it to a Uri, then asks the package
 * manager for activities that accept an email intent, an image-with-text intent and a plain-text
 * intent, turning each match into its own explicit intent. TargetCustomization drops or rewrites
 * some of those targets. The three lists are merged so that no component repeats, then shown in
 * ShareDialogFragment, with an optional print entry. The subscription field allows only one image
 * load at a time, and the simpler shares go straight to the system chooser through ShareCompat.
 */
package com.fenbevex.android.foodnetwork.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Html
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.fragments.ShareDialogFragment
import com.fenbevex.android.foodnetwork.interfaces.analytics.ShareAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.RecipeDetailPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.settings.feedback.FeedbackPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.settings.shareapp.ShareAppPresentation
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.fabric.sdk.android.services.network.UrlUtils
import io.reactivex.BackpressureStrategy
import java.util.regex.Pattern
import rx.Subscription
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Func1

/**
 * mDeviceId is used only in the tracking query appended to shared recipe URLs; the other
 * collaborators supply device checks, image loading and saving, printing and dialog display.
 */
class SharingUtils(private val mDeviceId: String,
                   private val mContext: Context,
                   private val mSystemUtils: SystemUtils,
                   private val mImageUtils: ImageUtils,
                   private val mBitmapUtils: BitmapUtils,
                   private val mPrintUtils: PrintUtils,
                   private val mFragmentUtils: FragmentUtils) {

    companion object {
        const val PACKAGE_GMAIL: String = "com.google.android.gm"
        const val PACKAGE_FACEBOOK: String = "com.facebook.katana"
        const val PACKAGE_PINTEREST: String = "com.pinterest"

        const val MIME_TYPE_EMAIL: String = "message/rfc822"
        const val MIME_TYPE_HTML: String = "text/html"
        const val MIME_TYPE_IMAGE: String = "image/*"
        const val MIME_TYPE_TEXT: String = "text/plain"
    }

    /**
     * Two entries match when their intents carry the same explicit component, which
     * queryShareTargets sets from the resolved package and activity name; the merges use this to
     * keep a later list from repeating an activity an earlier list already offers.
     */
    private object ShareIntentComparator : (Pair<*, Intent?>, Pair<*, Intent?>) -> Boolean {

        override fun invoke(p1: Pair<*, Intent?>, p2: Pair<*, Intent?>) = isSameComponent(p1, p2)

        fun isSameComponent(a: Pair<*, Intent?>, b: Pair<*, Intent?>) = when {
            a.second?.component == b.second?.component -> true
            else -> false
        }
    }

    private object ShareErrorLogger : Func1<Throwable, Nothing?> {

        // Logs the failure and emits null so the dialog is still shown, without an image
        override fun call(e: Throwable): Nothing? {
            e.printStackTrace()
            return null
        }
    }

    object TargetCustomization {

        /**
         * Group 1 captures a single-quoted href and group 2 the link text; double-quoted or
         * attribute-rich anchors do not match and pass through unchanged.
         */
        private val hyperlinkPattern: Pattern = Pattern.compile("<a href='([^']*)'>([^>]*)<\\/a>")

        /**
         * A null result drops the target through filterNotNull in queryShareTargets; otherwise the
         * same pair is returned, with its intent possibly changed in place.
         */
        fun customizeTarget(target: Pair<ResolveInfo, Intent?>): Pair<ResolveInfo, Intent?>? = when {
            shouldRemoveFacebookTarget(target) -> null
            shouldFormatGmailTarget(target) -> customizeGmailTarget(target)
            else -> target
        }

        private fun shouldRemoveFacebookTarget(target: Pair<ResolveInfo, Intent?>) = when {
            target.first.activityInfo.packageName == PACKAGE_FACEBOOK && target.second?.type == MIME_TYPE_IMAGE -> true
            else -> false
        }

        private fun shouldFormatGmailTarget(target: Pair<ResolveInfo, Intent?>) = when {
            target.first.activityInfo.packageName == PACKAGE_GMAIL && target.second?.type == MIME_TYPE_EMAIL -> true
            else -> false
        }

        private fun customizeGmailTarget(target: Pair<ResolveInfo, Intent?>): Pair<ResolveInfo, Intent?> {

            // Example: "<a href='U'>Recipe</a><li>Salt" becomes "Recipe <a href='U'>U</a><br>
            // Salt", so the link text is followed by the visible address itself.
            target.second?.let { intent ->
                intent.getStringExtra(Intent.EXTRA_HTML_TEXT)?.let { input ->
                    val output = hyperlinkPattern.matcher(input)
                        .replaceAll("$2 <a href='$1'>$1</a>")
                        .replace("<li>", "<br> ")

                    // EXTRA_TEXT gets the rendered Spanned form while EXTRA_HTML_TEXT keeps the
                    // markup; the type change to text/html comes after resolution, so it does not
                    // affect which activity was matched.
                    intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(output))
                    intent.putExtra(Intent.EXTRA_HTML_TEXT, output)
                    intent.type = MIME_TYPE_HTML
                }
            }

            return target
        }
    }

    /**
     * Example: on a tablet the code is "t", so with a device id of "abc" trackingQuery ends in
     * "abct"; on any other device it ends in "abcp".
     */
    private val deviceTypeCode: String by lazy { when {
        mSystemUtils.isTablet() -> "t"
        else -> "p"
    }}

    private val trackingQuery: String by lazy {
        "?soc=itksocialshare|android|$mDeviceId$deviceTypeCode"
    }

    /**
     * This entry has no activityInfo, so it must never reach TargetCustomization; it is added only
     * after the queries and is recognised in the click factory by comparing against this same
     * lazily created instance.
     */
    private val printResolveInfo: ResolveInfo by lazy {
        object : ResolveInfo() {
            override fun loadIcon(pm: PackageManager): Drawable? = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_print_black_24dp, null)
            override fun loadLabel(pm: PackageManager): CharSequence = mContext.getString(R.string.print)
        }
    }

    /**
     * Holds the image load in progress; shareRecipe unsubscribes any earlier one before starting a
     * new one, and completion clears it.
     */
    private var subscription: Subscription? = null

    private fun createIntentBuilder(activity: Activity, subject: String, uri: Uri? = null): ShareCompat.IntentBuilder = ShareCompat.IntentBuilder.from(activity)
            .setSubject(subject)
            .apply {
                uri?.let {
                    setStream(uri)
                    // Grants the receiving app read access to the attached image Uri, without
                    // which it could not open the stream.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }

    private fun createShareIntentBuilder(activity: Activity, subject: String, text: String, uri: Uri? = null): ShareCompat.IntentBuilder = createIntentBuilder(activity, subject, uri)
            .setType(when {
                uri != null -> MIME_TYPE_IMAGE
                else -> MIME_TYPE_TEXT
            })
            .setText(text)

    private fun createEmailIntentBuilder(activity: Activity, subject: String, text: String, uri: Uri? = null): ShareCompat.IntentBuilder = createIntentBuilder(activity, subject, uri)
            .setType(MIME_TYPE_EMAIL)
            .setHtmlText(text)

    /**
     * Opens the pin-creation URL as a VIEW intent in a new task, restricted to the package that
     * mSystemUtils.findPackageByPrefix picks for the Pinterest prefix.
     */
    private fun createPinterestIntent(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .let { it.setPackage(mSystemUtils.findPackageByPrefix(it, PACKAGE_PINTEREST)) }

    // Flat maps a share intent to all of its resolve infos, removing duplicates
    private fun queryShareTargets(intent: Intent): List<Pair<ResolveInfo, Intent?>> = mContext.packageManager
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            .map { Pair(it, Intent(intent).apply {
                // The copy constructor already carries action, type and extras; each copy then
                // gets an explicit component so tapping it launches that activity directly instead
                // of a chooser.
                putExtras(intent)
                component = ComponentName(it.activityInfo.packageName, it.activityInfo.name)
            })}
            .map { TargetCustomization.customizeTarget(it) }
            .filterNotNull()
            .distinct()

    private fun queryEmailTargets(
            activity: Activity,
            presentation: RecipeDetailPresentation,
            shareApp: ShareAppPresentation,
            uri: Uri?): List<Pair<ResolveInfo, Intent?>> {
        return createEmailIntentBuilder(activity, buildEmailSubject(presentation), buildEmailBody(presentation, shareApp, uri), uri)
                .intent
                .let { queryShareTargets(it) }
    }

    private fun queryTextTargets(activity: Activity, presentation: RecipeDetailPresentation, uri: Uri?): List<Pair<ResolveInfo, Intent?>> {
        return createShareIntentBuilder(activity, presentation.name, buildShareText(presentation), uri)
                .intent
                .let { queryShareTargets(it) }
    }

    private fun querySimpleTextTargets(activity: Activity, presentation: RecipeDetailPresentation): List<Pair<ResolveInfo, Intent?>> {
        return createShareIntentBuilder(activity, presentation.name, buildShareText(presentation))
                .intent
                .let { queryShareTargets(it) }
    }

    private fun showRecipeShareDialog(activity: AppCompatActivity,
                                      presentation: RecipeDetailPresentation,
                                      shareApp: ShareAppPresentation,
                                      uri: Uri?,
                                      clickListener: (String, () -> Unit) -> ShareAnalyticsOnClickListener) {

        val emailTargets = queryEmailTargets(activity, presentation, shareApp, uri)
        // The image query runs only when the image was saved; without a Uri it would be the same
        // text/plain query as simpleTextTargets.
        val textTargets = uri?.let { queryTextTargets(activity, presentation, it) } ?: emptyList()
        val simpleTextTargets = querySimpleTextTargets(activity, presentation)

        // Order is email targets, then image targets not already in email, then plain-text targets
        // in neither; an app accepting all three intents appears once, with its email intent.
        val targets = emailTargets
                .plus(textTargets.filterNot { emailTargets.any { e -> ShareIntentComparator(it, e) } })
                .plus(simpleTextTargets.filterNot { emailTargets
                        .plus(textTargets)
                        .any { e -> ShareIntentComparator(it, e) }})
                .let { when {
                    // Print is always the last entry when enabled.
                    mSystemUtils.shouldPrintRecipes() -> it.plus(Pair(printResolveInfo, null))
                    else -> it
                }}

        ShareDialogFragment.newInstance(targets)
                .apply { onClickListenerFactory = { resolveInfo, onClick ->

                    val disptachAction = when (resolveInfo) {
                        // The print entry prints the recipe and then runs the dialog's own click
                        // action; other entries use that action unchanged.
                        printResolveInfo -> { ->
                            mPrintUtils.printRecipe(activity, presentation)
                            onClick.invoke()
                        }
                        else -> onClick
                    }

                    val label = resolveInfo.loadLabel(mContext.packageManager).toString()
                    clickListener.invoke(label, disptachAction)
                }}
                .let { mFragmentUtils.showDialog(activity, it, ShareDialogFragment.TAG) }
    }

    fun shareRecipe(
            activity: AppCompatActivity,
            presentation: RecipeDetailPresentation,
            shareAppPresentation: ShareAppPresentation,
            clickListener: (String, () -> Unit) -> ShareAnalyticsOnClickListener) {

        // Cancels a previous image load so that two quick taps do not open two dialogs.
        subscription?.unsubscribe()
        // BackpressureStrategy.LATEST is required to bridge the RxJava 2 source into an RxJava 1
        // Observable.
        subscription = RxJavaInterop.toV1Observable(mImageUtils.loadBitmap(presentation.primaryImageUrl), BackpressureStrategy.LATEST)
                .onErrorReturn(ShareErrorLogger)
                .doOnNext(Action1<Bitmap?> { bitmap ->
                    val uri = bitmap?.let { mBitmapUtils.saveBitmap(it) }
                    // uri is null when loading failed or returned no bitmap, in which case the
                    // dialog offers only email and plain-text targets.
                    showRecipeShareDialog(activity, presentation, shareAppPresentation, uri, clickListener)
                })
                .doOnCompleted(Action0 { subscription = null })
                .subscribe()
    }

    fun shareImageWithText(
            activity: FragmentActivity,
            textSubject: String,
            text: String,
            emailText: String,
            imageUri: Uri,
            clickListener: ((String, () -> Unit) -> ShareAnalyticsOnClickListener)?) {

        // share email
        val parseTextEmail = if (emailText.isNotEmpty()) emailText else text
        // A non-empty emailText replaces text in the email body only; the image and text intents
        // always use text.
        val intentBuilderEmail = createEmailIntentBuilder(activity, textSubject, parseTextEmail, imageUri)
        val intentEmail = intentBuilderEmail.intent
        val emailTargets = queryShareTargets(intentEmail)

        // share image
        val intentBuilderImage = createShareIntentBuilder(activity, textSubject, text, imageUri)
        val intentImage = intentBuilderImage.intent
        val shareTargets = queryShareTargets(intentImage)

        // share text
        val intentBuilderText = createShareIntentBuilder(activity, textSubject, text)
        val intentText = intentBuilderText.intent
        val textTargets = queryShareTargets(intentText)

        // consolidate all results
        val targets = emailTargets
                .plus(shareTargets.filterNot { emailTargets
                        .any { a -> ShareIntentComparator(it, a)
                        }})
                .plus(textTargets.filterNot { emailTargets
                        .plus(shareTargets)
                        .any { a -> ShareIntentComparator(it, a)
                        }})

        // Without an analytics listener each target's click action simply runs, so the dialog
        // still launches the chosen app.
        ShareDialogFragment.newInstance(targets)
                .apply { if (clickListener != null) onClickListenerFactory = { resolveInfo, onClick ->
                    val label = resolveInfo.loadLabel(mContext.packageManager).toString()
                    clickListener.invoke(label, onClick)
                } else onTargetClick = { _, onClick -> onClick() } }
                .let { mFragmentUtils.showDialog(activity, it, ShareDialogFragment.TAG) }
    }

    /**
     * Sends an HTML email intent with the given recipient through the system chooser; no image is
     * attached.
     */
    fun shareFeedback(activity: Activity, presentation: FeedbackPresentation) = createEmailIntentBuilder(
            activity,
            presentation.subject,
            presentation.extraText)
            .addEmailTo(presentation.recipient)
            .startChooser()

    /**
     * Opens the system chooser with a plain-text intent carrying the app share subject and text.
     */
    fun shareApp(activity: Activity, presentation: ShareAppPresentation) = createShareIntentBuilder(
            activity,
            presentation.subject,
            presentation.text)
            .startChooser()

    /**
     * Shares the caller-supplied ingredients string as plain text, with the recipe name as
     * subject.
     */
    fun shareIngredients(activity: Activity, presentation: RecipeDetailPresentation, ingredients: String) = createShareIntentBuilder(
            activity,
            presentation.name,
            ingredients)
            .startChooser()

    fun pinRecipe(activity: Activity, presentation: RecipeDetailPresentation) {

        // Each value is URL-encoded before it goes into the query string, so characters such as &
        // or spaces in the description cannot break the parameters.
        UrlUtils.urlEncode(presentation.webUrl).let { url ->
            UrlUtils.urlEncode(presentation.primaryImageUrl).let { media ->
                UrlUtils.urlEncode(presentation.pinterestDescription).let { message ->
                    val pinterestIntentUrl = "https://www.pinterest.com/pin/create/button/?url=%s&media=%s&description=%s".format(url, media, message)
                    activity.startActivity(createPinterestIntent(pinterestIntentUrl))
                }
            }
        }
    }

    /**
     * Example: a webUrl "U" becomes "U?soc=itksocialshare|android|" followed by the device id and
     * type code.
     */
    private fun buildShareText(presentation: RecipeDetailPresentation): String = "${presentation.webUrl}$trackingQuery"

    /**
     * The template resource is filled once per ingredient and the results are concatenated in
     * order; two ingredients give the template twice, and an empty list gives an empty string.
     */
    private fun buildIngredientsText(presentation: RecipeDetailPresentation): String = presentation.ingredients
            .fold("") { i, ingredient -> mContext.getString(2131886368)
                    .replace("{recipe_ingredient}", ingredient.name)
                    .let { i.plus(it) }}

    /**
     * Works like buildIngredientsText, with one filled template per direction; an empty list gives
     * an empty string.
     */
    private fun buildDirectionsText(presentation: RecipeDetailPresentation): String = presentation.directions
            .fold("") { d, direction -> mContext.getString(2131886364)
                    .replace("{recipe_direction}", direction.text)
                    .let { d.plus(it) }}

    /**
     * The subject comes from a template in which only {recipe_name} is replaced.
     */
    private fun buildEmailSubject(presentation: RecipeDetailPresentation): String = mContext
            .getString(2131886366)
            .replace("{recipe_name}", presentation.name)

    /**
     * Placeholders are replaced in sequence, so a recipe name or URL that itself contains a later
     * placeholder token would be substituted again by the following replace calls.
     */
    private fun buildEmailBody(presentation: RecipeDetailPresentation, shareApp: ShareAppPresentation, uri: Uri?): String = mContext
            .getString(2131886365)
            .replace("{recipe_web_url}", presentation.webUrl)
            .replace("{play_store_url}", shareApp.playStoreLink.takeIf { "" != it } ?: "http://www.recipes.example/site/apps/in-the-kitchen-app")
            .replace("{recipe_name}", presentation.name)
            // the recipe image is not embedded in the email body
            .replace("{recipe_image}", "")
            .replace("{recipe_ingredients}", buildIngredientsText(presentation))
            .replace("{recipe_directions}", buildDirectionsText(presentation))
}
