// Stand-in for the utility library's holder of the Application.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    public static Application application;

    public static void init(Application app) {
        application = app;
    }

    /** The Application handed to init. */
    public static Application a() {
        return application;
    }
}
