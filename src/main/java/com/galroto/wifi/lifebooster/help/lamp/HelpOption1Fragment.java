/*
 * Shows help topic 1 as an HTML page in a WebView. onCreateView sets the activity title and turns
 * on options-menu callbacks for this fragment. It then joins thirteen paragraph strings, each
 * wrapped in its own p element, followed by a single image into one page. The page is loaded
 * against the app's asset folder, so the relative image path resolves to an asset file. The home
 * item starts HelpActivity.
 */
package com.galroto.wifi.lifebooster.help.lamp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.help.HelpActivity;

public class HelpOption1Fragment extends Fragment {

    private final String TAG = HelpOption1Fragment.class.getCanonicalName();

    public static HelpOption1Fragment newInstance() {
        return new HelpOption1Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_option_1, container, false);
        getActivity().setTitle(R.string.help_option_1);

        // Marks this fragment as taking part in the options menu, which is how
        // onOptionsItemSelected below can be offered menu items.
        setHasOptionsMenu(true);


        WebView myWebView = view.findViewById(R.id.web_view);
        // The style scales images down to the page width while keeping their aspect ratio. The
        // resource strings are inserted without escaping, so any markup inside them is rendered as
        // HTML.
        String htmlContent = "<html><head><style>img {display:inline; height:auto; max-width:100%; margin:5px 0; border:1px solid #eaeaea;}</style></head><body>" +
                "<p>" + getActivity().getResources().getString(R.string.help_option_1_paragraph_1) + "</p>" +
                "<p>" + getActivity().getResources().getString(R.string.help_option_1_paragraph_2) + "</p>" +
                "<p>" + getActivity().getResources().getString(R.string.help_option_1_paragraph_3) + "</p>" +
                "<p>" + getActivity().getResources().getString(R.string.help_option_1_paragraph_4) + "</p>" +
                "<p>" + getActivity().getResources().getString(R.string.help_option_1_paragraph_5) + "</p>" +
                "<p>" + getActivity().getResources().getString(R.string.help_option_1_paragraph_6) + "</p>" +
                "<p>" + getActivity().getResources().getString(R.string.help_option_1_paragraph_7) + "</p>" +
                "<p>" + getActivity().getResources().getString(R.string.help_option_1_paragraph_8) + "</p>" +
                "<p>" + getActivity().getResources().getString(R.string.help_option_1_paragraph_9) + "</p>" +
                "<p>" + getActivity().getResources().getString(R.string.help_option_1_paragraph_10) + "</p>" +
                "<p>" + getActivity().getResources().getString(R.string.help_option_1_paragraph_11) + "</p>" +
                "<p>" + getActivity().getResources().getString(R.string.help_option_1_paragraph_12) + "</p>" +
                "<p>" + getActivity().getResources().getString(R.string.help_option_1_paragraph_13) + "</p>" +
                "<img src=\"help_1_1.jpg\">" +
                "</body></html>";

        myWebView.loadDataWithBaseURL("file:///android_asset/", htmlContent, "text/html", "utf-8", null);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Logs the id of every selected item before checking whether it is home.
        App.log(TAG, "onOptionsItemSelected:", item.getItemId());
        if (item.getItemId() == android.R.id.home) {
            App.log(TAG, "onOptionsItemSelected:", "isHome");
            onBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onBack(){
        // A new HelpActivity is started but this fragment's activity is not finished, so that
        // activity stays on the back stack beneath it.
        Intent intent = new Intent(getContext(), HelpActivity.class);
        startActivity(intent);
    }
}
