package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Commonclasses;

public class Logger {

    // Logging is disabled; messages are discarded
    public static void print(String message) {
    }
}
