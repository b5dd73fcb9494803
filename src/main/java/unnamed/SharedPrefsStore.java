/*
 * Gives subclasses one private preferences file named from the app id, plus a JSON converter; each
 * getEditor call returns a new editor, so changes must be committed on that same editor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsStore {

    private static final String PREFS_NAME_BASE = "spf_" + AppContext.getAppId();

    protected final JsonConverter jsonConverter = new DefaultRequestConfig();

    private final SharedPreferences prefs = AppContext.getContext().getSharedPreferences(PREFS_NAME_BASE + "k", Context.MODE_PRIVATE);

    protected final SharedPreferences.Editor getEditor() {
        return this.prefs.edit();
    }

    protected final SharedPreferences getPrefs() {
        return this.prefs;
    }
}
