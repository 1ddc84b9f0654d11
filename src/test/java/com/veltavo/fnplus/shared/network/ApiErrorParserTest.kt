/*
 * Each test wraps a JSON string in an OkHttp ResponseBody, passes it to parseFirstApiError, and
 * turns the resulting DaltonApiError into display text with getErrorMessage, using the Robolectric
 * application's resources. Only the first entry of the errors array is used. An empty array, a
 * body that is not JSON and a null body all give null, and an error with no message falls back to
 * the default string resource.
 */
package com.veltavo.fnplus.shared.network

import com.fenbevex.android.foodnetwork.R
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The account calls' error bodies: the first error's message is shown, else the default text. */
@RunWith(RobolectricTestRunner::class)
class ApiErrorParserTest {

    private fun body(json: String) = ResponseBody.create(MediaType.parse("application/json"), json)

    @Test
    fun theFirstErrorsMessageIsShownAndTheBodyStaysReadable() {
        val body = body("""{"errors": [{"field": "email", "error": "taken", "message": "Email already in use"}, {"message": "second"}]}""")

        val error = parseFirstApiError(body)

        assertEquals(DaltonApiError("email", "taken", "Email already in use"), error)
        assertEquals("Email already in use", getErrorMessage(error, RuntimeEnvironment.getApplication()))
        // The body is read from a copy: a second reader still finds it whole.
        assertEquals(error, parseFirstApiError(body))
    }

    @Test
    fun noErrorsOrABrokenBodyGiveTheDefaultText() {
        val app = RuntimeEnvironment.getApplication()
        val default = app.getString(R.string.dalton_api_error_msg_default)

        assertNull(parseFirstApiError(body("""{"errors": []}""")))
        // A body that is not JSON gives null rather than throwing.
        assertNull(parseFirstApiError(body("<html>bad gateway</html>")))
        assertNull(parseFirstApiError(null))
        assertEquals(default, getErrorMessage(DaltonApiError(message = null), app))
    }
}
