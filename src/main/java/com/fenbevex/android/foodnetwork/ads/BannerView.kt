/*
 * Shows a promotional banner with a header, a subscribe button and label, a banner image and a
 * coloured background image. The constructor inflates the layout and finds the child views once.
 * The open setters then fill those views from strings, a URL and a click listener. Images load
 * through a Glide RequestManager taken from Koin the first time an image is set.
 */
package com.fenbevex.android.foodnetwork.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.veltavo.fnplus.shared.utils.extensions.setDebouncedClickListener
import com.fenbevex.android.foodnetwork.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import org.koin.core.context.GlobalContext
import androidx.core.content.ContextCompat

open class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val _layoutRes: Int
    open val layoutRes: Int
        get() = _layoutRes

    private val _defaultColor: Int
    open val defaultColor: Int
        get() = _defaultColor

    private var subscribeButton: TextView? = null
    private var subscribeText: TextView? = null
    private var headerText: TextView? = null
    private var bannerImageView: ImageView? = null
    private var backgroundImageView: ImageView? = null

    init {
        _layoutRes = R.layout.view_banner
        _defaultColor = R.color.malibu
        // Inflation reads the open layoutRes getter rather than the private field, so an override
        // of that getter decides which layout gets attached.
        View.inflate(context, layoutRes, this)

        // A lookup yields null when the layout lacks that id, and the matching setter below then
        // does nothing.
        subscribeButton = findViewById(R.id.btnBannerSubscribe)
        subscribeText = findViewById(R.id.tvBannerSubscribe)
        headerText = findViewById(R.id.tvBannerHeader)
        bannerImageView = findViewById(R.id.ivPremiumBannerImage)
        backgroundImageView = findViewById(R.id.ivPremiumBanner)
    }

    /**
     * This is resolved from the global Koin container on first use, so Koin must be started before
     * setBannerImage is first called.
     */
    private val requestManager: RequestManager by lazy {
        GlobalContext.get().get(RequestManager::class, null, null)
    }

    /**
     * This overloads View.setBackgroundColor(Int) rather than overriding it, and colours only the
     * background image view. A null colour becomes an empty string, as does any unparsable one
     * such as "blue-ish", and parseColor then throws, so the defaultColor resource is used
     * instead.
     */
    open fun setBackgroundColor(colorHex: String?) {
        val backgroundColor = runCatching {
            Color.parseColor(colorHex.orEmpty())
        }.getOrElse { ContextCompat.getColor(context, defaultColor) }
        backgroundImageView?.setBackgroundColor(backgroundColor)
    }

    open fun setBannerImage(bannerImageUrl: String?) {
        bannerImageView?.let { bannerImageView ->
            requestManager
                .load(bannerImageUrl)
                .apply(
                    RequestOptions()
                        .transform(CenterCrop())
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(bannerImageView)
        }
    }

    open fun setBannerSubscribeButtonOnClickListener(onClickListener: View.OnClickListener) {
        // The same listener goes on both the button and its label, so a tap on either one triggers
        // it.
        subscribeButton?.setDebouncedClickListener(onClickListener = onClickListener)
        subscribeText?.setDebouncedClickListener(onClickListener = onClickListener)
    }

    open fun setBannerSubscribeButtonText(buttonText: String?) {
        subscribeButton?.text = buttonText
    }

    open fun setHeaderText(headerText: CharSequence?) {
        this.headerText?.text = headerText
    }

    open fun setExtra(extra: String?) {
        // No-op by default; subclasses may override.
    }
}
