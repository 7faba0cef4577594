/*
 * Browses videos by album in two states that swap within one view. LoadListView queries MediaStore
 * off the UI thread for distinct album names and shows them in a list. Tapping an album stores its
 * name in finder and runs showValues, which loads that album's videos with micro thumbnails into a
 * grid and hides the list. Tapping a grid cell copies the loaded list and position into
 * VideoPlayer's static fields and starts it, because VideoPlayer plays data.get(songIndex). The
 * static isFirstState records which state is showing, and the back key reloads the album list only
 * from the grid state.
 */
package free.video.dwmld.player.fregments;

import android.annotation.SuppressLint;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import free.video.dwmld.player.GridViewAdapter;
import free.video.dwmld.player.ImageItem;
import free.video.dwmld.player.ListAdapter;
import free.video.dwmld.player.R;
import free.video.dwmld.player.Utilities;
import free.video.dwmld.player.VideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class AlbumFragment extends Fragment {

	private GridViewAdapter customGridAdapter;
	private GridView gridView;
	View rootView;
	private ListView listview;
	/**
	 * Videos of the chosen album, filled by showValues in the background and handed to
	 * VideoPlayer; static, so every instance of this fragment shares it.
	 */
	static ArrayList<ImageItem> data=null; 
	/**
	 * Album names in first-seen order, one entry per distinct value including at most one null.
	 */
	List<String> distinctAlbums;
	/**
	 * Album picked in the list; GetSongs matches on it, and null selects videos with no album.
	 */
	String finder = "";
	ViewGroup container;
	/**
	 * True while the album list is showing and false while the grid is; the back-key handler reads
	 * it to decide whether to reload the list.
	 */
	public static Boolean isFirstState=true;
	LayoutInflater inflater;
	static int songIndex=0;
	Activity activity;
	
	public AlbumFragment() { 
	}
	/**
	 * Keeps the inflater and container because LoadListView inflates the layout again on every
	 * run, then starts the first album load.
	 */
	@Override
	public View onCreateView(LayoutInflater inflate, ViewGroup containe,	Bundle savedInstanceState) {
		 inflater = inflate;
		 container = containe;
	    	 rootView = inflater.inflate(R.layout.basiclistview, container, false); 
	    	 activity = (Activity)rootView.getContext();
			 listview = (ListView)  rootView.findViewById(R.id.listView1);
			 isFirstState=true;
			 new LoadListView().execute();
			 
			  // Back reloads the album list only when the grid is showing; returning false leaves
			  // the event unconsumed, so it still reaches the host.
			  rootView.setOnKeyListener(new View.OnKeyListener() {
			  @Override
			  public boolean onKey(View v, int keyCode, KeyEvent event) {
			   if (keyCode == KeyEvent.KEYCODE_BACK) {
			          Toast.makeText(getActivity(), "back", Toast.LENGTH_SHORT).show();
			          if(!isFirstState)
			    		  new LoadListView().execute();
			   }
			         return false;
			  }
			 });
	         return rootView;
	}
	
	private ArrayList<ImageItem> getData()  {
		return GetSongs();
	}
 	
	/**
	 * Builds one ImageItem per matching video from its title, file path and a micro thumbnail
	 * fetched by the row's _ID. Column indexes follow the projection order (0 TITLE, 2 DATA, 3
	 * _ID), so reordering the projection breaks them. Runs from showValues.doInBackground and does
	 * one thumbnail lookup per row.
	 */
	@SuppressLint("SdCardPath")
	 ArrayList<ImageItem> GetSongs()  {
		 	 ArrayList<ImageItem> temp = new ArrayList<ImageItem>();
			        String[] projection = { MediaStore.Video.Media.TITLE, MediaStore.Video.Media.ALBUM, MediaStore.Video.Media.DATA  ,MediaStore.Video.Media._ID};

			        String selection = finder == null ? MediaStore.Video.Media.ALBUM + " IS NULL" : MediaStore.Video.Media.ALBUM + "=?";
			        String[] selectionArgs = finder == null ? null : new String[] { finder };
			        String sortOrder =null;
			        // Only the chosen album's rows; the list's null entry stands for videos with no album.
			        Cursor cursor = activity.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
			            while(cursor.moveToNext()){
				                long id=Long.parseLong(cursor.getString(3).toString());
				                ContentResolver crThumb = rootView.getContext().getContentResolver();
				                BitmapFactory.Options options = new BitmapFactory.Options();

				                // A sample size of 1 decodes the thumbnail at full size with no
				                // downscaling.
				                options.inSampleSize = 1;

				                Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(crThumb, id,MediaStore.Video.Thumbnails.MICRO_KIND, options);
				                ImageItem t = new ImageItem(bitmap, cursor.getString(0),cursor.getString(2).toString());
				                temp.add(t);
			            }

					return temp;
	 }
	 
	 /**
	  * Scans the album column of every video and keeps each distinct value once, in first-seen
	  * order; contains compares with equals and also matches null. For rows A, null, A, B the
	  * result is A, null, B.
	  */
	 ArrayList<String> GetAllAlbums()  {
			  
		 String[] projection = { MediaStore.Video.Media.ALBUM};
		 String selection = null;
	        String[] selectionArgs = null;
	        String sortOrder =null;
	        Cursor cursor = activity.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
			
	        ArrayList<String> albums = new ArrayList<String>();
	        while (cursor.moveToNext())
	        {
	            String album =cursor.getString(0);
	            if(!albums.contains(album))
	            albums.add(album);
	        }
	        return albums;
		}
	 
	 
		/**
		 * Returns to the album-list state. onPreExecute shows the list and hides the grid on the
		 * UI thread, doInBackground queries the albums, and onPostExecute binds them and wires the
		 * click that opens an album.
		 */
		class LoadListView extends AsyncTask<Object, Object, Object>{
			 
			@Override
			protected void onPreExecute() {
				isFirstState=true;
				super.onPreExecute(); 
				 // Inflates a fresh layout and refreshes activity, listview and gridView from it,
				 // so the later steps and showValues all work on this new view tree.
				 rootView = inflater.inflate(R.layout.basiclistview, container, false); 
				 activity = (Activity)rootView.getContext();
				 listview = (ListView)  rootView.findViewById(R.id.listView1);
				 listview.setVisibility(View.VISIBLE);
				  gridView = (GridView) rootView.findViewById(R.id.gridView);
				  gridView.setVisibility(View.GONE);
			}
			 
			@Override
			protected Object doInBackground(Object... params) {
				
				distinctAlbums = GetAllAlbums();
				return null;
			}
			 

			@Override
			protected void onPostExecute(Object result) { 
				super.onPostExecute(result);
				// Runs on the UI thread after the query finishes, so distinctAlbums is complete
				// when the adapter is built.
				ListAdapter adp = new ListAdapter( rootView.getContext(), R.layout.row_listview, distinctAlbums);
				listview.setAdapter(adp);  
			    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		             
	                 @Override
	                 public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	        			// Counts toward the app-wide counter in Utilities, which shows ads on
	        			// every third call.
	        			Utilities.ShowAds(getActivity());
	                	 // The list position indexes distinctAlbums directly.
	                	 finder = distinctAlbums.get(arg2);
						 new showValues().execute();  
	                 }


	             });   
				
			}
		 }

		/**
		 * Switches to the grid state and loads the videos of the album held in finder, so finder
		 * must be set before execute, as the list click does.
		 */
		class showValues extends AsyncTask<Object, Object, Object>{ 
			@Override
			protected void onPreExecute() {
				isFirstState=false;
				 gridView = (GridView) rootView.findViewById(R.id.gridView);
				  gridView.setVisibility(View.VISIBLE);
				  listview = (ListView)  rootView.findViewById(R.id.listView1);
				  listview.setVisibility(View.GONE);
				super.onPreExecute();
			}
			@Override
			protected Object doInBackground(Object... params) {
				// Runs off the UI thread; the grid is filled only later, in onPostExecute.
				data = getData();
				return null;
			}
			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				 
			
				customGridAdapter = new GridViewAdapter(activity, R.layout.row_grid, data);
			    gridView.setAdapter(customGridAdapter);
			    
			    
			    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			             @Override
			             public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					       	// Both VideoPlayer fields must be set before startActivity, because
					       	// VideoPlayer reads them in onCreate. A grid position maps straight to
					       	// an index in data.
					       	songIndex = position;
				        	VideoPlayer.data = data;
				        	VideoPlayer.songIndex = songIndex;
				            startActivity(new Intent(getActivity(), VideoPlayer.class)); 
			            }


			         });   
			}
		}
}
