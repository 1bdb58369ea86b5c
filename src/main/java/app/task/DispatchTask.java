/*
 * Runs one of several background jobs chosen by kind, casting target, arg and extra to whatever
 * that branch expects. Kind 2 turns an annotated API object into a POST request: it copies the
 * global params, reads the object's fields by reflection into params and headers, and picks a
 * multipart, JSON or form body. It then wraps that body for content type and progress, logs it,
 * lets the interceptor replace the request, and starts a CallTask. Logging of the caller's stack
 * is handed to UiTask kind 5 on the logger executor. The default branch scans a video folder on
 * the calling thread and passes the result to the UI thread through a UiTask of kind 11.
 */
package app.task;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import androidx.room.RoomDatabase;

import app.annotation.HeaderField;
import app.annotation.IgnoreField;
import app.annotation.ParamName;
import app.body.DelegatingBody;
import app.body.JsonBody;
import app.body.LifecycleBody;
import app.body.TypedBody;
import app.call.CallTask;
import app.http.HttpConfig;
import app.http.HttpLogger;
import app.http.HttpUtils;
import app.net.CancelableCallback;
import app.net.ResponseCallback;
import app.request.BodyRequest;
import app.request.HttpRequest;
import thread.ThreadUtils;
import app.util.CompositeLoader;
import app.util.FileUtils;
import app.util.Logger;

import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.hjq.http.lifecycle.HttpLifecycleManager;
import com.hjq.http.model.BodyType;
import com.dralarix.aier.beidou.ui.videocompress.VideoListListener;
import com.dralarix.aier.beidou.ui.videocompress.VideoListViewModel;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import net.eltaria.DelegatingCall;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public final class DispatchTask implements Runnable {
  /**
   * Selects the branch in run(); target, arg and extra have no fixed type and are cast differently
   * per kind, so a mismatched kind and payload fails with ClassCastException.
   */
  public final int kind;
  public final Object target;
  public final Object arg;
  public final Object extra;

  /**
   * Argument order differs from field order: kind comes last here.
   */
  public DispatchTask(Object target, Object arg, Object extra, int kind) {
    this.kind = kind;
    this.target = target;
    this.arg = arg;
    this.extra = extra;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        ItemListHolder itemListHolder = (ItemListHolder) this.extra;
        ArrayList items = itemListHolder.items;
        return;
      case 1:
        throw null;
      case 2:
        // For kind 2, target must be an HttpRequest that is later also cast to BodyRequest, arg
        // the caller's stack trace and extra the response callback.
        HttpRequest request = (HttpRequest) this.target;
        StackTraceElement[] stackTraceElements = (StackTraceElement[]) this.arg;
        ResponseCallback responseCallback = (ResponseCallback) this.extra;
        // Requests whose lifecycle owner is no longer active are never built; only the log line in
        // the else branch is written.
        if (HttpLifecycleManager.isLifecycleActive(request.lifecycleOwner)) {
          ThreadPoolExecutor executor = HttpLogger.executor;
          if (HttpConfig.getInstance().isAvailable()) {
            // The stack is logged off this thread by UiTask kind 5, which prints the first frame
            // outside the http library.
            HttpLogger.executor.execute(
                new UiTask(
                    request,
                    stackTraceElements,
                    5));
          }
          request.bodyConfig.getBodyType();
          // Starts from a copy of the global params, so per-request additions and IgnoreField
          // removals never alter the shared map.
          Map<String, Object> params = new HashMap<>(HttpConfig.getInstance().params);
          CompositeLoader headers = new CompositeLoader(1);
          Object body = request.api;
          Class<?> clazz = body.getClass();
          // All declared fields of the class and its superclasses, cached per class
          List<Field> fieldList = HttpUtils.fieldCache.get(clazz);
          if (fieldList == null) {
            fieldList = new ArrayList<>();
            Class<?> current = clazz;
            do {
              // Each superclass's fields are inserted at the front, so the list runs from the
              // topmost ancestor down to the class itself; for B extends A it is [A's fields, B's
              // fields], and a B field with the same param name later overwrites A's entry.
              fieldList.addAll(0, Arrays.asList(current.getDeclaredFields()));
              current = current.getSuperclass();
            } while (current != null && !Object.class.equals(current));
            HttpUtils.fieldCache.put(clazz, fieldList);
          }
          // A field holding a file, or a list or map of files, makes the body a multipart form
          Iterator<Field> fieldListIterator = fieldList.iterator();
          boolean hasFile = false;
          scan:
          while (fieldListIterator.hasNext()) {
            Field field = fieldListIterator.next();
            field.setAccessible(true);
            // Fields that HttpUtils treats as constants become neither params nor headers, in this
            // pass and the next.
            if (HttpUtils.isConstantField(field)) {
              continue;
            }
            Class<?> fieldType = field.getType();
            Class<?>[] interfaces = fieldType.getInterfaces();
            // The loop runs one step past the interfaces so the last step examines the declared
            // type itself; a List<X> field has interfaces [Collection], so step 0 skips Collection
            // and step 1 checks List's element type.
            for (int i2 = 0; i2 <= interfaces.length; i2++) {
              // the field's own type is checked after its interfaces
              Class<?> aClazz = interfaces.length == i2 ? fieldType : interfaces[i2];
              boolean isFileContainer;
              if (List.class.equals(aClazz)) {
                isFileContainer = HttpUtils.isFileType(
                    HttpUtils.getGenericTypeArgument(field, 0));
              } else if (Map.class.equals(aClazz)) {
                isFileContainer = HttpUtils.isFileType(
                    HttpUtils.getGenericTypeArgument(field, 1));
              } else {
                // Neither List nor Map: this moves to the next interface, not the next field.
                continue;
              }
              if (isFileContainer) {
                hasFile = true;
                break scan;
              }
            }
            // Climbs the superclass chain starting from the declared type; reaching null or Object
            // means this field holds no file, so the scan resumes with the next field.
            while (!HttpUtils.isFileType(fieldType)) {
              fieldType = fieldType.getSuperclass();
              if (fieldType == null || Object.class.equals(fieldType)) {
                continue scan;
              }
            }
            hasFile = true;
            break;
          }
          BodyType bodyType;
          // A file forces FORM even if params end up empty; in that case the multipart branch
          // below is skipped and an empty form body is built instead.
          if (hasFile) {
            bodyType = BodyType.FORM;
          } else {
            bodyType = BodyType.JSON;
          }
          Iterator<Field> fieldsIterator = fieldList.iterator();
          while (true) {
            if (fieldsIterator.hasNext()) {
              Field field = fieldsIterator.next();
              field.setAccessible(true);
              if (HttpUtils.isConstantField(field)) {
                continue;
              }
              try {
                Object paramValue = field.get(request.api);
                String paramName;
                ParamName nameAnnotation = field.getAnnotation(ParamName.class);
                if (nameAnnotation == null) {
                  paramName = field.getName();
                  // Without a ParamName, compiler-made outer-instance fields such as this$0 and a
                  // Kotlin Companion field are skipped; an annotated field keeps its given name.
                  if (paramName.matches("this\\$\\d+") || "Companion".equals(paramName)) {
                    continue;
                  }
                } else {
                  paramName = nameAnnotation.value();
                }
                // IgnoreField is checked before the null test, so even a null field removes a
                // same-named global param or an existing header entry.
                if (field.isAnnotationPresent(IgnoreField.class)) {
                  if (field.isAnnotationPresent(HeaderField.class)) {
                    if (paramName != null) {
                      ((HashMap) headers.delegates).remove(paramName);
                    }
                  } else if (paramName != null) {
                    params.remove(paramName);
                  }
                  continue;
                }
                if (paramValue == null) {
                  continue;
                }
                // Header fields go only to the header map and never influence the body.
                if (field.isAnnotationPresent(HeaderField.class)) {
                  request.addHeader(headers, paramName, paramValue);
                  continue;
                }
                // Values are converted with toJsonValue only when the chosen body type's ordinal
                // is 1.
                if (bodyType.ordinal() == 1) {
                  paramValue = HttpUtils.toJsonValue(paramValue);
                }
                if (paramName != null) {
                  params.put(paramName, paramValue);
                }
              } catch (IllegalAccessException e2) {
                // A field that cannot be read is logged and skipped; the remaining fields still
                // become params.
                HttpLogger.logException(request, e2);
              }
            } else {
              // The iterator is exhausted, so the request is built; the URL is the host and the
              // API path joined with no separator.
              String url = request.hostConfig.getHost() + request.api.getPath();
              if (request.interceptor != null) {
                // beforeRequest runs before any OkHttp builder state is set.
                request.interceptor.beforeRequest();
              }
              String tag = request.tag;
              Request.Builder okRequest = new Request.Builder();
              okRequest.url(url);
              if (tag != null) {
                okRequest.tag(tag);
              }
              request.cacheConfig.getCacheMode();
              if (!headers.isEmpty2()) {
                Set<String> headKeySet = ((HashMap) headers.delegates).keySet();
                for (String s : headKeySet) {
                  String headerValue = headers.getValue(s);
                  try {
                    // OkHttp throws IllegalArgumentException for header names or values with
                    // characters it does not allow; the pair is then added URL-encoded instead.
                    okRequest.addHeader(s, headerValue);
                  } catch (IllegalArgumentException e3) {
                    okRequest.addHeader(
                        HttpUtils.urlEncode(s),
                        HttpUtils.urlEncode(headerValue));
                    e3.printStackTrace();
                  }
                }
              }
              String contentType = headers.getValue("Content-Type");
              BodyRequest bodyRequest = (BodyRequest) request;
              // A body already set on the request is sent as is; params, the Content-Type header
              // and the progress listener then leave it untouched.
              RequestBody requestBody = bodyRequest.requestBody;
              if (requestBody == null) {
                if (hasFile && !params.isEmpty()) {
                  MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                  multipartBuilder.setType(MultipartBody.FORM);
                  Set<String> keyList = params.keySet();
                  for (String key : keyList) {
                    Object paramValue = params.get(key);
                    // A map value becomes one part per non-null key and value, named by the map
                    // key; a list value becomes repeated parts under the same name; anything else
                    // is a single part.
                    if (paramValue instanceof Map) {
                      Map<?, ?> mapParams = ((Map<?, ?>) paramValue);
                      for (Object keyItem : mapParams.keySet()) {
                        if (keyItem == null) {
                          continue;
                        }
                        Object valueItem = mapParams.get(keyItem);
                        if (valueItem == null) {
                          continue;
                        }
                        bodyRequest.addFormPart(
                            multipartBuilder,
                            String.valueOf(keyItem),
                            valueItem);
                      }
                    } else if (paramValue instanceof List) {
                      for (Object item : (List<?>) paramValue) {
                        if (item == null) {
                          continue;
                        }
                        bodyRequest.addFormPart(
                            multipartBuilder,
                            key, item);
                      }
                    } else {
                      bodyRequest.addFormPart(
                          multipartBuilder, key, paramValue);
                    }
                  }
                  try {
                    // OkHttp refuses to build a multipart body with no parts, which happens when
                    // every map or list entry was null; an empty form body is sent instead.
                    requestBody = multipartBuilder.build();
                  } catch (IllegalStateException e1) {
                    requestBody = new FormBody.Builder().build();
                  }
                } else if (bodyType == BodyType.JSON) {
                  // The whole params map, including the copied global params, becomes one JSON
                  // object.
                  JSONObject jsonObject = new JSONObject(params);
                  requestBody = new JsonBody(jsonObject);
                } else {
                  FormBody.Builder formBodyBuilder = new FormBody.Builder();
                  if (!params.isEmpty()) {
                    Set<String> keyList = params.keySet();
                    for (String key : keyList) {
                      Object paramValue = params.get(key);
                      // Each non-null list item is added under the same key, so ids=[1,2] gives
                      // ids=1&ids=2; other values are sent as their String.valueOf text.
                      if (paramValue instanceof List) {
                        for (Object item : (List<?>) paramValue) {
                          if (item == null) {
                            continue;
                          }
                          formBodyBuilder.add(key, String.valueOf(item));
                        }
                      } else {
                        formBodyBuilder.add(key, String.valueOf(paramValue));
                      }
                    }
                  }
                  requestBody = formBodyBuilder.build();
                }
                // A non-empty Content-Type header that OkHttp can parse relabels the built body
                // through TypedBody; an unparseable one leaves the body's own type.
                if (contentType != null && !"".equals(contentType)) {
                  MediaType mediaType = MediaType.parse(contentType);
                  if (mediaType != null) {
                    TypedBody typedBody = new TypedBody(requestBody);
                    typedBody.mediaType = mediaType;
                    requestBody = typedBody;
                  }
                }
                CancelableCallback callback = bodyRequest.progressListener;
                // The progress wrapper is applied last, so it sits outside the type wrapper and
                // sees the final body.
                if (callback != null) {
                  requestBody = new LifecycleBody(
                      bodyRequest,
                      requestBody,
                      bodyRequest.lifecycleOwner,
                      callback);
                }
              }
              // Every request from this branch is sent as POST.
              okRequest.method("POST", requestBody);
              Request toRequest = okRequest.build();
              if (HttpConfig.getInstance().isAvailable()) {
                HttpLogger.logHeaders(bodyRequest, "RequestUrl", String.valueOf(toRequest.url()));
                HttpLogger.logHeaders(bodyRequest, "RequestMethod", "POST");
                RequestBody body3 = toRequest.body();
                if (!headers.isEmpty2() || !params.isEmpty()) {
                  HttpLogger.logStart(bodyRequest);
                }
                Set<String> headKeyList = ((HashMap) headers.delegates).keySet();
                for (String key : headKeyList) {
                  HttpLogger.logHeaders(bodyRequest, key, headers.getValue(key));
                }
                if (!headers.isEmpty2() && !params.isEmpty()) {
                  HttpLogger.logStart(bodyRequest);
                }
                Handler handler = HttpUtils.mainHandler;
                // unwrap delegating bodies down to the innermost one
                for (; body3 instanceof DelegatingBody; body3 = ((DelegatingBody) body3).delegate) ;
                // Form and multipart bodies are logged from params rather than from the body, with
                // list items as key[i], e.g. files[0], files[1]; unlike body building, null list
                // items are passed to logParam too.
                if (!(body3 instanceof FormBody) && !(body3 instanceof MultipartBody)) {
                  // Other bodies are logged by their string form, JSON ones through logRequest.
                  if (body3 instanceof JsonBody) {
                    HttpLogger.logRequest(bodyRequest, String.valueOf(body3));
                  } else if (body3 != null) {
                    HttpLogger.logBody(bodyRequest, String.valueOf(body3));
                  }
                } else {
                  Set<String> keyList = params.keySet();
                  for (String key : keyList) {
                    Object keyValue = params.get(key);
                    if (keyValue instanceof Map) {
                      Map<?, ?> formParamsPara = ((Map<?, ?>) keyValue);
                      for (Object keyItem : formParamsPara.keySet()) {
                        if (keyItem == null) {
                          continue;
                        }
                        bodyRequest.logParam(
                            String.valueOf(keyItem),
                            formParamsPara.get(keyItem));
                      }
                    } else if (keyValue instanceof List) {
                      List<?> _list = (List<?>) keyValue;
                      for (int i = 0; i < _list.size(); i++) {
                        Object item = _list.get(i);
                        bodyRequest.logParam(
                            key + "[" + i + "]",
                            item);
                      }
                    } else {
                      bodyRequest.logParam(key, keyValue);
                    }
                  }
                }
                if (!headers.isEmpty2() || !params.isEmpty()) {
                  HttpLogger.logStart(bodyRequest);
                }
              }
              if (request.interceptor != null) {
                // The interceptor may replace the built request; a null result ends in the
                // exception below before any call is made.
                toRequest = request.interceptor.interceptRequest(toRequest);
              }
              if (toRequest != null) {
                Call call = request.clientConfig.getClient().newCall(toRequest);
                // The OkHttp call is wrapped and stored on the request before the CallTask is set
                // up, and the task reuses that same wrapper as its call.
                request.call = new DelegatingCall(call);
                CallTask task = new CallTask(request);
                task.listener = responseCallback;
                // The task keeps both the raw listener and a version wrapped by the request's
                // handler.
                task.callback =
                    task.request.handler.wrapCallback(responseCallback);
                task.call = request.call;
                task.start();
                return;
              }
              throw new NullPointerException("The request object cannot be empty");
            }
          }
        } else {
          HttpLogger.logBody(request, "LifecycleOwner has been destroyed and the request cannot be made");
        }
        return;
      default:
        // The view model is the target, a Context the arg and the listener the extra; the scan
        // runs synchronously on whatever thread runs this task.
        VideoListViewModel viewModel = (VideoListViewModel) this.target;
        Context context = (Context) this.arg;
        VideoListListener listener = (VideoListListener) this.extra;
        long startTime = System.currentTimeMillis();
        Logger.debug(viewModel.TAG, "start scan " + startTime);

        String compressDir;
        // From Android Q on, the scanned folder sits under the cache root, before that under the
        // storage root; both paths end in /guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          compressDir = FileUtils.getCacheRoot(context) + "/guard";
        } else {
          compressDir = FileUtils.getStorageRoot(context) + "/guard";
        }

        File directory = new File(compressDir);
        viewModel.scanDirectory(directory);

        long endTime = System.currentTimeMillis();
        Logger.debug(viewModel.TAG, "list size is " + viewModel.videos.size(), "time =" + (endTime - startTime));

        // Only the listener call moves to the UI thread; UiTask handles kind 11 in its default
        // branch and passes viewModel.videos to onVideosLoaded.
        ThreadUtils.runOnUiThread(new UiTask(viewModel, listener, 11));

    }
  }
}
