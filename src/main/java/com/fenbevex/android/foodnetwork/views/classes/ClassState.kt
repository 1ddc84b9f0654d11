/*
 * Classifies a class by the time left before it starts, with fifteen minutes separating upcoming
 * from starting.
 */
package com.fenbevex.android.foodnetwork.views.classes

enum class ClassState {

    UPCOMING,
    STARTING,
    LIVE;

    companion object {

        private const val STARTING_THRESHOLD = 1000L * 60L * 15L // 15 minutes

        /**
         * 16 minutes left gives UPCOMING, exactly 15 or 10 minutes gives STARTING, and 0 or a past
         * time gives LIVE.
         */
        fun fromStartTime(startTime: Long): ClassState {
            val timeLeft = startTime - System.currentTimeMillis()
            return if (timeLeft > STARTING_THRESHOLD) {
                UPCOMING
            } else if (timeLeft > 0) {
                STARTING
            } else {
                LIVE
            }
        }
    }
}
