/*
 * Drives a WebView through Google sign-in and the Firebase console's new-project dialog. After
 * each page load, it injects a script chosen by URL: login pages get the identifier filled in, and
 * console pages get the create-project dialog automated. It watches navigation for the tracked
 * project's overview or database page and then notifies the weakly held OnProjectActivated. The
 * injected scripts call a page object named projectWatcher, whose methods match
 * ProjectIdChangeJavaScriptInterface, and write the two status constants to the JavaScript
 * console. Navigation to hosts outside Constants.WEB_VIEW_ALLOWED_HOSTS is left to the default
 * handling.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.ui.webview;

import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galroto.wifi.lifebooster.settings.creator.Constants;
import com.galroto.wifi.lifebooster.settings.creator.gcp.ui.model.OnProjectActivated;

import java.lang.ref.WeakReference;

/**
 * WebView client that activates a GCP Project based on url
 */
public class SimpleWebViewClient extends WebViewClient {

    private static final String TAG = "SimpleWebViewClient";
    /**
     * Written to the JavaScript console by the dialog script when polling for the create button
     * gives up.
     */
    public static final String WEB_VIEW_LOAD_FAIL_MESSAGE = "__web_view_failed__";
    /**
     * Written to the console three seconds after the success confirm button appears, once the
     * confirm click has been handled.
     */
    public static final String WEB_VIEW_PROJECT_CREATION_STATUS_INITIATED = "__project_create_clicked__";

    /**
     * Compared against navigation URLs; it can change after construction through setProjectId.
     */
    protected String projectId;
    protected String projectName;
    protected WeakReference<OnProjectActivated> projectActivatedRef;
    protected final String userName;

    public SimpleWebViewClient(String userName, String projectId, String projectName,
                               OnProjectActivated onProjectActivated) {
        this.userName = userName;
        this.projectId = projectId;
        this.projectName = projectName;
        projectActivatedRef = new WeakReference<>(onProjectActivated);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(url.startsWith("https://console.firebase.google.com/project/" + projectId + "/overview")
                || url.startsWith("https://console.firebase.google.com/project/" + projectId + "/database")) {
            OnProjectActivated activated = projectActivatedRef.get();
            if(activated != null) {
                activated.onProjectActivated(projectId, projectName);
            }
            else {
                Log.e(TAG, "Missing project activated reference.");
            }
            //show some loading display
            return false;
        } else {
            // For any other URL only the host decides: allowed hosts load in the WebView, and
            // everything else, including URLs without a host, falls through to the superclass.
            String host = Uri.parse(url).getHost();

            if(isAllowedUrl(host)){
                // Allowed host, so do not override; let the WebView load the page
                return false;
            }
        }

        // Otherwise allow the OS to handle it
        return super.shouldOverrideUrlLoading(view, url);}

    /**
     * Returns true when the host equals, or is a subdomain of, any entry in
     * Constants.WEB_VIEW_ALLOWED_HOSTS; a null host is rejected before the loop.
     */
    public static boolean isAllowedUrl(String host) {

        Log.d(TAG, "host url: " + host);

        if(host == null) {
            return false;
        }

        for(String allowedHost: Constants.WEB_VIEW_ALLOWED_HOSTS){
            boolean matches = matchesHost(host, allowedHost);
            Log.d(TAG, "matches " + matches + " " + allowedHost);
            if(matches) {
                return true;
            }
        }
        return false;
    }

    // A host matches when it equals the allowed host or is one of its subdomains
    private static boolean matchesHost(String host, String allowedHost) {
        // Null or empty entries are skipped rather than compared.
        if(allowedHost == null || allowedHost.isEmpty()) {
            return false;
        }
        if(host.equalsIgnoreCase(allowedHost)) {
            return true;
        }
        // For example, allowed "google.com" gives suffix ".google.com": "accounts.google.com"
        // matches, but "notgoogle.com" does not, because a dot must come before the suffix; case
        // is ignored, and a host exactly equal to the suffix fails the length check.
        String suffix = allowedHost.startsWith(".") ? allowedHost : "." + allowedHost;
        return host.length() > suffix.length()
                && host.regionMatches(true, host.length() - suffix.length(), suffix, 0, suffix.length());
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // The script is injected by loading a javascript: URL; blank URLs are skipped.
        String script = getScriptForUrl(url);
        // todo: support more unit tests (addJsScriptTest, and resourceId check by using robolectric (MVP)
        if(url != null && !url.trim().equals("")) webView.loadUrl(script);
    }

    /**
     * Picks a script by URL prefix: the two passive Google sign-in pages get the identifier-fill
     * script, any Firebase console page gets the dialog script, and everything else, including
     * null or blank URLs, gets null.
     */
    protected String getScriptForUrl(String url) {
        String script = null;

        if(url == null || url.trim().equals("")){
            return null;
        }
        if(url.startsWith("https://accounts.google.com/ServiceLogin?passive")
                || url.startsWith("https://accounts.google.com/signin/v2/identifier?passive")) {
            //provide the details instead OR have an input field?
            script = getUserLoginJavaScript("identifierId", userName);
        } else if(url.startsWith("https://console.firebase.google.com/")){
            script = getFirebaseDialogClickJavaScript();
        }
        return script;
    }

    /**
     * Builds a javascript: URL that writes the user name into the given input and clicks the
     * element with id identifierNext; the name is escaped because it sits inside a single-quoted
     * literal.
     */
    protected String getUserLoginJavaScript(String userNameInputId, String userNameToEnter) {
        return "javascript:" +
                "document.getElementById('"+userNameInputId + "')" +
                ".value = '" + escapeJsString(userNameToEnter) + "'; " +
                "document.getElementById('identifierNext').click()";
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJsString(String value) {
        if(value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added before quotes are not doubled
        // again; for example, o'brien becomes o\'brien, whereas the opposite order would give
        // o\\'brien and end the literal early.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /*
    * Hooks history changes to report the current url and automates the
    * Firebase console new project dialog.
    * */
    protected String getFirebaseDialogClickJavaScript(){
        // Wraps history.pushState so each in-page navigation reports the new URL to
        // projectWatcher, and defines the helper functions. displayForm then checks once a second
        // for the create button while no boot animation element is present. Because the numRuns >
        // 5 test comes before the increment, six checks run, and the seventh tick logs the failure
        // constant and stops. Once the button exists, the script clicks it and, two seconds later,
        // wires the project name listener and the next or submit handlers.
        return "javascript: var pushState = history.pushState; history.pushState = function () {" +
                "     pushState.apply(history, arguments);" +
                "     projectWatcher.onProjectUrlChanged(window.location.href); };" +
                getOnProjectNextStepClickFunction() +
                getProjectCreatedSuccessfullyJs() +
                " var numRuns = 0; " +
                "function displayForm(){ setTimeout(function(){ " +
                " var bootAnim =  document.getElementById('bootanim'); " +
                " var createBtn = document.getElementsByClassName('new-project-button')[0]; " +
                " console.log('boot anim exists? ' + typeof(bootAnim) + " +
                "' createBtn exists? ' + typeof(createBtn) ); " +
                " if(numRuns > 5){ " +
                "console.log('"+WEB_VIEW_LOAD_FAIL_MESSAGE+"'); " +
                " return; } " +
                " numRuns = numRuns+1; console.log('numRuns:' + numRuns); " +
                " if( (typeof(bootAnim) != 'undefined' && bootAnim != null) || " +
                "(typeof(createBtn) == 'undefined' ||  createBtn == null) ) { " +
                "console.log('displayForm called'); " +
                " displayForm(); " +
                "  } else {" +
                "    console.log('form click btn called'); " +
                " createBtn.click(); setTimeout(function(){" +
                getOnProjectNameChangedScript() +
                getOnNextClickedJS() + "}, 2000);}}, 1000);} " +
                " displayForm();";
    }

    /**
     * If the submit button is already present, its click runs the confirm function directly;
     * otherwise a click on the continue button starts projectNextStep, which waits for the submit
     * button. If neither button exists, only a console message is written.
     */
    protected String getOnNextClickedJS() {
        return "var btnSubmitProject = document.getElementsByClassName('submit-button')[0]; " +
                " if(typeof(btnSubmitProject) === 'undefined'){ " +
                " var btnNext = document.getElementsByClassName('continue')[0];  "+
                " if(typeof(btnNext) !== 'undefined'){ "+
                "   console.log('btnNext found'); " +
                "   btnNext.onclick = function(){ " +
                "      console.log('btn next clicked'); " +
                "     projectNextStep(); " +
                "    } " +
                "  } else { " +
                "    console.log('btn continue not found');" +
                "   }} else {" +
                "   console.log('confirm button exists');" +
                "   btnSubmitProject.onclick = " +
                getProjectConfirmJSFunction() + "} ;";
    }

    /**
     * Defines projectNextStep, which checks once a second for the submit button and attaches the
     * confirm handler when it appears; there is no retry limit.
     */
    protected String getOnProjectNextStepClickFunction(){
        return " " +
                "function projectNextStep(){ " +
                " setTimeout(function(){ " +
                "  var btnConfirm = document.getElementsByClassName('submit-button')[0]; " +
                "  if(typeof(btnConfirm) !== 'undefined' ){ " +
                "    btnConfirm.onclick = " + getProjectConfirmJSFunction() +"; " +
                "  } " +
                "  else {" +
                "    console.log('btnConfirm not found'); " +
                "    projectNextStep(); " +
                "   } }, 1000);}";
    }

    /**
     * Changes which project's overview or database URLs shouldOverrideUrlLoading treats as
     * activation.
     */
    public void setProjectId(String projectId){
        this.projectId = projectId;
    }

    /**
     * After each keyup in the projectName input, waits one second and sends the text of the first
     * span inside the project-id-content element to projectWatcher.updateProjectId, which keeps
     * only the first token.
     */
    protected String getOnProjectNameChangedScript(){
        return " " +
                "var nameInput = document.getElementById('projectName');" +
                "nameInput.addEventListener('keyup', function (evt) { " +
                " setTimeout(function(){ " +
                " console.log('name updated'); " +
                "   projectWatcher.updateProjectId(" +
                "document.getElementsByClassName('project-id-content')[0]" +
                ".getElementsByTagName('span')[0].textContent); " +
                " }, 1000);});";
    }

    /**
     * Returned as an anonymous function expression so it can be assigned directly as an onclick
     * handler; it starts the success polling.
     */
    public String getProjectConfirmJSFunction() {
        return " function(){ " +
                //TODO: try to verify if the field contains 'error?
                "  onFirebaseProjectActivated();" +
                "}";
    }

    /**
     * Defines onFirebaseProjectActivated, which checks once a second, with no retry limit, for the
     * success confirm button and logs the initiated constant three seconds after the button
     * appears.
     */
    protected String getProjectCreatedSuccessfullyJs() {
        return " function onFirebaseProjectActivated(){ setTimeout(function(){ " +
                " if(typeof(document.getElementsByClassName('success-confirm-button')[0]) !== 'undefined'){ " +
                "    setTimeout( function () { " +
                "console.log('"+WEB_VIEW_PROJECT_CREATION_STATUS_INITIATED+"');" +
                "}, 3000);  " +
                "} else {" +
                "    onFirebaseProjectActivated(); " +
                " }" +
                " }, 1000);} ";
    }
}
