/*
 * Hosts an editing screen in which the user composes an image on a StickerView: it renders typed
 * text into bitmaps, adds asset stickers, sets backgrounds, textures, gradients, frames or cropped
 * photos, and draws freehand with brushes. onCreate picks a storage root, creates the download
 * folders, then calls initViews (which starts the list loaders and binds views) before
 * setupBrushControls, which needs the sticker view already found. One horizontal list is shared by
 * several toolbar buttons, and onClick swaps its adapter and item listener each time. Child
 * screens report back through onActivityResult by request code, passing their data through static
 * AppConfig fields, and saving puts the captured layout in AppConfig.finalBitmap before the next
 * screen opens.
 */
package foto.calligraphy.photo.editor.fonts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.meetme.android.horizontallistview.HorizontalListView;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.brush.Brush;
import com.xiaopo.flying.sticker.brush.Brushes;
import com.xiaopo.flying.sticker.widget.OpacityPopupWindow;
import com.xiaopo.flying.sticker.widget.PopupSeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import star.model.TextItem;

/**
 * Acts as the click listener for every toolbar button, so a single onClick switch on the view id
 * routes all toolbar taps.
 */
public class StarCalliTextActivity extends Activity implements View.OnClickListener {
    /**
     * Set to true in onCreate when the API level is Honeycomb or higher.
     */
    boolean useThreadPool = false;
    /**
     * Holds one TextItem per text sticker added through request code 100; the index passed to
     * addSticker is that item's position in this list. onCreate clears it.
     */
    ArrayList<TextItem> stickerItems = new ArrayList<TextItem>();
    /**
     * Holds the sticker decoded for request code 300; if opening the asset throws, it keeps
     * whatever it held before.
     */
    Drawable stickerDrawable;
    private ImageView firstBrushImage;
    /**
     * Current brush color as opaque ARGB; applyColor overwrites it, and applyBrush replaces it
     * with each brush's own default color.
     */
    private int drawingColor = 0xFF4488CC;
    /**
     * Index shared by the Brushes.getBrushes array and AppConfig.brushIcons; applyBrush changes it
     * only after checking the bounds of the brush array.
     */
    int brushIndex = 0;
    Uri imageUri;
    /**
     * tempUri and tempFile are set by saveTempImage and point to the same temp.png at the external
     * storage root.
     */
    Uri tempUri;
    File tempFile;

    /**
     * Shown as a pair in opposite states: the brush menu is visible only while
     * stickerView.drawingMode is true, and the normal menu is visible otherwise.
     */
    RelativeLayout menuItemsLayout, brushMenuLayout;
    /**
     * True when onCreate found external storage mounted and placed the download folders there;
     * otherwise they live under getFilesDir().
     */
    boolean usingExternalStorage = false;
    /**
     * Folders that downloaded backgrounds and textures are read from; onCreate creates them, and
     * the list methods need them to exist because File.list() returns null for a missing
     * directory.
     */
    File backgroundDir, textureDir;

    HorizontalListView itemListView;
    /**
     * bgAdapter and textureAdapter are reused every time their buttons are tapped; the frame
     * button builds a fresh PixelAdapter rather than using frameAdapter.
     */
    PixelAdapter bgAdapter = null, textureAdapter = null, frameAdapter = null;
    /**
     * gradientPaths is filled from the gradient asset folder in initViews; each entry is a URI
     * string ready to load.
     */
    ArrayList<String> backgroundPaths, texturePaths, gradientPaths, framePaths;


    /**
     * Last text passed to createTextBitmap; the shader variant leaves it unchanged.
     */
    private String currentText = null;


    /**
     * Either "bg" or "texture"; the download button opens the background download screen for "bg"
     * and the texture download screen for any other value.
     */
    private String menuMode = "bg";
    /**
     * Both seek bars show progress as 100 times the float value sent to the sticker view, so 0.5
     * becomes 50.
     */
    private PopupSeekBar sizeSeekBar;
    private PopupSeekBar opacitySeekBar;

    /**
     * A new PopupWindow is made on each showPopupMenu call, so this holds only the most recent
     * one.
     */
    PopupWindow popupWindow;
    /**
     * Set by getAppDirectory in onCreate, after appName has been read.
     */
    private File appDirectory;
    String appName;
    FrameLayout drawingLayout, frameLayout;
    ImageButton textButton, bgButton, bgColorButton, saveButton, backButton, moreButton, symbolButton, symbolColorButton,
            gradientButton, galleryButton, magicBrushButton, eraseButton, moreDownloadButton, textureButton, undoButton;
    StickerView stickerView;

    ImageButton overlayButton;

    ImageButton frameButton;

    private ArrayList<String> listAssetPaths(String path) throws IOException {
        AssetManager assetManager = this.getAssets();

        String[] assets = assetManager.list(path);
        ArrayList<String> assetPaths = new ArrayList<String>();

        for (String asset : assets)
            assetPaths.add("file:///android_asset/" + path + "/" + asset);

        return assetPaths;
    }

    /**
     * Keeps the size seek bar and the sticker view in step; progress is truncated, so a scale of
     * 0.357 shows as 35.
     */
    void applySize(float scale) {
        sizeSeekBar.setProgress((int) (100 * scale));
        stickerView.setDrawingScaledSize(scale);
    }

    /**
     * Sends the color to the sticker view and records it in drawingColor so both agree.
     */
    void applyColor(int color) {
        stickerView.setDrawingColor(color);
        drawingColor = color;

    }

    ArrayList<String> listBackgroundPaths(String path) throws IOException {
        AssetManager assetManager = this.getAssets();
        String[] assets = assetManager.list(path);
        ArrayList<String> assetPaths = new ArrayList<String>();
        assetPaths.clear();
        // Load from the external directory
        String[] bgs = backgroundDir.list();
        // Walks the directory listing backwards, so the entry File.list() returns last comes
        // first; a directory holding a.png then b.png yields b.png, then a.png, then the assets.
        for (int i = bgs.length - 1; i >= 0; i--) {
            if (usingExternalStorage)
                assetPaths.add("file://" + AppConfig.backgroundDirPath + bgs[i]);
            else
                assetPaths.add("file://" + AppConfig.backgroundDirPath + bgs[i]);
        }
        // Load from the assets
        for (String asset : assets)
            assetPaths.add("file:///android_asset/" + path + "/" + asset);

        return assetPaths;
    }

    /**
     * Same pairing as applySize but for alpha; onCreate's call with 0.5 sets the bar to 50.
     */
    void applyOpacity(float opacity) {
        opacitySeekBar.setProgress((int) (100 * opacity));
        stickerView.setDrawingAlpha(opacity);
    }

    /**
     * Switches to the brush at the given index, updates its toolbar icon and resets the color to
     * that brush's default. An index outside the brush array, or a call before stickerView exists,
     * changes nothing, and onActivityResult falls back to index 0 when the result lacks "brushId".
     */
    private void applyBrush(int index) {
        final Brush[] brushes = Brushes.getBrushes(getApplicationContext());

        if (index < 0 || index >= brushes.length)
            return;

        if (stickerView != null) {

            stickerView.setBrush(brushes[index]);
            firstBrushImage.setImageResource(AppConfig.brushIcons[index]);
            applyColor(brushes[index].color);
            brushIndex = index;

        }
    }


    /**
     * Same shape as listBackgroundPaths but for textures: downloaded files from textureDir come
     * first in reverse listing order, then the bundled assets under the given folder.
     */
    final ArrayList<String> listTexturePaths(String path) throws IOException {

        AssetManager assetManager = this.getAssets();

        ArrayList<String> assetPaths = new ArrayList<String>();
        assetPaths.clear();

        String[] bgs = textureDir.list();
        for (int i = bgs.length - 1; i >= 0; i--) {
            if (usingExternalStorage)
                assetPaths.add("file://" + AppConfig.textureDirPath + bgs[i]);
            else
                assetPaths.add("file://" + AppConfig.textureDirPath + bgs[i]);
        }

        String[] assets = assetManager.list(path);

        // Load from the assets
        for (String asset : assets)
            assetPaths.add("file:///android_asset/" + path + "/" + asset);

        return assetPaths;
    }


    /**
     * From Honeycomb on, a plain execute() runs AsyncTasks one at a time, so the thread-pool
     * executor lets this loader run alongside the texture and frame loaders. The same call is
     * repeated after a background download returns.
     */
    @SuppressLint("NewApi")
    private void runBgLoader() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            new LoadBackgroundTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            new LoadBackgroundTask(this).execute();
    }

    /**
     * Starts the texture loader with the same executor choice, and is called again after a texture
     * download returns with code 4000.
     */
    @SuppressLint("NewApi")
    private void runTextureLoader() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            new LoadTextureTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            new LoadTextureTask(this).execute();
    }

    /**
     * Starts a LoadFrameTask with the same executor choice as the other two loaders.
     */
    @SuppressLint("NewApi")
    private void runGradientLoader() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            new LoadFrameTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            new LoadFrameTask(this).execute();
    }

    /**
     * Must run after setContentView, because it looks up views. The three loaders run
     * asynchronously, so their lists may still be loading when the views below are bound.
     */
    private void initViews() {
        runBgLoader();

        runTextureLoader();

        runGradientLoader();

        try {
            // Read synchronously from assets; on IOException the trace is printed and
            // gradientPaths keeps its prior value.
            gradientPaths = listAssetPaths("gradient");
        } catch (IOException e) {
            e.printStackTrace();
        }


        textButton = findViewById(R.id.btn_text);
        bgButton = findViewById(R.id.btn_bg);
        bgColorButton = findViewById(R.id.btn_bg_clr);
        saveButton = findViewById(R.id.btn_save);
        backButton = findViewById(R.id.btn_back);
        moreButton = findViewById(R.id.btn_more);
        gradientButton = findViewById(R.id.btn_gradiant);
        frameButton = findViewById(R.id.btn_frame);
        symbolButton = findViewById(R.id.btn_symbole);
        galleryButton = findViewById(R.id.btn_gallary);
        eraseButton = findViewById(R.id.btn_erase);
        symbolColorButton = findViewById(R.id.btn_symbole_clr);
        moreDownloadButton = findViewById(R.id.moredownload);
        textureButton = findViewById(R.id.btn_texture);
        undoButton = findViewById(R.id.btn_undo);
        overlayButton = findViewById(R.id.btn_overlay);

        stickerView = findViewById(R.id.sticker_view);
        drawingLayout = findViewById(R.id.frm);
        frameLayout = findViewById(R.id.frm1);
        magicBrushButton = findViewById(R.id.btn_magic_brush);
        menuItemsLayout = findViewById(R.id.menuItems);
        brushMenuLayout = findViewById(R.id.brushmenu);

        itemListView = findViewById(R.id.hlvSimpleList1);


    }

    /**
     * Opens a color wheel dialog that starts at white with 12 density steps and shows a hex edit
     * field; the selection and OK callbacks both get a reference to this activity.
     */
    final void showColorPicker() {

        ColorPickerDialogBuilder.with(StarCalliTextActivity.this).setTitle("Choose color").initialColor(Color.WHITE).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12).setOnColorSelectedListener(new ProgressCallback(this)).setPositiveButton("ok", new DialogChoiceListener(this))
                .setNegativeButton("cancel", new NoOpDialogClickListener(this)).showColorEdit(true)
                .setColorEditTextColor(getResources().getColor(android.R.color.holo_blue_bright)).build().show();


    }

    /**
     * Shows a full-screen translucent chooser whose gallery and camera buttons each receive the
     * dialog; onActivityResult treats request code 99 as the camera result and 98 as the gallery
     * result.
     */
    private void showImageSourceDialog() {

        final Dialog mDialog = new Dialog(StarCalliTextActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = layoutInflater.inflate(R.layout.starcalliselect_img_dialog_bg, null);

        Animation left_in = AnimationUtils.loadAnimation(StarCalliTextActivity.this, R.anim.left_anim);
        Animation rightToLeft = android.view.animation.AnimationUtils.loadAnimation(StarCalliTextActivity.this, R.anim.right_anim);

        ImageButton gallery = mView.findViewById(R.id.PopGallery);
        ImageButton camera = mView.findViewById(R.id.PopCamera);

        gallery.setOnClickListener(new OpenGalleryListener(this, mDialog));
        camera.setOnClickListener(new OpenCameraListener(this, mDialog));


        // The two buttons slide in from opposite sides: gallery uses right_anim and camera uses
        // left_anim.
        gallery.setAnimation(rightToLeft);
        camera.setAnimation(left_in);


        mDialog.setContentView(mView);

        mDialog.show();
    }

    /**
     * Writes the current composition to temp.png at the external storage root, replacing any
     * earlier file. PNG is lossless, so the quality value of 70 has no effect. It returns false if
     * the capture, the file open or the write throws, and true otherwise.
     */
    final Boolean saveTempImage() {

        tempFile = new File(Environment.getExternalStorageDirectory(), "temp.png");
        if (tempFile.exists()) {
            tempFile.delete();
        }
        try {
            // Get bitmap of your image
            Bitmap bitmap = captureDrawing();
            // tempUri is set before the write, so it is non-null even when saving then fails.
            tempUri = Uri.parse("file://" + tempFile.getPath());
            FileOutputStream out = new FileOutputStream(tempFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }

    /**
     * Returns a folder named after appName under external storage, creating it if needed, or the
     * storage root itself if the folder can neither be found nor created. Both API branches pick
     * the same root, and appName must be set before the call, as onCreate does.
     */
    private File getAppDirectory() {
        File picturesDirectory = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
            picturesDirectory = Environment.getExternalStorageDirectory();

        else
            picturesDirectory = Environment.getExternalStorageDirectory();


        if (picturesDirectory == null) {

            picturesDirectory = Environment.getExternalStorageDirectory();
        } else {
            File dir = new File(picturesDirectory, appName);
            if (!dir.exists() && !dir.mkdirs()) {
                picturesDirectory = Environment.getExternalStorageDirectory();
            } else {
                picturesDirectory = dir;
            }
        }
        return picturesDirectory;
    }


    /**
     * Renders possibly multiline text into a tight ARGB bitmap, one centered row per line. The
     * text size is 60 times the display density, and the font is read from a file when fontFile is
     * an absolute path, otherwise from assets.
     */
    public Bitmap createTextBitmap(Context context, String gText, int textColor, String fontFile) {
        Bitmap myBitmap = null;
        currentText = gText;
        Resources resources = getResources();
        float scale = resources.getDisplayMetrics().density;


        Paint paint = new Paint();
        paint.measureText(gText);
        paint.setTextSize(60 * scale);
        paint.setColor(textColor);
        if (fontFile.startsWith("/"))
            paint.setTypeface(Typeface.createFromFile(fontFile));
        else
            paint.setTypeface(Typeface.createFromAsset(getAssets(), fontFile));
        paint.setAntiAlias(true);


        Rect bounds = new Rect();
        // The bounds cover the whole string measured as one run, and their height becomes the
        // height of every row.
        paint.getTextBounds(gText, 0, gText.length(), bounds);
        // split drops trailing empty strings, so "a\n\n" yields one line. An empty string, or one
        // of line breaks alone, yields one empty line.
        String[] lines = gText.split("\n"); // the text may be multiline
        if (lines.length == 0)
            lines = new String[]{""};

        int lineHeight = bounds.height();

        float extraSpace = lineHeight * 0.2f;
        float top = 10 * scale;
        // The height is the rows plus a gap of 0.2 row between neighbours plus a top and bottom
        // margin of 10 density units. For density 2, two lines and a row height of 100: 2*100 +
        // 1*20 + 2*20 = 260 pixels.
        int height = (int) (lines.length * lineHeight + ((lines.length - 1) * extraSpace) + (2 * top));

        // Picks the line with the most characters, not the widest in pixels; the strict comparison
        // keeps the first of equal-length lines.
        int maxIndex = 0;
        for (int i = 0; i < lines.length - 1; i++) {
            if (lines[i + 1].length() > lines[maxIndex].length())
                maxIndex = i + 1;
        }

        // The padding uses the density truncated to an int, so a density of 1.5 gives 50 pixels
        // and a density of 3 gives 150.
        int width = (int) paint.measureText(lines[maxIndex]) + (50 * (int) scale);
        myBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(myBitmap);

        for (int i = 0; i < lines.length; i++) {


            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Each row occupies its own slot from upper to lower, shifted down by one gap for
            // every earlier row.
            int upper = (int) (i * lineHeight + top + (i * extraSpace));
            int lower = (int) ((i + 1) * lineHeight + top + (i * extraSpace));
            // Centers the font's top-to-bottom box inside the slot; fm.top is negative, so
            // subtracting it moves down to the baseline. With upper 20, lower 120, top -110 and
            // bottom 30: 20 + (100 - 140)/2 + 110 = 110.
            int baseLine = upper + ((lower - upper - fm.bottom + fm.top) / 2) - fm.top;
            // With CENTER alignment, the x passed to drawText is the horizontal middle of the
            // line, so every line is centered on the bitmap.
            tempCanvas.drawText(lines[i], width / 2, baseLine, paint);
        }
        tempCanvas.save(Canvas.ALL_SAVE_FLAG);
        tempCanvas.restore();
        return myBitmap;
    }

    /**
     * Uses the same layout as createTextBitmap, but fills the glyphs with mapBitmap repeated in
     * both directions instead of a solid color. The tiling starts at the top-left corner of the
     * new bitmap, because the shader has no local matrix.
     */
    public Bitmap createShaderTextBitmap(Context context, String gText, Bitmap mapBitmap, String fontFile) {


        Bitmap myBitmap = null;

        Resources resources = getResources();
        float scale = resources.getDisplayMetrics().density;
        BitmapShader shader;
        shader = new BitmapShader(mapBitmap, Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT);

        Paint paint = new Paint();
        paint.measureText(gText);
        paint.setTextSize(60 * scale);
        paint.setShader(shader);
        if (fontFile.startsWith("/"))
            paint.setTypeface(Typeface.createFromFile(fontFile));
        else
            paint.setTypeface(Typeface.createFromAsset(getAssets(), fontFile));
        paint.setAntiAlias(true);


        Rect bounds = new Rect();
        paint.getTextBounds(gText, 0, gText.length(), bounds);
        String[] lines = gText.split("\n"); // the text may be multiline
        if (lines.length == 0)
            lines = new String[]{""};

        int lineHeight = bounds.height();

        float extraSpace = lineHeight * 0.2f;
        float top = 10 * scale;
        int height = (int) (lines.length * lineHeight + ((lines.length - 1) * extraSpace) + (2 * top));

        int maxIndex = 0;
        for (int i = 0; i < lines.length - 1; i++) {
            if (lines[i + 1].length() > lines[maxIndex].length())
                maxIndex = i + 1;
        }

        int width = (int) paint.measureText(lines[maxIndex]) + (50 * (int) scale);
        myBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(myBitmap);

        for (int i = 0; i < lines.length; i++) {

            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int upper = (int) (i * lineHeight + top + (i * extraSpace));
            int lower = (int) ((i + 1) * lineHeight + top + (i * extraSpace));
            int baseLine = upper + ((lower - upper - fm.bottom + fm.top) / 2) - fm.top;
            tempCanvas.drawText(lines[i], width / 2, baseLine, paint);
        }
        tempCanvas.save(Canvas.ALL_SAVE_FLAG);
        tempCanvas.restore();
        return myBitmap;
    }

    // Scales the bitmap so that its longer side equals maxSize
    public Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
        // A ratio above 1 means landscape; a square or portrait image takes the else branch.
        float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
        int width;
        int height = maxSize;

        // A 1400x700 image has ratio 2 and becomes 700x350; a 500x1000 image has ratio 0.5 and
        // becomes 350x700; a square becomes 700x700 when maxSize is 700.
        if (ratio > 1) {
            width = maxSize;
            height = (int) (maxSize / ratio);
        } else
            width = (int) (ratio * maxSize);

        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Needs stickerView and the brush views already bound, so onCreate calls it after initViews.
     * It applies the brush at brushIndex, sets a white drawing background, starts opacity at 0.5,
     * and takes the initial size from the view's current value.
     */
    public void setupBrushControls() {
        firstBrushImage = findViewById(R.id.firstBrushButton);


        final Brush[] brushes = Brushes.getBrushes(getApplicationContext());
        final Brush brush = brushes[brushIndex];

        firstBrushImage.setImageResource(AppConfig.brushIcons[brushIndex]);


        // Enables the drawing cache on the sticker view before any drawing starts.
        stickerView.setDrawingCacheEnabled(true);

        stickerView.setBrush(brush);
        applyColor(brush.color);
        stickerView.setDrawingBgColor(0xFFFFFFFF);

        sizeSeekBar = findViewById(R.id.sizePopupSeekbar);
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBarTrackingListener(this));

        opacitySeekBar = findViewById(R.id.opacityPopupSeekbar);
        opacitySeekBar.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));

        // Each seek bar shows its value in its own popup while it is being dragged.
        sizeSeekBar.setValuePopupWindow(new BrushSizePopup(this, this));
        opacitySeekBar.setValuePopupWindow(new OpacityPopupWindow(this));
        applySize(stickerView.getDrawingScaledSize());
        applyOpacity(0.5F);

        View currentColorButton = findViewById(R.id.currentColorButton);
        currentColorButton.setOnClickListener(new ActionClickListener(this));

        View firstBrushButton = findViewById(R.id.firstBrushButton);
        firstBrushButton.setOnClickListener(new BrushSelectClickListener(this));
    }

    /**
     * Builds a fresh dropdown menu with share, set-as, rate, save and share-link entries, each
     * bound to a listener that holds this activity. The empty BitmapDrawable background together
     * with outside-touchable lets a touch outside the popup close it, and the menu appears 20
     * pixels below the anchor button.
     */
    public void showPopupMenu(final Context context, ImageButton view) {
        popupWindow = new PopupWindow(this);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());


        View popupView = getLayoutInflater().inflate(R.layout.starcallipop_window, null);

        popupWindow.setContentView(popupView);
        LinearLayout Llshareimg = popupView.findViewById(R.id.llshareimg);
        LinearLayout Llsetas = popupView.findViewById(R.id.llsetas);
        LinearLayout Llrateus = popupView.findViewById(R.id.llrateus);
        LinearLayout Llsave = popupView.findViewById(R.id.llsave);
        LinearLayout Llsharelink = popupView.findViewById(R.id.llsharelink);

        Llshareimg.setOnClickListener(new ShareClickListener(this));
        Llsetas.setOnClickListener(new SetAsWallpaperClickListener(this));
        Llrateus.setOnClickListener(new RateUsListener(this));
        Llsave.setOnClickListener(new SaveClickListener(this));
        Llsharelink.setOnClickListener(new VignetteClickListener(this));


        popupWindow.setFocusable(true);
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(view, 0, 20);

    }

    /* Custom dialog box for choosing the text language */
    public void showTextDialog() {

        // Not cancelable, so the back key and outside touches cannot close the dialog; only its
        // three buttons act. The transparent window background lets the custom layout's own shape
        // show.
        final Dialog mDialog = new Dialog(StarCalliTextActivity.this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.starcallicustom_alert_layout);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageButton english = mDialog.findViewById(R.id.btn_english);
        ImageButton gujarati = mDialog.findViewById(R.id.btn_gujarati);
        ImageButton cancel = mDialog.findViewById(R.id.btn_cancel);

        english.setOnClickListener(new EditTextClickListener(this, mDialog));
        gujarati.setOnClickListener(new EditTextGujClickListener(this, mDialog));
        cancel.setOnClickListener(new DialogDismissClickListener(this, mDialog));


        mDialog.setCancelable(false);

        mDialog.show();
    }

    /**
     * Builds the layout's drawing cache, wraps it with Bitmap.createBitmap, then turns the cache
     * off again. The layout must already be measured, because createBitmap rejects a zero width or
     * height.
     */
    public Bitmap captureDrawing() {
        drawingLayout.setDrawingCacheEnabled(true);

        drawingLayout.refreshDrawableState();
        drawingLayout.buildDrawingCache();


        Bitmap resultBitmap = Bitmap.createBitmap(drawingLayout.getWidth(), drawingLayout.getHeight(), Bitmap.Config.RGB_565);

        resultBitmap = Bitmap.createBitmap(drawingLayout.getDrawingCache());

        drawingLayout.setDrawingCacheEnabled(false);
        return resultBitmap;
    }

    /**
     * Handles only RESULT_OK; a cancelled child screen leaves the canvas unchanged. Each request
     * code maps to one screen, and their data comes through AppConfig statics rather than the
     * Intent, except for gallery picks and brush choices.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                // The text screen leaves the text, color and font path in AppConfig; the third
                // text added gets sticker index 2, because count is the new item's position in
                // stickerItems.
                Bitmap text = createTextBitmap(this, AppConfig.inputText, AppConfig.textColor, AppConfig.fontPath);
                Drawable d = new BitmapDrawable(getResources(), text);
                TextItem item = new TextItem(AppConfig.fontPath, AppConfig.inputText);
                stickerItems.add(item);
                int count = stickerItems.size() - 1;
                stickerView.addSticker(d, true, count);
            } else if (requestCode == 5000) // downloaded backgrounds
            {
                try {
                    // A download screen may have added files to the folder, so the background list
                    // is rebuilt from disk.
                    runBgLoader();
                } catch (Exception e) {

                    e.printStackTrace();

                }

            } else if (requestCode == 4000) // downloaded textures
            {
                try {

                    runTextureLoader();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            } else if (requestCode == 99) // For Camera
            {
                Intent cropIntent = new Intent(this, StarCalliMyCropActivity.class);

                // Tells the crop screen that the image comes from the camera, as opposed to
                // "gallery" below.
                cropIntent.putExtra("isFromMain", true);
                cropIntent.putExtra("camera", "cameraimage");
                startActivityForResult(cropIntent, 200);
            } else if (requestCode == 98) // For Gallery
            {

                // Resolves the picked content URI to a file path through the MediaStore DATA
                // column and stores both the path and the URI in AppConfig for the crop screen.
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                AppConfig.selectedImagePath = cursor.getString(columnIndex);
                cursor.close();
                AppConfig.selectedImageUri = selectedImage;
                Intent cropIntent = new Intent(this, StarCalliMyCropActivity.class);
                cropIntent.putExtra("isFromMain", true);
                cropIntent.putExtra("camera", "gallery");
                startActivityForResult(cropIntent, 200);
            } else if (requestCode == 200) { // result from the crop screen
                // The crop screen leaves its result in AppConfig.croppedBitmap, which is scaled so
                // its longer side is 700 pixels before it becomes the background.
                Bitmap selected = AppConfig.croppedBitmap;
                Bitmap scaled = scaleBitmap(selected, 700);
                stickerView.setBackImage(scaled);

            } else if (requestCode == 300) {
                try {
                    stickerDrawable = new BitmapDrawable(BitmapFactory.decodeStream(getAssets().open(AppConfig.stickerAssetPath)));

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // false and -1 mark a plain sticker, unlike the true and list index used for text
                // stickers.
                stickerView.addSticker(stickerDrawable, false, -1);
            } else if (requestCode == 3) {
                applyBrush(data.getIntExtra("brushId", 0));
            }

        }
    }

    @Override
    public void onBackPressed() {
        // While the brush menu is open, back only leaves drawing mode and restores the normal
        // menu; a second back ends the activity as usual.
        if (brushMenuLayout.getVisibility() == View.VISIBLE) {
            undoButton.setVisibility(View.GONE);
            eraseButton.setVisibility(View.GONE);
            brushMenuLayout.setVisibility(View.GONE);
            menuItemsLayout.setVisibility(View.VISIBLE);
            stickerView.drawingMode = false;
        } else
            super.onBackPressed();
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View view) {
        // The horizontal item list is shared: each list button swaps in its own adapter and item
        // listener. The download button is shown only for backgrounds and textures, the two lists
        // with download screens.
        switch (view.getId()) {

            case R.id.btn_bg: // Onclick of bg it open list of bg images
            {
                // Setting menuMode here is what makes the download button open the background
                // download screen.
                menuMode = "bg";
                itemListView.setVisibility(View.VISIBLE);
                moreDownloadButton.setVisibility(View.VISIBLE);
                itemListView.setAdapter(bgAdapter);
                itemListView.setOnItemClickListener(new BackgroundItemClickListener(this));

                break;
            }
            case R.id.btn_bg_clr: {
                itemListView.setVisibility(View.VISIBLE);
                moreDownloadButton.setVisibility(View.GONE);
                // the color array defined in AppConfig
                ArrayList<String> colorPathArray = new ArrayList<>(Arrays.asList(AppConfig.colorCodes));
                ColorListAdapter colorListAdapter = new ColorListAdapter(this, colorPathArray);

                itemListView.setAdapter(colorListAdapter);
                itemListView.setOnItemClickListener(new ColorItemClickListener(this));
                break;
            }
            case R.id.btn_gradiant: {
                itemListView.setVisibility(View.VISIBLE);
                moreDownloadButton.setVisibility(View.GONE);
                // A new gradient adapter is built on each tap from gradientPaths.
                PixelAdapter gp = new PixelAdapter(this, gradientPaths, "gradient", false);
                itemListView.setAdapter(gp);

                itemListView.setOnItemClickListener(new GradientItemClickListener(this));
                break;
            }

            // Enters drawing mode: undo and erase appear, the main menu hides, and the sticker
            // view takes touches as strokes.
            case R.id.btn_magic_brush:

                undoButton.setVisibility(View.VISIBLE);
                eraseButton.setVisibility(View.VISIBLE);
                menuItemsLayout.setVisibility(View.GONE);
                brushMenuLayout.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Click on Pencil to Change Pencil Draw!", Toast.LENGTH_LONG).show();
                stickerView.drawingMode = true;

                break;

            case R.id.btn_frame: {
                itemListView.setVisibility(View.VISIBLE);
                moreDownloadButton.setVisibility(View.GONE);
                PixelAdapter gp = new PixelAdapter(this, framePaths, "frame", false);
                itemListView.setAdapter(gp);
                itemListView.setOnItemClickListener(new FrameItemClickListener(this));

                break;
            }
            case R.id.btn_texture: {
                // Setting menuMode to "texture" makes the download button open the texture
                // download screen.
                menuMode = "texture";
                itemListView.setVisibility(View.VISIBLE);
                moreDownloadButton.setVisibility(View.VISIBLE);
                itemListView.setAdapter(textureAdapter);
                itemListView.setOnItemClickListener(new TextureItemClickListener(this));

                break;
            }
            case R.id.btn_text: {

                itemListView.setVisibility(View.GONE);
                moreDownloadButton.setVisibility(View.GONE);
                showTextDialog();


                break;
            }

            case R.id.btn_symbole: {
                itemListView.setVisibility(View.GONE);
                moreDownloadButton.setVisibility(View.GONE);
                Intent stickerIntent = new Intent(this, StarCalliStickerGridActivity.class);
                startActivityForResult(stickerIntent, 300);
                break;
            }
            case R.id.btn_symbole_clr: {

                itemListView.setVisibility(View.VISIBLE);
                moreDownloadButton.setVisibility(View.GONE);
                ArrayList<String> colorPathArray = new ArrayList<>(Arrays.asList(AppConfig.colorCodes));
                ColorListAdapter colorListAdapter = new ColorListAdapter(this, colorPathArray);

                itemListView.setAdapter(colorListAdapter);
                itemListView.setOnItemClickListener(new ColorFilterItemClickListener(this));
                break;
            }
            case R.id.btn_gallary: {
                itemListView.setVisibility(View.GONE);
                moreDownloadButton.setVisibility(View.GONE);
                showImageSourceDialog();
                break;
            }

            case R.id.btn_erase: {
                // Calls erase on the sticker view directly, on the UI thread.
                stickerView.erase();

                break;
            }

            // Opens the download screen for the current list
            case R.id.moredownload: {
                // Uses the same request codes that onActivityResult handles to reload the lists:
                // 5000 for backgrounds and 4000 for textures.
                if (menuMode.equals("bg")) //For background
                {
                    Intent download = new Intent(this, StarCalliDownloadBGActivity.class);
                    startActivityForResult(download, 5000);
                } else //for Texture
                {
                    Intent download = new Intent(this, StarCalliDownloadTextureActivity.class);
                    startActivityForResult(download, 4000);
                }

                break;
            }
            // Routes through onBackPressed, so in drawing mode this only closes the brush menu.
            case R.id.btn_back: { //Onclick of back arrow
                itemListView.setVisibility(View.GONE);
                moreDownloadButton.setVisibility(View.GONE);
                onBackPressed();
                break;
            }
            case R.id.btn_more: { //Onclick of three dots this layout call
                itemListView.setVisibility(View.GONE);
                moreDownloadButton.setVisibility(View.GONE);
                showPopupMenu(this.getApplicationContext(), moreButton);

                break;
            }
            // In drawing mode this only closes the brush menu. Otherwise it clears the selection,
            // captures the layout into AppConfig.finalBitmap, opens the next screen and finishes,
            // so back from there does not return here.
            case R.id.btn_save: { //Onclick of right Arrow this Layout Will Call
                try {
                    if (brushMenuLayout.getVisibility() == View.VISIBLE) {
                        undoButton.setVisibility(View.GONE);
                        eraseButton.setVisibility(View.GONE);
                        brushMenuLayout.setVisibility(View.GONE);
                        menuItemsLayout.setVisibility(View.VISIBLE);
                        stickerView.drawingMode = false;
                    } else {
                        itemListView.setVisibility(View.GONE);
                        moreDownloadButton.setVisibility(View.GONE);
                        stickerView.resetSelection();
                        Bitmap theBitmap = captureDrawing();
                        AppConfig.finalBitmap = theBitmap;
                        startActivity(new Intent(StarCalliTextActivity.this, StarCalliVignateActivity.class));
                        finish();
                    }

                } catch (Exception e) {
                    itemListView.setVisibility(View.GONE);
                    moreDownloadButton.setVisibility(View.GONE);
                    stickerView.resetSelection();
                    Bitmap theBitmap = captureDrawing();
                    AppConfig.finalBitmap = theBitmap;
                    startActivity(new Intent(StarCalliTextActivity.this, StarCalliVignateActivity.class));
                    finish();
                }

                break;
            }
            case R.id.btn_undo: {

                // Undo runs as a background EraseTask, using the thread pool from Honeycomb on,
                // like the list loaders.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    new EraseTask(StarCalliTextActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    new EraseTask(StarCalliTextActivity.this).execute();
                }

                break;
            }

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // *** use this to make full-screen before setContentView(...)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.starcalliactivity_text);

        menuMode = "bg";
        stickerItems.clear();


        // With external storage mounted, the temp file and the hidden .bg, .texture and .fonts
        // folders go under the app's folder in shared storage; otherwise they go in internal files
        // storage. Each path ends in a slash, because file names are appended directly.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            AppConfig.tempImageFile = new File(Environment.getExternalStorageDirectory(),
                    "temp.png");
            AppConfig.backgroundDirPath = Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getPackageName() + "/.bg/";
            AppConfig.textureDirPath = Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getPackageName() + "/.texture/";
            AppConfig.fontsDirPath = Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getPackageName() + "/.fonts/";
            usingExternalStorage = true;

        } else {

            usingExternalStorage = false;
            AppConfig.tempImageFile = new File(getFilesDir(), "temp.png");
            AppConfig.backgroundDirPath = getFilesDir() + "/.bg/";
            AppConfig.textureDirPath = getFilesDir() + "/.texture/";
            AppConfig.fontsDirPath = getFilesDir() + "/.fonts/";
        }

        backgroundDir = new File(AppConfig.backgroundDirPath);
        if (!backgroundDir.exists()) {
            backgroundDir.mkdirs();
        }

        textureDir = new File(AppConfig.textureDirPath);
        if (!textureDir.exists()) {
            textureDir.mkdirs();
        }

        File fonts = new File(AppConfig.fontsDirPath);
        if (!fonts.exists()) {
            fonts.mkdirs();
        }

        initViews();
        /*Set Up The Paint Brush In The Mask Transparent Image*/
        setupBrushControls();
        // The adapters are built from the path lists as they stand at this moment; bgAdapter and
        // textureAdapter are the ones the bg and texture buttons reuse.
        bgAdapter = new PixelAdapter(this, backgroundPaths, "bg", false);
        textureAdapter = new PixelAdapter(this, texturePaths, "textture", false);
        frameAdapter = new PixelAdapter(this, framePaths, "frame", false);

        // Any exception from requesting the banner ad is ignored, so ad failures never stop the
        // editor from opening.
        try {

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            AdView mAdView = findViewById(R.id.adView);
            mAdView.loadAd(adRequest);
        } catch (Exception e) {

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            useThreadPool = true;
        }

        appName = getResources().getString(R.string.app_name);
        appDirectory = getAppDirectory();

        stickerView.setBackgroundColor(Color.WHITE);
        // setLooked(false) is called right after the sticker view's background is set to white.
        stickerView.setLooked(false);

        textButton.setOnClickListener(this);
        bgButton.setOnClickListener(this);
        bgColorButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        symbolButton.setOnClickListener(this);
        symbolColorButton.setOnClickListener(this);
        gradientButton.setOnClickListener(this);
        frameButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        magicBrushButton.setOnClickListener(this);
        eraseButton.setOnClickListener(this);
        moreDownloadButton.setOnClickListener(this);
        textureButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        // overlayButton has no case in onClick, so its taps reach the default branch and do
        // nothing.
        overlayButton.setOnClickListener(this);


    }

}
