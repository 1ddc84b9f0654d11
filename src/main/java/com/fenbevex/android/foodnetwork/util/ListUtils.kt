/*
 * List helpers: copying a list without an element, joining items into readable text with a final
 * connecting word, null-safe emptiness checks, and comparing lists by element class or by contents
 * regardless of order. The companion holds one shared instance and static forwards to it. Its
 * static concatenate merges lists into one list rather than joining text.
 */
package com.fenbevex.android.foodnetwork.util

import com.fenbevex.android.foodnetwork.interfaces.extensions.intOrZero

open class ListUtils {
    /**
     * Supplies the text shown for each item and the separators that concatenate places between
     * items.
     */
    interface ConcatenationListener<T> {
        val separatorConfig: SeparatorConfig
        fun getTextToJoin(item: T): String
    }

    /**
     * Skips every entry equal to element; a null element removes nothing, so the result is a plain
     * copy.
     */
    fun <T> withoutElement(elements: List<T>, element: T?): ArrayList<T> {
        val result: ArrayList<T> = ArrayList(elements.size)
        for (i in 0 until elements.size) {
            val elementSt = elements[i]
            if (element != null && element == elementSt) continue
            result.add(elementSt)
        }
        return result
    }

    /**
     * With separator "," and endSeparator "and": two items give "A and B", more give "A, B and C",
     * one gives its own text, and none give an empty string.
     */
    fun <T> concatenate(list: List<T>, listener: ConcatenationListener<in T>): String {
        val separatorConfig = listener.separatorConfig
        val joinSeparator = " "
        val size = list.size
        return when {
            size.intOrZero() == 2 -> list.joinToString(joinSeparator + separatorConfig.endSeparator + joinSeparator) { listener.getTextToJoin(it) }
            size > 2 -> {
                val omittedConcatenation = list.joinToString(
                        separatorConfig.separator + joinSeparator) { listener.getTextToJoin(it) }
                // For A, B, C the full join is "A, B, C"; the last separator sits at index 4, so
                // firstPart is "A, B" and secondPart, which skips one character, is " C", giving
                // "A, B and C".
                val firstPart = omittedConcatenation.substring(0, omittedConcatenation.lastIndexOf(separatorConfig.separator))
                val secondPart = omittedConcatenation.substring(
                        omittedConcatenation.lastIndexOf(separatorConfig.separator) + 1,
                        omittedConcatenation.length)

                StringBuilder(firstPart)
                        .append(joinSeparator + separatorConfig.endSeparator)
                        .append(secondPart)
                        .toString()
            }
            size == 1 -> listener.getTextToJoin(list.first())
            else -> ""
        }
    }

    /**
     * Like joinToString: the separator goes only between items, and an empty list gives an empty
     * string.
     */
    fun <T, V> joinWithTransform(list: List<T>, separator: String, block: (T) -> V): String {
        StringBuilder().run {
            list.forEachIndexed { index, t ->
                append(block(t))
                if (index != list.size - 1) {
                    append(separator)
                }
            }
            return this.toString()
        }
    }

    /**
     * separator goes between items; endSeparator is the word placed before the last item.
     */
    data class SeparatorConfig(
            val separator: String,
            val endSeparator: String)

    fun <T> toArrayList(vararg elements: T): ArrayList<T> {
        val result = ArrayList<T>()
        result.addAll(elements)
        return result
    }

    fun <T> isNullOrEmpty(list: Collection<T>?): Boolean {
       return list == null || list.isEmpty()
    }

    fun <T> isNotNullOrEmpty(list: Collection<T>?): Boolean = !(isNullOrEmpty(list))

    fun isBlank(list: List<*>?): Boolean = list == null || list.isEmpty()

    /**
     * Whether both lists hold items of one class, judged by their first items. A blank list holds
     * nothing that could differ, so it matches any list.
     */
    fun hasSameType(list1: List<*>?, list2: List<*>?): Boolean {
        if (isBlank(list1) || isBlank(list2)) return true
        return list1!!.first()?.javaClass == list2!!.first()?.javaClass
    }

    /**
     * Sorts copies, so the inputs stay unchanged; duplicates count, so [1,1,2] differs from
     * [1,2,2]. A null list gives false, even when both lists are null.
     */
    fun <T: Comparable<T>> equalsIgnoreOrder(list1: List<T>?, list2: List<T>?): Boolean {
        return if (list1 != null && list2 != null) {
            val mutableList1 = ArrayList(list1)
            val mutableList2 = ArrayList(list2)
            mutableList1.sort()
            mutableList2.sort()
            mutableList1 == mutableList2
        } else {
            false
        }
    }

    companion object {
        /**
         * Backs the static helpers; ListUtils has no fields, so this one instance can be shared.
         */
        private val instance = ListUtils()
        fun getInstance(): ListUtils {
            return instance
        }
        fun <T> withoutElement(elements: List<T>, element: T?): ArrayList<T> {
            return getInstance().withoutElement(elements, element)
        }

        /** The lists joined in order into one new list, which the caller may change; a null list adds nothing. */
        fun <T> concatenate(vararg lists: List<T>?): ArrayList<T> {
            val result = ArrayList<T>()
            lists.forEach { if (it != null) result.addAll(it) }
            return result
        }
    }
}
