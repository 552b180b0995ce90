/*
 * Shows the drawable whose resource id arrives in the "FrmID" extra over a photo the user picks
 * through an ACTION_GET_CONTENT request. The pick result sets the photo view's image URI. save()
 * renders the frame_area view, frame and photo together, into a bitmap of the view's current size.
 * It writes the bitmap as a PNG, named by the current time in milliseconds, into the external
 * pictures folder that CustomGallery lists.
 */
package com.torlero.summerphotoframe.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.torlero.summerphotoframe.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the frame given in "FrmID" over a picked photo; saves both as a PNG in the pictures folder.
 */
public class ImageEditingActivity extends BaseActivity {
    private static final int PICK_IMAGE = 1;
    private View frameArea;
    private ImageView ivPhoto;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editing);
        frameArea = findViewById(R.id.frame_area);
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        ((ImageView) findViewById(R.id.iv_frame)).setImageResource(getIntent().getIntExtra("FrmID", 0));

        findViewById(R.id.btnPick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick arrives without RESULT_OK or with null data, and then the previous
        // photo stays.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            ivPhoto.setImageURI(data.getData());
        }
    }

    private void save() {
        // The view must already be laid out: createBitmap throws on a zero width or height, so
        // save can only work after the first layout pass.
        Bitmap bitmap = Bitmap.createBitmap(frameArea.getWidth(), frameArea.getHeight(), Bitmap.Config.ARGB_8888);
        frameArea.draw(new Canvas(bitmap));
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, "Saved " + file.getName(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
