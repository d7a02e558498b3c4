/*
 * Downloads one file over HTTP into a local folder while showing a progress dialog, then reports
 * the outcome through a DownloadCallback. onPreExecute builds and shows the dialog, doInBackground
 * checks the target path, streams the body in 4 KB chunks and publishes percentages, and
 * onProgressUpdate and onPostExecute update and dismiss the dialog. The latter two use
 * progressDialog, so they rely on onPreExecute having run first.
 */
package foto.calligraphy.photo.editor.fonts;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import star.common.AppInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloadTask extends AsyncTask<Void, Integer, Boolean> {
    public ProgressDialog progressDialog;
    /**
     * The constructor overwrites this default with filePath.
     */
    String savePath = AppConfig.backgroundDirPath;
    Context context;
    String fileName;
    DownloadCallback callback;
    String folder;
    String category;

    public FileDownloadTask(Context context, String filename,
            DownloadCallback downloadCallback,
            String folderBg, String filePath, String category) {
        this.context = context;
        fileName = filename;
        callback = downloadCallback;
        // savePath and fileName are joined without a separator, so filePath must end with one.
        savePath = filePath;
        folder = folderBg;
        this.category = category;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        OutputStream output = null;
        InputStream input = null;
        HttpURLConnection connection = null;
        try {
            File target = new File(savePath + fileName);
            // The path check runs before any network request, so a name that resolves outside
            // savePath fails without downloading anything.
            if (!isInsideFolder(new File(savePath), target))
                return false;
            URL url = new URL("https://downloads.example/admin/apps/"
                    + AppInfo.appFolder + "/" + category + "/" + folder + "/" + fileName);
            connection = (HttpURLConnection) url.openConnection();
            // Asking for an uncompressed body makes getContentLength match the bytes actually
            // read, so the percentage stays between 0 and 100.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return false;
            // -1 when the server sends no length; progress is then not published.
            int fileLength = connection.getContentLength();
            input = connection.getInputStream();
            // replaces an existing file of the same name, such as a broken earlier download
            output = new FileOutputStream(target);
            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // Cancellation is checked once per chunk, so a cancel takes effect after at most
                // one more 4 KB read.
                if (isCancelled()) {
                    input.close();
                    return false;
                }
                total += count;
                if (fileLength > 0)
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException e) {
                // A return inside finally replaces any earlier return value, so a failed close
                // turns a completed download into false.
                return false;
            }

            if (connection != null)
                connection.disconnect();
        }
        return true;
    }

    /**
     * Reports whether target resolves to a path below folder. Canonical paths remove ".." and
     * symbolic links: with folder "/data/bg", "/data/bg/../x.png" becomes "/data/x.png" and is
     * rejected. The trailing separator keeps "/data/bg2/a.png" from matching "/data/bg". If
     * resolving a path throws IOException, doInBackground catches it and returns false.
     */
    private static boolean isInsideFolder(File folder, File target) throws IOException {
        String folderPath = folder.getCanonicalPath();
        if (!folderPath.endsWith(File.separator)) {
            folderPath = folderPath + File.separator;
        }
        return target.getCanonicalPath().startsWith(folderPath);
    }

    @Override
    protected void onPostExecute(Boolean result) {

        if (result) {
            // The callback runs before the toast and before the dialog is dismissed.
            callback.onSuccess();
            Toast.makeText(context,
                    "This Item Add beginning of background or Texture List! ",
                    Toast.LENGTH_LONG).show();
        } else {
            callback.onFailure();
        }

        progressDialog.dismiss();
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progressDialog.setProgress(values[0]);
        super.onProgressUpdate(values);
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onPreExecute() {

        progressDialog = new ProgressDialog(context,
                ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("Downloading....");
        // The dialog cannot be closed by the user, so it stays up until onPostExecute dismisses
        // it.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();

        super.onPreExecute();
    }
}
