package foto.calligraphy.photo.editor.fonts;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Launcher screen: shows the app's name and the dots while it waits, then SplashNavigationTask
 * opens the main screen.
 */
public class StarCalliSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.starcalliactivity_splash);

        new Handler().postDelayed(new SplashNavigationTask(this), 2000L);
    }
}
