package downloads;

/**
 * The download cleaner screen, as its presenter sees it.
 */
public interface DownloadCleanView {
}
