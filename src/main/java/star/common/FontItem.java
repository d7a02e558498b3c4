package star.common;

public class FontItem {
    public String fileName;
    // True for a font in the fonts folder, false for one of the bundled assets.
    public boolean isDownloaded;

    public FontItem(String fileName, boolean isDownloaded) {
        this.fileName = fileName;
        this.isDownloaded = isDownloaded;
    }
}
