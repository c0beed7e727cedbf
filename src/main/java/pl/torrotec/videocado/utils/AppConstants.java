/*
 * Holds the app name and version; VideoLibraryManager also passes this class to
 * FlowManager.getDatabase.
 */
package pl.torrotec.videocado.utils;

public class AppConstants {
	public final static String APP_NAME = "Videocado";
	public static final int VERSION = 1;
}
