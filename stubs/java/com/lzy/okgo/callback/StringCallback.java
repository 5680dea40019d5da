// Stands in for OkGo 3 (com.lzy.net:okgo), which Maven Central does not serve.
// Hands the reply body on as a String.
package com.lzy.okgo.callback;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
