package app.junk;

/**
 * Marker for the junk-clean screen. JunkCleanPresenter keeps it and casts it to JunkCleanActivity.
 */
public interface JunkCleanView {
}
