/*
 * Plugs into Retrofit as the JSON converter, with the single Gson made by create shared by both
 * directions. Each response type gets a MyGsonResponseBodyConverter built over that Gson. For each
 * request body type, the Gson TypeAdapter is looked up once and then reused for every call. Each
 * call writes the value as UTF-8 JSON into an in-memory buffer, and that buffer becomes the
 * request body.
 */
package cn.syvedor.gitchat.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory for the API clients: responses are parsed by MyGsonResponseBodyConverter,
 * request bodies are written as Gson JSON.
 */
public class MyGsonConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final Gson gson;

    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new MyGsonResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Looked up once per request type, when Retrofit builds the converter, rather than on
        // every call.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @Override
            @SuppressWarnings("unchecked")
            public RequestBody convert(Object value) throws IOException {
                Buffer buffer = new Buffer();
                // The writer encodes as UTF_8, matching the charset that MEDIA_TYPE declares.
                Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
                JsonWriter jsonWriter = gson.newJsonWriter(writer);
                ((TypeAdapter<Object>) adapter).write(jsonWriter, value);
                // Closing flushes the JSON writer and the stream writer into buffer; reading the
                // buffer before this could miss characters still held in the writers.
                jsonWriter.close();
                // The body holds the whole serialised value as bytes, so its length is known
                // before sending.
                return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
            }
        };
    }
}
