/*
 * Browses videos by artist, using the same two-state view as the album browser. LoadListView
 * gathers distinct artist names from MediaStore in the background and lists them. Tapping an
 * artist stores it in finder and runs showValues, which loads that artist's videos with micro
 * thumbnails into a grid in place of the list. Tapping a video passes the loaded list and its
 * position to VideoPlayer through that class's static fields before starting it. The static
 * isFirstState tells the back-key handler whether the grid is up, so it knows to bring the artist
 * list back.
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

public class ArtistFragment extends Fragment {

	private GridViewAdapter customGridAdapter;
	private GridView gridView;
	View rootView;
	private ListView listview;
	/**
	 * Videos of the picked artist, written by showValues off the UI thread and shared as a static
	 * field by every instance, then handed to VideoPlayer on a tap.
	 */
	static ArrayList<ImageItem> data=null; 
	/**
	 * Distinct artist values in the order first met, with null kept once if any video lacks an
	 * artist.
	 */
	List<String> distinctArtists;
	/**
	 * Artist picked in the list; a null value makes GetSongs select videos whose artist is empty
	 * in the store.
	 */
	String finder = "";
	ViewGroup container;
	/**
	 * Set true by LoadListView and false by showValues, so it tells which of the two views is on
	 * screen.
	 */
	public static Boolean isFirstState=true;
	LayoutInflater inflater;
	static int songIndex=0;
	Activity activity;
	
	public ArtistFragment() { 
	}
	/**
	 * Saves the inflater and container for LoadListView, which inflates the layout again each time
	 * it runs, then starts loading the artist list.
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
			 
			  // The list is reloaded on back only from the grid state; returning false does not
			  // consume the key, so default handling still runs.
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
	 * Returns one ImageItem per video by the chosen artist, holding title, path and a micro
	 * thumbnail looked up by _ID. The getString indexes depend on the projection order (0 TITLE, 2
	 * DATA, 3 _ID), so reordering the projection breaks them. Called from
	 * showValues.doInBackground, with one thumbnail fetch per row.
	 */
	@SuppressLint("SdCardPath")
	 ArrayList<ImageItem> GetSongs()  {
		 	 ArrayList<ImageItem> temp = new ArrayList<ImageItem>();
			        String[] projection = { MediaStore.Video.Media.TITLE, MediaStore.Video.Media.ARTIST, MediaStore.Video.Media.DATA  ,MediaStore.Video.Media._ID};

			        String selection = finder == null ? MediaStore.Video.Media.ARTIST + " IS NULL" : MediaStore.Video.Media.ARTIST + "=?";
			        String[] selectionArgs = finder == null ? null : new String[] { finder };
			        String sortOrder =null;
			        // Only the chosen artist's rows; the list's null entry stands for videos with no artist.
			        Cursor cursor = activity.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
			            while(cursor.moveToNext()){
				                long id=Long.parseLong(cursor.getString(3).toString());
				                ContentResolver crThumb = rootView.getContext().getContentResolver();
				                BitmapFactory.Options options = new BitmapFactory.Options();

				                // With a sample size of 1 the thumbnail is decoded without being
				                // scaled down.
				                options.inSampleSize = 1;

				                Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(crThumb, id,MediaStore.Video.Thumbnails.MICRO_KIND, options);
				                ImageItem t = new ImageItem(bitmap, cursor.getString(0),cursor.getString(2).toString());
				                temp.add(t);
			            }

					return temp;
	 }
	 
	 /**
	  * Reads the artist column of every video and keeps each value once, in the order met;
	  * contains uses equals, so repeated nulls also collapse. Rows X, X, null, Y, null give X,
	  * null, Y.
	  */
	 ArrayList<String> GetAllArtist()  {
			  
		 String[] projection = { MediaStore.Video.Media.ARTIST};
		 String selection = null;
	        String[] selectionArgs = null;
	        String sortOrder =null;
	        Cursor cursor = activity.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
			
	        ArrayList<String> artists = new ArrayList<String>();
	        while (cursor.moveToNext())
	        {
	            String artist =cursor.getString(0);
	            if(!artists.contains(artist))
	            artists.add(artist);
	        }
	        return artists;
		}
	 
	 
		/**
		 * Restores the artist-list state. onPreExecute makes the list visible and hides the grid,
		 * doInBackground fetches the artists, and onPostExecute binds the adapter and the click
		 * that opens an artist.
		 */
		class LoadListView extends AsyncTask<Object, Object, Object>{
			 
			@Override
			protected void onPreExecute() {
				isFirstState=true;
				super.onPreExecute(); 
				 // Reinflates the layout and takes activity, listview and gridView from the new
				 // tree; every later step, including showValues, uses these references.
				 rootView = inflater.inflate(R.layout.basiclistview, container, false); 
				 activity = (Activity)rootView.getContext();
				 listview = (ListView)  rootView.findViewById(R.id.listView1);
				 listview.setVisibility(View.VISIBLE);
				  gridView = (GridView) rootView.findViewById(R.id.gridView);
				  gridView.setVisibility(View.GONE);
			}
			 
			@Override
			protected Object doInBackground(Object... params) {
				
				distinctArtists = GetAllArtist();
				return null;
			}
			 

			@Override
			protected void onPostExecute(Object result) { 
				super.onPostExecute(result);
				// By this point doInBackground has returned, so distinctArtists is fully built
				// when the adapter reads it.
				ListAdapter adp = new ListAdapter( rootView.getContext(), R.layout.row_listview, distinctArtists);
				listview.setAdapter(adp);  
			    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		             
	                 @Override
	                 public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	        			// Advances the counter shared through Utilities, whose ads appear on every
	        			// third call.
	        			Utilities.ShowAds(getActivity());
	                	 // Position arg2 indexes distinctArtists.
	                	 finder = distinctArtists.get(arg2);
						 new showValues().execute();  
	                 }


	             });   
				
			}
		 }

		/**
		 * Moves to the grid state and loads the videos for finder, which the list click sets
		 * before calling execute.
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
				// Runs on a background thread; the adapter is built only in onPostExecute.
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
					       	// VideoPlayer reads both static fields in onCreate, so they are set
					       	// before startActivity; the position indexes data directly.
					       	songIndex = position;
				        	VideoPlayer.data = data;
				        	VideoPlayer.songIndex = songIndex;
				            startActivity(new Intent(getActivity(), VideoPlayer.class)); 
			            }


			         });   
			}
		}
}
