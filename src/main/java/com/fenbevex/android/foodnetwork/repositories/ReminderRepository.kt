package com.fenbevex.android.foodnetwork.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.providers.BaseUserIqProperties
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils

/**
 * Repository class for handling class-specific reminders.
 */
class ReminderRepository(
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val analyticsService: AnalyticsService
) {

    /**
     * Re-reads the stored reminder state of the class last observed (a screen the user comes back
     * from may have changed it).
     */
    fun checkNotificationStatus() {
        if (currentClassId.isNotEmpty()) {
            refreshReminderState(currentClassId)
        }
    }

    /**
     * This one LiveData is shared by every class. It holds the state of the class last passed to
     * observeReminder or saved.
     */
    private val reminderState = MutableLiveData<Boolean>()
    private val reminderClassIds = MutableLiveData<List<String>>()
    private var currentClassId: String = ""

    fun loadReminderClassIds() {
        val allPreferences = sharedPreferencesUtils.getAll()

        // Reminders are stored as preference entries whose value is "dummy"
        val classIds = allPreferences?.filter { (_, value) -> value == "dummy" }?.map { (key, _) ->
            extractClassId(key)
        }.orEmpty()
        // setValue on MutableLiveData must run on the main thread, so the public methods here must
        // too.
        reminderClassIds.value = classIds
    }

    private fun refreshReminderState(classId: String) {
        val uniqueKey = getUniqueId(classId)
        // A reminder counts as set whenever the key exists, whatever its value.
        val isReminderSet = sharedPreferencesUtils.contains(uniqueKey)
        reminderState.value = isReminderSet
    }

    private fun saveReminder(classId: String) {
        val uniqueKey = getUniqueId(classId)
        // loadReminderClassIds matches on the "dummy" value. If the value written here changes,
        // the reminder drops out of the list.
        sharedPreferencesUtils.putString(uniqueKey, "dummy")
        reminderState.value = true
        // Analytics fires on every enable, even when the reminder was already set.
        fireAnalytics(classId)
    }


    private fun getUniqueId(classId: String): String {
        return "class_reminder_" + classId
    }

    private fun extractClassId(uniqueKey: String): String {
        return uniqueKey.replace("class_reminder_", "")
    }

    /**
     * Observes reminder state for a specific class.
     */
    fun observeReminder(classId: String): LiveData<Boolean> {
        this.currentClassId = classId
        refreshReminderState(classId)
        return reminderState
    }

    /**
     * Enables a reminder for the given class.
     */
    fun enableReminder(classId: String) {
        // Saving comes first so that the reloaded list includes the new class.
        saveReminder(classId)
        loadReminderClassIds()
    }

    /**
     * Gets all class IDs with active reminders.
     */
    fun getReminderClassIds(): LiveData<List<String>> {
        // Preferences are re-read on every call, so the list matches what is currently stored.
        loadReminderClassIds()
        return reminderClassIds
    }

    /**
     * Sends analytics event when a reminder is requested.
     */
    private fun fireAnalytics(classId: String) {
        analyticsService.trackUserIq(
            eventObject = AnalyticsConstants.UserIq.EventObject.Reminder,
            eventAction = AnalyticsConstants.UserIq.EventAction.Requested,
            metadata = BaseUserIqProperties(
                id = classId,
                type = AnalyticsConstants.UserIq.Type.Class.getValue(),
                source = AnalyticsConstants.UserIq.Source.Teach.getValue()
            ).toProperties()
        )
    }


    fun noOp() {
        // Intentionally empty.
    }
}
