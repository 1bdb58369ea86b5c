/*
 * A request that sends its parameters in a body. addFormPart turns each value into a multipart
 * part by its runtime type, and logParam sends each parameter to the request log.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.http.HttpLogger;
import app.net.CancelableCallback;

import java.io.File;

import net.eltaria.MediaTypes;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A request that carries its parameters in a body: JSON, a form, or a multipart form when a
 * parameter is a file.
 */
public abstract class BodyRequest<T extends BodyRequest<?>> extends HttpRequest<T> {

    /**
     * A body given in full; when null the body is built from the API bean.
     */
    public RequestBody requestBody;

    /**
     * Kept for the sending code, which is expected to report upload progress through it.
     */
    public CancelableCallback progressListener;

    public BodyRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void addFormPart(MultipartBody.Builder builder, String key, Object value) {
        if (value instanceof File) {
            File file = (File) value;
            // A File becomes a part named after the file, sent as an octet stream.
            builder.addFormDataPart(key, file.getName(), RequestBody.create(MediaTypes.OCTET_STREAM, file));
        } else if (value instanceof RequestBody) {
            // A ready RequestBody goes in under the key with no file name.
            builder.addFormDataPart(key, null, (RequestBody) value);
        } else if (value instanceof MultipartBody.Part) {
            // A prepared Part already carries its own name, so the key is not used.
            builder.addPart((MultipartBody.Part) value);
        } else {
            // Any other value is sent as text; null becomes the string "null".
            builder.addFormDataPart(key, String.valueOf(value));
        }
    }

    public void logParam(String key, Object value) {
        // A null value stays null rather than "null", so the log line shows the key alone.
        HttpLogger.logHeaders(this, key, value == null ? null : String.valueOf(value));
    }
}
