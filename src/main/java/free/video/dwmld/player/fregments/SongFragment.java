/*
 * Lists the device's videos from the media store in a grid and opens the player at the tapped one.
 * onCreateView inflates the layout and starts a background task. The task's background step
 * queries the videos and builds one thumbnail item per row into the static data list. Its
 * UI-thread step then binds that list to the grid. A tap hands the list and the position to
 * VideoPlayer's static fields before starting it.
 */
package free.video.dwmld.player.fregments;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import free.video.dwmld.player.GridViewAdapter;
import free.video.dwmld.player.ImageItem;
import free.video.dwmld.player.R;
import free.video.dwmld.player.Utilities;
import free.video.dwmld.player.VideoPlayer;

import java.util.ArrayList;

public class SongFragment extends Fragment {
	/**
	 * Shared list that stays null until the background task finishes, and is replaced each time
	 * this fragment's view is created.
	 */
	public static ArrayList<ImageItem> data = null;
	public static int songIndex = 0;
	View rootView;
	Activity activity;
	private GridView gridView;
	private GridViewAdapter customGridAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.allsonggrid, container, false);
		// GetSongs runs the media query through this activity.
		activity = (Activity) rootView.getContext();

		gridView = (GridView) rootView.findViewById(R.id.gridView);
		// Loading runs off the UI thread because every row decodes a thumbnail bitmap.
		new showValues().execute();

		return rootView;
	}

	private ArrayList<ImageItem> getData() {
		return GetSongs();
	}

	ArrayList<ImageItem> GetSongs() {

		ArrayList<ImageItem> temp = new ArrayList<ImageItem>();
		// Column order matters: GetSongs reads index 0 as the title, 2 as the file path and 3 as
		// the row id.
		String[] proj = { MediaStore.Video.Media.TITLE,
				MediaStore.Video.Media.ALBUM, MediaStore.Video.Media.DATA,
				MediaStore.Video.Media._ID, };

		Cursor res = activity.managedQuery(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null,
				null);

		while (res.moveToNext()) {

			// The id is read as a string and parsed, since getThumbnail needs a long.
			long id = Long.parseLong(res.getString(3).toString());

			ContentResolver crThumb = rootView.getContext()
					.getContentResolver();
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 1 decodes the micro thumbnail without any downscaling.
			options.inSampleSize = 1;
			Bitmap curThumb = MediaStore.Video.Thumbnails.getThumbnail(
					crThumb, id, MediaStore.Video.Thumbnails.MICRO_KIND,
					options);

			ImageItem t = new ImageItem(curThumb, res.getString(0), res
					.getString(2).toString());
			temp.add(t);
		}

		return temp;
	}

	class showValues extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {

			// This is assigned on the background thread, and onPostExecute reads it afterwards on
			// the UI thread.
			data = getData();

			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);

			customGridAdapter = new GridViewAdapter(activity,
					R.layout.row_grid, data);

			gridView.setAdapter(customGridAdapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					Utilities.ShowAds(getActivity());

					// The position indexes data directly, because the adapter keeps the cursor's
					// row order.
					songIndex = position;

					// These fields are set before startActivity, so they are in place when the
					// player starts.
					VideoPlayer.data = data;
					VideoPlayer.songIndex = songIndex;
					startActivity(new Intent(getActivity(),
							VideoPlayer.class));

				}

			});
		}

	}

}
