package cn.ha.validation.util.relation;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the Aviator environment of an object: each field name, its superclasses' included,
 * mapped to the field's value.
 */
public class EnvBuilder {

    public static Map<String, Object> build(Object object) throws IllegalAccessException {
        Map<String, Object> env = new HashMap<>();
        for (Class<?> type = object.getClass(); null != type; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // A subclass field hides a superclass field of the same name.
                if (Modifier.isStatic(field.getModifiers()) || env.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                env.put(field.getName(), field.get(object));
            }
        }
        return env;
    }
}
