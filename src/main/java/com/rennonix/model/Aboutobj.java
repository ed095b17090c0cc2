/*
 * Serializable pair of a description and a list of AboutImage entries; the setter and constructor
 * store the caller's list reference as given.
 */
package com.rennonix.model;

import java.io.Serializable;
import java.util.List;

public class Aboutobj implements Serializable {

    private String desc;
    /**
     * Stays null after the no-argument constructor until setImages is called.
     */
    private List<AboutImage> images;

    public Aboutobj() {
        super();
    }

    public Aboutobj(List<AboutImage> pImages, String pDesc) {
        super();
        images = pImages;
        desc = pDesc;
    }

    public String getDesc() {
        return desc;
    }

    public List<AboutImage> getImages() {
        return images;
    }

    public void setDesc(String pDesc) {
        desc = pDesc;
    }

    public void setImages(List<AboutImage> pImages) {
        images = pImages;
    }
}
