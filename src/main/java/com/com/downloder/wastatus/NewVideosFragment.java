package com.com.downloder.wastatus;

/**
 * The Video tab: the status folder's videos, newest first, in a two-column grid.
 */
public class NewVideosFragment extends NewPictureFragment {
    public NewVideosFragment() {
        extension = ".mp4";
    }
}
