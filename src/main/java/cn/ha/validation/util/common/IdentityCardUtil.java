/*
 * Checks an 18-character citizen identity number: the first 17 characters must be digits, the last
 * must equal the check character chosen by their weighted sum modulo 11, and characters 7 to 14
 * must form a real date.
 */
package cn.ha.validation.util.common;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;

/**
 * Citizen identity number check (GB 11643-1999)
 */
public class IdentityCardUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARACTERS = "10X98765432";
    /**
     * STRICT rejects impossible dates such as 19810229 rather than adjusting them, and uuuu avoids
     * the era that yyyy would need under STRICT.
     */
    private static final DateTimeFormatter BIRTH_DATE =
            DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);

    /**
     * True for 17 digits holding a real birth date at 7 to 14, followed by their check character.
     */
    public static boolean isValid(CharSequence number) {
        if (null == number || number.length() != 18) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = number.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            sum += (c - '0') * WEIGHTS[i];
        }
        // For 11010519491231002X the sum is 167, and 167 % 11 = 2 selects X; a lowercase x never
        // matches.
        if (number.charAt(17) != CHECK_CHARACTERS.charAt(sum % 11)) {
            return false;
        }
        try {
            LocalDate.parse(number.subSequence(6, 14), BIRTH_DATE);
            return true;
        } catch (DateTimeParseException e) {
            return false;
        }
    }
}
