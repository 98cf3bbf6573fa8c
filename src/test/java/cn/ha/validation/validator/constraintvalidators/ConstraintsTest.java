/*
 * Exercises each constraint through one shared default Validator. Single values are checked by
 * property name against Fields, whole objects go through validate for the relation checks, and the
 * last test captures standard output. Malformed settings are expected to raise ValidationException
 * rather than a violation.
 */
package cn.ha.validation.validator.constraintvalidators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.ha.validation.api.constraints.ByteSize;
import cn.ha.validation.api.constraints.CreditCode;
import cn.ha.validation.api.constraints.IdentityCard;
import cn.ha.validation.api.constraints.Phone;
import cn.ha.validation.api.constraints.relation.RelationCheck;
import cn.ha.validation.validator.test.DoTest;

import jakarta.validation.ConstraintViolation;
import jakarta.validation.Validation;
import jakarta.validation.ValidationException;
import jakarta.validation.Validator;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ConstraintsTest {
    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    /**
     * Never instantiated; only its field names and annotations are used, through validateValue.
     */
    static class Fields {
        @ByteSize(max = 3) String bytes;
        @ByteSize(charsetName = "NO-SUCH-CHARSET") String unknownCharset;
        @CreditCode String creditCode;
        @CreditCode(regexp = "\\d+") String digits;
        @CreditCode(regexp = "[") String malformed;
        @IdentityCard String idCard;
        @Phone String phone;
    }

    static class Lower {
        private final int min;

        Lower(int min) {
            this.min = min;
        }
    }

    /**
     * min lives in Lower, so this check passes only if inherited fields are visible to the
     * expression.
     */
    @RelationCheck(expr = "min <= max", message = "min exceeds max")
    static class Range extends Lower {
        private final int max;

        Range(int min, int max) {
            super(min);
            this.max = max;
        }
    }

    /**
     * Broken has no fields and an incomplete expression, yet the test expects a violation carrying
     * this message rather than an exception.
     */
    @RelationCheck(expr = "min <=", message = "broken")
    static class Broken {
    }

    /**
     * validateValue checks a value against the named property's constraints without needing an
     * instance; valid means no violation was found.
     */
    private static boolean valid(String property, String value) {
        return VALIDATOR.validateValue(Fields.class, property, value).isEmpty();
    }

    @Test
    void byteSizeCountsBytesInTheCharset() {
        assertTrue(valid("bytes", "abc"));
        // a takes one byte and 中 three in UTF-8, four in all, which is above max = 3.
        assertFalse(valid("bytes", "a中"));
        assertTrue(valid("bytes", null));
        assertThrows(ValidationException.class, () -> valid("unknownCharset", "abc"));
    }

    @Test
    void creditCodeChecksAlphabetAndCheckCharacter() {
        assertTrue(valid("creditCode", "91350100M000100Y43"));
        assertFalse(valid("creditCode", "91350100M000100Y44"));
        assertFalse(valid("creditCode", "91350100I000100Y43"));
    }

    @Test
    void regexpReplacesTheBuiltInCheck() {
        // 123 is no credit code but matches \d+, which shows that the regexp replaced the built-in
        // check.
        assertTrue(valid("digits", "123"));
        assertThrows(ValidationException.class, () -> valid("malformed", "123"));
    }

    @Test
    void identityCardChecksCheckCharacterAndBirthDate() {
        assertTrue(valid("idCard", "11010519491231002X"));
        assertFalse(valid("idCard", "110105194912310021"));
        // Its check character is right (the sum is 190, 190 % 11 = 3, giving 9), so only the birth
        // date 1981-02-29, in a non-leap year, makes it fail.
        assertFalse(valid("idCard", "110105198102290029"));
    }

    @Test
    void phoneAcceptsOnlyMainlandMobileNumbers() {
        assertTrue(valid("phone", "13812345678"));
        assertFalse(valid("phone", "1381234567"));
        // The number has eleven digits, but the second is 2, outside 3 to 9.
        assertFalse(valid("phone", "12812345678"));
    }

    @Test
    void relationCheckEvaluatesTheFieldsOfTheObject() {
        assertTrue(VALIDATOR.validate(new Range(1, 2)).isEmpty());
        Set<ConstraintViolation<Range>> violations = VALIDATOR.validate(new Range(3, 2));
        assertEquals(1, violations.size());
        assertEquals("min exceeds max", violations.iterator().next().getMessage());
        assertEquals("broken", VALIDATOR.validate(new Broken()).iterator().next().getMessage());
    }

    @Test
    void doTestPrintsFalse() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // The finally block restores standard output even if main throws.
        System.setOut(new PrintStream(buffer));
        try {
            DoTest.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("result:false", buffer.toString().trim());
    }
}
