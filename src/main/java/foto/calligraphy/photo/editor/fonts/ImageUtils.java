/*
 * Static helpers for loading photos at a bounded size and turning them upright. decodeScaledBitmap
 * reads a content Uri twice, first for bounds only and then for pixels, and rotates by the media
 * store orientation. decodeSampledFile does the same two-pass read for a File with power-of-two
 * sampling. rotateBitmapByExif reads the EXIF tag from the file and returns a mutable copy. It
 * also writes the shared static imageWidth and imageHeight.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
    /**
     * Size of the bitmap last passed to rotateBitmapByExif, recorded before any rotation.
     */
    static int imageWidth;
    static int imageHeight;

    /**
     * Queries the content resolver's "orientation" column for the Uri and returns its degrees, or
     * -1 when the query does not yield exactly one row.
     */
    public static int getExifOrientation(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"orientation"}, null, null, null);
        int orientation = -1;
        if (cursor.getCount() == 1) {
            cursor.moveToFirst();
            orientation = cursor.getInt(0);
        }
        cursor.close();

        return orientation;
    }

    public static Bitmap decodeScaledBitmap(Context context, Uri uri, int dimens) throws IOException {
        InputStream stream = context.getContentResolver().openInputStream(uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only decode fills outWidth and outHeight without allocating pixels; that
        // stream is then spent, so a fresh one is opened for the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);
        stream.close();
        int orientation = getExifOrientation(context, uri);
        int width;
        int height;
        // For 90 or 270 degrees the stored width and height are swapped, so the size check below
        // uses the upright dimensions.
        if (orientation != 90 && orientation != 270) {
            width = options.outWidth;
            height = options.outHeight;
        } else {
            width = options.outHeight;
            height = options.outWidth;
        }

        stream = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap;
        if (width <= dimens && height <= dimens) {
            bitmap = BitmapFactory.decodeStream(stream);
        } else {
            // The sample size is the larger side ratio truncated to an int: a 3000x2000 image with
            // dimens 1024 gives max(2.93, 1.95), so inSampleSize is 2.
            float ratio = Math.max((float) width / (float) dimens, (float) height / (float) dimens);
            options = new BitmapFactory.Options();
            options.inSampleSize = (int) ratio;
            bitmap = BitmapFactory.decodeStream(stream, null, options);
        }

        stream.close();
        // Only positive orientations rotate; -1 and 0 leave the bitmap as decoded.
        if (orientation > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate((float) orientation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        return bitmap;
    }

    /**
     * The parameter order is height then width. The method returns null if the file can't be
     * opened or read before the pixel decode.
     */
    public static Bitmap decodeSampledFile(File file, int height, int width) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            FileInputStream stream = new FileInputStream(file);
            BitmapFactory.decodeStream(stream, null, options);
            stream.close();
            // Largest power-of-two sample size that keeps both sides at or above the requested size
            int z = 1;
            // With a 4000x3000 file and 1000x1000 requested, z becomes 2, because halving again
            // would make the height 750, below 1000.
            while (true) {
                if (options.outWidth / z / 2 < width) {
                    break;
                }
                if (options.outHeight / z / 2 < height) {
                    break;
                }
                z *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = z;
            stream = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(stream, null, options);
            stream.close();

        } catch (IOException e) {
        }
        return bitmap;
    }

    /**
     * Maps the EXIF orientation tag to degrees and rotates only for the 90, 180 and 270 cases;
     * mirrored or unknown values keep the bitmap as it is. Returns null when the EXIF data can't
     * be read.
     */
    public static Bitmap rotateBitmapByExif(File file, Bitmap bitmap) {
        Bitmap result = null;
        try {
            final ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            int degree = 0;
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    degree = 1;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                default:
                    break;
            }
            Matrix mat = new Matrix();
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            // Only real rotations (not the "normal" marker value 1) are applied
            if (degree > 1) {
                mat.preRotate(degree);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, imageWidth, imageHeight, mat, false);
            }
            // On success the result is a new mutable ARGB_8888 copy, so callers can draw on it.
            result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        } catch (IOException e) {
            return result;
        }
        return result;
    }
}
