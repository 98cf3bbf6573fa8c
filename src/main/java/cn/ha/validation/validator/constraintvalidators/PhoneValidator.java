/*
 * Validates a phone number either with a regular expression from the annotation or, when none is
 * configured, with PhoneNumberUtil.isChinesePhoneNumber. initialize sets or leaves null the
 * pattern, and isValid picks the check from it. Null values pass.
 */
package cn.ha.validation.validator.constraintvalidators;

import cn.ha.validation.api.constraints.Phone;
import cn.ha.validation.util.base.BrilliantStringUtil;
import cn.ha.validation.util.common.PhoneNumberUtil;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

import java.lang.invoke.MethodHandles;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.hibernate.validator.internal.util.logging.Log;
import org.hibernate.validator.internal.util.logging.LoggerFactory;

/**
 * Phone Validator
 */
public class PhoneValidator implements ConstraintValidator<Phone, CharSequence> {
    private static final Log LOG = LoggerFactory.make(MethodHandles.lookup());
    /**
     * Null selects the PhoneNumberUtil check in isValid.
     */
    private Pattern pattern;

    @Override
    public void initialize(Phone phoneAnnotation) {
        jakarta.validation.constraints.Pattern.Flag[] flags = phoneAnnotation.flags();
        int intFlag = 0;
        for (jakarta.validation.constraints.Pattern.Flag flag : flags) {
            // Combined by bitwise OR of the java.util.regex flag values, e.g. 2 and 8 give 10.
            intFlag |= flag.getValue();
        }

        // Compiles when the expression is not blank or any flag is set; syntax errors become
        // Hibernate Validator's invalid-regular-expression exception.
        if (BrilliantStringUtil.isNotBlank(phoneAnnotation.regexp()) || phoneAnnotation.flags().length > 0) {
            try {
                pattern = Pattern.compile(phoneAnnotation.regexp(), intFlag);
            } catch (PatternSyntaxException e) {
                throw LOG.getInvalidRegularExpressionException(e);
            }
        }
    }

    @Override
    public boolean isValid(CharSequence value, ConstraintValidatorContext constraintValidatorContext) {
        if (null == value) {
            return true;
        }
        if (null == pattern) {
            return PhoneNumberUtil.isChinesePhoneNumber(value);
        }
        Matcher m = pattern.matcher(value);
        // The whole value must match, not just a substring.
        return m.matches();
    }
}
