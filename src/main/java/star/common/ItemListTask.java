/*
 * Runs in two halves. doInBackground fetches the category folder's listing off the main thread,
 * and onPostExecute, back on the main thread, hides the loading view and fills the grid with one
 * picture address per name. The grid's clicks then come back to this same task, whose names list
 * maps a tapped position to a file name, so onItemClick depends on onPostExecute having stored
 * names first. Each tap that passes the downloaded check starts its own FileDownloadTask with an
 * ItemDownloadCallback.
 */
package star.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import foto.calligraphy.photo.editor.fonts.AppConfig;
import foto.calligraphy.photo.editor.fonts.FileDownloadTask;
import foto.calligraphy.photo.editor.fonts.PixelAdapter;
import foto.calligraphy.photo.editor.fonts.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

/**
 * Reads a category's file names from the content server and shows their pictures in the grid. A
 * tap downloads the item into the category's folder, unless it is downloaded already.
 */
public class ItemListTask extends AsyncTask<Void, Void, ArrayList<String>>
        implements AdapterView.OnItemClickListener {
    // The category's pictures sit in this folder on the server.
    static final String FOLDER = "images";
    final Activity activity;
    final String category;
    final GridView grid;
    /**
     * Ends in a slash, so onPostExecute makes each picture's address by appending a listed name.
     */
    final String folderUrl;
    /**
     * Set only when the list loads; it stays null after a failed load, and in that case no click
     * listener is set either.
     */
    ArrayList<String> names;

    public ItemListTask(Activity activity, String appFolder, String category, GridView grid) {
        this.activity = activity;
        this.category = category;
        this.grid = grid;
        folderUrl = "https://downloads.example/admin/apps/" + appFolder + "/" + category + "/" + FOLDER + "/";
    }

    @Override
    protected ArrayList<String> doInBackground(Void... params) {
        // The server answers the folder with the names of its files, one a line. Null on failure.
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(new URL(folderUrl).openStream(), "UTF-8"));
            ArrayList<String> list = new ArrayList<String>();
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines, such as a trailing one, are skipped so they don't become empty grid
                // cells.
                if (line.length() > 0)
                    list.add(line);
            }
            reader.close();
            return list;
        } catch (IOException e) {
            e.printStackTrace();
            // Null rather than an empty list tells onPostExecute the fetch failed, so it shows the
            // connection message instead of an empty grid.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<String> result) {
        super.onPostExecute(result);
        activity.findViewById(R.id.loadingView).setVisibility(View.GONE);
        if (result == null) {
            Toast.makeText(activity, "Could not load the list. Please check your connection!",
                    Toast.LENGTH_LONG).show();
            return;
        }
        names = result;
        ArrayList<String> urls = new ArrayList<String>();
        for (String name : names)
            urls.add(folderUrl + name);
        grid.setAdapter(new PixelAdapter(activity, urls, null, false));
        // The listener is set only after a successful load, so a tap can't reach onItemClick
        // before names is filled.
        grid.setOnItemClickListener(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = names.get(position);
        // The check is by file name alone against AppConfig.downloadedItems, which
        // ItemDownloadCallback adds to after each success; a name in that set blocks the tap
        // whatever category it came from.
        if (AppConfig.downloadedItems.contains(name)) {
            Toast.makeText(activity, "Already downloaded!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the category "BG" goes to the background folder; any other category, such as
        // "Texture", is saved with the textures.
        String path = category.equals("BG") ? AppConfig.backgroundDirPath : AppConfig.textureDirPath;
        FileDownloadTask task = new FileDownloadTask(activity, name,
                new ItemDownloadCallback(activity, name), FOLDER, path, category);
        // From Honeycomb on, plain execute runs tasks one after another on a single thread; the
        // thread pool lets a download start without waiting behind other tasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            task.execute();
    }
}
