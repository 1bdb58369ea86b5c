package app.ui.deepclean;

/**
 * Marker for the deep-clean screen that holds the pages. DeepCleanData keeps it.
 */
public interface DeepCleanState {
}
