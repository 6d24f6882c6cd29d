package com.sl.carrecord.util;

/**
 * The server's update note (download/UpdateCheck.xml): the current version, where its APK is and
 * what it brings. The version "GETERROR" marks a failed fetch.
 */
public class CUpdateInfo {

    private String version;
    private String url;
    private String description;

    public String GetVersion() {
        return version;
    }

    public void SetVersion(String version) {
        this.version = version;
    }

    public String GetUrl() {
        return url;
    }

    public void SetUrl(String url) {
        this.url = url;
    }

    public String GetDescription() {
        return description;
    }

    public void SetDescription(String description) {
        this.description = description;
    }
}
