/*
 * Names ten handle spots: none, centre, four edges and four corners.
 */
package foto.calligraphy.photo.editor.fonts;

enum HandlePosition {
	None,
	Center,
	Left,
	Top,
	Right,
	Bottom,
	TopLeft,
	TopRight,
	BottomLeft,
	BottomRight
}
