/*
 * Sends one JSON POST through a shared OkHttp client and reports the outcome to a listener on the
 * main thread. Callers take an instance from getRequest, set the listener, then call
 * getEntityData, which calls onBefore at once on the calling thread, so the listener must be set
 * first. A failed call, a status outside 200–299 or an error reading the body all lead to onError.
 * A RuntimeException from onSuccess leads to parseError, and onAfter follows in every case.
 */
package com.valvidex.bianyitonglite.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts JSON to the door server and reports the reply to its listener on the main thread.
 */
public class OkGoRequest {
    /**
     * Shared by every instance, so all calls reuse one connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnOkGoUtilListener listener;

    public static OkGoRequest getRequest() {
        return new OkGoRequest();
    }

    public OkGoRequest setOnOkGoUtilListener(OnOkGoUtilListener listener) {
        this.listener = listener;
        return this;
    }

    public void getEntityData(Context context, String url, String json) {
        listener.onBefore();
        Request request = new Request.Builder().url(url).tag(context).post(RequestBody.create(JSON, json)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                // Try-with-resources closes the response and its body on every branch.
                try (Response reply = response) {
                    if (reply.isSuccessful()) {
                        body = reply.body().string();
                    }
                } catch (IOException e) {
                }
                deliver(body);
            }
        });
    }

    // A null body means the request failed.
    private void deliver(final String body) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (body == null) {
                    listener.onError();
                } else {
                    // Catches unchecked failures raised while the listener handles the body, such
                    // as a JsonSyntaxException or NullPointerException; checked exceptions cannot
                    // leave onSuccess.
                    try {
                        listener.onSuccess(body);
                    } catch (RuntimeException e) {
                        listener.parseError();
                    }
                }
                listener.onAfter();
            }
        });
    }

    public abstract static class OnOkGoUtilListener {
        public void onBefore() {
        }

        public abstract void onSuccess(String jsonString);

        public void onError() {
        }

        public void parseError() {
        }

        public void onAfter() {
        }
    }
}
