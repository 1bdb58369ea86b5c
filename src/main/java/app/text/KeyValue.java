/*
 * Plain concatenation with no separator, e.g. "count" and 3 give "count3".
 */
package app.text;

/**
 * Log text of a named number: the name directly followed by the value.
 */
public final class KeyValue {

    public static String of(String key, int value) {
        return key + value;
    }
}
