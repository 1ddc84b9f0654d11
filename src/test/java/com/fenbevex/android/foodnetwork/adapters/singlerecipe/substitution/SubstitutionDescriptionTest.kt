/*
 * Inflates item_substitution_description in the app theme and binds a Description with two link
 * keys through SubstitutionDescriptionViewHolder, whose callback records the tapped ingredients.
 * Then it reads the resulting Spanned text: the text with the keys replaced, the text under each
 * clickable span, the number of colour spans, and the ingredients reported when each clickable
 * span's onClick is called. The order of those reports must follow the order of the spans in the
 * text.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.substitution

import android.app.Application
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.substitution.viewholders.SubstitutionDescriptionViewHolder
import com.veltavo.fnplus.shared.network.dto.SubstitutionData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The substitution guide's text: link keys become the linked ingredient's tappable name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubstitutionDescriptionTest {

    @Test
    fun eachLinkKeyBecomesItsTappableColouredName() {
        val butter = SubstitutionData.SubstitutionIngredient("Butter", "Margarine")
        val oil = SubstitutionData.SubstitutionIngredient("Oil", "Melted butter")
        val tapped = mutableListOf<SubstitutionData.SubstitutionIngredient>()
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.item_substitution_description, FrameLayout(context), false)

        // The source holds a backslash followed by n, while the expected text has a real line
        // break, so the bind turns that pair of characters into a newline.
        SubstitutionDescriptionViewHolder(view) { tapped += it }.bind(
            SubstitutionItem.Description(
                "Swap {b} for {o}.\\nOr keep the {b}.",
                listOf(
                    SubstitutionData.SubstitutionLink("{b}", "butter", 0, butter),
                    // Spans start their search at stringIndexStart, so this one skips "butter".
                    SubstitutionData.SubstitutionLink("{o}", "oil", 5, oil),
                )
            )
        )

        val text = view.findViewById<TextView>(R.id.tvDescription).text as Spanned
        assertEquals("Swap butter for oil.\nOr keep the butter.", text.toString())
        // getSpans gives no guaranteed order, so sorting by start position lines the spans up with
        // the text.
        val clicks = text.getSpans(0, text.length, ClickableSpan::class.java)
            .sortedBy { text.getSpanStart(it) }
        // The first span covers the first "butter", and the oil span falls on "oil", not on the
        // second "butter".
        assertEquals(listOf("butter", "oil"), clicks.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        // There are two colour spans, one for each link, matching the two clickable ones.
        assertEquals(2, text.getSpans(0, text.length, ForegroundColorSpan::class.java).size)
        // Calling onClick directly runs each span's callback without a touch event, in text order.
        clicks.forEach { it.onClick(view) }
        assertEquals(listOf(butter, oil), tapped)
    }
}
