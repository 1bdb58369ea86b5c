package app.junk.scan;

/**
 * Marker for the object that starts junk scans. JunkManager holds it and casts it to
 * JunkScanController.
 */
public interface JunkScanner {
}
