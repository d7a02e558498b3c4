/*
 * Turns the text typed in the input dialog into a draggable tag on the vignette activity's
 * overlay. For non-empty text it inflates a tag row and gives its text view and delete button the
 * current tagId. It then wires a drag listener and a delete listener, adds the row to
 * overlayLayout and advances tagId. The keyboard is hidden and the dialog dismissed whether or not
 * a tag was added.
 */
package foto.calligraphy.photo.editor.fonts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

class AddTextClickListener implements View.OnClickListener {
	final StarCalliVignateActivity activity;
	private final LayoutInflater inflater;
	
	AddTextClickListener(StarCalliVignateActivity activity, LayoutInflater inflater) {
		this.activity = activity;
		this.inflater = inflater;
	}
	
	@SuppressLint({ "InlinedApi", "NewApi" })
	@Override
	public void onClick(View v) {
		
		String tagText = activity.editText.getText().toString();
		
		// Both lists are rebuilt on every click, so afterwards they hold at most the tag added by
		// this click.
		activity. tagViews = new ArrayList<View>();
		activity. deleteButtons = new ArrayList<ImageButton>();
		
		if (!tagText.equals("")) {
			// Create a layout param to be added...
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT,
			FrameLayout.LayoutParams.WRAP_CONTENT);
			
			// activity.tagView always points at the newest tag; deleting a tag removes its own row.
			activity.tagView = inflater.inflate(R.layout.starcalliadd_tag_text, null);
			TextView tv = activity. tagView
			.findViewById(R.id.add_text);
			activity.deleteButton = activity.tagView
			.findViewById(R.id.btn_del);
			
			tv.setText(tagText);
			
			// set tag attributes
			tv.setTag(activity.tagId);
			// The text view and delete button share one id: the first tag takes the value tagId
			// has now, and the increment below readies the next one.
			activity.deleteButton.setTag(activity.tagId);
			activity. tagView.setOnTouchListener(new TagDragTouchListener(activity));
			
			activity.deleteButton.setOnClickListener(new DeleteTagClickListener(activity));
			
			// add view to array
			activity. tagViews.add(activity. tagView);
			activity. deleteButtons.add(activity. deleteButton);
			activity.overlayLayout.addView(activity. tagView, layoutParams);
			activity.hasTag = true;
			activity. tagId++;
		}
		
		activity.editText.clearFocus();
		
		activity. inputMethodManager = (InputMethodManager) activity
		.getSystemService(Context.INPUT_METHOD_SERVICE);
		// hide keyboard
		activity. inputMethodManager
		.hideSoftInputFromWindow(
		activity. editText.getWindowToken(), 0);
		
		activity.inputDialog.dismiss();
	}
}
