/*
 * Shows a paged, pull-to-refresh list of VidioEntity items loaded through VidioModel, ten per
 * page. initView configures the FlipLayout with a refresh fence, a footer, a hint view and bounce,
 * then loads page 1. Pulling down reloads page 1, and pulling up requests the page after
 * mCurrentPage. Each response goes to notifyRefresh and mCurrentPage is updated from the
 * response's PageAction. Tapping an item opens VidioActivity with the video url, title, goods id
 * and goods name as extras.
 */
package com.obrinia.sssb201909.ui;

import android.content.Intent;

import butterknife.BindView;

import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.view.extra.core.FlipLayout;
import com.obrinia.kit.view.extra.core.FlipParams;
import com.obrinia.kit.view.extra.fence.ClassicRefreshFence;
import com.obrinia.kit.view.extra.list.RefreshParams;
import com.obrinia.kit.view.extra.part.RefreshListener;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.adapter.MoreVidioAdapter;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.entity.VidioEntity;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.VidioModel;
import com.obrinia.sssb201909.test.StatusBarUtils;
import com.obrinia.sssb201909.view.hint.VidioHintView;

import java.util.ArrayList;

public class MoreVidioActivity extends BaseActivity {

    @BindView(R.id.flip)
    FlipLayout         mFlipLayout;

    ArrayList<VidioEntity> data = null;

    VidioModel mVidioModel;
    MoreVidioAdapter mAdapter;

    /**
     * Holds the page last reported in a response, not the page last requested, and starts at 1.
     */
    int   mCurrentPage = 1;

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status), getResources().getColor(R.color.white), 255);
        StatusBarUtils.setLightMode(this);
    }

    @Override protected void initView() {
        mVidioModel = new VidioModel();
        data = new ArrayList<>();
        mAdapter = new MoreVidioAdapter(this);
        mFlipLayout.setParams(new FlipParams()
                .adapter(mAdapter)

                .fence(new ClassicRefreshFence(this))
                .fenceHeight(50)
                .fenceBackgroundColor(getResources().getColor(R.color.app_gray_ee))
                .needBounce(true)

                .showPrimaryLoadingView(true)
                .needFooter(true)
                .hintView(new VidioHintView(this))
                .onRefresh(new RefreshListener() {
                    @Override
                    public void onHeadRefresh() {
                        // A head refresh always restarts at page 1, however far the list was
                        // paged.
                        getData(1);
                    }

                    @Override
                    public void onFooterRefresh() {
                        // With mCurrentPage 3 the footer asks for page 4, and mCurrentPage moves
                        // only when that response arrives.
                        getData(mCurrentPage + 1);
                    }
                })
                .onitem((parent, view, position, id) -> {
                    // Positions outside the adapter's list (the load-more footer row) are ignored.
                    if (position < 0 || position >= mAdapter.mList.size()) return;
                    VidioEntity vidioEntity = mAdapter.mList.get(position);
                    // The extras are read from the entity's nested video info at the moment of the
                    // tap.
                    startActivity(new Intent(this, VidioActivity.class)
                            .putExtra("vidio_url",vidioEntity.getVideoInfoTbl().getVideo())
                            .putExtra("vidio_title",vidioEntity.getVideoInfoTbl().getTitle())
                            .putExtra("vidio_goods_id",vidioEntity.getVideoInfoTbl().getGoods_id())
                            .putExtra("vidio_describe",vidioEntity.getVideoInfoTbl().getGoods_name()));
                })
        );
        // Loads the first page as soon as the layout is configured, since no data exists before
        // this call.
        getData(1);
    }

    private void getData(final int page) {
        // The second argument, 10, is the page size sent with every request, both head and footer.
        mVidioModel.getVidioList(page,10,new BaseResourceSubscriber<ArrayList<VidioEntity>>(){
            @Override
            public void onHttpOk(ArrayList<VidioEntity> data, PageAction at) {
                // A response without a PageAction falls back to a default-constructed one, so the
                // getters below are not called on null.
                if(at ==null){
                    at = new PageAction();
                }
                mFlipLayout.notifyRefresh(new RefreshParams(mAdapter)
                        .data(data)
                        .isFirstPage(at.getFirstPage())
                        .canbottomLoad(at.getCurrentPage() < at.getTotalPage())
                );
                // Taking the page from the response keeps the next footer request in step with
                // what was actually returned.
                mCurrentPage = at.getCurrentPage();
            }

            @Override
            public void onHttpFail(String msg, int code) {
                ToastUtils.showToast(msg);
                // On failure no data is sent and mCurrentPage is left as it was, so the next
                // footer pull asks for the same page again.
                mFlipLayout.notifyRefresh(new RefreshParams(mAdapter).refreshSuccess(false));
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_more_vidio;
    }
}
