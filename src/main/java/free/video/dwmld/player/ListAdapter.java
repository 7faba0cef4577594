/*
 * Shows each string as one text row, reusing a recycled row when the list passes one and inflating
 * the constructor's layout otherwise.
 */
package free.video.dwmld.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Fills one text row (row_listview) per string; a null entry shows as an empty row.
 */
public class ListAdapter extends ArrayAdapter<String> {
	private int layoutResourceId;

	public ListAdapter(Context context, int layoutResourceId, List<String> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The layout's root must itself be a TextView; otherwise both casts throw
		// ClassCastException.
		TextView row = (TextView) convertView;
		if (row == null)
			row = (TextView) LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
		// The text is set on every call, so a reused row shows only its own string.
		row.setText(getItem(position));
		return row;
	}
}
