/*
 * Opens each drawer item from the logged-in home screen and checks that the expected activity
 * class comes up.
 */
package com.solvaria.tracklit;

import android.app.Activity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DrawerTest extends ServerTestBase {

    @Test
    public void theDrawerOpensEachOfItsScreens() throws Exception {
        LiveLocationActivity home = start(loginAs("demo", "demo123"));
        // items and screens are parallel arrays paired by index, so they must keep the same length
        // and order.
        int[] items = {R.id.base_drawer_home, R.id.base_drawer_devices, R.id.base_drawer_add_device, R.id.base_drawer_account,
                R.id.base_drawer_system_message, R.id.base_drawer_notification};
        Class<?>[] screens = {LiveLocationActivity.class, DeviceListActivity.class, AddDeviceActivity.class, AccountSettingActivity.class,
                SystemMessageActivity.class, SystemSettingActivity.class};
        for (int i = 0; i < items.length; i++) {
            Activity screen = start(openFromDrawer(home, items[i]));
            assertEquals(screens[i], screen.getClass());
        }
    }
}
