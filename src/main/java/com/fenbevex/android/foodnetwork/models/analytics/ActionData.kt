package com.fenbevex.android.foodnetwork.models.analytics

import java.util.HashMap

/**
 * Only Builder can create one. The map passed in is the builder's own, so fields set on the
 * builder after build() also appear here.
 */
class ActionData private constructor(val event: String, val data: HashMap<String, Any?>) {

    // Equality in an ActionData object is determined by equality in its event.
    override fun equals(other: Any?): Boolean {
        return other is ActionData && event == other.event
    }

    /**
     * Returns null both for a field never set and for one set to null.
     */
    fun get(field: String): Any? = data[field]

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun toString(): String {
        return "ActionData(event='$event', data=$data)"
    }

    /**
     * Each setter returns this same builder so calls chain. Setting a key again replaces its
     * earlier value.
     */
    class Builder (var event: String) {
        private val data: HashMap<String, Any?> = hashMapOf()

        fun build(): ActionData {
            return ActionData(event, data)
        }

        fun setContentPageName(value: String): Builder {
            return setField("contentPageName", value)
        }

        fun setContentPageType(value: String): Builder {
            return setField("contentPageType", value)
        }

        fun setField(field: String, value: Any?): Builder {
            data[field] = value
            return this
        }

        /**
         * Every key in fields gets the same value, and an empty array leaves data unchanged.
         */
        fun setFields(fields: Array<String>, value: Any?): Builder {
            fields.forEach {
                data[it] = value
            }
            return this
        }

        fun setLinkPosition(value: String): Builder {
            return setField("LinkPosition", value)
        }

        fun setLinkTitle(value: String): Builder {
            return setField("LinkTitle", value)
        }

        fun setLocUrl(value: String): Builder {
            return setField("LocURL", value)
        }

        fun setModuleName(value: String): Builder {
            return setField("ModuleName", value)
        }

        fun setPageName(value: String): Builder {
            return setField("pageName", value)
        }

        fun setScreen(value: String): Builder {
            return setField("Screen", value)
        }

        fun setSiteSection(value: String): Builder {
            return setField("contentSiteSection", value)
        }

        fun setSocialShare(value: String): Builder {
            return setField("Social Share", value)
        }

        fun setSubSection(value: String): Builder {
            return setField("contentSubSection", value)
        }

        fun setTargetUrl(value: String): Builder {
            return setField("TargetURL", value)
        }
    }
}
