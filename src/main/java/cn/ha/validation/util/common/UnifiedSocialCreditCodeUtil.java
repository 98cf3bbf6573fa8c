package cn.ha.validation.util.common;

/**
 * Unified social credit code check (GB 32100-2015)
 */
public class UnifiedSocialCreditCodeUtil {
    private static final String ALPHABET = "0123456789ABCDEFGHJKLMNPQRTUWXY";
    private static final int[] WEIGHTS = {1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28};

    /**
     * True for 18 characters of the alphabet whose last is the check character of the first 17.
     */
    public static boolean validate(CharSequence code) {
        if (null == code || code.length() != 18) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            int index = ALPHABET.indexOf(code.charAt(i));
            if (index < 0) {
                return false;
            }
            sum += index * WEIGHTS[i];
        }
        return code.charAt(17) == ALPHABET.charAt((31 - sum % 31) % 31);
    }
}
