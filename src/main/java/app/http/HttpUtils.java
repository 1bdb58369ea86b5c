/*
 * Shared helpers for the HTTP layer: reflective conversion of request objects into org.json
 * values, thread dispatch between the main looper and OkHttp's dispatcher pool, quiet closing, URL
 * encoding, generic-type and file-type checks on fields, and slash unescaping. toJsonValue and
 * mapToJson call each other, walking lists, maps and plain objects down to leaf values.
 * runOnScheduler reads the OkHttp client from HttpConfig, so the configuration must be set before
 * a background scheduler is used from the main thread.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;

import app.annotation.IgnoreField;
import app.annotation.ParamName;

import com.hjq.http.model.FileContentResolver;
import com.hjq.http.model.ThreadSchedulers;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HttpUtils {

    // 主线程的 Handler
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * LRU cache keyed by class, holding field lists for at most 30 classes.
     */
    public static final LruCache<Class<?>, List<Field>> fieldCache = new LruCache<>(30);

    /**
     * 转换成 JSON 可识别的类型
     * @param value                             需要强制转换的值
     *
     * @return                                  JSon 可识别的类型
     */
    public static Object toJsonValue(Object value) {
        // Lists become a JSONArray with null items skipped and each item converted recursively, so
        // [1, null, "a"] yields [1,"a"].
        if (value instanceof List<?>) {
            List<?> list = (List<?>) value;
            JSONArray array = new JSONArray();
            if (!list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    Object itemValue = list.get(i);
                    if (itemValue == null) {
                        continue;
                    }
                    array.put(toJsonValue(itemValue));
                }
            }
            value = array;
        } else if (value instanceof Map<?, ?>) {
            // mapToJson calls back into this method for every value, so nested maps and lists are
            // converted all the way down.
            value = mapToJson((Map<?, ?>) value);
        } else if (value instanceof Enum) {
            // Enums are sent as String.valueOf, which is the constant's toString.
            value = String.valueOf(value);
        } else if (!(value instanceof Number ||
                value instanceof CharSequence ||
                value instanceof Boolean ||
                value instanceof File ||
                value instanceof InputStream ||
                value instanceof RequestBody ||
                value instanceof Character ||
                value instanceof JSONObject ||
                value instanceof JSONArray)) {
            // Only values that are none of the leaf types reach here; numbers, text, booleans,
            // files, streams, request bodies, characters and JSON values pass through unchanged. A
            // null value also lands here and getClass throws NullPointerException, which is why
            // every caller in this file drops nulls before recursing.
            if (!(value instanceof Enum)) {
                // getDeclaredFields lists only this class's own fields, so fields inherited from a
                // superclass are not serialized.
                Field[] declaredFields = value.getClass().getDeclaredFields();
                Map<String, Object> map = new HashMap<>(declaredFields.length);
                for (Field field : declaredFields) {
                    Object itemValue;
                    // Makes private fields readable; it runs before the constant check, so static
                    // finals are made accessible too before being skipped.
                    field.setAccessible(true);
                    if (isConstantField(field)) {
                        // 过滤静态常量字段
                        continue;
                    }
                    // A field that still can't be read is printed and skipped instead of failing
                    // the whole object.
                    try {
                        itemValue = field.get(value);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        continue;
                    }
                    // Null fields are omitted, so the key is absent rather than sent as JSON null.
                    if (itemValue == null) {
                        continue;
                    }
                    if (field.isAnnotationPresent(IgnoreField.class)) {
                        continue;
                    }
                    String key;
                    // A ParamName annotation supplies the key as given; only unannotated names go
                    // through the synthetic-field filters below.
                    ParamName alias = field.getAnnotation(ParamName.class);
                    if (alias != null) {
                        key = alias.value();
                    } else {
                        key = field.getName();
                        // Matches compiler-generated outer references such as this$0 or this$12.
                        if (key.matches("this\\$\\d+")) {
                            // 过滤内部类的 this$、this$0...
                            continue;
                        } else if ("Companion".equals(key)) {
                            // 过滤 Kotlin 的伴生类
                            continue;
                        }
                    }
                    // Field values are converted recursively, so the depth of the result follows
                    // the object graph.
                    map.put(key, toJsonValue(itemValue));
                }
                value = mapToJson(map);
            } else {
                value = mapToJson(null);
            }
        }
        return value;
    }

    /**
     * Returns an empty JSONObject for null or empty maps. Keys are turned into text with
     * String.valueOf, null values are dropped, and a value org.json rejects is printed and left
     * out; for example a Double NaN makes put throw JSONException.
     */
    public static JSONObject mapToJson(Map<?, ?> data) {
        JSONObject object = new JSONObject();
        if (data == null || data.isEmpty()) {
            return object;
        }
        Set<?> keys = data.keySet();
        for (Object key : keys) {
            Object value = data.get(key);
            if (value == null) {
                continue;
            }
            try {
                object.put(String.valueOf(key), toJsonValue(value));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * 根据指定线程调度器执行任务
     *
     * @param scheduler         请求回调线程调度器
     * @param task              需要执行的任务
     */
    public static void runOnScheduler(ThreadSchedulers scheduler, Runnable task) {
        // Compares loopers to tell whether the caller is on the main thread.
        boolean mainThread = Looper.getMainLooper() == Looper.myLooper();
        // 序号为 1 的调度器在子线程执行，其余调度器在主线程执行
        if (scheduler.ordinal() != 1) {
            // A scheduler of any ordinal other than 1 wants the main thread: from a background
            // thread the task is posted and runs later; on the main thread it falls through and
            // runs inline.
            if (!mainThread) {
                mainHandler.post(task);
                return;
            }
        } else if (mainThread) {
            // Ordinal 1 called from the main thread is handed to OkHttp's dispatcher pool so the
            // main thread is not blocked; this needs HttpConfig initialized.
            HttpConfig.getInstance().okHttpClient.dispatcher().executorService().execute(task);
            return;
        }
        // Reached only when the caller is already on the kind of thread the scheduler wants, so
        // the task runs synchronously before this method returns.
        task.run();
    }

    /**
     * 关闭资源，不能关闭为 null 的资源
     *
     * @param closeable         需要关闭的资源文件
     */
    public static void closeQuietly(Closeable closeable) {
        // Close failures, runtime exceptions included, are only printed and never rethrown.
        try {
            if (closeable == null) {
                return;
            }
            closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String urlEncode(String str) {
        // Null and "" both give "".
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            // Form encoding: spaces become '+' and '/' becomes %2F, so "a b/c" gives "a+b%2Fc".
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if the charset is unsupported, and then the input comes back unencoded.
        return str;
    }

    /**
     * 获取 Type 泛型真实类型，例如：List<? extends Integer>，则返回 "class java.lang.Integer"
     * @param position          泛型中的第几个参数
     *
     * @return                  返回参数 Type
     */
    public static Type getGenericTypeArgument(Field field, int position) {
        // Example: a field List<? extends Integer> at position 0 gives Integer, and Map<String,
        // Long> at position 1 gives Long. Raw types, out-of-range positions and wildcards without
        // bounds give null.
        Type type = field.getGenericType();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
        if (position >= arguments.length) {
            return null;
        }
        type = arguments[position];
        // For "? super X" the upper bound is Object, so Object is returned, not X.
        if (type instanceof WildcardType) {
            Type[] bounds = ((WildcardType) type).getUpperBounds();
            if (bounds.length == 0) {
                return null;
            }
            type = bounds[0];
        }
        return type;
    }

    public static boolean isConstantField(Field field) {
        int modifiers = field.getModifiers();
        // A field must be both static and final; a static non-final field is still serialized by
        // toJsonValue.
        return Modifier.isStatic(modifiers) && Modifier.isFinal(modifiers);
    }

    /**
     * 判断是否是文件类型
     *
     * @param type              Type 类型
     *
     * @return                  true 是文件类型
     */
    public static boolean isFileType(Type type) {
        if (type == null) {
            return false;
        }
        // Uses exact class equality, so subclasses such as FileInputStream do not count as
        // InputStream.
        return File.class.equals(type) ||
                FileContentResolver.class.equals(type) ||
                InputStream.class.equals(type) ||
                RequestBody.class.equals(type) ||
                MultipartBody.Part.class.equals(type);
    }

    /**
     * 延迟执行
     *
     * @param task              任务
     * @param delayMillis       延迟时间
     */
    public static void postDelayed(Runnable task, long delayMillis) {
        // The task runs on the main thread after the delay, whatever thread calls this.
        mainHandler.postDelayed(task, delayMillis);
    }

    /**
     * 去掉字符串转义符 "\\/"
     *
     * @param string            字符串
     *
     * @return                  去掉字符串转义符
     */
    public static String unescapeSlashes(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        // Turns JSON-escaped slashes back, so "a\/b" becomes "a/b".
        return string.replace("\\/", "/");
    }
}
