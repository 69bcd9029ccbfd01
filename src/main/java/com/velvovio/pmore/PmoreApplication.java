package com.velvovio.pmore;

import android.app.Application;

import com.onesignal.OneSignal;
import com.parse.Parse;

/**
 * The app's Application: sets up the Parse backend and OneSignal push from res/values/settings.xml
 * before any screen starts.
 */
public class PmoreApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());
        OneSignal.initWithContext(this);
        OneSignal.setAppId(getString(R.string.onesignal_app_id));
    }
}
