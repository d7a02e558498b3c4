/*
 * Covers both picture sources behind the editor's btn_gallary dialog, gallery and camera, through
 * the crop screen to the canvas background. pressSource clicks a dialog button and checks that the
 * dialog closes and that the request code and action are right. throughCrop answers that request
 * and builds the crop activity from the crop request (code 200). It then optionally drags a crop
 * mark, presses done, forwards the crop screen's result and renders stickerView. The gallery path
 * serves its file through MediaStoreProvider under the authority media.test, and both paths use
 * writePicture's red-left, blue-right image, so orientation and cropping show up in pixel colours.
 */
package foto.calligraphy.photo.editor.fonts;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureSourceTest {
    StarCalliTextActivity editor;

    @Before
    public void openEditor() {
        editor = StickerGridTest.openEditor();
    }

    // Answers _data and orientation and serves the picture, as the media store does.
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so the test can set the file before Robolectric creates the provider instance
         * that reads it.
         */
        static File picture;

        public boolean onCreate() { return true; }

        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            // Returns one row holding a single value: 0 when the first requested column is
            // orientation, otherwise the file path. Only columns[0] is looked at, so every query
            // is answered as a one-column projection.
            cursor.addRow(new Object[]{columns[0].equals("orientation") ? (Object) 0 : picture.getPath()});
            return cursor;
        }

        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every URI opens the same file read-only.
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        public String getType(Uri uri) { return null; }

        public Uri insert(Uri uri, ContentValues values) { return null; }

        public int delete(Uri uri, String selection, String[] args) { return 0; }

        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    // Left half red, right half blue.
    static void writePicture(File file, int width, int height, Bitmap.CompressFormat format) throws Exception {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        Canvas left = new Canvas(picture);
        // Clipping to the left half makes drawColor fill only that half; for a 160 x 100 picture,
        // columns 0 to 79 turn red and 80 to 159 stay blue.
        left.clipRect(0, 0, width / 2, height);
        left.drawColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality of 95, but JPEG is lossy, which is why the camera test
            // compares colours with assertNear.
            picture.compress(format, 95, out);
        }
    }

    IntentForResult pressSource(int button, int requestCode, String action) {
        editor.findViewById(R.id.btn_gallary).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        // The dialog must close on the click, before the request is checked.
        assertFalse(dialog.isShowing());
        IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(requestCode, asked.requestCode);
        assertEquals(action, asked.intent.getAction());
        return asked;
    }

    // Drag is from x0, y0 to x1, y1 as fractions of the crop screen's picture view.
    Bitmap throughCrop(IntentForResult asked, Intent answer, float... drag) {
        shadowOf(editor).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        // Whatever the source, the picture next goes to the crop screen with request code 200.
        assertEquals(200, crop.requestCode);
        Activity cropScreen = Robolectric.buildActivity(StarCalliMyCropActivity.class, crop.intent).setup().get();
        if (drag.length > 0) {
            // Runs pending main-thread work so the crop view has its final size before it is
            // measured.
            shadowOf(Looper.getMainLooper()).idle();
            View picture = cropScreen.findViewById(R.id.cropImageView);
            // Fractions become pixels of the laid-out view; for example, 0.05 of a 1000 px wide
            // view gives x0 = 50.
            float x0 = drag[0] * picture.getWidth(), y0 = drag[1] * picture.getHeight();
            float x1 = drag[2] * picture.getWidth(), y1 = drag[3] * picture.getHeight();
            VignetteTest.touch(picture, MotionEvent.ACTION_DOWN, x0, y0);
            VignetteTest.touch(picture, MotionEvent.ACTION_MOVE, x1, y1);
            // The mark's outline is drawn over the picture while dragged.
            assertEquals(Color.YELLOW, StickerGridTest.draw(picture).getPixel(Math.round(x0), Math.round((y0 + y1) / 2)));
            VignetteTest.touch(picture, MotionEvent.ACTION_UP, x1, y1);
        }
        cropScreen.findViewById(R.id.btn_crop_done).performClick();
        // The crop screen's own result code goes back with no data intent.
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), null);
        return StickerGridTest.draw(editor.stickerView);
    }

    static void assertNear(int expected, int actual) {
        // Sums the red and blue channel differences and ignores green and alpha; for example, JPEG
        // red read back as (250, 0, 6) differs by 5 + 6 = 11, which is under 60.
        assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.blue(expected) - Color.blue(actual)) < 60);
    }

    Bitmap pickFromGallery(float... drag) throws Exception {
        MediaStoreProvider.picture = new File(editor.getCacheDir(), "picked.png");
        // Writes a 160 x 100 PNG into the cache dir; the provider must be registered before the
        // pick result makes the editor query it.
        writePicture(MediaStoreProvider.picture, 160, 100, Bitmap.CompressFormat.PNG);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media.test");

        // The gallery uses request code 98 and ACTION_PICK, and the answer's content URI points at
        // the provider registered above.
        IntentForResult pick = pressSource(R.id.PopGallery, 98, Intent.ACTION_PICK);
        return throughCrop(pick, new Intent().setData(Uri.parse("content://media.test/images/1")), drag);
    }

    @Test
    public void galleryPictureBecomesTheBackground() throws Exception {
        Bitmap canvas = pickFromGallery();
        // With no drag the whole picture is used, so a quarter of the way in is red and three
        // quarters of the way in is blue.
        assertEquals(Color.RED, canvas.getPixel(canvas.getWidth() / 4, canvas.getHeight() / 2));
        assertEquals(Color.BLUE, canvas.getPixel(3 * canvas.getWidth() / 4, canvas.getHeight() / 2));
    }

    @Test
    public void dragOverTheLeftHalfKeepsJustThatPart() throws Exception {
        // The mark spans 5% to 45% of the width, all on the red half; red at both 1/8 and 7/8
        // shows that the kept part spreads over the whole canvas width.
        Bitmap canvas = pickFromGallery(0.05f, 0.45f, 0.45f, 0.55f);
        assertEquals(Color.RED, canvas.getPixel(canvas.getWidth() / 8, canvas.getHeight() / 2));
        assertEquals(Color.RED, canvas.getPixel(7 * canvas.getWidth() / 8, canvas.getHeight() / 2));
    }

    @Test
    public void cameraPictureStoredRotatedComesBackUpright() throws Exception {
        IntentForResult capture = pressSource(R.id.PopCamera, 99, MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is asked to write to AppConfig.tempImageFile, so the test writes its picture
        // there before answering.
        assertEquals(Uri.fromFile(AppConfig.tempImageFile), capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // EXIF 6: turn a quarter clockwise, so red goes from left to top.
        writePicture(AppConfig.tempImageFile, 1600, 1000, Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(AppConfig.tempImageFile.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();

        Bitmap canvas = throughCrop(capture, null);
        // After the crop, the editor's croppedBitmap is 500 px wide.
        assertEquals(500, AppConfig.croppedBitmap.getWidth());
        // Red at the top and blue at the bottom show that the EXIF turn was applied.
        assertNear(Color.RED, canvas.getPixel(3 * canvas.getWidth() / 4, canvas.getHeight() / 4));
        assertNear(Color.BLUE, canvas.getPixel(canvas.getWidth() / 4, 3 * canvas.getHeight() / 4));
    }
}
