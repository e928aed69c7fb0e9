/*
 * Plain holder for an app version record: several int ids, a numeric version code, a memo, a
 * display name and a download URL, each with a getter and a setter. It has no logic or checks, so
 * unset ints read as 0 and unset strings as null.
 */
package com.obrinia.sssb201909.entity;

public class AppVersion {

    private int ver_id;
    private int pro_id;
    private String ver_memo;
    private int type_id;
    private int ver_code;
    private String ver_name;
    private String download_url;

    public int getVer_id() {
        return ver_id;
    }

    public void setVer_id(int ver_id) {
        this.ver_id = ver_id;
    }

    public int getPro_id() {
        return pro_id;
    }

    public void setPro_id(int pro_id) {
        this.pro_id = pro_id;
    }

    public String getVer_memo() {
        return ver_memo;
    }

    public void setVer_memo(String ver_memo) {
        this.ver_memo = ver_memo;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getVer_code() {
        return ver_code;
    }

    public void setVer_code(int ver_code) {
        this.ver_code = ver_code;
    }

    public String getVer_name() {
        return ver_name;
    }

    public void setVer_name(String ver_name) {
        this.ver_name = ver_name;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
