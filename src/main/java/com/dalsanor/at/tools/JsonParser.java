package com.dalsanor.at.tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Text of one iFlytek dictation (iat) result chunk. The chunk is
 * {"sn":1,"ls":false,"ws":[{"bg":0,"cw":[{"w":"今天","sc":0}]},...]}: ws holds the words in order
 * and cw the candidates of each word; the first candidate of every word is joined.
 */
public class JsonParser {

    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
