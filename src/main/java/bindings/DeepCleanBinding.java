/*
 * Plain holder of the view references of one deep-clean page. It inflates nothing and finds
 * nothing itself: whoever builds it passes in views it has already looked up, and getRoot hands
 * back the frame that the page uses as its view.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout deep_clean_fragment, one page of the deep-clean screen.
 */
public final class DeepCleanBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatButton deepCleanBtn;
    public final AppCompatTextView deepCleanCountTitle;
    public final RecyclerView deepCleanRecyclerview;
    public final AppCompatCheckBox deepCleanSelectAllCheckbox;

    public DeepCleanBinding(FrameLayout rootView, AppCompatButton deepCleanBtn, AppCompatTextView deepCleanCountTitle,
                            RecyclerView deepCleanRecyclerview, AppCompatCheckBox deepCleanSelectAllCheckbox) {
        // The constructor only stores the references and checks none of them for null.
        this.rootView = rootView;
        this.deepCleanBtn = deepCleanBtn;
        this.deepCleanCountTitle = deepCleanCountTitle;
        this.deepCleanRecyclerview = deepCleanRecyclerview;
        this.deepCleanSelectAllCheckbox = deepCleanSelectAllCheckbox;
    }

    @Override
    public View getRoot() {
        // This FrameLayout is what the fragment returns from onCreateView.
        return rootView;
    }
}
