/*
 * Shows a list of VideoLink entries, one text row each, labelled from the link's quality and size.
 * Rows are inflated from rv_one with an inflater made from the constructor's context. Binding only
 * sets the label text, and no click handling is attached here.
 */
package com.com.downloder.adapter;

import all.media.downloder.xnxnxn.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.com.downloder.model.VideoLink;

import java.util.ArrayList;

public class QualityAdapter extends RecyclerView.Adapter<QualityAdapter.QualityViewHolder> {
    private LayoutInflater inflater;
    /**
     * Held by reference, so the row count follows this list's current size.
     */
    private ArrayList<VideoLink> qualities;


    class QualityViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public QualityViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.quality);
            LinearLayout layout = view.findViewById(R.id.linear);
        }
    }

    public QualityAdapter(Context context, ArrayList<VideoLink> arrayList) {
        this.inflater = LayoutInflater.from(context);
        this.qualities = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.qualities.size();
    }

    @Override
    public void onBindViewHolder(QualityViewHolder qualityViewHolder, final int i) {
        TextView textview;
        StringBuilder sb;
        String str;
        // "hd"/"sd" match ignoring case, but "kbps" is a case-sensitive substring. The quality
        // text is shown as given. For example, "HD" with size "1.2 MB" gives "HD Video Download
        // (1.2 MB)", and "128kbps" gives "128kbps Audio Download (...)".
        if (this.qualities.get(i).getQuality().equalsIgnoreCase("hd") || this.qualities.get(i).getQuality().equalsIgnoreCase("sd")) {
            textview = qualityViewHolder.label;
            sb = new StringBuilder();
            sb.append(this.qualities.get(i).getQuality());
            str = " Video Download (";
        } else if (this.qualities.get(i).getQuality().contains("kbps")) {
            textview = qualityViewHolder.label;
            sb = new StringBuilder();
            sb.append(this.qualities.get(i).getQuality());
            str = " Audio Download (";
        } else {
            textview = qualityViewHolder.label;
            sb = new StringBuilder();
            sb.append(this.qualities.get(i).getQuality());
            // Any other quality gets no label word, e.g. "Q (size)".
            str = " (";
        }
        // All three branches share this tail, so every label ends with the size in parentheses.
        sb.append(str);
        sb.append(this.qualities.get(i).getSize());
        sb.append(")");
        textview.setText(sb.toString());
    }

    @Override
    public QualityViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false keeps the XML layout params and
        // leaves attaching the row to RecyclerView.
        return new QualityViewHolder(this.inflater.inflate(R.layout.rv_one, viewGroup, false));
    }
}
