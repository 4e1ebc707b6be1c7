// Stand-in for AndroidContextHolder (com.vilyever.contextholder.ContextHolder), a library that no registry here
// serves: it keeps the application context that the Application hands in at start-up.
package com.vilyever.contextholder;

import android.content.Context;

public class ContextHolder {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
