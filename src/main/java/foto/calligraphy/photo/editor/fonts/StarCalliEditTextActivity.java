/*
 * onCreate picks the first bundled font under fontfile/ as the default, applies it and
 * AppConfig.textColor to the preview, wires EditTextWatcher and both buttons, and then starts
 * FontLoadTask. The colour button opens the picker whose listeners act on this activity; done
 * reads the text from the preview, not the input field, and stores it in AppConfig before
 * finishing with RESULT_OK. An empty preview keeps the screen open with a toast.
 */
package foto.calligraphy.photo.editor.fonts;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import star.common.FontItem;

/**
 * English text entry. The typed text is previewed in the chosen font and colour, and done hands
 * it back through AppConfig.inputText, AppConfig.fontPath and AppConfig.textColor.
 */
public class StarCalliEditTextActivity extends Activity implements View.OnClickListener {
    EditText inputText;
    TextView previewText;
    GridView fontGrid;
    /**
     * Filled by loadFonts: bundled asset fonts first, then downloaded ones, told apart by
     * FontItem's boolean.
     */
    ArrayList<FontItem> fontList = new ArrayList<FontItem>();
    FontListAdapter fontAdapter;
    /**
     * Typeface shown in the preview, first loaded from AppConfig.fontPath in onCreate.
     */
    Typeface typeface;
    // Position of the last tapped font in fontList.
    int selectedFont = 0;
    ImageButton colorButton, doneButton;

    /**
     * Lists the fonts of the given asset folder, then the downloaded ones of the fonts folder.
     */
    ArrayList<FontItem> loadFonts(String folder) throws IOException {
        ArrayList<FontItem> fonts = new ArrayList<FontItem>();
        // AssetManager.list gives bare file names; false marks these as assets and true, below,
        // marks files from AppConfig.fontsDirPath.
        for (String name : getAssets().list(folder))
            fonts.add(new FontItem(name, false));
        // File.list gives null for a missing folder, which this loop can't iterate, so
        // AppConfig.fontsDirPath must name an existing directory before this runs.
        for (String name : new File(AppConfig.fontsDirPath).list())
            fonts.add(new FontItem(name, true));
        return fonts;
    }

    /**
     * The dialog always opens on white, not on the current AppConfig.textColor;
     * ColorPickerListener, ColorSelectListener and DialogDismissListener take live picks, ok and
     * cancel.
     */
    final void showColorPicker() {

        ColorPickerDialogBuilder.with(this).setTitle("Choose color").initialColor(Color.WHITE).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12).setOnColorSelectedListener(new ColorPickerListener(this)).setPositiveButton("ok", new ColorSelectListener(this))
                .setNegativeButton("cancel", new DialogDismissListener(this)).showColorEdit(true)
                .setColorEditTextColor(getResources().getColor(android.R.color.holo_blue_bright)).build().show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_text_color:
                showColorPicker();
                break;
            case R.id.btn_done: {
                // The preview holds what the sticker will show.
                String text = previewText.getText().toString();
                // Only length is checked, not trimmed text, so a text of three spaces passes and
                // is handed back.
                if (text.length() > 0) {
                    AppConfig.inputText = text;
                    // RESULT_OK tells the caller to read AppConfig.inputText; fontPath was already
                    // set in onCreate.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enter Text!", Toast.LENGTH_LONG).show();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.starcalliactivity_edit_text);

        inputText = findViewById(R.id.input_text);
        previewText = findViewById(R.id.preview_text);
        fontGrid = findViewById(R.id.font_grid);
        colorButton = findViewById(R.id.btn_text_color);
        doneButton = findViewById(R.id.btn_done);

        // The first bundled font is shown until another one is tapped.
        try {
            // fontfile must hold at least one font: an empty listing throws
            // ArrayIndexOutOfBoundsException, which this catch doesn't take.
            AppConfig.fontPath = "fontfile/" + getAssets().list("fontfile")[0];
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the listing failed, fontPath keeps whatever an earlier screen left in AppConfig.
        typeface = Typeface.createFromAsset(getAssets(), AppConfig.fontPath);
        previewText.setTypeface(typeface);
        // Starts in the stored colour, black (0xFF000000) unless a screen changed it, so a return
        // visit keeps the earlier colour.
        previewText.setTextColor(AppConfig.textColor);

        inputText.addTextChangedListener(new EditTextWatcher(this));
        colorButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        // Started last, after every view it may touch has been found.
        new FontLoadTask(this, true).execute();
    }
}
