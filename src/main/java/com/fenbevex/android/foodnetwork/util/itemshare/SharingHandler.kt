/*
 * Builds and shows a share sheet for an item. It collects share intents per channel (email,
 * Pinterest, a fixed set of social packages, image and plain text), adds an optional print entry,
 * and hands the list to ShareDialogFragment. shareItem is the entry point: it chains
 * buildShareTargets and showSharingDialog inside an Observable, so nothing runs until it is
 * subscribed. The email, image and text builders read imageUri from ItemShareInfo, so
 * prepareItemImage must emit before shareItem if those intents are to carry the saved image. The
 * print entry is recognised by the identity of printResolveInfo, both when it is added and when it
 * is clicked.
 */
package com.fenbevex.android.foodnetwork.util.itemshare

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Html
import android.webkit.WebView
import androidx.core.app.ShareCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import com.veltavo.fnplus.shared.utils.extensions.isNull
import com.veltavo.fnplus.shared.utils.extensions.subscribeIoObserveMainObservable
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.fragments.ShareDialogFragment
import com.fenbevex.android.foodnetwork.util.DialogHelper
import com.fenbevex.android.foodnetwork.util.ImageSaver
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.WebPrinter
import io.reactivex.Observable
import java.net.URLEncoder
import java.util.regex.Pattern

/**
 * Uses context for package queries and resources, imageUtils and bitmapUtils only in
 * prepareItemImage, printUtils only in loadWebPage, and systemUtils only to pick the Pinterest
 * package.
 */
class SharingHandler (
    /**
     * Mandatory Components
     */
    private val context: Context,
    private val systemUtils: SystemUtils,
    private val imageUtils: ImageUtils,
    private val bitmapUtils: ImageSaver,
    private val printUtils: WebPrinter
    /**
     * Mandatory Components
     */
) {

   /**
    * Treats two targets as duplicates when their intents name the same component. Two entries
    * whose intents are both null, such as the print entry, also compare equal.
    */
   val shareIntentComparator: (Pair<Any, Intent?>, Pair<Any, Intent?>) -> Boolean =
        { f, s ->
            f.second?.component == s.second?.component
        }

    /**
     * Stands in as the print target so the dialog can show it with an icon and label. It carries
     * no activityInfo, which is why the final filters in buildShareTargets use safe calls on
     * activityInfo.
     */
    val printResolveInfo: ResolveInfo = object : ResolveInfo() {

        override fun loadIcon(pm: PackageManager): Drawable? {
            return ResourcesCompat.getDrawable(context.resources, R.drawable.print_icon, null)
        }

        override fun loadLabel(pm: PackageManager): CharSequence {
            return context.getString(R.string.print)
        }

    }

    fun buildDeepLink(
        context: Context,
        itemShareInfo: ItemShareInfo,
        dataType: String,
        campaign: SharingCampaign
    ): String {
        return when {
            itemShareInfo.selfLink.startsWith("itk") -> "foodnetworkitk://${itemShareInfo.selfLink}"
            itemShareInfo.selfLink.isNotEmpty() -> itemShareInfo.selfLink
            else -> ""
        }

    }

    /**
     * Order matters here. Email, Pinterest and the social targets are added without checks, while
     * image and text targets are dropped when a component is already in the list, so an app
     * reachable several ways keeps its earliest intent.
     */
    private fun buildShareTargets(
        activity: FragmentActivity,
        itemShareInfo: ItemShareInfo,
        baseItemInfo: ItemShareInfo,
        supportedTypes: List<String>,
        printAction: (() -> Unit)?,
        shareCampaign: SharingCampaign
    ): List<Pair<ResolveInfo, Intent?>> {
        val emailTargets: List<Pair<ResolveInfo, Intent?>> = if (supportedTypes.contains("message/rfc822")) {
            val itemBranchLink =
                buildDeepLink(context, itemShareInfo, "message/rfc822", shareCampaign)

            // The builder's subject is set from itemShareInfo.emailTitle and then overwritten by
            // baseItemInfo.emailTitle. Called from shareItem, both are the same object.
            val builder = createIntentBuilder(activity, itemShareInfo.emailTitle, itemShareInfo.imageUri).apply {
                setType("message/rfc822")
                setSubject(baseItemInfo.emailTitle)
                setHtmlText(itemShareInfo.emailContent.fillBranchUrl(itemBranchLink))
            }

            // Keeps only the packages in EmailPackages, then rewrites the links in the Gmail
            // intent.
            queryShareTargets(builder.intent)
                .filter { EmailPackages.emailPackages.contains(it.first.activityInfo.packageName) }
                .map(GmailLinkRewriter::rewriteGmailLinks)
        } else {
            emptyList()
        }
        val displayTargets = emailTargets.toMutableList()
        // Falls back to the title when content is null or empty.
        val pinterestCaptionText = when {
            itemShareInfo.content.isNullOrEmpty().not() -> itemShareInfo.content
            else -> itemShareInfo.title
        }
        val pinterestDeepLink = buildDeepLink(context, itemShareInfo, "pinterest", shareCampaign)
        val pinterestUrl =
            "https://www.pinterest.com/pin/create/button/?url=%s&media=%s&description=%s".format(
                pinterestDeepLink.encodeUrl(),
                itemShareInfo.imageUrl.encodeUrl(),
                pinterestCaptionText.encodeUrl()
            )

        // Uses a VIEW intent on the Pinterest web URL rather than a send intent, restricted to the
        // package that systemUtils finds. content_url carries the unencoded deep link.
        val pinterestIntent = createPinterestIntent(pinterestUrl).apply {
            putExtra("content_url", pinterestDeepLink)
        }
        val pinterestTargets = queryShareTargets(pinterestIntent)
            .filter { it.first.activityInfo.packageName.startsWith("com.pinterest") }

        displayTargets.addAll(pinterestTargets)

        if (supportedTypes.contains("facebook")) {
            val facebookDeepLink = buildDeepLink(context, itemShareInfo, "facebook", shareCampaign)
            val facebookBuilder = createIntentBuilder(activity, itemShareInfo.facebookTitle, null).apply {
                setType("text/plain")
                setText(facebookDeepLink)
            }
            val facebookIntent = facebookBuilder.intent
            facebookIntent.putExtra(Intent.EXTRA_TEXT, facebookDeepLink)

            // Keeps only the three listed packages, whatever else can handle text/plain.
            val facebookTargets = queryShareTargets(facebookIntent)
                .filter { it.first.activityInfo.packageName in listOf("com.facebook.katana", "com.instagram.android", "com.facebook.orca") }

            displayTargets.addAll(facebookTargets)
        }

        if (supportedTypes.contains("image/*")) {

            val imageDeepLink = buildDeepLink(context, itemShareInfo, "image/*", shareCampaign)
            // Without a saved image Uri, no image targets are produced at all.
            val availableImageTargets = itemShareInfo.imageUri?.let { safeImageUri ->
                val builder = createIntentBuilder(activity, imageDeepLink, safeImageUri).apply {
                    setType("image/*")
                    setText(itemShareInfo.textContent.fillBranchUrl(imageDeepLink))
                }
                builder.intent?.let { queryShareTargets(it) }
            }

            // Skips components already offered and the system image print activity.
            val metaImageTargets = (availableImageTargets ?: emptyList())
                .filter { resolveItem -> displayTargets.none { dup -> shareIntentComparator.invoke(resolveItem, dup) } }
                .filter { it.first.activityInfo.name != "com.android.bips.ImagePrintActivity" }

            displayTargets.addAll(metaImageTargets)
        }

        if (supportedTypes.contains("text/plain")) {
            val forwardDeepLink = buildDeepLink(context, itemShareInfo, "text/plain", shareCampaign)
            val builder = createIntentBuilder(activity, itemShareInfo.textTitle, itemShareInfo.imageUri).apply {
                setType("text/plain")
                setText(itemShareInfo.textContent.fillBranchUrl(forwardDeepLink))
            }
            val textTargets = queryShareTargets(builder.intent)
                .filter { resolveItem -> displayTargets.none { dup -> shareIntentComparator.invoke(resolveItem, dup) } }
            displayTargets.addAll(textTargets)
        }

        // Adds the print entry only when a print action exists. Its intent is null.
        printAction?.let { displayTargets.add(Pair(printResolveInfo, null)) }

        // Removes targets whose activity requires a permission, plus two named activities, one of
        // which is this app's own splash screen.
        return displayTargets
            .filter { it.first.activityInfo?.permission.isNull() }
            .filterNot {
                when (it.first.activityInfo?.name) {
                    "org.mopria.printplugin.ShareToPrintActivity", "com.fenbevex.android.foodnetwork.activities.splash.SplashActivity" -> true
                    else -> false
                }
            }

    }

    /**
     * Runs lazily on subscription and emits a single Unit once the dialog has been requested. The
     * same item is passed as both itemShareInfo and baseItemInfo.
     */
    fun shareItem(
        activity: FragmentActivity,
        itemShareInfo: ItemShareInfo,
        printItemInfo: (() -> Unit)?,
        supportedType: List<String>,
        analyticsHandler: ((String) -> Unit)?,
        campaign: SharingCampaign
    ): Observable<Unit> {

        return Observable.just(itemShareInfo)
            .map { baseItemInfo ->
                buildShareTargets(activity, itemShareInfo, baseItemInfo, supportedType, printItemInfo, campaign)
            }.map { targetList ->
                showSharingDialog(activity, targetList, printItemInfo, analyticsHandler)
            }

    }

    /**
     * Downloads the image, saves it and sets imageUri on the same object it emits. Without an
     * imageUrl, or when the image fails to load, the item passes through unchanged.
     */
    fun prepareItemImage(itemShareInfo: ItemShareInfo): Observable<ItemShareInfo> =
        Observable.just(itemShareInfo).flatMap { baseItem ->

            if (baseItem.imageUrl.isNullOrEmpty().not()) {
                // The !! is covered by the non-empty check above.
                imageUtils.loadBitmap(baseItem.imageUrl!!)
                    .flatMap { bitmap ->
                        Observable.just(baseItem.apply {
                            // Mutates the incoming object, so callers holding it see the new
                            // imageUri.
                            imageUri = bitmapUtils.saveBitmapSafely(bitmap)
                        })
                    }.onErrorReturn {
                        // A load or save error emits the item with its previous imageUri.
                        baseItem
                    }.subscribeIoObserveMainObservable()
            } else {
                Observable.just(baseItem)
            }

        }

    /**
     * Every click invokes the dialog's printCallback. A click on the print entry runs
     * printItemInfo first. Analytics then receives the clicked target's label.
     */
    fun showSharingDialog(
        activity: FragmentActivity,
        targetList: List<Pair<ResolveInfo, Intent?>>,
        printItemInfo: (() -> Unit)?,
        analyticsHandler: ((String) -> Unit)?
    ) {
        val dialog = ShareDialogFragment.newInstance(targetList).apply {
            onTargetClick = { resolveInfo, printCallback ->
                when (resolveInfo) {
                    // The when branch uses ==, which matches only the printResolveInfo instance
                    // because ResolveInfo does not override equals.
                    printResolveInfo -> {
                        printItemInfo?.invoke()
                        printCallback()
                    }
                    else -> printCallback()
                }
                analyticsHandler?.invoke(resolveInfo.loadLabel(activity.packageManager).toString())
            }
        }

        // Skips showing the dialog when the activity is finishing or destroyed, so no fragment is
        // attached to a dying activity.
        if (!activity.isFinishing && !activity.isDestroyed) {
            DialogHelper.showDialog(activity, dialog, ShareDialogFragment.TAG)
        }
    }

    object GmailLinkRewriter {

        /**
         * Matches only anchors with a single-quoted href and link text containing no '>'.
         */
        private val hyperlinkPattern = Pattern.compile("<a href='([^']*)'>([^>]*)<\\/a>")

        /**
         * Returns the same pair, changing its intent in place and only for a Gmail target that
         * still has type message/rfc822.
         */
        fun rewriteGmailLinks(target: Pair<ResolveInfo, Intent?>) = target.also {

            if (it.first.activityInfo.packageName != "com.google.android.gm") {
                return@also
            }
            if (it.second?.type != "message/rfc822") {
                return@also
            }

            it.second?.let { intent ->
                val htmlExtra = intent.getStringExtra(Intent.EXTRA_HTML_TEXT)
                htmlExtra?.let { existingHtml ->

                    val matcher = hyperlinkPattern.matcher(existingHtml)
                    // For example, an anchor with link text Recipe and href u becomes "Recipe"
                    // followed by an anchor that shows u itself, and each "<li>" turns into "<br>
                    // ".
                    val humanReadableHtml = matcher.replaceAll("\$2 <a href='\$1'>\$1</a>").replace("<li>","<br> ")
                    // The rewritten HTML goes into both the plain and HTML extras, and the type
                    // becomes text/html.
                    intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(humanReadableHtml))
                    intent.putExtra(Intent.EXTRA_HTML_TEXT, humanReadableHtml)
                    intent.type = "text/html"
                }
            }
        }

    }

    object EmailPackages {
        val emailPackages = listOf("com.google.android.gm", "com.android.email")
    }

    /**
     * Applies form encoding, so "mac & cheese" becomes "mac+%26+cheese". A null input stays null.
     */
    private fun String?.encodeUrl(): String? = this?.let { URLEncoder.encode(it, "UTF-8") }

    /**
     * Attaching a Uri also grants read permission, so the receiving app can open the saved image.
     */
    private fun createIntentBuilder(activity: FragmentActivity, title: String?, imageUri: Uri?) =
        ShareCompat.IntentBuilder.from(activity)
            .setSubject(title)
            .apply {
                imageUri?.let {
                    addStream(it)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }

    private fun createPinterestIntent(pinterestUrl: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(pinterestUrl)).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            setPackage(systemUtils.findPackageByPrefix(this, "com.pinterest"))
        }
    }

    /**
     * Gives each resolved activity its own copy of the intent with an explicit component, so
     * choosing it in the dialog launches that exact activity.
     */
    private fun queryShareTargets(intent: Intent): List<Pair<ResolveInfo, Intent>> {

        return context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            .map {
                Pair(
                    it,
                    Intent(intent).apply {
                        putExtras(intent)
                        component = ComponentName(it.activityInfo.packageName, it.activityInfo.name)
                    }
                )
            }.toList()

    }


    /**
     * Delegates directly to printUtils.printContent.
     */
    fun loadWebPage(
        activity: FragmentActivity,
        contentText: String,
        name: String
    ): Observable<WebView?> =
        printUtils.printContent(activity, contentText, name)

    /**
     * Replaces the {branch_url} placeholder with the deep link. When the link is on the site's web
     * domain, "/applink/" is inserted after the domain root. Other links, including foodnetworkitk
     * ones, are inserted unchanged, and a null receiver returns null.
     */
    private fun String?.fillBranchUrl(deepLink: String): String? {
        return if (deepLink.isNullOrEmpty().not() && deepLink?.contains("https://www.foodnetwork.com/") == true) {
            this?.replace(
                "{branch_url}", deepLink.replace(
                    "https://www.foodnetwork.com/",
                    "https://www.foodnetwork.com/applink/"))
        } else {
            this?.replace("{branch_url}", deepLink)
        }
    }

}
