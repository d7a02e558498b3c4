/*
 * Checks each entry of the editor's overflow popup, opened by btn_more, with a sticker already
 * placed so the canvas centre is not white. choose opens the popup, checks the entry's label,
 * clicks it, runs pending main-thread work and returns the next intent the editor started. The
 * share and set-as entries return a chooser whose EXTRA_INTENT holds the real request. The picture
 * entries write the canvas to temp.png at the external storage root, which tempCentre decodes.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
    StarCalliTextActivity editor;
    final File temp = new File(Environment.getExternalStorageDirectory(), "temp.png");

    @Before
    public void openEditorWithASticker() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        editor = Robolectric.buildActivity(StarCalliTextActivity.class).setup().get();
        editor.findViewById(R.id.btn_symbole).performClick();
        AppConfig.stickerAssetPath = "stickers/sticker1.png";
        // The sticker path comes from AppConfig, and the result carries no data.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), RESULT_OK, null);
    }

    /**
     * This has the same value as Activity.RESULT_OK; as a static field, it can be used in the
     * setup method above its declaration.
     */
    static final int RESULT_OK = -1;

    /** Opens the menu, presses the entry and answers what it started. */
    Intent choose(int entry, String word) {
        editor.findViewById(R.id.btn_more).performClick();
        assertTrue(editor.popupWindow.isShowing());
        // The label is taken from the entry's first child, so the check ties each id to its
        // visible text and fails if the layout moves that child.
        assertEquals(word, ((TextView) ((android.view.ViewGroup) editor.popupWindow.getContentView().findViewById(entry)).getChildAt(0)).getText().toString());
        editor.popupWindow.getContentView().findViewById(entry).performClick();
        // Runs the work the click posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(editor).getNextStartedActivity();
    }

    int tempCentre() {
        // decodeFile yields null when the file is missing, so this throws unless the entry wrote
        // temp.png.
        Bitmap saved = BitmapFactory.decodeFile(temp.getPath());
        return saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
    }

    @Test
    public void shareAppSendsTheStoreLink() {
        Intent chooser = choose(R.id.llshareimg, "Share App");
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The expected text is the sharemsg string, followed by the store link for this package, a
        // space and two newlines.
        assertEquals(editor.getString(R.string.sharemsg) + "https://play.google.com/store/apps/details?id=" + editor.getPackageName() + " \n\n",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void setAsWritesTheCanvasAndOffersIt() {
        Intent attach = choose(R.id.llsetas, "Set As").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(Uri.fromFile(temp), attach.getData());
        // A non-white centre shows the sticker was drawn into the written file.
        assertTrue(tempCentre() != Color.WHITE);
    }

    @Test
    public void rateOpensTheStorePage() {
        Intent view = choose(R.id.llrateus, "Rate Us");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=" + editor.getPackageName(), view.getDataString());
    }

    @Test
    public void shareImageSendsTheCanvasPicture() {
        // Deleting the file first makes the later read prove that this entry wrote it.
        temp.delete();
        Intent send = choose(R.id.llsave, "Share Image").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertEquals(Uri.fromFile(temp), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(tempCentre() != Color.WHITE);
    }

    @Test
    public void saveEntryOpensTheVignetteScreenWithTheCanvas() {
        // Cleared here so the check below proves that Save assigns a new canvas picture.
        AppConfig.finalBitmap = null;
        Intent vignette = choose(R.id.llsharelink, "Save");
        assertEquals(StarCalliVignateActivity.class.getName(), vignette.getComponent().getClassName());
        assertTrue(AppConfig.finalBitmap.getPixel(AppConfig.finalBitmap.getWidth() / 2, AppConfig.finalBitmap.getHeight() / 2) != Color.WHITE);
        // Save also finishes the editor after starting the vignette screen.
        assertTrue(editor.isFinishing());
    }
}
