/*
 * Lists the status folder's files that end with one extension (".jpg" here, ".mp4" in
 * NewVideosFragment) as FileItems, newest first, on a two-column grid built in code. onCreateView
 * calls loadStatuses once, so the grid shows the folder as it was when the view was created.
 */
package com.com.downloder.wastatus;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.com.downloder.adapter.GalleryAdapter;
import com.com.downloder.model.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The Image tab: the status folder's pictures, newest first, in a two-column grid.
 */
public class NewPictureFragment extends Fragment {
    /**
     * Subclasses set this in their constructor, which runs before onCreateView reads it.
     */
    String extension = ".jpg";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView grid = new RecyclerView(requireContext());
        grid.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        grid.setAdapter(new GalleryAdapter(requireContext(), loadStatuses()));
        return grid;
    }

    ArrayList<FileItem> loadStatuses() {
        ArrayList<FileItem> items = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + WaActivity.statusPath).listFiles();
        // listFiles gives null when the path is missing or not a readable directory; the grid is
        // then empty.
        if (files == null) {
            return items;
        }
        // Comparing file2 to file1 sorts by falling modification time: files modified at 300 and
        // 100 come out 300 first.
        Arrays.sort(files, (file1, file2) -> Long.compare(file2.lastModified(), file1.lastModified()));
        for (File file : files) {
            // The match is case-sensitive, so a name ending ".JPG" is left out.
            if (file.getName().endsWith(extension)) {
                FileItem item = new FileItem();
                item.setTitle(file.getName());
                item.setName(file.getName());
                item.setUri(Uri.fromFile(file));
                item.setPath(file.getAbsolutePath());
                items.add(item);
            }
        }
        return items;
    }
}
