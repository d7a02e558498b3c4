/*
 * Exercises the Gujarati entry screen opened from the editor's btn_gujarati: its on-screen
 * keyboard, the font grid, the colour choice, and the Next button that returns a text sticker.
 * setUp builds the editor with AsyncTasks run inline and opens the screen through
 * TextEditorTest.open, passing the one-slot started array. That slot is later passed to handBack
 * with the screen, so the editor receives the screen's result. tap clicks views by id in the order
 * given, and text reads a TextView's current string.
 */
package foto.calligraphy.photo.editor.fonts;

import static foto.calligraphy.photo.editor.fonts.TextEditorTest.handBack;
import static foto.calligraphy.photo.editor.fonts.TextEditorTest.idle;
import static foto.calligraphy.photo.editor.fonts.TextEditorTest.open;
import static foto.calligraphy.photo.editor.fonts.TextEditorTest.pickColour;
import static foto.calligraphy.photo.editor.fonts.TextEditorTest.shownSticker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.xiaopo.flying.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The Gujarati text editor and its keyboard, run from the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GujaratiEditorTest {
    StarCalliTextActivity editor;
    StarCalliEditTextGujActivity screen;
    /**
     * Passed to open in setUp; its slot is what handBack later receives as the intent the editor
     * started.
     */
    Intent[] started = new Intent[1];

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        editor = Robolectric.buildActivity(StarCalliTextActivity.class).setup().get();
        screen = open(editor, R.id.btn_gujarati, StarCalliEditTextGujActivity.class, started);
    }

    void tap(int... ids) {
        for (int id : ids)
            screen.findViewById(id).performClick();
    }

    String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void keyboardBuildsText() {
        // Tapping the text field is what brings up the keyboard.
        tap(R.id.edittext);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.keyboard).getVisibility());

        // S, B, then the preview "BF" replaces the pending B; space and backspace follow.
        tap(R.id.btn1, R.id.btn2, R.id.MainText2);
        idle();
        // Every key row lies inside the window, and a touch on space reaches it.
        View decor = screen.getWindow().getDecorView(), hide = screen.findViewById(R.id.btn39), space = screen.findViewById(R.id.btn38);
        int[] at = new int[2];
        hide.getLocationInWindow(at);
        // The bottom of btn39 must not pass the bottom of the decor view, so a keyboard taller
        // than the window fails here.
        assertTrue(at[1] + hide.getHeight() <= decor.getHeight());
        space.getLocationInWindow(at);
        // Finds the centre of the space key in window coordinates. Sending DOWN and UP to the
        // decor view makes the touch go through normal hit-testing, so a key covered by another
        // view would not receive it.
        float x = at[0] + space.getWidth() / 2f, y = at[1] + space.getHeight() / 2f;
        VignetteTest.touch(decor, MotionEvent.ACTION_DOWN, x, y);
        VignetteTest.touch(decor, MotionEvent.ACTION_UP, x, y);
        assertEquals("SBF ", text(R.id.edittext));
        // btn34 deletes one character, the trailing space, and output_autofit shows the same text
        // as the field.
        tap(R.id.btn34);
        assertEquals("SBF", text(R.id.edittext));
        assertEquals("SBF", text(R.id.output_autofit));
    }

    @Test
    public void keys33And40EnterTheirLetters() {
        tap(R.id.edittext, R.id.btn33, R.id.btn40);
        // Each key appends its own character, giving "&" and then "=".
        assertEquals("&=", text(R.id.edittext));
    }

    @Test
    public void nextHandsBackStickerInChosenFontAndColour() {
        tap(R.id.edittext, R.id.btn1, R.id.btn2, R.id.btn_ok);
        ((GridView) screen.findViewById(R.id.fontgrid)).performItemClick(null, 1, 1);
        tap(R.id.btn_clr);
        // pickColour(4) returns the colour it picked, and the preview text must then use that
        // colour.
        int colour = pickColour(4);
        assertEquals(colour, ((TextView) screen.findViewById(R.id.output_autofit)).getCurrentTextColor());

        tap(R.id.btn_next);
        // Next sets RESULT_OK and finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        handBack(editor, started[0], screen);

        assertTrue(((StickerView) editor.findViewById(R.id.sticker_view)).getIsText());
        // sameAs compares dimensions and every pixel, so a change from "SB", from the picked
        // colour or from KAP010 fails the test.
        assertTrue(shownSticker(editor).sameAs(
                editor.createTextBitmap(editor, "SB", colour, "gujarati/KAP010.TTF")));
    }

    @Test
    public void nextOnEmptyFieldIsRefused() {
        // Next with nothing typed shows a toast and keeps the screen open.
        tap(R.id.btn_next);

        assertEquals("Please Enter Text!", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
