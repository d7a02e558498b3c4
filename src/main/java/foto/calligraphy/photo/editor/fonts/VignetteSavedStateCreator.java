/*
 * Rebuilds a VignetteSavedState from a parcel by passing the parcel to its constructor, and makes
 * empty arrays of it for the framework.
 */
package foto.calligraphy.photo.editor.fonts;

import android.os.Parcel;
import android.os.Parcelable;

class VignetteSavedStateCreator implements Parcelable.Creator<VignetteSavedState> {
	
	@Override
	public VignetteSavedState createFromParcel(Parcel in) {
		return new VignetteSavedState(in);
	}
	
	@Override
	public VignetteSavedState[] newArray(int size) {
		return new VignetteSavedState[size];
	}
}
