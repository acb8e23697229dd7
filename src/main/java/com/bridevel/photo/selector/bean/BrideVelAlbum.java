/*
 * Serializable album data passed between screens: a name, a count and its photos in display order.
 */
package com.bridevel.photo.selector.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BrideVelAlbum implements Serializable {

    public String mName;

    public int mCount;

    public List<BrideVelPhoto> mPhotoList = new ArrayList<BrideVelPhoto>();
}
