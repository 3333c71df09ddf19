package ru.ralvodex.imagegallery;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One {@link ImageGalleryPage} per image url; each page starts loading its image when created.
 */
class ImageGalleryAdapter extends PagerAdapter {

    private final List<String> imageUrls = new ArrayList<>();

    /**
     * The urls are copied, so later changes to the caller's list do not reach the pager.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls.clear();
        this.imageUrls.addAll(imageUrls);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageGalleryPage page = new ImageGalleryPage(container.getContext());
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        page.showImage(imageUrls.get(position));
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the page detaches it, which cancels its pending load.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
