/*
 * Shows the soft keyboard when the watched view gains focus and hides it when focus leaves.
 * Showing uses a forced toggle followed by showSoftInput for that view. Hiding first toggles with
 * HIDE_IMPLICIT_ONLY and then calls hideSoftInputFromWindow.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FocusKeyboardListener implements View.OnFocusChangeListener {
	final StarCalliVignateActivity activity;
	
	FocusKeyboardListener(StarCalliVignateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			InputMethodManager imm = (InputMethodManager) activity
			.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
		} else {
			InputMethodManager imm = (InputMethodManager) activity
			.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
			// Then the keyboard is hidden through the view's window token.
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}
}
