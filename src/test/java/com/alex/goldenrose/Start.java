package com.alex.goldenrose;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

/**
 * Starts the wallpaper and its Settings screen as Android does: mvn -q test -Dtest=Start.
 * It does the system's part only. Robolectric's GL stands in for the GPU, so the wallpaper runs
 * all its own code but nothing is seen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** The Settings screen's bars and labels, in the order of the six settings. */
    static final int[] BARS = {R.id.seekBar1, R.id.seekBar2, R.id.seekBar3, R.id.seekBar4, R.id.seekBar5, R.id.seekBar6};
    static final int[] LABELS = {R.id.textView1, R.id.textView3, R.id.textView5, R.id.textView6};

    /** The device has an orientation sensor; the system creates the wallpaper service. */
    static LwpService startService() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        return Robolectric.buildService(LwpService.class).create().get();
    }

    /** The picker asks the service for an engine, hands it its surface at the display's size and shows it. */
    static WallpaperService.Engine showWallpaper(LwpService service) {
        WallpaperService.Engine engine = service.onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        DisplayMetrics display = service.getResources().getDisplayMetrics();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, display.widthPixels, display.heightPixels);
        engine.onVisibilityChanged(true);
        return engine;
    }

    /** The picker's Settings button opens the settings activity that the wallpaper's meta-data names. */
    static Settings openSettings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent wallpapers = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
        ResolveInfo service = context.getPackageManager().queryIntentServices(wallpapers, PackageManager.GET_META_DATA).get(0);
        WallpaperInfo info = new WallpaperInfo(context, service);
        Intent intent = new Intent().setComponent(new ComponentName(info.getPackageName(), info.getSettingsActivity()));
        return Robolectric.buildActivity(Settings.class, intent).setup().get();
    }

    /** The wallpaper is hidden, its surface and engine are destroyed, then the service. */
    static void stop(LwpService service, WallpaperService.Engine engine) {
        engine.onVisibilityChanged(false);
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        engine.onDestroy();
        service.onDestroy();
    }

    @Test
    public void start() throws Exception {
        LwpService service = startService();
        WallpaperService.Engine engine = showWallpaper(service);
        System.out.println("The wallpaper runs for 3 s...");
        Thread.sleep(3000);

        Settings settings = openSettings();
        System.out.println("Settings screen:");
        for (int id : LABELS) {
            System.out.println("  " + ((TextView) settings.findViewById(id)).getText());
        }
        for (int n = 0; n < BARS.length; n++) {
            SeekBar bar = settings.findViewById(BARS[n]);
            System.out.println("  seekBar" + (n + 1) + ": " + bar.getProgress() + " of " + bar.getMax());
        }

        stop(service, engine);
    }
}
