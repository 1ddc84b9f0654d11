/*
 * Tests ListUtils' joining, the PasswordValidators email and password checks, and TextUtils'
 * highlighting. The validators return null when the input is acceptable and a state or error
 * object otherwise, so every non-null result names what is wrong.
 */
package com.fenbevex.android.foodnetwork.util

import com.fenbevex.android.foodnetwork.util.PasswordValidators.validateEmail
import com.fenbevex.android.foodnetwork.util.PasswordValidators.validatePasswordMatch
import com.fenbevex.android.foodnetwork.util.PasswordValidators.validatePasswordStrength
import android.text.style.StyleSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TextRulesTest {

    /**
     * Only the bare separators are given here ("," and "and"); the spaces seen in the results are
     * added by concatenate.
     */
    private val listener = object : ListUtils.ConcatenationListener<String> {
        override val separatorConfig = ListUtils.SeparatorConfig(",", "and")
        override fun getTextToJoin(item: String) = item
    }

    @Test
    fun listsJoinWithTheEndSeparatorBeforeTheLastItem() {
        val utils = ListUtils()
        // Every item but the last is followed by the plain separator, and the last is preceded by
        // the end separator.
        assertEquals("Salt, Pepper and Oil", utils.concatenate(listOf("Salt", "Pepper", "Oil"), listener))
        assertEquals("Salt and Pepper", utils.concatenate(listOf("Salt", "Pepper"), listener))
        assertEquals("Salt", utils.concatenate(listOf("Salt"), listener))
        // An empty list joins to an empty string.
        assertEquals("", utils.concatenate(emptyList<String>(), listener))
    }

    @Test
    fun emailValidation() {
        // Blank input gives Idle (nothing to flag yet), malformed input gives Active, and a valid
        // address gives null.
        assertEquals(ScreenState.Idle, validateEmail(" "))
        assertEquals(ScreenState.Active, validateEmail("cook@"))
        assertNull(validateEmail("cook@example.com"))
    }

    @Test
    fun passwordStrengthNeedsAllCharacterClasses() {
        // "Abc12!" has an upper-case letter, a lower-case letter, a digit and a symbol, so it
        // passes. Without the upper-case letter it fails, and "Ab1!" has all four kinds but is
        // only four characters long, so it fails too.
        assertNull(validatePasswordStrength("Abc12!"))
        assertEquals(PasswordError.InvalidFormatError, validatePasswordStrength("abc12!"))
        assertEquals(PasswordError.InvalidFormatError, validatePasswordStrength("Ab1!"))
        assertEquals(PasswordError.EmptyError, validatePasswordStrength(""))
        assertEquals(PasswordError.MismatchError, validatePasswordMatch("Abc12!", "Abc12?"))
    }

    @Test
    fun highlightBoldsTheFirstMatchWhateverItsCase() {
        val app = RuntimeEnvironment.getApplication()
        // "EASY" matches "Easy" without regard to case, at index 7 up to index 11 (end exclusive);
        // the later "easy" at index 13 gets no bold.
        val text = TextUtils(WebUtils(app), app).highlightText("Level: Easy, easy", "EASY")
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single()
        assertEquals(listOf(7, 11), listOf(text.getSpanStart(bold), text.getSpanEnd(bold)))
        // No match means no spans at all.
        assertEquals(0, TextUtils(WebUtils(app), app).highlightText("Level: Easy", "Hard").getSpans(0, 11, StyleSpan::class.java).size)
    }
}
