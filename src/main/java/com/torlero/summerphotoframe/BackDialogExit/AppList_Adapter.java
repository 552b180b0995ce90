package com.torlero.summerphotoframe.BackDialogExit;

import android.content.Context;

import com.torlero.summerphotoframe.adapter.BackActivityListAdapter;

import java.util.ArrayList;

/**
 * The dialog's app grid: the same cells as BackActivity's; the links are opened by the caller.
 */
public class AppList_Adapter extends BackActivityListAdapter {

    public AppList_Adapter(Context context, ArrayList<String> urls, ArrayList<String> icons, ArrayList<String> names) {
        super(context, icons, names);
    }
}
