/*
 * Robolectric tests of the download screens end to end. A local content server serves PNGs of
 * known colours from a temporary folder laid out as app folder, category and images, and the https
 * proxy properties send the app's requests to it. Each test builds the editor, opens a download
 * screen from one of its lists, and checks the grid's pictures, the bytes saved into AppConfig's
 * folders, the result handed back, the reloaded editor list and the picture or texture applied.
 * AsyncTasks run inline, so only the main looper needs idling.
 */
package foto.calligraphy.photo.editor.fonts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import star.common.AppInfo;
import star.server.ContentServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadTest {
    /**
     * Solid colours of the first background and texture; the second files get other colours, so a
     * cell is told apart by its centre pixel.
     */
    static final int BG1 = 0xFF2E7D32, TX1 = 0xFFC62828;
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    StarCalliTextActivity editor;

    static void png(File file, int colour) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    File served(String category, String name) {
        // Mirrors the path ItemListTask reads: app folder, category, then images.
        return new File(tmp.getRoot(), AppInfo.appFolder + "/" + category + "/images/" + name);
    }

    @Before
    public void serve() throws Exception {
        // AsyncTasks run at once on the calling thread; their results wait for the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A fresh app: nothing downloaded yet, and no Picasso left from another test's app.
        AppConfig.downloadedItems.clear();
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        png(served("BG", "bg1.png"), BG1);
        png(served("BG", "bg2.png"), 0xFF1565C0);
        png(served("Texture", "tx1.png"), TX1);
        png(served("Texture", "tx2.png"), 0xFFF9A825);
        System.setProperty("https.proxyHost", "127.0.0.1");
        // The editor is built only after the proxy is set, so anything it fetches on start goes to
        // this server.
        System.setProperty("https.proxyPort", String.valueOf(ContentServer.start(tmp.getRoot(), 0)));
        editor = Robolectric.buildActivity(StarCalliTextActivity.class).setup().get();
    }

    @After
    public void stop() {
        ContentServer.stop();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The editor's list button, then moredownload: the download screen it opens. */
    Activity openDownloads(int listButton, Class<? extends Activity> screen) {
        editor.findViewById(listButton).performClick();
        // The list button's panel holds the moredownload control; the started intent is only
        // recorded, so the screen is built from it and idled until its list task has posted.
        editor.findViewById(R.id.moredownload).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return shown;
    }

    /**
     * Downloads the first item over a broken earlier copy, goes back to the editor and taps the
     * first item of its reloaded list.
     */
    void downloadAndPick(int listButton, Class<? extends Activity> screen, String category, String dir, String name, int colour) throws Exception {
        Activity shown = openDownloads(listButton, screen);
        GridView grid = shown.findViewById(R.id.itemGrid);
        // Two files are served per category, so the grid has two cells, and only the first shows
        // the expected colour.
        assertEquals(2, grid.getCount());
        assertEquals(colour, shownColour(grid, 0));
        assertNotEquals(colour, shownColour(grid, 1));
        // A 5000-byte file of zeros sits where the download will land, so the byte comparison
        // below passes only if the download replaced it.
        Files.write(new File(dir, name).toPath(), new byte[5000]);

        // A null view is enough, since onItemClick reads only the position.
        grid.performItemClick(null, 0, 0);
        idle();
        assertArrayEquals(Files.readAllBytes(served(category, name).toPath()), Files.readAllBytes(new File(dir, name).toPath()));
        shown.onBackPressed();
        // Backing out after a success reports RESULT_OK, which makes the editor reload its list.
        assertEquals(Activity.RESULT_OK, shadowOf(shown).getResultCode());

        // The result is passed to the editor by hand, with the screen's intent.
        shadowOf(editor).receiveResult(shown.getIntent(), Activity.RESULT_OK, shadowOf(shown).getResultIntent());
        idle();
        editor.findViewById(listButton).performClick();
        AdapterView<?> list = editor.findViewById(R.id.hlvSimpleList1);
        assertEquals("file://" + dir + name, list.getItemAtPosition(0));
        list.performItemClick(list.getChildAt(0), 0, 0);
    }

    /** The colour of the picture a grid cell shows once Picasso has fetched it. */
    static int shownColour(GridView grid, int position) throws InterruptedException {
        // getView with no recycled view makes a fresh cell and starts Picasso's load into it.
        ImageView cell = (ImageView) grid.getAdapter().getView(position, null, grid);
        // Picasso hands its pictures over in batches after a delay of the looper's clock.
        for (int i = 0; i < 300 && cell.getDrawable() == null; i++) {
            // Each round sleeps real time for Picasso's worker threads, then moves the looper's
            // clock on 200 ms; 300 rounds cap the wait at about three seconds of sleep.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // Pixel (8, 8) lies inside the solid 16 by 16 picture.
        return bitmap(cell.getDrawable()).getPixel(8, 8);
    }

    static Bitmap bitmap(android.graphics.drawable.Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap();
    }

    @Test
    public void downloadedBackgroundIsListedFirstAndSet() throws Exception {
        downloadAndPick(R.id.btn_bg, StarCalliDownloadBGActivity.class, "BG", AppConfig.backgroundDirPath, "bg1.png", BG1);
        // The sticker view's picture is now the downloaded background.
        assertEquals(BG1, bitmap(editor.stickerView.getDrawable()).getPixel(8, 8));
    }

    @Test
    public void downloadedTextureIsListedFirstAndApplied() throws Exception {
        editor.findViewById(R.id.btn_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_english).performClick();
        AppConfig.inputText = "Hi";
        AppConfig.fontPath = "fontfile/font1.ttf";
        // Text is set first: the English choice opens the text screen, its input goes through
        // AppConfig's statics and its result is passed back, so the texture has text to fill.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, null);

        downloadAndPick(R.id.btn_texture, StarCalliDownloadTextureActivity.class, "Texture", AppConfig.textureDirPath, "tx1.png", TX1);
        // Some pixel of the drawn text takes the texture's colour.
        assertTrue(EditorTest.count(bitmap(editor.stickerView.getCurruntDrawablr()), TX1) > 0);
    }

    @Test
    public void itemAlreadyDownloadedIsNotFetchedAgain() throws Exception {
        File kept = new File(AppConfig.backgroundDirPath, "bg2.png");
        // The file is written after downloadedItems was cleared and before the screen opens; the
        // tap is still expected to find it downloaded and leave its three bytes alone.
        Files.write(kept.toPath(), new byte[]{1, 2, 3});
        GridView grid = openDownloads(R.id.btn_bg, StarCalliDownloadBGActivity.class).findViewById(R.id.itemGrid);
        grid.performItemClick(null, 1, 1);
        idle();
        assertEquals("Already downloaded!", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(kept.toPath()));
    }

    @Test
    public void withTheServerStoppedMessagesAndNoItems() {
        Activity shown = openDownloads(R.id.btn_texture, StarCalliDownloadTextureActivity.class);
        // Stopping the server after the list has loaded makes the download itself fail, so the
        // failure toast shows and backing out doesn't report RESULT_OK.
        ContentServer.stop();
        ((GridView) shown.findViewById(R.id.itemGrid)).performItemClick(null, 0, 0);
        idle();
        assertEquals("Download failed. Please try again!", ShadowToast.getTextOfLatestToast());
        shown.onBackPressed();
        assertNotEquals(Activity.RESULT_OK, shadowOf(shown).getResultCode());

        // With the server down, the reopened screen's list fetch fails, leaving an empty grid and
        // the connection toast.
        GridView grid = openDownloads(R.id.btn_texture, StarCalliDownloadTextureActivity.class).findViewById(R.id.itemGrid);
        assertEquals("Could not load the list. Please check your connection!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, grid.getCount());
    }
}
