/*
 * Adapter that previews each Gujarati font file from the "gujarati" assets folder. Every cell
 * shows the same fixed sample string drawn in that file's typeface.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

//Adapter class for gujarati fonts
public class GujaratiFontAdapter extends BaseAdapter {
    Context context;
    /**
     * Names of files inside the "gujarati" assets folder, without the folder prefix.
     */
    ArrayList<String> fileNames;
    LayoutInflater inflater;
    Typeface typeface;

    public GujaratiFontAdapter(Context context, ArrayList<String> fontFileNames) {
        this.context = context;
        this.fileNames = fontFileNames;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public String getFileName(int position) {
        return fileNames.get(position);
    }

    @Override
    public int getCount() {
        return fileNames.size();
    }

    @Override
    public Object getItem(int position) {
        return getFileName(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in fileNames.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GujaratiFontViewHolder holder = null;
        if (convertView == null) {
            holder = new GujaratiFontViewHolder(this);
            convertView = inflater.inflate(R.layout.starcallifont_item, null);
            holder.textView = convertView
                    .findViewById(R.id.text_font);
            convertView.setTag(holder);
        }

        // The typeface is rebuilt from assets on every bind, recycled cells included.
        typeface = Typeface.createFromAsset(context.getAssets(), "gujarati"
                + "/" + fileNames.get(position));
        holder = (GujaratiFontViewHolder) convertView.getTag();
        holder.textView.setText("SFG]0M");
        holder.textView.setTypeface(typeface);

        return convertView;
    }

}
