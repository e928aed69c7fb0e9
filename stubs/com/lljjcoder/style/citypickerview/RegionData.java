// Part of the stand-in for the lljjcoder city picker (com.lljjcoder.style.citypickerview): the small bundled
// region list the replacement picker offers (the library ships the whole country; this keeps a few places).
// Each province: {code, name, {city code, city name, {district code, district name}...}...}.
package com.lljjcoder.style.citypickerview;

final class RegionData {
    static final Object[][] PROVINCES = {
            {"500000", "重庆市",
                    new Object[][]{
                            {"500100", "重庆市", new String[][]{
                                    {"500103", "渝中区"}, {"500105", "江北区"}, {"500106", "沙坪坝区"},
                                    {"500107", "九龙坡区"}, {"500108", "南岸区"}, {"500112", "渝北区"}}}}},
            {"110000", "北京市",
                    new Object[][]{
                            {"110100", "北京市", new String[][]{
                                    {"110101", "东城区"}, {"110102", "西城区"}, {"110105", "朝阳区"},
                                    {"110108", "海淀区"}}}}},
            {"310000", "上海市",
                    new Object[][]{
                            {"310100", "上海市", new String[][]{
                                    {"310101", "黄浦区"}, {"310104", "徐汇区"}, {"310115", "浦东新区"}}}}},
            {"510000", "四川省",
                    new Object[][]{
                            {"510100", "成都市", new String[][]{
                                    {"510104", "锦江区"}, {"510105", "青羊区"}, {"510107", "武侯区"}}},
                            {"510700", "绵阳市", new String[][]{
                                    {"510703", "涪城区"}, {"510704", "游仙区"}}}}},
            {"440000", "广东省",
                    new Object[][]{
                            {"440100", "广州市", new String[][]{
                                    {"440104", "越秀区"}, {"440106", "天河区"}}},
                            {"440300", "深圳市", new String[][]{
                                    {"440304", "福田区"}, {"440305", "南山区"}}}}},
            {"810000", "香港特别行政区",
                    new Object[][]{
                            {"810100", "香港岛", new String[][]{
                                    {"810101", "中西区"}, {"810103", "东区"}}}}},
            {"820000", "澳门特别行政区",
                    new Object[][]{
                            {"820100", "澳门半岛", new String[][]{
                                    {"820101", "花地玛堂区"}}}}},
            {"710000", "台湾省",
                    new Object[][]{
                            {"710100", "台北市", new String[][]{
                                    {"710101", "中正区"}, {"710102", "大同区"}}}}},
    };

    private RegionData() {
    }
}
