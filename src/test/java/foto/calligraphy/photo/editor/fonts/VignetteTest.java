/*
 * Robolectric tests of the vignette screen, which shows AppConfig.finalBitmap, a 200 by 200 grey
 * picture set before each build, and shades it outside an oval. Tests read its pixels by drawing
 * the vignette view into a bitmap and drive the oval and the tag rows with synthetic touch events.
 * They also click buttons of the tag, colour and options dialogs, idling the main looper after
 * each step, and chosen() unwraps the chooser intents the options start. selectedColor and
 * finalBitmap are static, so setUp resets both; the controller is kept so one test can recreate
 * the activity.
 */
package foto.calligraphy.photo.editor.fonts;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VignetteTest {
    private ActivityController<StarCalliVignateActivity> controller;
    private StarCalliVignateActivity activity;

    @Before
    public void setUp() {
        // Static, so a colour set by chosenColourShadesTheVignette would carry into later tests
        // without this reset.
        StarCalliVignateActivity.selectedColor = Color.BLACK;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The editor's canvas: a plain light grey picture.
        AppConfig.finalBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        AppConfig.finalBitmap.eraseColor(0xFFC0C0C0);
        controller = Robolectric.buildActivity(StarCalliVignateActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int[] pixels(View view) {
        // Draws the view at its laid-out size; the three sample points need it at least 173 pixels
        // wide, which the 200-pixel picture gives.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        // centre, just outside the oval's right edge, a corner
        return new int[]{b.getPixel(100, 100), b.getPixel(172, 100), b.getPixel(2, 2)};
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, with meta state 0; each event is idled so the
        // view's reaction lands before the next one.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle();
    }

    private View addTag(String text) {
        // The tag button opens inputDialog, the text goes into its field, and the add button makes
        // a row; tagView is the row just added.
        click(R.id.btn_tag);
        activity.editText.setText(text);
        activity.inputDialog.findViewById(R.id.btn_add_tag).performClick();
        idle();
        return activity.tagView;
    }

    private void option(int id) {
        click(R.id.btn_options);
        // The button is looked up in the options dialog, where the options live, not in the
        // activity.
        activity.optionsDialog.findViewById(id).performClick();
        idle();
    }

    private Intent chosen(String action) {
        // Pops the next started activity; the test expects every option to be wrapped in a
        // chooser, so both actions are checked and the inner intent is returned for its extras.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, inner.getAction());
        return inner;
    }

    @Test
    public void showsThePicture() {
        assertEquals(200, activity.vignette.getWidth());
        // Identity, not a copy: the view shows the shared bitmap object itself.
        assertSame(AppConfig.finalBitmap, ((android.graphics.drawable.BitmapDrawable) activity.vignette.getDrawable()).getBitmap());
        // The centre lies inside the oval and keeps the picture's grey.
        assertEquals(0xFFC0C0C0, pixels(activity.vignette)[0]);
    }

    @Test
    public void barsShadeOutsideTheOvalOnly() {
        int[] before = pixels(activity.vignette);
        ((SeekBar) activity.findViewById(R.id.seek_feather)).setProgress(0);
        // With feather 0 the edge is hard, so the point just outside the oval's right edge changes
        // from its soft-edged shade.
        int[] hard = pixels(activity.vignette);
        assertNotEquals(before[1], hard[1]);
        ((SeekBar) activity.findViewById(R.id.seek_intensity)).setProgress(100);
        int[] dark = pixels(activity.vignette);
        // At intensity 100 the corner takes selectedColor, black, outright.
        assertEquals(Color.BLACK, dark[2]);
        // Point 1 must be darker at full intensity than at the default intensity.
        assertTrue(Color.red(dark[1]) < Color.red(hard[1]));
        ((SeekBar) activity.findViewById(R.id.seek_intensity)).setProgress(0);
        // At intensity 0 the test expects a white corner, not the picture's grey, while the centre
        // stays grey.
        assertEquals(Color.WHITE, pixels(activity.vignette)[2]);
        assertEquals(0xFFC0C0C0, pixels(activity.vignette)[0]);
    }

    @Test
    public void dragOnTheEdgeResizesTheOval() {
        StarCalligraphyImageViewVignette v = activity.vignette;
        float left = v.oval.left, right = v.oval.right, y = v.oval.centerY();
        // A down on the right edge at the centre's height grabs that edge; two moves of 10 take it
        // 20 to the right, and the left edge must not move.
        touch(v, MotionEvent.ACTION_DOWN, right, y);
        touch(v, MotionEvent.ACTION_MOVE, right + 10, y);
        touch(v, MotionEvent.ACTION_MOVE, right + 20, y);
        touch(v, MotionEvent.ACTION_UP, right + 20, y);
        assertEquals(right + 20, v.oval.right, 0.5);
        assertEquals(left, v.oval.left, 0);
    }

    @Test
    public void ovalOutlivesARestart() {
        StarCalligraphyImageViewVignette v = activity.vignette;
        float x = v.oval.centerX(), y = v.oval.centerY();
        // A down at the centre grabs the whole oval; two moves of 10 up and left move it by 20 on
        // each axis.
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_MOVE, x - 10, y - 10);
        touch(v, MotionEvent.ACTION_MOVE, x - 20, y - 20);
        RectF moved = new RectF(v.oval);
        // recreate destroys the activity and builds a new one with a new vignette view, so the
        // oval must come back through saved state.
        activity = controller.recreate().get();
        idle();
        assertNotSame(v, activity.vignette);
        // RectF equality compares all four edges, so the restored oval must match the moved one
        // exactly.
        assertEquals(moved, activity.vignette.oval);
        assertEquals(x - 20, moved.centerX(), 0.5);
    }

    @Test
    public void tagsShowMoveAndTheChosenOneIsDeleted() {
        View first = addTag("Hello");
        View second = addTag("World");
        // overlayLayout holds one row per tag.
        assertEquals(2, activity.overlayLayout.getChildCount());
        assertEquals("Hello", ((TextView) first.findViewById(R.id.add_text)).getText().toString());
        assertTrue(first.isShown() && second.isShown());
        // Each row spans the vignette's width.
        assertEquals(activity.vignette.getWidth(), first.getWidth());

        // A move alone, with no down first, positions the row: its top goes to the event's y of 40
        // while the other row keeps top 0.
        touch(second, MotionEvent.ACTION_MOVE, 10, 40);
        assertEquals(40, second.getTop());
        assertEquals(0, first.getTop());

        // Delete asks first; the positive button of that dialog removes the row.
        first.findViewById(R.id.btn_del).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, activity.overlayLayout.getChildCount());
        // Only the chosen row goes; the other stays as the sole child.
        assertSame(second, activity.overlayLayout.getChildAt(0));
    }

    @Test
    public void emptyTagAddsNothing() {
        addTag("");
        // Empty text adds no row, yet the input dialog still closes.
        assertEquals(0, activity.overlayLayout.getChildCount());
        assertFalse(activity.inputDialog.isShowing());
    }

    @Test
    public void chosenColourShadesTheVignette() {
        int before = pixels(activity.vignette)[2];
        click(R.id.btn_color);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("FFFF0000");
        // The stub dialog parses its hex field with a leading #, so FFFF0000 becomes Color.RED; OK
        // hands it to the activity, which keeps it in the static selectedColor.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.RED, StarCalliVignateActivity.selectedColor);
        int after = pixels(activity.vignette)[2];
        // The corner's red channel must rise by more than 50 from its shade under black.
        assertTrue(Color.red(after) > Color.red(before) + 50);
    }

    @Test
    public void saveWritesANewPngAndLeaves() throws Exception {
        // The folder named after the app under external storage, where saves go.
        File dir = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        View tag = addTag("Tag"), del = tag.findViewById(R.id.btn_del);
        // The task draws the picture on a thread of its own, as in the app.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread thread = new Thread(task);
            thread.start();
            try {
                // Joining keeps the save finished before option() returns, so the assertions below
                // see the file.
                thread.join();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        option(R.id.btn_save_image);
        File saved = new File(activity.savePath);
        assertEquals(dir, saved.getParentFile());
        // The folder must hold the saved file and nothing else.
        assertEquals(Arrays.asList(saved), Arrays.asList(dir.listFiles()));
        byte[] data = java.nio.file.Files.readAllBytes(saved.toPath());
        Bitmap png = android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length);
        assertEquals(200, png.getWidth());
        // Inside the oval the saved picture keeps the grey, while its corner is shaded.
        assertEquals(0xFFC0C0C0, png.getPixel(100, 150));
        assertNotEquals(0xFFC0C0C0, png.getPixel(2, 2));
        // The toast names the saved path, and the activity finishes after saving.
        assertEquals("Image Saved in " + activity.savePath, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // The tag's text is in the picture, its delete button is not, and the button still deletes.
        Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // plain is the vignette alone, without the overlay rows, for comparison with the saved
        // picture.
        activity.vignette.draw(new Canvas(plain));
        // The saved picture differs from the bare vignette where the tag's text lies but not where
        // its delete button lies, so the save leaves the button out; the button is visible again
        // afterwards and still deletes.
        assertFalse(bare(png, plain, tag, tag.findViewById(R.id.add_text)));
        assertTrue(bare(png, plain, tag, del));
        assertEquals(View.VISIBLE, del.getVisibility());
        del.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, activity.overlayLayout.getChildCount());
    }

    // Whether the picture shows just the vignette where the part of the tag row lies.
    private static boolean bare(Bitmap png, Bitmap plain, View row, View part) {
        // The part's bounds are relative to the row, so the row's left and top are added to reach
        // picture coordinates; a part spanning x 150 to 190 in a row at left 0 checks columns 150
        // through 189, and the first differing pixel returns false.
        for (int x = row.getLeft() + part.getLeft(); x < row.getLeft() + part.getRight(); x++)
            for (int y = row.getTop() + part.getTop(); y < row.getTop() + part.getBottom(); y++)
                if (png.getPixel(x, y) != plain.getPixel(x, y))
                    return false;
        return true;
    }

    @Test
    public void shareSendsTempPng() {
        option(R.id.btn_share_image);
        Intent send = chosen(Intent.ACTION_SEND);
        // Share writes temp.png at the top of external storage and sends it as a file Uri of type
        // image/png; a nonzero length shows it was written.
        File temp = new File(Environment.getExternalStorageDirectory(), "temp.png");
        assertEquals(Uri.fromFile(temp), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/png", send.getType());
        assertTrue(temp.length() > 0);
    }

    @Test
    public void setAsAttachesTempPng() {
        option(R.id.btn_set_as);
        Intent attach = chosen(Intent.ACTION_ATTACH_DATA);
        // Set as attaches the same temp.png as the intent's data, and the options dialog is closed
        // by then.
        assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.png")), attach.getData());
        assertFalse(activity.optionsDialog.isShowing());
    }

    @Test
    public void shareAppSendsTheStoreLink() {
        option(R.id.btn_share_app);
        Intent send = chosen(Intent.ACTION_SEND);
        // Sharing the app sends plain text that must contain the app's store page link.
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=foto.calligraphy.photo.editor.fonts"));
    }
}
