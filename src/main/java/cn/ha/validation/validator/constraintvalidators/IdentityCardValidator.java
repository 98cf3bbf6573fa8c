/*
 * Validates an identity card number either against a regular expression from the annotation or,
 * when none is configured, through IdentityCardUtil. initialize compiles the pattern or leaves it
 * null, and isValid chooses the check from that field. Null values pass.
 */
package cn.ha.validation.validator.constraintvalidators;

import cn.ha.validation.api.constraints.IdentityCard;
import cn.ha.validation.util.base.BrilliantStringUtil;
import cn.ha.validation.util.common.IdentityCardUtil;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

import java.lang.invoke.MethodHandles;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.hibernate.validator.internal.util.logging.Log;
import org.hibernate.validator.internal.util.logging.LoggerFactory;

/**
 * IdentityCard（ChinaCitizenIDCard） Validator
 */
public class IdentityCardValidator implements ConstraintValidator<IdentityCard, CharSequence> {
    private static final Log LOG = LoggerFactory.make(MethodHandles.lookup());
    /**
     * Stays null unless the annotation supplies an expression or flags; null routes isValid to
     * IdentityCardUtil.
     */
    private Pattern pattern;

    @Override
    public void initialize(IdentityCard identityCardAnnotation) {
        jakarta.validation.constraints.Pattern.Flag[] flags = identityCardAnnotation.flags();
        int intFlag = 0;
        for (jakarta.validation.constraints.Pattern.Flag flag : flags) {
            // Each flag's java.util.regex value is ORed in, e.g. CASE_INSENSITIVE (2) with
            // COMMENTS (4) yields 6.
            intFlag |= flag.getValue();
        }

        String regexp = identityCardAnnotation.regexp();
        // Flags alone are enough to compile the expression; a syntax error surfaces as Hibernate
        // Validator's invalid-regular-expression exception.
        if (BrilliantStringUtil.isNotBlank(regexp) || identityCardAnnotation.flags().length > 0) {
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
            return IdentityCardUtil.isValid(value);
        }
        Matcher m = pattern.matcher(value);
        // Whole-value match: a pattern that fits only part of the input fails.
        return m.matches();
    }
}
