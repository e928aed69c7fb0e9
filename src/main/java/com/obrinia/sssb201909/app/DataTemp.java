/*
 * Builds fixed sample data in memory: one cargo type tag, an empty loss list, eight goods with
 * image, name and price, and two twelve-item cargo lists with the same contents. Every method
 * constructs new objects on each call, so a caller may add to or edit what it receives without
 * changing what later calls return. Nothing is read from the network or the database; image
 * addresses are returned as plain strings.
 */
package com.obrinia.sssb201909.app;

import com.obrinia.sssb201909.database.CargoTypeEntity;
import com.obrinia.sssb201909.entity.CargoEntity;
import com.obrinia.sssb201909.entity.GoodsEntity;
import com.obrinia.sssb201909.entity.LossChildEntity;

import java.util.ArrayList;

/**
 * Has no fields; every method is static and independent of the others.
 */
public class DataTemp {


    /**
     * Returns an array of length 1, built fresh on each call, so writes to the tag or to the array
     * do not carry over to the next call.
     */
    public static CargoTypeEntity[] getRecommendTypeList () {
        CargoTypeEntity tag = new CargoTypeEntity();

        tag.setTagId(0);
        tag.setTagName("儿童服装");

        return new CargoTypeEntity[] {
                tag,
        };
    }


    /**
     * Returns an empty, non-null list, so callers can iterate it or read size() as 0 without a
     * null check.
     */
    public static ArrayList<LossChildEntity> getWaningList () {
        return new ArrayList<>();
    }

    /**
     * Builds eight goods in a fixed order; each block starts with new GoodsEntity() before setting
     * fields, because reusing one instance would put the same object in the list eight times with
     * only the last values visible.
     */
    public static ArrayList<GoodsEntity> getPubulishIcidentArray() {
        ArrayList<GoodsEntity> array = new ArrayList();

        GoodsEntity goods = new GoodsEntity();
        goods.setImgUrl1("https://img.alicdn.com/bao/uploaded/i3/2222906716/TB2O_vocH3nBKNjSZFMXXaUSFXa_!!2222906716.jpg");
        goods.setGoodsName("超值干爽婴儿纸尿片夏季新生儿尿片透气薄");
        // Price is kept as the text "66.00" rather than a number, so any arithmetic on it needs
        // parsing first; every entry in this list uses the same value.
        goods.setPrice("66.00");
        array.add(goods);

        goods = new GoodsEntity();
        goods.setImgUrl1("https://img.alicdn.com/bao/uploaded/i4/2807304908/TB2GtVTDVOWBuNjy0FiXXXFxVXa_!!2807304908.jpg");
        goods.setGoodsName("超值干爽婴儿纸尿片夏季新生儿尿片透气薄");
        goods.setPrice("66.00");
        array.add(goods);

        goods = new GoodsEntity();
        // Reuses the second entry's image address; entries are still separate objects, so the list
        // keeps eight elements even where images repeat.
        goods.setImgUrl1("https://img.alicdn.com/bao/uploaded/i4/2807304908/TB2GtVTDVOWBuNjy0FiXXXFxVXa_!!2807304908.jpg");
        goods.setGoodsName("超值干爽婴儿纸尿片夏季新生儿尿片透气薄");
        goods.setPrice("66.00");
        array.add(goods);

        goods = new GoodsEntity();
        goods.setImgUrl1("https://img.alicdn.com/bao/uploaded/i3/2894571536/O1CN01oU6ofS1NDWvECwKuk_!!2894571536.jpg");
        goods.setGoodsName("超值干爽婴儿纸尿片夏季新生儿尿片透气薄");
        goods.setPrice("66.00");
        array.add(goods);

        goods = new GoodsEntity();
        goods.setImgUrl1("https://img.alicdn.com/bao/uploaded/i1/2555064063/O1CN01uMWfSi1fstlxTiDR2_!!2555064063.jpg");
        goods.setGoodsName("超值干爽婴儿纸尿片夏季新生儿尿片透气薄");
        goods.setPrice("66.00");
        array.add(goods);

        goods = new GoodsEntity();
        // Entries six through eight all share this image address.
        goods.setImgUrl1("https://img.alicdn.com/bao/uploaded/i4/2274864152/TB20wxyFuySBuNjy1zdXXXPxFXa_!!2274864152.jpg");
        goods.setGoodsName("超值干爽婴儿纸尿片夏季新生儿尿片透气薄");
        goods.setPrice("66.00");
        array.add(goods);

        goods = new GoodsEntity();
        goods.setImgUrl1("https://img.alicdn.com/bao/uploaded/i4/2274864152/TB20wxyFuySBuNjy1zdXXXPxFXa_!!2274864152.jpg");
        goods.setPrice("66.00");
        array.add(goods);

        goods = new GoodsEntity();
        goods.setImgUrl1("https://img.alicdn.com/bao/uploaded/i4/2274864152/TB20wxyFuySBuNjy1zdXXXPxFXa_!!2274864152.jpg");
        goods.setGoodsName("超值干爽婴儿纸尿片夏季新生儿尿片透气薄");
        goods.setPrice("66.00");
        array.add(goods);

        // The returned list has size 8, so valid indices run from 0 to 7.
        return array;
    }

    // 关注的
    public static ArrayList<CargoEntity> getAttentionData() {
        ArrayList<CargoEntity> array = new ArrayList();

        // The first three entries differ only by image address; name, empty third argument and
        // shop name are the same.
        array.add(new CargoEntity("https://img.alicdn.com/bao/uploaded/i3/2222906716/TB2O_vocH3nBKNjSZFMXXaUSFXa_!!2222906716.jpg",
                "超值干爽婴儿纸尿片夏季新生儿尿片透气薄",
                "", "爱之幼儿超市"));

        array.add(new CargoEntity("https://img.alicdn.com/bao/uploaded/i2/401420443/TB2Y_d8frsrBKNjSZFpXXcXhFXa_!!401420443.jpg",
                "超值干爽婴儿纸尿片夏季新生儿尿片透气薄",
                "", "爱之幼儿超市"));

        array.add(new CargoEntity("https://img.alicdn.com/bao/uploaded/i4/1659070416/O1CN01NEVcnB1EwZImvIeIq_!!1659070416.jpg",
                "超值干爽婴儿纸尿片夏季新生儿尿片透气薄",
                "", "爱之幼儿超市"));

        // Entries four to six carry shop names that differ from the rest; all other entries share
        // one shop name.
        array.add(new CargoEntity("https://img.alicdn.com/bao/uploaded/i4/2807304908/TB2GtVTDVOWBuNjy0FiXXXFxVXa_!!2807304908.jpg",
                "超值干爽婴儿纸尿片夏季新生儿尿片透气薄",
                "", "天猫国际母婴直营"));

        array.add(new CargoEntity("https://img.alicdn.com/bao/uploaded/i3/2894571536/O1CN01oU6ofS1NDWvECwKuk_!!2894571536.jpg",
                "超值干爽婴儿纸尿片夏季新生儿尿片透气薄",
                "", "贝拉米海外旗舰店"));

        array.add(new CargoEntity("https://img.alicdn.com/bao/uploaded/i1/2555064063/O1CN01uMWfSi1fstlxTiDR2_!!2555064063.jpg",
                "超值干爽婴儿纸尿片夏季新生儿尿片透气薄",
                "", "美素佳儿旗舰店"));

        array.add(new CargoEntity("https://img.alicdn.com/bao/uploaded/i3/1136617616/O1CN01hQcEp1268Aw1Q5wsC_!!1136617616.png",
                "超值干爽婴儿纸尿片夏季新生儿尿片透气薄",
                "", "爱之幼儿超市"));

        array.add(new CargoEntity("https://img.alicdn.com/bao/uploaded/i4/2274864152/TB20wxyFuySBuNjy1zdXXXPxFXa_!!2274864152.jpg",
                "超值干爽婴儿纸尿片夏季新生儿尿片透气薄",
                "", "爱之幼儿超市"));

        array.add(new CargoEntity("https://img.alicdn.com/bao/uploaded/i1/2274864152/O1CN01KCWxIS1gXf0DBnDFv_!!2274864152.jpg",
                "超值干爽婴儿纸尿片夏季新生儿尿片透气薄",
                "", "爱之幼儿超市"));

        array.add(new CargoEntity("https://img.alicdn.com/bao/uploaded/i4/3293414239/O1CN01RgyiZ71hBVT5AsnOg_!!3293414239.jpg",
                "超值干爽婴儿纸尿片夏季新生儿尿片透气薄",
                "", "爱之幼儿超市"));

        array.add(new CargoEntity("https://img.alicdn.com/bao/uploaded/i4/4100231583/O1CN01YaDFXx1NZ3X3YCrMl_!!4100231583.jpg",
                "超值干爽婴儿纸尿片夏季新生儿尿片透气薄",
                "", "爱之幼儿超市"));

        array.add(new CargoEntity("https://img.alicdn.com/bao/uploaded/i4/2200657724932/O1CN01cxjsvF1mItxUr4n5v_!!2200657724932.jpg",
                "超值干爽婴儿纸尿片夏季新生儿尿片透气薄",
                "", "爱之幼儿超市"));

        return array;
    }

    /**
     * Produces the same twelve entries, in the same order and with the same arguments, as
     * getAttentionData, but as separate objects, so editing an item from one list leaves the other
     * list's item unchanged.
     */
    public static ArrayList<CargoEntity> getCommendData() {

        ArrayList<CargoEntity> array = new ArrayList();

        array.add(new CargoEntity("https://img.alicdn.com/bao/uploaded/i3/2222906716/TB2O_vocH3nBKNjSZFMXXaUSFXa_!!2222906716.jpg",
                "超值干爽婴儿纸尿片夏季新生儿尿片透气薄",
                 "", "爱之幼儿超市"));

        array.add(new CargoEntity("https://img.alicdn.com/bao/uploaded/i2/401420443/TB2Y_d8frsrBKNjSZFpXXcXhFXa_!!401420443.jpg",
                "超值干爽婴儿纸尿片夏季新生儿尿片透气薄",
                "", "爱之幼儿超市"));

        array.add(new CargoEntity("https://img.alicdn.com/bao/uploaded/i4/1659070416/O1CN01NEVcnB1EwZImvIeIq_!!1659070416.jpg",
                "超值干爽婴儿纸尿片夏季新生儿尿片透气薄",
                "", "爱之幼儿超市"));

        array.add(new CargoEntity("https://img.alicdn.com/bao/uploaded/i4/2807304908/TB2GtVTDVOWBuNjy0FiXXXFxVXa_!!2807304908.jpg",
                "超值干爽婴儿纸尿片夏季新生儿尿片透气薄",
                "", "天猫国际母婴直营"));

        array.add(new CargoEntity("https://img.alicdn.com/bao/uploaded/i3/2894571536/O1CN01oU6ofS1NDWvECwKuk_!!2894571536.jpg",
                "超值干爽婴儿纸尿片夏季新生儿尿片透气薄",
                "", "贝拉米海外旗舰店"));

        array.add(new CargoEntity("https://img.alicdn.com/bao/uploaded/i1/2555064063/O1CN01uMWfSi1fstlxTiDR2_!!2555064063.jpg",
                "超值干爽婴儿纸尿片夏季新生儿尿片透气薄",
                "", "美素佳儿旗舰店"));

        array.add(new CargoEntity("https://img.alicdn.com/bao/uploaded/i3/1136617616/O1CN01hQcEp1268Aw1Q5wsC_!!1136617616.png",
                "超值干爽婴儿纸尿片夏季新生儿尿片透气薄",
                "", "爱之幼儿超市"));

        array.add(new CargoEntity("https://img.alicdn.com/bao/uploaded/i4/2274864152/TB20wxyFuySBuNjy1zdXXXPxFXa_!!2274864152.jpg",
                "超值干爽婴儿纸尿片夏季新生儿尿片透气薄",
                "", "爱之幼儿超市"));

        array.add(new CargoEntity("https://img.alicdn.com/bao/uploaded/i1/2274864152/O1CN01KCWxIS1gXf0DBnDFv_!!2274864152.jpg",
                "超值干爽婴儿纸尿片夏季新生儿尿片透气薄",
                "", "爱之幼儿超市"));

        array.add(new CargoEntity("https://img.alicdn.com/bao/uploaded/i4/3293414239/O1CN01RgyiZ71hBVT5AsnOg_!!3293414239.jpg",
                "超值干爽婴儿纸尿片夏季新生儿尿片透气薄",
                "", "爱之幼儿超市"));

        array.add(new CargoEntity("https://img.alicdn.com/bao/uploaded/i4/4100231583/O1CN01YaDFXx1NZ3X3YCrMl_!!4100231583.jpg",
                "超值干爽婴儿纸尿片夏季新生儿尿片透气薄",
                "", "爱之幼儿超市"));

        // The twelfth entry matches the twelfth of getAttentionData exactly, so both lists have
        // length 12 and pairwise equal constructor arguments.
        array.add(new CargoEntity("https://img.alicdn.com/bao/uploaded/i4/2200657724932/O1CN01cxjsvF1mItxUr4n5v_!!2200657724932.jpg",
                "超值干爽婴儿纸尿片夏季新生儿尿片透气薄",
                "", "爱之幼儿超市"));

        return array;
    }
}
