/*
 * Detects and strips emoji-like characters in text, one code point at a time, using one range test
 * shared by both methods.
 */
package panda.app.householdpowerplants.utils;

/** Emoji detection for free-text fields (feedback, service messages). */
public class EmojiUtil {

    private static boolean isEmoji(int cp) {
        // A code point counts when it falls in any listed range or equals one of the single
        // values; everything from 0x1F000 up counts.
        return cp >= 0x1F000 || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2B00 && cp <= 0x2BFF)
                || (cp >= 0xFE00 && cp <= 0xFE0F) || cp == 0x200D || (cp >= 0x2190 && cp <= 0x21FF)
                || cp == 0x20E3 || cp == 0x3030 || cp == 0x303D || cp == 0x00A9 || cp == 0x00AE || cp == 0x2122;
    }

    public static boolean containsEmoji(CharSequence s) {
        if (s == null) return false;
        // codePoints joins surrogate pairs, so a character above 0xFFFF is tested as one value,
        // not as two halves.
        return s.toString().codePoints().anyMatch(EmojiUtil::isEmoji);
    }

    public static String removeEmoji(CharSequence s) {
        // null stays null; an empty text gives "".
        if (s == null) return null;
        StringBuilder sb = new StringBuilder();
        s.toString().codePoints().filter(cp -> !isEmoji(cp)).forEach(sb::appendCodePoint);
        return sb.toString();
    }

    public static String filterEmoji(CharSequence s) { return removeEmoji(s); }
}
