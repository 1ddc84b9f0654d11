package com.fenbevex.android.foodnetwork.model.sl;

import android.database.Cursor;

import com.fenbevex.android.foodnetwork.db.SlDatabaseHelper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the shopping-list rows (aisles, ingredients, recipes): each is a table of the
 * shopping-list database and can be read back from a cursor through its (Cursor) constructor.
 */
public abstract class BaseSlModel implements SlDatabaseHelper.DatabaseTable {

    /**
     * Builds one model per remaining cursor row, through the class's (Cursor) constructor. The
     * cursor is left open, after its last row.
     */
    public static <T extends BaseSlModel> List<T> fromQuery(Class<T> cls, Cursor cursor) {
        List<T> result = new ArrayList<T>();
        if (cursor == null) {
            return result;
        }
        try {
            Constructor<T> constructor = cls.getConstructor(Cursor.class);
            while (cursor.moveToNext()) {
                result.add(constructor.newInstance(cursor));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cls.getName() + " needs a public (Cursor) constructor", e);
        }
        return result;
    }
}
