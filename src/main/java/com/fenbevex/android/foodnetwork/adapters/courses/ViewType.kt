/*
 * Row kinds for CoursesAdapter; each value matches its declaration position, which
 * onCreateViewHolder depends on.
 */
package com.fenbevex.android.foodnetwork.adapters.courses

enum class ViewType(val value: Int) {
    HEADER(0),
    DESCRIPTION(1),
    CAROUSEL(2),
    DIVIDER_TEXT(3),
    CLASS_VIEW(4),
    RECIPES(5),
    INSTRUCTORS_ITEM(6),
    PROGRESS_ITEM(7),
    RECIPES_ITEM(8),
    DIVIDER(9);
}
