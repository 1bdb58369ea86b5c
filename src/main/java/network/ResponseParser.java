/*
 * Takes the bean type from the callback's generic superclass, checks the HTTP status, reads and
 * logs the body, and maps the parsed JSON onto that type recursively. Arrays become ArrayLists;
 * objects become instances built with a no-argument constructor, with fields matched by name;
 * numbers are narrowed to the target type; anything else is returned as parsed. Type variables in
 * fields are replaced by the owner's type arguments, which is how a generic wrapper's data field
 * gets its concrete type.
 */
package network;

import app.http.HttpLogger;
import app.request.HttpRequest;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Turns the server's JSON answer into the beans a callback takes: the callback's class names the
 * type (for example BaseBean&lt;BannerApi.Banner&gt;), and fields are filled by name.
 */
public class ResponseParser {

    /**
     * The type argument the callback's class gives its generic superclass.
     */
    public Type wrapCallback(Object callback) {
        // Only superclasses are searched, not interfaces: an anonymous subclass of a generic class
        // parameterized with BaseBean<BannerApi.Banner> yields that type, while a class that only
        // implements a generic interface yields Object.
        for (Class<?> type = callback.getClass(); type != Object.class; type = type.getSuperclass()) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
        }
        // With Object, fromJson returns the parsed JSONObject, lists of parsed items, or plain
        // values unchanged.
        return Object.class;
    }

    /**
     * A status other than 2xx, or an answer that does not fit the type, throws.
     */
    public Object parseResponse(HttpRequest<?> request, Response response, Type type)
            throws IOException, JSONException, ReflectiveOperationException {
        // isSuccessful covers codes 200 to 299; any other code throws before the body is read.
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        // string() reads the whole body into memory and can be called only once per response.
        String text = response.body().string();
        // Logging comes before parsing, so a body that fails to parse is still logged.
        HttpLogger.logRequest(request, text);
        // nextValue yields a JSONObject, JSONArray, String, Boolean, Number or JSONObject.NULL as
        // the root value.
        return fromJson(new JSONTokener(text).nextValue(), type);
    }

    private static Object fromJson(Object json, Type type) throws JSONException, ReflectiveOperationException {
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        Class<?> raw = rawClass(type);
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            // The element type comes from the list type's argument; without one, the items stay as
            // parsed JSON values.
            Type itemType = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i), itemType));
            }
            return list;
        }
        if (json instanceof JSONObject && raw != Object.class) {
            JSONObject object = (JSONObject) json;
            // The bean class needs a no-argument constructor, which may be private; without one,
            // getDeclaredConstructor throws NoSuchMethodException.
            Constructor<?> constructor = raw.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            // Walking up the superclasses fills inherited fields too, not just those declared on
            // the bean's own class.
            for (Class<?> owner = raw; owner != Object.class; owner = owner.getSuperclass()) {
                for (Field field : owner.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Static, transient and absent fields keep whatever the constructor gave them.
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || !object.has(field.getName())) {
                        continue;
                    }
                    Object value = fromJson(object.get(field.getName()), resolve(field.getGenericType(), type));
                    // A JSON null cannot be stored in a primitive field, so that field keeps its
                    // default.
                    if (value == null && field.getType().isPrimitive()) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(bean, value);
                }
            }
            return bean;
        }
        if (raw == int.class || raw == Integer.class) {
            // JSON numbers arrive as Number, and intValue truncates, so 3.9 becomes 3; a JSON
            // string here fails the cast.
            return ((Number) json).intValue();
        }
        if (raw == long.class || raw == Long.class) {
            return ((Number) json).longValue();
        }
        if (raw == double.class || raw == Double.class) {
            return ((Number) json).doubleValue();
        }
        if (raw == String.class) {
            // Any parsed value becomes its text, so 12 becomes "12" and true becomes "true".
            return String.valueOf(json);
        }
        // Booleans and targets of other types fall through unchanged.
        return json;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        // Wildcards and type variables map to Object, so their values stay as parsed JSON.
        return Object.class;
    }

    /**
     * A field typed by a type variable (BaseBean's data) takes the argument the owner type gives it.
     */
    private static Type resolve(Type fieldType, Type ownerType) {
        // Example: with owner BaseBean<BannerApi.Banner> and a field typed T, BaseBean's
        // parameters are [T], T matches at index 0, and BannerApi.Banner is returned. A field
        // typed List<T> is not a bare variable, so it is returned unchanged.
        if (fieldType instanceof TypeVariable && ownerType instanceof ParameterizedType) {
            TypeVariable<?>[] variables = rawClass(ownerType).getTypeParameters();
            for (int i = 0; i < variables.length; i++) {
                if (variables[i].getName().equals(((TypeVariable<?>) fieldType).getName())) {
                    return ((ParameterizedType) ownerType).getActualTypeArguments()[i];
                }
            }
        }
        return fieldType;
    }
}
