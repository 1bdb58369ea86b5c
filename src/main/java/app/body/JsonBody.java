/*
 * Sends a JSONObject as a UTF-8 body. The text and its bytes are made once in the constructor, so
 * length and writing always agree, and toString returns the text.
 */
package app.body;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import net.eltaria.MediaTypes;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import org.json.JSONObject;

/**
 * The request parameters as a JSON object.
 */
public final class JsonBody extends RequestBody {

    private final String json;
    private final byte[] bytes;

    public JsonBody(JSONObject jsonObject) {
        this.json = jsonObject.toString();
        // The length is the byte count, not the character count: {"a":"é"} is 9 characters but 10
        // bytes, since é takes two bytes in UTF-8.
        this.bytes = json.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public MediaType contentType() {
        return MediaTypes.JSON;
    }

    @Override
    public long contentLength() {
        return bytes.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(bytes);
    }

    @Override
    public String toString() {
        return json;
    }
}
