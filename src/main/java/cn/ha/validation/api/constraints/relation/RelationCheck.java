/*
 * Declares a class-level constraint that RelationValidator enforces by evaluating expr over the
 * fields of the validated object, so one rule can tie several fields together.
 */
package cn.ha.validation.api.constraints.relation;

import cn.ha.validation.validator.constraintvalidators.RelationValidator;

import jakarta.validation.Constraint;
import jakarta.validation.Payload;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The Aviator expression, over the fields of the annotated object, must be true.
 */
@Documented
@Constraint(validatedBy = RelationValidator.class)
@Target({ElementType.TYPE, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface RelationCheck {
    // Fields, inherited ones included, are referenced by name, as in min <= max.
    String expr();

    String message() default "fields do not satisfy the relation";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
