/*
 * Covers the splash screen's dot animation and its hand-off to the main screen, the dot bar's turn
 * at its last dot, and the three main-screen buttons. Time is advanced with the main looper's
 * idleFor, so posted animation steps and delayed starts run without real waiting.
 */
package foto.calligraphy.photo.editor.fonts;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashMovesTheDotsThenHandsOverToTheMainScreen() {
        StarCalliSplashActivity splash = Robolectric.buildActivity(StarCalliSplashActivity.class).setup().get();
        StarCalliDotsProgressBar dots = splash.findViewById(R.id.dots);
        int first = dots.currentDot;
        // 300 ms is enough for at least one animation step to move currentDot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNotEquals(first, dots.currentDot);

        // Two seconds later, the splash has started the main screen and is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(StarCalliMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void dotsBounceBackAtTheLastDot() {
        StarCalliDotsProgressBar dots = Robolectric.buildActivity(StarCalliSplashActivity.class).setup().get().findViewById(R.id.dots);
        dots.currentDot = dots.dotCount - 1;
        // One step from the last dot reverses direction: with dotCount 5, currentDot 4 becomes 3
        // and step becomes -1.
        dots.animator.run();
        assertEquals(dots.dotCount - 2, dots.currentDot);
        assertEquals(-1, dots.step);
    }

    @Test
    public void mainScreenButtonsOpenTheirScreens() {
        Activity main = Robolectric.buildActivity(StarCalliMainActivity.class).setup().get();
        int[] buttons = {R.id.btn_start, R.id.btn_my_work, R.id.btn_privacy};
        Class<?>[] screens = {StarCalliTextActivity.class, StarCalliSave_Images_ShowActivity.class, StarCalliPrivacyPolicyActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own button.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}
