package com.lorvotro.bzpifa.app.UI.Launcher.Bean;

/**
 * Category cell from /api/buyColumn_all: type 0 opens all categories, 1 the list of tid.
 */
public class CateBean {
    private String title;
    private String img;
    /**
     * Both type and tid are strings, so compare with "0" and "1", not numbers.
     */
    private String type;
    private String tid;

    public String getTitle() { return title; }
    public String getImg() { return img; }
    public String getType() { return type; }
    public String getTid() { return tid; }
}
