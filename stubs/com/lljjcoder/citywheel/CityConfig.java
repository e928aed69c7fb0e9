// Stand-in for the lljjcoder city picker's CityConfig (com.lljjcoder.citywheel): the picker's settings, made by
// CityConfig.Builder. The settings the small replacement dialog has no use for (visible items, line colour/height,
// shadows, Hong Kong/Macao/Taiwan switch: the bundled list shows all) are taken and dropped.
package com.lljjcoder.citywheel;

public class CityConfig {
    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    String title = "选择地区";
    int titleTextSize = 18;
    String titleTextColor = "#585858";
    String titleBackgroundColor = "#E9E9E9";
    String confirmTextColor = "#0000FF";
    String confirmText = "确定";
    int confirmTextSize = 16;
    String cancelTextColor = "#000000";
    String cancelText = "取消";
    int cancelTextSize = 16;
    WheelType wheelType = WheelType.PRO_CITY_DIS;
    boolean showBackground = true;
    String province = "";
    String city = "";
    String district = "";
    boolean provinceCyclic = true;
    boolean cityCyclic = true;
    boolean districtCyclic = true;

    public String getTitle() { return title; }
    public int getTitleTextSize() { return titleTextSize; }
    public String getTitleTextColor() { return titleTextColor; }
    public String getTitleBackgroundColor() { return titleBackgroundColor; }
    public String getConfirmTextColor() { return confirmTextColor; }
    public String getConfirmText() { return confirmText; }
    public int getConfirmTextSize() { return confirmTextSize; }
    public String getCancelTextColor() { return cancelTextColor; }
    public String getCancelText() { return cancelText; }
    public int getCancelTextSize() { return cancelTextSize; }
    public WheelType getWheelType() { return wheelType; }
    public boolean isShowBackground() { return showBackground; }
    public String getDefaultProvinceName() { return province; }
    public String getDefaultCityName() { return city; }
    public String getDefaultDistrict() { return district; }
    public boolean isProvinceCyclic() { return provinceCyclic; }
    public boolean isCityCyclic() { return cityCyclic; }
    public boolean isDistrictCyclic() { return districtCyclic; }

    public static class Builder {
        private final CityConfig c = new CityConfig();

        public Builder title(String v) { c.title = v; return this; }
        public Builder titleTextSize(int v) { c.titleTextSize = v; return this; }
        public Builder titleTextColor(String v) { c.titleTextColor = v; return this; }
        public Builder titleBackgroundColor(String v) { c.titleBackgroundColor = v; return this; }
        public Builder confirTextColor(String v) { c.confirmTextColor = v; return this; }
        public Builder confirmText(String v) { c.confirmText = v; return this; }
        public Builder confirmTextSize(int v) { c.confirmTextSize = v; return this; }
        public Builder cancelTextColor(String v) { c.cancelTextColor = v; return this; }
        public Builder cancelText(String v) { c.cancelText = v; return this; }
        public Builder cancelTextSize(int v) { c.cancelTextSize = v; return this; }
        public Builder setCityWheelType(WheelType v) { c.wheelType = v; return this; }
        public Builder showBackground(boolean v) { c.showBackground = v; return this; }
        public Builder visibleItemsCount(int v) { return this; }
        public Builder province(String v) { c.province = v; return this; }
        public Builder city(String v) { c.city = v; return this; }
        public Builder district(String v) { c.district = v; return this; }
        public Builder provinceCyclic(boolean v) { c.provinceCyclic = v; return this; }
        public Builder cityCyclic(boolean v) { c.cityCyclic = v; return this; }
        public Builder districtCyclic(boolean v) { c.districtCyclic = v; return this; }
        public Builder drawShadows(boolean v) { return this; }
        public Builder setLineColor(String v) { return this; }
        public Builder setLineHeigh(int v) { return this; }
        public Builder setShowGAT(boolean v) { return this; }

        /**
         * Unlike the library, whose build makes a new CityConfig from the builder, this hands back
         * the builder's one config. Builder calls made after build still change the returned
         * object, and every build returns that same object.
         */
        public CityConfig build() {
            return c;
        }
    }
}
