/*
 * Shows a settings screen of six seek bars whose positions are the wallpaper's integer settings,
 * held in public static fields that LwpService also fills. onCreate loads each value from the
 * shared preferences or its default, sets the bars and labels from them, and starts loading an
 * interstitial ad. Bar callbacks copy positions into the static fields and refresh the labels.
 * Nothing is persisted until onClick, where one button saves the current values and the other
 * restores and saves the defaults, each closing the screen; after either, the ad is shown if it
 * has loaded.
 */
package com.alex.goldenrose;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Settings extends Activity implements SeekBar.OnSeekBarChangeListener {
    SeekBar Bar1;
    SeekBar Bar2;
    SeekBar Bar3;
    SeekBar Bar4;
    SeekBar Bar5;
    SeekBar Bar6;

    /**
     * Requested in onCreate and shown at the end of onClick only if loading has finished by then.
     */
    InterstitialAd mInterstitialAd;

    /**
     * LwpService reads the same preferences file through these constants, so both classes always
     * agree on the file and key names.
     */
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_ARG1 = "arg1";
    public static final String APP_PREFERENCES_ARG2 = "arg2";
    public static final String APP_PREFERENCES_ARG3 = "arg3";
    public static final String APP_PREFERENCES_ARG4 = "arg4";
    public static final String APP_PREFERENCES_ARG5 = "arg5";
    public static final String APP_PREFERENCES_ARG6 = "arg6";
    /**
     * Current settings as seek-bar positions, shared as statics between this activity and the
     * wallpaper service; labels show each one plus one.
     */
    public static int Arg1, Arg2, Arg3, Arg4, Arg5, Arg6;
    /**
     * Defaults used when a key is missing, when Arg5 is above 5, and by the reset button; they are
     * assigned both in onCreate here and in LwpService.onCreate.
     */
    public static int Arg1_0, Arg2_0, Arg3_0, Arg4_0, Arg5_0, Arg6_0;

    /**
     * Opened in onCreate; onClick calls edit() on it, so it must be set before any button is
     * handled.
     */
    static SharedPreferences mSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.options);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Set here as well as in the service, so the fallbacks below have real values even if the
        // service's onCreate has not run.
        Arg1_0 = 4;
        Arg2_0 = 14;
        Arg3_0 = 1;
        Arg4_0 = 5;
        Arg5_0 = 0;
        Arg6_0 = 0;

        mSettings = this.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

        // Each key is read only if present, so getInt's 0 default is never used; a missing key
        // takes its ArgN_0 default instead.
        if (mSettings.contains(APP_PREFERENCES_ARG1)) {

            Arg1 = mSettings.getInt(APP_PREFERENCES_ARG1, 0);
        } else Arg1 = Arg1_0;

        if (mSettings.contains(APP_PREFERENCES_ARG2)) {

            Arg2 = mSettings.getInt(APP_PREFERENCES_ARG2, 0);
        } else Arg2 = Arg2_0;

        if (mSettings.contains(APP_PREFERENCES_ARG3)) {
            Arg3 = mSettings.getInt(APP_PREFERENCES_ARG3, 0);

        } else Arg3 = Arg3_0;

        if (mSettings.contains(APP_PREFERENCES_ARG4)) {
            Arg4 = mSettings.getInt(APP_PREFERENCES_ARG4, 0);

        } else Arg4 = Arg4_0;
        if (mSettings.contains(APP_PREFERENCES_ARG5)) {
            Arg5 = mSettings.getInt(APP_PREFERENCES_ARG5, 0);

        } else Arg5 = Arg5_0;

        if (mSettings.contains(APP_PREFERENCES_ARG6)) {
            Arg6 = mSettings.getInt(APP_PREFERENCES_ARG6, 0);

        } else Arg6 = Arg6_0;

        // Same guard as in the service: a stored Background Type above 5 reverts to its default of
        // 0.
        if ((Arg5 > 5)) Arg5 = Arg5_0;

        Bar1 = (SeekBar) findViewById(R.id.seekBar1);
        Bar1.setOnSeekBarChangeListener(this);
        Bar2 = (SeekBar) findViewById(R.id.seekBar2);
        Bar2.setOnSeekBarChangeListener(this);
        Bar3 = (SeekBar) findViewById(R.id.seekBar3);
        Bar3.setOnSeekBarChangeListener(this);
        Bar4 = (SeekBar) findViewById(R.id.seekBar4);
        Bar4.setOnSeekBarChangeListener(this);
        Bar5 = (SeekBar) findViewById(R.id.seekBar5);
        Bar5.setOnSeekBarChangeListener(this);
        Bar6 = (SeekBar) findViewById(R.id.seekBar6);
        Bar6.setOnSeekBarChangeListener(this);

        // Progress is set only after all six bars are found and have listeners, so any progress
        // callback this triggers finds its BarN field assigned.
        Bar1.setProgress(Arg1);
        Bar2.setProgress(Arg2);
        Bar3.setProgress(Arg3);
        Bar4.setProgress(Arg4);
        Bar5.setProgress(Arg5);
        Bar6.setProgress(Arg6);

        TextView textView1 = (TextView) findViewById(R.id.textView1);
        // Labels are one-based: a stored Arg1 of 4 shows as "Rose 5".
        textView1.setText("Rose " + String.valueOf(Arg1 + 1));

        TextView textView3 = (TextView) findViewById(R.id.textView3);
        textView3.setText("Color " + String.valueOf(Arg3 + 1));

        TextView textView6 = (TextView) findViewById(R.id.textView6);
        textView6.setText("Background " + String.valueOf(Arg6 + 1));

        TextView textView5 = (TextView) findViewById(R.id.textView5);
        textView5.setText("Background Type " + String.valueOf(Arg5 + 1));

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Maps the bar to its setting by view id. fromUser is ignored, so setProgress calls update
        // the fields too. Arg2 and Arg4 have no label, so only their field changes, and nothing is
        // saved until onClick.
        switch (seekBar.getId()) {
            case R.id.seekBar1:
                 Arg1 = Bar1.getProgress();

                   TextView textView1 = (TextView) findViewById(R.id.textView1);
                textView1.setText("Rose " + String.valueOf(Arg1 + 1));
                break;
            case R.id.seekBar2:
                 Arg2 = Bar2.getProgress();
                break;
            case R.id.seekBar3:
                Arg3= Bar3.getProgress();

                 TextView textView3 = (TextView) findViewById(R.id.textView3);
                textView3.setText("Color " + String.valueOf(Arg3 + 1));
               break;
            case R.id.seekBar4:
                 Arg4 = Bar4.getProgress();
                        break;
            case R.id.seekBar5:
                 Arg5 = Bar5.getProgress();
                TextView textView5 = (TextView) findViewById(R.id.textView5);
                textView5.setText("Background Type " + String.valueOf(Arg5 + 1));
                         break;

            case R.id.seekBar6:
                 Arg6 = Bar6.getProgress();

                TextView textView6 = (TextView) findViewById(R.id.textView6);
                textView6.setText("Background " + String.valueOf(Arg6 + 1));
                break;

        }
            }

    /**
     * When any drag starts, every bar and label is rewritten from the static fields, so the screen
     * shows the values currently held in memory.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

         Bar1.setProgress(Arg1);

        TextView textView1 = (TextView) findViewById(R.id.textView1);
        textView1.setText("Rose " + String.valueOf(Arg1 + 1));

        Bar2.setProgress(Arg2);

        Bar3.setProgress(Arg3);
        TextView textView3 = (TextView) findViewById(R.id.textView3);
        textView3.setText("Color " + String.valueOf(Arg3 + 1));

        Bar4.setProgress(Arg4);
        Bar5.setProgress(Arg5);

        TextView textView5 = (TextView) findViewById(R.id.textView5);
        textView5.setText("Background Type " + String.valueOf(Arg5 + 1));

        Bar6.setProgress(Arg6);

        TextView textView6 = (TextView) findViewById(R.id.textView6);
        textView6.setText("Background " + String.valueOf(Arg6 + 1));
         }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // Repeats the onProgressChanged mapping with the bar's final position once the drag ends.
        switch (seekBar.getId()) {
            case R.id.seekBar1:
                Arg1 = Bar1.getProgress();

                TextView textView1 = (TextView) findViewById(R.id.textView1);
                textView1.setText("Rose " + String.valueOf(Arg1 + 1));
                break;
            case R.id.seekBar2:
                Arg2 = Bar2.getProgress();
                break;
            case R.id.seekBar3:
                Arg3= Bar3.getProgress();

                TextView textView3 = (TextView) findViewById(R.id.textView3);
                textView3.setText("Color " + String.valueOf(Arg3 + 1));
                break;
            case R.id.seekBar4:
                Arg4 = Bar4.getProgress();
                break;
            case R.id.seekBar5:
                Arg5 = Bar5.getProgress();
                TextView textView5 = (TextView) findViewById(R.id.textView5);
                textView5.setText("Background Type " + String.valueOf(Arg5 + 1));
                break;

            case R.id.seekBar6:
                Arg6 = Bar6.getProgress();

                TextView textView6 = (TextView) findViewById(R.id.textView6);
                textView6.setText("Background " + String.valueOf(Arg6 + 1));
                break;

        }

    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void onClick(View v) {

        // An editor is created on every click, even for a view that matches neither case below.
        SharedPreferences.Editor editor = mSettings.edit();

        switch (v.getId()) {
            case R.id.button1:

                // Saves all six current values. apply() writes asynchronously, so finish() does
                // not wait for the disk write.
                editor.putInt(APP_PREFERENCES_ARG1, Arg1);
                editor.putInt(APP_PREFERENCES_ARG2, Arg2);
                editor.putInt(APP_PREFERENCES_ARG3, Arg3);
                editor.putInt(APP_PREFERENCES_ARG4, Arg4);
                editor.putInt(APP_PREFERENCES_ARG5, Arg5);
                editor.putInt(APP_PREFERENCES_ARG6, Arg6);
                editor.apply();
                finish();
                break;

            case R.id.button2:

                // Reset puts every static field back to its default before saving, so both memory
                // and the file hold the defaults; for example, Arg2 becomes 14.
                Arg1 = Arg1_0;
                Arg2 =Arg2_0;
                Arg3 =Arg3_0;
                Arg4 =Arg4_0;
                Arg5 =Arg5_0;
                Arg6 =Arg6_0;

                editor.putInt(APP_PREFERENCES_ARG1, Arg1);
                editor.putInt(APP_PREFERENCES_ARG2, Arg2);
                editor.putInt(APP_PREFERENCES_ARG3, Arg3);
                editor.putInt(APP_PREFERENCES_ARG4, Arg4);
                editor.putInt(APP_PREFERENCES_ARG5, Arg5);
                editor.putInt(APP_PREFERENCES_ARG6, Arg6);
                editor.apply();
                finish();
                break;
        }
        // Runs for any clicked view, after finish() has been requested by either button.
        if (mInterstitialAd.isLoaded()) {mInterstitialAd.show();}
    }
}
