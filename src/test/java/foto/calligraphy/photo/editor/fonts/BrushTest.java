/*
 * Robolectric tests of the editor's brush mode. Each test opens the editor through StickerGridTest
 * with the brush panel shown, draws vertical strokes with synthetic touch drags on the sticker
 * view, and reads back one pixel row to count non-white pixels. Strokes at x 60 and x 200 cross
 * that row, so the spans 50 to 70 and 190 to 210 tell the two apart. The brush screen is built by
 * hand from the intent the editor started, and its result is passed back with receiveResult.
 */
package foto.calligraphy.photo.editor.fonts;

import android.app.AlertDialog;
import android.graphics.Bitmap;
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
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrushTest {
    StarCalliTextActivity editor;
    IntentForResult asked;
    StarCalliBrushSelectActivity brushScreen;

    @Before
    public void openBrushPanel() {
        // Every test starts in brush mode, with the panel opened by the magic brush button.
        editor = StickerGridTest.openEditor();
        press(R.id.btn_magic_brush);
    }

    void press(int id) {
        editor.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * All three events share one timestamp and jump from start to end in a single move, so each
     * drag is one straight segment.
     */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    void stroke(int x) {
        // A vertical stroke from y 20 to y 120 at column x.
        drag(editor.stickerView, x, 20, x, 120);
    }

    void slideToEnd(int bar) {
        View seekBar = editor.findViewById(bar);
        // Moves the thumb from the bar's left end to its full width along its middle.
        drag(seekBar, 0, seekBar.getHeight() / 2f, seekBar.getWidth(), seekBar.getHeight() / 2f);
    }

    int[] row() {
        Bitmap canvas = StickerGridTest.draw(editor.stickerView);
        int[] row = new int[canvas.getWidth()];
        // Row 70 lies inside every stroke's span of y 20 to 120, so each stroke crosses it.
        canvas.getPixels(row, 0, row.length, 0, 70, row.length, 1);
        return row;
    }

    static int inked(int[] row, int from, int to) {
        int count = 0;
        // Anything not pure white counts, so anti-aliased edge pixels count too.
        for (int x = from; x < to; x++)
            if (row[x] != Color.WHITE) count++;
        return count;
    }

    GridView openBrushGrid() {
        press(R.id.firstBrushButton);
        asked = shadowOf(editor).getNextStartedActivityForResult();
        // The editor opens the brush screen for a result with request code 3.
        assertEquals(3, asked.requestCode);
        brushScreen = Robolectric.buildActivity(StarCalliBrushSelectActivity.class, asked.intent).setup().get();
        return brushScreen.findViewById(R.id.brushGridView);
    }

    @Test
    public void brushButtonShowsThePanelAndADragDraws() {
        assertEquals(View.VISIBLE, editor.brushMenuLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.undoButton.getVisibility());
        assertEquals(View.VISIBLE, editor.eraseButton.getVisibility());
        stroke(60);
        assertTrue(inked(row(), 50, 70) > 0);
    }

    @Test
    public void brushGridPicksAnotherBrush() {
        GridView brushes = openBrushGrid();
        assertEquals(3, brushes.getCount());
        // Clicking the third cell picks brush id 2; the editor sees the choice only once the
        // screen's result code and intent are passed back by hand.
        brushes.performItemClick(brushes.getChildAt(2), 2, 2);
        shadowOf(editor).receiveResult(asked.intent, shadowOf(brushScreen).getResultCode(), shadowOf(brushScreen).getResultIntent());

        assertEquals(2, editor.stickerView.getBrush().id);
        assertEquals(R.drawable.brush_calligraphy, shadowOf(((ImageView) editor.findViewById(R.id.firstBrushButton)).getDrawable()).getCreatedFromResId());
        openBrushGrid();
        // The next opening carries the chosen id in the brushId extra.
        assertEquals(2, asked.intent.getIntExtra("brushId", -1));
    }

    @Test
    public void sizeAndOpacityBarsChangeTheNextStroke() {
        stroke(60);
        slideToEnd(R.id.sizePopupSeekbar);
        slideToEnd(R.id.opacityPopupSeekbar);
        stroke(200);
        int[] row = row();
        // With both bars at their end, the second stroke inks at least three more pixels in its
        // span than the first, and its centre is exactly the brush colour 0xFF333333 while the
        // first, drawn at the lower opacity, is not.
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
        // Undo drops the stroke at 200 and keeps the one at 60.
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
        stroke(60);
        // After back, a drag no longer inks anything.
        assertEquals(0, inked(row(), 0, 290));

        press(R.id.btn_magic_brush);
        press(R.id.btn_save);
        assertEquals(View.VISIBLE, editor.menuItemsLayout.getVisibility());
        // Save leaves brush mode without starting another screen.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    void chooseColour(int swatch, int button) {
        press(R.id.currentColorButton);
        // The colour picker is the latest shown AlertDialog, with its swatches in a GridView under
        // android.R.id.list.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        GridView swatches = dialog.findViewById(android.R.id.list);
        swatches.performItemClick(swatches.getChildAt(swatch), swatch, swatch);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void colourDialogOkSetsTheBrushColourAndCancelKeepsIt() {
        // Opacity is raised first, so a stroke's centre pixel is exactly the swatch colour.
        slideToEnd(R.id.opacityPopupSeekbar);
        chooseColour(4, AlertDialog.BUTTON_POSITIVE);
        stroke(60);
        chooseColour(8, AlertDialog.BUTTON_NEGATIVE);
        stroke(200);
        int[] row = row();
        // Swatch 4 with OK gives green; swatch 8 with Cancel leaves green for the second stroke.
        assertEquals(Color.GREEN, row[60]);
        assertEquals(Color.GREEN, row[200]);
    }
}
