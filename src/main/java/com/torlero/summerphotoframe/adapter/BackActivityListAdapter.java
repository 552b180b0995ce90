package com.torlero.summerphotoframe.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

/**
 * One grid cell an app: its icon, loaded from the icon's URL with Volley, above its name. The
 * ImageLoader keeps loaded icons and joins requests for the same URL, so that the grid's repeated
 * getView calls fetch each icon once. All grids share one request queue.
 */
public class BackActivityListAdapter extends ArrayAdapter<String> {
    private ArrayList<String> icons;
    private static RequestQueue queue;
    private ImageLoader imageLoader;

    public BackActivityListAdapter(Context context, ArrayList<String> icons, ArrayList<String> names) {
        super(context, 0, names);
        this.icons = icons;
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            cell = new LinearLayout(getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.addView(new NetworkImageView(getContext()));
            cell.addView(new TextView(getContext()));
        }
        ((NetworkImageView) cell.getChildAt(0)).setImageUrl(icons.get(position), imageLoader);
        ((TextView) cell.getChildAt(1)).setText(getItem(position));
        return cell;
    }
}
