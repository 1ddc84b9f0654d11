/*
 * Holds the image URL, title and body text of one onboarding slide, plus premium and sign-up flags
 * that both default to false.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.settings.onboard

import com.veltavo.fnplus.shared.network.dto.ContentItem
import com.veltavo.fnplus.shared.network.dto.Link
import com.veltavo.fnplus.shared.network.dto.Links
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import java.io.Serializable

/**
 * The superclass always gets the same constant arguments, so inherited ContentItem fields never
 * vary between slides; Serializable allows Java serialization.
 */
@ProvideEmptyConstructor
class OnBoardItemPresentation(
    val imageUrl: String,
    val title: String,
    val text: String,
    val isPremium: Boolean = false,
    /** Whether the slide carries the sign-up call to action. */
    val isSignUpPageCTA: Boolean = false,
) : ContentItem("", "", "", Links(Link())), Serializable
