package foto.calligraphy.photo.editor.fonts;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class SetAsClickListener implements View.OnClickListener {
	final StarCalliVignateActivity activity;
	
	SetAsClickListener(StarCalliVignateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		try {
			// This runs on the UI thread, so the file exists before the chooser opens.
			activity.saveTempImage();
			
			Uri image_uri = Uri.fromFile(new File(
			activity.tempFile.getPath()));
			
			Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
			intent.setDataAndType(image_uri, "image/*");
			intent.putExtra("png", "image/*");
			
			activity.startActivity(Intent.createChooser(intent, "Set as..."));
		} catch (Exception e) { }
		// The dialog closes even if saving or launching fails.
		activity.optionsDialog.dismiss();
	}
}
