/*
 * Room-style data access for the picture_bin table. Each write opens its own transaction on the
 * shared RoomDatabase. Reads map a cursor row by row into PictureBinDaoEntity objects. Inserts go
 * through InsertAdapter, which binds every entity field to a prepared INSERT. Deletes go through
 * DeleteAdapter, whose one compiled DELETE is reused for each entity and keyed on id only. Both
 * adapters are built once in the constructor and hold the same database, so all statements run on
 * it.
 */
package app.picture.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.dralarix.aier.beidou.db.picture.PictureBinDaoEntity;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PictureBinDaoImpl implements PictureBinDao {
    public final RoomDatabase __db;
    public final InsertAdapter __insertionAdapterOfPictureBinDaoEntity;
    public final DeleteAdapter __deletionAdapterOfPictureBinDaoEntity;

    public PictureBinDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfPictureBinDaoEntity = new InsertAdapter(database);
        this.__deletionAdapterOfPictureBinDaoEntity = new DeleteAdapter(database);
    }

    @Override
    public void insert(PictureBinDaoEntity pictureBinDaoEntity) {
        // This check runs before beginTransaction, so if it throws, no transaction is left open.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfPictureBinDaoEntity.insert(pictureBinDaoEntity);
            // This is reached only when the insert did not throw; without this mark,
            // endTransaction rolls the row back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public List<PictureBinDaoEntity> getAll() {
        // The query has no bind arguments, hence a count of 0. The statement comes from a pool, so
        // it is released in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM picture_bin", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = this.__db.query(_statement);

        ArrayList _result;
        try {
            // Column positions are resolved once, before the loop; a missing column throws before
            // any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
            int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            // Capacity is the row count, so an empty table yields an empty list, never null.
            _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                PictureBinDaoEntity _item = new PictureBinDaoEntity();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                // The text and blob columns can be NULL and are checked first; id, fileSize and
                // time are read directly as numbers.
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _item.fileName = null;
                } else {
                    _item.fileName = _cursor.getString(_cursorIndexOfFileName);
                }

                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _item.filePath = null;
                } else {
                    _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
                }

                if (_cursor.isNull(_cursorIndexOfBytes)) {
                    _item.bytes = null;
                } else {
                    _item.bytes = _cursor.getBlob(_cursorIndexOfBytes);
                }

                _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
                _item.time = _cursor.getLong(_cursorIndexOfTime);
                _result.add(_item);
            }
        } finally {
            // This runs even if mapping a row throws, so the cursor and the pooled query are
            // closed and released on every path.
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    @Override
    public void delete(PictureBinDaoEntity... pictureBinDaoEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            final SharedSQLiteStatement _adapter = this.__deletionAdapterOfPictureBinDaoEntity;
            // One compiled statement serves the whole batch. Only the id is bound, so the other
            // fields of the entities play no part.
            final SupportSQLiteStatement _stmt = _adapter.acquire();
            try {
                for (PictureBinDaoEntity _entity : pictureBinDaoEntity) {
                    _stmt.bindLong(1, (long) _entity.id);
                    // An id that matches no row deletes nothing and raises no error. An empty
                    // argument list commits an empty transaction.
                    _stmt.executeUpdateDelete();
                }
            } finally {
                _adapter.release(_stmt);
            }
            // If any delete throws, this step is skipped and endTransaction rolls back every
            // deletion in the batch.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public static final class InsertAdapter extends EntityInsertionAdapter {
        public InsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            // nullif(?, 0) stores NULL instead of an id of 0, so an entity left at id 0 is
            // inserted without a literal 0 key. OR ABORT makes a constraint conflict fail the
            // statement rather than replace the row.
            return "INSERT OR ABORT INTO `picture_bin` (`id`,`fileName`,`filePath`,`bytes`,`fileSize`,`time`) VALUES (nullif(?, 0),?,?,?,?,?)";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object obj) {
            PictureBinDaoEntity value = (PictureBinDaoEntity) obj;
            // These indexes follow the column list in createQuery: 1 id, 2 fileName, 3 filePath, 4
            // bytes, 5 fileSize, 6 time. Changing one requires changing the other to match.
            statement.bindLong(1, (long) value.id);
            if (value.fileName == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, value.fileName);
            }

            if (value.filePath == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, value.filePath);
            }

            if (value.bytes == null) {
                statement.bindNull(4);
            } else {
                statement.bindBlob(4, value.bytes);
            }

            statement.bindLong(5, value.fileSize);
            statement.bindLong(6, value.time);
        }
    }

    public static final class DeleteAdapter extends SharedSQLiteStatement {
        public DeleteAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            // delete binds the single placeholder to each entity's id in turn.
            return "DELETE FROM `picture_bin` WHERE `id` = ?";
        }
    }
}
