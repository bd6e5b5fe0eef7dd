/*
 * Requests are built with the caller's headers and handed asynchronously to one shared
 * OkHttpClient. The answer is sorted by status, by whether the body is empty and by content
 * subtype into one of three callback methods. get and post both go through enqueue, and post first
 * turns its map into JSON with org.json.
 */
package app.network.api;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Plain HTTP calls with JSON bodies. A successful answer reaches onMapResponse when it is JSON
 * (application/json), the body as a string under "record", and onTextResponse otherwise; the
 * first argument is the HTTP status. Failed calls and other statuses reach onError.
 */
public class RestClient {

    public interface ResponseCallback {
        void onTextResponse(Object source, String body);

        void onMapResponse(Object source, HashMap<String, Object> response);

        void onError(String error);
    }

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private static RestClient instance;

    private final OkHttpClient client = new OkHttpClient();

    /**
     * Created on first use; synchronized so that concurrent first calls still get one instance.
     */
    public static synchronized RestClient getInstance() {
        if (instance == null) {
            instance = new RestClient();
        }
        return instance;
    }

    public void get(String url, Map<String, String> headers, ResponseCallback callback) {
        enqueue(new Request.Builder().url(url).get(), headers, callback);
    }

    public void post(String url, Map<String, String> headers, Map<String, ?> body, ResponseCallback callback) {
        String json = new JSONObject(body).toString();
        enqueue(new Request.Builder().url(url).post(RequestBody.create(json, JSON)), headers, callback);
    }

    private void enqueue(Request.Builder builder, Map<String, String> headers, ResponseCallback callback) {
        // A null headers map throws NullPointerException here, so pass an empty map when there are
        // no headers.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // enqueue returns at once, and each callback below runs later on an OkHttp worker thread,
        // not the caller's thread.
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it; a missing body counts as empty.
                String body = response.body() == null ? "" : response.body().string();
                // Statuses outside 200–299 fail with the code and the body, so a 404 with body nf
                // gives "404 nf".
                if (!response.isSuccessful()) {
                    callback.onError(response.code() + " " + body);
                } else if (body.isEmpty() || !"json".equals(contentSubtype(response))) {
                    callback.onTextResponse(response.code(), body);
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("record", body);
                    callback.onMapResponse(response.code(), map);
                }
            }
        });
    }

    private static String contentSubtype(Response response) {
        MediaType type = response.body() == null ? null : response.body().contentType();
        // For application/json; charset=utf-8 the subtype is json; application/problem+json yields
        // problem+json, which goes to onTextResponse.
        return type == null ? null : type.subtype();
    }
}
