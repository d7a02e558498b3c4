/*
 * Checks the saved-pictures gallery opened from the main screen's btn_my_work, and the
 * single-picture screen that the gallery opens. Files are written, with set modification times,
 * into the folder named after app_name at the external storage root. openGallery builds the
 * gallery from the started intent and runs pending main-thread work, so its grid is filled before
 * anything is counted. One test expects only the PNGs to be listed, newest first, with the opened
 * picture shown at full size; the other expects an empty grid.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedPicturesTest {
    File folder;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    /** The main screen's btn_my_work, and the gallery it opens. */
    StarCalliSave_Images_ShowActivity openGallery() {
        StarCalliMainActivity main = Robolectric.buildActivity(StarCalliMainActivity.class).setup().get();
        main.findViewById(R.id.btn_my_work).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        StarCalliSave_Images_ShowActivity gallery = Robolectric.buildActivity(StarCalliSave_Images_ShowActivity.class, intent).setup().get();
        // Runs the work the gallery posted, with AsyncTasks already running inline from setUp,
        // before the grid is read.
        shadowOf(Looper.getMainLooper()).idle();
        return gallery;
    }

    /**
     * Writes a one-colour PNG that is width x 30 and sets its modification time, which the
     * gallery's ordering is checked against.
     */
    File saved(String name, int width, int colour, long time) throws Exception {
        File file = new File(folder, name);
        // mkdirs creates the folder on first use and does nothing when it already exists.
        folder.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(time);
        return file;
    }

    @Test
    public void galleryShowsSavedPicturesAndOpensOneWhole() throws Exception {
        saved("older.png", 40, 0xFFD32F2F, 1000000);
        File newest = saved("newest.png", 60, 0xFF1976D2, 2000000);
        // A non-picture file in the same folder, which the grid must leave out.
        Files.write(new File(folder, "notes.txt").toPath(), new byte[]{1});

        StarCalliSave_Images_ShowActivity gallery = openGallery();
        // Two entries, so notes.txt is skipped.
        assertEquals(2, gallery.imageGrid.getAdapter().getCount());
        gallery.imageGrid.performItemClick(null, 0, 0);
        Intent open = shadowOf(gallery).getNextStartedActivity();
        // Position 0 is newest.png, which has the later modification time, and its path travels as
        // the imageID extra.
        assertEquals(newest.getPath(), open.getStringExtra("imageID"));

        StarCalliImage_Activity picture = Robolectric.buildActivity(StarCalliImage_Activity.class, open).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) picture.findViewById(R.id.img_saved)).getDrawable()).getBitmap();
        // The decoded bitmap keeps the file's own 60 px width, and the centre pixel (30, 15) has
        // the written colour.
        assertEquals(60, shown.getWidth());
        assertEquals(0xFF1976D2, shown.getPixel(30, 15));
        picture.findViewById(R.id.btn_image_back).performClick();
        assertTrue(picture.isFinishing());
        gallery.findViewById(R.id.btn_saved_back).performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void galleryIsEmptyWithNothingSaved() {
        StarCalliSave_Images_ShowActivity gallery = openGallery();
        // Nothing is written in this test, so the grid has no entries.
        assertEquals(0, gallery.imageGrid.getAdapter().getCount());
    }
}
