/*
 * Adapter that previews each FontItem as the word "TEXT" drawn in that font. It reads downloaded
 * fonts from AppConfig.fontsDirPath and the others from the "fontfile" assets, and reuses cells
 * through a FontViewHolder kept in the view's tag.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import star.common.FontItem;

import java.util.ArrayList;

//Adapter class for font list
public class FontListAdapter extends BaseAdapter {
    Context context;
    ArrayList<FontItem> fonts;
    LayoutInflater inflater;
    /**
     * Holds only the typeface made by the most recent getView call.
     */
    Typeface typeface;

    public FontListAdapter(Context context, ArrayList<FontItem> fonts) {
        this.context = context;
        this.fonts = fonts;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public FontItem getFont(int position) {
        return fonts.get(position);
    }

    /**
     * Replaces the whole list and asks the grid to rebind every visible cell.
     */
    public void setFonts(ArrayList<FontItem> fonts) {
        this.fonts = fonts;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return getFont(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same font gets a new id when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FontViewHolder holder = null;
        if (convertView == null) {
            holder = new FontViewHolder(this);
            convertView = inflater.inflate(R.layout.starcallifont_item, null);
            holder.textView = convertView
                    .findViewById(R.id.text_font);
            // The tag is only set on new views; recycled views already carry their holder.
            convertView.setTag(holder);
        }
        FontItem font = getFont(position);
        // A new Typeface is built on every bind, including for recycled cells scrolled back into
        // view.
        if (font.isDownloaded) {
            typeface = Typeface.createFromFile(AppConfig.fontsDirPath
                    + font.fileName);
        } else {
            typeface = Typeface.createFromAsset(context.getAssets(), "fontfile"
                    + "/" + font.fileName);
        }

        holder = (FontViewHolder) convertView.getTag();
        holder.textView.setText("TEXT");
        holder.textView.setTypeface(typeface);

        return convertView;
    }
}
