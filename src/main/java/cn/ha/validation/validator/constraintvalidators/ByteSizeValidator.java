/*
 * Checks that a character sequence, once encoded with the charset named on the annotation, takes
 * between min and max bytes inclusive; initialize copies the bounds and charset, and isValid
 * encodes the value and compares.
 */
package cn.ha.validation.validator.constraintvalidators;

import cn.ha.validation.api.constraints.ByteSize;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

import java.io.UnsupportedEncodingException;

/**
 * ByteSize Validator
 */
public class ByteSizeValidator implements ConstraintValidator<ByteSize, CharSequence> {
    private int min;
    private int max;
    private String charsetName;

    @Override
    public void initialize(ByteSize constraintAnnotation) {
        this.min = constraintAnnotation.min();
        this.max = constraintAnnotation.max();
        this.charsetName = constraintAnnotation.charsetName();
    }

    @Override
    public boolean isValid(CharSequence value, ConstraintValidatorContext context) {
        if (null == value) {
            return true;
        }

        try {
            // Counts encoded bytes, not chars: with UTF-8, "a中" gives 1 + 3 = 4 bytes, so it
            // passes min 1, max 4 but fails max 3.
            int lengthInBytes = value.toString().getBytes(charsetName).length;
            return lengthInBytes >= min && lengthInBytes <= max;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Unsupported encoding: " + charsetName, e);
        }
    }
}
