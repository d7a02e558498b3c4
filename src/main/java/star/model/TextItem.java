/*
 * Pairs a text with the font it is drawn in.
 */
package star.model;

public class TextItem {
    public String font;
    public String text;

    public TextItem(String font, String text) {
        this.font = font;
        this.text = text;
    }
}
