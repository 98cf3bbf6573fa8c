package cn.ha.validation.util.base;

/**
 * String helpers
 */
public class BrilliantStringUtil {

    /**
     * True when the text is not null and holds a character other than whitespace.
     */
    public static boolean isNotBlank(CharSequence text) {
        if (null == text) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
