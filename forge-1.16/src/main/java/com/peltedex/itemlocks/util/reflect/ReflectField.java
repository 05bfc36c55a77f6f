/*
 * Wraps a reflected field, made accessible when created, and turns the checked
 * IllegalAccessException of get and set into an IllegalStateException. A null field is allowed and
 * shows as isValid false; getType, get and set then fail.
 */
package com.peltedex.itemlocks.util.reflect;

import java.lang.reflect.Field;

public class ReflectField {

    private final Field field;

    private ReflectField(Field field) {
        this.field = field;
    }

    public static ReflectField forField(Field field) {
        if (field != null)
            field.setAccessible(true);
        return new ReflectField(field);
    }

    public boolean isValid() {
        return field != null;
    }

    public ReflectClass getType() {
        return ReflectClass.forClass(field.getType());
    }

    public Object get(Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void set(Object target, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

}
