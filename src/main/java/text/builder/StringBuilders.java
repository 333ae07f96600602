/*
 * Starts a mutable StringBuilder holding text; a null text throws NullPointerException.
 */
package text.builder;

public class StringBuilders {
    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}
