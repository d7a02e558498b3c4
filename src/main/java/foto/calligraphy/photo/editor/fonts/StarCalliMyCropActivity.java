package foto.calligraphy.photo.editor.fonts;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Shows the picture from the gallery ("camera" extra "gallery", AppConfig.selectedImageUri) or the
 * camera ("cameraimage", AppConfig.tempImageFile), upright and sampled down to the screen. Done
 * hands it back as AppConfig.croppedBitmap; back leaves without a result.
 */
public class StarCalliMyCropActivity extends Activity implements View.OnClickListener {
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.starcalliactivity_my_crop);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if ("gallery".equals(getIntent().getStringExtra("camera"))) {
            try {
                bitmap = ImageUtils.decodeScaledBitmap(this, AppConfig.selectedImageUri,
                        Math.max(metrics.widthPixels, metrics.heightPixels));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            bitmap = ImageUtils.decodeSampledFile(AppConfig.tempImageFile, metrics.heightPixels, metrics.widthPixels);
            bitmap = ImageUtils.rotateBitmapByExif(AppConfig.tempImageFile, bitmap);
        }

        ImageView cropImage = findViewById(R.id.cropImageView);
        cropImage.setImageBitmap(bitmap);

        findViewById(R.id.btn_crop_done).setOnClickListener(this);
        findViewById(R.id.btn_crop_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_crop_done) {
            AppConfig.croppedBitmap = bitmap;
            setResult(RESULT_OK);
        }
        finish();
    }
}
