/*
 * Gathers string constants in one place so other classes refer to the same folder name,
 * preferences name and key strings through fields instead of literals.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Commonclasses;

public class AppConstants {

    public static final String APP_FOLDER = "Photo Editor Pro";
    public static final String MyPREFERENCES = "MyPreferences";
    public static final String IS_RATED = "is_rated";
    public static final String NUM_OF_TIMES_APP_OPENED = "num_of_times_app_opened";
    public static final String IS_PASSWORD_SET = "is_password_set";
    public static final String SELECTED_PHOTO = "SELECTED_PHOTO";
}
