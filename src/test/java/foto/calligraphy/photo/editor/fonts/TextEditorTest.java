/*
 * Drives the calligraphy text editor through Robolectric as a user would: the text button opens a
 * language dialog, and its English button starts the text screen for a result. The test builds
 * that screen from the recorded intent, types, picks a font and a colour swatch and presses done.
 * handBack then feeds the screen's result to the editor, whose sticker bitmap is compared with
 * createTextBitmap renderings or with the bitmap shown before a texture tap. The editor is rebuilt
 * before each test and english() sets the intent field, so handBack must follow the english() call
 * whose request it answers.
 */
package foto.calligraphy.photo.editor.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.xiaopo.flying.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The language dialog, the English text editor and textures on text, run from the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextEditorTest {
    /**
     * A fresh editor for each test, built and idled by setUp; every helper and assertion reads its
     * views.
     */
    StarCalliTextActivity editor;
    /**
     * The intent english() last saw the editor start; writeSticker hands it to handBack so the
     * result answers that request.
     */
    Intent intent;

    @Before
    public void setUp() {
        // The loaders run as they are started; their results come back through the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        editor = Robolectric.buildActivity(StarCalliTextActivity.class).setup().get();
        idle();
    }

    /**
     * Runs everything queued on the main looper so far; under Robolectric's paused looper, posted
     * work and dialog callbacks run only when idled, so each step that posts work is followed by a
     * call.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // btn_text, then a button of the language dialog; returns the started screen.
    static <T extends Activity> T open(StarCalliTextActivity editor, int button, Class<T> screen, Intent[] started) {
        editor.findViewById(R.id.btn_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // The started array is a one-slot out parameter: the method returns the screen, while the
        // caller also needs this intent to hand the result back. This call takes the next recorded
        // start off the shadow's queue.
        started[0] = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Built from that intent, so the screen starts with whatever extras the editor put in it.
        T activity = Robolectric.buildActivity(screen, started[0]).setup().get();
        idle();
        return activity;
    }

    // Taps a swatch of the open colour dialog and OK; returns the colour.
    static int pickColour(int swatch) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The stub colour dialog gives its swatch grid the id android.R.id.list.
        GridView swatches = dialog.findViewById(android.R.id.list);
        // A tap writes the swatch's hex into the dialog's edit field, which makes it the chosen
        // colour; OK then reports that colour to the screen.
        swatches.performItemClick(null, swatch, swatch);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The adapter holds the swatch colours, so this is the same int that OK reported.
        return (Integer) swatches.getAdapter().getItem(swatch);
    }

    static void handBack(StarCalliTextActivity editor, Intent started, Activity screen) {
        // Delivers the screen's result code and data to the editor as if the started activity had
        // returned, matched by the intent it was started with.
        shadowOf(editor).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    static Bitmap shownSticker(StarCalliTextActivity editor) {
        StickerView stickers = editor.findViewById(R.id.sticker_view);
        // The cast holds only while the current sticker is drawn by a BitmapDrawable; any other
        // drawable type would throw ClassCastException.
        return ((BitmapDrawable) stickers.getCurruntDrawablr()).getBitmap();
    }

    StarCalliEditTextActivity english() {
        Intent[] started = new Intent[1];
        StarCalliEditTextActivity screen = open(editor, R.id.btn_english, StarCalliEditTextActivity.class, started);
        intent = started[0];
        return screen;
    }

    /**
     * Writes the text in font grid item 1 with swatch 3, then returns the colour so tests can
     * render the expected bitmap.
     */
    int writeSticker(String text) {
        StarCalliEditTextActivity screen = english();
        ((EditText) screen.findViewById(R.id.input_text)).setText(text);
        ((GridView) screen.findViewById(R.id.font_grid)).performItemClick(null, 1, 1);
        screen.findViewById(R.id.btn_text_color).performClick();
        int colour = pickColour(3);
        screen.findViewById(R.id.btn_done).performClick();
        // Done finishes the screen only when it accepts the text, so this is checked before the
        // result is handed back.
        assertTrue(screen.isFinishing());
        handBack(editor, intent, screen);
        return colour;
    }

    @Test
    public void englishTextBecomesStickerInChosenFontAndColour() {
        int colour = writeSticker("Hello World");

        assertTrue(((StickerView) editor.findViewById(R.id.sticker_view)).getIsText());
        // The sticker must match a rendering in fontfile/font2.ttf and differ from font1, which
        // ties grid item 1 to font2 in this test.
        assertTrue(shownSticker(editor).sameAs(
                editor.createTextBitmap(editor, "Hello World", colour, "fontfile/font2.ttf")));
        assertFalse(shownSticker(editor).sameAs(
                editor.createTextBitmap(editor, "Hello World", colour, "fontfile/font1.ttf")));
    }

    @Test
    public void lineBreaksAloneBecomeTextStickerThatTakesTexture() {
        // Text made only of line breaks is not refused the way empty text is; it still gives a
        // text sticker.
        writeSticker("\n\n");
        assertTrue(((StickerView) editor.findViewById(R.id.sticker_view)).getIsText());
        Bitmap before = shownSticker(editor);

        // Opens the textures and taps the first item of the texture list.
        editor.findViewById(R.id.btn_texture).performClick();
        ((AdapterView<?>) editor.findViewById(R.id.hlvSimpleList1)).performItemClick(null, 0, 0);

        // Only the bitmap object is compared here, not its pixels as in
        // textureRedrawsSelectedTextSticker.
        assertNotSame(before, shownSticker(editor));
    }

    @Test
    public void emptyTextIsRefused() {
        StarCalliEditTextActivity screen = english();
        screen.findViewById(R.id.btn_done).performClick();

        assertEquals("Please Enter Text!", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refusal.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void digitInNoDigitFontShowsFontMessage() {
        // The font is picked before typing, so the check runs as the text changes: a digit in font
        // item 1 gives the font message and leaves the preview empty.
        StarCalliEditTextActivity screen = english();
        ((GridView) screen.findViewById(R.id.font_grid)).performItemClick(null, 1, 1);
        ((EditText) screen.findViewById(R.id.input_text)).setText("Room 7");

        assertEquals("Please Select another font style!!!", ShadowToast.getTextOfLatestToast());
        assertEquals("", screen.previewText.getText().toString());
    }

    @Test
    public void textureRedrawsSelectedTextSticker() {
        writeSticker("Hello World");
        Bitmap before = shownSticker(editor);

        editor.findViewById(R.id.btn_texture).performClick();
        ((AdapterView<?>) editor.findViewById(R.id.hlvSimpleList1)).performItemClick(null, 0, 0);

        assertFalse(shownSticker(editor).sameAs(before));
    }

    @Test
    public void textureOnPlainStickerIsRefused() {
        // The symbol button starts the sticker grid; its item 0 becomes a plain picture sticker
        // rather than a text one.
        editor.findViewById(R.id.btn_symbole).performClick();
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        StarCalliStickerGridActivity grid = Robolectric.buildActivity(StarCalliStickerGridActivity.class, started).setup().get();
        ((GridView) grid.findViewById(R.id.stickerGridView)).performItemClick(null, 0, 0);
        handBack(editor, started, grid);
        Bitmap before = shownSticker(editor);

        editor.findViewById(R.id.btn_texture).performClick();
        ((AdapterView<?>) editor.findViewById(R.id.hlvSimpleList1)).performItemClick(null, 0, 0);

        assertEquals("Please Select Text Sticker to apply Texture!", ShadowToast.getTextOfLatestToast());
        // The refused texture leaves the sticker's pixels as they were.
        assertTrue(shownSticker(editor).sameAs(before));
    }
}
