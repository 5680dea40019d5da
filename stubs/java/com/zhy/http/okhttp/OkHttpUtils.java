// Stands in for hongyang's okhttputils (com.zhy:okhttputils), which Maven Central does not serve.
// Only what the app calls; the requests are sent by the served OkHttp 3.14.9.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
