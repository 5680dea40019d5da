// Stands in for OkGo 3 (com.lzy.net:okgo), which Maven Central does not serve.
// The outcome handed to the callbacks; body() is null on error.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
