package com.dalsanor.at.ai;

import com.dalsanor.at.tools.HttpCallBack;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * Online translation. POST form q (text), from ("auto", "zh" or "en"), to ("zh" or "en") to
 * TRANSLATE_URL; the reply is {"success":"1","object":"<translated text>"}, or success "0" with a
 * "message". The callback runs on the main thread.
 */
public class Translator {

    private static final String TRANSLATE_URL = "https://translate.example/ATAI/translate";

    public void translate(String text, String from, String to, final HttpCallBack callBack) {
        OkHttpUtils.post()
                .url(TRANSLATE_URL)
                .addParams("q", text)
                .addParams("from", from)
                .addParams("to", to)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFailure(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if ("1".equals(json.optString("success"))) {
                                callBack.onSuccess(json.getString("object"));
                            } else {
                                callBack.onFailure(json.optString("message", response));
                            }
                        } catch (JSONException e) {
                            callBack.onFailure(e.toString());
                        }
                    }
                });
    }
}
