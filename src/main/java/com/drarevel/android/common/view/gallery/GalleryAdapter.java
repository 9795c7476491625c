/*
 * A BaseAdapter over GalleryItem that recycles plain ImageViews and hands each one to an
 * ImageLoader found through ServiceProviderLoader. getView sizes a new cell from the grid's column
 * width, then asks the loader for the item's previewUrl.
 */
package com.drarevel.android.common.view.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceProviderLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of a gallery's thumbnails: one square cell a picture, showing its previewUrl.
 */
public class GalleryAdapter extends BaseAdapter {
    private final Context context;
    private final ImageLoader imageLoader;
    private List<GalleryItem> data = new ArrayList<>();

    public GalleryAdapter(Context context) {
        this.context = context;
        // The loader can be null; getView then returns empty cells instead of failing.
        this.imageLoader = (ImageLoader) ServiceProviderLoader.getProvider(context, ImageLoader.class);
    }

    public void setData(List<GalleryItem> list) {
        // Null becomes an empty list, so getCount never sees null. A non-null list is kept by
        // reference, not copied.
        data = list != null ? list : new ArrayList<GalleryItem>();
        notifyDataSetChanged();
    }

    public List<GalleryItem> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public GalleryItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the item's own id, so the id follows the data rather than the position.
        return data.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Width matches the parent and height takes the column width, for example 240 px for
            // 240 px columns, so the cell is square. Before the grid has measured its columns the
            // width is 0, and the cell wraps its content.
            int size = parent instanceof GridView && ((GridView) parent).getColumnWidth() > 0
                    ? ((GridView) parent).getColumnWidth() : AbsListView.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        }
        if (imageLoader != null) {
            imageLoader.load(imageView, getItem(position).previewUrl);
        }
        return imageView;
    }
}
