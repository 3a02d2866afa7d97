package com.galroto.wifi.lifebooster.settings.creator;

/**
 * Constants
 */
public class Constants {

    private Constants() {}

    public static final String APP_PREFERENCE_NAME = "GalrotoFirebaseAutocreator";

    public static final String NOTIFICATION_CHANNEL_ID = "GalrotoNotifications";

    public static final int FIREBASE_LOGON_REQUIRED_NOTIFICATION_ID = 6546;

    public static final String GCP_PROJECTS_SCOPE = "email";

    public static final int FIREBASE_WEB_VIEW_LOGON_CODE = 23143;

    public static final String GCP_ACCOUNT_NAME = "GCP_ACCOUNT_NAME";

    /**
     * The 'T' and 'Z' are quoted literals, so this pattern reads no zone offset from the text; the
     * zone comes from whatever parser uses it.
     */
    public static final String GCP_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    public static final String[] WEB_VIEW_ALLOWED_HOSTS = new String[]{
            "accounts.google",
            "console.firebase.google",
            "accounts.youtube",
            "firebase.google",
            "myaccount.google.com"
    };

    public static final String PROJECT_ID = "ProjectId";

    public static final String PROJECT_NAME = "ProjectName";

    public static final String PROJECT_LIFECYCLE_STATE = "ProjectLifecycleState";

    public static final String PROJECT_CREATION_NAME_DATA = "ProjectCreatedName";

    /**
     * The stored key is this exact string; correcting its spelling would stop reading values
     * already saved under it.
     */
    public static final String PROJECT_CREATION_ID_DATA = "ProjectCraetedData";

    public static final String PROJECT_CREATION_ERROR_DATA = "ProjectCreatedErrors";

    public static final String PROJECT_CREATION_ERROR_FORCED = "ProjectForcedError";

    public static final String PROJECTS_IN_PREPARATION = "PROJECTS_IN_PREPARATION";

    public static final String DEVICE_EMPTY_PASSWORD = "nic";

    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes; the product fits in an int before it widens to
     * long.
     */
    public static final long OPERATION_VALIDITY_PERIOD = 5 * 60 * 1000;

}
