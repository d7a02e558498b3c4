/*
 * Grid adapter that shows a list of image paths as thumbnails loaded with Picasso. When useAssets
 * is set, each entry is a file name under assetFolder; otherwise each entry is passed to Picasso
 * unchanged as a full URI or path. setItems swaps the list and redraws the grid.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PixelAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> paths;
    LayoutInflater inflater;
    String assetFolder;
    boolean useAssets;

    public PixelAdapter(Context context,
                        ArrayList<String> paths, String assetFolder, boolean useAssets) {
        this.useAssets = useAssets;
        this.context = context;
        this.paths = paths;
        this.assetFolder = assetFolder;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Throws for a position outside the list; getItem relies on it too.
     */
    public String getPath(int pos) {
        return paths.get(pos);
    }

    public void setItems(ArrayList<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return getPath(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PixelHolder holder;
        // Rows are recycled: a new row is inflated, and its ImageView is cached in a PixelHolder
        // tag, only when no view is offered for reuse.
        if (convertView == null) {

            holder = new PixelHolder(this);
            convertView = inflater.inflate(R.layout.starcallipixel_item, null);
            holder.image = convertView
                    .findViewById(R.id.img_pixel);
            convertView.setTag(holder);
        } else
            holder = (PixelHolder) convertView.getTag();


        if (useAssets)
            Picasso.with(context).load("file:///android_asset/" + assetFolder + "/" + paths.get(position)).into(holder.image);
        else
            Picasso.with(context).load(paths.get(position)).into(holder.image);


        return convertView;
    }
}
