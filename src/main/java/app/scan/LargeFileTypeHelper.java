/*
 * Presenter made by LargeFileFragment.createPresenter; it only holds the fragment that created it.
 */
package app.scan;

public final class LargeFileTypeHelper extends com.google.common.reflect.j_2  {
    
    public LargeFileFragment fragment;
    
    public LargeFileTypeHelper(LargeFileFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
