/*
 * Shows a socket help page in a WebView, built from three string resources with inline CSS that
 * scales images and videos to the page width. The page is loaded on each onStart, using the
 * WebView that onCreateView set up, so onCreateView must run first. A nested WebChromeClient
 * handles full-screen views such as video by adding the view to the outer container and hiding the
 * help container until the view is dismissed.
 */
package com.galroto.wifi.lifebooster.help.socket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.galroto.wifi.lifebooster.R;

public class SocketHelpFragment extends Fragment {

    private WebView webView;

    public SocketHelpFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_socket_help, container, false);
        webView = view.findViewById(R.id.web_view);

        // master_container receives the full-screen view, and help_container is the part hidden
        // while that view is showing.
        webView.setWebChromeClient(new FullScreenClient((ViewGroup) view.findViewById(R.id.master_container), (ViewGroup) view.findViewById(R.id.help_container)));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(true);

        return view;
    }


    public class FullScreenClient extends WebChromeClient{

        /**
         * Shared layout params, so each full-screen view fills the parent container.
         */
        final FrameLayout.LayoutParams matchParentLayout = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        /**
         * The view currently shown full screen, or null when there is none; onHideCustomView needs
         * it to remove the right child.
         */
        View customView;

        final ViewGroup parent;
        final ViewGroup content;

        public FullScreenClient(ViewGroup parent, ViewGroup content) {
            this.parent = parent;
            this.content = content;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            customView = view;
            customView.setLayoutParams(matchParentLayout);
            parent.addView(customView);

            // Hiding the help content leaves the full-screen view as the only visible content in
            // the parent.
            content.setVisibility(View.GONE);
        }

        @Override
        public void onHideCustomView() {
            content.setVisibility(View.VISIBLE);

            // Restoring visibility first and then removing the view returns the layout to its
            // normal state; clearing the field leaves no stale view behind.
            parent.removeView(customView);
            customView = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilt on every onStart, so coming back to the fragment reloads the page.
        // max-width:100% with height:auto shrinks wide media while keeping its aspect ratio.
        String html = "<html>" +
                "<head><style>" +
                "img, video {" +
                "display:inline; " +
                "height:auto; " +
                "max-width:100%; " +
                "margin:5px 0; " +
                "border:1px solid #eaeaea;" +
                "}" +
                "</style></head>" +
                "<body>" +
                getString(R.string.socket_help_1) +
                " <br /> " +
                getString(R.string.socket_help_2) +
                " <br /> " +
                getString(R.string.socket_help_3) +
                "</body></html>";
        // The asset base URL lets relative image or video paths inside the string resources
        // resolve to files in the app's assets.
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
    }
}
