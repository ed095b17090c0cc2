/*
 * Serializable holder for one image URL and its index string, used in lists by Aboutobj.
 */
package com.rennonix.model;

import java.io.Serializable;

public class AboutImage implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized instances still load after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;
    private String aboutImgUrl;
    /**
     * The index is kept as text and is not parsed or range-checked here.
     */
    private String imgIndex;

    public AboutImage() {
        super();
    }

    public AboutImage(String pAboutImgUrl, String pImgIndex) {
        super();
        aboutImgUrl = pAboutImgUrl;
        imgIndex = pImgIndex;
    }

    public String getAboutImgUrl() {
        return aboutImgUrl;
    }

    public String getImgIndex() {
        return imgIndex;
    }

    public void setAboutImgUrl(String pAboutImgUrl) {
        aboutImgUrl = pAboutImgUrl;
    }

    public void setImgIndex(String pImgIndex) {
        imgIndex = pImgIndex;
    }
}
