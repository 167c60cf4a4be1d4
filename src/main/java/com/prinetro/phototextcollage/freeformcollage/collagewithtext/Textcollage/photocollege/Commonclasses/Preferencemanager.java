/*
 * Keeps a few app-wide values in one private preferences store: a launch counter, an int stored
 * under "today", two boolean flags and two save-folder paths. The store and its editor are static
 * and are only assigned in onCreate, so every static getter and setter needs this Application to
 * have been created first. Each setter calls commit, so the value is written before the call
 * returns.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Commonclasses;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Environment;

import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.R;

public class Preferencemanager extends Application {



    static final String counter = "counter";
    static final String datee = "today";
    static final String location = "location";
    static final String locationAudio="locationAudio";
    final String MY_PREFS_NAME = "songcutter";
    /**
     * Shared by all the static methods, and null until onCreate runs.
     */
    static SharedPreferences sharedpreferences;
    static SharedPreferences.Editor editor;

    @Override
    public void onCreate() {
        super.onCreate();
        sharedpreferences = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // One editor is reused by every setter; each put is committed at once, so edits from
        // different setters are never left pending together.
        editor = sharedpreferences.edit();
        new java.io.File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).mkdirs();
    }

    public static void setAppALaunchCount(int value) {
        editor.putInt(counter, value).commit();
    }

    public static int getAppALaunchCount() {
        return sharedpreferences.getInt(counter, 0);
    }

    public static void setdate(int value) {
        editor.putInt(datee, value).commit();
    }

    public static int getDate() {
        return sharedpreferences.getInt(datee, 0);
    }

    public static void setcheck(boolean strDate) {
        editor.putBoolean("check", strDate).commit();
    }
    public static boolean getcheck() {
        return sharedpreferences.getBoolean("check", false);
    }

    public static void setcheckaudio(boolean strDate1) {
        editor.putBoolean("check1", strDate1).commit();
    }
    public static boolean getcheckaudio() {
        return sharedpreferences.getBoolean("check1", false);
    }


    public static void setFileLocation(String savedLocation) {
        editor.putString(location, savedLocation).commit();
    }

    public static String getFileLocation(){

        // With nothing saved yet, the default is the external storage root plus a trailing slash,
        // so a file name can be appended directly.
        return sharedpreferences.getString(location, Environment.getExternalStorageDirectory().getPath() + "/");
    }
    public static void setFileLocationAudio(String savedLocationAudio) {
        editor.putString(locationAudio, savedLocationAudio).commit();
    }

    public static String getFileLocationAudio(){
        // Fixed default used until an audio folder has been saved.
        return sharedpreferences.getString(locationAudio, "/sdcard/media/audio");
    }




}
