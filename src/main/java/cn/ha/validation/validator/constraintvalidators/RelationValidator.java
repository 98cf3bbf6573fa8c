/*
 * Checks a cross-field rule on a whole object: EnvBuilder turns the object into a variable map,
 * the annotation's Aviator expression runs against it, and only a Boolean true result passes.
 */
package cn.ha.validation.validator.constraintvalidators;

import cn.ha.validation.api.constraints.relation.RelationCheck;
import cn.ha.validation.util.relation.EnvBuilder;

import com.googlecode.aviator.AviatorEvaluator;
import com.googlecode.aviator.Expression;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RelationValidator implements ConstraintValidator<RelationCheck, Object> {

    /**
     * Static and keyed by expression text, so each distinct expression is compiled once and shared
     * across all instances and threads.
     */
    private static final ConcurrentHashMap<String, Expression> CACHE = new ConcurrentHashMap<>();

    private String expr;
    private String message;

    @Override
    public void initialize(RelationCheck annotation) {
        this.expr = annotation.expr();
        this.message = annotation.message();
    }

    @Override
    public boolean isValid(Object value, ConstraintValidatorContext context) {
        if (value == null) {
            return true;
        }
        try {
            Map<String, Object> env = EnvBuilder.build(value);

            Expression compiled = CACHE.computeIfAbsent(expr, AviatorEvaluator::compile);
            // A non-Boolean result throws ClassCastException here, and a null result falls
            // through; both end in failure.
            Boolean result = (Boolean) compiled.execute(env);
            if (Boolean.TRUE.equals(result)) {
                return true;
            }
        } catch (Exception ignored) {
            // 表达式语法错误 / 字段不存在 → 校验失败
        }
        // Any failure, including a caught exception, replaces the default violation with one built
        // from the annotation's message.
        context.disableDefaultConstraintViolation();
        context.buildConstraintViolationWithTemplate(message).addConstraintViolation();
        return false;
    }
}
