/*
 * Holds the deep-clean page's host state and an untyped list whose entries serve as tab titles and
 * whose size sets the page count.
 */
package app.ui.deepclean;

import com.google.common.reflect.j_2;

import java.util.ArrayList;

// 自定义数据类：管理深度清理页的 Tab 定义数据
public final class DeepCleanData extends j_2 {
    public final DeepCleanState host;
    public final ArrayList items = new ArrayList();

    public DeepCleanData(DeepCleanState deepCleanState) {
        super(1);
        this.host = deepCleanState;
    }
}
