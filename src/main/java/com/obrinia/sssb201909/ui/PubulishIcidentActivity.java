/*
 * Lets the user write text, attach one uploaded picture or one compressed short video, choose a
 * goods item from a paged list, and publish them together. initView sets up a FlipLayout whose
 * header holds the text box and media preview and whose rows are filled page by page through the
 * presenter and getGoods. Media picking runs from a permission check to a bottom dialog to
 * onActivityResult. Pictures upload at once. Videos are checked for size and duration, compressed
 * on a background thread, checked again and then uploaded. Each upload success stores its server
 * path in one field and clears the other, and the publish click needs text plus one stored path.
 */
package com.obrinia.sssb201909.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.obrinia.kit.dialog.BottomListDialog;
import com.obrinia.kit.utils.AppPathUtils;
import com.obrinia.kit.utils.EditChecker;
import com.obrinia.kit.utils.TimeUtils;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.utils.entity.UriUtils;
import com.obrinia.kit.view.extra.core.FlipLayout;
import com.obrinia.kit.view.extra.core.FlipParams;
import com.obrinia.kit.view.extra.fence.ClassicRefreshFence;
import com.obrinia.kit.view.extra.list.RefreshParams;
import com.obrinia.kit.view.extra.part.RefreshListener;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.adapter.PubulishIcidentAdapter;
import com.obrinia.sssb201909.app.AppConstant;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.PubulishIcidentView;
import com.obrinia.sssb201909.entity.GoodsEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.imgpick.ImgHanlderPresenter;
import com.obrinia.sssb201909.imgpick.ImgHanlderView;
import com.obrinia.sssb201909.presenter.PubulishIcidentPresenter;
import com.obrinia.sssb201909.test.LL;
import com.obrinia.sssb201909.test.StatusBarUtils;
import com.obrinia.sssb201909.view.hint.PubulishIcidentHintView;
import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态(图片或视频).
 */
public class PubulishIcidentActivity extends BaseActivity implements PubulishIcidentView, ImgHanlderView {

    /**
     * Serves the goods list, the camera permission check and publishing, and reports back through
     * the PubulishIcidentView methods below.
     */
    PubulishIcidentPresenter mPresenter;
    /**
     * Starts picture and video picking and uploads the chosen file, reporting back through the
     * ImgHanlderView methods below.
     */
    ImgHanlderPresenter mImgHanlderPresenter;

    @BindView(R.id.flip)
    FlipLayout mFlipLayout;

    /**
     * Holds the goods rows; its checked item supplies the resource id sent with the post.
     */
    PubulishIcidentAdapter mAdapter;

    /**
     * Last page loaded successfully; it changes only in getGoods, so a failed load leaves it
     * alone.
     */
    private int mCurrentPag = 1;
    /**
     * Server path of the uploaded picture, null until uploadImgSuccess runs.
     */
    private String mCurrentImgPath = null;
    /**
     * Server path of the uploaded video, null until uploadVidioSuccess runs.
     */
    private String mCurrentVidioPath;

    /**
     * These header views are looked up in getHeaderView because they live in the separately
     * inflated list header, not in the bound layout.
     */
    TextView mContentTv;
    ImageView mImgIv;
    /**
     * Built on the first permission grant and reused on later ones.
     */
    BottomListDialog mBottomListDialog;

    View vidio_ll;
    TextView mVidioTimeTv;

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        // Paints the status placeholder view white at alpha 255, which is fully opaque.
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status), getResources().getColor(R.color.white), 255);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void initView() {
        mPresenter = new PubulishIcidentPresenter(this);
        mImgHanlderPresenter = new ImgHanlderPresenter(this);
        mAdapter = new PubulishIcidentAdapter(this);
        mFlipLayout.setParams(new FlipParams()
                .adapter(mAdapter)
                .fence(new ClassicRefreshFence(this))
                .fenceHeight(50)
                .headView(getHeaderView())
                .fenceBackgroundColor(getResources().getColor(R.color.app_gray_ee))
                .needBounce(false)
                .showPrimaryLoadingView(true)
                .selectorColor(R.color.item_btn_pressed)
                .needFooter(true)
                .hintView(new PubulishIcidentHintView(this))
                .onitem(((parent, itemView, position, id) -> {
                    // Only positions inside mAdapter.mList change the checked goods item; any
                    // other position leaves the selection as it was.
                    if (position >= 0 && position < mAdapter.mList.size())
                        mAdapter.setmCurrentCheckedIndex(position).notifyDataSetChanged();
                }))
                .onRefresh(new RefreshListener() {
                    @Override
                    public void onHeadRefresh() {
                        loadData(1);
                    }

                    @Override
                    public void onFooterRefresh() {
                        // Asks for the page after the last good one, so after page 2 the footer
                        // loads page 3.
                        loadData(mCurrentPag + 1);
                    }
                })
        );
        // The first page is requested on open, before any pull.
        loadData(1);
    }

    /**加载商品**/
    private void loadData(int page) {
        // The returned disposable goes to addDisposable, as with every presenter request in this
        // class.
        addDisposable(mPresenter.getGoodsList(page));
    }

    /**初始化headview**/
    private View getHeaderView() {
        // Uses AbsListView params because the view becomes a list header, and WRAP_CONTENT lets it
        // grow with its content.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        View view = View.inflate(this, R.layout.view_pubulish_icident_header, null);
        mImgIv = view.findViewById(R.id.iv_img);
        mContentTv = view.findViewById(R.id.et_content);
        view.findViewById(R.id.pick_photo).setOnClickListener(v->{

            // The media dialog opens only after the presenter reports the permission through
            // onCameraPermissionGrant.
            mPresenter.checkPermissionForCamera(this);
        });

        mVidioTimeTv = view.findViewById(R.id.vidio_time);
        vidio_ll = view.findViewById(R.id.vidio_ll);

        view.setLayoutParams(params);
        return view;
    }

    @Override
    public void onCameraPermissionGrant() {

        if (mBottomListDialog == null){
            // Index 0 and 1 match the order of the content array, so the first entry picks a
            // picture and the second a video.
            mBottomListDialog = new BottomListDialog.Builder(this).accepter(index -> {
                //选择照片
                if (index == 0){
                    startPickPhoto();
                }

                //选择视频
                if (index == 1){
                    startPickVidio();
                }
            })
                    .cancelable(false)
                    .cancelTxt("取消").content(new String[]{"图片","视频"})
                    .raduis(5)
                    .spaceLine()
                    .build();
        }
        mBottomListDialog.show();

    }

    @Override
    public void pubulishSuccess(String message) {
        ToastUtils.showToast(message);
        finish();
    }

    @Override
    public void pubulishFailed(String message, int code) {
        ToastUtils.showToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or empty result returns early and keeps the current preview and paths.
        if (resultCode == Activity.RESULT_CANCELED || data == null){
            return;
        }

        //拍摄照片
        if (requestCode == AppConstant.PICK_PHOTO_DATA){

            // Only the first returned path is used.
            ArrayList<String> imgPathArrayListFromIntent = mImgHanlderPresenter.getImgPathArrayListFromIntent(this, data);
            if (imgPathArrayListFromIntent != null && imgPathArrayListFromIntent.size() >0){
                // The earlier picture or video goes with the new pick, whether or not its upload succeeds.
                mCurrentImgPath = null;
                mCurrentVidioPath = null;
                setImgBeforeUpload(imgPathArrayListFromIntent.get(0));
                vidio_ll.setVisibility(View.GONE);
                // The preview stays dimmed from setImgBeforeUpload until an upload callback
                // restores its alpha.
                addDisposable(mImgHanlderPresenter.upLoadImg(this,imgPathArrayListFromIntent.get(0)));
            }
        }

        //拍摄视频
        if (requestCode == AppConstant.PICK_VIDIO_DATA){

            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result == null || result.size() == 0){
                return;
            }

            // Kept in a field because uploadVidio later reads its duration and uploadVidioSuccess
            // checks it.
            item = result.get(0);

            // Turns the picked content path into a file path so the File checks below can read
            // size and existence.
            String vidioPath = UriUtils.getRealPathFromContentPath(this,item.getPath());
            //第一步.选中视频
            File tempvidio = new File(vidioPath);

            LL.V("原始大小="+tempvidio.length());

            //第二步.限制视频大小与时长
            if (!tempvidio.exists()){
                ToastUtils.showToast("视频错误");
                return;
            }

            // 1024 * 1024 * 40 is 41,943,040 bytes (40 MiB), checked before compression;
            // uploadVidio applies a tighter 10 MiB limit afterwards.
            if (tempvidio.length() > 1024 * 1024 * 40){
                ToastUtils.showToast("上传的视频过大!");
                return;
            }

            // 30 * 1000 treats the duration as milliseconds, so 30000 passes and 30001 is
            // rejected.
            if (item.getDuration() > 30 * 1000){
                ToastUtils.showToast("上传的视频限制30秒以内!");
                return;
            }

            //第三步.压缩并上传视频,异步方式.
            zipVidioAndUpload(vidioPath,item.getWidth() , item.getHeight());
        }
    }

    /**
     * Clears both paths first, so a video that is still compressing or later fails cannot leave an
     * older picture ready to publish.
     */
    private void zipVidioAndUpload(String vidioPath, int videoWidth, int videoHeight) {

        mCurrentImgPath = null;
        mCurrentVidioPath = null;

        showLoadingDialog("视频处理中");
//压缩
        Toast.makeText(this , "视频正在处理,可能需要等待一段时间!" , Toast.LENGTH_LONG).show();

        // Compression runs off the main thread; every view change goes back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    LL.V("开始压缩");
                    // Writes the compressed copy into the app cache directory and returns its
                    // path.
                    String filePath = SiliCompressor.with(PubulishIcidentActivity.this).compressVideo(vidioPath , AppPathUtils.getAppCachePath(PubulishIcidentActivity.this));
                    LL.V("压缩结束"+filePath);


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();

                            // Runs on the UI thread because uploadVidio sets the preview image and
                            // the duration text.
                            uploadVidio(filePath);
                        }
                    });


                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    // The loading dialog is also hidden on error, otherwise it would stay on
                    // screen.
                    runOnUiThread(() -> {
                        hideLoadingDialog();
                        ToastUtils.showToast("视频错误");
                    });
                }
            }
        }).start();
    }

    private void uploadVidio(String filePath) {

        //检查大小
        long length = new File(filePath).length();
        LL.V("---length= "+length);
        // 1024 * 1024 * 10 is 10,485,760 bytes; a larger compressed file gets no preview and no
        // upload, and both paths stay null.
        if (length > 1024 * 1024 * 10){
            ToastUtils.showToast("上传的视频过大!");
            LL.V("---上传的视频过大!= ");
            return;
        }

        // The duration comes from the picked item, not from the compressed file.
        long duration = item.getDuration();

        // The thumbnail is made from the compressed file and serves as the preview image.
        Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND);
        mImgIv.setImageBitmap(videoThumbnail);

        vidio_ll.setVisibility(View.VISIBLE);
        mVidioTimeTv.setText(TimeUtils.LongTo00SS(duration));



        LL.V("-----------------------1 ");

        // The thumbnail is shown before the upload starts, and uploadVidioFailed clears it again.
        addDisposable(mImgHanlderPresenter.upLoadVidio(filePath));

    }

    /**
     * Loads the local picture with a cross-fade and dims it to 0.65 to mark the upload as pending.
     */
    private void setImgBeforeUpload(String path) {
        //设置照片

        Glide.with(this).load(path).transition(new DrawableTransitionOptions().crossFade()).into(mImgIv);
        mImgIv.setAlpha(0.65F);
    }

    /**开始选择视频请求**/
    private void startPickVidio() {
        mImgHanlderPresenter.requestSelectVidio(this , AppConstant.PICK_VIDIO_DATA);
    }

    /**启动系统图库或者拍摄**/
    private void startPickPhoto() {
        mImgHanlderPresenter.requestSelectImg(this , 1 ,AppConstant.PICK_PHOTO_DATA);
    }


    @Override
    public void uploadImgSuccess(String localPath, String imgPath) {

        // Full opacity marks the upload as finished.
        mImgIv.setAlpha(1.F);

        // Stores the server path, not localPath, because that is what the publish call sends.
        mCurrentImgPath = imgPath;
        mCurrentVidioPath = null;
    }

    @Override
    public void uploadImgFailed(String localPath, String errorMsg) {
        mImgIv.setAlpha(1.F);
        // Clears the preview; both paths were already nulled when the picture was picked.
        mImgIv.setImageDrawable(null);
    }

    @Override
    public void uploadVidioSuccess(String localPath, String path) {

        // Returns without storing the path if no video item was recorded.
        if (item == null){
            return;
        }

        mImgIv.setAlpha(1.F);

        mCurrentVidioPath = path;
        mCurrentImgPath = null;
    }

    @Override
    public void uploadVidioFailed(String localPath, String errorMsg) {
        mImgIv.setAlpha(1.F);
        mImgIv.setImageDrawable(null);
        // Hides the duration row along with the cleared preview.
        vidio_ll.setVisibility(View.GONE);
    }

    @Override
    public void getGoods(ArrayList<GoodsEntity> data, PageAction action) {

        // The footer stays enabled only while the current page is below the total, so page 3 of 3
        // turns it off.
        mFlipLayout.notifyRefresh(new RefreshParams(mAdapter)
                .isFirstPage(action.getFirstPage())
                .canbottomLoad(action.getCurrentPage() < action.getTotalPage())
                .data(data)
        );
        mCurrentPag = action.getCurrentPage();
    }

    @Override
    public void getGoodsFailed(String message, int code) {
        ToastUtils.showToast(message);
        // Marks the refresh as failed without data, and since mCurrentPag is unchanged the next
        // footer pull asks for the same page again.
        mFlipLayout.notifyRefresh(new RefreshParams(mAdapter)
                .refreshSuccess(false)
                .data(null)
        );
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_icident;
    }

    @OnClick(R.id.btn_public)
    public void onclick(View view) {

        // Checks run in order: text first, then media, then publish.
        String publishText = mContentTv.getText().toString();
        String currentRescouceId = mAdapter.getmCurrentRescouceId();

        //检查内容
        if (!EditChecker.checkEmpty(publishText , "请输入文字信息!"))
            return;

        //检查图片或视频
        if (TextUtils.isEmpty(mCurrentImgPath) && TextUtils.isEmpty(mCurrentVidioPath)){
            ToastUtils.showToast("请选择发布的图片或者视频!");
            return;
        }

        //发布
        if (!TextUtils.isEmpty(mCurrentImgPath)){
            // The picture path wins when set; because a success callback clears the other path,
            // the else branch sends the video, with a different type argument.
            addDisposable(mPresenter.pubulish(publishText , mCurrentImgPath , "2","PRODUCT_SHARING_DYNAMICS",currentRescouceId));
        }else {
            addDisposable(mPresenter.pubulish(publishText , mCurrentVidioPath , "1","PRODUCT_SHARING_DYNAMICS" , currentRescouceId));
        }
    }
    /**
     * The last picked video, set in onActivityResult and read by uploadVidio and
     * uploadVidioSuccess.
     */
    LocalMedia item;
}
