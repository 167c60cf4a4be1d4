/*
 * The drawables of the editors' Background, Overlay and Sticker tools and the screens' backdrop.
 * Category positions are fixed by the editors: backgrounds = gallery photo, colour, pack 1,
 * pack 2; overlays = none, pack 1, pack 2; stickers = pack 1, pack 2. A pack's thumbnails are its
 * originals.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.bost;

import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.R;

public class AllStaticData {

    /**
     * The backdrop that each collage grid sets on its BackgroundBlurLayer.
     */
    public static int BackgroundImage = R.drawable.background_image;

    /**
     * Positions 0 and 1 have their own icons; positions 2 and 3 reuse the first drawable of pack 1
     * and pack 2 as that pack's category icon.
     */
    public static Integer[] RBackgtoundCatagoryThumb = {R.drawable.bost_cat_gallery, R.drawable.bost_cat_palette,
            R.drawable.bost_background1_1, R.drawable.bost_background2_1};
    public static Integer[] RBackgtoundOneThumb = {R.drawable.bost_background1_1, R.drawable.bost_background1_2,
            R.drawable.bost_background1_3};
    /**
     * The same array object as the thumbnails, not a copy, so a change to an entry shows in both;
     * index i picks the same drawable in either.
     */
    public static Integer[] RBackgtoundOneOrignal = RBackgtoundOneThumb;
    public static Integer[] RBackgtoundTwoThumb = {R.drawable.bost_background2_1, R.drawable.bost_background2_2,
            R.drawable.bost_background2_3};
    public static Integer[] RBackgtoundTwoOrignal = RBackgtoundTwoThumb;

    /**
     * Position 0 has its own icon; positions 1 and 2 reuse the first overlay of each pack.
     */
    public static Integer[] ROverlayCatagoryThumb = {R.drawable.bost_cat_none, R.drawable.bost_overlay1_1,
            R.drawable.bost_overlay2_1};
    public static Integer[] ROverlayOneThumb = {R.drawable.bost_overlay1_1, R.drawable.bost_overlay1_2,
            R.drawable.bost_overlay1_3};
    public static Integer[] ROverlayOneOrignal = ROverlayOneThumb;
    public static Integer[] ROverlayTwoThumb = {R.drawable.bost_overlay2_1, R.drawable.bost_overlay2_2,
            R.drawable.bost_overlay2_3};
    public static Integer[] ROverlayTwoOrignal = ROverlayTwoThumb;

    /**
     * There is no none or gallery entry here, so position 0 is already pack 1.
     */
    public static Integer[] RStickerCatagoryThumb = {R.drawable.bost_sticker1_1, R.drawable.bost_sticker2_1};
    public static Integer[] RStickerOneThumb = {R.drawable.bost_sticker1_1, R.drawable.bost_sticker1_2,
            R.drawable.bost_sticker1_3};
    /**
     * Aliases the thumbnail array, as with the background and overlay packs.
     */
    public static Integer[] RStickerOneOrignal = RStickerOneThumb;
    public static Integer[] RStickerTwoThumb = {R.drawable.bost_sticker2_1, R.drawable.bost_sticker2_2,
            R.drawable.bost_sticker2_3};
    public static Integer[] RStickerTwoOrignal = RStickerTwoThumb;
}
