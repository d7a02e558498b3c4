package foto.calligraphy.photo.editor.fonts;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Values handed between the screens. The folder paths end in "/" because file names are appended
 * to them directly.
 */
public class AppConfig {
    // Plain colours offered for the background and for tinting stickers, for Color.parseColor.
    public static String[] colorCodes = {"#000000", "#FFFFFF", "#F44336", "#E91E63", "#9C27B0",
            "#3F51B5", "#2196F3", "#00BCD4", "#4CAF50", "#CDDC39", "#FFEB3B", "#FF9800", "#795548",
            "#9E9E9E"};

    // One icon per brush, in the order of the sticker view's brushes.
    public static int[] brushIcons = {R.drawable.brush_pencil, R.drawable.brush_marker,
            R.drawable.brush_calligraphy};

    // Indices of the bundled fonts under fontfile/ that have no digits.
    public static List<String> noDigitFonts = Arrays.asList("1");

    public static Bitmap finalBitmap;
    public static Bitmap croppedBitmap;

    public static String inputText;
    public static int textColor = 0xFF000000;
    public static String fontPath;

    public static String backgroundDirPath;
    public static String textureDirPath;
    public static String fontsDirPath;

    public static File tempImageFile;
    public static String selectedImagePath;
    public static Uri selectedImageUri;
    public static String stickerAssetPath;

    // File names already downloaded, so a download screen doesn't fetch them again.
    public static ArrayList<String> downloadedItems = new ArrayList<String>();
}
