/*
 * Builds a long, three-section help page and shows it in a WebView. onCreateView inflates the
 * layout, sets the host title, concatenates localized headings, paragraphs and images into one
 * HTML string, and loads it with the asset folder as base URL so image names resolve to bundled
 * files. Options-menu callbacks are switched on there. onOptionsItemSelected sends the home item
 * to onBack, which opens HelpActivity, and passes other items to the superclass.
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

/**
 * Keeps no page state, since everything is rebuilt from resources each time the view is created.
 */
public class HelpOption4Fragment extends Fragment {

    /**
     * Tag handed to App.log with each menu event.
     */
    private final String TAG = HelpOption4Fragment.class.getCanonicalName();

    /**
     * Returns a plain instance with no arguments bundle, which matches how the system recreates
     * fragments.
     */
    public static HelpOption4Fragment newInstance(){
        HelpOption4Fragment fragment = new HelpOption4Fragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is not attached here, because the fragment framework attaches the view this
        // method returns.
        View view = inflater.inflate(R.layout.fragment_help_option_4, container, false);

        // The title is reapplied on every view creation, so the host shows this page's title even
        // if another page set one before.
        getActivity().setTitle(R.string.help_option_4);
        // Enables the menu callbacks this fragment relies on for the home item.
        setHasOptionsMenu(true);

        // Three h3 headings split the page into sections. Order on the page is purely the
        // concatenation order, so the third section draws on paragraph_27 to paragraph_36 right
        // after paragraph_14's image. Images are inline with max-width 100%, so help_4_8 and
        // help_4_9, written back to back, share a line when both fit across the screen and wrap
        // otherwise. Resource text is not escaped.
        String html = "<html><head><style>img {display:inline; height:auto; max-width:100%; margin:5px 0; border:1px solid #eaeaea;}" +
                "</style></head><body><h3>" +
                /* heading 1 */
                getActivity().getResources().getString(R.string.help_option_4_heading_1) +
                "</h3><p>" +
                /* paragraph 1 */
                getActivity().getResources().getString(R.string.help_option_4_paragraph_1) +
                "</p>" +
                "<p>" +
                /* paragraph 2 */
                getActivity().getResources().getString(R.string.help_option_4_paragraph_2) +
                "</p><img src=\"help_4_1.jpg\">" +
                "<h3>" +
                /* heading 2 */
                getActivity().getResources().getString(R.string.help_option_4_heading_2) +
                "</h3><p>" +
                /* paragraph 3 */
                getActivity().getResources().getString(R.string.help_option_4_paragraph_3) +
                "</p>" +
                "<p>" +
                /* paragraph 4 */
                getActivity().getResources().getString(R.string.help_option_4_paragraph_4) +
                "</p>" +
                "<p>" +
                /* paragraph 5 */
                getActivity().getResources().getString(R.string.help_option_4_paragraph_5) +
                "</p><img src=\"help_4_2.jpg\">" +
                "<p>" +
                /* paragraph 6 */
                getActivity().getResources().getString(R.string.help_option_4_paragraph_6) +
                "</p><img src=\"help_4_3.jpg\">" +
                "<p>" +
                /* paragraph 7 */
                getActivity().getResources().getString(R.string.help_option_4_paragraph_7) +
                "</p>" +
                "<p>" +
                /* paragraph 8 */
                getActivity().getResources().getString(R.string.help_option_4_paragraph_8) +
                "</p>" +
                "<p>" +
                /* paragraph 9 */
                getActivity().getResources().getString(R.string.help_option_4_paragraph_9) +
                "</p><img src=\"help_4_4.jpg\">" +
                "<p>" +
                /* paragraph 10 */
                getActivity().getResources().getString(R.string.help_option_4_paragraph_10) +
                "</p>" +
                "<p>" +
                /* paragraph 11 */
                getActivity().getResources().getString(R.string.help_option_4_paragraph_11) +
                "</p>" +
                "<p>" +
                /* paragraph 12 */
                getActivity().getResources().getString(R.string.help_option_4_paragraph_12) +
                "</p><img src=\"help_4_5.jpg\">" +
                "<p>" +
                /* paragraph 13 */
                getActivity().getResources().getString(R.string.help_option_4_paragraph_13) +
                "</p>" +
                "<p>" +
                /* paragraph 14 */
                getActivity().getResources().getString(R.string.help_option_4_paragraph_14) +
                "</p><img src=\"help_4_6.jpg\">" +
                "<h3>" +
                /* heading 3 */
                getActivity().getResources().getString(R.string.help_option_4_heading_3) +
                "</h3><p>" +
                /* paragraph 27 */
                getActivity().getResources().getString(R.string.help_option_4_paragraph_27) +
                "</p>" +
                "<p>" +
                /* paragraph 28 */
                getActivity().getResources().getString(R.string.help_option_4_paragraph_28) +
                "</p>" +
                "<p>" +
                /* paragraph 29 */
                getActivity().getResources().getString(R.string.help_option_4_paragraph_29) +
                "</p><img src=\"help_4_7.jpg\">" +
                "<p>" +
                /* paragraph 30 */
                getActivity().getResources().getString(R.string.help_option_4_paragraph_30) +
                "</p><img src=\"help_4_8.jpg\"><img src=\"help_4_9.jpg\">" +
                "<p>" +
                /* paragraph 31 */
                getActivity().getResources().getString(R.string.help_option_4_paragraph_31) +
                "</p><img src=\"help_4_10.jpg\">" +
                "<p>" +
                /* paragraph 32 */
                getActivity().getResources().getString(R.string.help_option_4_paragraph_32) +
                "</p><img src=\"help_4_11.jpg\">" +
                "<p>" +
                /* paragraph 33 */
                getActivity().getResources().getString(R.string.help_option_4_paragraph_33) +
                "</p><img src=\"help_4_12.jpg\">" +
                "<p>" +
                /* paragraph 34 */
                getActivity().getResources().getString(R.string.help_option_4_paragraph_34) +
                "</p>" +
                "<p>" +
                /* paragraph 35 */
                getActivity().getResources().getString(R.string.help_option_4_paragraph_35) +
                "</p><img src=\"help_4_13.jpg\">" +
                "<p>" +
                /* paragraph 36 */
                getActivity().getResources().getString(R.string.help_option_4_paragraph_36) +
                "</p><img src=\"help_4_14.jpg\">" +
                "</body></html>";

        // Found inside the inflated view, so it is available before attachment.
        WebView myWebView = view.findViewById(R.id.web_view);
        myWebView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Logs the id of every selected item before deciding whether to handle it.
        App.log(TAG, "onOptionsItemSelected:", item.getItemId());

        // Anything but home is left to the superclass, and its result is returned unchanged.
        if(item.getItemId() != android.R.id.home){
            return super.onOptionsItemSelected(item);
        }

        // This second log marks that the home branch was taken.
        App.log(TAG, "onOptionsItemSelected:", "isHome");

        onBack();

        // True tells the framework the home selection is consumed.
        return true;
    }

    // ================================================================================
    // HELPERS
    // ================================================================================

    private void onBack(){

        // Starts HelpActivity through an explicit Intent built from the fragment's context,
        // carrying no extras.
        startActivity(new Intent(getContext(), HelpActivity.class));
    }

}
