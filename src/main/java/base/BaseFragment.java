/*
 * Template for pages. Lazy pages wait for their first resume before calling loadData. The loaded
 * flag makes loadData run once per fragment instance, whichever path reaches it first.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.google.common.reflect.j_2;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of every page: builds the binding as the fragment's view, then creates the presenter, runs
 * the view hook, applies the status bar and loads the data, at once or, for a lazy page, on its
 * first resume.
 */
public abstract class BaseFragment extends Fragment {

    public ViewBinding binding;

    public j_2 presenter;

    private boolean loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created after the view exists, so initViews and loadData can use both.
        presenter = createPresenter();
        initViews();
        initImmersionBar().init();
        // Non-lazy pages set loaded here, so the onResume that follows skips its own load.
        if (!isLazyLoad()) {
            loaded = true;
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A lazy page reaches this point first with loaded false; later resumes find it true and
        // do not load again.
        if (!loaded) {
            loaded = true;
            loadData();
        }
    }

    protected abstract ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract j_2 createPresenter();

    protected abstract void initViews();

    protected abstract void loadData();

    protected boolean isLazyLoad() {
        return false;
    }

    protected ImmersionBar initImmersionBar() {
        return ImmersionBar.with(this);
    }

    public boolean isViewAlive() {
        // False once the page is detached or its view is gone, so late callbacks can skip view
        // work.
        return isAdded() && getView() != null;
    }
}
