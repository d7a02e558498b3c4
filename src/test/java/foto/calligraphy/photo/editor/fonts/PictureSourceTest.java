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
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureSourceTest {
    StarCalliTextActivity editor;

    /** Serves one picture and its _data and orientation columns, as the system's media store does. */
    public static class MediaStoreProvider extends ContentProvider {
        static File picture;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{columns[0].equals("orientation") ? (Object) 0 : picture.getPath()});
            return cursor;
        }

        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        public String getType(Uri uri) {
            return "image/png";
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void openEditor() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        editor = Robolectric.buildActivity(StarCalliTextActivity.class).setup().get();
    }

    /** A picture whose left half is red and right half blue. */
    static void writePicture(File file, int width, int height, Bitmap.CompressFormat format) throws IOException {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        Canvas left = new Canvas(picture);
        left.clipRect(0, 0, width / 2, height);
        left.drawColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(format, 95, out);
        }
    }

    ShadowActivity.IntentForResult pressSource(int button) {
        editor.findViewById(R.id.btn_gallary).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    /** Hands the source's answer back, then presses the crop screen's button; returns the canvas. */
    Bitmap throughCrop(ShadowActivity.IntentForResult asked, Intent answer, int cropButton) {
        shadowOf(editor).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(200, crop.requestCode);
        Activity cropScreen = Robolectric.buildActivity(StarCalliMyCropActivity.class, crop.intent).setup().get();
        cropScreen.findViewById(cropButton).performClick();
        assertTrue(cropScreen.isFinishing());
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), null);
        Bitmap canvas = Bitmap.createBitmap(editor.stickerView.getWidth(), editor.stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        editor.stickerView.draw(new Canvas(canvas));
        return canvas;
    }

    static boolean isRed(int colour) {
        return Color.red(colour) > 200 && Color.blue(colour) < 60;
    }

    static boolean isBlue(int colour) {
        return Color.blue(colour) > 200 && Color.red(colour) < 60;
    }

    @Test
    public void galleryPictureBecomesTheBackground() throws Exception {
        MediaStoreProvider.picture = new File(editor.getCacheDir(), "picked.png");
        writePicture(MediaStoreProvider.picture, 160, 100, Bitmap.CompressFormat.PNG);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media.test");

        ShadowActivity.IntentForResult pick = pressSource(R.id.PopGallery);
        assertEquals(98, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Bitmap canvas = throughCrop(pick, new Intent().setData(Uri.parse("content://media.test/images/1")), R.id.btn_crop_done);

        assertEquals(MediaStoreProvider.picture.getPath(), AppConfig.selectedImagePath);
        int w = canvas.getWidth(), h = canvas.getHeight();
        assertTrue(isRed(canvas.getPixel(w / 4, h / 2)));
        assertTrue(isBlue(canvas.getPixel(3 * w / 4, h / 2)));
    }

    @Test
    public void cameraPictureStoredRotatedComesBackUpright() throws Exception {
        ShadowActivity.IntentForResult capture = pressSource(R.id.PopCamera);
        assertEquals(99, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(Uri.fromFile(AppConfig.tempImageFile), capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // Stored landscape, red on the left; EXIF 6 says turn it a quarter clockwise, red on top.
        writePicture(AppConfig.tempImageFile, 1600, 1000, Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(AppConfig.tempImageFile.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        Bitmap canvas = throughCrop(capture, null, R.id.btn_crop_done);

        assertEquals(500, AppConfig.croppedBitmap.getWidth());
        int w = canvas.getWidth(), h = canvas.getHeight();
        assertTrue(isRed(canvas.getPixel(3 * w / 4, h / 4)));
        assertTrue(isBlue(canvas.getPixel(w / 4, 3 * h / 4)));
    }

    @Test
    public void backFromCropKeepsTheCanvas() throws Exception {
        ShadowActivity.IntentForResult capture = pressSource(R.id.PopCamera);
        writePicture(AppConfig.tempImageFile, 160, 100, Bitmap.CompressFormat.JPEG);
        Bitmap canvas = throughCrop(capture, null, R.id.btn_crop_back);
        assertEquals(Color.WHITE, canvas.getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2));
    }
}
