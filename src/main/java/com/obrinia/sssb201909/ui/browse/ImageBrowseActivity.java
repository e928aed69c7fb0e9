/*
 * Shows a full-screen, swipeable gallery of images passed in through the launching Intent.
 * initView reads the URL list and the start index, then gives the bound ImgViewPager an adapter
 * that builds one PictureSlideFragment per URL on demand by reading the activity's images field.
 * getLayoutResId sets the full-screen window flag before it returns the layout.
 */
package com.obrinia.sssb201909.ui.browse;

import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseActivity;

import java.util.List;

public class ImageBrowseActivity extends BaseActivity {

    private List<String> images;
    private int curr_position;
    @BindView(R.id.viewpager)
    ImgViewPager viewPager;

    @Override
    public void initView() {
        // A serializable list of URL strings under "images"; a null list (ViewPagerAdapter passes one
        // for an entry without images) shows no pages.
        images = (List<String>) getIntent().getSerializableExtra("images");
        // Index of the page to open first; it defaults to 0 when the extra is absent.
        curr_position = getIntent().getIntExtra("curr_position", 0);

        PictureSlidePagerAdapter pictureSlidePagerAdapter = new PictureSlidePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pictureSlidePagerAdapter);
        // Called after setAdapter, so ViewPager clamps the index to the adapter's range: an index
        // past the end lands on the last page.
        viewPager.setCurrentItem(curr_position);
    }

    @Override
    protected int getLayoutResId() {
        //设置Activity全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_iamge_browse;
    }
    /**
     * A FragmentStatePagerAdapter keeps only the saved state of pages that have scrolled away, not
     * the fragments themselves.
     */
    private class PictureSlidePagerAdapter extends FragmentStatePagerAdapter {

        public PictureSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Each page receives only its own URL string.
            return PictureSlideFragment.newInstance(images.get(position));
        }

        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }
    }
}
