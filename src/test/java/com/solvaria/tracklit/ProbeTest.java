package com.solvaria.tracklit;
import android.content.Intent;
import org.junit.Test;
import static org.junit.Assert.*;
public class ProbeTest extends ServerTestBase {
    @Test public void device() throws Exception {
        Intent next = openDevice("demo", "demo123", "Kid watch");
        assertEquals(ProductFunctionalActivity.class.getName(), next.getComponent().getClassName());
        ProductFunctionalActivity p = start(next);
        Intent acc = openFromDrawer(p, R.id.base_drawer_account);
        assertEquals(AccountSettingActivity.class.getName(), acc.getComponent().getClassName());
    }
}
