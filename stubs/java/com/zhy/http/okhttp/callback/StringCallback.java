// Stands in for hongyang's okhttputils (com.zhy:okhttputils), which Maven Central does not serve.
// Hands the reply body to onResponse as a String.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
