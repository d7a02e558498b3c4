/*
 * Binds Brush items to grid cells. Each cell is one TextView that shows the brush name with its
 * icon drawn above the text.
 */
package foto.calligraphy.photo.editor.fonts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.xiaopo.flying.sticker.brush.Brush;

import java.util.List;

class BrushItemAdapter
        extends ArrayAdapter<Brush> {
    private final LayoutInflater inflater;

    public BrushItemAdapter(Context context, List<Brush> dataList) {
        // The resource ids are 0 because getView inflates its own layout instead of letting
        // ArrayAdapter do it.
        super(context, 0, 0, dataList);
        this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public long getItemId(int position) {
        // The grid's item id is the brush's own id rather than its position.
        return getItem(position).id;
    }

    @Override
    @SuppressLint({"NewApi"})
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = this.inflater.inflate(R.layout.brush_gridview_item, parent, false);
        }
        // The root of brush_gridview_item must itself be a TextView, or this cast fails.
        TextView drawableTextView = (TextView) view;
        Brush item = getItem(position);
        drawableTextView.setText(item.name);
        // The second argument is the top drawable, which puts the icon above the name.
        drawableTextView.setCompoundDrawablesWithIntrinsicBounds(0, item.iconId, 0, 0);
        drawableTextView.setEnabled(isEnabled(position));
        return drawableTextView;
    }
}
