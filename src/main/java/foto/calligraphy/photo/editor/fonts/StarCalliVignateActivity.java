package foto.calligraphy.photo.editor.fonts;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The screen after the editor's save: the canvas picture (AppConfig.finalBitmap) under a vignette
 * whose feather, intensity, colour and oval can be changed, with text tags laid over it, and
 * options to save, share or set the result as.
 */
public class StarCalliVignateActivity extends Activity implements View.OnClickListener {
    // The colour chosen in the colour dialog, the vignette's shade.
    static int selectedColor = Color.BLACK;
    boolean useThreadPool = false;
    StarCalligraphyImageViewVignette vignette;
    RelativeLayout imageLayout;
    FrameLayout overlayLayout;
    Dialog optionsDialog, inputDialog;
    com.gc.materialdesign.widgets.ProgressDialog saveDialog;
    File tempFile;
    Uri shareUri;
    String savePath;
    EditText editText;
    ArrayList<View> tagViews;
    ArrayList<ImageButton> deleteButtons;
    View tagView;
    ImageButton deleteButton;
    int tagId = 0;
    boolean hasTag = false;
    InputMethodManager inputMethodManager;

    /**
     * The picture as shown: the vignette with the tags' texts over it. The tags' delete buttons are
     * controls of the screen and stay out of it. Nothing on screen is changed, as the save and
     * share tasks call this on their background threads.
     */
    private Bitmap captureImage() {
        Bitmap bitmap = Bitmap.createBitmap(imageLayout.getWidth(), imageLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawAt(canvas, vignette, vignette.getX(), vignette.getY());
        for (int i = 0; i < overlayLayout.getChildCount(); i++) {
            View row = overlayLayout.getChildAt(i), text = row.findViewById(R.id.add_text);
            drawAt(canvas, text, overlayLayout.getX() + row.getX() + text.getX(), overlayLayout.getY() + row.getY() + text.getY());
        }
        return bitmap;
    }

    private static void drawAt(Canvas canvas, View view, float x, float y) {
        canvas.save();
        canvas.translate(x, y);
        view.draw(canvas);
        canvas.restore();
    }

    private void writeImage(File file) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        captureImage().compress(Bitmap.CompressFormat.PNG, 100, out);
        out.flush();
        out.close();
    }

    /**
     * Writes the picture as a new PNG in the app-named folder under external storage, the one the
     * editor makes and the saved pictures screen lists.
     */
    final void saveImage() {
        File dir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        dir.mkdirs();
        File file = new File(dir, "Image_" + System.currentTimeMillis() + ".png");
        savePath = file.getPath();
        try {
            writeImage(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the picture to temp.png in external storage, replacing any earlier file.
     */
    final void saveTempImage() {
        tempFile = new File(Environment.getExternalStorageDirectory(), "temp.png");
        if (tempFile.exists()) {
            tempFile.delete();
        }
        try {
            writeImage(tempFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_tag: {
                inputDialog = new Dialog(this);
                inputDialog.setContentView(R.layout.starcalliadd_tag_dialog);
                editText = inputDialog.findViewById(R.id.edit_tag);
                editText.setOnFocusChangeListener(new FocusKeyboardListener(this));
                inputDialog.findViewById(R.id.btn_add_tag).setOnClickListener(new AddTextClickListener(this, getLayoutInflater()));
                inputDialog.show();
                break;
            }
            case R.id.btn_color: {
                ColorPickerDialogBuilder.with(this).setTitle("Choose color").initialColor(selectedColor).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12).setOnColorSelectedListener(new ColorChangeListener(this)).setPositiveButton("ok", new ColorListCallback(this))
                        .setNegativeButton("cancel", new DismissClickListener(this)).showColorEdit(true)
                        .setColorEditTextColor(getResources().getColor(android.R.color.holo_blue_bright)).build().show();
                break;
            }
            case R.id.btn_options: {
                optionsDialog = new Dialog(this);
                optionsDialog.setContentView(R.layout.starcallioptions_dialog);
                optionsDialog.findViewById(R.id.btn_save_image).setOnClickListener(new SaveImageClickListener(this));
                optionsDialog.findViewById(R.id.btn_share_image).setOnClickListener(new ShareOptionClickListener(this));
                optionsDialog.findViewById(R.id.btn_set_as).setOnClickListener(new SetAsClickListener(this));
                optionsDialog.findViewById(R.id.btn_share_app).setOnClickListener(new ShareAppClickListener(this));
                optionsDialog.show();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Back from the colour dialog, the vignette is drawn again in the chosen colour.
        if (hasFocus)
            vignette.invalidate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.starcalliactivity_vignate);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            useThreadPool = true;
        }

        vignette = findViewById(R.id.vignette);
        imageLayout = findViewById(R.id.image_layout);
        overlayLayout = findViewById(R.id.overlay);
        vignette.setImageBitmap(AppConfig.finalBitmap);

        ((SeekBar) findViewById(R.id.seek_feather)).setOnSeekBarChangeListener(new VignetteFeatherListener(this));
        ((SeekBar) findViewById(R.id.seek_intensity)).setOnSeekBarChangeListener(new VignetteIntensityListener(this));
        findViewById(R.id.btn_tag).setOnClickListener(this);
        findViewById(R.id.btn_color).setOnClickListener(this);
        findViewById(R.id.btn_options).setOnClickListener(this);
    }
}
