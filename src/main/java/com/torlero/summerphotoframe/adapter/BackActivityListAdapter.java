package com.torlero.summerphotoframe.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

/**
 * One grid cell an app: its icon, loaded from the icon's URL with Volley, above its name.
 */
public class BackActivityListAdapter extends ArrayAdapter<String> {
    private ArrayList<String> icons;
    private RequestQueue queue;

    public BackActivityListAdapter(Context context, ArrayList<String> icons, ArrayList<String> names) {
        super(context, 0, names);
        this.icons = icons;
        queue = Volley.newRequestQueue(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        final ImageView icon = new ImageView(getContext());
        cell.addView(icon);
        TextView name = new TextView(getContext());
        name.setText(getItem(position));
        cell.addView(name);
        queue.add(new ImageRequest(icons.get(position), new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                icon.setImageBitmap(bitmap);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null));
        return cell;
    }
}
