package com.torlero.summerphotoframe.adapter;

import android.app.Activity;

import com.torlero.summerphotoframe.activities.CustomAdapter;

import java.util.ArrayList;

/**
 * The saved pictures' paths, each one image, as in the gallery's grid.
 */
public class FullScreenImage_Adapter extends CustomAdapter {

    public FullScreenImage_Adapter(Activity activity, ArrayList<String> paths) {
        super(activity, paths);
    }
}
