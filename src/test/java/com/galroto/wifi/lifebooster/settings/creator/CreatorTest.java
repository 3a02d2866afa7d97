/*
 * Robolectric tests of the proxy-creator flow: Google sign-in, the project list, project details
 * that activate Firebase, creating a project in FirebaseLogonActivity's console WebView, and
 * logout or session expiry. setUp registers one account and its token with both AccountManager and
 * Gcp, and gives that account one active project. signedIn writes the token and user name into
 * SessionHelper's preferences before MainActivity is built, and keeps the controller. The creation
 * test uses that controller to stop and resume the activity around a result. Tests then check the
 * shown fragment, the project rows, dialogs, toasts, the saved proxy name and what FirebaseStore
 * holds.
 */
package com.galroto.wifi.lifebooster.settings.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.StandIns;
import com.galroto.wifi.lifebooster.settings.creator.gcp.ui.fragment.ProjectDetailsFragment;
import com.galroto.wifi.lifebooster.settings.creator.gcp.ui.fragment.ProjectsListFragment;
import com.galroto.wifi.lifebooster.settings.creator.gcp.ui.webview.ProjectIdChangeJavaScriptInterface;
import com.galroto.wifi.lifebooster.settings.creator.oauth.session.SessionHelper;
import com.galroto.wifi.lifebooster.settings.creator.oauth.ui.fragment.LoginRequestFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.firebase.FirebaseStore;
import standin.gcp.Gcp;

@RunWith(RobolectricTestRunner.class)
public class CreatorTest {

    /**
     * One name shared by the AccountManager account, Gcp and the session user name, which the
     * tests compare against it.
     */
    private static final String USER = "anna@example.com";

    /**
     * Set only by signedIn, so only tests that sign in that way can drive MainActivity's lifecycle
     * through it.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        // the host's Google account and the OAuth token it hands out
        Account account = new Account(USER, "com.google");
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        shadowOf(accounts).addAccount(account);
        // The token is stored for the cloud-platform scope and Gcp is given the same token;
        // unauthorizedLogsOut shows what happens when the two differ.
        accounts.setAuthToken(account, "oauth2:https://www.googleapis.com/auth/cloud-platform", "token-1");
        Gcp.account(USER, "token-1", true);
        Gcp.project(USER, "lamp-proxy", "Lamp proxy", "ACTIVE", false);
    }

    @After
    public void tearDown() {
        StandIns.stop();
    }

    @Test
    public void signInListsTheAccountsProjects() throws Exception {
        // With no session the activity opens on LoginRequestFragment; the login click first asks
        // for GET_ACCOUNTS, and the grant is passed back with the request code the activity used.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main) instanceof LoginRequestFragment);
        main.findViewById(R.id.login).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.GET_ACCOUNTS, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // the system account chooser picks the account
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, USER));

        assertTrue(StandIns.waitFor(() -> shown(main) instanceof ProjectsListFragment, 3000));
        // Waits for exactly one row; the ACTIVE state is shown as "Active".
        RecyclerView rows = rows(main, 1);
        assertEquals("Lamp proxy", text(rows.getChildAt(0), R.id.gcp_item_name));
        assertEquals("Active", text(rows.getChildAt(0), R.id.gcp_item_status));
        assertEquals("token-1", SessionHelper.getCurrentAuthGoogleAuthToken(session()));
        assertEquals(USER, SessionHelper.getCurrentGoogleUserName(session()));
    }

    @Test
    public void selectedProjectBecomesTheProxy() throws Exception {
        MainActivity main = signedIn();
        // Select opens a confirmation dialog; accepting it must save the project id, not its
        // display name, as the default proxy and finish MainActivity.
        rows(main, 1).getChildAt(0).findViewById(R.id.gcp_item_select).performClick();
        StandIns.waitFor(() -> true, 0);
        positive(ShadowDialog.getLatestDialog());
        assertEquals("lamp-proxy", com.galroto.wifi.lifebooster.utils.SharedPreferences.getDefaultProxyName(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void detailsActivateFirebase() throws Exception {
        ProjectDetailsFragment details = details(signedIn());
        // With the account allowed to add Firebase, activation must hide the button, switch the
        // ready text to true and leave a String initiated entry in the project's store.
        View activate = details.getView().findViewById(R.id.project_activate_firebase);
        activate.performClick();
        assertTrue(StandIns.waitFor(() -> activate.getVisibility() == View.GONE, 3000));
        assertEquals("Firebase ready: true", text(details.getView(), R.id.project_is_firebase_ready));
        assertTrue(FirebaseStore.read("https://lamp-proxy.firebaseio.com", "initiated") instanceof String);
    }

    @Test
    public void createDialogLeadsToTheConsoleWhichSetsUpTheNewProject() throws Exception {
        MainActivity main = signedIn();
        // More than one dialog can be showing after the create dialog is accepted, so the loop
        // keeps the last AlertDialog whose positive button reads "Sign in". Accepting it starts
        // FirebaseLogonActivity for result, with the typed name as PROJECT_ID.
        main.findViewById(R.id.gcp_add_new).performClick();
        AlertDialog create = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.gcp_create_name)).setText("Kitchen lights");
        positive(create);
        AlertDialog logon = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && "Sign in".contentEquals(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText())) {
                logon = (AlertDialog) dialog;
            }
        }
        positive(logon);
        Intent console = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(FirebaseLogonActivity.class.getName(), console.getComponent().getClassName());
        assertEquals("Kitchen lights", console.getStringExtra(Constants.PROJECT_ID));

        // the user makes the project in the console, which gives it its id
        // a rotation keeps the one console view
        FirebaseLogonActivity logonActivity = Robolectric.buildActivity(FirebaseLogonActivity.class, console).setup().recreate().get();
        assertEquals(1, logonActivity.getSupportFragmentManager().getFragments().size());
        // The project is registered only after the console view exists. The interface receives the
        // id with a trailing space and the result carries it without one, so the id is trimmed.
        // The console message marks the create click, after which the activity must finish with
        // RESULT_OK and the new store must hold initiated.
        Gcp.project(USER, "kitchen-lights-4f2a", "Kitchen lights", "ACTIVE", true);
        WebView page = logonActivity.findViewById(R.id.firebase_console_webview);
        ((ProjectIdChangeJavaScriptInterface) shadowOf(page).getJavascriptInterface("projectWatcher")).updateProjectId("kitchen-lights-4f2a ");
        shadowOf(page).getWebChromeClient().onConsoleMessage(new ConsoleMessage("__project_create_clicked__", "", 1, ConsoleMessage.MessageLevel.LOG));
        assertTrue(StandIns.waitFor(logonActivity::isFinishing, 3000));
        assertEquals(Activity.RESULT_OK, shadowOf(logonActivity).getResultCode());
        Intent result = shadowOf(logonActivity).getResultIntent();
        assertEquals("kitchen-lights-4f2a", result.getStringExtra(Constants.PROJECT_ID));
        assertTrue(FirebaseStore.read("https://kitchen-lights-4f2a.firebaseio.com", "initiated") instanceof String);

        // The result arrives while MainActivity is stopped; the toast uses the no-name message,
        // and after resuming the list shows two rows with the new project second.
        controller.pause().stop();
        shadowOf(main).receiveResult(console, Activity.RESULT_OK, result);
        assertEquals(main.getString(R.string.project_created_success_message_no_name), ShadowToast.getTextOfLatestToast());
        controller.restart().start().resume();
        RecyclerView rows = rows(main, 2);
        assertEquals("Kitchen lights", text(rows.getChildAt(1), R.id.gcp_item_name));
    }

    @Test
    public void logoutFromTheMenu() throws Exception {
        MainActivity main = signedIn();
        // Logout asks for confirmation; once it is accepted, the login fragment returns and
        // SessionHelper reports no user logged in.
        shadowOf(main).clickMenuItem(R.id.menu_logout);
        positive(ShadowDialog.getLatestDialog());
        assertTrue(StandIns.waitFor(() -> shown(main) instanceof LoginRequestFragment, 2000));
        assertFalse(SessionHelper.isUserLoggedIn(session()));
    }

    @Test
    public void projectStatesInTheList() throws Exception {
        // Two more projects make three rows; DELETE_REQUESTED is shown as "Deletion requested" and
        // LIFECYCLE_STATE_UNSPECIFIED as "In preparation".
        Gcp.project(USER, "old-proxy", "Old proxy", "DELETE_REQUESTED", true);
        Gcp.project(USER, "new-proxy", "New proxy", "LIFECYCLE_STATE_UNSPECIFIED", false);
        MainActivity main = signedIn();
        RecyclerView rows = rows(main, 3);
        assertEquals("Deletion requested", text(rows.getChildAt(1), R.id.gcp_item_status));
        assertEquals("In preparation", text(rows.getChildAt(2), R.id.gcp_item_status));
        // a project in preparation has no details yet
        rows.getChildAt(2).findViewById(R.id.gcp_item_name).performClick();
        // Clicking a project in preparation only toasts its status and leaves the list shown.
        StandIns.waitFor(() -> true, 100);
        assertEquals("In preparation", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main) instanceof ProjectsListFragment);

        // an account without projects is sent to the console to make one
        Gcp.account("bob@example.com", "token-b", true);
        // Only the token is replaced, so the user name is still the first account's. The
        // one-element array lets the lambda keep the intent it found for the checks after the
        // wait.
        SessionHelper.setCurrentAuthToken(session(), "token-b");
        MainActivity bobs = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult[] console = new ShadowActivity.IntentForResult[1];
        assertTrue(StandIns.waitFor(() -> (console[0] = shadowOf(bobs).getNextStartedActivityForResult()) != null, 3000));
        assertEquals(FirebaseLogonActivity.class.getName(), console[0].intent.getComponent().getClassName());
    }

    @Test
    public void rulesCheckOfAFirebaseProject() throws Exception {
        // Firebase added in the console: the database has its default rules, so only the rules are set up
        Gcp.project(USER, "lamp-proxy", "Lamp proxy", "ACTIVE", true);
        // Ready is false at first even though Firebase was added; the activate click alone must
        // turn it true.
        ProjectDetailsFragment details = details(signedIn());
        assertEquals("Firebase ready: false", text(details.getView(), R.id.project_is_firebase_ready));
        details.getView().findViewById(R.id.project_activate_firebase).performClick();
        assertTrue(StandIns.waitFor(() -> "Firebase ready: true".equals(text(details.getView(), R.id.project_is_firebase_ready)), 3000));
    }

    @Test
    public void forbiddenAddFirebaseOpensTheConsoleLogon() throws Exception {
        // With the account re-registered with false, the activate click must open
        // FirebaseLogonActivity for result with the project id, rather than finishing inside the
        // details screen.
        Gcp.account(USER, "token-1", false);
        MainActivity main = signedIn();
        ProjectDetailsFragment details = details(main);
        details.getView().findViewById(R.id.project_activate_firebase).performClick();
        ShadowActivity.IntentForResult[] console = new ShadowActivity.IntentForResult[1];
        assertTrue(StandIns.waitFor(() -> (console[0] = shadowOf(main).getNextStartedActivityForResult()) != null, 3000));
        assertEquals(FirebaseLogonActivity.class.getName(), console[0].intent.getComponent().getClassName());
        assertEquals("lamp-proxy", console[0].intent.getStringExtra(Constants.PROJECT_ID));

        // in the console the user accepts the terms and adds Firebase; the page reaches the overview
        FirebaseLogonActivity logon = Robolectric.buildActivity(FirebaseLogonActivity.class, console[0].intent).setup().get();
        // Access is restored and the project now has Firebase. The URL change to the project's
        // overview finishes the logon, its code and intent are passed back to MainActivity, and
        // the details must then show ready true.
        Gcp.account(USER, "token-1", true);
        Gcp.project(USER, "lamp-proxy", "Lamp proxy", "ACTIVE", true);
        WebView page = logon.findViewById(R.id.firebase_console_webview);
        ((ProjectIdChangeJavaScriptInterface) shadowOf(page).getJavascriptInterface("projectWatcher"))
                .onProjectUrlChanged("https://console.firebase.google.com/project/lamp-proxy/overview");
        assertTrue(StandIns.waitFor(logon::isFinishing, 3000));
        shadowOf(main).receiveResult(console[0].intent, shadowOf(logon).getResultCode(), shadowOf(logon).getResultIntent());
        assertTrue(StandIns.waitFor(() -> "Firebase ready: true".equals(text(details.getView(), R.id.project_is_firebase_ready)), 3000));
    }

    @Test
    public void unauthorizedLogsOut() throws Exception {
        // the host renewed the token: the one the app keeps is no longer valid
        Gcp.account(USER, "token-2", true);
        // The session keeps token-1 while Gcp now expects token-2; starting MainActivity must drop
        // back to the login fragment, clear the login state and toast error_session_expired.
        SessionHelper.setCurrentAuthToken(session(), "token-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(StandIns.waitFor(() -> shown(main) instanceof LoginRequestFragment, 3000));
        assertFalse(SessionHelper.isUserLoggedIn(session()));
        assertTrue(ShadowToast.showedToast(main.getString(R.string.error_session_expired)));
    }

    /**
     * Writes the token and user name into the session before building, so MainActivity opens on
     * the project list with no login steps; the controller is kept for lifecycle calls.
     */
    private MainActivity signedIn() {
        SessionHelper.setCurrentAuthToken(session(), "token-1");
        SessionHelper.setCurrentGoogleUserName(session(), USER);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /**
     * Opens the first row's details and waits both for ProjectDetailsFragment and for non-empty
     * ready text, because the fragment can be shown before its data arrives; the name line
     * confirms that the lamp project was loaded.
     */
    private ProjectDetailsFragment details(MainActivity main) throws Exception {
        rows(main, 1).getChildAt(0).findViewById(R.id.gcp_item_name).performClick();
        assertTrue(StandIns.waitFor(() -> shown(main) instanceof ProjectDetailsFragment
                && text(shown(main).getView(), R.id.project_is_firebase_ready).length() > 0, 3000));
        ProjectDetailsFragment details = (ProjectDetailsFragment) shown(main);
        assertEquals("Name: Lamp proxy", text(details.getView(), R.id.project_name));
        return details;
    }

    /**
     * Waits up to 3 seconds for exactly count rows; a different count fails the assertion.
     */
    private static RecyclerView rows(MainActivity main, int count) throws Exception {
        RecyclerView rows = main.findViewById(R.id.gcp_projects_list);
        assertTrue(StandIns.waitFor(() -> rows.getChildCount() == count, 3000));
        return rows;
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Casts to the AppCompat AlertDialog, so a plain framework dialog would fail the cast.
     */
    private static void positive(android.app.Dialog dialog) throws InterruptedException {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.waitFor(() -> true, 0);
    }

    /**
     * The same preferences SessionHelper reads, used both to seed the session and to inspect it.
     */
    private static SharedPreferences session() {
        return SessionHelper.getAppPreferences(RuntimeEnvironment.getApplication());
    }
}
