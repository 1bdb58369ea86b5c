/*
 * All fields are final and set once in the constructor, so a row never changes after it is built;
 * icon holds a resource id.
 */
package bean;

/**
 * One row of the virus result list: icon, label, value, and whether it shows in the danger colour.
 */
public final class ResultItem {
    public final int icon;
    public final String title;
    public final String value;
    public final boolean danger;

    public ResultItem(int icon, String title, String value, boolean danger) {
        this.icon = icon;
        this.title = title;
        this.value = value;
        this.danger = danger;
    }
}
