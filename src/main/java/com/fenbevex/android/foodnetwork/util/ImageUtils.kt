/*
 * Wraps a Glide RequestManager to put remote images, drawable resources and skill icons into
 * ImageViews, and to fetch a decoded Bitmap off the main thread as an RxJava Observable. Most
 * loaders build one Glide request, apply RequestOptions and an optional cross-fade, then call
 * into(imageView). showWebImage and showTemplate set a blank address's view to INVISIBLE instead
 * of requesting, and post the real work to the view's queue so it runs later on the UI thread. The
 * URL transformer is used only by loadCloudinaryImage.
 */
package com.fenbevex.android.foodnetwork.util

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.utils.ImageUrlTransformer
import com.veltavo.fnplus.shared.utils.extensions.replaceExtension
import com.veltavo.fnplus.shared.utils.extensions.runIf
import com.fenbevex.android.foodnetwork.R
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Every Glide request in this class is built from mRequestManager, and cloudinaryUtils only
 * rewrites URLs for loadCloudinaryImage.
 */
class ImageUtils(private val mRequestManager: RequestManager,
                 private val cloudinaryUtils: ImageUrlTransformer) {

    // The Dagger graph (ImageUtils_Factory) hands only the RequestManager
    constructor(requestManager: RequestManager) : this(requestManager, ImageUrlTransformer())

    /**
     * The defaults ask Glide for a 300 by 300 target. defer postpones fetchBitmap until
     * subscription, so the waiting decode runs on the io scheduler and the bitmap arrives on the
     * main thread. An exception from the future's get reaches the subscriber as onError.
     */
    fun loadBitmap(url: String, width: Int = 300, height: Int = 300): Observable<Bitmap> {
        return Observable.defer { fetchBitmap(url, width, height) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // Blocks until Glide has decoded the bitmap.
    private fun fetchBitmap(url: String, width: Int, height: Int): ObservableSource<Bitmap> {
        // submit returns a future for the bitmap at width by height, and waiting on it is
        // acceptable only because loadBitmap subscribes on Schedulers.io().
        val futureTarget = mRequestManager.asBitmap().load(url).submit(width, height)
        return Observable.just(futureTarget.get())
    }

    /**
     * Matching is exact and case-sensitive, and any id not listed falls back to
     * ic_skill_placeholder, so a drawable resource is always returned.
     */
    fun getSkillIconRes(id: String): Int {
        return when(id) {
            "0607d690-95bc-11ec-bdd7-0fb60ecaff11" -> R.drawable.ic_stock_the_freezer
            "34f2cb40-95bc-11ec-bdd7-0fb60ecaff11" -> R.drawable.ic_dessert_decorating
            "e2f7db00-95bb-11ec-bdd7-0fb60ecaff11" -> R.drawable.ic_bread_baking
            "3f500ff0-95ba-11ec-b649-39a6393d8e58" -> R.drawable.ic_deep_frying
            "fbc92850-95bb-11ec-bdd7-0fb60ecaff11" -> R.drawable.ic_canning_pickling
            "cf969ce0-95bb-11ec-bdd7-0fb60ecaff11" -> R.drawable.ic_working_with_chocolate
            "6bed6b20-95ba-11ec-b649-39a6393d8e58" -> R.drawable.ic_braising
            "7ae69430-95ba-11ec-b649-39a6393d8e58" -> R.drawable.ic_steaming
            "8f543940-95ba-11ec-b649-39a6393d8e58" -> R.drawable.ic_egg_techniques
            "ef90a5e0-95bb-11ec-bdd7-0fb60ecaff11" -> R.drawable.ic_air_frying
            "a12ed760-95ba-11ec-b649-39a6393d8e58" -> R.drawable.ic_barbecue
            "99944710-95ba-11ec-b649-39a6393d8e58" -> R.drawable.ic_homemade_pasta
            "62fce7c0-95ba-11ec-b649-39a6393d8e58" -> R.drawable.ic_roasting
            "2840ac00-95bc-11ec-bdd7-0fb60ecaff11" -> R.drawable.ic_stir_frying
            "46f28d50-207b-11ec-b073-b128317a7b93" -> R.drawable.ic_grilling
            "72ddd8c0-95ba-11ec-b649-39a6393d8e58" -> R.drawable.ic_poaching
            else -> R.drawable.ic_skill_placeholder
        }
    }

    /**
     * The transformer rewrites imageUrl, and loadImageInto then swaps the result's extension for
     * jpg before applying the caller's options and a cross-fade.
     */
    fun loadCloudinaryImage(imageUrl: String?, imageView: ImageView, options: RequestOptions) = loadImageInto(
        imageUrlAsDymenText = cloudinaryUtils.transformUrl(url = imageUrl),
        imageView = imageView,
        requestOptions = options,
        convertExtensionTo = "jpg"
    )

    /**
     * The URL goes through unchanged, because the null extension tells loadImageInto to skip
     * replaceExtension.
     */
    fun loadImage(imageUrl: String?, imageView: ImageView, options: RequestOptions) = loadImageInto(
        imageUrlAsDymenText = imageUrl,
        imageView = imageView,
        requestOptions = options,
        convertExtensionTo = null
    )

    // The older views load a url or a drawable without options; the flag asks for the cross-fade
    @JvmOverloads
    fun loadImage(imageUrl: String?, imageView: ImageView, addCrossFade: Boolean = true) {
        val requestBuilder = mRequestManager.load(imageUrl)
        if (addCrossFade) requestBuilder.transition(DrawableTransitionOptions.withCrossFade())
        requestBuilder.into(imageView)
    }

    /** A circular view (CircleImageView) cannot draw a cross-fade, so the image is set unanimated. */
    fun loadCircleImage(imageUrl: String?, imageView: ImageView) {
        mRequestManager.load(imageUrl).apply(RequestOptions().dontAnimate()).into(imageView)
    }

    /**
     * A template URL holds the literal "$width" and "$height" tokens; they become the view's laid
     * out size (hence the post), then the image loads with the placeholder. A blank template hides
     * the view as showWebImage does.
     */
    fun showTemplate(templateUrl: String?, imageView: ImageView) {
        // A null, empty or whitespace-only template returns before posting, so no request is made.
        if (templateUrl.isNullOrBlank()) {
            imageView.visibility = View.INVISIBLE
            return
        }
        // Inside post the view has normally been measured. For a 320 by 180 view,
        // "w=$width&h=$height" becomes "w=320&h=180"; read before layout, both sizes would be 0.
        imageView.post {
            showWebImageWithPlaceholder(templateUrl
                    .replace("\$width", imageView.width.toString())
                    .replace("\$height", imageView.height.toString()), imageView)
        }
    }

    /** The caller shapes the request's options (placeholder, animation); no cross-fade is added. */
    fun loadImageWithOptions(imageView: ImageView, url: String?, block: (RequestOptions) -> RequestOptions) {
        // block receives a fresh RequestOptions and its return value is applied, so returning the
        // argument unchanged gives a plain load.
        mRequestManager.load(url).apply(block(RequestOptions())).into(imageView)
    }

    fun loadImage(resId: Int, imageView: ImageView) {
        // resId is used as the Glide model, and loadImageResource below is an identical alias.
        mRequestManager.load(resId).into(imageView)
    }

    fun loadImageResource(resId: Int, imageView: ImageView) = loadImage(resId, imageView)

    // A promo fills its card; a logo keeps its whole shape inside the view
    fun loadPromoImage(imageUrl: String?, imageView: ImageView) =
        loadImage(imageUrl, imageView, RequestOptions().centerCrop())

    @JvmOverloads
    fun loadLogoImage(imageUrl: String?, imageView: ImageView, addCrossFade: Boolean = true) {
        val requestBuilder = mRequestManager.load(imageUrl).apply(RequestOptions().fitCenter())
        if (addCrossFade) requestBuilder.transition(DrawableTransitionOptions.withCrossFade())
        requestBuilder.into(imageView)
    }

    /**
     * convertExtensionTo decides whether replaceExtension runs, and the safe call keeps a null URL
     * null instead of throwing. The cross-fade is added after the caller's options on every load.
     */
    private fun loadImageInto(imageUrlAsDymenText: String?, imageView: ImageView, requestOptions: RequestOptions, convertExtensionTo: String?) {
        mRequestManager
            .load(if (convertExtensionTo != null) imageUrlAsDymenText?.replaceExtension(convertExtensionTo) else imageUrlAsDymenText)
            .apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     * A non-blank url loads after a post with the default placeholder. A blank one sets INVISIBLE,
     * which keeps the view's layout space.
     */
    fun showWebImage(url: String, imageView: ImageView, addCrossFade: Boolean = true) {
        if (org.apache.commons.lang3.StringUtils.isNotBlank(url)) {
            imageView.post { showWebImageWithPlaceholder(url, imageView, addCrossFade) }
        } else {
            imageView.visibility = View.INVISIBLE
        }
    }

    /**
     * Visibility is set on every call, so a view hidden by an earlier blank url becomes VISIBLE
     * again for a non-blank one. The placeholder shows while the request is pending.
     */
    fun showWebImageWithPlaceholder(url: String, imageView: ImageView, addCrossFade: Boolean = true, placeHolder: Int = R.drawable.placeholder_image) {
        if (org.apache.commons.lang3.StringUtils.isNotBlank(url)) {
            imageView.visibility = View.VISIBLE
            val requestBuilder = mRequestManager.load(url)
            requestBuilder.apply(RequestOptions().placeholder(placeHolder))
            if (addCrossFade) requestBuilder.transition(DrawableTransitionOptions.withCrossFade())
            requestBuilder.into(imageView)
        } else {
            imageView.visibility = View.INVISIBLE
        }
    }
}
