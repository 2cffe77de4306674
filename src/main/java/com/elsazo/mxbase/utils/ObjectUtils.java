/*
 * Tests values for emptiness and flattens an object's fields into a name-to-value map. toMap reads
 * fields by reflection, starting at the object's class and walking up through its superclasses. It
 * falls back to a fastjson round trip only when that reflection throws.
 */
package com.elsazo.mxbase.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ObjectUtils {

    public static boolean isEmpty(Object object) {
        if (object instanceof CharSequence) {
            return TextUtils.isEmpty((CharSequence) object);
        }

        if (object instanceof Collection<?>) {
            return ((Collection<?>) object).isEmpty();
        }

        if (object instanceof Map<?, ?>) {
            return ((Map<?, ?>) object).isEmpty();
        }

        // Any other type, arrays included, counts as empty only when it is null.
        return object == null;
    }

    /**
     * 对象转 Map
     */
    public static Map<String, Object> toMap(final Object object) {
        if (object == null) {
            return new HashMap<>();
        }
        final Map<String, Object> stringObjectMap = new HashMap<>();
        try {
            // The fields of the object's class and of its superclasses (a paged request's page and
            // limit). Null values, empty strings and serialVersionUID are left out.
            for (Class<?> clazz = object.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass())
            for (final Field field : clazz.getDeclaredFields()) { //获取clazz类下的所有字段
                field.setAccessible(true);
                // Static fields other than this one are read too, because getDeclaredFields
                // returns them and Field.get ignores the instance for static fields.
                if(TextUtils.equals(field.getName(), "serialVersionUID")) {
                    continue;
                }
                final Object o = field.get(object);
                if(o instanceof String) {
                    if(!TextUtils.isEmpty(String.valueOf(o))) {
                        stringObjectMap.put(field.getName(), o);
                    }
                } else {
                    if(o != null) {
                        // Subclass fields are visited first, so a non-null superclass field with
                        // the same name replaces the subclass value.
                        stringObjectMap.put(field.getName(), o);
                    }
                }
            }
        } catch (final Exception e) {
            // Entries put before the exception stay in the map, and the JSON result is merged over
            // them.
            try {
                final String s = JSON.toJSONString(object);
                stringObjectMap.putAll(JSON.parseObject(s, HashMap.class));
            } catch (final Exception ignore) {
            }
        }
        return stringObjectMap;
    }
}
