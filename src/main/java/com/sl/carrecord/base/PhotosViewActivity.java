/*
 * Reads the joined path list from the intent and builds a ViewPager whose pages are ImageViews,
 * made on demand and filled by Glide. It then jumps to the starting page. The toolbar title
 * follows the page as position+1 over the count.
 */
package com.sl.carrecord.base;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sl.carrecord.R;

import java.util.Arrays;
import java.util.List;

/**
 * Full-screen photo viewer: extra "pic" holds the paths joined with ", ", extra "pos" the one to
 * show first; swiping pages through the others. Paths containing "/storage" are local files, any
 * other path is on the photo server.
 */
public class PhotosViewActivity extends BaseActivity {

    private List<String> pics;
    private ViewPager viewPager;
    private TextView toolbarTitle;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_photos_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        toolbarTitle = findViewById(R.id.toolbar_title);
        viewPager = findViewById(R.id.vp_photos_view);
    }

    @Override
    public void initData() {
        super.initData();
        String pic = getIntent().getStringExtra("pic");
        // A missing extra yields no pages instead of a crash. Splitting "a.jpg, b.jpg" gives two
        // entries, but a list joined by a bare comma stays one entry.
        pics = Arrays.asList(pic == null ? new String[0] : pic.split(", "));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotosViewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // trim drops stray blanks the split leaves around an entry.
                String path = pics.get(position).trim();
                // A local path is used as given, and any other path gets the server address
                // prefixed, so "upload/1.jpg" loads from that server's root.
                Glide.with(PhotosViewActivity.this).load(path.contains("/storage") ? path : "http://tracker.example:8066/" + path).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The default of 0 opens the first page. showIndex is called directly because the page
        // listener is only added later, in initListener, so no onPageSelected arrives for this
        // first page.
        int pos = getIntent().getIntExtra("pos", 0);
        viewPager.setCurrentItem(pos);
        showIndex(pos);
    }

    @Override
    public void initListener() {
        super.initListener();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    private void showIndex(int position) {
        // With 3 photos, position 0 shows "1/3".
        toolbarTitle.setText((position + 1) + "/" + pics.size());
    }
}
