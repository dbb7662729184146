// Stands in for the Firebase Realtime Database's CustomClassMapper (model objects <-> plain values), in-memory.
package com.google.firebase.database;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CustomClassMapper {
    private CustomClassMapper() {
    }

    public static Object convertToPlainJavaTypes(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean || o instanceof Number || o instanceof Date) {
            return o;
        }
        // Firebase throws on Characters and writes enums by name; here both become toString().
        if (o instanceof Character || o instanceof Enum) {
            return o.toString();
        }
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                // Keys that are not strings are turned into strings here; Firebase throws on such
                // maps.
                m.put(String.valueOf(e.getKey()), convertToPlainJavaTypes(e.getValue()));
            }
            return m;
        }
        // Firebase refuses arrays and asks for Lists; here they become lists.
        if (o instanceof Collection || o.getClass().isArray()) {
            List<Object> l = new ArrayList<>();
            if (o instanceof Collection) {
                for (Object v : (Collection<?>) o) l.add(convertToPlainJavaTypes(v));
            } else {
                for (int i = 0; i < Array.getLength(o); i++) l.add(convertToPlainJavaTypes(Array.get(o, i)));
            }
            return l;
        }
        if (o.getClass().getName().startsWith("com.google.firebase.")) {
            return o; // the SDK's own value types (Timestamp, FieldValue, ...) are stored as they are
        }
        Map<String, Object> m = new LinkedHashMap<>();
        try {
            // Annotations such as @Exclude and @PropertyName are not read here; Firebase honors
            // them.
            for (Method g : o.getClass().getMethods()) {
                String n = g.getName();
                if (Modifier.isStatic(g.getModifiers()) || g.getParameterTypes().length != 0
                        || g.getDeclaringClass() == Object.class) continue;
                Class<?> r = g.getReturnType();
                String p = n.startsWith("get") && n.length() > 3 && r != void.class ? n.substring(3)
                        : n.startsWith("is") && n.length() > 2 && (r == boolean.class || r == Boolean.class) ? n.substring(2) : null;
                if (p != null) m.put(decapitalize(p), convertToPlainJavaTypes(g.invoke(o)));
            }
            for (Field f : o.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !m.containsKey(f.getName())) {
                    m.put(f.getName(), convertToPlainJavaTypes(f.get(o)));
                }
            }
        } catch (Exception e) {
            throw new DatabaseException("Could not serialize object of class " + o.getClass().getName() + ": " + e);
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    public static <T> T convertToCustomClass(Object plain, Class<T> type) {
        return (T) convert(plain, type);
    }

    private static String decapitalize(String s) {
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    private static Object convert(Object v, Class<?> t) {
        if (v == null) return null;
        if (t.isPrimitive()) t = boxed(t);
        if (t == Object.class || t.isInstance(v)) return v;
        // Firebase throws when a number or boolean is read into a String; here it is converted.
        if (t == String.class && (v instanceof Number || v instanceof Boolean)) return String.valueOf(v);
        if (v instanceof Number) {
            Number n = (Number) v;
            // Out-of-range values wrap here, e.g. 3000000000L read as int gives -1294967296;
            // Firebase throws.
            if (t == Integer.class) return n.intValue();
            if (t == Long.class) return n.longValue();
            if (t == Double.class) return n.doubleValue();
            if (t == Float.class) return n.floatValue();
            if (t == Short.class) return n.shortValue();
            if (t == Byte.class) return n.byteValue();
        }
        if (t.isEnum() && v instanceof String) {
            // Matched by toString() here; Firebase matches the constant's name.
            for (Object c : t.getEnumConstants()) if (c.toString().equals(v)) return c;
        }
        if (v instanceof Map && !t.isInterface() && !Modifier.isAbstract(t.getModifiers())) {
            return toBean((Map<?, ?>) v, t);
        }
        throw new DatabaseException("Failed to convert value of type " + v.getClass().getName() + " to " + t.getName());
    }

    private static Object toBean(Map<?, ?> map, Class<?> t) {
        Object bean;
        try {
            Constructor<?> c = t.getDeclaredConstructor();
            c.setAccessible(true);
            bean = c.newInstance();
        } catch (Exception e) {
            throw new DatabaseException("Class " + t.getName() + " does not define a no-argument constructor.");
        }
        // Keys with no setter or field are skipped silently; Firebase logs a warning for them.
        for (Map.Entry<?, ?> e : map.entrySet()) {
            String key = String.valueOf(e.getKey());
            try {
                Method setter = findSetter(t, key);
                if (setter != null) {
                    Object val = convert(e.getValue(), setter.getParameterTypes()[0]);
                    if (val != null || !setter.getParameterTypes()[0].isPrimitive()) setter.invoke(bean, val);
                    continue;
                }
                Field f = findField(t, key);
                if (f != null) {
                    Object val = convert(e.getValue(), f.getType());
                    if (val != null || !f.getType().isPrimitive()) f.set(bean, val);
                }
            } catch (DatabaseException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new DatabaseException("Could not set property " + key + " of " + t.getName() + ": " + ex);
            }
        }
        return bean;
    }

    private static Method findSetter(Class<?> t, String key) {
        Method loose = null;
        for (Method m : t.getMethods()) {
            String n = m.getName();
            if (!n.startsWith("set") || n.length() <= 3 || m.getParameterTypes().length != 1
                    || Modifier.isStatic(m.getModifiers())) continue;
            String p = decapitalize(n.substring(3));
            if (p.equals(key)) return m;
            if (loose == null && p.equalsIgnoreCase(key)) loose = m;
        }
        return loose;
    }

    private static Field findField(Class<?> t, String key) {
        for (Class<?> c = t; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(key) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static Class<?> boxed(Class<?> t) {
        if (t == int.class) return Integer.class;
        if (t == long.class) return Long.class;
        if (t == double.class) return Double.class;
        if (t == float.class) return Float.class;
        if (t == boolean.class) return Boolean.class;
        if (t == short.class) return Short.class;
        if (t == byte.class) return Byte.class;
        return Character.class;
    }
}
