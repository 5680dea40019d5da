// Stands in for OkGo 3 (com.lzy.net:okgo), which Maven Central does not serve.
// A form POST with headers; the outcome reaches the callback on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Builds an OkHttp form POST and enqueues it on OkGo's shared client, posting each outcome to the
 * main thread. onError gets only a null body, unlike OkGo, whose Response also carries the
 * exception.
 */
public class PostRequest<T> {
    private final Request.Builder request = new Request.Builder();
    private final FormBody.Builder form = new FormBody.Builder();

    public PostRequest(String url) {
        request.url(url);
    }

    public PostRequest<T> headers(String key, String value) {
        request.addHeader(key, value);
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        form.add(key, value);
        return this;
    }

    public void execute(final Callback<T> callback) {
        Request post = request.post(form.build()).build();
        OkGo.getInstance().getOkHttpClient().newCall(post).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    deliver(callback, response.isSuccessful() ? callback.convertResponse(response) : null,
                            response.isSuccessful());
                } catch (Throwable e) {
                    deliver(callback, null, false);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final T body, final boolean success) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(new Response<>(body));
                } else {
                    callback.onError(new Response<T>(null));
                }
            }
        });
    }
}
