/*
 * Robolectric tests that drive the kit's list, grid, dialog, tab, image and input classes directly
 * and check visible results: adapter counts, which hint panel was requested, footer text, text
 * colours, corner radii and draw calls. setUp gives SmallUtils the application and builds a fresh
 * Activity before every test, used as context and, where needed, as the content host. Rows, Hint
 * and ScrollState are minimal implementations of kit and framework interfaces that record what the
 * kit asks of them. idle() runs posted main-looper work before an assertion.
 */
package com.obrinia.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obrinia.kit.dialog.BottomListDialog;
import com.obrinia.kit.dialog.EdgeMenuDialog;
import com.obrinia.kit.dialog.LoadingDialog;
import com.obrinia.kit.part.DrawableBuilder;
import com.obrinia.kit.utils.EditTextUtils;
import com.obrinia.kit.utils.MD5Utils;
import com.obrinia.kit.utils.SmallUtils;
import com.obrinia.kit.view.extra.base.BaseViewHolder;
import com.obrinia.kit.view.extra.base.TidyListAdapter;
import com.obrinia.kit.view.extra.core.FlipGridLayout;
import com.obrinia.kit.view.extra.core.FlipLayout;
import com.obrinia.kit.view.extra.core.FlipParams;
import com.obrinia.kit.view.extra.core.GridParams;
import com.obrinia.kit.view.extra.fence.ClassicRefreshFence;
import com.obrinia.kit.view.extra.list.RefreshParams;
import com.obrinia.kit.view.extra.list.ViewHelper;
import com.obrinia.kit.view.extra.part.BaseHintView;
import com.obrinia.kit.view.horizonscroll.LandHorizon;
import com.obrinia.kit.view.horizonscroll.LandHorizonParams;
import com.obrinia.kit.view.imgview.RoundImageView;
import com.obrinia.kit.view.indexscroll.LetterIndexView;
import com.obrinia.kit.view.land.MenuItem;
import com.obrinia.kit.view.land.MenuLand;
import com.obrinia.kit.view.land.MenuLandSetting;
import com.obrinia.kit.view.landscape.LandScape;
import com.obrinia.kit.view.landscape.LandScapeParams;
import com.obrinia.kit.widgt.CeyeAct;
import com.obrinia.kit.widgt.CeyeOval;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The kit's rules the app's jobs rest on: list paging and the empty panel, and the slips of issue 4 in the
 * dialogs, tabs and refresh eye. Driven through the kit classes directly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KitJobsTest {

    private Activity act;

    @Before
    public void setUp() {
        // SmallUtils is given the application before any kit class is created in a test.
        SmallUtils.init(RuntimeEnvironment.getApplication());
        // setupActivity takes the Activity through create, start and resume, so content set on it
        // gets attached and laid out.
        act = Robolectric.setupActivity(Activity.class);
    }

    private static void idle() {
        // Runs every main-looper task due within the next second of fake time, so posted refresh
        // work has finished before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static class Rows extends TidyListAdapter<String> {
        Rows(Activity a) {
            // The item layout must contain a TextView with id tv, which initView fills with the
            // row's string.
            super(a, R.layout.item_scap);
        }

        @Override
        protected void initView(String item, BaseViewHolder holder, int position) {
            ((TextView) holder.getView(R.id.tv)).setText(item);
        }
    }

    static class Hint extends View implements BaseHintView {
        /**
         * Each show method overwrites shown with one word, so assertions see only the latest panel
         * the layout asked for.
         */
        String shown = "";

        Hint(Activity a) {
            super(a);
        }

        public void showLoadingView() { shown = "loading"; }
        public void showNetErroView() { shown = "neterr"; }
        public void showEmptyView() { shown = "empty"; }
        public void showNull() { shown = "none"; }
        public void relese() { }
        public void setVisiable(int visibility) { }
        public BaseHintView setBgColor(int bgColor) { return this; }
    }

    static class ScrollState implements AbsListView.OnScrollListener {
        /**
         * -1 matches none of AbsListView's scroll-state constants, so a test can tell when no
         * state change has arrived.
         */
        int state = -1;

        public void onScrollStateChanged(AbsListView view, int scrollState) { state = scrollState; }
        public void onScroll(AbsListView view, int first, int visible, int total) { }
    }

    private static List<String> rows(int from, int to) {
        List<String> l = new ArrayList<>();
        // The range is half-open: rows(10, 15) gives row10 to row14, five rows.
        for (int i = from; i < to; i++) l.add("row" + i);
        return l;
    }

    private static String footerText(ListView lv) {
        ListAdapter a = lv.getAdapter();
        // With a footer added, the ListView wraps the kit adapter in a HeaderViewListAdapter, and
        // the footer is its last item. Its first child is read as the footer's TextView.
        View footer = ((HeaderViewListAdapter) a).getView(a.getCount() - 1, null, lv);
        return ((TextView) ((ViewGroup) footer).getChildAt(0)).getText().toString();
    }

    @Test
    public void flipLayoutPagesAndShowsEmptyPanelOnlyForAnEmptyList() {
        FlipLayout flip = new FlipLayout(act, null);
        act.setContentView(flip);
        Rows adapter = new Rows(act);
        Hint hint = new Hint(act);
        ScrollState scroll = new ScrollState();
        // needFooter(true) adds the load-more footer and fenceHeight(100) sets the pull-down
        // fence. The hint and scroll listener are the recorders defined above.
        flip.setParams(new FlipParams().adapter(adapter).fence(new ClassicRefreshFence(act)).fenceHeight(100).needFooter(true)
                .hintView(hint).onscrollListner(scroll));
        ListView lv = flip.getFlipableView();

        // A first page of ten with more to come: the list fills, the hint is told showNull, and
        // the footer offers to load more.
        flip.notifyRefresh(new RefreshParams(adapter).data(rows(0, 10)).isFirstPage(true).canbottomLoad(true));
        idle();
        assertEquals(10, adapter.getCount());
        assertEquals("none", hint.shown);
        assertEquals(1, lv.getFooterViewsCount());
        assertEquals("上拉加载更多", footerText(lv));

        // the next page appends; the last page says there is no more
        flip.notifyRefresh(new RefreshParams(adapter).data(rows(10, 15)).isFirstPage(false).canbottomLoad(false));
        idle();
        assertEquals(15, adapter.getCount());
        // Index 12 holding row12 shows the second page was appended after the first ten rather
        // than replacing them.
        assertEquals("row12", adapter.mList.get(12));
        assertEquals("没有更多了", footerText(lv));

        // a failed head refresh keeps the rows and shows no empty panel over them
        flip.notifyRefresh(new RefreshParams(adapter).refreshSuccess(false));
        idle();
        assertEquals(15, adapter.getCount());
        assertEquals("none", hint.shown);
        // The footer reports the failure while the fifteen rows stay.
        assertEquals("加载失败", footerText(lv));

        // an empty first page empties the list, drops the footer and shows the empty panel
        flip.notifyRefresh(new RefreshParams(adapter).data(new ArrayList<>()).isFirstPage(true));
        idle();
        assertEquals(0, adapter.getCount());
        assertEquals("empty", hint.shown);
        assertEquals(0, lv.getFooterViewsCount());
        // No idle() comes before this check, so the net-error panel must be requested
        // synchronously by a failed refresh that asks for it.
        flip.notifyRefresh(new RefreshParams(adapter).refreshSuccess(false).isShowNetErro(true));
        assertEquals("neterr", hint.shown);

        // the caller hears the scroll state, a pull passes a 100 dp fence, a drag past the height moves no further
        lv.fling(1000);
        assertEquals(AbsListView.OnScrollListener.SCROLL_STATE_FLING, scroll.state);
        // mScrollTo(-1000) pulls the list 1000 px down past its top. The check compares that
        // against the fence height in px, 100 dp times density.
        flip.getFlipableView().mScrollTo(-1000);
        assertTrue(-lv.getScrollY() > 100 * act.getResources().getDisplayMetrics().density);
        // The expected result is exactly 0 for these three inputs, so any change to the friction
        // calculation that lets a delta through at this point fails here.
        assertEquals(0, new ViewHelper(flip.getFlipableView()).calculateDeltaYByFrication(10, 1200, 1000));
    }

    @Test
    public void flipGridLayoutPagesAndShowsEmptyPanelOnlyForAnEmptyList() {
        FlipGridLayout flip = new FlipGridLayout(act, null);
        act.setContentView(flip);
        Rows adapter = new Rows(act);
        Hint hint = new Hint(act);
        ScrollState scroll = new ScrollState();
        flip.setParams(new GridParams().adapter(adapter).fence(new ClassicRefreshFence(act)).fenceHeight(100).hintView(hint).onscrollListner(scroll));

        // Two pages are sent back to back with a single idle after both; 8 plus 4 must give 12
        // cells in the grid.
        flip.notifyRefresh(new RefreshParams(adapter).data(rows(0, 8)).isFirstPage(true).canbottomLoad(true));
        flip.notifyRefresh(new RefreshParams(adapter).data(rows(8, 12)).isFirstPage(false));
        idle();
        assertEquals(12, flip.getFlipableView().getCount());
        flip.notifyRefresh(new RefreshParams(adapter).refreshSuccess(false));
        // Checked without idle(), so a failed refresh must leave the adapter and the hint
        // unchanged at once.
        assertEquals(12, adapter.getCount());
        assertEquals("none", hint.shown);
        // data(null) on a first page counts as an empty list: the count drops to 0 and the empty
        // panel is requested.
        flip.notifyRefresh(new RefreshParams(adapter).data(null).isFirstPage(true));
        assertEquals(0, adapter.getCount());
        assertEquals("empty", hint.shown);

        flip.getFlipableView().fling(1000);
        assertEquals(AbsListView.OnScrollListener.SCROLL_STATE_FLING, scroll.state);
        flip.getFlipableView().mScrollTo(-1000);
        // The same fence check as in the list test, on the grid's view.
        assertTrue(-flip.getFlipableView().getScrollY() > 100 * act.getResources().getDisplayMetrics().density);
    }

    @Test
    public void dialogsRoundTheRightCornersKeepTheDefaultMessageAndShowTheirText() {
        // raduis(10) rounds the sheet's items, and the checks read the first item's background.
        BottomListDialog sheet = new BottomListDialog.Builder(act).content(new String[]{"图片", "视频", "删除"}).raduis(10).build();
        sheet.show();
        LinearLayout content = sheet.findViewById(R.id.content);
        // getStateDrawable(0) is the first state of the StateListDrawable. getCornerRadii gives
        // x,y pairs in the order top-left, top-right, bottom-right, bottom-left.
        float[] first = ((GradientDrawable) ((StateListDrawable) content.getChildAt(0).getBackground()).getStateDrawable(0)).getCornerRadii();
        // Indices 0 and 2 are the top-left and top-right x radii, and 4 and 6 the bottom ones, so
        // the first row is rounded on top only.
        assertTrue(first[0] > 0 && first[2] > 0);
        assertTrue(first[4] == 0 && first[6] == 0);

        LoadingDialog loading = new LoadingDialog(act);
        // show(null) must fall back to the default message rather than show empty text.
        loading.show(null);
        assertEquals("加载中", ((TextView) loading.findViewById(R.id.tips_loading_msg)).getText().toString());

        EdgeMenuDialog menu = new EdgeMenuDialog.Builder(act).dataTxt(new String[]{"分享", "举报"}).build();
        menu.show();
        View row = ((LinearLayout) menu.findViewById(R.id.content)).getChildAt(0);
        // A non-zero colour means the row text got a colour; 0 is fully transparent.
        assertNotEquals(0, ((TextView) row.findViewById(R.id.tv)).getCurrentTextColor());

        // 0.5 times 255 is 127.5, and the expected 127 means the factor is truncated, not rounded.
        assertEquals(127, new DrawableBuilder(act).solidColor(Color.RED).alpha(0.5f).create().getAlpha());
    }

    @Test
    public void lettersTabsAndBarFollowTheirParams() {
        LetterIndexView letters = new LetterIndexView(act, null);
        // It is laid out by hand at 48 by 560 px so that draw has a size without a parent.
        letters.layout(0, 0, 48, 560);
        letters.new LetterIndexViewParams().letterColor(Color.GRAY, Color.RED).data(new String[]{"A", "B", "C", "D", "E"}).setInto(letters);
        letters.setIndex(3);
        List<Integer> colors = new ArrayList<>();
        // The Canvas subclass records the paint colour of each drawText call instead of drawing
        // it.
        letters.draw(new Canvas(Bitmap.createBitmap(48, 560, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                colors.add(paint.getColor());
            }
        });
        assertEquals(Color.GRAY, (int) colors.get(0));
        // Index 3, D, is the selected letter and is drawn in the second colour of letterColor; the
        // letters around it use the first.
        assertEquals(Color.RED, (int) colors.get(3));
        assertEquals(Color.GRAY, (int) colors.get(4));
        // Five entries mean each letter is drawn exactly once.
        assertEquals(5, colors.size());

        LandHorizon horizon = new LandHorizon(act, null);
        int[] picked = {-1};
        // primaryIndex(1) should check the second tab during setup, and the listener stores the
        // index it is given.
        horizon.setParams(new LandHorizonParams().data(new String[]{"全部", "推荐", "关注"}).listner(p -> picked[0] = p)
                .checkedTxtColor(Color.RED).uncheckedTxtColor(Color.GRAY).primaryIndex(1));
        // The first child of horizon holds the tab cells, and cell 1 must already be red before
        // any click.
        assertEquals(Color.RED, ((TextView) ((ViewGroup) horizon.getChildAt(0)).getChildAt(1).findViewById(R.id.tv)).getCurrentTextColor());
        ((ViewGroup) horizon.getChildAt(0)).getChildAt(2).performClick();
        // A click on cell 2 must report index 2.
        assertEquals(2, picked[0]);

        LandScape scape = new LandScape(act, null);
        act.setContentView(scape);
        scape.setParams(new LandScapeParams().data(new String[]{"商品", "动态"}).barHeight(3).barColor(Color.RED));
        // idle() lets the tabs lay out before the click and the bar measurement.
        idle();
        ((ViewGroup) scape.findViewById(R.id.content)).getChildAt(1).performClick();
        idle();
        // barHeight(3) is checked as pixels: the bar's laid-out height must be exactly 3.
        assertEquals(3, scape.findViewById(R.id.bar).getHeight());

        // a second set rebuilds the bar: its cells once, checked again
        MenuLand land = new MenuLand(act, null);
        List<Integer> accepted = new ArrayList<>();
        // set is called twice with equal settings, and the checks below need the second call to
        // replace the cells, not add to them.
        for (int i = 0; i < 2; i++) {
            land.set(new MenuLandSetting().addMenu(new MenuItem("守护", 0, 0)).addMenu(new MenuItem("我的", 0, 0))
                    .checkedTxtColor(Color.RED).addListner(accepted::add));
        }
        // Two cells, not four, shows that the rebuild cleared the old ones.
        assertEquals(2, land.getChildCount());
        assertEquals(Color.RED, ((TextView) land.getChildAt(0).findViewById(R.id.kit_land_menu_item_tv)).getCurrentTextColor());
        // accepted holds whatever the listener received, and after the two set calls it must hold
        // exactly two values.
        assertEquals(2, accepted.size());
    }

    @Test
    public void roundImageClipsToItsLatestSize() {
        RoundImageView image = new RoundImageView(act);
        // It is laid out at 10 px and then at 100 px, and the clip must follow the second size.
        image.layout(0, 0, 10, 10);
        image.layout(0, 0, 100, 100);
        RectF clip = new RectF();
        // clipPath is overridden to capture the path's bounds instead of clipping.
        image.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public boolean clipPath(Path path) {
                path.computeBounds(clip, true);
                return true;
            }
        });
        // A width of 100 shows the clip path was rebuilt for the latest layout rather than kept at
        // 10.
        assertEquals(100, clip.width(), 0);
    }

    @Test
    public void numberFieldKeepsItsDigitsAndShortHashTakesEmptyText() {
        EditText field = new EditText(act);
        // Two decimal places are allowed; the check below also expects the leading zero to be
        // dropped, so "0123.45" becomes "123.45".
        EditTextUtils.setDecimalPlaces(field, 2);
        field.setText("0123.45");
        assertEquals("123.45", field.getText().toString());
        // md5Decode16 must take empty text and return empty text without throwing.
        assertEquals("", MD5Utils.md5Decode16(""));
    }

    @Test
    public void eyeMadeInCodeShowsAndDraws() {
        FrameLayout root = new FrameLayout(act);
        ClassicRefreshFence fence = new ClassicRefreshFence(act);
        // The fence height is set before the fence is attached, as a fence built in code rather
        // than from a layout.
        fence.setFenceHeight(100);
        root.addView(fence);
        CeyeOval oval = new CeyeOval(act);
        root.addView(oval, new FrameLayout.LayoutParams(100, 100));
        act.setContentView(root);
        idle();
        // The CeyeAct is taken as the first child of the fence's first child, and it must have
        // built its two children in code.
        CeyeAct eye = (CeyeAct) ((ViewGroup) fence.getChildAt(0)).getChildAt(0);
        assertEquals(2, eye.getChildCount());

        // The rate is set before drawing. The canvas only counts drawArc calls, so drawing any arc
        // is enough to pass.
        oval.setRate(0.5f);
        int[] arcs = {0};
        oval.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                arcs[0]++;
            }
        });
        assertTrue(arcs[0] > 0);
    }
}
