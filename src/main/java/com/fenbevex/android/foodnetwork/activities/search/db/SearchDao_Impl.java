/*
 * Room implementation of `SearchDao` that keeps search results in the `search_results` table. Each
 * row flattens one `RecipeCollectionItemPresentation`, keyed by the entity's timestamp in `_id`.
 * `insert` binds entity fields to positional parameters, `getAll` rebuilds entities from the same
 * columns, and `deleteAll` empties the table. The video, rating and links objects are stored as
 * JSON text through `PresentationsConverter`. A null presentation is written as all presentation
 * columns NULL, and a row with every one of those columns NULL is read back as a null
 * presentation.
 */
package com.fenbevex.android.foodnetwork.activities.search.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenbevex.android.foodnetwork.database.room.PresentationsConverter;
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoPresentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchDao_Impl implements SearchDao {
  /**
   * Database whose transactions wrap every write and whose cursor serves `getAll`.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every `insert` call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSearchEntity;

  /**
   * One compiled DELETE statement shared across calls through `acquire` and `release`.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchEntity = new EntityInsertionAdapter<SearchEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameter order here fixes the bind indexes below: 1 is `_id`, 2 to 18 are the
        // presentation columns. `nullif(?, 0)` stores NULL when the timestamp is 0; for example,
        // 1700 is stored as `_id` 1700 and 0 as NULL. `OR REPLACE` overwrites a row that clashes
        // on a unique key instead of failing.
        return "INSERT OR REPLACE INTO `search_results`(`_id`,`isSelected`,`talentImage`,`talentName`,`previewImage`,`videoPresentation`,`videoIconVisibility`,`onNowVisibility`,`externalUrlVisibility`,`rating`,`title`,`posterImage`,`link`,`videoCount`,`id`,`type`,`expiresAt`,`links`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchEntity value) {
        // The entity's timestamp goes into `_id`, not into the `id` column, which holds the
        // presentation's own id at index 15.
        stmt.bindLong(1, value.getTimestamp());
        final RecipeCollectionItemPresentation _tmpPresentation = value.getPresentation();
        if (_tmpPresentation != null) {
          final int _tmp;
          // The boolean is stored as 1 or 0; `getAll` turns any nonzero value back into true.
          _tmp = _tmpPresentation.isSelected() ? 1 : 0;
          stmt.bindLong(2, _tmp);
          if (_tmpPresentation.getTalentImage() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpPresentation.getTalentImage());
          }
          if (_tmpPresentation.getTalentName() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpPresentation.getTalentName());
          }
          if (_tmpPresentation.getPreviewImage() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpPresentation.getPreviewImage());
          }
          // Object-valued fields are turned into JSON text first, and a null result from the
          // converter is stored as NULL.
          final String _tmp_1 = PresentationsConverter.videoToJson(_tmpPresentation.getVideoPresentation());
          if (_tmp_1 == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmp_1);
          }
          // The three visibility values here and `videoCount` at index 14 are bound as numbers
          // without a null branch.
          stmt.bindLong(7, _tmpPresentation.getVideoIconVisibility());
          stmt.bindLong(8, _tmpPresentation.getOnNowVisibility());
          stmt.bindLong(9, _tmpPresentation.getExternalUrlVisibility());
          final String _tmp_2 = PresentationsConverter.ratingToJson(_tmpPresentation.getRating());
          if (_tmp_2 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp_2);
          }
          if (_tmpPresentation.getTitle() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpPresentation.getTitle());
          }
          if (_tmpPresentation.getPosterImage() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpPresentation.getPosterImage());
          }
          if (_tmpPresentation.getLink() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpPresentation.getLink());
          }
          stmt.bindLong(14, _tmpPresentation.getVideoCount());
          if (_tmpPresentation.getId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpPresentation.getId());
          }
          if (_tmpPresentation.getType() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpPresentation.getType());
          }
          if (_tmpPresentation.getExpiresAt() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpPresentation.getExpiresAt());
          }
          final String _tmp_3 = PresentationsConverter.selfToJson(_tmpPresentation.getLinks());
          if (_tmp_3 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_3);
          }
        } else {
          // With no presentation, only `_id` carries a value; these seventeen NULLs are exactly
          // the case `getAll` reads back as a null presentation.
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_results";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SearchEntity... recentSearches) {
    // setTransactionSuccessful() is reached only if every entity was inserted without throwing;
    // endTransaction() in finally runs either way.
    __db.beginTransaction();
    try {
      // All entities share the one transaction opened above, so an exception on any of them rolls
      // back the whole batch; an empty array commits an empty transaction.
      __insertionAdapterOfSearchEntity.insert(recentSearches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is taken before the try and released in finally, after endTransaction(), even if the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // No WHERE clause, so every stored result is removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<SearchEntity> getAll() {
    final String _sql = "Select * from search_results";
    // The query has no `?` parameters, hence zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indexes are looked up once by name, and a missing column throws here before any row is
      // read. `_id` (the timestamp) and `id` (the presentation id) are separate columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfTalentImage = CursorUtil.getColumnIndexOrThrow(_cursor, "talentImage");
      final int _cursorIndexOfTalentName = CursorUtil.getColumnIndexOrThrow(_cursor, "talentName");
      final int _cursorIndexOfPreviewImage = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImage");
      final int _cursorIndexOfVideoPresentation = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPresentation");
      final int _cursorIndexOfVideoIconVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "videoIconVisibility");
      final int _cursorIndexOfOnNowVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "onNowVisibility");
      final int _cursorIndexOfExternalUrlVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "externalUrlVisibility");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPosterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "posterImage");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCount");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
      final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "links");
      // Sized from the row count so the list does not grow while filling.
      final List<SearchEntity> _result = new ArrayList<SearchEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchEntity _item;
        final RecipeCollectionItemPresentation _tmpPresentation;
        // The presentation is null only when all seventeen presentation columns are NULL. A single
        // non-null column, even `isSelected`, leads to a presentation being built from the rest.
        if (_cursor.isNull(_cursorIndexOfIsSelected) && _cursor.isNull(_cursorIndexOfTalentImage) && _cursor.isNull(_cursorIndexOfTalentName) && _cursor.isNull(_cursorIndexOfPreviewImage) && _cursor.isNull(_cursorIndexOfVideoPresentation) && _cursor.isNull(_cursorIndexOfVideoIconVisibility) && _cursor.isNull(_cursorIndexOfOnNowVisibility) && _cursor.isNull(_cursorIndexOfExternalUrlVisibility) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfPosterImage) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfVideoCount) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfExpiresAt) && _cursor.isNull(_cursorIndexOfLinks)) {
          _tmpPresentation = null;
        } else {
          final String _tmpTalentImage;
          _tmpTalentImage = _cursor.getString(_cursorIndexOfTalentImage);
          final String _tmpTalentName;
          _tmpTalentName = _cursor.getString(_cursorIndexOfTalentName);
          final String _tmpPreviewImage;
          _tmpPreviewImage = _cursor.getString(_cursorIndexOfPreviewImage);
          final VideoPresentation _tmpVideoPresentation;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfVideoPresentation);
          // Stored JSON is turned back into objects by the converter, matching `videoToJson` in
          // `bind`.
          _tmpVideoPresentation = PresentationsConverter.videoFromJson(_tmp);
          final int _tmpVideoIconVisibility;
          _tmpVideoIconVisibility = _cursor.getInt(_cursorIndexOfVideoIconVisibility);
          final int _tmpOnNowVisibility;
          _tmpOnNowVisibility = _cursor.getInt(_cursorIndexOfOnNowVisibility);
          final int _tmpExternalUrlVisibility;
          _tmpExternalUrlVisibility = _cursor.getInt(_cursorIndexOfExternalUrlVisibility);
          final RatingPresentation _tmpRating;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfRating);
          _tmpRating = PresentationsConverter.ratingFromJson(_tmp_1);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpPosterImage;
          _tmpPosterImage = _cursor.getString(_cursorIndexOfPosterImage);
          final String _tmpLink;
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId_1);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          // The constructor takes thirteen of the values; `isSelected`, `videoCount`, `expiresAt`
          // and `links` are not constructor arguments and are set through setters below.
          _tmpPresentation = new RecipeCollectionItemPresentation(_tmpId,_tmpTitle,_tmpTalentImage,_tmpTalentName,_tmpPreviewImage,_tmpPosterImage,_tmpLink,_tmpVideoPresentation,_tmpVideoIconVisibility,_tmpOnNowVisibility,_tmpExternalUrlVisibility,_tmpType,_tmpRating);
          final boolean _tmpIsSelected;
          // Any nonzero stored value reads as selected, matching the 1 or 0 written by `bind`.
          _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
          _tmpPresentation.setSelected(_tmpIsSelected);
          _tmpPresentation.setVideoCount(_cursor.getInt(_cursorIndexOfVideoCount));
          _tmpPresentation.setExpiresAt(_cursor.getString(_cursorIndexOfExpiresAt));
          _tmpPresentation.setLinks(PresentationsConverter.selfFromJson(_cursor.getString(_cursorIndexOfLinks)));
        }
        // An entity is created even when the presentation is null, so such rows still appear in
        // the result, carrying only a timestamp.
        _item = new SearchEntity(_tmpPresentation);
        final long _tmpTimestamp;
        // The timestamp comes from `_id` (the first index), restoring what `bind` wrote at
        // position 1.
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfId);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters need to be supplied for this DAO, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
