package com.zalmevik.syxs.higher.education.http.post;

/**
 * data of /getNewVersionInfo: the newest published version for the client type and where its
 * package can be downloaded.
 */
public class NewVersionResponse {

    private String version;     //如 "V1.0.2"
    private String app_url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    @Override
    public String toString() {
        return "NewVersionResponse{version='" + version + "', app_url='" + app_url + "'}";
    }
}
