/*
 * Holds the web-view layout's root, one image view and the WebView, each stored once by the
 * constructor; getRoot returns the root as LinearLayoutCompat.
 */
package j7;

import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of its layout: the root and the views the code looks up.
 */
public final class ActivityWebViewBinding implements ViewBinding {

    public final LinearLayoutCompat rootView;
    public final AppCompatImageView goBack;
    public final WebView webView;

    /**
     * Each parameter has its own type, so a misordered call fails to compile.
     */
    public ActivityWebViewBinding(LinearLayoutCompat rootView, AppCompatImageView goBack, WebView webView) {
        this.rootView = rootView;
        this.goBack = goBack;
        this.webView = webView;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
