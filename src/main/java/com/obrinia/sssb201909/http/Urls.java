/*
 * Holds the server base address and the endpoint paths that services and pages use. BASE_URL comes
 * from the system property sssb.server, with a default. Most other constants are paths with no
 * leading slash, which Retrofit resolves under BASE_URL. The sssb/html entries name web pages
 * rather than app/ API calls. Only the two SHARE_ constants are full URLs, because they
 * concatenate BASE_URL.
 */
package com.obrinia.sssb201909.http;

public final class Urls {
    public static final String BASE_URL = System.getProperty("sssb.server", "http://api.example:9092/");   //服务器地址 (setting sssb.server)

    /**
     * With no leading slash, Retrofit appends the path to any path already in BASE_URL. A leading
     * "/" would resolve it from the host root instead.
     */
    public final static String ARTICLE = "app/article/findOne";
    public final static String VIDIO_LIST = "video/video";//视频列表
    public final static String VIDIO_LAST_ONE = "video/videoNew";//获取最新视频


    ///          账号            ///
    public final static String WX_LOGIN = "app/user/xwLoginO";//微信登录
    public final static String WX_BIND_TEL = "app/user/bandTel";//微信登录绑定手机号
    public final static String REGIST = "app/user/register";//注册
    public final static String LOGIN = "app/user/telLogin";//登录
    public final static String FORGET_PASS_SUBMIT = "app/user/forgetPassword";//提交修改
    public final static String FORGET_PASS_SEND_CODE = "app/user/updatePass/sendMessagesAndCheck";//忘记密码获取验证码
    public final static String REGISTER_SEND_CODE = "app/user/register/sendMessages";//注册获取验证码
    public final static String WX_EDIT_PASS = "app/user/setPassword";//微信登录修改密码
    public final static String USER_INFO = "app/user/userByUserId";//获取用户信息
    public final static String ATTENTION_LIST = "app/moment/getList";//关注列表
    public final static String ATTENTION_DELETE = "app/moment/del";//删除
    public final static String ADD_FACE_IMG = "baby/addFaceImg";//添加面部图片识别


    public final static String WX_PAY = "app/wxpay/muiWxPay";//微信支付
    public final static String ALI_PAY = "app/aliPay/muiAliPay";//阿里支付
    public final static String UPLOAD_IMGS = "uploadCt/files";//多图上传
    public final static String UPLOAD_IMG = "uploadCt/uploadImg";//单图上传
    public final static String CREATE_ORDER = "app/orderInfo/addOther";//提交订单
    public final static String ADD_IMG = "baby/addImg";//添加图片进行比对
    public final static String COMPARE = "baby/compare";//进行比对
    public final static String ADD_ATTENTION = "app/userFallow/add";//添加关注
    public final static String CANCEL_ATTENTION = "app/userFallow/del";//取消关注
    public final static String VOUCHER_PAY = "app/orderInfo/updateOrderByVoucher";//代金券支付
    public final static String PURSE_PAY = "app/orderInfo/payOrder";//钱包支付


    ///          商品            ///
    public final static String CARGO_DETAIL = "sssb/html/goods/goods-details.html";
    public final static String CARGO_TYPE = "app/goodsInfo/findAllGoodsTag";
    public final static String CARGO_SEARCH = "app/moment/searchForMoments";
    public final static String GOODS_LIST_FOR_PUBULISH = "app/goodsInfo/findMyShopGoods";
    public final static String PUBLISH_GOODS = "app/moment/add";
    public final static String NEARBY_CARGO_LIST = "app/goodsInfo/findNearbyShopGoods";
    public final static String SHOP_INFO_DETAIL = "shopInfo/userShop";
    /**
     * This holds the same path as GOODS_LIST_FOR_PUBULISH. They are separate constants, so editing
     * one leaves the other as it is.
     */
    public final static String SHOP_ALL_CARGOS = "app/goodsInfo/findMyShopGoods";
    public final static String SHOP_ALL_ICIDENT = "app/moment/getUserList";


    ///          宝贝            ///
    public static final String BABY_ADD = "baby/addBaby";//添加宝贝
    public static final String FACE_PALE_INIT = "baby/findFaceAndHead";//添加宝贝时初始化数据
    public static final String MY_BABY_INFO = "baby/findBabyById";//获取宝贝信息
    public static final String MY_BABY_LIST = "baby/listBaby";//获取我的宝贝列表
    public static final String UPDATE_BABY_INFO = "baby/updateBaby";//更新宝贝信息
    public static final String DELETE_BABY_INFO = "baby/deleteBaby";//删除宝贝信息
    public static final String SWITCH_BABY = "baby/updateByStatue";//更新默认宝贝

    ///          位置上传           ///
    public final static String LOCATION_UP = "app/positioning/to";//位置上传

    ///          订单           ///
    public final static String MY_ORDERS = "sssb/html/order/order.html";


    ///          H5页别           ///
    public final static String HTML_MERCHAT = "sssb/html/person/collect-money.html";
    public final static String HTML_MESSAGE = "sssb/html/info/info.html";
    public final static String HTML_EDIT_PWD = "sssb/html/set/set-pay-pwd.html";
    public final static String HTML_SET = "sssb/html/set/set.html";
    public final static String PRIVACY = "sssb/html/set/about-app.html";
    public final static String LEGAL = "sssb/html/set/about-legal.html";


    public final static String USER_MONEY = "app/moneyInfo/getUserMoney";
    public final static String SHARE_INVITE_FAMILY = BASE_URL + "sssb/html/distinguish/join.html";
    public final static String SHARE_WARNING_BABY = BASE_URL + "sssb/html/warn/warn-share.html";


    ///          预警相关           ///
    public final static String PUBLISH_WARNING = "babyWarning/addBabyWarning";
    public final static String BABY_WARNING_DETAIL = "babyWarning/findByBabyId";
    public final static String WARNING_LIST = "babyWarning/listBabyWarning";
}
