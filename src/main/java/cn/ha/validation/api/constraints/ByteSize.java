/*
 * Declares a Bean Validation constraint that ByteSizeValidator enforces on text by comparing the
 * number of bytes the text encodes to in charsetName with min and max.
 */
package cn.ha.validation.api.constraints;

import cn.ha.validation.validator.constraintvalidators.ByteSizeValidator;

import jakarta.validation.Constraint;
import jakarta.validation.Payload;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The text's length in bytes, in the given charset, must lie between min and max.
 */
@Documented
@Constraint(validatedBy = ByteSizeValidator.class)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.ANNOTATION_TYPE, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface ByteSize {
    String message() default "byte length must be between {min} and {max}";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    int min() default 0;

    // With this default, only min limits the length.
    int max() default Integer.MAX_VALUE;

    // Under UTF-8 a common Chinese character takes three bytes, so four of them fill twelve.
    String charsetName() default "UTF-8";
}
