/*
 * Drives the app's market, shop page, post, search and map screens under Robolectric, against a
 * local backend started from TestBackend, logged in either as a plain user or as the shop account
 * 1001 through home(...). setUp starts the backend, fixes the reported position through a system
 * property and grants permissions. On the first test in this class loader it also posts twelve
 * items for the shop, all tied to goods 2001, so the shop's posts, the tag recommendations and the
 * search results each run past one page. The tests reach into kit views and list adapters through
 * the static helpers at the end (tagged, grid, rows, clickRow, pullUp) instead of simulating real
 * touches. tearDown clears the position property and calls TestBackend's finish.
 */
package com.obrinia.sssb201909;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.google.gson.JsonObject;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.kit.view.extra.base.BaseListAdapter;
import com.obrinia.kit.view.extra.core.FlipGridLayout;
import com.obrinia.kit.view.extra.core.FlipLayout;
import com.obrinia.kit.view.part.PositionAccepter;
import com.obrinia.sssb201909.data.JavaScriptForWebViewInterface;
import com.obrinia.sssb201909.data.LocationEntity;
import com.obrinia.sssb201909.data.TransHelper;
import com.obrinia.sssb201909.database.AppDao;
import com.obrinia.sssb201909.entity.CargoEntity;
import com.obrinia.sssb201909.entity.GoodsEntity;
import com.obrinia.sssb201909.ui.HomeActivity;
import com.obrinia.sssb201909.ui.HomePageActivity;
import com.obrinia.sssb201909.ui.LargeCargoActivity;
import com.obrinia.sssb201909.ui.PubulishIcidentActivity;
import com.obrinia.sssb201909.ui.SearchActivity;
import com.obrinia.sssb201909.ui.WebViewActivity;
import com.obrinia.sssb201909.view.footer.MarketFooterView;
import com.obrinia.sssb201909.view.netmenu.NetMenu;
import com.obrinia.sssb201909.view.netmenu.NetMenuSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.obrinia.sssb201909.TestBackend.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs C1-C8 (market, shops, posts, search, map) on the server stand-in, from the login screen, as the plain
 * user 13800000002 (1002) or the shop 13800000001 (1001, three goods). The shop gets 12 more posts tied to its
 * goods 2001 (tag 1), so its posts, the tag-1 recommendations and a search for "童装" each fill two pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {

    static final String USER = "13800000002", SHOP = "13800000001", PWD = "123456";
    /**
     * Comma-separated fields: latitude, longitude, city name, then a code. c1 expects the address
     * view to show the third field, and c8 compares the map centre against the stored latitude and
     * longitude.
     */
    static final String POSITION = "29.5591,106.5216,重庆市,500100";
    /**
     * This is static, so it outlives a single test instance and the seeding in setUp runs only for
     * the first test of the run in this class loader.
     */
    static boolean seeded;
    /**
     * Root URL of the backend started in setUp. It builds the media URL of seeded posts and the
     * image path injected in failedPublishKeepsScreen.
     */
    static String base;

    @Before
    public void setUp() throws Exception {
        // This class loader's server, which the app here talks to (another class loader may have moved "sssb.server").
        base = TestBackend.start().url();
        // The position is set before any test opens an activity, so each screen that reads the
        // property sees the same city and coordinates.
        System.setProperty("sssb.location", POSITION);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The twelve posts give tests such as c1 a worked number: the first page shows 10 rows,
        // and a pull must reach at least 14. That only works because the seeded posts plus the
        // shop's existing ones exceed one page.
        if (!seeded) {
            for (int i = 1; i <= 12; i++) {
                // mediaType "2" is the same value c6 finds on a picture post it publishes, so
                // these seeded posts count as picture posts.
                post("app/moment/add", "userId", "1001", "content", "童装上新 第" + i + "款", "mediaType", "2",
                        "mediaArray", base + "upload/goods.png", "resourcesId", "2001",
                        "typeId", "PRODUCT_SHARING_DYNAMICS", "viewPermissions", "ALL");
            }
            // The flag is set after the loop. If a post call throws, the next test repeats the
            // whole loop.
            seeded = true;
        }
    }

    @After
    public void tearDown() {
        System.clearProperty("sssb.location");
        finish();
    }

    // ------------------------------------------------------------------------------------------ jobs

    /** C1: the followed shop's posts on market tab 0, two pages, a post opens full screen. */
    @Test
    public void c1_postsOfFollowedShops() throws Exception {
        // The follow is added before login, so the attention grid holds the shop's posts on its
        // first load.
        post("app/userFallow/add", "userId", "1002", "shopId", "1001");
        HomeActivity home = home(USER);
        tab(home, 2);
        // This is the city field of POSITION, shown on the market tab's address view.
        assertEquals("重庆市", text(home, R.id.address));
        AbsListView grid = grid(home, R.id.gd_market_attention);
        // The wait uses the exact count 10 because that is a full first page. Fewer rows would
        // mean the second pull below could not be told apart from the first.
        TestBackend.await(() -> rows(grid).size() == 10);
        assertEquals("小蜜蜂童装店", ((CargoEntity) rows(grid).get(0)).getShop().getShopName());
        pullUp(grid);
        // This uses ≥ rather than an exact count because c5 and c6 also add posts to the same
        // shop, and test order is not fixed.
        TestBackend.await(() -> rows(grid).size() >= 14);
        // Row 0 is captured before the click so its content and id can be checked against the
        // extras of the started intent.
        CargoEntity first = (CargoEntity) rows(grid).get(0);
        clickRow(grid, 0);
        Intent large = shadowOf(home).getNextStartedActivity();
        assertEquals(LargeCargoActivity.class.getName(), large.getComponent().getClassName());
        assertEquals(first.getContent(), large.getStringExtra(LargeCargoActivity.CARGO_DESCRIBE));
        assertEquals("" + first.getId(), large.getStringExtra(LargeCargoActivity.MOMENT_ID));
    }

    /** C2: market tab 1 shows the tags cached from the server and that tag's nearby posts, paged by the footer. */
    @Test
    public void c2_nearbyRecommendations() {
        HomeActivity home = home(USER);
        // Waits until three tags and a location are cached locally before the market tab is
        // opened.
        TestBackend.await(() -> AppDao.getCargoTypesFromDB().length == 3 && AppDao.getLocationFromDB() != null);
        tab(home, 2);
        // Item 1 of the market indicator switches to the nearby recommendations page.
        tap(home.findViewById(R.id.ls_indicator), 1);
        TestBackend.await(() -> home.findViewById(R.id.nm_tags) != null);
        NetMenu menu = home.findViewById(R.id.nm_tags);
        // The first tag is checked without a tap. Its posts are the ones tied to goods 2001, as
        // the loop below checks.
        assertEquals(0, menu.getCheckedIndex());
        assertEquals("童装", ((TextView) tagged(menu, 0)).getText().toString());
        AbsListView grid = grid(home, R.id.gd_market_recommend);
        TestBackend.await(() -> rows(grid).size() == 10);
        pullUp(grid);
        MarketFooterView footer = home.findViewById(R.id.footer);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // While the next page loads, the footer is visible. After the last page it shows the same
        // finished text that footerStopsOnFailureAndAtTheEnd gets from onFinish.
        TestBackend.await(() -> rows(grid).size() >= 13);
        for (Object row : rows(grid)) assertEquals(2001, ((CargoEntity) row).getResourcesId());
        assertEquals("加载完成", ((TextView) footer.findViewById(R.id.tv)).getText().toString());

        // The menu's listener is replaced by a wrapper that records each index and then forwards
        // it to the original, so the load still happens while callbacks are counted.
        NetMenuSetting setting = ReflectionHelpers.getField(menu, "mSetting");
        List<Integer> told = new ArrayList<>();
        PositionAccepter app = setting.listner;
        setting.listner = index -> { told.add(index); app.accept(index); };
        tap(menu, 1);                                   // 安全用品: the band's video post
        assertEquals(Arrays.asList(1), told);           // one tap, one load
        // The wait is for row 0 to stop belonging to goods 2001, which means the new tag's page
        // has replaced the old rows. Only then is every row checked for 2002.
        TestBackend.await(() -> !rows(grid).isEmpty() && ((CargoEntity) rows(grid).get(0)).getResourcesId() != 2001);
        for (Object row : rows(grid)) assertEquals(2002, ((CargoEntity) row).getResourcesId());
    }

    /** C3: the shop's own home page from Mine: header, goods tab, posts tab over two pages, call the shop. */
    @Test
    public void c3_shopHomePage() {
        HomePageActivity page = ownHomePage();
        // The shop name is the sign that the header has loaded. The purchase count is read only
        // after it appears.
        TestBackend.await(() -> "小蜜蜂童装店".equals(text(page, R.id.tv_shopname)));
        assertEquals("12人次购买", text(page, R.id.tv_buy_num));
        // The shop sees its own page, so the follow button is hidden. c4 shows the same button to
        // another user.
        assertEquals(View.GONE, page.findViewById(R.id.attention).getVisibility());

        FlipLayout goods = page.findViewById(R.id.flip);
        // The goods tab lists the shop's three goods. Clicking row 0 opens the goods detail page
        // in WebViewActivity.
        TestBackend.await(() -> rows(goods.getFlipableView()).size() == 3);
        clickRow(goods.getFlipableView(), 0);
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").contains("sssb/html/goods/goods-details.html"));

        // Item 1 of the page's indicator switches to the posts tab.
        tap(page.findViewById(R.id.ls_indicator), 1);
        AbsListView posts = grid(page, R.id.gd_all_icident);
        TestBackend.await(() -> rows(posts).size() == 10);
        pullUp(posts);
        TestBackend.await(() -> rows(posts).size() >= 14);

        // The call button starts ACTION_DIAL, which only opens the dialer with the number filled
        // in.
        page.findViewById(R.id.call_shoper).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02368000001", dial.getDataString());
    }

    /** C4: a new user follows a shop from its page (opened by the cart page's goHomeFunction) and unfollows it after confirming. */
    @Test
    public void c4_followAndUnfollow() throws Exception {
        // A new account is used so the page starts in the unfollowed state the await below
        // expects, whatever earlier tests did.
        String tel = newUser(), id = userId(tel);
        HomeActivity home = home(tel);
        tab(home, 2);
        home.findViewById(R.id.shop_car).performClick();
        // The wait peeks without consuming the intent, so the following getNextStartedActivity
        // still returns it.
        TestBackend.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        WebViewActivity cart = open(WebViewActivity.class, shadowOf(home).getNextStartedActivity());
        WebView web = cart.findViewById(R.id.web);
        // The cart URL carries the logged-in user's id as a query parameter.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("sssb/html/cart/cart.html?userId=" + id));
        ((JavaScriptForWebViewInterface) shadowOf(web).getJavascriptInterface("SssbInterface")).goHomeFunction("1001");
        // The bridge method is called directly, as the cart page's script would call it. The
        // activity it started is then opened for real.
        HomePageActivity page = open(HomePageActivity.class, shadowOf(cart).getNextStartedActivity());
        TestBackend.await(() -> "关注商铺".equals(text(page, R.id.attention)));
        page.findViewById(R.id.attention).performClick();
        awaitToast("关注成功!");
        assertEquals("取消关注", text(page, R.id.attention));
        // This is checked on the server too: shopInfo/userShop reports like=true for this viewer
        // after the follow.
        assertTrue(shop(id).get("like").getAsBoolean());

        // A second click does not unfollow straight away. It shows a dialog, and its R.id.right
        // button confirms.
        page.findViewById(R.id.attention).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.right).performClick();
        awaitToast("取消关注成功!");
        assertEquals("关注商铺", text(page, R.id.attention));
        assertFalse(shop(id).get("like").getAsBoolean());
    }

    /** C5: the shop opens its newest post full screen, follows the goods link, then deletes the post. */
    @Test
    public void c5_postFullScreenLinkAndDelete() throws Exception {
        // Posted just before the page opens, so this is the shop's newest post and lands in row 0
        // of the posts grid.
        post("app/moment/add", "userId", "1001", "content", "今天到店有优惠", "mediaType", "2",
                "mediaArray", base + "upload/goods.png", "resourcesId", "2003");
        HomePageActivity page = ownHomePage();
        tap(page.findViewById(R.id.ls_indicator), 1);
        AbsListView posts = grid(page, R.id.gd_all_icident);
        TestBackend.await(() -> rows(posts).size() == 10);
        assertEquals("今天到店有优惠", ((CargoEntity) rows(posts).get(0)).getContent());
        clickRow(posts, 0);
        LargeCargoActivity large = open(LargeCargoActivity.class, shadowOf(page).getNextStartedActivity());
        assertEquals("今天到店有优惠", text(large, R.id.tv_describe));
        assertEquals(View.VISIBLE, large.findViewById(R.id.iv_pic).getVisibility());
        // The delete button is shown because the viewer is the post's owner.
        assertEquals(View.VISIBLE, large.findViewById(R.id.delete).getVisibility());

        click(large, R.id.link);
        Intent web = shadowOf(large).getNextStartedActivity();
        // The link opens the goods page for the post's resourcesId, 2003 here.
        assertTrue(web.getStringExtra("web_url").contains("goodsId=2003"));

        click(large, R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        // After the confirmed delete the full-screen activity finishes. The posts grid on the
        // still-open home page then reloads without that post in row 0.
        TestBackend.await(large::isFinishing);
        TestBackend.await(() -> !"今天到店有优惠".equals(((CargoEntity) rows(posts).get(0)).getContent()));
    }

    /** C6: the shop publishes a picture post tied to its first goods from the centre button. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void c6_publishPicturePost() throws Exception {
        HomeActivity home = home(SHOP);
        ((View) home.findViewById(R.id.kit_land_menu_item_center_iv).getParent()).performClick();
        // In the centre button's dialog, ll_1 opens the publish screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_1).performClick();
        PubulishIcidentActivity publish = open(PubulishIcidentActivity.class, shadowOf(home).getNextStartedActivity());
        FlipLayout goods = publish.findViewById(R.id.flip);
        TestBackend.await(() -> rows(goods.getFlipableView()).size() == 3);
        // The first goods' id is kept. The stored post's resourcesId must match it later, which
        // shows the first goods is the default choice.
        String goodsId = ((GoodsEntity) rows(goods.getFlipableView()).get(0)).getGoodsId();

        publish.findViewById(R.id.pick_photo).performClick();
        // The pick dialog appears after the click, so the next line waits until it is showing.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Item 0 of the dialog starts an ACTION_GET_CONTENT request for a result, as asserted
        // next.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 0);
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File png = picture("post.png");
        // The picked file is delivered back as the result of that same request.
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The test treats the preview reaching full alpha as the picture being ready.
        TestBackend.await(() -> publish.findViewById(R.id.iv_img).getAlpha() == 1f);

        ((EditText) publish.findViewById(R.id.et_content)).setText("新品纯棉T恤上架");
        // a second pick whose upload fails leaves nothing to publish, not the first picture
        File broken = new File(png.getParent(), "broken.png");
        // Three bytes can't be decoded as a picture.
        java.nio.file.Files.write(broken.toPath(), new byte[]{1, 2, 3});
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(broken)));
        TestBackend.await(() -> ((android.widget.ImageView) publish.findViewById(R.id.iv_img)).getDrawable() == null);
        publish.findViewById(R.id.btn_public).performClick();
        awaitToast("请选择发布的图片或者视频!");
        // The same request intent is answered again, this time with the valid file.
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        TestBackend.await(() -> publish.findViewById(R.id.iv_img).getAlpha() == 1f);
        publish.findViewById(R.id.btn_public).performClick();
        awaitToast("发布成功!");
        assertTrue(publish.isFinishing());
        // Index 0 of the shop's list is taken as the post just published, newest first.
        JsonObject mine = result("app/moment/getUserList", "shopId", "1001").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("新品纯棉T恤上架", mine.get("content").getAsString());
        assertEquals(goodsId, mine.get("resourcesId").getAsString());
        assertEquals(2, mine.get("mediaType").getAsInt());
    }

    /** C7: search from the market tab, two pages of results, and the key kept in the history table and shown as a tag. */
    @Test
    public void c7_searchKeepsHistory() {
        HomeActivity home = home(USER);
        tab(home, 2);
        // The search button on the market tab starts SearchActivity.
        home.findViewById(R.id.lmb_serch).performClick();
        TestBackend.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity search = open(SearchActivity.class, next);
        ((EditText) search.findViewById(R.id.et_search)).setText("童装");
        search.findViewById(R.id.btn_search).performClick();
        AbsListView grid = grid(search, R.id.flip);
        TestBackend.await(() -> rows(grid).size() == 10);
        pullUp(grid);
        TestBackend.await(() -> rows(grid).size() >= 14);
        // The history table now holds exactly one key, the one searched here.
        assertEquals(Arrays.asList("童装"), TransHelper.getHistoryArray(AppDao.quearyHistoryRecods()));

        // A second instance is opened from the same intent. Its flow layout must show the stored
        // key as a tag.
        SearchActivity again = open(SearchActivity.class, next);
        TextView tag = (TextView) find(again.findViewById(R.id.id_flowlayout), "童装");
        assertNotNull(tag);
    }

    /** C8: the warnings tab's map is centred on the position stored in LocationEntity. */
    @Test
    public void c8_mapWithOwnPosition() {
        HomeActivity home = home(USER);
        // Waits for a stored location before the warnings tab is opened, so the map has a position
        // to centre on.
        TestBackend.await(() -> AppDao.getLocationFromDB() != null);
        tab(home, 1);
        TestBackend.await(() -> home.findViewById(R.id.map) != null);
        MapView map = home.findViewById(R.id.map);
        LocationEntity stored = AppDao.getLocationFromDB();
        CameraPosition camera = map.getMap().getCameraPosition();
        // The tolerance is 1e-6 degrees, which allows for floating-point loss between the stored
        // value and the camera target.
        assertEquals(stored.getLatitude(), camera.target.latitude, 1e-6);
        assertEquals(stored.getLongitude(), camera.target.longitude, 1e-6);
    }

    // ------------------------------------------------------------------------------------------ rules

    /** Search history: a key is stored once, newest first, at most 16 shown; an empty key is refused with a toast. */
    @Test
    public void searchHistoryRules() {
        // Eighteen distinct keys, k0 to k17, exceed the 16 shown. Newest first, the list shows k17
        // down to k2.
        for (int i = 0; i < 18; i++) AppDao.addSearchRecordToDB("k" + i);
        // k3 is already among those 16. Adding it again must not create a second entry, and k17
        // still stays first.
        AppDao.addSearchRecordToDB("k3");
        // The empty key must not appear as an entry. The size check below still reads 16.
        AppDao.addSearchRecordToDB("");
        List<String> names = TransHelper.getHistoryArray(AppDao.quearyHistoryRecods());
        assertEquals(16, names.size());
        assertEquals("k17", names.get(0));
        assertEquals(1, names.stream().filter("k3"::equals).count());
        // A null input gives an empty list rather than an exception.
        assertTrue(TransHelper.getHistoryArray(null).isEmpty());

        // Opened with no intent, so the search field is empty when the button is clicked.
        SearchActivity search = open(SearchActivity.class, null);
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入搜索内容!", ShadowToast.getTextOfLatestToast());
        // The refused search leaves the results grid hidden.
        assertEquals(View.GONE, grid(search, R.id.flip).getVisibility());
    }

    /** The load-more footer stops spinning on a failed page and at the last page. */
    @Test
    public void footerStopsOnFailureAndAtTheEnd() {
        Activity host = open(Activity.class, null);
        MarketFooterView footer = new MarketFooterView(host, null);
        TextView tv = footer.findViewById(R.id.tv);
        // Each refreshing, refreshed and finish call sets the label. A failed refresh shows the
        // failure text, and finish shows the done text.
        footer.onRefreshing();
        assertEquals("正在加载..", tv.getText().toString());
        footer.onRefreshed(false);
        assertEquals("加载失败", tv.getText().toString());
        footer.onRefreshing();
        footer.onFinish();
        assertEquals("加载完成", tv.getText().toString());
    }

    /** Paging: a page that fails is toasted, the rows stay, and the next pull asks for the same page again. */
    @Test
    public void failedPageIsAskedAgain() throws Exception {
        post("app/userFallow/add", "userId", "1002", "shopId", "1001");
        HomeActivity home = home(USER);
        tab(home, 2);
        AbsListView grid = grid(home, R.id.gd_market_attention);
        TestBackend.await(() -> rows(grid).size() == 10);
        String token = SpUtils.getLoginToken();
        // With the token replaced, the next page request gets the server's "user does not exist"
        // reply.
        SpUtils.putLoginToken("expired");
        pullUp(grid);
        awaitToast("用户不存在，请重新登录");
        // The failed page leaves the first 10 rows in place.
        assertEquals(10, rows(grid).size());
        SpUtils.putLoginToken(token);
        ReflectionHelpers.callInstanceMethod(grid, "resetParams");      // what the next touch does
        pullUp(grid);
        TestBackend.await(() -> rows(grid).size() >= 14);
        // The ids must all be distinct. If the failed pull had moved on to page 3, past the data,
        // 14 rows would never be reached. If the retry had restarted at page 1, ids would repeat.
        assertEquals(rows(grid).size(), rows(grid).stream().map(r -> ((CargoEntity) r).getId()).distinct().count());
    }

    /** A failed publish toasts the server's message and keeps the screen open. */
    @Test
    public void failedPublishKeepsScreen() {
        home(SHOP);
        PubulishIcidentActivity publish = open(PubulishIcidentActivity.class, null);
        // The image path is set by reflection, so the publish has media without going through the
        // picker.
        ReflectionHelpers.setField(publish, "mCurrentImgPath", base + "upload/goods.png");
        // The token is replaced only after home(...) has logged in, so only the publish call meets
        // the server's rejection.
        SpUtils.putLoginToken("expired");
        ((EditText) publish.findViewById(R.id.et_content)).setText("过期登录发布");
        publish.findViewById(R.id.btn_public).performClick();
        awaitToast("用户不存在，请重新登录");
        // After the failure toast the screen stays open.
        assertFalse(publish.isFinishing());
    }

    // ------------------------------------------------------------------------------------------ helpers

    /** The shop's own page: Mine tab, "我的主页". */
    static HomePageActivity ownHomePage() {
        HomeActivity home = home(SHOP);
        // Tab 3 is Mine, and its item_home_page entry opens the user's own HomePageActivity.
        tab(home, 3);
        TestBackend.await(() -> home.findViewById(R.id.item_home_page) != null);
        home.findViewById(R.id.item_home_page).performClick();
        TestBackend.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        // The intent must carry the shop's own id, 1001, so the opened page is the shop's.
        assertEquals("1001", next.getStringExtra(HomePageActivity.SHOP_USER_ID));
        return open(HomePageActivity.class, next);
    }

    /** Clicks the item a kit menu tagged with this position. */
    static void tap(View root, int position) {
        // The message names the position, so a failed search for it shows which item was missing.
        View item = tagged(root, position);
        assertNotNull("no item " + position, item);
        item.performClick();
        // The wait's condition already holds when the call is made.
        TestBackend.await(() -> true);
    }

    /**
     * A depth-first search that returns the first view whose TAG_POSITION tag equals the position
     * and which has a click listener. It returns null if there is none.
     */
    static View tagged(View root, int position) {
        // Integer.valueOf(position).equals(...) is false for an untagged view, whose tag is null,
        // so no cast of a missing tag happens.
        if (Integer.valueOf(position).equals(root.getTag(R.id.TAG_POSITION)) && root.hasOnClickListeners()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = tagged(((ViewGroup) root).getChildAt(i), position);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * Waits until the FlipGridLayout with this id exists, then returns its inner list. Any other
     * view type under that id fails the cast.
     */
    static AbsListView grid(Activity a, int flipId) {
        TestBackend.await(() -> a.findViewById(flipId) != null);
        return ((FlipGridLayout) a.findViewById(flipId)).getFlipableView();
    }

    /**
     * Returns the rows of the kit adapter behind a list, for counts and row checks inside awaits.
     */
    static List<?> rows(AbsListView list) {
        Object adapter = list.getAdapter();
        // ListView wraps its adapter when it has header or footer views. The loop unwraps until it
        // reaches the BaseListAdapter.
        while (!(adapter instanceof BaseListAdapter) && adapter instanceof android.widget.WrapperListAdapter) {
            adapter = ((android.widget.WrapperListAdapter) adapter).getWrappedAdapter();
        }
        List<?> rows = ((BaseListAdapter<?>) adapter).mList;
        // A null list comes back as an empty list, so size checks inside awaits return false
        // instead of throwing.
        return rows == null ? new ArrayList<>() : rows;
    }

    static void clickRow(AbsListView list, int row) {
        // Header views come before the data rows in a ListView. With one header, row 0 is position
        // 1. Other AbsListViews have no header offset.
        int position = row + (list instanceof android.widget.ListView ? ((android.widget.ListView) list).getHeaderViewsCount() : 0);
        // The click passes no view, and the position doubles as the item id.
        list.performItemClick(null, position, position);
        TestBackend.await(() -> true);
    }

    /** What an over-scroll past the last row runs: the footer load of the next page. */
    static void pullUp(AbsListView list) {
        // The private footer-refresh method is called by reflection, which stands in for the
        // over-scroll gesture.
        ReflectionHelpers.callInstanceMethod(list, "callFotorRefreshing");
    }

    /** The shop 1001 as this user sees it (shopInfo/userShop). */
    static JsonObject shop(String viewer) throws Exception {
        // The result is the backend's JSON for shop 1001 as seen by this viewer. c4 reads its like
        // flag.
        return post("shopInfo/userShop", "shopId", "1001", "userId", viewer);
    }
}
