/*
 * Renders a short help page in a WebView: onCreateView inflates the layout, sets the activity
 * title, builds HTML from one introductory string and a four-item numbered list with an embedded
 * image, and loads it with the asset folder as base. Choosing the action bar home item calls
 * onBack, which starts HelpActivity.
 */
package com.galroto.wifi.lifebooster.help.lamp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.help.HelpActivity;

public class HelpOption3Fragment extends Fragment {

    private final String TAG = HelpOption3Fragment.class.getCanonicalName();

    /**
     * No arguments are stored, because the page depends only on resources.
     */
    public static HelpOption3Fragment newInstance(){
        HelpOption3Fragment fragment = new HelpOption3Fragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_help_option_3, container, false);

        getActivity().setTitle(R.string.help_option_3);
        // Needed for this fragment to receive the home item in onOptionsItemSelected.
        setHasOptionsMenu(true);

        // There is no list CSS here, so type="1" gives the default markers 1. to 4., and the image
        // sits inside the second item, sharing its indent. Strings are inserted unescaped, and any
        // markup in them is rendered.
        String html = "<html><head><style>img {display:inline; height:auto; max-width:100%; margin:5px 0; border:1px solid #eaeaea;}" +
                "</style></head><body><p>" +
                /* paragraph 1 */
                getActivity().getResources().getString(R.string.help_option_3_paragraph_1) +
                "</p><ol type=\"1\">" +
                "<li>" +
                /* list element 1 */
                getActivity().getResources().getString(R.string.help_option_3_list_element_1) +
                "</li>" +
                "<li>" +
                /* list element 2 */
                getActivity().getResources().getString(R.string.help_option_3_list_element_2) +
                "<img src=\"help_3_1.jpg\">" +
                "</li>" +
                "<li>" +
                /* list element 3 */
                getActivity().getResources().getString(R.string.help_option_3_list_element_3) +
                "</li>" +
                "<li>" +
                /* list element 4 */
                getActivity().getResources().getString(R.string.help_option_3_list_element_4) +
                "</li>" +
                "</ol>" +
                "</body></html>";

        WebView myWebView = view.findViewById(R.id.web_view);
        myWebView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        App.log(TAG, "onOptionsItemSelected:", item.getItemId());

        // Only android.R.id.home is handled here, and the superclass decides everything else.
        if(item.getItemId() != android.R.id.home){
            return super.onOptionsItemSelected(item);
        }

        App.log(TAG, "onOptionsItemSelected:", "isHome");

        onBack();

        // Returning true stops further dispatch of the home selection.
        return true;
    }

    // ================================================================================
    // HELPERS
    // ================================================================================

    private void onBack(){

        // Launches HelpActivity with an explicit Intent and no extras.
        startActivity(new Intent(getContext(), HelpActivity.class));
    }

}
