/*
 * Keeps a vignette view's bounds rectangle across state saving. The four floats (left, top, right,
 * bottom) are written after the parent state and read back in the same order.
 */
package foto.calligraphy.photo.editor.fonts;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class VignetteSavedState extends View.BaseSavedState {
	RectF bounds;
	
	VignetteSavedState(Parcel in) {
		super(in);
		
		// The read order must match writeToParcel. A null bounds was written as four zeros, so it
		// returns as an empty RectF rather than null.
		this.bounds = new RectF(in.readFloat(), in.readFloat(), in.readFloat(), in.readFloat());
	}
	
	public VignetteSavedState(Parcelable superState) {
		super(superState);
	}
	
	public static final Parcelable.Creator<VignetteSavedState> CREATOR = new VignetteSavedStateCreator();
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		
		if (this.bounds != null) {
			dest.writeFloat(this.bounds.left);
			dest.writeFloat(this.bounds.top);
			dest.writeFloat(this.bounds.right);
			dest.writeFloat(this.bounds.bottom);
		} else {
			dest.writeFloat(0);
			dest.writeFloat(0);
			dest.writeFloat(0);
			dest.writeFloat(0);
		}
	}
}
