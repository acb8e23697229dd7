/*
 * Serializable holder for one image's path, media ID, thumbnail path, name, selection flag and
 * modified date.
 */
package com.bridevel.photo.selector.bean;

import java.io.Serializable;

public class BrideVelPhoto implements Serializable {

    public String photoPath;

    public int photoID;

    public String thumbnailPath;

    public String photoName;

    public boolean isSelected = false;

    public String modifiedDate;
}
