package com.slideshow.app.model;

/**
 * One chosen photo of the movie.
 */
public class PhotoItem {

    public int id;
    public String path;

    public PhotoItem(int id, String path) {
        this.id = id;
        this.path = path;
    }
}
