/*
 * Callback pair for HTTP results: response text on success, error text on failure.
 */
package com.dalsanor.at.tools;

public interface HttpCallBack {
    void onSuccess(String data);

    void onFailure(String exception);
}
