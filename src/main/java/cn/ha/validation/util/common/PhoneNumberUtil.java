package cn.ha.validation.util.common;

import java.util.regex.Pattern;

/**
 * Chinese phone number check
 */
public class PhoneNumberUtil {
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    /**
     * True for a mainland China mobile number: 11 digits, 1 then 3 to 9.
     */
    public static boolean isChinesePhoneNumber(CharSequence number) {
        return null != number && MOBILE.matcher(number).matches();
    }
}
