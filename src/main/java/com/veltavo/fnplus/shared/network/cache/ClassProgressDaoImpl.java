/*
 * Reports that the class-progress DAO needs no type converters, through an empty list.
 */
package com.veltavo.fnplus.shared.network.cache;

import java.util.Collections;
import java.util.List;

public final class ClassProgressDaoImpl implements ClassProgressDao {

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
