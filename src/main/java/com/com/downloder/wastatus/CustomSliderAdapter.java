/*
 * Pages through a list of image files in a ViewPager. Each page inflates R.layout.item, and Glide
 * loads the file into its zoomable PhotoView, showing the error drawable if loading fails. The
 * page is then added to the container. The inflated root is also the page's key object, so
 * isViewFromObject and destroyItem cast it to LinearLayout.
 */
package com.com.downloder.wastatus;

import all.media.downloder.xnxnxn.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.List;

public class CustomSliderAdapter extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    List<File> files;

    public CustomSliderAdapter(Context context, List<File> list) {
        this.context = context;
        this.files = list;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // One page per file, so an empty list gives a pager with no pages.
        return this.files.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == ((LinearLayout) obj);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // The view is not attached while inflating, which is why it is added to the container
        // explicitly below.
        View inflate = this.inflater.inflate(R.layout.item, viewGroup, false);
        PhotoView imageView = inflate.findViewById(R.id.picDetImg);
        Glide.with(this.context).load(this.files.get(position)).error(R.drawable.error).into(imageView);
        viewGroup.addView(inflate);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The returned view is the key that isViewFromObject matches and destroyItem removes.
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((LinearLayout) obj);
    }
}
