package e8;

/**
 * The special-clean screen as its presenter sees it.
 */
public interface SpecialCleanView {
}
