/*
 * Lets the user crop a photo passed as a path or content URI in the "imageuri" extra before
 * editing. onCreate calls initCrop, which builds the ratio menu and binds views, then loads the
 * bitmap synchronously; setCropLayout sizes the crop area to fit it once layout is measured.
 * Tapping a menu item centres it and sets a free or fixed ratio. Save passes the cropped bitmap to
 * BaseActivity, starts EditActivity through Ads and finishes.
 */
package com.fennolor.flower.crown.photo.editor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fennolor.flower.crown.photo.editor.Interface.bottomMenuItemClickListener;
import com.fennolor.flower.crown.photo.editor.R;
import com.fennolor.flower.crown.photo.editor.adapter.BottomMenuAdapter;
import com.fennolor.flower.crown.photo.editor.app.Ads;
import com.fennolor.flower.crown.photo.editor.constants.Constants;
import com.fennolor.flower.crown.photo.editor.model.BottomMenuModel;
import com.fennolor.flower.crown.photo.editor.model.MenuLoad;
import com.edmodo.cropper.CropImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CropActivity extends AppCompatActivity {
    public DisplayImageOptions options = Constants.options;
    CropImageView iv_cropimage;
    /**
     * Full-size loaded image; it stays null when loading fails, and the crop view is then left
     * empty.
     */
    Bitmap origBitmap;
    RelativeLayout rl_cropper_layout;
    ImageView btnClose;
    ImageView btnSave;
    RelativeLayout main_layout;
    private RelativeLayout ration_1_1, ration_3_2, ration_16_9, ration_9_16, ration_free;
    private RecyclerView BottomMenuRecyclerView;
    LinearLayoutManager horizontalLayoutManager;
    /**
     * Filled by loadMenu from MenuLoad; adapter positions index into this list.
     */
    private List<BottomMenuModel> BottomMenuList = new ArrayList<>();
    private BottomMenuAdapter mbottomMenuAdapter;
    private ImageLoader imageLoader;

    RelativeLayout rl_cropresize;
    private Ads ads;
    /**
     * Maps the tapped item's id to a crop ratio. Id 1 frees the box, ids 2 to 12 lock it to the
     * listed width:height, and any other id changes nothing.
     */
    bottomMenuItemClickListener listener = new bottomMenuItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            int itemPosition = BottomMenuRecyclerView.getChildPosition(v);
            // Puts the item's centre at the strip's centre; for example, a 1080-wide strip and a
            // 200-wide item give an offset of 440.
            int offset = (BottomMenuRecyclerView.getWidth() / 2) - (v.getWidth() / 2);
            horizontalLayoutManager.scrollToPositionWithOffset(itemPosition, offset);

            // The ratio comes from the adapter position passed in, while the scroll above uses the
            // view's child position.
            switch (BottomMenuList.get(position).getItemId()) {
                case 1:
                    iv_cropimage.setFixedAspectRatio(false);
                    break;
                case 2:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(1, 1);
                    break;
                case 3:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 1);
                    break;
                case 4:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(3, 2);
                    break;
                case 5:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 3);
                    break;
                case 6:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 3);
                    break;
                case 7:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 4);
                    break;
                case 8:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 5);
                    break;
                case 9:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(7, 5);
                    break;
                case 10:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 7);
                    break;
                case 11:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(16, 9);
                    break;
                case 12:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(9, 16);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // Must run first, because it assigns imageLoader and the buttons used below.
        initCrop();
        ads = new Ads(getApplicationContext());
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no photo shown the crop view has no image to crop, so Save only closes.
                if (origBitmap == null || iv_cropimage.getCroppedImage() == null) {
                    finish();
                    return;
                }
                // The cropped bitmap goes to EditActivity through BaseActivity's static setter
                // rather than through the intent.
                BaseActivity.setFinalCropedImage(iv_cropimage.getCroppedImage());
                Intent actIntent = new Intent(CropActivity.this, EditActivity.class);
                actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The intent is handed to Ads to start, and this activity finishes straight after.
                ads.showInterstitial(actIntent);
                finish();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String imgPath = getIntent().getStringExtra("imageuri");
        if (imgPath.contains("content")) {
            origBitmap = imageLoader.loadImageSync(imgPath, options);
        } else {
            origBitmap = imageLoader.loadImageSync("file://" + imgPath, options);
        }
        setCropLayout(origBitmap);
    }

    private void setCropLayout(final Bitmap bitmap) {
        // A null bitmap leaves the crop layer hidden. Posting delays sizing until main_layout has
        // been measured, since its width and height are zero before layout.
        if (bitmap != null) {
            main_layout.post(new Runnable() {
                @Override
                public void run() {
                    int imgHeight;
                    int imgWidth;
                    // Compares aspect ratios as floats. If the container is wider than the image,
                    // the height fills and the width scales; otherwise the width fills. For
                    // example, a 1080x1500 container (0.72) with a 4000x3000 image (1.33) gives
                    // width 1080 and height 3000*1080/4000 = 810.
                    if (main_layout.getWidth() * 1.0f / main_layout.getHeight() > bitmap.getWidth() * 1.0f / bitmap.getHeight()) {
                        imgHeight = main_layout.getHeight();
                        imgWidth = bitmap.getWidth() * imgHeight / bitmap.getHeight();
                    } else {
                        imgWidth = main_layout.getWidth();
                        imgHeight = bitmap.getHeight() * imgWidth / bitmap.getWidth();
                    }
                    // The crop view gets this unfiltered copy at screen size, so crops are taken
                    // at this reduced resolution rather than from origBitmap.
                    Bitmap tmpBitmap = Bitmap.createScaledBitmap(bitmap, imgWidth, imgHeight, false);
                    RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
                    // The crop area is centred and sized
                    // exactly to the fitted image, so the crop box cannot leave the picture.
                    rlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    rl_cropresize.setLayoutParams(rlp);
                    iv_cropimage.setImageBitmap(tmpBitmap);
                    // The crop layer is shown and raised only after it has been sized.
                    rl_cropper_layout.setVisibility(View.VISIBLE);
                    rl_cropper_layout.bringToFront();
                }
            });
        }
    }

    public void initCrop() {
        // Runs before the other lookups and binds its own RecyclerView.
        loadMenu();
        imageLoader = ImageLoader.getInstance();
        iv_cropimage = findViewById(R.id.iv_cropview);
        main_layout = findViewById(R.id.main_layout);
        rl_cropper_layout = findViewById(R.id.rl_cropper_layout);
        this.btnClose = findViewById(R.id.closeBtn);
        this.btnSave = findViewById(R.id.saveBtn);
        this.rl_cropresize = findViewById(R.id.rl_cropresize);
    }

    /**
     * The adapter is attached while the list is still empty; MenuLoad's crop entries are then
     * appended and the adapter is notified.
     */
    private void loadMenu() {
        MenuLoad mMenu = new MenuLoad(this);
        BottomMenuRecyclerView = findViewById(R.id.BottomMenuRecycleView);
        mbottomMenuAdapter = new BottomMenuAdapter(getApplicationContext(), BottomMenuList, listener);
        horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        BottomMenuRecyclerView.setLayoutManager(horizontalLayoutManager);
        BottomMenuRecyclerView.setAdapter(mbottomMenuAdapter);
        BottomMenuList.addAll(mMenu.getBottomMenuCropList());
        mbottomMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Inserts the bitmap into the media store under the title "Title" and parses the returned
     * string as a Uri.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
}
