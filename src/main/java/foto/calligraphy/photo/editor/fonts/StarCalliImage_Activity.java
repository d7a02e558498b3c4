/*
 * Viewer for one saved picture, decoded at full size from the path in the intent; its back button
 * calls onBackPressed, so it leaves like the system back key.
 */
package foto.calligraphy.photo.editor.fonts;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows one saved picture whole: the path comes as the "imageID" extra.
 */
public class StarCalliImage_Activity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.starcalliactivity_image);

        ImageView image = findViewById(R.id.img_saved);
        // decodeFile returns null for a missing or unreadable file, and the view then shows
        // nothing.
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("imageID")));
        findViewById(R.id.btn_image_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        onBackPressed();
    }
}
