/*
 * Validates sign-up form fields and builds the birth-year spinner adapter. Each validate method
 * computes a field-specific validity flag and passes it to the shared validate helper. That helper
 * reports emptiness and, for non-empty input, validity to an optional ValidationListener, then
 * returns whether the field is both non-empty and valid.
 */
package com.fenbevex.android.foodnetwork.util

import android.content.Context
import android.util.Patterns
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.BirthYearSpinnerAdapter
import org.apache.commons.lang3.StringUtils
import java.util.Calendar
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Birth year value is always valid because it's value is restricted to possible entries
 * and it cannot be edited/modified.
 * The validity of email and password is checked using regex patterns.
 */
open class SignUpUtils constructor(private val mContext: Context) {

    /**
     * Callbacks fire in this order: onEmptyChecked on every call, then onInvalid only for
     * non-empty input. onInvalid receives true when the field is valid.
     */
    interface ValidationListener {
        fun onInvalid(isValid: Boolean)
        fun onEmptyChecked(isEmpty: Boolean)
    }

    /**
     * Requires at least one lowercase letter, one uppercase letter, one digit and one of the
     * listed symbols, at least six characters in total, and only letters, digits and those
     * symbols.
     */
    private val passwordPattern = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[$@$!%*?&])[A-Za-z\\d$@$!%*?&]{6,}"
    private val minAge = 14
    private val minYear = 1900

    /**
     * Recomputed on every access, newest allowed year first. For a current year Y the list runs
     * from Y-14 down to 1900, giving Y-1913 entries.
     */
    private val birthYears: ArrayList<String>
        get() {
            val birthYears = ArrayList<String>()
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            val startYear = currentYear - minAge
            for (year in startYear downTo minYear) {
                birthYears.add(year.toString())
            }
            return birthYears
        }

    fun createBirthYearAdapter(): BirthYearSpinnerAdapter {
        val adapter = BirthYearSpinnerAdapter(mContext, R.layout.spinner_birth_year)
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1)
        // The first entry is the prompt placeholder with type 0; real years use type 1.
        adapter.add(BirthYearSpinnerAdapter.Item(0, mContext.getString(R.string.birth_year)))
        for (year in birthYears) {
            adapter.add(BirthYearSpinnerAdapter.Item(1, year))
        }
        return adapter
    }

    fun validateEmail(email: String, validationListener: ValidationListener?): Boolean {
        return validate(email, isValidEmail(email), validationListener)
    }

    fun validatePassword(password: String, validationListener: ValidationListener?): Boolean {
        return validate(password, isValidPassword(password), validationListener)
    }

    fun validateBirthYear(birthYear: String, validationListener: ValidationListener?): Boolean {
        return validate(birthYear, true, validationListener)
    }

    private fun validate(field: String, isValid: Boolean, validationListener: ValidationListener?): Boolean {
        val isEmpty = StringUtils.isEmpty(field)
        validationListener?.onEmptyChecked(isEmpty)
        // An empty field is never valid, whatever isValid says.
        val validationResult = !isEmpty && isValid
        if (!isEmpty) {
            validationListener?.onInvalid(isValid)
        }
        return validationResult
    }

    fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun isValidPassword(password: String): Boolean {
        // Compiles the pattern again on every call.
        val pattern: Pattern = Pattern.compile(passwordPattern)
        val matcher: Matcher = pattern.matcher(password)
        return matcher.matches()
    }
}
