/*
 * Shows a text-only help page in a WebView: onCreateView inflates the layout, sets the activity
 * title, and builds HTML from two headed sections, the second ending in a five-item numbered list.
 * The page has no style block or images, though it still loads with the asset folder as base URL.
 * The home item in the action bar goes through onOptionsItemSelected to onBack, which starts
 * HelpActivity.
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

public class HelpOption7Fragment extends Fragment {

    /**
     * Canonical class name, used as the App.log tag.
     */
    private final String TAG = HelpOption7Fragment.class.getCanonicalName();

    /**
     * No arguments bundle is set, because the content comes only from resources.
     */
    public static HelpOption7Fragment newInstance(){
        HelpOption7Fragment fragment = new HelpOption7Fragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the framework attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_help_option_7, container, false);

        getActivity().setTitle(R.string.help_option_7);
        // Without this call the home selection never reaches onOptionsItemSelected.
        setHasOptionsMenu(true);

        // With no style block the list uses default numbered markers, 1. to 5. for list_element_1
        // to 5. Resource strings go in unescaped, so any markup inside them is rendered.
        String html = "<html><body><h3>" +
                /* heading 1 */
                getActivity().getResources().getString(R.string.help_option_7_heading_1) +
                "</h3><p>" +
                /* paragraph 1 */
                getActivity().getResources().getString(R.string.help_option_7_paragraph_1) +
                "</p>" +
                "<p>" +
                /* paragraph 2 */
                getActivity().getResources().getString(R.string.help_option_7_paragraph_2) +
                "</p>" +
                "<h3>" +
                /* heading 2 */
                getActivity().getResources().getString(R.string.help_option_7_heading_2) +
                "</h3><p>" +
                /* paragraph 3 */
                getActivity().getResources().getString(R.string.help_option_7_paragraph_3) +
                "</p><ol type=\"1\">" +
                "<li>" +
                /* list element 1 */
                getActivity().getResources().getString(R.string.help_option_7_list_element_1) +
                "</li>" +
                "<li>" +
                /* list element 2 */
                getActivity().getResources().getString(R.string.help_option_7_list_element_2) +
                "</li>" +
                "<li>" +
                /* list element 3 */
                getActivity().getResources().getString(R.string.help_option_7_list_element_3) +
                "</li>" +
                "<li>" +
                /* list element 4 */
                getActivity().getResources().getString(R.string.help_option_7_list_element_4) +
                "</li>" +
                "<li>" +
                /* list element 5 */
                getActivity().getResources().getString(R.string.help_option_7_list_element_5) +
                "</li>" +
                "</ol>" +
                "</body></html>";

        WebView myWebView = view.findViewById(R.id.web_view);
        // The base URL has no effect on this page's own markup, which references no files.
        myWebView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Logs each selected item id before filtering.
        App.log(TAG, "onOptionsItemSelected:", item.getItemId());

        // Non-home items fall through to the superclass.
        if(item.getItemId() != android.R.id.home){
            return super.onOptionsItemSelected(item);
        }

        App.log(TAG, "onOptionsItemSelected:", "isHome");

        onBack();

        // Marks the home selection as consumed.
        return true;
    }

    // ================================================================================
    // HELPERS
    // ================================================================================

    private void onBack(){

        // Explicit Intent to HelpActivity from the fragment's context, without extras.
        startActivity(new Intent(getContext(), HelpActivity.class));
    }

}
