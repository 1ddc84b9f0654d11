package com.veltavo.fnplus.shared.utils.converters

object UrlQueryStripper {

    /**
     * Strips the query string from a URL string.
     * example.com/page?param=value becomes example.com/page
     * @param target URL with a query string.
     */
    fun stripQuery(target: String): String {
        if(target.isEmpty()) return target
        val questionIndex = target.indexOf("?", ignoreCase = true)
        // The index must be above 0, so a string starting with "?" is returned unchanged. Anything
        // after the first "?", including a fragment, is removed.
        return if (questionIndex > 0) {
            target.substring(0, questionIndex)
        } else {
            target
        }
    }
}
