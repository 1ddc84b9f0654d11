/*
 * Builds styled credit, difficulty, yield and legal texts for recipe screens and puts them into
 * TextViews. Credit lines go through setCredits, which picks one of four styles. Links are added
 * by setLinkText: it finds the target text's range with TextUtils, attaches a link span and
 * redisplays the text. Every call changes the SpannableString it is given, so repeated calls on
 * one source build up several links in the same text.
 */
package com.fenbevex.android.foodnetwork.util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.collection.detail.DetailPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.RecipeDetailPresentation

open class PresentationTextUtils(
    private val mContext: Context,
    private val mTextUtils: TextUtils
) {
    private val logTag = PresentationTextUtils::class.java.simpleName

    /**
     * Highlights only when the text begins with the localized recipe-by string. Because
     * strictHighlight is false, the part after the colon is never a link unless talents are linked
     * by title.
     */
    fun setRecipeBy(
        textView: TextView,
        presentation: RecipeDetailPresentation,
        listener: TextUtils.OnLinkClickListener,
    ) {
        setCredits(
            textView,
            presentation.recipeBy,
            presentation.talents,
            highlight = presentation.recipeBy.startsWith(mContext.getString(R.string.recipe_by)),
            strictHighlight = false,
            listener = listener
        )
    }

    fun setShowCredits(
        textView: TextView,
        presentation: RecipeDetailPresentation,
        listener: TextUtils.OnLinkClickListener,
    ) {
        // Always highlights. The part after the colon becomes a link only when hasShow() is true
        // and there are no shows to link by title.
        setCredits(
            view = textView,
            text = presentation.showCredits,
            entities = presentation.shows,
            highlight = true,
            strictHighlight = presentation.hasShow(),
            listener = listener
        )
    }

    private fun setCredits(
        view: TextView,
        text: String,
        entities : List<DetailPresentation>,
        highlight: Boolean,
        strictHighlight: Boolean,
        listener : TextUtils.OnLinkClickListener
    ) {
        val source = SpannableString(text)
        // With no colon, indexOf gives -1, so the index is 0 and the whole text is used. For
        // "Show: Abc" the index is 5 and trimmedText is " Abc", leading space included.
        val trimmedTextIndex = text.indexOf(":") + 1
        val trimmedText = text.substring(trimmedTextIndex, text.length)

        // Branches are tried in order, so entities win over both flags and strictHighlight wins
        // over highlight.
        when {
            // link each entity title
            (entities.isNotEmpty()) -> {
                // Each entity reuses the same source, so links accumulate and the final setText
                // shows all of them.
                entities.forEach {
                    val string = mTextUtils.highlightSpannable(source, it.title)
                    setLinkText(view, it.title, string, null, listener)
                }
            }
            // link the text after the colon (when strictHighlight is set)
            (strictHighlight) -> {
                val extraCase = mTextUtils.highlightSpannable(source, trimmedText)
                setLinkText(view, trimmedText, extraCase, null, listener)
            }
            // highlight the text after the colon without a link
            (highlight) -> {
                val defaultCase = mTextUtils.highlightSpannable(source, trimmedText)
                setSpannableText(view, defaultCase)
            }
            // do not highlight anything in the string (!highlight and !strictHighlight)
            else -> {
                setSpannableText(view, source)
            }
        }
    }

    /**
     * A null difficulty, or a null yield below, is passed to highlightText as an empty string.
     */
    fun getLevelText(presentation: RecipeDetailPresentation): SpannableString =
        mTextUtils.highlightText(presentation.level, presentation.source.difficulty ?: "")

    fun getYieldText(presentation: RecipeDetailPresentation): SpannableString =
        mTextUtils.highlightText(presentation.yield, presentation.source.yield ?: "")

    fun setTermsAndPrivacy(
        textView: TextView,
        termsOfServiceLink: String,
        privacyPolicyLink: String
    ) {
        val source = SpannableString(mContext.getString(R.string.auth_signup_terms_and_privacy_text))
        // Both links are added to the same SpannableString, so the second call displays the text
        // with both links.
        setLinkText(textView, mContext.getString(R.string.terms_of_use), source, termsOfServiceLink, null)
        setLinkText(textView, mContext.getString(R.string.privacy_policy), source, privacyPolicyLink, null)
    }

    fun setLinkText(
        textView: TextView,
        text: String,
        spannableString: SpannableString,
        link: String?,
        listener: TextUtils.OnLinkClickListener?
    ) {
        val fullString = spannableString.toString()
        val range = mTextUtils.findSpanRange(fullString, text)

        // Credit links pass a listener and no URL, while the legal links pass a URL and no
        // listener.
        mTextUtils.setLinkSpan(spannableString, range, link, listener)
        setSpannableText(textView, spannableString)
    }

    /**
     * The grocery-list info page's text, whose link opens the shopping list.
     */
    fun getGroceryListAccessTextSpanned(): Spanned =
        HtmlCompat.fromHtml(mContext.getString(R.string.grocery_list_access_text), HtmlCompat.FROM_HTML_MODE_LEGACY)

    private fun setSpannableText(view: TextView, string: SpannableString) {
        view.setText(string, TextView.BufferType.SPANNABLE)
        // LinkMovementMethod is what lets taps on the link spans reach their click handlers.
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}
