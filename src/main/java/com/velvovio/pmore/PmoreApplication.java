/*
 * Runs once per process, first setting the static context and then the SDKs in dependency order.
 * All keys and the server URL come from string resources.
 */
package com.velvovio.pmore;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.github.stkent.amplify.tracking.Amplify;
import com.onesignal.OneSignal;
import com.parse.Parse;
import com.velvovio.pmore.menu.MainActivity;

import app.data.TaskCallback;

/**
 * The app's Application: sets up the Parse backend and OneSignal push from res/values/settings.xml
 * before any screen starts.
 */
public class PmoreApplication extends Application {

    /** The running Application, which starts MainActivity when a push notification is opened. */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so anything run during the SDK setup below can already use it.
        appContext = this;
        // Parse must be set up before any Parse query in the screens.
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());
        // initWithContext comes before setAppId, which needs the context already in place.
        OneSignal.initWithContext(this);
        OneSignal.setAppId(getString(R.string.onesignal_app_id));
        OneSignal.setNotificationOpenedHandler(new TaskCallback(new Intent(this, MainActivity.class)));
        // Sets up the shared Amplify instance with this application.
        Amplify.initSharedInstance(this);
    }
}
