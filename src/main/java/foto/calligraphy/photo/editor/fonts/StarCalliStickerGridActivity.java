package foto.calligraphy.photo.editor.fonts;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid of the sticker pictures bundled under assets/stickers. A tap hands the chosen asset path
 * back through AppConfig (see StickerItemClickListener); back leaves without a result.
 */
public class StarCalliStickerGridActivity extends Activity implements View.OnClickListener {
    String[] stickerNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.starcalliactivity_sticker_grid);

        String folder = "stickers";
        try {
            stickerNames = getAssets().list(folder);
        } catch (IOException e) {
            e.printStackTrace();
        }

        GridView stickerGrid = findViewById(R.id.stickerGridView);
        stickerGrid.setAdapter(new PixelAdapter(this, new ArrayList<String>(Arrays.asList(stickerNames)), folder, true));
        stickerGrid.setOnItemClickListener(new StickerItemClickListener(this, folder));

        findViewById(R.id.btn_sticker_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
