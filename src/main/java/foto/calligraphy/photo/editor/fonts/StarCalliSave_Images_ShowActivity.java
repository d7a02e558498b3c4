package foto.calligraphy.photo.editor.fonts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Gallery of the pictures saved in the app's folder; a tap opens one in StarCalliImage_Activity.
 */
public class StarCalliSave_Images_ShowActivity extends Activity {
    ArrayList<String> imageList;
    SavedImageAdapter imageAdapter;
    GridView imageGrid;
    int selectedPosition;

    @SuppressLint("NewApi")
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.starcalliactivity_saved_images);

        imageGrid = findViewById(R.id.imageGrid);
        findViewById(R.id.btn_saved_back).setOnClickListener(new BackButtonListener(this));

        // LoadImagesTask is a raw AsyncTask that reads its params as Void[], so it gets one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            new LoadImagesTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        else
            new LoadImagesTask(this).execute(new Void[0]);
    }

    /**
     * The PNG pictures in the app's folder under external storage, newest first. Empty when the
     * folder doesn't exist.
     */
    ArrayList<String> getSavedImages() {
        File dir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        File[] files = dir.listFiles();
        ArrayList<String> paths = new ArrayList<String>();
        if (files == null)
            return paths;
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            if (file.getName().toLowerCase().endsWith(".png"))
                paths.add(file.getPath());
        }
        return paths;
    }
}
