/*
 * Wraps the given text in a new StringBuilder that starts with it, ready for appending.
 */
package text;

/**
 * Starts a StringBuilder with the given text.
 */
public final class StringBuilders {

    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}
