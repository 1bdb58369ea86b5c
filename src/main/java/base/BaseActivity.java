/*
 * Generic over the binding type B and the presenter type P, so subclasses read typed fields
 * without casts. The activity stack it maintains is process-wide state shared with every other
 * screen.
 */
package base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import app.util.CompositeLoader;

import com.google.common.reflect.j_2;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * Base of every screen: builds the binding and shows its root, creates the presenter, applies the
 * status bar, then runs the view hook and the data hook. Each live screen is kept on the activity
 * stack of CompositeLoader, so a page can finish the screens it came from.
 */
public abstract class BaseActivity<B extends ViewBinding, P extends j_2> extends AppCompatActivity {

    public B binding;

    public P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed before the binding is built, and as a weak reference, so the stack never keeps a
        // destroyed screen in memory.
        activityStack().push(new WeakReference<>(this));
        binding = createViewBinding();
        // The binding must exist before setContentView and before the hooks, which read its views.
        setContentView(binding.getRoot());
        presenter = createPresenter();
        initImmersionBar().init();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen and any entry whose activity has already been collected, so the
        // stack does not fill with empty references.
        activityStack().removeIf(reference -> reference.get() == null || reference.get() == this);
    }

    @SuppressWarnings("unchecked")
    private static Stack<WeakReference<Activity>> activityStack() {
        CompositeLoader loader = CompositeLoader.getInstance();
        // Locked on the loader so two screens created at once cannot both create a stack. The
        // delegates field is untyped, hence the unchecked cast.
        synchronized (loader) {
            if (loader.delegates == null) {
                loader.delegates = new Stack<WeakReference<Activity>>();
            }
            return (Stack<WeakReference<Activity>>) loader.delegates;
        }
    }

    protected abstract B createViewBinding();

    protected abstract P createPresenter();

    protected ImmersionBar initImmersionBar() {
        return ImmersionBar.with(this);
    }

    protected void initView() {
    }

    protected void initData() {
    }

    public boolean isAlive() {
        // True only while the screen is neither finishing nor destroyed; delayed tasks check it
        // before touching views.
        return !isFinishing() && !isDestroyed();
    }
}
