package com.peltedex.itemlocks.util.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ReflectClass {

    private final Class<?> clazz;

    private ReflectClass(Class<?> clazz) {
        this.clazz = clazz;
    }

    public static ReflectClass forClass(Class<?> clazz) {
        return new ReflectClass(clazz);
    }

    public int getDeclaredFieldCount() {
        // Counts only this class's own fields, static ones included; inherited fields are not
        // counted.
        return clazz.getDeclaredFields().length;
    }

    /**
     * Fields in declaration order; an index past the last field gives an invalid field.
     */
    public ReflectField getDeclaredFieldAt(int index) {
        Field[] fields = clazz.getDeclaredFields();
        // A negative index is not caught here and throws ArrayIndexOutOfBoundsException.
        return ReflectField.forField(index < fields.length ? fields[index] : null);
    }

    public boolean isExact(Class<?> other) {
        // This is an identity check, so a subclass is not exact.
        return clazz == other;
    }

    /**
     * Copies every instance field this class declares from one object into the other.
     */
    public void clone(Object from, Object to) {
        // The copy is shallow: references are copied, not the objects, and inherited fields are
        // left alone. Both objects must be instances of this class, or Field.get or set throws.
        for (Field field : clazz.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()))
                continue;
            ReflectField reflectField = ReflectField.forField(field);
            reflectField.set(to, reflectField.get(from));
        }
    }

}
