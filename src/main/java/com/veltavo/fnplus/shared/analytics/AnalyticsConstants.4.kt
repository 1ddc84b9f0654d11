package com.veltavo.fnplus.shared.analytics

object AnalyticsConstants {

    object UserIq {

        /**
         * getValue() returns the string that is sent, which can differ from the constant name.
         * FNKSubscription sends "FnkSubscription", and Type and Source send lower case.
         */
        enum class EventObject(private val value: String) {
            App("App"),
            Recipe("Recipe"),
            Class("Class"),
            Episode("Episode"),
            Course("Course"),
            Video("Video"),
            Reminder("Reminder"),
            Iap("Iap"),
            FNKSubscription("FnkSubscription");

            fun getValue(): String = value
        }

        enum class Type(private val value: String) {
            Course("course"),
            Episode("episode"),
            Recipe("recipe"),
            Class("class");

            fun getValue(): String = value
        }

        enum class Source(private val value: String) {
            Teach("teach"),
            Aem("aem");

            fun getValue(): String = value
        }
    }
}
