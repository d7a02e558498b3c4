/*
 * Covers picking a sticker from the sticker grid screen, which the editor's btn_symbole opens for
 * result with request code 300. openGrid builds that screen from the recorded intent. backToEditor
 * then hands the grid's result code and intent back to the editor by hand. openEditor and draw are
 * static so other tests can reuse them.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;

import com.meetme.android.horizontallistview.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerGridTest {
    StarCalliTextActivity editor;
    Intent asked;
    StarCalliStickerGridActivity grid;

    static StarCalliTextActivity openEditor() {
        // AsyncTasks run inline, so work the editor starts that way has finished when setup()
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return Robolectric.buildActivity(StarCalliTextActivity.class).setup().get();
    }

    static Bitmap draw(View view) {
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture;
    }

    @Before
    public void openGrid() {
        editor = openEditor();
        editor.findViewById(R.id.btn_symbole).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(300, started.requestCode);
        asked = started.intent;
        grid = Robolectric.buildActivity(StarCalliStickerGridActivity.class, asked).setup().get();
    }

    void backToEditor() {
        // The grid must have finished itself before its result is delivered.
        assertTrue(grid.isFinishing());
        shadowOf(editor).receiveResult(asked, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
    }

    int canvasCentre() {
        Bitmap canvas = draw(editor.stickerView);
        return canvas.getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2);
    }

    void tapSecondSticker() {
        GridView stickers = grid.findViewById(R.id.stickerGridView);
        // Exactly two stickers are offered, and the second one is tapped.
        assertEquals(2, stickers.getAdapter().getCount());
        stickers.performItemClick(stickers.getChildAt(1), 1, 1);
        backToEditor();
    }

    @Test
    public void tappedStickerIsShownSelected() {
        tapSecondSticker();
        // The selected sticker covers the canvas centre with 0xFF1E88E5, and its drawable is 128
        // px wide.
        assertEquals(0xFF1E88E5, canvasCentre());
        assertEquals(128, editor.stickerView.getCurruntDrawablr().getIntrinsicWidth());
    }

    @Test
    public void backFromGridAddsNothing() {
        grid.findViewById(R.id.btn_sticker_back).performClick();
        backToEditor();
        // The back button returns without a sticker, so the centre stays white.
        assertEquals(Color.WHITE, canvasCentre());
    }

    @Test
    public void symbolColourTintsTheSelectedSticker() {
        tapSecondSticker();
        editor.findViewById(R.id.btn_symbole_clr).performClick();
        HorizontalListView colours = editor.findViewById(R.id.hlvSimpleList1);
        // Colour item 8 from the strip is applied to the selected sticker, so its centre takes
        // colorCodes[8].
        colours.performItemClick(colours.getChildAt(8), 8, 8);
        assertEquals(Color.parseColor(AppConfig.colorCodes[8]), canvasCentre());
    }
}
