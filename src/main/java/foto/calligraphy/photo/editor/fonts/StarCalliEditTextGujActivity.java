/*
 * Runs a text-entry screen whose input comes from a custom on-screen keyboard of TextViews instead
 * of the system keyboard. onCreate sets the layout, calls bindViews to look up and style every
 * view, then assigns the suffix strings and fills the font grid. Every key, preview, header button
 * and the edit field send their taps to the single onClick switch. onClick first snapshots the
 * field's text, then appends, replaces or deletes characters, rebuilds the sixteen previews,
 * slides the keyboard panel in or out, or finishes the screen. Two int fields carry state between
 * taps: previewMode, which decides whether a preview tap replaces or appends, and keyboardState,
 * which tracks whether the panel is open.
 */
package foto.calligraphy.photo.editor.fonts;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Text entry screen with an in-app keyboard, where every key and preview is drawn in one font from
 * the gujarati asset folder. A key tap adds its text and offers sixteen combinations built from
 * it. The finished text is handed back through AppConfig.inputText.
 */
public class StarCalliEditTextGujActivity extends Activity implements View.OnClickListener 
{
	/**
	 * Header buttons. Each gets this activity as its click listener at the end of onCreate, not in
	 * bindViews. clearButton (btn_clr) opens the color picker; it does not clear the text.
	 */
	ImageButton backButton,nextButton,okButton,clearButton;
	/**
	 * Filled in onCreate with the names listed from the gujarati asset folder. Item taps go to
	 * FontItemClickListener2, not to onClick.
	 */
	GridView fontGrid;
	/**
	 * Keys of the custom keyboard, matched to layout ids btn1 to btn40 by number. Ids 34, 38 and
	 * 39 are bound as ImageViews further down, so they have no field here. outputView holds the
	 * text that the Next button hands back.
	 */
	TextView outputView, keyButton1, keyButton2, keyButton3,
	keyButton4, keyButton5, keyButton6, keyButton7, keyButton8,
	keyButton9, keyButton10, keyButton11, keyButton12, 
	keyButton13, keyButton14, keyButton15, keyButton16, 
	keyButton17, keyButton18, keyButton19, keyButton20,
	keyButton21, keyButton22, keyButton23, keyButton24, 
	keyButton25, keyButton26, keyButton27, keyButton28, 
	keyButton29, keyButton30, keyButton31, keyButton32, 
	keyButton33, keyButton35, keyButton36, 
	keyButton37, keyButton40;
	/**
	 * Candidate strings shown after a key tap, bound in order to MainText1 to MainText16. Each key
	 * case rewrites their text, and a tap on one writes its current text into the field.
	 */
	TextView previewText1,previewText2,previewText3,
	previewText4,previewText5,previewText6,previewText7,
	previewText8,previewText9,previewText10,previewText11,
	previewText12,previewText13,previewText14,previewText15,previewText16;
	
	/**
	 * Backspace (btn34), space (btn38) and keyboard hide (btn39). Being ImageViews, they get no
	 * typeface.
	 */
	ImageView backspaceButton,spaceButton,keyboardToggleButton;
	/**
	 * Its text is the working copy of the input. onClick reads it once at the top of each tap and
	 * writes the new value back with setText.
	 */
	EditText inputEdit;
	int pendingState = 0;
	/**
	 * 1 while the custom keyboard is shown, 0 while it is hidden. Taps on the edit field switch it,
	 * and the OK button and the hide key close it.
	 */
	int keyboardState;
	/**
	 * Set to 1 after a key tap, meaning the last character in the field is pending and a preview
	 * tap replaces it. Set to 0 once a preview has been applied, or by space or backspace, after
	 * which preview taps append.
	 */
	int previewMode;
	
	/**
	 * Loaded once in bindViews from a fixed asset path and shared by every key, every preview, the
	 * field and outputView, so all of them draw their glyphs from the same font.
	 */
	Typeface typeface;
	/**
	 * Built in onCreate over a new ArrayList that copies fontNames in the order AssetManager.list
	 * returned them.
	 */
	GujaratiFontAdapter fontAdapter;
	/**
	 * Stays null if listing the asset folder throws, because onCreate only prints that
	 * IOException.
	 */
	String[] fontNames;
	/**
	 * The panel that holds the keys. Both animation helpers slide it, and the edit-field case also
	 * sets it VISIBLE when opening it.
	 */
	LinearLayout keyboardLayout;
	
	/**
	 * These eleven strings are assigned in onCreate and joined to a key's text to build preview
	 * combinations. In the key cases labelSuffix4 is the only one placed before the key text; all
	 * the others go after it. For example, with labelSuffix1 set to "F", a key showing "a" gives
	 * preview2 the text "aF".
	 */
	String labelSuffix1;
	String labelSuffix2;
	String labelSuffix3;
	String labelSuffix4;
	String labelSuffix5;
	String labelSuffix6;
	String labelSuffix7;
	String labelSuffix8;
	String labelSuffix9;
	String labelSuffix10;
	String labelSuffix11;
	
	/**
	 * Returns the entry names AssetManager.list gives for the folder. Any IOException reaches the
	 * caller, and onCreate catches it and prints the stack trace.
	 */
	private String[] listFontFiles(String folder) throws IOException {
	    AssetManager am = getAssets();
	    String[] files = am.list(folder);
	    return files;
	}
	
/**
 * Set in bindViews and read only by the two animation helpers, which pass it to
 * AnimationUtils.loadAnimation.
 */
private  Context appContext;       
	
	/**
	 * Needs setContentView to have run first, because every findViewById here searches that
	 * layout. It binds all views, gives the text views the shared typeface, seeds AppConfig and
	 * registers this activity as the click listener for keys, previews, the image buttons and the
	 * field. The four header buttons are bound here but only get listeners at the end of onCreate.
	 */
	private void bindViews() 
	{
		// Assigned first so the animation helpers have a Context: this instance of the activity.
		appContext = this;
		// Only looked up here. Their click listeners are attached after the rest of onCreate, so a
		// tap before onCreate returns would do nothing.
		backButton = findViewById(R.id.btn_back);
		nextButton = findViewById(R.id.btn_next);
		okButton = findViewById(R.id.btn_ok);
		clearButton = findViewById(R.id.btn_clr);
		
		fontGrid = findViewById(R.id.fontgrid);
		inputEdit = findViewById(R.id.edittext);
		outputView = findViewById(R.id.output_autofit);
		keyboardLayout = findViewById(R.id.keyboard);
		
		// The three non-text keys. Their ids fall inside the btn numbering but they are
		// ImageViews, so they are left out of the typeface loop below.
		backspaceButton = findViewById(R.id.btn34);
		spaceButton = findViewById(R.id.btn38);
		keyboardToggleButton = findViewById(R.id.btn39);

		// Key TextViews bound one by one. Their displayed text comes from the layout, and onClick
		// reads it back with getText.
		keyButton1 = findViewById(R.id.btn1);
		keyButton2 = findViewById(R.id.btn2);
		keyButton3 = findViewById(R.id.btn3);
		keyButton4 = findViewById(R.id.btn4);
		keyButton5 = findViewById(R.id.btn5);
		keyButton6 = findViewById(R.id.btn6);
		keyButton7 = findViewById(R.id.btn7);
		keyButton8 = findViewById(R.id.btn8);
		keyButton9 = findViewById(R.id.btn9);
		keyButton10 = findViewById(R.id.btn10);
		keyButton11 = findViewById(R.id.btn11);
		keyButton12 = findViewById(R.id.btn12);
		keyButton13 = findViewById(R.id.btn13);
		keyButton14 = findViewById(R.id.btn14);
		keyButton15 = findViewById(R.id.btn15);
		keyButton16 = findViewById(R.id.btn16);
		keyButton17 = findViewById(R.id.btn17);
		keyButton18 = findViewById(R.id.btn18);
		keyButton19 = findViewById(R.id.btn19);
		keyButton20 = findViewById(R.id.btn20);
		keyButton21 = findViewById(R.id.btn21);
		keyButton22 = findViewById(R.id.btn22);
		keyButton23 = findViewById(R.id.btn23);
		keyButton24 = findViewById(R.id.btn24);
		keyButton25 = findViewById(R.id.btn25);
		keyButton26 = findViewById(R.id.btn26);
		keyButton27 = findViewById(R.id.btn27);
		keyButton28 = findViewById(R.id.btn28);
		keyButton29 = findViewById(R.id.btn29);
		keyButton30 = findViewById(R.id.btn30);
		keyButton31 = findViewById(R.id.btn31);
		keyButton32 = findViewById(R.id.btn32);
		keyButton33 = findViewById(R.id.btn33);
		
		
		// The numbering jumps from 33 to 35 because btn34 is the backspace ImageView bound above;
		// btn38 and btn39 are skipped for the same reason.
		keyButton35 = findViewById(R.id.btn35);
		keyButton36 = findViewById(R.id.btn36);
		keyButton37 = findViewById(R.id.btn37);
		keyButton40 = findViewById(R.id.btn40);
		
		// MainText ids are the ones the preview cases in onClick switch on, so previewText1 must
		// stay bound to MainText1 and so on in order.
		previewText1 = findViewById(R.id.MainText1);
		previewText2 = findViewById(R.id.MainText2);
		previewText3 = findViewById(R.id.MainText3);
		previewText4 = findViewById(R.id.MainText4);
		previewText5 = findViewById(R.id.MainText5);
		previewText6 = findViewById(R.id.MainText6);
		previewText7 = findViewById(R.id.MainText7);
		previewText8 = findViewById(R.id.MainText8);
		previewText9 = findViewById(R.id.MainText9);
		previewText10 = findViewById(R.id.MainText10);
		previewText11 = findViewById(R.id.MainText11);
		previewText12 = findViewById(R.id.MainText12);
		previewText13 = findViewById(R.id.MainText13);
		previewText14 = findViewById(R.id.MainText14);
		previewText15 = findViewById(R.id.MainText15);
		previewText16 = findViewById(R.id.MainText16);

		
		// The same asset path is stored in AppConfig.fontPath a few lines below, so changing one
		// of them without the other would make the keys and the stored path disagree.
		typeface = Typeface.createFromAsset(getAssets(), "gujarati/KAP004.TTF");
		
		// Every text key gets the asset font, so the label shown on a key is drawn with the glyphs
		// that its characters map to in that font.
		keyButton1.setTypeface(typeface);
		keyButton2.setTypeface(typeface);
		keyButton3.setTypeface(typeface);
		keyButton4.setTypeface(typeface);
		keyButton5.setTypeface(typeface);
		keyButton6.setTypeface(typeface);
		keyButton7.setTypeface(typeface);
		keyButton8.setTypeface(typeface);
		keyButton9.setTypeface(typeface);
		keyButton10.setTypeface(typeface);
		keyButton11.setTypeface(typeface);
		keyButton12.setTypeface(typeface);
		keyButton13.setTypeface(typeface);
		keyButton14.setTypeface(typeface);
		keyButton15.setTypeface(typeface);
		keyButton16.setTypeface(typeface);
		keyButton17.setTypeface(typeface);
		keyButton18.setTypeface(typeface);
		keyButton19.setTypeface(typeface);
		keyButton20.setTypeface(typeface);
		keyButton21.setTypeface(typeface);
		keyButton22.setTypeface(typeface);
		keyButton23.setTypeface(typeface);
		keyButton24.setTypeface(typeface);
		keyButton25.setTypeface(typeface);
		keyButton26.setTypeface(typeface);
		keyButton27.setTypeface(typeface);
		keyButton28.setTypeface(typeface);
		keyButton29.setTypeface(typeface);
		keyButton30.setTypeface(typeface);
		keyButton31.setTypeface(typeface);
		keyButton32.setTypeface(typeface);
		keyButton33.setTypeface(typeface);
	
		keyButton35.setTypeface(typeface);
		keyButton36.setTypeface(typeface);
		keyButton37.setTypeface(typeface);
		keyButton40.setTypeface(typeface);
		
		// Previews use the same font, so a combination looks the same in its preview as it will
		// once written into the field.
		previewText1.setTypeface(typeface);
		previewText2.setTypeface(typeface);
		previewText3.setTypeface(typeface);
		previewText4.setTypeface(typeface);
		previewText5.setTypeface(typeface);
		previewText6.setTypeface(typeface);
		previewText7.setTypeface(typeface);
		previewText8.setTypeface(typeface);
		previewText9.setTypeface(typeface);
		previewText10.setTypeface(typeface);
		previewText11.setTypeface(typeface);
		previewText12.setTypeface(typeface);
		previewText13.setTypeface(typeface);
		previewText14.setTypeface(typeface);
		previewText15.setTypeface(typeface);
		previewText16.setTypeface(typeface);
		
		// The field and the output view share the font, so text written through the keys shows the
		// same glyphs in both.
		inputEdit.setTypeface(typeface);
		outputView.setTypeface(typeface);
		
		// Seeds the shared result with a fixed default each time the screen is created. Within
		// this activity only a successful Next overwrites it, with outputView's text.
		AppConfig.inputText = "SFG]0M";
		// Kept equal to the path used for the typeface above.
		AppConfig.fontPath = "gujarati/KAP004.TTF";
		
		// All keys share this listener; onClick tells them apart by view id.
		keyButton1.setOnClickListener(this);
		keyButton2.setOnClickListener(this);
		keyButton3.setOnClickListener(this);
		keyButton4.setOnClickListener(this);
		keyButton5.setOnClickListener(this);
		keyButton6.setOnClickListener(this);
		keyButton7.setOnClickListener(this);
		keyButton8.setOnClickListener(this);
		keyButton9.setOnClickListener(this);
		keyButton10.setOnClickListener(this);
		keyButton11.setOnClickListener(this);
		keyButton12.setOnClickListener(this);
		keyButton13.setOnClickListener(this);
		keyButton14.setOnClickListener(this);
		keyButton15.setOnClickListener(this);
		keyButton16.setOnClickListener(this);
		keyButton17.setOnClickListener(this);
		keyButton18.setOnClickListener(this);
		keyButton19.setOnClickListener(this);
		keyButton20.setOnClickListener(this);
		keyButton21.setOnClickListener(this);
		keyButton22.setOnClickListener(this);
		keyButton23.setOnClickListener(this);
		keyButton24.setOnClickListener(this);
		keyButton25.setOnClickListener(this);
		keyButton26.setOnClickListener(this);
		keyButton27.setOnClickListener(this);
		keyButton28.setOnClickListener(this);
		keyButton29.setOnClickListener(this);
		keyButton30.setOnClickListener(this);
		keyButton31.setOnClickListener(this);
		keyButton32.setOnClickListener(this);
		keyButton33.setOnClickListener(this);
		
		keyButton35.setOnClickListener(this);
		keyButton36.setOnClickListener(this);
		keyButton37.setOnClickListener(this);
		keyButton40.setOnClickListener(this);
	
		
		// Previews are clickable so that one tap can insert the combination shown on them.
		previewText1.setOnClickListener(this);
		previewText2.setOnClickListener(this);
		previewText3.setOnClickListener(this);
		previewText4.setOnClickListener(this);
		previewText5.setOnClickListener(this);
		previewText6.setOnClickListener(this);
		previewText7.setOnClickListener(this);
		previewText8.setOnClickListener(this);
		previewText9.setOnClickListener(this);
		previewText10.setOnClickListener(this);
		previewText11.setOnClickListener(this);
		previewText12.setOnClickListener(this);
		previewText13.setOnClickListener(this);
		previewText14.setOnClickListener(this);
		previewText15.setOnClickListener(this);
		previewText16.setOnClickListener(this);
		
		// The field itself is registered too: tapping it toggles the custom keyboard panel through
		// the R.id.edittext case.
		backspaceButton.setOnClickListener(this);
		spaceButton.setOnClickListener(this);
		keyboardToggleButton.setOnClickListener(this);
		inputEdit.setOnClickListener(this);

	
	}
	
	/**
	 * Holds whichever animation a helper loaded last; each helper call replaces it.
	 */
	Animation slideAnimation;
	
	/**
	 * Resets all sixteen previews to the set built from keyButton36, matching the btn36 case in
	 * onClick line for line, so the two must change together. onClick calls it after a preview has
	 * replaced the pending character.
	 */
	public void refreshPreview()
	{
		previewText1.setText(keyButton36.getText());
		previewText2.setText(keyButton36.getText()+labelSuffix1);
		// Previews 3 to 6 and 14 to 16 are fixed strings here, not built from the key. If
		// keyButton36 shows "a", preview2 becomes "aF" and preview13 "a|".
		previewText3.setText(".");
		previewText4.setText(">");
		previewText5.setText("p");
		previewText6.setText("pM");
		previewText7.setText(keyButton36.getText()+labelSuffix8);
		previewText8.setText(keyButton36.getText()+labelSuffix9);
		previewText9.setText(keyButton36.getText()+labelSuffix10);
		previewText10.setText(keyButton36.getText()+labelSuffix11);
		// The Java literal "\\" is a single backslash, so this preview is the key text followed by
		// one character.
		previewText11.setText(keyButton36.getText()+"\\");
		previewText12.setText(keyButton36.getText()+labelSuffix3);
		previewText13.setText(keyButton36.getText()+labelSuffix2);
		previewText14.setText("'");
		previewText15.setText("k");
		previewText16.setText("+");
	}
	
	/**
	 * Loads the animation through appContext, so bindViews must have run first. The
	 * listener receives the view being animated.
	 */
	private void animateBottomFast(View view) {
		slideAnimation = AnimationUtils.loadAnimation(appContext, R.anim.holder_bottom_fast);
		view.startAnimation(slideAnimation);
		slideAnimation.setAnimationListener(new BottomAnimationListener(view));
	}
	/**
	 * Same pattern as animateBottomFast but with the slide-back animation. It is used by btn39,
	 * the OK button and the field toggle to close the panel, and it does not change the panel's
	 * visibility here.
	 */
	private void animateBackFast(View view) {
		slideAnimation = AnimationUtils.loadAnimation(appContext, R.anim.holder_bottom_back_fast);
		view.startAnimation(slideAnimation);
		slideAnimation.setAnimationListener(new BackAnimationListener(view));
	}
	
	/**
	 * Hides the system soft keyboard for the focused view. With no focused view it does nothing.
	 * HIDE_NOT_ALWAYS leaves it up if it was shown with SHOW_FORCED.
	 */
	public void hideKeyboard()
	{
		View view = this.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	/**
	 * Shows the interstitial when one has loaded, then always calls super.onBackPressed, which
	 * finishes the activity. Any exception from the ad, including a null interstitialAd when its
	 * setup failed in onCreate, is swallowed so that back still works.
	 */
	@Override
	public void onBackPressed() {
		try
		{
			if (interstitialAd.isLoaded()) 
			{
				interstitialAd.show();
			}
		}
		catch(Exception e)
		{}
		super.onBackPressed();
	}
	
	
	/**
	 * Single handler for every registered view. Key cases fill the previews from the key's text,
	 * append that text to the snapshot and set previewMode to 1. Preview cases replace or append
	 * depending on previewMode. Space, backspace, hide, OK, Next, color and field cases each
	 * handle one control.
	 */
	@Override
	public void onClick(View v) 
	{
		// str and strLength are captured before any branch edits the field, so the substring in
		// the preview cases cuts the text as it was before this tap.
		@SuppressWarnings("deprecation")
		String str = inputEdit.getText().toString();
		int strLength = inputEdit.getText().length();

		switch (v.getId()) {
		// Pattern shared by the key cases: preview1 is the key text, previews 2 and 4 to 12 add a
		// suffix after it, preview3 puts labelSuffix4 before it and preview13 adds a backslash.
		// For a key showing "a" this gives "aF", "la" and "a|" for previews 2, 3 and 11.
		case R.id.btn1:
		{
			previewText1.setText(keyButton1.getText());
			previewText2.setText(keyButton1.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton1.getText());
			previewText4.setText(keyButton1.getText()+labelSuffix5);
			previewText5.setText(keyButton1.getText()+labelSuffix6);
			previewText6.setText(keyButton1.getText()+labelSuffix7);
			previewText7.setText(keyButton1.getText()+labelSuffix8);
			previewText8.setText(keyButton1.getText()+labelSuffix9);
			previewText9.setText(keyButton1.getText()+labelSuffix10);
			previewText10.setText(keyButton1.getText()+labelSuffix11);
			previewText11.setText(keyButton1.getText()+labelSuffix2);
			previewText12.setText(keyButton1.getText()+labelSuffix3);
			previewText13.setText(keyButton1.getText()+"\\");
			previewText14.setText("@");
			previewText15.setText("k");
			previewText16.setText("+");
			// previewText1 was just set to the key text, so this appends exactly the key's text to
			// the snapshot.
			inputEdit.setText(str + previewText1.getText().toString());
			// Marks the last character as pending, so the next preview tap cuts one character off
			// the end before adding its own text.
			previewMode =1;
		}break;
		// Unlike btn1, preview13 is a fixed string ending in a backslash and preview14 is fixed,
		// neither built from this key's text.
		case R.id.btn2:
		{
			previewText1.setText(keyButton2.getText());
			previewText2.setText(keyButton2.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton2.getText());
			previewText4.setText(keyButton2.getText()+labelSuffix5);
			previewText5.setText(keyButton2.getText()+labelSuffix6);
			previewText6.setText(keyButton2.getText()+labelSuffix7);
			previewText7.setText(keyButton2.getText()+labelSuffix8);
			previewText8.setText(keyButton2.getText()+labelSuffix9);
			previewText9.setText(keyButton2.getText()+labelSuffix10);
			previewText10.setText(keyButton2.getText()+labelSuffix11);
			previewText11.setText(keyButton2.getText()+labelSuffix2);
			previewText12.setText(keyButton2.getText()+labelSuffix3);
			previewText13.setText("B"+"\\");
			previewText14.setText("b");
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		case R.id.btn3: 
		{
			previewText1.setText(keyButton3.getText());
			previewText2.setText(keyButton3.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton3.getText());
			previewText4.setText(keyButton3.getText()+labelSuffix5);
			previewText5.setText(keyButton3.getText()+labelSuffix6);
			previewText6.setText(keyButton3.getText()+labelSuffix7);
			previewText7.setText(keyButton3.getText()+labelSuffix8);
			previewText8.setText(keyButton3.getText()+labelSuffix9);
			previewText9.setText(keyButton3.getText()+labelSuffix10);
			previewText10.setText(keyButton3.getText()+labelSuffix11);
			previewText11.setText(keyButton3.getText()+labelSuffix2);
			previewText12.setText(keyButton3.getText()+labelSuffix3);
			previewText13.setText("U"+"\\");
			previewText14.setText("u");
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		// Here preview13 is the bare key text and preview14 is the fixed string with the
		// backslash, the reverse of most keys.
		case R.id.btn4: 
		{
			previewText1.setText(keyButton4.getText());
			previewText2.setText(keyButton4.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton4.getText());
			previewText4.setText(keyButton4.getText()+labelSuffix5);
			previewText5.setText(keyButton4.getText()+labelSuffix6);
			previewText6.setText(keyButton4.getText()+labelSuffix7);
			previewText7.setText(keyButton4.getText()+labelSuffix8);
			previewText8.setText(keyButton4.getText()+labelSuffix9);
			previewText9.setText(keyButton4.getText()+labelSuffix10);
			previewText10.setText(keyButton4.getText()+labelSuffix11);
			previewText11.setText(keyButton4.getText()+labelSuffix2);
			previewText12.setText(keyButton4.getText()+labelSuffix3);
			previewText13.setText(keyButton4.getText());
			previewText14.setText("3"+"\\");
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		// Same pattern as btn2, with fixed strings in previews 13 and 14.
		case R.id.btn5:
		{
			previewText1.setText(keyButton5.getText());
			previewText2.setText(keyButton5.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton5.getText());
			previewText4.setText(keyButton5.getText()+labelSuffix5);
			previewText5.setText(keyButton5.getText()+labelSuffix6);
			previewText6.setText(keyButton5.getText()+labelSuffix7);
			previewText7.setText(keyButton5.getText()+labelSuffix8);
			previewText8.setText(keyButton5.getText()+labelSuffix9);
			previewText9.setText(keyButton5.getText()+labelSuffix10);
			previewText10.setText(keyButton5.getText()+labelSuffix11);
			previewText11.setText(keyButton5.getText()+labelSuffix2);
			previewText12.setText(keyButton5.getText()+labelSuffix3);
			previewText13.setText("R"+"\\");
			previewText14.setText("r");
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(keyButton5.getText().toString());
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		// preview14 repeats the bare key text, so previews 1 and 14 insert the same string.
		case R.id.btn6:
		{
			previewText1.setText(keyButton6.getText());
			previewText2.setText(keyButton6.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton6.getText());
			previewText4.setText(keyButton6.getText()+labelSuffix5);
			previewText5.setText(keyButton6.getText()+labelSuffix6);
			previewText6.setText(keyButton6.getText()+labelSuffix7);
			previewText7.setText(keyButton6.getText()+labelSuffix8);
			previewText8.setText(keyButton6.getText()+labelSuffix9);
			previewText9.setText(keyButton6.getText()+labelSuffix10);
			previewText10.setText(keyButton6.getText()+labelSuffix11);
			previewText11.setText(keyButton6.getText()+labelSuffix2);
			previewText12.setText(keyButton6.getText()+labelSuffix3);
			previewText13.setText(keyButton6.getText()+"\\");
			previewText14.setText(keyButton6.getText());
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		case R.id.btn7: 
		{
			previewText1.setText(keyButton7.getText());
			previewText2.setText(keyButton7.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton7.getText());
			previewText4.setText(keyButton7.getText()+labelSuffix5);
			previewText5.setText(keyButton7.getText()+labelSuffix6);
			previewText6.setText(keyButton7.getText()+labelSuffix7);
			previewText7.setText(keyButton7.getText()+labelSuffix8);
			previewText8.setText(keyButton7.getText()+labelSuffix9);
			previewText9.setText(keyButton7.getText()+labelSuffix10);
			previewText10.setText(keyButton7.getText()+labelSuffix11);
			previewText11.setText(keyButton7.getText()+labelSuffix2);
			previewText12.setText(keyButton7.getText()+labelSuffix3);
			previewText13.setText(keyButton7.getText()+"\\");
			previewText14.setText("_");
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		case R.id.btn8: 
		{
			previewText1.setText(keyButton8.getText());
			previewText2.setText(keyButton8.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton8.getText());
			previewText4.setText(keyButton8.getText()+labelSuffix5);
			previewText5.setText(keyButton8.getText()+labelSuffix6);
			previewText6.setText(keyButton8.getText()+labelSuffix7);
			previewText7.setText(keyButton8.getText()+labelSuffix8);
			previewText8.setText(keyButton8.getText()+labelSuffix9);
			previewText9.setText(keyButton8.getText()+labelSuffix10);
			previewText10.setText(keyButton8.getText()+labelSuffix11);
			previewText11.setText(keyButton8.getText()+labelSuffix2);
			previewText12.setText(keyButton8.getText()+labelSuffix3);
			previewText13.setText(keyButton8.getText()+"\\");
			previewText14.setText("h");
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		// As with btn10 and btn11, preview13 is a fixed string plus a backslash rather than this
		// key's text plus one.
		case R.id.btn9: 
		{
			previewText1.setText(keyButton9.getText());
			previewText2.setText(keyButton9.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton9.getText());
			previewText4.setText(keyButton9.getText()+labelSuffix5);
			previewText5.setText(keyButton9.getText()+labelSuffix6);
			previewText6.setText(keyButton9.getText()+labelSuffix7);
			previewText7.setText(keyButton9.getText()+labelSuffix8);
			previewText8.setText(keyButton9.getText()+labelSuffix9);
			previewText9.setText(keyButton9.getText()+labelSuffix10);
			previewText10.setText(keyButton9.getText()+labelSuffix11);
			previewText11.setText(keyButton9.getText()+labelSuffix2);
			previewText12.setText(keyButton9.getText()+labelSuffix3);
			previewText13.setText("8"+"\\");
			previewText14.setText(keyButton9.getText());
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		case R.id.btn10:
		{
			previewText1.setText(keyButton10.getText());
			previewText2.setText(keyButton10.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton10.getText());
			previewText4.setText(keyButton10.getText()+labelSuffix5);
			previewText5.setText(keyButton10.getText()+labelSuffix6);
			previewText6.setText(keyButton10.getText()+labelSuffix7);
			previewText7.setText(keyButton10.getText()+labelSuffix8);
			previewText8.setText(keyButton10.getText()+labelSuffix9);
			previewText9.setText(keyButton10.getText()+labelSuffix10);
			previewText10.setText(keyButton10.getText()+labelSuffix11);
			previewText11.setText(keyButton10.getText()+labelSuffix2);
			previewText12.setText(keyButton10.getText()+labelSuffix3);
			previewText13.setText("9"+"\\");
			previewText14.setText(keyButton10.getText());
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		// preview14 is a two-character fixed string, so a replace through it still removes only
		// one character before adding two.
		case R.id.btn11: {
			previewText1.setText(keyButton11.getText());
			previewText2.setText(keyButton11.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton11.getText());
			previewText4.setText(keyButton11.getText()+labelSuffix5);
			previewText5.setText(keyButton11.getText()+labelSuffix6);
			previewText6.setText(keyButton11.getText()+labelSuffix7);
			previewText7.setText(keyButton11.getText()+labelSuffix8);
			previewText8.setText(keyButton11.getText()+labelSuffix9);
			previewText9.setText(keyButton11.getText()+labelSuffix10);
			previewText10.setText(keyButton11.getText()+labelSuffix11);
			previewText11.setText(keyButton11.getText()+labelSuffix2);
			previewText12.setText(keyButton11.getText()+labelSuffix3);
			previewText13.setText("0"+"\\");
			previewText14.setText("0'");
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		case R.id.btn12:
		{
			previewText1.setText(keyButton12.getText());
			previewText2.setText(keyButton12.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton12.getText());
			previewText4.setText(keyButton12.getText()+labelSuffix5);
			previewText5.setText(keyButton12.getText()+labelSuffix6);
			previewText6.setText(keyButton12.getText()+labelSuffix7);
			previewText7.setText(keyButton12.getText()+labelSuffix8);
			previewText8.setText(keyButton12.getText()+labelSuffix9);
			previewText9.setText(keyButton12.getText()+labelSuffix10);
			previewText10.setText(keyButton12.getText()+labelSuffix11);
			previewText11.setText(keyButton12.getText()+labelSuffix2);
			previewText12.setText(keyButton12.getText()+labelSuffix3);
			previewText13.setText(keyButton12.getText()+"\\");
			previewText14.setText(keyButton12.getText());
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		case R.id.btn13:
		{
			previewText1.setText(keyButton13.getText());
			previewText2.setText(keyButton13.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton13.getText());
			previewText4.setText(keyButton13.getText()+labelSuffix5);
			previewText5.setText(keyButton13.getText()+labelSuffix6);
			previewText6.setText(keyButton13.getText()+labelSuffix7);
			previewText7.setText(keyButton13.getText()+labelSuffix8);
			previewText8.setText(keyButton13.getText()+labelSuffix9);
			previewText9.setText(keyButton13.getText()+labelSuffix10);
			previewText10.setText(keyButton13.getText()+labelSuffix11);
			previewText11.setText(keyButton13.getText()+labelSuffix2);
			previewText12.setText(keyButton13.getText()+labelSuffix3);
			previewText13.setText(keyButton13.getText()+"\\");
			previewText14.setText("c");
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		// From btn14 to btn17 preview13 is a fixed string and preview14 carries the key text plus
		// the backslash.
		case R.id.btn14: {
			previewText1.setText(keyButton14.getText());
			previewText2.setText(keyButton14.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton14.getText());
			previewText4.setText(keyButton14.getText()+labelSuffix5);
			previewText5.setText(keyButton14.getText()+labelSuffix6);
			previewText6.setText(keyButton14.getText()+labelSuffix7);
			previewText7.setText(keyButton14.getText()+labelSuffix8);
			previewText8.setText(keyButton14.getText()+labelSuffix9);
			previewText9.setText(keyButton14.getText()+labelSuffix10);
			previewText10.setText(keyButton14.getText()+labelSuffix11);
			previewText11.setText(keyButton14.getText()+labelSuffix2);
			previewText12.setText(keyButton14.getText()+labelSuffix3);
			previewText13.setText("t");
			previewText14.setText(keyButton14.getText()+"\\");
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		case R.id.btn15:
		{
			previewText1.setText(keyButton15.getText());
			previewText2.setText(keyButton15.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton15.getText());
			previewText4.setText(keyButton15.getText()+labelSuffix5);
			previewText5.setText(keyButton15.getText()+labelSuffix6);
			previewText6.setText(keyButton15.getText()+labelSuffix7);
			previewText7.setText(keyButton15.getText()+labelSuffix8);
			previewText8.setText(keyButton15.getText()+labelSuffix9);
			previewText9.setText(keyButton15.getText()+labelSuffix10);
			previewText10.setText(keyButton15.getText()+labelSuffix11);
			previewText11.setText(keyButton15.getText()+labelSuffix2);
			previewText12.setText(keyButton15.getText()+labelSuffix3);
			previewText13.setText("y");
			previewText14.setText(keyButton15.getText()+"\\");
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		case R.id.btn16:
		{
			previewText1.setText(keyButton16.getText());
			previewText2.setText(keyButton16.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton16.getText());
			previewText4.setText(keyButton16.getText()+labelSuffix5);
			previewText5.setText(keyButton16.getText()+labelSuffix6);
			previewText6.setText(keyButton16.getText()+labelSuffix7);
			previewText7.setText(keyButton16.getText()+labelSuffix8);
			previewText8.setText(keyButton16.getText()+labelSuffix9);
			previewText9.setText(keyButton16.getText()+labelSuffix10);
			previewText10.setText(keyButton16.getText()+labelSuffix11);
			previewText11.setText(keyButton16.getText()+labelSuffix2);
			previewText12.setText(keyButton16.getText()+labelSuffix3);
			previewText13.setText("2");
			previewText14.setText(keyButton16.getText()+"\\");
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		case R.id.btn17:
		{
			previewText1.setText(keyButton17.getText());
			previewText2.setText(keyButton17.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton17.getText());
			previewText4.setText(keyButton17.getText()+labelSuffix5);
			previewText5.setText(keyButton17.getText()+labelSuffix6);
			previewText6.setText(keyButton17.getText()+labelSuffix7);
			previewText7.setText(keyButton17.getText()+labelSuffix8);
			previewText8.setText(keyButton17.getText()+labelSuffix9);
			previewText9.setText(keyButton17.getText()+labelSuffix10);
			previewText10.setText(keyButton17.getText()+labelSuffix11);
			previewText11.setText(keyButton17.getText()+labelSuffix2);
			previewText12.setText(keyButton17.getText()+labelSuffix3);
			previewText13.setText("n");
			previewText14.setText(keyButton17.getText()+"\\");
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		// For btn18 and btn19 the backslash combination moves to preview15, and preview15 does not
		// hold the fixed "k" that most keys put there.
		case R.id.btn18:
		{
			previewText1.setText(keyButton18.getText());
			previewText2.setText(keyButton18.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton18.getText());
			previewText4.setText(keyButton18.getText()+labelSuffix5);
			previewText5.setText(keyButton18.getText()+labelSuffix6);
			previewText6.setText(keyButton18.getText()+labelSuffix7);
			previewText7.setText(keyButton18.getText()+labelSuffix8);
			previewText8.setText(keyButton18.getText()+labelSuffix9);
			previewText9.setText(keyButton18.getText()+labelSuffix10);
			previewText10.setText(keyButton18.getText()+labelSuffix11);
			previewText11.setText(keyButton18.getText()+labelSuffix2);
			previewText12.setText(keyButton18.getText()+labelSuffix3);
			previewText13.setText("g");
			previewText14.setText("G'");
			previewText15.setText(keyButton18.getText()+"\\");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		case R.id.btn19: 
		{
			previewText1.setText(keyButton19.getText());
			previewText2.setText(keyButton19.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton19.getText());
			previewText4.setText(keyButton19.getText()+labelSuffix5);
			previewText5.setText(keyButton19.getText()+labelSuffix6);
			previewText6.setText(keyButton19.getText()+labelSuffix7);
			previewText7.setText(keyButton19.getText()+labelSuffix8);
			previewText8.setText(keyButton19.getText()+labelSuffix9);
			previewText9.setText(keyButton19.getText()+labelSuffix10);
			previewText10.setText(keyButton19.getText()+labelSuffix11);
			previewText11.setText(keyButton19.getText()+labelSuffix2);
			previewText12.setText(keyButton19.getText()+labelSuffix3);
			previewText13.setText("%");
			previewText14.setText("5'");
			previewText15.setText(keyButton19.getText()+"\\");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		case R.id.btn20:
		{
			previewText1.setText(keyButton20.getText());
			previewText2.setText(keyButton20.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton20.getText());
			previewText4.setText(keyButton20.getText()+labelSuffix5);
			previewText5.setText(keyButton20.getText()+labelSuffix6);
			previewText6.setText(keyButton20.getText()+labelSuffix7);
			previewText7.setText(keyButton20.getText()+labelSuffix8);
			previewText8.setText(keyButton20.getText()+labelSuffix9);
			previewText9.setText(keyButton20.getText()+labelSuffix10);
			previewText10.setText(keyButton20.getText()+labelSuffix11);
			previewText11.setText(keyButton20.getText()+labelSuffix2);
			previewText12.setText(keyButton20.getText()+labelSuffix3);
			previewText13.setText("v");
			previewText14.setText(keyButton20.getText()+"\\");
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		case R.id.btn21:
		{
			previewText1.setText(keyButton21.getText());
			previewText2.setText(keyButton21.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton21.getText());
			previewText4.setText(keyButton21.getText()+labelSuffix5);
			previewText5.setText(keyButton21.getText()+labelSuffix6);
			previewText6.setText(keyButton21.getText()+labelSuffix7);
			previewText7.setText(keyButton21.getText()+labelSuffix8);
			previewText8.setText(keyButton21.getText()+labelSuffix9);
			previewText9.setText(keyButton21.getText()+labelSuffix10);
			previewText10.setText(keyButton21.getText()+labelSuffix11);
			previewText11.setText(keyButton21.getText()+labelSuffix2);
			previewText12.setText(keyButton21.getText()+labelSuffix3);
			previewText13.setText("a");
			previewText14.setText(keyButton21.getText()+"\\");
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		case R.id.btn22: 
		{
			previewText1.setText(keyButton22.getText());
			previewText2.setText(keyButton22.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton22.getText());
			previewText4.setText(keyButton22.getText()+labelSuffix5);
			previewText5.setText(keyButton22.getText()+labelSuffix6);
			previewText6.setText(keyButton22.getText()+labelSuffix7);
			previewText7.setText(keyButton22.getText()+labelSuffix8);
			previewText8.setText(keyButton22.getText()+labelSuffix9);
			previewText9.setText(keyButton22.getText()+labelSuffix10);
			previewText10.setText(keyButton22.getText()+labelSuffix11);
			previewText11.setText(keyButton22.getText()+labelSuffix2);
			previewText12.setText(keyButton22.getText()+labelSuffix3);
			previewText13.setText("e");
			previewText14.setText(keyButton22.getText()+"\\");
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		case R.id.btn23: {
			previewText1.setText(keyButton23.getText());
			previewText2.setText(keyButton23.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton23.getText());
			previewText4.setText(keyButton23.getText()+labelSuffix5);
			previewText5.setText(keyButton23.getText()+labelSuffix6);
			previewText6.setText(keyButton23.getText()+labelSuffix7);
			previewText7.setText(keyButton23.getText()+labelSuffix8);
			previewText8.setText(keyButton23.getText()+labelSuffix9);
			previewText9.setText(keyButton23.getText()+labelSuffix10);
			previewText10.setText(keyButton23.getText()+labelSuffix11);
			previewText11.setText(keyButton23.getText()+labelSuffix2);
			previewText12.setText(keyButton23.getText()+labelSuffix3);
			previewText13.setText("d");
			previewText14.setText(keyButton23.getText()+"\\");
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		case R.id.btn24: 
		{
			previewText1.setText(keyButton24.getText());
			previewText2.setText(keyButton24.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton24.getText());
			previewText4.setText(keyButton24.getText()+labelSuffix5);
			previewText5.setText(keyButton24.getText()+labelSuffix6);
			previewText6.setText(keyButton24.getText()+labelSuffix7);
			previewText7.setText(keyButton24.getText()+labelSuffix8);
			previewText8.setText(keyButton24.getText()+labelSuffix9);
			previewText9.setText(keyButton24.getText()+labelSuffix10);
			previewText10.setText(keyButton24.getText()+labelSuffix11);
			previewText11.setText(keyButton24.getText()+labelSuffix2);
			previewText12.setText(keyButton24.getText()+labelSuffix3);
			previewText13.setText("i");
			previewText14.setText(keyButton24.getText()+"\\");
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		// preview15 holds "~" for this key instead of the "k" used by most keys.
		case R.id.btn25:
		{
			previewText1.setText(keyButton25.getText());
			previewText2.setText(keyButton25.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton25.getText());
			previewText4.setText(keyButton25.getText()+labelSuffix5);
			previewText5.setText(keyButton25.getText()+labelSuffix6);
			previewText6.setText(keyButton25.getText()+labelSuffix7);
			previewText7.setText(keyButton25.getText()+labelSuffix8);
			previewText8.setText(keyButton25.getText()+labelSuffix9);
			previewText9.setText(keyButton25.getText()+labelSuffix10);
			previewText10.setText(keyButton25.getText()+labelSuffix11);
			previewText11.setText(keyButton25.getText()+labelSuffix2);
			previewText12.setText(keyButton25.getText()+labelSuffix3);
			previewText13.setText("z");
			previewText14.setText(keyButton25.getText()+"\\");
			previewText15.setText("~");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		case R.id.btn26:
		{
			previewText1.setText(keyButton26.getText());
			previewText2.setText(keyButton26.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton26.getText());
			previewText4.setText(keyButton26.getText()+labelSuffix5);
			previewText5.setText(keyButton26.getText()+labelSuffix6);
			previewText6.setText(keyButton26.getText()+labelSuffix7);
			previewText7.setText(keyButton26.getText()+labelSuffix8);
			previewText8.setText(keyButton26.getText()+labelSuffix9);
			previewText9.setText(keyButton26.getText()+labelSuffix10);
			previewText10.setText(keyButton26.getText()+labelSuffix11);
			previewText11.setText(keyButton26.getText()+labelSuffix2);
			previewText12.setText(keyButton26.getText()+labelSuffix3);
			previewText13.setText(keyButton26.getText()+"\\");
			previewText14.setText("(");
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		case R.id.btn27:
		{
			previewText1.setText(keyButton27.getText());
			previewText2.setText(keyButton27.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton27.getText());
			previewText4.setText(keyButton27.getText()+labelSuffix5);
			previewText5.setText(keyButton27.getText()+labelSuffix6);
			previewText6.setText(keyButton27.getText()+labelSuffix7);
			previewText7.setText(keyButton27.getText()+labelSuffix8);
			previewText8.setText(keyButton27.getText()+labelSuffix9);
			previewText9.setText(keyButton27.getText()+labelSuffix10);
			previewText10.setText(keyButton27.getText()+labelSuffix11);
			previewText11.setText(keyButton27.getText()+labelSuffix2);
			previewText12.setText(keyButton27.getText()+labelSuffix3);
			previewText13.setText("j");
			previewText14.setText(keyButton27.getText()+"\\");
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		case R.id.btn28:
		{
			previewText1.setText(keyButton28.getText());
			previewText2.setText(keyButton28.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton28.getText());
			previewText4.setText(keyButton28.getText()+labelSuffix5);
			previewText5.setText(keyButton28.getText()+labelSuffix6);
			previewText6.setText(keyButton28.getText()+labelSuffix7);
			previewText7.setText(keyButton28.getText()+labelSuffix8);
			previewText8.setText(keyButton28.getText()+labelSuffix9);
			previewText9.setText(keyButton28.getText()+labelSuffix10);
			previewText10.setText(keyButton28.getText()+labelSuffix11);
			previewText11.setText(keyButton28.getText()+labelSuffix2);
			previewText12.setText(keyButton28.getText()+labelSuffix3);
			previewText13.setText("x");
			previewText14.setText(keyButton28.getText()+"\\");
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		case R.id.btn29:
		{
			previewText1.setText(keyButton29.getText());
			previewText2.setText(keyButton29.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton29.getText());
			previewText4.setText(keyButton29.getText()+labelSuffix5);
			previewText5.setText(keyButton29.getText()+labelSuffix6);
			previewText6.setText(keyButton29.getText()+labelSuffix7);
			previewText7.setText(keyButton29.getText()+labelSuffix8);
			previewText8.setText(keyButton29.getText()+labelSuffix9);
			previewText9.setText(keyButton29.getText()+labelSuffix10);
			previewText10.setText(keyButton29.getText()+labelSuffix11);
			previewText11.setText(keyButton29.getText()+labelSuffix2);
			previewText12.setText(keyButton29.getText()+labelSuffix3);
			previewText13.setText("q");
			previewText14.setText(keyButton29.getText()+"\\");
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		case R.id.btn30: {
			previewText1.setText(keyButton30.getText());
			previewText2.setText(keyButton30.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton30.getText());
			previewText4.setText(keyButton30.getText()+labelSuffix5);
			previewText5.setText(keyButton30.getText()+labelSuffix6);
			previewText6.setText(keyButton30.getText()+labelSuffix7);
			previewText7.setText(keyButton30.getText()+labelSuffix8);
			previewText8.setText(keyButton30.getText()+labelSuffix9);
			previewText9.setText(keyButton30.getText()+labelSuffix10);
			previewText10.setText(keyButton30.getText()+labelSuffix11);
			previewText11.setText(keyButton30.getText()+labelSuffix2);
			previewText12.setText(keyButton30.getText()+labelSuffix3);
			previewText13.setText(":");
			previewText14.setText(keyButton30.getText()+"\\");
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		case R.id.btn31:
		{
			previewText1.setText(keyButton31.getText());
			previewText2.setText(keyButton31.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton31.getText());
			previewText4.setText(keyButton31.getText()+labelSuffix5);
			previewText5.setText(keyButton31.getText()+labelSuffix6);
			previewText6.setText(keyButton31.getText()+labelSuffix7);
			previewText7.setText(keyButton31.getText()+labelSuffix8);
			previewText8.setText(keyButton31.getText()+labelSuffix9);
			previewText9.setText(keyButton31.getText()+labelSuffix10);
			previewText10.setText(keyButton31.getText()+labelSuffix11);
			previewText11.setText(keyButton31.getText()+labelSuffix2);
			previewText12.setText(keyButton31.getText()+labelSuffix3);
			previewText13.setText(keyButton31.getText()+"\\");
			previewText14.setText(keyButton31.getText());
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		case R.id.btn35: 
		{
			previewText1.setText(keyButton35.getText());
			previewText2.setText(keyButton35.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton35.getText());
			previewText4.setText(keyButton35.getText()+labelSuffix5);
			previewText5.setText(keyButton35.getText()+labelSuffix6);
			previewText6.setText(keyButton35.getText()+labelSuffix7);
			previewText7.setText(keyButton35.getText()+labelSuffix8);
			previewText8.setText(keyButton35.getText()+labelSuffix9);
			previewText9.setText(keyButton35.getText()+labelSuffix10);
			previewText10.setText(keyButton35.getText()+labelSuffix11);
			previewText11.setText(keyButton35.getText()+labelSuffix2);
			previewText12.setText(keyButton35.getText()+labelSuffix3);
			previewText13.setText(keyButton35.getText()+"\\");
			previewText14.setText(keyButton35.getText());
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		// The cast is valid because btn33 and btn40 are both bound as TextViews in bindViews.
		case R.id.btn33:
		case R.id.btn40:
		{
			// These two keys build the same set as btn35, from the tapped key's own text.
			CharSequence key = ((TextView) v).getText();
			previewText1.setText(key);
			previewText2.setText(key+labelSuffix1);
			previewText3.setText(labelSuffix4+key);
			previewText4.setText(key+labelSuffix5);
			previewText5.setText(key+labelSuffix6);
			previewText6.setText(key+labelSuffix7);
			previewText7.setText(key+labelSuffix8);
			previewText8.setText(key+labelSuffix9);
			previewText9.setText(key+labelSuffix10);
			previewText10.setText(key+labelSuffix11);
			previewText11.setText(key+labelSuffix2);
			previewText12.setText(key+labelSuffix3);
			previewText13.setText(key+"\\");
			previewText14.setText(key);
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		// Same strings as refreshPreview, so after any preview replacement the panel looks as if
		// this key had just been tapped.
		case R.id.btn36:
		{
			previewText1.setText(keyButton36.getText());
			previewText2.setText(keyButton36.getText()+labelSuffix1);
			previewText3.setText(".");
			previewText4.setText(">");
			previewText5.setText("p");
			previewText6.setText("pM");
			previewText7.setText(keyButton36.getText()+labelSuffix8);
			previewText8.setText(keyButton36.getText()+labelSuffix9);
			previewText9.setText(keyButton36.getText()+labelSuffix10);
			previewText10.setText(keyButton36.getText()+labelSuffix11);
			previewText11.setText(keyButton36.getText()+"\\");
			previewText12.setText(keyButton36.getText()+labelSuffix3);
			previewText13.setText(keyButton36.getText()+labelSuffix2);
			previewText14.setText("'");
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		// Same layout of previews as btn35, built from this key's text.
		case R.id.btn37:
		{
			previewText1.setText(keyButton37.getText());
			previewText2.setText(keyButton37.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton37.getText());
			previewText4.setText(keyButton37.getText()+labelSuffix5);
			previewText5.setText(keyButton37.getText()+labelSuffix6);
			previewText6.setText(keyButton37.getText()+labelSuffix7);
			previewText7.setText(keyButton37.getText()+labelSuffix8);
			previewText8.setText(keyButton37.getText()+labelSuffix9);
			previewText9.setText(keyButton37.getText()+labelSuffix10);
			previewText10.setText(keyButton37.getText()+labelSuffix11);
			previewText11.setText(keyButton37.getText()+labelSuffix2);
			previewText12.setText(keyButton37.getText()+labelSuffix3);
			previewText13.setText(keyButton37.getText()+"\\");
			previewText14.setText(keyButton37.getText());
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;


		// Appends one space to the snapshot and moves the cursor to the end of the new text.
		case R.id.btn38:
		{
			inputEdit.setSelection(inputEdit.getText().length());
			inputEdit.setText(str +" ");
			inputEdit.setSelection(inputEdit.getText().length());
			// The last character is no longer a key's pending one, so previews append.
			previewMode=0;
			}break;
		// preview13 is a fixed string here and preview14 carries the key text plus the backslash.
		case R.id.btn32:
		{
			previewText1.setText(keyButton32.getText());
			previewText2.setText(keyButton32.getText()+labelSuffix1);
			previewText3.setText(labelSuffix4+keyButton32.getText());
			previewText4.setText(keyButton32.getText()+labelSuffix5);
			previewText5.setText(keyButton32.getText()+labelSuffix6);
			previewText6.setText(keyButton32.getText()+labelSuffix7);
			previewText7.setText(keyButton32.getText()+labelSuffix8);
			previewText8.setText(keyButton32.getText()+labelSuffix9);
			previewText9.setText(keyButton32.getText()+labelSuffix10);
			previewText10.setText(keyButton32.getText()+labelSuffix11);
			previewText11.setText(keyButton32.getText()+labelSuffix2);
			previewText12.setText(keyButton32.getText()+labelSuffix3);
			previewText13.setText("?");
			previewText14.setText(keyButton32.getText()+"\\");
			previewText15.setText("k");
			previewText16.setText("+");
			inputEdit.setText(str + previewText1.getText().toString());
			previewMode =1;
		}break;
		// Deletes the last UTF-16 char of the field and keeps the cursor at the end; for example
		// "abc" becomes "ab". An empty field is left empty. It re-reads the field, which still
		// equals the snapshot at this point.
		case R.id.btn34:
		{
			String s = inputEdit.getText().toString();
			if (s.length() >= 1) 
			{
				s = s.substring(0, s.length()-1);
				inputEdit.setText(s);
				inputEdit.setSelection(inputEdit.getText().length());
			}
			// Runs both when the field was already empty and when this deletion emptied it,
			// setting it to "" again.
			if (s.length()<1) 
			{
				inputEdit.setText("");
			}
			// After a deletion no character is pending, so preview taps append.
			previewMode=0;
		}break;

		// Does not call hideKeyboard, because only the custom panel is open here.
		case R.id.btn39: 
		{
			// Hides the custom keyboard and records it as closed, as the OK button does.
			animateBackFast(keyboardLayout);
			keyboardState=0;
		}break;
		// Goes through onBackPressed, so the header back button also gets the interstitial
		// attempt.
		case R.id.btn_back:
		{
			onBackPressed();
		}break;
		// The emptiness check is on the field, but the value stored is outputView's text, which
		// the OK button copies from the field.
		case R.id.btn_next: 
		{
			if(inputEdit.getText().toString().length()>0)
			{
				AppConfig.inputText = outputView.getText().toString();
				// The result code is set before onBackPressed finishes the activity. The caller
				// therefore sees RESULT_OK, with AppConfig.inputText already updated.
				setResult(RESULT_OK);
				onBackPressed();
			}
			else{
				// With an empty field the result is not set and the activity stays open.
				Toast.makeText(getApplicationContext(), "Please Enter Text!", Toast.LENGTH_LONG).show();
			}
		}break;
		
		// Opens the color picker dialog built in showColorDialog.
		case R.id.btn_clr: 
		{
			showColorDialog();
		}break;
		
		 // Always copies the field into outputView. It closes the custom panel and the system
		 // keyboard only when keyboardState says the panel is open.
		 case R.id.btn_ok:
         {
		 	outputView.setText(inputEdit.getText().toString());
		 	if (keyboardState==1) 
		    {
				animateBackFast(keyboardLayout);
				hideKeyboard();
				keyboardState=0;
			}
		 }break;
		 
		 // Toggles the custom panel each time the field is tapped, using keyboardState to choose
		 // between opening and closing.
		 case R.id.edittext:
		 {
			 if (keyboardState==0) 
		     {
				// Asks the window to keep the system keyboard hidden, so the field can take focus
				// without it covering the custom panel.
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				hideKeyboard();
				animateBottomFast(keyboardLayout);
				// Made visible while the slide-in animation runs, so the panel shows even if it
				// was hidden before.
				keyboardLayout.setVisibility(LinearLayout.VISIBLE);
				keyboardState=1;
		     }
			 else if(keyboardState==1)
			 {
				animateBackFast(keyboardLayout);
				hideKeyboard();
				keyboardState=0;
			 }
		 }break;

		// A tap on a preview replaces the pending character with the chosen combination
		case R.id.MainText1:
		{
			// The try catches the StringIndexOutOfBoundsException from substring(0, -1) when
			// previewMode is 1 but the field is empty, for example after typing into it some other
			// way; the field is then left unchanged.
			try
			{
				if (previewMode==1)
				{
					// Replaces the pending character. For example, after key "b" the field is
					// "ab"; tapping a preview showing "bF" gives "a" + "bF" = "abF".
					inputEdit.setText(str.substring(0, strLength-1) + previewText1.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					// The previews are reset to the btn36 set and previewMode drops to 0, so the
					// next preview tap appends that set's text instead of replacing.
					refreshPreview();
					previewMode=0;
				}
				else
				{
					// With no pending character the preview text is simply appended and the cursor
					// moved to the end.
					inputEdit.setText(str + previewText1.getText());
					inputEdit.setSelection(inputEdit.getText().length());
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}break;
		// Same as MainText1 with previewText2, except that the append branch also sets previewMode
		// to 0, as every later preview case does.
		case R.id.MainText2:
		{
			try
			{
				if (previewMode==1)
				{
					inputEdit.setText(str.substring(0, strLength-1) + previewText2.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					refreshPreview();
					previewMode=0;
				}
				else
				{
					inputEdit.setText(str + previewText2.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					previewMode=0;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}break;
		case R.id.MainText3:
		{
			try
			{
				if (previewMode==1)
				{
					inputEdit.setText(str.substring(0, strLength-1) + previewText3.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					refreshPreview();
					previewMode=0;
				}
				else
				{
					inputEdit.setText(str + previewText3.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					previewMode=0;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}break;
		// preview4 holds key plus labelSuffix5 after a key tap, but the fixed ">" after
		// refreshPreview or btn36.
		case R.id.MainText4:
		{
			try
			{
				if (previewMode==1)
				{
					inputEdit.setText(str.substring(0, strLength-1) + previewText4.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					refreshPreview();
					previewMode=0;
				}
				else
				{
					inputEdit.setText(str + previewText4.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					previewMode=0;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}break;
		case R.id.MainText5:
		{
			try
			{
				if (previewMode==1)
				{
					inputEdit.setText(str.substring(0, strLength-1) + previewText5.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					refreshPreview();
					previewMode=0;
				}
				else
				{
					inputEdit.setText(str + previewText5.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					previewMode=0;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}break;
		// After refreshPreview this preview holds the fixed "pM", so tapping it appends those two
		// characters.
		case R.id.MainText6:
		{
			try
			{
				if (previewMode==1)
				{
					inputEdit.setText(str.substring(0, strLength-1) + previewText6.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					refreshPreview();
					previewMode=0;
				}
				else
				{
					inputEdit.setText(str + previewText6.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					previewMode=0;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}break;
		case R.id.MainText7:
		{
			try
			{
				if (previewMode==1)
				{
					inputEdit.setText(str.substring(0, strLength-1) + previewText7.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					refreshPreview();
					previewMode=0;
				}
				else
				{
					inputEdit.setText(str + previewText7.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					previewMode=0;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}break;
		case R.id.MainText8:
		{
			try
			{
				if (previewMode==1)
				{
					inputEdit.setText(str.substring(0, strLength-1) + previewText8.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					refreshPreview();
					previewMode=0;
				}
				else
				{
					inputEdit.setText(str + previewText8.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					previewMode=0;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}break;
		// Like the other cases, it removes exactly one character in replace mode, whatever the
		// length of the string added.
		case R.id.MainText9:
		{
			try
			{
				if (previewMode==1)
				{
					inputEdit.setText(str.substring(0, strLength-1) + previewText9.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					refreshPreview();
					previewMode=0;
				}
				else
				{
					inputEdit.setText(str + previewText9.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					previewMode=0;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}break;
		case R.id.MainText10:
		{
			try
			{
				if (previewMode==1)
				{
					inputEdit.setText(str.substring(0, strLength-1) + previewText10.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					refreshPreview();
					previewMode=0;
				}
				else
				{
					inputEdit.setText(str + previewText10.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					previewMode=0;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}break;
		// After most keys preview11 ends in labelSuffix2; after btn36 or refreshPreview it ends in
		// a backslash instead.
		case R.id.MainText11:
		{
			try
			{
				if (previewMode==1)
				{
					inputEdit.setText(str.substring(0, strLength-1) + previewText11.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					refreshPreview();
					previewMode=0;
				}
				else
				{
					inputEdit.setText(str + previewText11.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					previewMode=0;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}break;
		case R.id.MainText12:
		{
			try
			{
				if (previewMode==1)
				{
					inputEdit.setText(str.substring(0, strLength-1) + previewText12.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					refreshPreview();
					previewMode=0;
				}
				else
				{
					inputEdit.setText(str + previewText12.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					previewMode=0;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}break;
		// For keys where preview13 is a fixed string, a replace here swaps the key's character for
		// text not built from that key.
		case R.id.MainText13:
		{
			try
			{
				if (previewMode==1)
				{
					inputEdit.setText(str.substring(0, strLength-1) + previewText13.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					refreshPreview();
					previewMode=0;
				}
				else
				{
					inputEdit.setText(str + previewText13.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					previewMode=0;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}break;
		case R.id.MainText14:
		{
			try
			{
				if (previewMode==1)
				{
					inputEdit.setText(str.substring(0, strLength-1) + previewText14.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					refreshPreview();
					previewMode=0;
				}
				else
				{
					inputEdit.setText(str + previewText14.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					previewMode=0;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}break;
		// preview15 is the fixed "k" for most keys, so a replace through it swaps the pending key
		// for that character.
		case R.id.MainText15:
		{
			try
			{
				if (previewMode==1)
				{
					inputEdit.setText(str.substring(0, strLength-1) + previewText15.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					refreshPreview();
					previewMode=0;
				}
				else
				{
					inputEdit.setText(str + previewText15.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					previewMode=0;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}break;
		// Every key case and refreshPreview set preview16 to the fixed "+", so this preview always
		// inserts that character.
		case R.id.MainText16:
		{
			try
			{
				if (previewMode==1)
				{
					inputEdit.setText(str.substring(0, strLength-1) + previewText16.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					refreshPreview();
					previewMode=0;
				}
				else
				{
					inputEdit.setText(str + previewText16.getText());
					inputEdit.setSelection(inputEdit.getText().length());
					previewMode=0;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}break;


		// Any other id, such as a view that was never registered, leaves the field and state
		// unchanged.
		default:
			break;
		}

	}
	
	
	
	/**
	 * Builds and shows a color-picker dialog from the com.flask.colorpicker library, starting at
	 * white with the flower wheel and an editable color value. Each of its three listeners is
	 * constructed with this activity.
	 */
	private void showColorDialog() 
	{

		ColorPickerDialogBuilder.with(this)
				.setTitle("Choose color")
				.initialColor(Color.WHITE)
				.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
				.density(12)
				
				.setOnColorSelectedListener(new ColorPickerListener2(this))
				.setPositiveButton("ok", new ColorOkListener(this))
				.setNegativeButton("cancel", new ColorCancelListener(this))
				.showColorEdit(true)
				.setColorEditTextColor(getResources().getColor(android.R.color.holo_blue_bright))
				.build()
				.show();

	}
	
	/**
	 * Created and loading in onCreate and read in onBackPressed. It stays null if its setup
	 * throws, which onBackPressed tolerates through its catch.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * Order matters: window flags and layout come first, bindViews needs the layout, the suffix
	 * strings must exist before any key tap, and the header buttons get listeners last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Keeps the screen on and hides the status bar for as long as this window is shown.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.starcalliactivity_edit_text_guj);
		// Must run after setContentView; before it, findViewById finds none of these views.
		bindViews();
		
		// Loads the banner ad. Any exception, such as a missing adView, is ignored so that the
		// editor still opens.
		try
		{
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adView = findViewById(R.id.adView);
			adView.loadAd(adRequest);
		}
		catch(Exception e)
		{}
		
		
		try
		{
			// The ad unit id comes from the string resource R.string.full, and the ad starts
			// loading now so that it may be ready when back is pressed.
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.full));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
		catch(Exception e)
		{}
		// Resets both tap states, so a new screen starts with the panel recorded as closed and
		// previews appending.
		pendingState=0;
		keyboardState=0;
		previewMode=0;
		
		// Set here, after bindViews, and before any tap can reach onClick. If one were left null,
		// Java string concatenation would turn it into the four letters "null" inside a preview.
		labelSuffix1 = "F";
		labelSuffix4 = "l";
		labelSuffix5 = "L";
		labelSuffix6 = "]";
		labelSuffix7 = "}";
		labelSuffix8 = "[";
		labelSuffix9 = "{";
		labelSuffix10 = "M";
		labelSuffix11 = "F{";
		labelSuffix2 = "|";
		labelSuffix3 = "o";
		// If listing fails the error is printed and fontNames stays null.
		try {
			fontNames = listFontFiles("gujarati");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Applies the shared text color from AppConfig to outputView; any failure is ignored and
		// the layout's color stays.
		try
		{
			outputView.setTextColor(AppConfig.textColor);	
		}
		catch(Exception e)
		{
		}
		
		// Wraps the listed names in a new ArrayList, so the adapter's list is separate from the
		// fontNames array.
		fontAdapter = new GujaratiFontAdapter(this,new ArrayList<String>(Arrays.asList(fontNames)));
		fontGrid.setAdapter(fontAdapter);
		
		// Font taps from the grid are handled by FontItemClickListener2, which is constructed with
		// this activity.
		fontGrid.setOnItemClickListener(new FontItemClickListener2(this));
		
		// Registered last among the field's setup, so every later setText from onClick, including
		// key appends and backspace, goes through this watcher.
		inputEdit.addTextChangedListener(new InputTextWatcher(this));
	
		// Header buttons join the shared onClick only now, after the rest of the screen is ready.
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		
	}
}
