/*
 * Caps a board title at 26 characters. It remembers the text from before each edit, and after the
 * edit it puts that text back when the new text is too long. For example, typing a 27th character
 * restores the previous 26-character title.
 */
package com.fenbevex.android.foodnetwork.activities.mystuff.edit

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class BoardNameTextWatcher(private val editText: EditText, startingTitle: String) : TextWatcher
{
    private var previousTitle: String = startingTitle

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int)
    {
        // This runs before every change, so it always holds the text as it was before the current
        // edit.
        previousTitle = s.toString()
    }

    override fun afterTextChanged(s: Editable)
    {
        if (s.length > MAX_TITLE_LENGTH)
        {
            // setText calls this watcher again, but the restored text is within the cap, so it is
            // not reset a second time.
            editText.setText(previousTitle)
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
    {

    }

    companion object
    {
        private const val MAX_TITLE_LENGTH = 26
    }
}
