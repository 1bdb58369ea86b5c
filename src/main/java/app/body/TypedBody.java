/*
 * Reports mediaType as the content type while sending the wrapped body's bytes; until mediaType is
 * set, contentType returns null.
 */
package app.body;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A body sent under the Content-Type the request's headers name.
 */
public final class TypedBody extends DelegatingBody {

    public MediaType mediaType;

    public TypedBody(RequestBody delegate) {
        super(delegate);
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }
}
