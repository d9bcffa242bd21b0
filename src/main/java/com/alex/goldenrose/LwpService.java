/*
 * Runs a live wallpaper drawn with OpenGL ES 2.0 and feeds it device tilt and saved settings
 * through static fields. When the service starts, it registers for orientation-sensor updates,
 * loads the six saved integer settings into the static fields of Settings (falling back to
 * built-in defaults), and records the screen size for MyClassRenderer. Each wallpaper engine it
 * creates builds its own MyClassRenderer, redraws continuously and passes touches to it. Meanwhile
 * onSensorChanged keeps the static ay and az fields current.
 */
package com.alex.goldenrose;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

public class LwpService extends GLWallpaperService implements SensorEventListener {

    /**
     * Scaled tilt values from the latest orientation event, overwritten on every sensor callback.
     */
    public static float ay, az;
    public static SensorManager mSensorManager;
    public static Sensor mOrientation;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onCreate() {
        super.onCreate();

        //Orientation sensor
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mOrientation = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        mSensorManager.registerListener(this, mOrientation, SensorManager.SENSOR_DELAY_FASTEST);
        mSensorManager.registerListener(this, mOrientation, SensorManager.SENSOR_DELAY_GAME);

        // The preferences must be opened and the defaults set before the reads below, because each
        // missing key falls back to its ArgN_0 value while a stored key is used as is.
        Settings.mSettings = this.getSharedPreferences(Settings.APP_PREFERENCES, Context.MODE_PRIVATE);

        //initial values
        Settings.Arg1_0 = 4;
        Settings.Arg2_0 = 14;
        Settings.Arg3_0 = 1;
        Settings.Arg4_0 = 5;
        Settings.Arg5_0 = 0;
        Settings.Arg6_0 = 0;

        if (Settings.mSettings.contains(Settings.APP_PREFERENCES_ARG1)) {

            Settings.Arg1 = Settings.mSettings.getInt(Settings.APP_PREFERENCES_ARG1, 0);
        } else Settings.Arg1 = Settings.Arg1_0;
        if (Settings.mSettings.contains(Settings.APP_PREFERENCES_ARG2)) {

            Settings.Arg2 = Settings.mSettings.getInt(Settings.APP_PREFERENCES_ARG2, 0);
        } else Settings.Arg2 = Settings.Arg2_0;
        if (Settings.mSettings.contains(Settings.APP_PREFERENCES_ARG3)) {

            Settings.Arg3 = Settings.mSettings.getInt(Settings.APP_PREFERENCES_ARG3, 0);
        } else Settings.Arg3 = Settings.Arg3_0;
        if (Settings.mSettings.contains(Settings.APP_PREFERENCES_ARG4)) {

            Settings.Arg4 = Settings.mSettings.getInt(Settings.APP_PREFERENCES_ARG4, 0);
        } else  Settings.Arg4 = Settings.Arg4_0;
        if (Settings.mSettings.contains(Settings.APP_PREFERENCES_ARG5)) {

            Settings.Arg5 = Settings.mSettings.getInt(Settings.APP_PREFERENCES_ARG5, 0);
        } else Settings.Arg5 = Settings.Arg5_0;
        if (Settings.mSettings.contains(Settings.APP_PREFERENCES_ARG6)) {

            Settings.Arg6 = Settings.mSettings.getInt(Settings.APP_PREFERENCES_ARG6, 0);
        } else Settings.Arg6 = Settings.Arg6_0;

        //Background type out of range
        if ((Settings.Arg5 > 5)) Settings.Arg5 = Settings.Arg5_0;

        DisplayMetrics metrics = (getResources().getDisplayMetrics());
        // The screen size is stored in the service's onCreate, before any engine or renderer is
        // created.
        MyClassRenderer.width0 = metrics.widthPixels;
        MyClassRenderer.height0 = metrics.heightPixels;

    }

    public void onDestroy() {
        super.onDestroy();
        // Unregistering with only the listener detaches it from every sensor, so both
        // registrations made in onCreate end here.
        mSensorManager.unregisterListener(this);
    }

    @Override
    public WallpaperService.Engine onCreateEngine() {

        return new MyClassEngine();
    }

    class MyClassEngine extends GLEngine {
        private MyClassRenderer renderer;

        public MyClassEngine() {
            super();
            // The GLES 2.0 context is chosen before the renderer is attached, and each engine gets
            // its own renderer built from the application context.
            setEGLContextClientVersion(2);
            renderer = new MyClassRenderer(getApplicationContext());
            setRenderer(renderer);

            // Redraw continuously
            setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
            setTouchEventsEnabled(true);
        }

        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // Touches arrive here only because setTouchEventsEnabled(true) is called in the
            // constructor.
            renderer.onTouchEvent(event);
        }
    }

    public void onSensorChanged(SensorEvent event) {

        // Pitch (values[1]) and roll (values[2]) are scaled by fixed factors: a pitch of -40 gives
        // az = -0.3, and a roll of 90 gives ay of about 1.566.
        az = 0.0075f * event.values[1];
        ay = 0.0174f * event.values[2];

    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
