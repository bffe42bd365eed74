package com.qihoo.quc.msec;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application object. Its instance is set before any Activity runs, so static initialisers
 * (AccountConfig, AccountStore, GesturePwdPrefs) may read it.
 */
public class SystemApplication extends Application {
    private static SystemApplication instance;

    @Override
    public void onCreate() {
        // Set before super.onCreate, so anything started from there already finds the instance.
        instance = this;
        super.onCreate();
    }

    public static SystemApplication getInstance() {
        return instance;
    }

    /**
     * The one preferences file holding bind_flags, front_user and relative_time.
     */
    public static SharedPreferences getGlobalPreferences() {
        // Throws if called before onCreate has set the instance.
        return instance.getSharedPreferences("global", Context.MODE_PRIVATE);
    }
}
