/*
 * Home menu: onCreate binds the activity itself as the click handler of the start, my-work and
 * privacy buttons, and onClick picks the screen by view id: the editor StarCalliTextActivity, the
 * saved picture gallery or the privacy page.
 */
package foto.calligraphy.photo.editor.fonts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Main screen: opens the editor, the saved pictures and the privacy page.
 */
public class StarCalliMainActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.starcalliactivity_main);

        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.btn_my_work).setOnClickListener(this);
        findViewById(R.id.btn_privacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                // Without finish this screen stays on the back stack, so back from any screen
                // opened here returns to it.
                startActivity(new Intent(this, StarCalliTextActivity.class));
                break;
            case R.id.btn_my_work:
                startActivity(new Intent(this, StarCalliSave_Images_ShowActivity.class));
                break;
            case R.id.btn_privacy:
                startActivity(new Intent(this, StarCalliPrivacyPolicyActivity.class));
                break;
            default:
                break;
        }
    }
}
