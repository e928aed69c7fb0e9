package com.obrinia.sssb201909.entity;

/**
 * The video part of a VidioEntity (video/video): the video URL, its title and the goods it shows.
 */
public class VideoInfoTbl {

    private String video;
    private String title;
    private String goods_id;
    private String goods_name;

    public String getVideo() {
        return video;
    }

    public String getTitle() {
        return title;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }
}
