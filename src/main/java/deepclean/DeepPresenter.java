/*
 * Keeps the screen it serves and a raw list of nodes for it; the constructor passes 1 to j_2 and
 * stores the activity.
 */
package deepclean;

import com.dralarix.aier.beidou.ui.special.deep.SpecialDeepActivity;
import com.google.common.reflect.j_2;

import java.util.ArrayList;

/**
 * Holds the deep-scan groups shown on SpecialDeepActivity.
 */
public final class DeepPresenter extends j_2 {
    public final SpecialDeepActivity activity;
    public final ArrayList nodes = new ArrayList();

    public DeepPresenter(SpecialDeepActivity activity) {
        super(1);
        this.activity = activity;
    }
}
