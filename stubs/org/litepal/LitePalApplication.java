// Replacement of LitePal 1.x's LitePalApplication (library not served here): holds the
// application context LitePal.initialize was given. Written from our callers and the library's
// public API.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    static Context sContext;

    public static Context getContext() {
        return sContext;
    }
}
