/*
 * Lets the user rotate and crop an image file whose path comes in the intent, then saves a 400 by
 * 400 copy and returns its path. onCreate loads the file into a CropImageView and wires four
 * buttons to onClick. The crop button switches between showing the crop frame and applying it. The
 * done button applies any open frame, scales the image, writes a new file through ImageFileUtils
 * and sets RESULT_OK with the new path and the ImageModel that was passed in.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.imageupload.util.ImageFileUtils;
import com.imageupload.layout.CropImageView;
import com.shopping.onlineshop.R;
import com.shopping.onlineshop.modal.ImageModel;

import java.io.File;

public class ImageGalleryActivity extends BaseToolbarActivity implements View.OnClickListener {

	private CropImageView cropImageView;
	private Bitmap croppedBitmap;
	/**
	 * Tracks whether the crop frame is showing, and is always flipped together with
	 * setIsCropLayoutVisible.
	 */
	private boolean cropLayoutVisible = false;
	/**
	 * Both values are 100, so every call to setAspectRatio passes a 100:100 ratio.
	 */
	private int outputWidth = 100, outputHeight = 100;
	private Uri imageUri = null;
	private ImageModel editedModel = null;
	private Context context = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		setChatButtonsVisible(false);

		if (getResources() != null) {
			setupToolbar(getResources().getString(R.string.image_editor), true);
		}

		context = this;

		// The edited model is read only when a path extra is present; otherwise both imageUri and
		// editedModel stay null.
		if (getIntent() != null && getIntent().getStringExtra("image saved source") != null) {
			String imagePath = getIntent().getStringExtra("image saved source");
			if (getIntent().getParcelableExtra("image edited model") != null) {
				editedModel = getIntent().getParcelableExtra("image edited model");
			}
			imageUri = Uri.fromFile(new File(imagePath));
		}
		
		
		// Initialize components of the app
		cropImageView = (CropImageView) findViewById(R.id.CropImageView);
	  
		
		cropImageView.setImageUri(imageUri);
		cropImageView.setFixedAspectRatio(false);
		findViewById(R.id.rotate_left).setOnClickListener(this);
		findViewById(R.id.rotate_right).setOnClickListener(this);
		findViewById(R.id.crop).setOnClickListener(this);
		findViewById(R.id.done_icon).setOnClickListener(this);

		// The ratio is applied after the image is set, and it is applied again after every crop.
		cropImageView.setAspectRatio(
				outputWidth,
				outputHeight

		);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rotate_left:
				cropImageView.rotateImage(90);
				break;
			case R.id.rotate_right:
				cropImageView.rotateImage(-90);
				break;
			case R.id.crop:
				// The first press shows the crop frame. The second press cuts the image to the
				// frame, shows the result as the new image and hides the frame, so later
				// rotations, crops and the final save all work on the already cropped bitmap.
				if (!cropLayoutVisible) {
					cropLayoutVisible = true;
					cropImageView.setIsCropLayoutVisible(true);
				}
				else {
					cropLayoutVisible = false;
					croppedBitmap = cropImageView.getCroppedImage();
					cropImageView.setImageBitmap(croppedBitmap);
					cropImageView.setIsCropLayoutVisible(false);
					// The 100:100 ratio is set again after the cropped bitmap replaces the image.
					cropImageView.setAspectRatio(
							outputWidth,
							outputHeight
					);
				}
				break;
			case R.id.done_icon:
				// An open crop frame is applied before saving, so the saved image matches what is
				// shown. On any exception the activity tells the user and closes without setting a
				// result.
				try {
					if (cropLayoutVisible) {
						cropLayoutVisible = false;
						croppedBitmap = cropImageView.getCroppedImage();
						cropImageView.setImageBitmap(croppedBitmap);
						cropImageView.setIsCropLayoutVisible(false);
						cropImageView.setAspectRatio(
								outputWidth,
								outputHeight
						);
					}
					// Whatever shape the crop has, the output is stretched to exactly 400 by 400
					// pixels; for example, an 800 by 400 crop is squeezed to half its width while
					// its height stays the same.
					Bitmap bm = Bitmap.createScaledBitmap(cropImageView.getImageBitmap(), 400, 400, true);
					File path = ImageFileUtils.createImageFile();
					ImageFileUtils.saveBitmap(path, bm);
					Intent intent = new Intent();
					// The result uses the same extra keys as the incoming intent, so the caller
					// reads the new path and its model back under the names it sent.
					intent.putExtra("image saved source", path.getAbsolutePath());
					intent.putExtra("image edited model", editedModel);
					setResult(RESULT_OK, intent);
					Toast.makeText(context, "Image has been Saved",Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(context, "Image could not be saved",Toast.LENGTH_SHORT).show();
					finish();
				}
				// After a successful save this closes the editor and delivers the result set
				// above.
				finish();
				break;
			default:
		}
	}
}
