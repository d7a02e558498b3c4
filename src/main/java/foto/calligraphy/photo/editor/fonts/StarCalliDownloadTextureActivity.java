package foto.calligraphy.photo.editor.fonts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

/**
 * Lists the textures on the content server; a tap downloads one. Back answers RESULT_OK once something
 * was downloaded, so the editor reloads its list.
 */
public class StarCalliDownloadTextureActivity extends Activity {
    GridView itemGrid;
    View loadingView;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.starcalliactivity_download);

        itemGrid = findViewById(R.id.itemGrid);
        loadingView = findViewById(R.id.loadingView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            new TextureListTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            new TextureListTask(this).execute();
    }
}
