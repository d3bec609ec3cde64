/*
 * Plain mutable holder for the four strings the long poster draws. Every field starts null, and
 * each getter returns exactly what its setter last stored, with no checks or defaults.
 */
package com.dorvoria.baselibs.widget.poster;

/**
 * What the long poster draws: the poster image, the sharer's name and portrait, and the QR code.
 */
public class LongPosterBean {
    /**
     * The main poster image URL, kept apart from the portrait and QR code URLs below.
     */
    private String posterUrl;
    private String userName;
    private String portraitUrl;
    /**
     * Stored as a URL string like the two image fields; nothing here builds a QR code.
     */
    private String qrCodeUrl;

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
}
