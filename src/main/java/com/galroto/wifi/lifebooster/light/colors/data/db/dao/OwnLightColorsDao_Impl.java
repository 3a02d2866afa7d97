/*
 * Implements OwnLightColorsDao on a RoomDatabase. The constructor builds an insert adapter that
 * writes all five columns and a delete adapter keyed on id, and insert and delete run these inside
 * a transaction. getCount and getSavedColors acquire a pooled query, run it each time the returned
 * Single is subscribed, and map the cursor to results. Nothing touches the database until
 * subscription.
 */
package com.galroto.wifi.lifebooster.light.colors.data.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galroto.wifi.lifebooster.light.colors.data.db.entity.LightColorsEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class OwnLightColorsDao_Impl implements OwnLightColorsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LightColorsEntity> __insertionAdapterOfLightColorsEntity;

  private final EntityDeletionOrUpdateAdapter<LightColorsEntity> __deletionAdapterOfLightColorsEntity;

  public OwnLightColorsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLightColorsEntity = new EntityInsertionAdapter<LightColorsEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL in id when the entity id is 0, so an unsaved entity does not
        // write 0 as its key; OR ABORT makes a constraint conflict fail the insert.
        return "INSERT OR ABORT INTO `own_light_colors` (`id`,`name`,`white`,`blue`,`red`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LightColorsEntity value) {
        // Bind indexes are 1-based and must follow the column order of the insert statement above.
        stmt.bindLong(1, value.getId());
        // A null name is bound explicitly as SQL NULL instead of being passed to bindString.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getWhite());
        stmt.bindLong(4, value.getBlue());
        stmt.bindLong(5, value.getRed());
      }
    };
    this.__deletionAdapterOfLightColorsEntity = new EntityDeletionOrUpdateAdapter<LightColorsEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `own_light_colors` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LightColorsEntity value) {
        // Only id is bound, so the entity's other fields do not matter, and an id with no row
        // deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public Completable insert(final LightColorsEntity entity) {
    // fromCallable defers the work, so the insert runs on each subscription, on the subscriber's
    // thread.
    return Completable.fromCallable(new Callable<Void>() {
      public Void call() throws Exception {
        // Marking success before endTransaction commits; an exception skips
        // setTransactionSuccessful, so endTransaction rolls back.
        __db.beginTransaction();
        try {
          // The new row id is written back into the caller's entity; the long is cast to int, so
          // ids beyond the int range would wrap.
          entity.setId((int) __insertionAdapterOfLightColorsEntity.insertAndReturnId(entity));
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final LightColorsEntity entity) {
    return Completable.fromCallable(new Callable<Void>() {
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count from handle is discarded, so deleting a missing row still
          // completes normally.
          __deletionAdapterOfLightColorsEntity.handle(entity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> getCount() {
    final String _sql = "SELECT count(*) FROM own_light_colors";
    // The query has no bind arguments; the statement stays with this Single and goes back to the
    // pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) returns exactly one row, so the empty-result exception guards a case this
          // query does not produce.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when reading fails.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<LightColorsEntity>> getSavedColors() {
    final String _sql = "SELECT * FROM own_light_colors";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<LightColorsEntity>>() {
      @Override
      public List<LightColorsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop; a missing column throws
          // rather than reading a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfWhite = CursorUtil.getColumnIndexOrThrow(_cursor, "white");
          final int _cursorIndexOfBlue = CursorUtil.getColumnIndexOrThrow(_cursor, "blue");
          final int _cursorIndexOfRed = CursorUtil.getColumnIndexOrThrow(_cursor, "red");
          // An empty table yields an empty list, not an error.
          final List<LightColorsEntity> _result = new ArrayList<LightColorsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LightColorsEntity _item;
            _item = new LightColorsEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final int _tmpWhite;
            _tmpWhite = _cursor.getInt(_cursorIndexOfWhite);
            _item.setWhite(_tmpWhite);
            final int _tmpBlue;
            _tmpBlue = _cursor.getInt(_cursorIndexOfBlue);
            _item.setBlue(_tmpBlue);
            final int _tmpRed;
            _tmpRed = _cursor.getInt(_cursorIndexOfRed);
            _item.setRed(_tmpRed);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
