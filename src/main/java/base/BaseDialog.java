/*
 * Template for dialogs: subclasses supply the binding and fill it, and onCreate does the window
 * setup between those two steps.
 */
package base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.viewbinding.ViewBinding;

/**
 * Base of the app's dialogs: a full-width dialog on a transparent window showing the binding's
 * root, filled by bindData().
 */
public abstract class BaseDialog extends Dialog {

    public Context context;

    public ViewBinding binding;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, so this line has to stay
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = createView();
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // The transparent background lets the layout's own shape show instead of the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width fills the screen and height follows the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Runs last, once the views exist and the window is sized.
        bindData();
    }

    protected abstract ViewBinding createView();

    protected abstract void bindData();
}
