/*
 * Concatenates the two strings as given and adds no separator or trimming between them.
 */
package app.text;

/**
 * Joins log text.
 */
public final class TextUtil {
    /**
     * The prefix followed by the text, e.g. a line break before a logged body.
     */
    public static String normalize(String prefix, String text) {
        return prefix + text;
    }
}
