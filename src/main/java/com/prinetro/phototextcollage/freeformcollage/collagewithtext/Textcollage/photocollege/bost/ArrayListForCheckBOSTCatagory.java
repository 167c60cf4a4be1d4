/*
 * Holds one category entry for a grid: a thumbnail drawable id, a Boolean type flag and a string
 * ID, each with a plain getter and setter.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.bost;

import java.util.ArrayList;

public class ArrayListForCheckBOSTCatagory extends ArrayList {
    Integer drawableThumb ;
    public Integer getDrawableThumb() {
        return drawableThumb;
    }

    public void setDrawableThumb(Integer drawableThumb) {
        this.drawableThumb = drawableThumb;
    }
    /**
     * The category adapter unboxes this flag directly, so it must be set before the entry is
     * drawn.
     */
    Boolean type;

    public Boolean getType() {
        return type;
    }

    public void setType(Boolean type) {
        this.type = type;
    }
    String ID ;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

}
