package com.veltavo.fnplus.shared.analytics

enum class NewRelicEvent(val value: String) {
    PageTime("pageTime"),
    /**
     * The reported string is "pageName", not the constant name.
     */
    PageTitle("pageName"),
    CachedStatus("cached");

    companion object {

        fun allConstants(): Array<NewRelicEvent> {
            return arrayOf(
                PageTime,
                PageTitle,
                CachedStatus
            )
        }

    }
}
