package star.common;

public class AppInfo {
    // The app's folder on the content server.
    public static String appFolder = "CalligraphyPhotoEditor";
}
