/*
 * Backs a list with one image row per drawable ID: the array length sets the row count, getItem
 * returns the boxed ID, and the position doubles as the item ID.
 */
package com.garlarex.songs.pakistansongs.psl.pslmp3.pslsong.pakistansuperleague.pslproappstudio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One row per song: the image at that position of the array.
 */
public class SongListAdapter extends BaseAdapter {
    Context context;
    int images[];

    public SongListAdapter(Context context, int images[]) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Reuses the recycled row when the list offers one; the cast assumes every recycled view
        // came from this adapter, so rows are always plain ImageViews.
        ImageView imageView = view == null ? new ImageView(context) : (ImageView) view;
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(images[position]);
        return imageView;
    }
}
