/*
 * Binds CacheEntity fields to a Room upsert on the cache table. The adapter puts url into
 * parameter 1, expiresAt into 2 and contentJson into 3, and binds either string as SQL NULL when
 * it is null. INSERT OR REPLACE means a row whose url already exists is overwritten, since url is
 * the table's primary key. getRequiredConverters returns an empty list, which CacheDataBase_Impl
 * reads when it builds its type-converter map.
 */
package com.veltavo.fnplus.shared.network.cache;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class CacheDaoImpl implements CacheDao {

    public CacheDaoImpl(RoomDatabase __db) {
        new EntityInsertionAdapter<CacheEntity>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, CacheEntity entity) {
                String _tmp = entity.getUrl();
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                statement.bindLong(2, entity.getExpiresAt());
                String _tmp2 = entity.getContentJson();
                if (_tmp2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp2);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `cache` (`url`,`expiresAt`,`contentJson`) VALUES (?,?,?)";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
