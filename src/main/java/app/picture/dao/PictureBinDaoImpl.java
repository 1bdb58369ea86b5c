package app.picture.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.dralarix.aier.beidou.db.picture.PictureBinDaoEntity;

import java.util.ArrayList;
import java.util.List;

import app.task.j_2;
import app.task.v_2;
import app.task.x_2;

import v0.b_2;

import w0.f_2;

/**
 * Implements PictureBinDao over the picture_bin table of the RoomDatabase passed to the
 * constructor.
 */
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
        this.__db.b();
        this.__db.c();

        // l() sits in finally so it runs even when the insert throws; o() is reached only after
        // the insert returned normally.
        try {
            this.__insertionAdapterOfPictureBinDaoEntity.e(pictureBinDaoEntity);
            this.__db.o();
        } finally {
            this.__db.l();
        }

    }

    @Override
    public List<PictureBinDaoEntity> getAll() {
        // Zero bind arguments, since the query has no placeholders.
        final v_2 _statement = v_2.y("SELECT * FROM picture_bin", 0);
        this.__db.b();
        Cursor _cursor = this.__db.n(_statement);

        ArrayList _result;
        try {
            // Column positions are resolved by name once, before the row loop, so the mapping does
            // not rely on column order in the table.
            int _cursorIndexOfId = b_2.a(_cursor, "id");
            int _cursorIndexOfFileName = b_2.a(_cursor, "fileName");
            int _cursorIndexOfFilePath = b_2.a(_cursor, "filePath");
            int _cursorIndexOfBytes = b_2.a(_cursor, "bytes");
            int _cursorIndexOfFileSize = b_2.a(_cursor, "fileSize");
            int _cursorIndexOfTime = b_2.a(_cursor, "time");
            // An empty table gives an empty list, never null.
            _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                PictureBinDaoEntity _item = new PictureBinDaoEntity();
                // Only fileName, filePath and bytes are null-checked; id, fileSize and time are
                // read directly.
                _item.id = _cursor.getInt(_cursorIndexOfId);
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
            // Cursor and statement are both released in finally, even if mapping a row throws.
            _cursor.close();
            _statement.Z();
        }

        return _result;
    }

    @Override
    public void delete(PictureBinDaoEntity... pictureBinDaoEntity) {
        this.__db.b();
        this.__db.c();

        try {
            final x_2 _adapter = this.__deletionAdapterOfPictureBinDaoEntity;
            final f_2 _stmt = _adapter.a();
            try {
                // Only each entity's id is bound, so other fields play no part in which row goes.
                // An empty argument list runs no delete at all.
                for (PictureBinDaoEntity _entity : pictureBinDaoEntity) {
                    _stmt.L(1, (long) _entity.id);
                    _stmt.o();
                }
            } finally {
                // The statement is handed back to the adapter even when a delete throws.
                _adapter.c(_stmt);
            }
            this.__db.o();
        } finally {
            this.__db.l();
        }

    }

    public static final class InsertAdapter extends j_2 {
        public InsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String b() {
            // nullif(?, 0) binds NULL in place of an id of 0, so 0 is never stored as an id; OR
            // ABORT makes a conflicting row fail the whole statement.
            return "INSERT OR ABORT INTO `picture_bin` (`id`,`fileName`,`filePath`,`bytes`,`fileSize`,`time`) VALUES (nullif(?, 0),?,?,?,?,?)";
        }

        @Override
        public final void d(f_2 statement, Object obj) {
            PictureBinDaoEntity value = (PictureBinDaoEntity) obj;
            // Bind indexes 1 to 6 follow the column order of the INSERT string above; changing one
            // means changing the other.
            statement.L(1, (long) value.id);
            if (value.fileName == null) {
                statement.s(2);
            } else {
                statement.d(2, value.fileName);
            }

            if (value.filePath == null) {
                statement.s(3);
            } else {
                statement.d(3, value.filePath);
            }

            if (value.bytes == null) {
                statement.s(4);
            } else {
                statement.O(4, value.bytes);
            }

            statement.L(5, value.fileSize);
            statement.L(6, value.time);
        }
    }

    public static final class DeleteAdapter extends j_2 {
        public DeleteAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String b() {
            // Keyed on id alone, which delete() binds as parameter 1.
            return "DELETE FROM `picture_bin` WHERE `id` = ?";
        }
    }
}
