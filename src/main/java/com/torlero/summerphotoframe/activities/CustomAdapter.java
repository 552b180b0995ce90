/*
 * Turns each path string in the list into an ImageView cell that loads the picture from the path
 * parsed as a URI. When the grid passes back a recycled view, that view is reused.
 */
package com.torlero.summerphotoframe.activities;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One image cell a saved picture's path.
 */
public class CustomAdapter extends ArrayAdapter<String> {

    public CustomAdapter(Context context, ArrayList<String> paths) {
        super(context, 0, paths);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this getView only ever returns ImageViews, and those are the
        // views the grid hands back for reuse.
        ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setImageURI(Uri.parse(getItem(position)));
        return image;
    }
}
