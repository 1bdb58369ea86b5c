package c8;

/**
 * The full-screen preview as its presenter sees it.
 */
public interface PreviewAllView {
}
