// Replacement for the syrinor library: moves a file's top-level keys into a class's static fields of the same
// names and back, converting values to the fields' declared types.
package syrinor.configfile;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigData {
    final Map<String, Object> map;
    private Class<?> bound;

    ConfigData(Map<String, Object> map) {
        this.map = map;
    }

    public void deserialize(Class<?> type) {
        bound = type;
        try {
            fill(type, null, map);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    Map<String, Object> serialize() {
        try {
            if (bound != null)
                map.putAll(fields(bound, null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return map;
    }

    private static void fill(Class<?> type, Object target, Map<?, ?> values) throws ReflectiveOperationException {
        for (Field f : type.getFields())
            if (values.containsKey(f.getName()))
                f.set(target, read(values.get(f.getName()), f.getGenericType()));
    }

    /** Numbers, enums and types with a String constructor are made from text; other objects from a map. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object read(Object value, Type type) throws ReflectiveOperationException {
        if (value == null)
            return null;
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            Object result = ((Class<?>) ((ParameterizedType) type).getRawType()).getDeclaredConstructor().newInstance();
            if (result instanceof Map)
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
                    ((Map) result).put(read(e.getKey(), args[0]), read(e.getValue(), args[1]));
            else
                for (Object o : (Collection<?>) value)
                    ((Collection) result).add(read(o, args[0]));
            return result;
        }
        Class<?> c = MethodType.methodType((Class<?>) type).wrap().returnType();
        if (c == String.class)
            return value.toString();
        try {
            return c.getMethod("valueOf", String.class).invoke(null, value.toString());
        } catch (NoSuchMethodException e) {
        }
        try {
            return c.getConstructor(String.class).newInstance(value.toString());
        } catch (NoSuchMethodException e) {
        }
        Object result = c.getDeclaredConstructor().newInstance();
        fill(c, result, (Map<?, ?>) value);
        return result;
    }

    private static Map<String, Object> fields(Class<?> type, Object source) throws ReflectiveOperationException {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Field f : type.getFields())
            result.put(f.getName(), write(f.get(source)));
        return result;
    }

    private static Object write(Object value) throws ReflectiveOperationException {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean)
            return value;
        if (value instanceof Enum)
            return ((Enum<?>) value).name();
        if (value instanceof Map) {
            Map<Object, Object> result = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
                result.put(write(e.getKey()), write(e.getValue()));
            return result;
        }
        if (value instanceof Collection) {
            List<Object> result = new ArrayList<>();
            for (Object o : (Collection<?>) value)
                result.add(write(o));
            return result;
        }
        try {
            value.getClass().getConstructor(String.class);
            return value.toString();
        } catch (NoSuchMethodException e) {
            return fields(value.getClass(), value);
        }
    }
}
