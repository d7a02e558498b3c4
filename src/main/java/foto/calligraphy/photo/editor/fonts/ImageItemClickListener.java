/*
 * Item-click handler for the saved-images grid. It records the tapped position on the activity and
 * opens the single-image screen for that file under request code 512.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final LoadImagesTask loadTask;

    ImageItemClickListener(LoadImagesTask task) {
        this.loadTask = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The activity is reached through the task that installed this listener.
        this.loadTask.activity.selectedPosition = position;
        Intent intent = new Intent(this.loadTask.activity.getApplicationContext(), StarCalliImage_Activity.class);
        intent.putExtra("imageID", this.loadTask.activity.imageAdapter.getImagePath(position));
        this.loadTask.activity.startActivityForResult(intent, 512);
    }
}
