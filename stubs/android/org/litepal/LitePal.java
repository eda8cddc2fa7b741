/* Stand-in for LitePal's entry point: initialize(Context) keeps the application context; the
   database "litepal.db" is opened on first use. */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LitePal {
    private static Context sContext;
    private static SQLiteDatabase sDatabase;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sDatabase == null) {
            sDatabase = sContext.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return sDatabase;
    }
}
