/*
 * Adapter that shows each color string from a list as a cell filled with that color, reusing cells
 * through a ColorViewHolder kept in the view's tag.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class ColorListAdapter extends BaseAdapter {
    Context context;
    /**
     * Strings in a format Color.parseColor accepts, such as "#FF0000"; any other format throws
     * IllegalArgumentException when the cell is bound.
     */
    ArrayList<String> colors;
    LayoutInflater inflater;

    public ColorListAdapter(Context context, ArrayList<String> colors) {
        this.context = context;
        this.colors = colors;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public String getColor(int position) {
        return colors.get(position);
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return getColor(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ColorViewHolder holder = null;
        if (convertView == null) {
            holder = new ColorViewHolder(this);
            // The holder and tag are only set when a new view is inflated; recycled views already
            // carry their holder.
            convertView = inflater.inflate(R.layout.starcalliitems, null);
            holder.image = convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        }
        holder = (ColorViewHolder) convertView.getTag();
        holder.image.setBackgroundColor(Color.parseColor(colors.get(position)));
        return convertView;
    }

}
