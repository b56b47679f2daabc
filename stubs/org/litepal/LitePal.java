// Replacement of LitePal 1.x's entry class (library not served here): it takes the application
// context and opens the SQLite database the models are stored in. Written from our callers and
// the library's public API.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LitePal {

    /** File name of the database in the app's database folder. */
    private static final String DB_NAME = "litepal.db";

    private static SQLiteDatabase database;

    /** Call once from Application.onCreate, before any model is saved or found. */
    public static void initialize(Context context) {
        LitePalApplication.sContext = context;
        if (database != null) {
            database.close();
            database = null;
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = LitePalApplication.getContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        }
        return database;
    }
}
