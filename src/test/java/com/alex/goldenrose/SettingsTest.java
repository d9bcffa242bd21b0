package com.alex.goldenrose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Settings.APP_PREFERENCES, Context.MODE_PRIVATE);
    }

    static void save(int... values) {
        SharedPreferences.Editor editor = preferences().edit();
        for (int n = 0; n < values.length; n++) editor.putInt("arg" + (n + 1), values[n]);
        editor.commit();
    }

    private static void assertScreen(Settings settings, int[] bars, String... labels) {
        for (int n = 0; n < Start.BARS.length; n++) {
            assertEquals("seekBar" + (n + 1), bars[n], ((SeekBar) settings.findViewById(Start.BARS[n])).getProgress());
        }
        for (int n = 0; n < Start.LABELS.length; n++) {
            assertEquals(labels[n], ((TextView) settings.findViewById(Start.LABELS[n])).getText().toString());
        }
    }

    private static void assertSaved(int... values) {
        for (int n = 0; n < values.length; n++) {
            assertEquals("arg" + (n + 1), values[n], preferences().getInt("arg" + (n + 1), -1));
        }
    }

    @Test
    public void opensWithDefaultsWhereNothingIsSaved() {
        save(7, 50);
        Settings settings = Robolectric.setupActivity(Settings.class);
        assertScreen(settings, new int[]{7, 50, 1, 5, 0, 0}, "Rose 8", "Color 2", "Background Type 1", "Background 1");
    }

    @Test
    public void opensWithSavedValuesAndFallsBackFromAnUnknownRelief() {
        save(2, 30, 9, 12, 7, 13);
        Settings settings = Robolectric.setupActivity(Settings.class);
        assertScreen(settings, new int[]{2, 30, 9, 12, 0, 13}, "Rose 3", "Color 10", "Background Type 1", "Background 14");
    }

    @Test
    public void saveKeepsTheBarsValuesAndCloses() {
        Settings settings = Robolectric.setupActivity(Settings.class);
        ((SeekBar) settings.findViewById(R.id.seekBar1)).setProgress(9);
        ((SeekBar) settings.findViewById(R.id.seekBar6)).setProgress(11);
        assertEquals("Rose 10", ((TextView) settings.findViewById(R.id.textView1)).getText().toString());

        settings.findViewById(R.id.button1).performClick();

        assertSaved(9, 14, 1, 5, 0, 11);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void defaultPutsBackTheDefaultsSavesThemAndCloses() {
        save(2, 30, 9, 12, 3, 13);
        Settings settings = Robolectric.setupActivity(Settings.class);

        settings.findViewById(R.id.button2).performClick();

        assertSaved(4, 14, 1, 5, 0, 0);
        assertEquals(4, Settings.Arg1);
        assertEquals(0, Settings.Arg6);
        assertTrue(settings.isFinishing());
    }
}
