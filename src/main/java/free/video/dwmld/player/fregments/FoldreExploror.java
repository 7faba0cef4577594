/*
 * Browses external storage as a folder tree, keeping the path of each opened entry on a static
 * stack that outlives the fragment view. onCreateView pops the top when isBackPress is set, then
 * shows the folder at the new top, or a single root entry for external storage when the stack is
 * empty. Tapping an entry pushes its path and opens it. A folder is listed with only its
 * subfolders and media files, while a file is handed to VideoPlayer as a one-item list.
 */
package free.video.dwmld.player.fregments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import free.video.dwmld.player.ImageItem;
import free.video.dwmld.player.R;
import free.video.dwmld.player.Utilities;
import free.video.dwmld.player.VideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class FoldreExploror extends Fragment {
 
	   ListView listview;
	  View rootView;
	  /**
	   * When true, onCreateView drops the top path first so the parent folder shows; it is reset
	   * only in the empty-stack branch.
	   */
	  public static Boolean isBackPress=false;
	
	
	  /**
	   * Paths opened by taps, newest on top; static, so the place in the tree survives the
	   * fragment being recreated.
	   */
	  public  static Stack<String> stack=new Stack<String>();  
	public FoldreExploror() {
		
		
}
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
	   rootView = inflater.inflate(R.layout.basiclistview, container, false);
	   listview = (ListView) rootView.findViewById(R.id.listView1);

	

	  
	   // Example: with stack A then A/Movies and isBackPress true, the pop leaves A on top and
	   // folder A is shown.
	   if(isBackPress)
	   stack.pop();
	   
	   if(stack.size()>0)
	   {
		   String val = stack.lastElement();
			showCurrentFolder(val);
	   }
    else
    {
    	isBackPress=false;
    	List<rootexp> tmp = new ArrayList<rootexp>();
    	rootexp root = new rootexp();
		root.name = Environment.getExternalStorageDirectory().getAbsolutePath();
		root.isDirectory=true;
		tmp.add(root);
		
		showList(tmp);
    }
     
 	return rootView;
 	

}

/**
 * Matches the extension case-insensitively against a fixed set of audio and video types; the
 * duplicate entries do not change the result. A name with no dot, or one ending in a dot (split
 * drops the trailing empty piece), gives false, while ".mp4" gives true.
 */
Boolean isMedia(String filename)
{
	Boolean b=false;
	ArrayList<String> list = new ArrayList<String>();
	list.add("MP3");
	list.add("WMA");
	list.add("WAV");
	list.add("MP2");
	list.add("AAC");
	list.add("AC3");
	list.add("AU");
	list.add("OGG");
	list.add("FLAC");
	list.add("3GP");
	list.add("MP4");
	list.add("TS");
	list.add("AAC");
	list.add("M4A");
	list.add("OGG");
	list.add("FLV");
  
		
		// The extension is the text after the last dot: "my.clip.mp4" gives "MP4".
		if(filename.contains(".")){
		String[] str = filename.split("\\.");
		if(str.length>1)	
		b= list.contains(str[str.length-1].toUpperCase());
		else
		b = false;
		}
		else
		 b=false;
 
	return b;
}

void showCurrentFolder(String folder){
	File file = new File(folder);
	if(file.isDirectory()){
		List<rootexp> lst = new ArrayList<rootexp>();
 		// listFiles returns null when the path cannot be listed, so it becomes an empty array and
 		// an empty list is shown.
 		File[] files = file.listFiles();
 		if(files == null)
 			files = new File[0];
 		for (int i = 0; i < files.length; i++) {
			rootexp temp = new rootexp();
			temp.name = files[i].getAbsolutePath();
			temp.isDirectory = files[i].isDirectory();
			// Keeps only media files and folders; entries that are neither are skipped, and the
			// order is whatever listFiles returns.
			if(files[i].isFile()){
				if(isMedia(files[i].getName()))
				lst.add(temp);}
			else  if(files[i].isDirectory()) 
					lst.add(temp);  
		}
 		showList(lst); 
		}
	else{
		
		 		// Any path that is not a directory is played on its own, as a one-item list at
		 		// index 0.
		 		ArrayList<ImageItem> data1 = new ArrayList<ImageItem>();
		        ImageItem img = new ImageItem(null, file.getName(),file.getAbsolutePath());
		        data1.add(img);
		        
		        VideoPlayer.data = data1;
		        VideoPlayer.songIndex=0;
		   	    startActivity(new Intent(getActivity(), VideoPlayer.class)); 
				 
			
	}
}
void showList(final  List<rootexp> list){
	 listview = (ListView) rootView.findViewById(R.id.listView1); 
	 ListAdapterRootExploror adt = new ListAdapterRootExploror(getActivity(), R.layout.row_listview, list);
	  listview.setAdapter(adt);
	  listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          
          @Override
          public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
 			Utilities.ShowAds(getActivity());
 					// Pushing before showing keeps the stack top equal to the entry on screen, so
 					// a recreated view reopens it.
 					stack.push(list.get(arg2).name);
          			showCurrentFolder(list.get(arg2).name);
          			 
          }
      });
		 
}
 }
