/*
 * Packs a serialized value and its metadata into one stored line and unpacks it again. format
 * prefixes the payload with the encryption flag, the type code and the value's class name; parse
 * splits at the first space and loads that class by name.
 */
package app.cache.parser;

import app.cache.CacheSpec;

/**
 * Stores "&lt;flag&gt;&lt;type code&gt;&lt;value class&gt; &lt;payload&gt;". The flag is "0" for
 * encrypted entries and "1" otherwise, as CacheSpec reads it; the class brings a Long back as a
 * Long.
 */
public class DefaultSpecParser implements SpecParser {
    public static final char TYPE_JSON = 'J';

    @Override
    public String format(boolean encrypted, String source, Object value) {
        if (value == null) {
            return null;
        }
        // For a Long with payload "42" that is not encrypted, the result is "1Jjava.lang.Long 42".
        return (encrypted ? "0" : "1") + TYPE_JSON + value.getClass().getName() + " " + source;
    }

    /**
     * Null when the text is not in that form or names a class that is not there.
     */
    @Override
    public CacheSpec parse(String text) {
        int space = text.indexOf(' ');
        // The space must follow the flag, the type code and at least one class character, so index
        // 3 is the smallest one accepted.
        if (space < 3) {
            return null;
        }
        try {
            // In "1Jjava.lang.Long 42" the space is at 16, so characters 2 to 15 name the class
            // and the payload is "42"; the flag and type code are passed on as read, unchecked.
            Class valueType = Class.forName(text.substring(2, space));
            return new CacheSpec(text.substring(0, 1), text.charAt(1), text.substring(space + 1), valueType, null);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
