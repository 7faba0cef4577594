/*
 * Holds a name and a flag marking whether the entry is a directory.
 */
package free.video.dwmld.player.fregments;

class rootexp
	{
	public String name;
	public Boolean isDirectory;

	}
