/*
 * Backs a GridView with a list of image file paths: count, item and id all follow the list
 * position. Each cell is inflated from starcallisaved_item only when the grid has none to recycle,
 * and Picasso loads the file into its ImageView off the main thread, cancelling an earlier load
 * still pending for a reused view.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid adapter over the paths of saved pictures, each shown small in its cell.
 */
public class SavedImageAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> paths;
    LayoutInflater inflater;

    public SavedImageAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        // The list is held by reference, so later changes to it show in the grid once
        // notifyDataSetChanged is called.
        this.paths = paths;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public String getImagePath(int pos) {
        return paths.get(pos);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return getImagePath(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as id, so ids move when items are added or removed; BaseAdapter
        // reports ids as unstable by default.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a cell the grid recycles; inflating only when it's null keeps scrolling
        // from creating new views.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.starcallisaved_item, null);
        ImageView image = convertView.findViewById(R.id.img_saved_item);
        // Decoded no larger than the cell, so big pictures don't fill the memory.
        Picasso.with(context).load(new File(paths.get(position))).resize(200, 200).centerCrop().into(image);
        return convertView;
    }
}
