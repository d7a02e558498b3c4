/*
 * One Robolectric test that follows the app from its manifest launcher entry to the screen after
 * the splash. HTTPS requests made through URL go to a local content server by way of the proxy
 * system properties, and the reached screen's decor view is drawn into a bitmap.
 */
package foto.calligraphy.photo.editor.fonts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import star.server.ContentServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the host's part only. Serves -Dcontent.dir through the content server stand-in, starts
 * the manifest's launcher activity, lets the splash hand over, names the screen it reaches and writes
 * its picture to target/start.png. Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        File content = new File(System.getProperty("content.dir", "target/content"));
        content.mkdirs();
        // Port 0 lets the server pick a free port and return it; the https proxy properties then
        // point the app's HTTPS connections at that port.
        int port = ContentServer.start(content, 0);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));

        Context context = RuntimeEnvironment.getApplication();
        // The launcher class is read from the manifest rather than named, so the test follows
        // whichever activity the manifest marks.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        // Three seconds on the main looper's clock let the splash's delayed hand-over run;
        // Robolectric only records the started intent, so the next screen is built by hand from
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(screen).getNextStartedActivity();
        // If the first screen started nothing, it is itself the one pictured.
        if (next != null)
            screen = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();

        View decor = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + screen.getClass().getName() + ", picture in target/start.png; content server on 127.0.0.1:" + port);
        // Stopping the server releases its port; the proxy properties stay set for the rest of the
        // JVM.
        ContentServer.stop();
    }
}
