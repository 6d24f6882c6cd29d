/*
 * Wraps a ViewPager that it creates itself and sizes to fill the frame, around one adapter that
 * serves prebuilt ImageViews. Callers fill the id list, call reinitUI to rebuild the views, then
 * call notifyDataSetChanged on getSlideAdapter so the pager picks up the new count.
 */
package com.sl.carrecord.ui.wechat;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品图片轮播：图片资源放入 getImageUrlsTmp() 后调用 reinitUI 重建页面，左右滑动切换
 */
public class SlideShowView extends FrameLayout {

    private final List<Integer> imageUrlsTmp = new ArrayList<>();
    private final List<ImageView> imageViews = new ArrayList<>();
    private final ViewPager viewPager;
    private final PagerAdapter slideAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // destroyItem removes each view, so it has no parent when it is added back; adding a
            // view that still has a parent would throw.
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        // POSITION_NONE makes notifyDataSetChanged drop and recreate every page, because reinitUI
        // replaces all the ImageViews and the old ones must leave the container.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(slideAdapter);
    }

    public List<Integer> getImageUrlsTmp() {
        return imageUrlsTmp;
    }

    public void reinitUI(Context context) {
        imageViews.clear();
        // Each entry is a drawable resource id and becomes one page.
        for (int res : imageUrlsTmp) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(res);
            imageViews.add(imageView);
        }
    }

    public PagerAdapter getSlideAdapter() {
        // Callers need this to call notifyDataSetChanged after reinitUI; the pager throws if its
        // count changes without that call.
        return slideAdapter;
    }
}
