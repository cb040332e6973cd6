/*
 * Checks that starting the app under Robolectric creates MyApplication, which stores itself as
 * appContext and fills identifier from DeviceIdentifier.
 */
package com.cymerex.ideasproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import identity.support.device.util.DeviceIdentifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void startSetsContextAndIdentifier() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertSame(app, MyApplication.appContext);
        // Fails if identifier still holds this fallback text; the next check also needs
        // DeviceIdentifier to return the same value on a second call.
        assertNotEquals("未获取到", MyApplication.identifier);
        assertEquals(DeviceIdentifier.getIdentifier(app), MyApplication.identifier);
    }
}
