package com.dalsanor.at.base;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;

/**
 * The application class named in the manifest. It keeps the application context for code that
 * has no Activity at hand and starts OkGo, which needs the Application before its first request.
 */
public class MyApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        OkGo.getInstance().init(this);
    }

    public static Context getContext() {
        return sContext;
    }
}
