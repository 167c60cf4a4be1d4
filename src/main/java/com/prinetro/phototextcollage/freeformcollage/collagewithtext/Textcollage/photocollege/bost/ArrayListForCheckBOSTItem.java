/*
 * Holds one item entry for a grid: an original drawable id, a thumbnail drawable id, a Boolean
 * type flag and a string ID, each with a plain getter and setter.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.bost;

import java.util.ArrayList;

public class ArrayListForCheckBOSTItem extends ArrayList {
    Integer drawableOrignal ;
    public Integer getDrawableOrignal() {
        return drawableOrignal;
    }

    public void setDrawableOrignal(Integer drawableOrignal) {
        this.drawableOrignal = drawableOrignal;
    }
    Integer drawableThumb ;
    public Integer getDrawableThumb() {
        return drawableThumb;
    }

    public void setDrawableThumb(Integer drawableThumb) {
        this.drawableThumb = drawableThumb;
    }
    /**
     * The item adapter unboxes this flag directly, so it must be non-null before the entry is
     * drawn; only true makes the thumbnail load.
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
