package com.fenbevex.android.foodnetwork.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PasswordRulesTest {

    @Test
    fun emailIsEmptyInvalidOrAccepted() {
        assertEquals(ScreenState.Idle, PasswordValidators.validateEmail("  "))
        assertEquals(ScreenState.Active, PasswordValidators.validateEmail("cook@kitchen"))
        assertNull(PasswordValidators.validateEmail("cook@kitchen.test"))
    }

    @Test
    fun newPasswordNeedsEveryCharacterClassAndSixCharacters() {
        assertEquals(PasswordError.EmptyError, PasswordValidators.validatePasswordStrength(""))
        assertEquals(PasswordError.InvalidFormatError, PasswordValidators.validatePasswordStrength("abc12!"))
        assertEquals(PasswordError.InvalidFormatError, PasswordValidators.validatePasswordStrength("Ab1!"))
        assertNull(PasswordValidators.validatePasswordStrength("Abc12!"))
    }

    @Test
    fun signInOnlyNeedsAPasswordAndAChangeNeedsTwoEqualOnes() {
        assertEquals(PasswordError.EmptyError, PasswordValidators.validatePasswordPresence(" "))
        assertNull(PasswordValidators.validatePasswordPresence("x"))
        assertEquals(PasswordError.MismatchError, PasswordValidators.validatePasswordMatch("Abc12!", "Abc12?"))
        assertNull(PasswordValidators.validatePasswordMatch("Abc12!", "Abc12!"))
    }
}
