package app.scan;

import com.dralarix.aier.beidou.ui.large.LargeFileActivity;
import com.dralarix.aier.beidou.ui.large.data.LargeFileEntity;

import app.date.TimeComparator;
import app.size.SizeComparator;
import app.sort.NameComparator;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 大文件排序
 */
public final class LargeFileSorter extends com.google.common.reflect.j_2 {
    
    public LargeFileActivity activity;
    
    public LargeFileSorter(LargeFileActivity activity) {
        super(1);
        new HashMap<>();
        new HashMap<>();
        this.activity = activity;
    }
    
    /**
     * Sorts the given list in place, and a null or empty list is left alone. sortType 1 sorts by
     * newest date, 2 by oldest date, 3 by size and 4 by name. Any other value keeps the current order.
     */
    public final void sortFiles(List<LargeFileEntity>  fileList, int sortType) {
        if(fileList == null || fileList.size() < 1){
            return;
        }
        Comparator<LargeFileEntity> comparator = null;
        switch (sortType){
            case 3:
                comparator = SizeComparator.INSTANCE;
                break;
            case 4:
                // Sorts here directly and leaves comparator null, so the list is not sorted a
                // second time below.
                Collections.sort(fileList, NameComparator.INSTANCE);
                break;
            case 1:
                comparator = TimeComparator.INSTANCE;
                break;
            case 2:
                comparator = Collections.reverseOrder(TimeComparator.INSTANCE);
                break;
        }
        if(comparator != null){
            Collections.sort(fileList, comparator);
        }
    }
}
