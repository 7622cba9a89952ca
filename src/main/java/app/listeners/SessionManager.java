package app.listeners;

/**
 * Holds the one session configuration; initialized is set by AppImpl.initSdk.
 */
public class SessionManager {
    public static boolean initialized;
    private static SessionData session;

    public static synchronized SessionData getSession() {
        if (session == null) {
            session = new SessionData();
        }
        return session;
    }

    /**
     * Starts the video maker: the media picker (up to 20 items), which goes on to the editor. The
     * editor's result ("edit_result") comes back to activity. url is the maker's server address,
     * which the picker doesn't need.
     */
    public static void openVideoMaker(android.app.Activity activity, String url) {
        com.dordavia.SelectMedia_Activity_edit.remainingCount = 20;
        com.dordavia.SelectMedia_Activity_edit.existingCount = 0;
        android.content.Intent intent = new android.content.Intent(activity, com.dordavia.SelectMedia_Activity_edit.class);
        intent.putExtra("open_editor", true);
        activity.startActivityForResult(intent, 200);
    }

    /**
     * An exported video came back to the home screen: opens it in the video preview.
     */
    public static void handleEditResult(android.app.Activity activity, String path) {
        AppUtils.openVideo(activity, path);
    }
}
