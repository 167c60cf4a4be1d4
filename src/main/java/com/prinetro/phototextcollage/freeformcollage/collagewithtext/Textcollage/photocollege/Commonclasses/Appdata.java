/*
 * Values shared between screens. RateDialogVariable starts at 1 so the rate prompt on resume can
 * show once (the screens only ever set it to 0); sloatid is this app's ad-slot id in the catalog
 * read by AdScreen; the screen size is stored by AdScreen.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Commonclasses;

public class Appdata {
    public static int RateDialogVariable = 1;
    public static int sloatid = 1;
    public static int screenwidth;
    public static int screenHeight;
}
