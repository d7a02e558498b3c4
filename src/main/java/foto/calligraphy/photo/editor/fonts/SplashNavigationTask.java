/*
 * Runnable that opens the main screen and finishes the splash activity, so pressing back from the
 * main screen does not return to the splash.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.Intent;

class SplashNavigationTask implements Runnable {
    final StarCalliSplashActivity activity;

    SplashNavigationTask(StarCalliSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, StarCalliMainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
