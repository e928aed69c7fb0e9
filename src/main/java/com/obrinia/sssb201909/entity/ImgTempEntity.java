package com.obrinia.sssb201909.entity;

/**
 * A picked image: its local path, and the http path once its upload has finished (null until then).
 */
public class ImgTempEntity {

    private String localPath;
    private String httpPath;

    public ImgTempEntity(String localPath, String httpPath) {
        this.localPath = localPath;
        this.httpPath = httpPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getHttpPath() {
        return httpPath;
    }

    public void setHttpPath(String httpPath) {
        this.httpPath = httpPath;
    }
}
