package foto.calligraphy.photo.editor.fonts;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * Applies the font the user taps in the font grid to the preview text. It loads the typeface from
 * the downloaded fonts folder or from the bundled "fontfile" assets, records its path in
 * AppConfig.fontPath and keeps it on the activity. Fonts whose position is listed in noDigitFonts
 * are refused while the input text contains a digit.
 */
class FontItemClickListener
        implements AdapterView.OnItemClickListener {
    FontItemClickListener(
            FontLoadTask task) {
        this.task = task;
    }

    final FontLoadTask task;

    @Override
    public void onItemClick(AdapterView<?> parent,
            View view,
            int position,
            long id) {
        // noDigitFonts is keyed by the position as a string; for example, position 5 is looked up
        // as "5".
        if (AppConfig.noDigitFonts.contains(position + "")) {
            if (Pattern.compile("([0-9])").matcher(this.task.activity.inputText.
                    getText().
                    toString()).find()) {
                Toast.makeText(this.task.activity.getApplicationContext(),
                        "Please Select another font style!!!", Toast.LENGTH_LONG).
                        show();
            } else if (this.task.activity.fontList.get(position).isDownloaded) {
                // For a downloaded font, fontPath holds a file path; otherwise it holds an
                // asset-relative path such as "fontfile/<name>". Code that reads fontPath must
                // tell the two apart.
                AppConfig.fontPath = AppConfig.fontsDirPath + this.task.activity.fontList.get(position).
                        fileName;
                this.task.activity.typeface = Typeface.createFromFile(AppConfig.fontPath);
                this.task.activity.previewText.setTypeface(this.task.activity.typeface);
            } else {
                AppConfig.fontPath = "fontfile/" + this.task.activity.
                        fontList.
                        get(position).fileName;
                this.task.activity.typeface = Typeface.createFromAsset(this.task.activity.
                        getAssets(),
                        "fontfile/" + this.task.activity.
                                fontList.get(position).
                                fileName);
                this.task.activity.previewText.setTypeface(this.task.activity.typeface);
            }
        } else if (this.task.activity.fontList.get(position).isDownloaded) {
            AppConfig.fontPath = AppConfig.fontsDirPath + this.task.activity.fontList.get(position).
                    fileName;
            this.task.activity.typeface = Typeface.createFromFile(AppConfig.fontPath);
            this.task.activity.previewText.setTypeface(this.task.activity.typeface);
        } else {
            AppConfig.fontPath = "fontfile/" + this.task.activity.
                    fontList.
                    get(position).fileName;
            this.task.activity.typeface = Typeface.createFromAsset(this.task.activity.
                    getAssets(),
                    "fontfile/" + this.task.activity.
                            fontList.get(position).
                            fileName);
            this.task.activity.previewText.setTypeface(this.task.activity.typeface);
        }

        // EditTextWatcher checks this position against noDigitFonts on every later edit.
        this.task.activity.selectedFont = position;
    }
}
