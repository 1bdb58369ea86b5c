package downloads;

/**
 * One download-folder page, as its presenter sees it.
 */
public interface DownloadListView {
}
