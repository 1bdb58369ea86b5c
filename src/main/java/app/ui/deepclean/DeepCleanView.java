package app.ui.deepclean;

/**
 * Marker for one deep-clean page. DeepCleanPresenter keeps it and casts it to DeepCleanFragment.
 */
public interface DeepCleanView {
}
