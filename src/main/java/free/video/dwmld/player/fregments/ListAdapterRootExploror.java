/*
 * Shows each rootexp as one text row holding its name field. ArrayAdapter's own getView inflates
 * or reuses the row and writes the item's toString, which is then replaced.
 */
package free.video.dwmld.player.fregments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Fills one text row (row_listview) per folder or file with its path.
 */
class ListAdapterRootExploror extends ArrayAdapter<rootexp> {

	public ListAdapterRootExploror(Context context, int layoutResourceId, List<rootexp> data) {
		super(context, layoutResourceId, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With only a layout id given, ArrayAdapter needs that layout's root to be a TextView.
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(getItem(position).name);
		return row;
	}
}
