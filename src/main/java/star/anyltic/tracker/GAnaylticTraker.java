package star.anyltic.tracker;

import android.app.Activity;

public class GAnaylticTraker {
    static {
    // Loads at class initialization, so the native method is bound before any call.
    System.loadLibrary("star_anayltic");
    }
    // Implemented in the native star_anayltic library.
    public native String gmacAnaylticTracker(Activity activity, String trackingId);
}
