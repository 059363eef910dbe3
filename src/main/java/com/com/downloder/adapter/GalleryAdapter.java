/*
 * Binds FileItem entries to grid cards that show a Glide thumbnail, a play marker for .mp4 files
 * and a share button. A card tap picks the viewer from the URI suffix: .jpg opens
 * SavedFullImageActivity with the path under "url", .mp4 opens SavedFullVideoActivity with the
 * path under "urls", and any other suffix does nothing. Sharing wraps the file in a FileProvider
 * content URI under the "provider" authority and grants read permission to the receiving app.
 */
package com.com.downloder.adapter;

import all.media.downloder.xnxnxn.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.com.downloder.activity.SavedFullImageActivity;
import com.com.downloder.activity.SavedFullVideoActivity;
import com.com.downloder.model.FileItem;

import java.io.File;
import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {
    public Context context;

    /**
     * Held by reference. DailyMo replaces the whole adapter instead of changing this list.
     */
    private ArrayList<FileItem> items;

    public GalleryAdapter(Context context, ArrayList<FileItem> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder galleryViewHolder, int i) {
        final FileItem item = this.items.get(i);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        final File file = new File(Uri.parse(item.getUri().toString()).getPath());
        // Play icon only on videos
        galleryViewHolder.playButton.setVisibility(item.getUri().toString().endsWith(".mp4") ? View.VISIBLE : View.INVISIBLE);
        Glide.with(this.context).load(item.getUri()).into(galleryViewHolder.thumbnail);
        galleryViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                String path;
                String key;
                // The suffix check is case-sensitive, so a ".JPG" or ".MP4" file falls into the
                // return branch and opens nothing.
                if (item.getUri().toString().endsWith(".jpg")) {
                    intent = new Intent(GalleryAdapter.this.context, SavedFullImageActivity.class);
                    key = "url";
                    path = file.getAbsolutePath();
                } else if (!item.getUri().toString().endsWith(".mp4")) {
                    return;
                } else {
                    intent = new Intent(GalleryAdapter.this.context, SavedFullVideoActivity.class);
                    key = "urls";
                    path = file.getAbsolutePath();
                }
                intent.putExtra(key, path);
                GalleryAdapter.this.context.startActivity(intent);
            }
        });
        galleryViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // As for a tap, ".jpg" is an image and the rest are shared as video.
                intent.setType(item.getUri().toString().endsWith(".jpg") ? "image/*" : "video/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // FileProvider maps the file to a content URI under the "provider" authority. That
                // authority must match a provider whose paths cover the file, or getUriForFile
                // throws IllegalArgumentException.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(GalleryAdapter.this.context, "provider", new File(file.getAbsolutePath())));
                GalleryAdapter.this.context.startActivity(Intent.createChooser(intent, "Share to"));
            }
        });
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the row's XML layout params are not resolved against the
        // RecyclerView.
        return new GalleryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_card_row, null, false));
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView playButton;
        ImageView shareButton;
        ImageView thumbnail;

        public GalleryViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.mainImageView);
            this.playButton = view.findViewById(R.id.playButtonImage);
            TextView shareLabel = view.findViewById(R.id.shareID);
            this.container = view.findViewById(R.id.reltivie);
            ImageView deleteButton = view.findViewById(R.id.deleteImage);
            this.shareButton = view.findViewById(R.id.shareImage);
        }

    }
}
