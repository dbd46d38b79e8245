/*
 * Drives CropActivity under Robolectric with native graphics, feeding it PNG files written to a
 * temporary folder and passed by path in the imageuri extra. Each test opens the activity through
 * open, which finishes setup and drains the main looper. The tests then check the fitted layout,
 * the cropper's visibility, how the ratio menu shapes the crop box, and what Save and Close do.
 */
package com.fennolor.flower.crown.photo.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.edmodo.cropper.CropImageView;
import com.fennolor.flower.crown.photo.editor.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void releaseImageLoader() {
        // The app initialises the loader once a process; each test has a new application.
        if (ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().destroy();
    }

    /**
     * Package-private and static so MainActivityTest can open the intent the launcher builds;
     * idling the main looper runs the work the activity posted there during setup before the
     * caller reads any views.
     */
    static CropActivity open(Intent intent) {
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Writes a width-by-height PNG at full quality; a width of 0 leaves the file empty, which the
     * tests use as a file that is not an image.
     */
    private CropActivity open(int width, int height) throws IOException {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (width > 0)
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return open(new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("imageuri", file.getPath()));
    }

    @Test
    public void photoIsShownFittedKeepingItsRatio() throws IOException {
        CropActivity wide = open(200, 100);
        View main = wide.findViewById(R.id.main_layout);
        ViewGroup.LayoutParams fitted = wide.findViewById(R.id.rl_cropresize).getLayoutParams();
        assertEquals(View.VISIBLE, wide.findViewById(R.id.rl_cropper_layout).getVisibility());
        // 200x100 is twice as wide as it is tall, so the box fills main's width and takes half of
        // it as height.
        assertEquals(main.getWidth() / 2, fitted.height);
        assertEquals(main.getWidth(), fitted.width);

        // main still comes from the first activity, so these checks hold only while both
        // activities lay out at the same size; 100x1000 fits by height, with width one tenth of
        // it.
        CropActivity tall = open(100, 1000);
        fitted = tall.findViewById(R.id.rl_cropresize).getLayoutParams();
        assertEquals(main.getHeight() / 10, fitted.width);
        assertEquals(main.getHeight(), fitted.height);
    }

    @Test
    public void fileThatIsNoImageLeavesTheCropperHidden() throws IOException {
        // An empty file decodes to nothing, and the cropper area is expected to stay INVISIBLE
        // rather than GONE.
        assertEquals(View.INVISIBLE, open(0, 0).findViewById(R.id.rl_cropper_layout).getVisibility());
    }

    @Test
    public void saveWithoutAPhotoOnlyCloses() throws IOException {
        // With nothing decoded, Save is expected to finish the activity without starting
        // EditActivity or any other activity.
        CropActivity activity = open(0, 0);
        activity.findViewById(R.id.saveBtn).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Clicks the menu row at an adapter position and returns the crop box the cropper reports once
     * posted work has run; MenuLoad numbers items from 1, so position p holds id p + 1.
     */
    private static RectF tap(CropActivity activity, int position) {
        RecyclerView menu = activity.findViewById(R.id.BottomMenuRecycleView);
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((CropImageView) activity.findViewById(R.id.iv_cropview)).getActualCropRect();
    }

    @Test
    public void ratioItemLocksTheCropBox() throws IOException {
        // Position 2 is the third item, id 3; the test expects it to lock the box at width over
        // height of 2, within 0.02.
        RectF box = tap(open(400, 400), 2);
        assertEquals(2f, box.width() / box.height(), 0.02f);
    }

    @Test
    public void freeItemLetsTheCornerMoveAlone() throws IOException {
        CropActivity activity = open(400, 400);
        // Locking a ratio first means the later free tap must actively release it, not just leave
        // a default in place.
        tap(activity, 2);
        RectF box = tap(activity, 0);

        View cropView = activity.findViewById(R.id.iv_cropview);
        // ACTION_DOWN on the box's bottom-right corner grabs that corner, and the move 9 ms later
        // lifts it by 40 px.
        cropView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, box.right, box.bottom, 0));
        cropView.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_MOVE, box.right, box.bottom - 40, 0));

        RectF moved = ((CropImageView) cropView).getActualCropRect();
        // Only the bottom edge may move: width unchanged within 1 px and height 40 less, which the
        // ratio locked by the first tap would not allow.
        assertEquals(box.width(), moved.width(), 1f);
        assertEquals(box.height() - 40, moved.height(), 1f);
    }

    @Test
    public void saveHandsTheCropToEditActivity() throws IOException {
        // A 200x100 photo gives Save a real crop to hand on.
        CropActivity activity = open(200, 100);

        activity.findViewById(R.id.saveBtn).performClick();

        assertTrue(activity.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, next).setup().get();
        // setContentView places the ImageView as the only child of android.R.id.content.
        ImageView shown = (ImageView) ((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0);
        // assertSame requires the very bitmap instance BaseActivity holds, not an equal copy.
        assertSame(BaseActivity.getFinalCropedImage(), ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void closeFinishes() throws IOException {
        CropActivity activity = open(200, 100);
        activity.findViewById(R.id.closeBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
