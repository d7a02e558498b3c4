/*
 * Checks that gmacAnaylticTracker, given a started activity and the id UA-1, returns that same id.
 */
package star.anyltic.tracker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GAnaylticTrakerTest {
    @Test
    public void answersTheTrackingIdItWasGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("UA-1", new GAnaylticTraker().gmacAnaylticTracker(activity, "UA-1"));
    }
}
