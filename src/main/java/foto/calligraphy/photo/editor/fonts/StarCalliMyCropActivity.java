package foto.calligraphy.photo.editor.fonts;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Shows the picture from the gallery ("camera" extra "gallery", AppConfig.selectedImageUri) or the
 * camera ("cameraimage", AppConfig.tempImageFile), upright and sampled down to the screen. A drag
 * across it marks the part to keep. Done hands that part back as AppConfig.croppedBitmap, or the
 * whole picture when nothing is marked; back leaves without a result.
 */
public class StarCalliMyCropActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
    Bitmap bitmap;
    ImageView cropImage;
    // The marked part in the view's coordinates, and its outline drawn over the picture.
    final Rect mark = new Rect();
    final GradientDrawable markOutline = new GradientDrawable();
    float startX, startY;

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

        cropImage = findViewById(R.id.cropImageView);
        cropImage.setImageBitmap(bitmap);
        cropImage.setOnTouchListener(this);
        markOutline.setStroke(Math.round(2 * metrics.density), Color.YELLOW);
        cropImage.getOverlay().add(markOutline);

        findViewById(R.id.btn_crop_done).setOnClickListener(this);
        findViewById(R.id.btn_crop_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_crop_done) {
            AppConfig.croppedBitmap = markedPart();
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            startY = event.getY();
        }
        mark.set(Math.round(Math.min(startX, event.getX())), Math.round(Math.min(startY, event.getY())),
                Math.round(Math.max(startX, event.getX())), Math.round(Math.max(startY, event.getY())));
        markOutline.setBounds(mark);
        view.invalidate();
        return true;
    }

    /**
     * The marked part of the decoded picture: the mark taken back through the view's image matrix
     * and the shown drawable's scale to the bitmap's pixels; the whole picture when the mark holds
     * none of its pixels.
     */
    private Bitmap markedPart() {
        Drawable shown = cropImage.getDrawable();
        Matrix toBitmap = new Matrix();
        cropImage.getImageMatrix().invert(toBitmap);
        toBitmap.postScale(bitmap.getWidth() / (float) shown.getIntrinsicWidth(),
                bitmap.getHeight() / (float) shown.getIntrinsicHeight());
        RectF part = new RectF(mark);
        toBitmap.mapRect(part);
        Rect pixels = new Rect();
        part.round(pixels);
        if (pixels.isEmpty() || !pixels.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, pixels.left, pixels.top, pixels.width(), pixels.height());
    }
}
