/*
 * Validates a credit code either against a regular expression given on the annotation or, when
 * none is configured, through UnifiedSocialCreditCodeUtil. initialize picks the path by compiling
 * the pattern or leaving it null, and isValid branches on that field. Null values pass.
 */
package cn.ha.validation.validator.constraintvalidators;

import cn.ha.validation.api.constraints.CreditCode;
import cn.ha.validation.util.base.BrilliantStringUtil;
import cn.ha.validation.util.common.UnifiedSocialCreditCodeUtil;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

import java.lang.invoke.MethodHandles;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.hibernate.validator.internal.util.logging.Log;
import org.hibernate.validator.internal.util.logging.LoggerFactory;

/**
 * CreditCode Validator
 */
public class CreditCodeValidator implements ConstraintValidator<CreditCode, CharSequence> {
    private static final Log LOG = LoggerFactory.make(MethodHandles.lookup());
    /**
     * Null means no custom expression was configured, which selects the utility check in isValid.
     */
    private Pattern pattern;

    @Override
    public void initialize(CreditCode constraintAnnotation) {
        jakarta.validation.constraints.Pattern.Flag[] flags = constraintAnnotation.flags();
        int intFlag = 0;
        for (jakarta.validation.constraints.Pattern.Flag flag : flags) {
            // Flags combine by bitwise OR of their java.util.regex values, so CASE_INSENSITIVE (2)
            // plus MULTILINE (8) gives 10.
            intFlag |= flag.getValue();
        }

        String regexp = constraintAnnotation.regexp();
        // A pattern is compiled when the expression is not blank or any flag is set; a bad
        // expression is rethrown as Hibernate Validator's invalid-regular-expression exception.
        if (BrilliantStringUtil.isNotBlank(regexp) || constraintAnnotation.flags().length > 0) {
            try {
                pattern = Pattern.compile(regexp, intFlag);
            } catch (PatternSyntaxException e) {
                throw LOG.getInvalidRegularExpressionException(e);
            }
        }
    }

    @Override
    public boolean isValid(CharSequence value, ConstraintValidatorContext context) {
        if (null == value) {
            return true;
        }
        if (null == pattern) {
            return UnifiedSocialCreditCodeUtil.validate(value);
        }
        Matcher m = pattern.matcher(value);
        // matches() needs the whole value to fit the expression, not just a substring.
        return m.matches();
    }
}
