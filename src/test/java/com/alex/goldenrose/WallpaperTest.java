package com.alex.goldenrose;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.nio.FloatBuffer;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** The wallpaper's jobs, through LwpService, its engine and Settings as the program joins them. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private static final int FIRST_ROSE_VERTEX = 2601 * 3;

    private LwpService service;
    private WallpaperService.Engine engine;
    private MyClassRenderer renderer;

    @After
    public void stop() {
        if (engine != null) Start.stop(service, engine);
    }

    private void show() throws InterruptedException {
        service = Start.startService();
        engine = Start.showWallpaper(service);
        renderer = field(engine, "renderer");
        await("frames are drawn", () -> field(renderer, "mShader") != null && (long) field(renderer, "fps1") > 0);
    }

    private static <T> T field(Object object, String name) {
        return ReflectionHelpers.getField(object, name);
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue(what, System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    private float angle() {
        return field(renderer, "angle");
    }

    private static float[][] copy(float[][] grid) {
        float[][] copy = new float[grid.length][];
        for (int j = 0; j < grid.length; j++) copy[j] = grid[j].clone();
        return copy;
    }

    private static boolean differ(float[][] before, float[][] now) {
        for (int j = 0; j < before.length; j++) if (!Arrays.equals(before[j], now[j])) return true;
        return false;
    }

    @Test
    public void visibleWallpaperDrawsAndTurnsTheRoseEvery40Ms() throws InterruptedException {
        show();
        FloatBuffer vertices = field(renderer, "vertexBuffer");
        FloatBuffer colors = field(renderer, "colorBuffer");
        float[] projection = field(renderer, "projectionMatrix");
        assertFalse("onSurfaceChanged set the projection", projection[0] == 0);

        float angle = angle();
        float vertex = vertices.get(FIRST_ROSE_VERTEX);
        float color = colors.get(0);
        long start = System.currentTimeMillis();
        await("the rose turns", () -> angle() > angle + 0.02f);
        Thread.sleep(1000);
        float turned = angle() - angle;
        long elapsed = System.currentTimeMillis() - start;

        // Arg4 = 5 turns 0.005 a step, and a step comes at most every 40 ms.
        assertTrue("turned " + turned + " in " + elapsed + " ms", turned <= 0.005f * (elapsed / 40 + 2));
        assertTrue("vertex buffer refilled", vertices.get(FIRST_ROSE_VERTEX) != vertex);
        assertTrue("colour buffer refilled", colors.get(0) != color);
    }

    @Test
    public void settingsBarsReachTheRunningWallpaper() throws Exception {
        show();
        float[][] petals = copy(field(renderer, "rose1_x3"));
        float[][] petalColors = copy(field(renderer, "rose1_g"));
        float[][] relief = copy(field(renderer, "bg_z0"));
        float[][] pattern = copy(field(renderer, "xd"));

        Settings settings = Start.openSettings();
        int[] bars = {R.id.seekBar1, R.id.seekBar2, R.id.seekBar3, R.id.seekBar5, R.id.seekBar6};
        int[] values = {7, 60, 9, 2, 5};
        for (int n = 0; n < bars.length; n++) ((SeekBar) settings.findViewById(bars[n])).setProgress(values[n]);
        assertArrayEquals(values, new int[]{Settings.Arg1, Settings.Arg2, Settings.Arg3, Settings.Arg5, Settings.Arg6});

        await("the rose and the background are rebuilt", () -> (int) field(renderer, "rose_form") == 7
                && (int) field(renderer, "color_rose") == 9 && (int) field(renderer, "size0") == 60
                && (int) field(renderer, "bright0") == 2 && (int) field(renderer, "background0") == 5);
        Thread.sleep(100);
        assertEquals(0.2f + 0.0095f * 60, (float) field(renderer, "size"), 1e-6f);
        assertTrue("shape", differ(petals, field(renderer, "rose1_x3")));
        assertTrue("colours", differ(petalColors, field(renderer, "rose1_g")));
        assertTrue("relief", differ(relief, field(renderer, "bg_z0")));
        assertTrue("pattern", differ(pattern, field(renderer, "xd")));
    }

    @Test
    public void touchStartsARippleWhereTheFingerIs() throws InterruptedException {
        show();
        int flags = field(engine, "mWindowFlags");
        assertEquals("the engine asks for touch events", 0, flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));

        await("the ripple starts at the touch", () -> (float) field(renderer, "xdown") == 100
                && (float) field(renderer, "ydown") == 200 && (float) field(renderer, "move_0") < 1);
        assertTrue((float) field(renderer, "move_0") > 0.5f);
    }

    @Test
    public void tiltTurnsTheViewOfTheRose() throws InterruptedException {
        show();
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        Sensor orientation = sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setValues(new float[]{0, 40, 30}).setTimestamp(1).build());

        // az = 0.3, ay = 0.522: the eye moves to (sin 0.522, cos 0.522 sin -0.1, cos 0.522 cos -0.1).
        float[] view = field(renderer, "viewMatrix");
        await("the eye moves", () -> Math.abs(view[2] - 0.4985f) < 1e-3f
                && Math.abs(view[6] + 0.0865f) < 1e-3f && Math.abs(view[10] - 0.8625f) < 1e-3f);

        // Picking another wallpaper destroys the service, which stops listening to the sensor.
        Start.stop(service, engine);
        engine = null;
        assertFalse(shadowOf(sensors).hasListener(service));
    }

    @Test
    public void savedSettingsLoadWhenTheServiceStarts() {
        SettingsTest.save(2, 30);
        SettingsTest.preferences().edit().putInt("arg4", 12).putInt("arg5", 8).putInt("arg6", 13).commit();

        service = Start.startService();

        // arg3 is missing and takes its default; arg5 above 5 falls back to its default.
        assertArrayEquals(new int[]{2, 30, 1, 12, 0, 13},
                new int[]{Settings.Arg1, Settings.Arg2, Settings.Arg3, Settings.Arg4, Settings.Arg5, Settings.Arg6});
        service.onDestroy();
    }

    @Test
    public void hiddenWallpaperWaitsAndANewSurfaceGetsANewContext() throws InterruptedException {
        show();
        Object shader = field(renderer, "mShader");
        engine.onVisibilityChanged(false);
        Thread.sleep(100);
        float angle = angle();
        Thread.sleep(300);
        assertEquals("no frames while hidden", angle, angle(), 0f);

        engine.onVisibilityChanged(true);
        await("frames again", () -> angle() != angle);
        assertSame("the same context keeps its shader", shader, field(renderer, "mShader"));

        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        await("a new context gets onSurfaceCreated", () -> field(renderer, "mShader") != shader);
        float again = angle();
        await("and draws", () -> angle() != again);
        assertNotSame(shader, field(renderer, "mShader"));
    }
}
