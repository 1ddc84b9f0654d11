package com.fenbevex.android.foodnetwork.database.legacy

import android.content.Context
import com.fenbevex.android.foodnetwork.db.ItkDbHelper

/**
 * The current program's handle on the older "itk.db": same file, version and tables (recipe_notes)
 * as the older [ItkDbHelper], so notes kept there are read and cleared through
 * [LegacyNotesProvider].
 */
class LegacyDatabaseHelper(context: Context) : ItkDbHelper(context)
