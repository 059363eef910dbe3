/*
 * Supplies the fragments for the status tabs: position 0 is the picture list and position 1 the
 * video list. The caller passes the page count.
 */
package com.com.downloder.wastatus;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MyAdapter extends FragmentPagerAdapter {
    int pageCount;

    public MyAdapter(Context context, FragmentManager fm, int count) {
        super(fm);
        this.pageCount = count;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new NewPictureFragment();
        }
        // Only positions 0 and 1 have fragments, so the count passed in must not exceed 2.
        if (position != 1) {
            return null;
        }
        return new NewVideosFragment();
    }
}
