// Stand-in for the SwiftPass payment SDK's MainApplication, of which the app uses only getContext()
// (for toasts): the application context, whether or not this class is the manifest's Application.
package com.switfpass.pay;

import android.app.Application;
import android.content.Context;

public class MainApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            try {
                // The running process's Application, when the manifest names another one.
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
        return context;
    }
}
