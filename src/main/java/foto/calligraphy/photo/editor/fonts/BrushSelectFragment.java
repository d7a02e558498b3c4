/*
 * Shows the brushes of one type in a grid and returns the user's pick to the host activity.
 * newInstance packs the brush type and current brush id into the arguments, and onCreateView reads
 * them back to build the list and scroll to the current brush. A click sets the activity's result
 * and finishes it.
 */
package foto.calligraphy.photo.editor.fonts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.xiaopo.flying.sticker.brush.Brush;
import com.xiaopo.flying.sticker.brush.Brushes;

import java.util.List;

public class BrushSelectFragment
        extends Fragment
        implements AdapterView.OnItemClickListener {

    public static BrushSelectFragment newInstance(int currentBrushId,
            int brush_type) {
        BrushSelectFragment fragment = new BrushSelectFragment();
        Bundle args = new Bundle();
        args.putInt("brushId", currentBrushId);
        args.putInt("brushType", brush_type);
        fragment.setArguments(args);
        return fragment;
    }

    public BrushSelectFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brush_select, null);

        GridView gridView = view.findViewById(R.id.brushGridView);
        gridView.setOnItemClickListener(this);

        // The defaults are type 0 and id -1; -1 selects nothing unless some brush has that id.
        int brush_type = getArguments().getInt("brushType", 0);
        int currentBrushId = getArguments().getInt("brushId", -1);
        List<Brush> dataList = Brushes.getBrushes(getActivity(), brush_type);
        BrushItemAdapter adapter = new BrushItemAdapter(getActivity(), dataList);
        gridView.setAdapter(adapter);

        // The selection is only restored on first creation; after a configuration change the grid
        // keeps its own state.
        if (savedInstanceState == null) {
            // The loop does not break, so if several brushes share the id, the last one is
            // selected.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).id == currentBrushId) {
                    gridView.setSelection(i);
                }
            }
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The "brushId" extra carries the clicked grid position.
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("brushId", position));
        getActivity().finish();
    }
}
