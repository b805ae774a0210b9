/*
 * Covers the three number screens, each opened through SettingScreenTestBase.open as the logged-in
 * demo user for device "1001". Every test fills some fields, saves through clickForDialog and
 * reads the shown message. It then opens the screen again, which loads from the server, so
 * matching fields prove the numbers were stored and returned. Slots left blank must come back
 * empty, and the on/off switch must keep the state it was left in.
 */
package com.solvaria.tracklit.ui.activity;

import android.widget.CheckBox;
import android.widget.EditText;

import com.solvaria.tracklit.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** SOS, family and white list numbers: each loads the device's numbers, sends the edited ones, and shows them again when reopened. */
public class NumberSettingsTest extends SettingScreenTestBase {

    @Test
    public void sosNumbersAreSavedForTheDevice() throws Exception {
        SosActivity sos = open(SosActivity.class);
        // The SOS switch shows as on when the device's settings load.
        assertTrue(((CheckBox) sos.findViewById(R.id.Switch_CheckBox)).isChecked());
        assertEquals("", text(sos, R.id.etNumber1));
        ((EditText) sos.findViewById(R.id.etNumber1)).setText("5550111");
        ((EditText) sos.findViewById(R.id.etNumber3)).setText("5550333");
        // Toggles the switch off before saving; the reopened screen must show it off.
        sos.findViewById(R.id.Switch_CheckBox).performClick();
        assertEquals("Settings saved", clickForDialog(sos.findViewById(R.id.btnConfirm)));

        // A fresh activity, so the values below can only come from the server's stored settings.
        SosActivity again = open(SosActivity.class);
        assertEquals("5550111", text(again, R.id.etNumber1));
        // The slot left blank between two filled ones stays blank rather than shifting.
        assertEquals("", text(again, R.id.etNumber2));
        assertEquals("5550333", text(again, R.id.etNumber3));
        assertFalse(((CheckBox) again.findViewById(R.id.Switch_CheckBox)).isChecked());
    }

    @Test
    public void familyNumbersAreAddedAndChanged() throws Exception {
        SystemFamilyMemberActivity family = open(SystemFamilyMemberActivity.class);
        ((EditText) family.findViewById(R.id.name1)).setText("Mum");
        ((EditText) family.findViewById(R.id.sos1)).setText("5550001");
        // This screen saves with confirmText, where the SOS screen uses btnConfirm.
        assertEquals("Settings saved", clickForDialog(family.findViewById(R.id.confirmText)));

        // The second save below changes slot 1 and fills slot 3, so the third open checks both an
        // overwrite and an addition.
        SystemFamilyMemberActivity again = open(SystemFamilyMemberActivity.class);
        assertEquals("Mum", text(again, R.id.name1));
        assertEquals("5550001", text(again, R.id.sos1));
        ((EditText) again.findViewById(R.id.sos1)).setText("5550002");
        ((EditText) again.findViewById(R.id.name3)).setText("Dad");
        ((EditText) again.findViewById(R.id.sos3)).setText("5550003");
        assertEquals("Settings saved", clickForDialog(again.findViewById(R.id.confirmText)));

        SystemFamilyMemberActivity third = open(SystemFamilyMemberActivity.class);
        assertEquals("5550002", text(third, R.id.sos1));
        assertEquals("Dad", text(third, R.id.name3));
        assertEquals("5550003", text(third, R.id.sos3));
        // The switch was never clicked in this test, so it keeps the checked state it loaded with.
        assertTrue(((CheckBox) third.findViewById(R.id.Switch_CheckBox)).isChecked());
    }

    @Test
    public void whiteListNumbersAreSaved() throws Exception {
        SystemWhiteListNumberActivity list = open(SystemWhiteListNumberActivity.class);
        ((EditText) list.findViewById(R.id.name2)).setText("Teacher");
        ((EditText) list.findViewById(R.id.sos2)).setText("5550202");
        ((EditText) list.findViewById(R.id.name15)).setText("Coach");
        ((EditText) list.findViewById(R.id.sos15)).setText("5551515");
        list.findViewById(R.id.Switch_CheckBox).performClick();
        assertEquals("Settings saved", clickForDialog(list.findViewById(R.id.confirmText)));

        SystemWhiteListNumberActivity again = open(SystemWhiteListNumberActivity.class);
        assertEquals("Teacher", text(again, R.id.name2));
        assertEquals("5550202", text(again, R.id.sos2));
        assertEquals("Coach", text(again, R.id.name15));
        assertEquals("5551515", text(again, R.id.sos15));
        // An untouched slot comes back empty even though slots 2 and 15 were filled.
        assertEquals("", text(again, R.id.sos1));
        assertFalse(((CheckBox) again.findViewById(R.id.Switch_CheckBox)).isChecked());
    }
}
