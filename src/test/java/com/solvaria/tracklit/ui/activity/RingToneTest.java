/*
 * Checks the ring tone and ring tone mode screens as the demo user. Each test sees the loaded
 * choice, picks another radio button and saves it, then reopens the screen so the server's stored
 * value is shown in place of the first one.
 */
package com.solvaria.tracklit.ui.activity;

import com.solvaria.tracklit.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Ring tone and ring tone mode: the device's choice is shown, another one is sent, and it shows when reopened. */
public class RingToneTest extends SettingScreenTestBase {

    @Test
    public void chosenToneIsSaved() throws Exception {
        RingToneSettingActivity tone = open(RingToneSettingActivity.class);
        assertTrue(checked(tone, R.id.RadioButton1));
        // Picking RadioButton7 must clear RadioButton1, the tone loaded at open.
        tone.findViewById(R.id.RadioButton7).performClick();
        assertFalse(checked(tone, R.id.RadioButton1));
        assertEquals("Settings saved", clickForDialog(tone.findViewById(R.id.Save_Button)));

        RingToneSettingActivity again = open(RingToneSettingActivity.class);
        assertTrue(checked(again, R.id.RadioButton7));
        assertFalse(checked(again, R.id.RadioButton1));
    }

    @Test
    public void chosenModeIsSaved() throws Exception {
        RingToneModeActivity mode = open(RingToneModeActivity.class);
        assertTrue(checked(mode, R.id.RadioButton1));
        mode.findViewById(R.id.RadioButton3).performClick();
        // The mode screen saves with btnConfirm, where the tone screen uses Save_Button.
        assertEquals("Settings saved", clickForDialog(mode.findViewById(R.id.btnConfirm)));

        RingToneModeActivity again = open(RingToneModeActivity.class);
        assertTrue(checked(again, R.id.RadioButton3));
        // RadioButton1 was the choice at open, so it being unchecked shows the reload took the
        // saved mode.
        assertFalse(checked(again, R.id.RadioButton1));
    }
}
