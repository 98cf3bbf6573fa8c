package cn.ha.validation.api.constraints;

import cn.ha.validation.validator.constraintvalidators.CreditCodeValidator;

import jakarta.validation.Constraint;
import jakarta.validation.Payload;
import jakarta.validation.constraints.Pattern;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The text must be a unified social credit code.
 * A non-blank regexp, or any flag, replaces the built-in check.
 */
@Documented
@Constraint(validatedBy = CreditCodeValidator.class)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.ANNOTATION_TYPE, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface CreditCode {
    String message() default "invalid unified social credit code";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    String regexp() default "";

    Pattern.Flag[] flags() default {};
}
