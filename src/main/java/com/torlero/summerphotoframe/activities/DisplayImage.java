/*
 * Shows one saved image full-screen with share and delete actions. The image path is read from the
 * static Utilities.IMAGEALLARY list at index cg.pos, and both actions use that same index. Delete
 * removes the file and its list entry, returns RESULT_OK and finishes. Share sends the file as a
 * FileProvider content Uri to a chooser.
 */
package com.torlero.summerphotoframe.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.facebook.ads.AdView;
import com.torlero.summerphotoframe.R;
import com.torlero.summerphotoframe.adapter.FullScreenImage_Adapter;
import com.torlero.summerphotoframe.utility.Utilities;

import java.io.File;

public class DisplayImage extends AppCompatActivity implements
		View.OnClickListener {

	private AdView adView;
	CustomGallery cg;

	public static GridView grid;
	private FullScreenImage_Adapter adapter;
	private ImageView img;
	ImageView share_gallery, delete_gallery, back_gallery;
	private ImageView btnShare, btnDelete;
	String applicationname = "Summer Photo Frame";
	Context context;
	Bitmap bitmap;
	CustomAdapter c;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_image);
		backButton();
		img = (ImageView) findViewById(R.id.iv_image);

		// The displayed image is picked by cg.pos, not by the position extra read below.
		img.setImageURI(Uri.parse(Utilities.IMAGEALLARY.get(cg.pos)));

		btnShare = (ImageView) findViewById(R.id.btnShare);
		btnShare.setOnClickListener(this);

		btnDelete = (ImageView) findViewById(R.id.btnDelete);
		btnDelete.setOnClickListener(this);

		Intent i = getIntent();

		int position = i.getIntExtra("position", 0);

		adapter = new FullScreenImage_Adapter(DisplayImage.this,
				Utilities.IMAGEALLARY);

	}

	private void backButton() {
		ImageView back = (ImageView) findViewById(R.id.ivBack);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.display_back:
				finish();
				break;
			case R.id.btnDelete:
				// The file is deleted only if it exists, but the list entry at cg.pos is removed
				// either way, so later indexes shift down by one; the caller then receives
				// RESULT_OK with an empty Intent.
				File file = new File(Utilities.IMAGEALLARY.get(cg.pos));
				if (file.exists())
					file.delete();
				Utilities.IMAGEALLARY.remove(cg.pos);
				Intent i = new Intent();
				setResult(RESULT_OK, i);

				finish();
				break;
			case R.id.btnShare:

				// Shares the stored file as a FileProvider content Uri with a generic image type;
				// the chooser lets the user pick the target app.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				// The authority is the package name plus .fileprovider and must match a
				// FileProvider declared by the app, or getUriForFile throws
				// IllegalArgumentException; the read grant lets the receiving app open the Uri.
				Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
						new File(Utilities.IMAGEALLARY.get(cg.pos)));
				sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				System.out.println("Posi 2---" + cg.pos);
				sharingIntent.setType("image/*");
				sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
				startActivity(Intent.createChooser(sharingIntent,
						"Share Image using"));
				break;
		}

	}


}
