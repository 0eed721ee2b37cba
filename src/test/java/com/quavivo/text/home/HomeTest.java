package com.quavivo.text.home;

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
}
