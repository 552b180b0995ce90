/*
 * Reads the files in the app's external pictures folder, sorted by path, into the shared
 * Utilities.IMAGEALLARY list and shows them in a grid through CustomAdapter. A tap stores its
 * index in the static pos field and starts DisplayImage for a result. When that result is
 * RESULT_OK, the folder is read again, so a deleted file drops out of the grid.
 */
package com.torlero.summerphotoframe.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.torlero.summerphotoframe.R;
import com.torlero.summerphotoframe.utility.Utilities;

import java.io.File;
import java.util.Arrays;

/** Grid of the saved pictures; a tap opens DisplayImage, whose RESULT_OK (a delete) reloads it. */
public class CustomGallery extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final int DISPLAY_IMAGE = 1;
    /**
     * Static index of the last tapped cell. The started intent carries no position, so this is set
     * before startActivityForResult.
     */
    public static int pos;
    private GridView grid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        grid = (GridView) findViewById(R.id.grid_gallery);
        grid.setOnItemClickListener(this);
        loadImages();
    }

    private void loadImages() {
        // Clearing first keeps the shared list from doubling on each reload. The new adapter wraps
        // this same list object.
        Utilities.IMAGEALLARY.clear();
        File[] files = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // listFiles gives null when the folder can't be read, which leaves the list and the grid
        // empty.
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                Utilities.IMAGEALLARY.add(file.getAbsolutePath());
            }
        }
        grid.setAdapter(new CustomAdapter(this, Utilities.IMAGEALLARY));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        pos = position;
        startActivityForResult(new Intent(this, DisplayImage.class), DISPLAY_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DISPLAY_IMAGE && resultCode == RESULT_OK) {
            loadImages();
        }
    }
}
