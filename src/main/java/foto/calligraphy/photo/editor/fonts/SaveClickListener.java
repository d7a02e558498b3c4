/*
 * Click handler that starts a PrepareShareTask and then closes the popup menu.
 */
package foto.calligraphy.photo.editor.fonts;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final StarCalliTextActivity activity;

    SaveClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // With useThreadPool set, the task runs on the shared thread pool and isn't queued behind
        // other AsyncTasks; otherwise execute uses the default executor.
        if (activity.useThreadPool) {
            new PrepareShareTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new PrepareShareTask(activity).execute();
        }
        activity.popupWindow.dismiss();
    }
}
