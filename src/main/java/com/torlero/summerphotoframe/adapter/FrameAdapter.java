/*
 * Shows each FrameModel as an ImageView holding its thumbnail drawable, reusing a recycled view
 * when the grid passes one. The model's frame id is not read here.
 */
package com.torlero.summerphotoframe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.torlero.summerphotoframe.model.FrameModel;

import java.util.ArrayList;

/**
 * One image cell a frame.
 */
public class FrameAdapter extends ArrayAdapter<FrameModel> {

    public FrameAdapter(Context context, ArrayList<FrameModel> frames) {
        super(context, 0, frames);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
        image.setAdjustViewBounds(true);
        // Only the thumbnail resource id is used. The drawable is decoded each time a cell is
        // bound.
        image.setImageResource(getItem(position).getThumbId());
        return image;
    }
}
