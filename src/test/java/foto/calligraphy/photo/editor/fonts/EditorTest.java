/*
 * Drives the text editor's background, plain colour, gradient, frame and sticker controls under
 * Robolectric and checks each result by rendering views into bitmaps and reading pixels. Every
 * test starts from the activity built in openEditor. tapItem clicks a toolbar button and then an
 * entry of hlvSimpleList1, the one horizontal strip those buttons share, so the button has to be
 * clicked before its entries exist. The sticker test places a sticker through the picker's result,
 * drags it with synthetic touches and saves, then compares the screen with AppConfig.finalBitmap.
 */
package foto.calligraphy.photo.editor.fonts;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.meetme.android.horizontallistview.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    StarCalliTextActivity editor;

    @Before
    public void openEditor() {
        // Runs each paused AsyncTask inline on the calling thread, so work the activity starts
        // that way has finished by the time setup() returns and the canvas can be read at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        editor = Robolectric.buildActivity(StarCalliTextActivity.class).setup().get();
    }

    static Bitmap picture(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    int canvasCorner() {
        // Samples a pixel 4 px in from the top-left corner of a fresh render; the tests treat this
        // pixel as the current background colour.
        return picture(editor.stickerView).getPixel(4, 4);
    }

    HorizontalListView tapItem(int button, int item) {
        editor.findViewById(button).performClick();
        HorizontalListView strip = editor.findViewById(R.id.hlvSimpleList1);
        // getChildAt takes a child index, which matches the adapter position only while the strip
        // is scrolled to its start; the position is also passed as the item id.
        strip.performItemClick(strip.getChildAt(item), item, item);
        return strip;
    }

    @Test
    public void backgroundsListDownloadedFirstAndApply() throws Exception {
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // The file is written before a second activity is built, so the background list is read
        // with the file already present; this replaces the activity from openEditor.
        try (FileOutputStream out = new FileOutputStream(AppConfig.backgroundDirPath + "downloaded.png")) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor = Robolectric.buildActivity(StarCalliTextActivity.class).setup().get();

        HorizontalListView strip = tapItem(R.id.btn_bg, 0);
        // There are three entries, and tapping item 0 gives the downloaded red picture, so
        // downloaded files come ahead of the built-in backgrounds.
        assertEquals(3, strip.getAdapter().getCount());
        assertEquals(Color.RED, canvasCorner());
        tapItem(R.id.btn_bg, 2);
        assertEquals(0xFF81D4FA, canvasCorner());
    }

    @Test
    public void plainColourReplacesThePicture() {
        // A picture background is set first, so the check shows the plain colour replacing it
        // rather than drawing over white.
        tapItem(R.id.btn_bg, 0);
        HorizontalListView strip = tapItem(R.id.btn_bg_clr, 2);
        // The strip now holds one entry per AppConfig.colorCodes string, and item 2 must render
        // exactly Color.parseColor of that string.
        assertEquals(AppConfig.colorCodes.length, strip.getAdapter().getCount());
        assertEquals(Color.parseColor(AppConfig.colorCodes[2]), canvasCorner());
    }

    @Test
    public void gradientBecomesTheBackground() {
        tapItem(R.id.btn_gradiant, 1);
        assertEquals(0xFF7E57C2, canvasCorner());
    }

    @Test
    public void frameGoesBehindTheCanvas() {
        // The frame is read from frameLayout's background drawable rather than from the canvas
        // render; the sample is at the top centre, 4 px down.
        tapItem(R.id.btn_frame, 1);
        Bitmap frame = ((BitmapDrawable) editor.frameLayout.getBackground()).getBitmap();
        assertEquals(0xFFD32F2F, frame.getPixel(frame.getWidth() / 2, 4));
    }

    /**
     * All four events share one down time and are 10 ms apart. The move passes through the
     * midpoint, so from (100, 200) to (160, 200) it visits (130, 200) and the view sees a real
     * move before the final position.
     */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /**
     * Counts exact ARGB matches over every pixel, so an anti-aliased edge even one step off
     * 0xFF808080 is not counted.
     */
    static int count(Bitmap bitmap, int colour) {
        int found = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (bitmap.getPixel(x, y) == colour)
                    found++;
        return found;
    }

    @Test
    public void stickerIsDraggedAndSaveCapturesItWithoutSelectionMarks() {
        editor.findViewById(R.id.btn_symbole).performClick();
        // The editor reads the sticker path from AppConfig rather than from the result intent,
        // which is null here, so the path has to be set before the result is delivered.
        AppConfig.stickerAssetPath = "stickers/sticker1.png";
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, null);

        View canvas = editor.stickerView;
        int cx = canvas.getWidth() / 2, cy = canvas.getHeight() / 2;
        // A new sticker is expected at the canvas centre, and its colour there becomes the
        // reference for where it moves.
        int sticker = picture(canvas).getPixel(cx, cy);
        drag(canvas, cx, cy, cx + 60, cy);
        assertEquals(sticker, picture(canvas).getPixel(cx + 60, cy));
        // After the drag the sticker no longer covers the point 50 px left of the old centre, so
        // that point shows the white canvas.
        assertEquals(Color.WHITE, picture(canvas).getPixel(cx - 50, cy));
        // While the sticker is selected, it is framed on screen by 0xFF808080 marks.
        assertTrue(count(picture(canvas), 0xFF808080) > 0);

        editor.findViewById(R.id.btn_save).performClick();
        // The saved bitmap has none of those marks, yet it keeps the sticker at the same 60 px
        // offset from its centre.
        assertEquals(0, count(AppConfig.finalBitmap, 0xFF808080));
        assertEquals(sticker, AppConfig.finalBitmap.getPixel(AppConfig.finalBitmap.getWidth() / 2 + 60, AppConfig.finalBitmap.getHeight() / 2));
        assertEquals(StarCalliVignateActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }
}
