package com.quavivo.text.home;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavivo.text.ServerTest;
import com.quavivo.text.util.SysPreferenceManager;

import org.junit.Before;

/** Area 4's tests: each starts with the guides unread, as on a fresh install. */
public abstract class HomeTest extends ServerTest {

    @Before
    public void freshPreferences() throws Exception {
        // the manager keeps the preferences of the first test's application in a static field
        java.lang.reflect.Field instance = SysPreferenceManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The user's collection of an account of the type (1 official, 2 platform, 3 player), or null. */
    protected static JsonObject collection(String user, int type, String account) {
        for (JsonElement e : server.table("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("user_id").getAsString().equals(user) && c.get("account_type").getAsInt() == type
                    && c.get("account_id").getAsString().equals(account)) return c;
        }
        return null;
    }
}
