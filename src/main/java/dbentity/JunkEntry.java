package dbentity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One piece of junk found by a scan. type is the index of its group on the junk screen (cache, log,
 * ad, tmp, apk).
 */
@Entity(tableName = "junk_file")
@TypeConverters(JunkEntry.PathsConverter.class)
public class JunkEntry {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String path;
    public long size;
    public String title;
    public int type;
    public boolean expanded;
    /** The files the entry stands for, when it groups several. */
    public List<String> paths = new ArrayList<>();

    /**
     * Stores the path list as one text column, a path per line.
     */
    public static class PathsConverter {

        @TypeConverter
        public static String fromPaths(List<String> paths) {
            // A null list stays null in the column; an empty list becomes an empty string, which
            // toPaths reads back as an empty list.
            return paths == null ? null : String.join("\n", paths);
        }

        @TypeConverter
        public static List<String> toPaths(String text) {
            // Splits on newlines, so a path that holds one comes back as two; e.g. "a\nb" gives
            // [a, b]. Each call returns a new modifiable list.
            return text == null || text.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(text.split("\n")));
        }
    }
}
