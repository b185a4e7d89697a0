package com.lorvotro.bzpifa.app.UI.Launcher.Bean;

/**
 * One banner ad: an image and what a tap opens (type with sid, pid or link).
 */
public class FocusAdBean {
    private String img;
    private String type;
    private String sid;
    private String pid;
    private String link;

    /**
     * Only img and type have setters; sid, pid and link are read-only.
     */
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getSid() { return sid; }
    public String getPid() { return pid; }
    public String getLink() { return link; }
}
