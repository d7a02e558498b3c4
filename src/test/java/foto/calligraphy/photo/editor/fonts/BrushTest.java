package foto.calligraphy.photo.editor.fonts;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrushTest {
    StarCalliTextActivity editor;

    @Before
    public void openBrushPanel() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        editor = Robolectric.buildActivity(StarCalliTextActivity.class).setup().get();
        press(R.id.btn_magic_brush);
    }

    void press(int id) {
        editor.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A downward stroke on the canvas at x. */
    void stroke(int x) {
        touch(editor.stickerView, x, 20, x, 120);
    }

    /** Drags a seek bar from its start to its end. */
    void slideToEnd(int bar) {
        View seekBar = editor.findViewById(bar);
        touch(seekBar, 0, seekBar.getHeight() / 2f, seekBar.getWidth(), seekBar.getHeight() / 2f);
    }

    /** Row 70 of the canvas, across the strokes. */
    int[] row() {
        Bitmap picture = Bitmap.createBitmap(editor.stickerView.getWidth(), editor.stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        editor.stickerView.draw(new Canvas(picture));
        int[] row = new int[picture.getWidth()];
        picture.getPixels(row, 0, row.length, 0, 70, row.length, 1);
        return row;
    }

    static int inked(int[] row, int from, int to) {
        int count = 0;
        for (int x = from; x < to; x++)
            if (row[x] != Color.WHITE) count++;
        return count;
    }

    @Test
    public void brushButtonShowsThePanelAndADragDraws() {
        assertEquals(View.VISIBLE, editor.brushMenuLayout.getVisibility());
        assertEquals(View.GONE, editor.menuItemsLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.undoButton.getVisibility());
        assertEquals(View.VISIBLE, editor.eraseButton.getVisibility());
        stroke(60);
        assertTrue(inked(row(), 50, 70) > 0);
    }

    GridView openBrushGrid(ShadowActivity.IntentForResult[] asked, StarCalliBrushSelectActivity[] screen) {
        press(R.id.firstBrushButton);
        asked[0] = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(3, asked[0].requestCode);
        screen[0] = Robolectric.buildActivity(StarCalliBrushSelectActivity.class, asked[0].intent).setup().get();
        return screen[0].findViewById(R.id.brushGridView);
    }

    @Test
    public void brushGridPicksAnotherBrush() {
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        StarCalliBrushSelectActivity[] screen = new StarCalliBrushSelectActivity[1];
        GridView brushes = openBrushGrid(asked, screen);
        assertEquals(3, brushes.getCount());
        brushes.performItemClick(brushes.getChildAt(2), 2, 2);
        shadowOf(editor).receiveResult(asked[0].intent, shadowOf(screen[0]).getResultCode(), shadowOf(screen[0]).getResultIntent());

        assertEquals(2, editor.stickerView.getBrush().l);
        ImageView icon = editor.findViewById(R.id.firstBrushButton);
        assertEquals(R.drawable.brush_calligraphy, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The selection shows off touch mode, as to a keyboard user.
        new Instrumentation().setInTouchMode(false);
        assertEquals(2, openBrushGrid(asked, screen).getSelectedItemPosition());
    }

    @Test
    public void sizeAndOpacityBarsChangeTheNextStroke() {
        stroke(60);
        slideToEnd(R.id.sizePopupSeekbar);
        slideToEnd(R.id.opacityPopupSeekbar);
        stroke(200);
        int[] row = row();
        assertTrue(inked(row, 190, 210) > inked(row, 50, 70) + 2);
        assertEquals(0xFF333333, row[200]);
        assertNotEquals(0xFF333333, row[60]);
    }

    @Test
    public void undoRemovesTheLastStrokeOnly() {
        stroke(60);
        stroke(200);
        press(R.id.btn_undo);
        int[] row = row();
        assertTrue(inked(row, 50, 70) > 0);
        assertEquals(0, inked(row, 190, 210));
    }

    @Test
    public void eraseClearsTheStrokes() {
        stroke(60);
        stroke(200);
        press(R.id.btn_erase);
        assertEquals(0, inked(row(), 0, 290));
    }

    @Test
    public void backAndSaveLeaveBrushMode() {
        press(R.id.btn_back);
        assertEquals(View.GONE, editor.brushMenuLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.menuItemsLayout.getVisibility());
        assertEquals(View.GONE, editor.undoButton.getVisibility());
        stroke(60);
        assertEquals(0, inked(row(), 0, 290));

        press(R.id.btn_magic_brush);
        press(R.id.btn_save);
        assertEquals(View.VISIBLE, editor.menuItemsLayout.getVisibility());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    void chooseColour(int swatch, int button) {
        press(R.id.currentColorButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        GridView swatches = dialog.findViewById(android.R.id.list);
        swatches.performItemClick(swatches.getChildAt(swatch), swatch, swatch);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void colourDialogOkSetsTheBrushColourAndCancelKeepsIt() {
        slideToEnd(R.id.opacityPopupSeekbar);
        chooseColour(4, AlertDialog.BUTTON_POSITIVE);
        stroke(60);
        chooseColour(8, AlertDialog.BUTTON_NEGATIVE);
        stroke(200);
        int[] row = row();
        assertEquals(Color.GREEN, row[60]);
        assertEquals(Color.GREEN, row[200]);
    }
}
