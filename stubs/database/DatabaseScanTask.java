// Stand-in for the junk-clean SDK's rule-database scan: folders whose names its ad-folder rule table lists.
package database;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.cleanmaster.junk.task.BaseScanTask;

import java.io.File;

import app.junk.scan.JunkScanCallback;
import junkdata.JunkFoundInfo;

public class DatabaseScanTask extends BaseScanTask {
    public SQLiteDatabase database;

    public DatabaseScanTask(JunkScanCallback callback) {
        super(callback, JunkFoundInfo.AD);
    }

    @Override
    protected Void doInBackground(Void... params) {
        database = SQLiteDatabase.create(null);
        try {
            database.execSQL("CREATE TABLE ad_rule (name TEXT PRIMARY KEY)");
            for (String name : AD_FOLDERS) {
                database.execSQL("INSERT INTO ad_rule (name) VALUES (?)", new Object[]{name});
            }
            return super.doInBackground(params);
        } finally {
            database.close();
        }
    }

    @Override
    protected int match(File file) {
        if (!file.isDirectory()) {
            return -1;
        }
        long rules = DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM ad_rule WHERE name = ?", new String[]{lowerName(file)});
        return rules > 0 ? JunkFoundInfo.AD : -1;
    }
}
