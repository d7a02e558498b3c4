package foto.calligraphy.photo.editor.fonts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Hosts BrushSelectFragment for the brush id and type in the intent; the fragment hands the chosen
 * brush back as "brushId".
 */
public class StarCalliBrushSelectActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.starcalliactivity_brush_select);

        findViewById(R.id.btn_brush_back).setOnClickListener(new BackClickListener(this));

        // After a restart the fragment manager brings the fragment back by itself.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.brushContainer, BrushSelectFragment.newInstance(
                            intent.getIntExtra("brushId", 0), intent.getIntExtra("brushType", 0)))
                    .commit();
        }
    }
}
