/*
 * Displays a help page of twelve paragraphs with screenshots in a WebView. onCreateView inflates
 * the layout, sets the host title, joins string resources and image tags into an HTML document,
 * and loads it with the asset folder as base so the images come from bundled files. With
 * options-menu callbacks enabled there, the action bar home item is caught in
 * onOptionsItemSelected and sent to onBack, which starts HelpActivity.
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

public class HelpOption6Fragment extends Fragment {

    /**
     * Log tag for the App.log calls in onOptionsItemSelected.
     */
    private final String TAG = HelpOption6Fragment.class.getCanonicalName();

    /**
     * Plain instance with no arguments, since the page needs none.
     */
    public static HelpOption6Fragment newInstance(){
        HelpOption6Fragment fragment = new HelpOption6Fragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Returned unattached, and the fragment framework places it in the container.
        View view = inflater.inflate(R.layout.fragment_help_option_6, container, false);

        // Reapplied each time the view is created.
        getActivity().setTitle(R.string.help_option_6);
        // Required so the home item is delivered to this fragment.
        setHasOptionsMenu(true);

        // Paragraph 7 has no image after it, and paragraph 11 is followed by two, which as inline
        // images share a line if both fit within the width. The style caps every image at the page
        // width with proportional height. Resource strings are inserted unescaped.
        String html = "<html><head><style>img {display:inline; height:auto; max-width:100%; margin:5px 0; border:1px solid #eaeaea;}" +
                "</style></head><body><p>" +
                /* paragraph 1 */
                getActivity().getResources().getString(R.string.help_option_6_paragraph_1) +
                "</p><img src=\"help_6_1.jpg\">" +
                "<p>" +
                /* paragraph 2 */
                getActivity().getResources().getString(R.string.help_option_6_paragraph_2) +
                "</p><img src=\"help_6_2.jpg\">" +
                "<p>" +
                /* paragraph 3 */
                getActivity().getResources().getString(R.string.help_option_6_paragraph_3) +
                "</p><img src=\"help_6_3.jpg\">" +
                "<p>" +
                /* paragraph 4 */
                getActivity().getResources().getString(R.string.help_option_6_paragraph_4) +
                "</p><img src=\"help_6_4.jpg\">" +
                "<p>" +
                /* paragraph 5 */
                getActivity().getResources().getString(R.string.help_option_6_paragraph_5) +
                "</p><img src=\"help_6_5.jpg\">" +
                "<p>" +
                /* paragraph 6 */
                getActivity().getResources().getString(R.string.help_option_6_paragraph_6) +
                "</p><img src=\"help_6_6.jpg\">" +
                "<p>" +
                /* paragraph 7 */
                getActivity().getResources().getString(R.string.help_option_6_paragraph_7) +
                "</p>" +
                "<p>" +
                /* paragraph 8 */
                getActivity().getResources().getString(R.string.help_option_6_paragraph_8) +
                "</p><img src=\"help_6_7.jpg\">" +
                "<p>" +
                /* paragraph 9 */
                getActivity().getResources().getString(R.string.help_option_6_paragraph_9) +
                "</p><img src=\"help_6_8.jpg\">" +
                "<p>" +
                /* paragraph 10 */
                getActivity().getResources().getString(R.string.help_option_6_paragraph_10) +
                "</p><img src=\"help_6_9.jpg\">" +
                "<p>" +
                /* paragraph 11 */
                getActivity().getResources().getString(R.string.help_option_6_paragraph_11) +
                "</p><img src=\"help_6_10.jpg\"><img src=\"help_6_11.jpg\">" +
                "<p>" +
                /* paragraph 12 */
                getActivity().getResources().getString(R.string.help_option_6_paragraph_12) +
                "</p><img src=\"help_6_12.jpg\">" +
                "</body></html>";

        WebView myWebView = view.findViewById(R.id.web_view);
        myWebView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        App.log(TAG, "onOptionsItemSelected:", item.getItemId());

        // Every item other than home is handled by the superclass.
        if(item.getItemId() != android.R.id.home){
            return super.onOptionsItemSelected(item);
        }

        App.log(TAG, "onOptionsItemSelected:", "isHome");

        onBack();

        // True reports the home selection as handled.
        return true;
    }

    // ================================================================================
    // HELPERS
    // ================================================================================

    private void onBack(){

        // Opens HelpActivity via an explicit Intent with no extras.
        startActivity(new Intent(getContext(), HelpActivity.class));
    }

}
