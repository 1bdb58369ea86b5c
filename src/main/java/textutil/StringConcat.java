/*
 * Appends an int's decimal text to a string, so join("a", 5) gives "a5".
 */
package textutil;

/**
 * Joins a text and a number into one string, as the log lines need it.
 */
public final class StringConcat {

    private StringConcat() {
    }

    public static String join(String text, int value) {
        return text + value;
    }
}
