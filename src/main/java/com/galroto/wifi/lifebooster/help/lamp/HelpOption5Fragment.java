/*
 * Presents a help page with two lettered lists in a WebView. onCreateView inflates the layout,
 * sets the activity title, assembles paragraphs, images and list items from string resources into
 * one HTML document, and loads it against the asset folder. Once options-menu callbacks are
 * enabled, the action bar's home item reaches onOptionsItemSelected and is passed to onBack, which
 * starts HelpActivity.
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

public class HelpOption5Fragment extends Fragment {

    /**
     * Canonical class name used as the tag in App.log calls.
     */
    private final String TAG = HelpOption5Fragment.class.getCanonicalName();

    /**
     * Creates the fragment without arguments, because the content comes only from resources.
     */
    public static HelpOption5Fragment newInstance(){
        HelpOption5Fragment fragment = new HelpOption5Fragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The container serves only for layout parameters, and the framework attaches the returned
        // view.
        View view = inflater.inflate(R.layout.fragment_help_option_5, container, false);

        // Set on each view creation, replacing whatever title the activity showed.
        getActivity().setTitle(R.string.help_option_5);
        // Lets the home selection reach onOptionsItemSelected.
        setHasOptionsMenu(true);

        // Each ol resets its counter, so both lists letter from a. The first shows list_element_1
        // to 3 as a) to c), and the second restarts, showing list_element_4 as a) through
        // list_element_7 as d). The native markers are hidden by list-style:none, and the counter
        // is drawn 1.4em to the left. Images inside items 4, 5 and 7 render within those items,
        // and strings are inserted unescaped.
        String html = "<html><head><style>img {display:inline; height:auto; max-width:100%; margin:5px 0; border:1px solid #eaeaea;}" +
                "ol {counter-reset:list;}" +
                "ol li {list-style:none; position:relative;}" +
                "ol li:before {content:counter(list, lower-alpha) \") \"; counter-increment:list; position:absolute; left:-1.4em;}" +
                "</style></head><body><p>" +
                /* paragraph 1 */
                getActivity().getResources().getString(R.string.help_option_5_paragraph_1) +
                "</p><p>" +
                /* paragraph 2 */
                getActivity().getResources().getString(R.string.help_option_5_paragraph_2) +
                "</p><img src=\"help_5_1.jpg\">" +
                "<p>" +
                /* paragraph 3 */
                getActivity().getResources().getString(R.string.help_option_5_paragraph_3) +
                "</p><img src=\"help_5_2.jpg\">" +
                "<p>" +
                /* paragraph 4 */
                getActivity().getResources().getString(R.string.help_option_5_paragraph_4) +
                "</p><img src=\"help_5_3.jpg\">" +
                "<p>" +
                /* paragraph 5 */
                getActivity().getResources().getString(R.string.help_option_5_paragraph_5) +
                "</p>" +
                "<ol type=\"a\">" +
                "<li>" +
                /* list element 1 */
                getActivity().getResources().getString(R.string.help_option_5_list_element_1) +
                "</li>" +
                "<li>" +
                /* list element 2 */
                getActivity().getResources().getString(R.string.help_option_5_list_element_2) +
                "</li>" +
                "<li>" +
                /* list element 3 */
                getActivity().getResources().getString(R.string.help_option_5_list_element_3) +
                "</li>" +
                "</ol>" +
                "<img src=\"help_5_4.jpg\">" +
                "<p>" +
                /* paragraph 6 */
                getActivity().getResources().getString(R.string.help_option_5_paragraph_6) +
                "</p>" +
                "<p>" +
                /* paragraph 7 */
                getActivity().getResources().getString(R.string.help_option_5_paragraph_7) +
                "</p>" +
                "<p>" +
                /* paragraph 8 */
                getActivity().getResources().getString(R.string.help_option_5_paragraph_8) +
                "</p><img src=\"help_5_5.jpg\"><img src=\"help_5_6.jpg\">" +
                "<ol type=\"a\">" +
                "<li>" +
                /* list element 4 */
                getActivity().getResources().getString(R.string.help_option_5_list_element_4) +
                "<img src=\"help_5_7.jpg\">" +
                "</li>" +
                "<li>" +
                /* list element 5 */
                getActivity().getResources().getString(R.string.help_option_5_list_element_5) +
                "<img src=\"help_5_8.jpg\">" +
                "</li>" +
                "<li>" +
                /* list element 6 */
                getActivity().getResources().getString(R.string.help_option_5_list_element_6) +
                "</li>" +
                "<li>" +
                /* list element 7 */
                getActivity().getResources().getString(R.string.help_option_5_list_element_7) +
                "<img src=\"help_5_9.jpg\">" +
                "</li>" +
                "</ol>" +
                "</body></html>";

        // Looked up in the inflated layout returned below.
        WebView myWebView = view.findViewById(R.id.web_view);
        myWebView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Logs every selected item id, handled or not.
        App.log(TAG, "onOptionsItemSelected:", item.getItemId());

        // Non-home items are delegated, and the superclass result is returned as is.
        if(item.getItemId() != android.R.id.home){
            return super.onOptionsItemSelected(item);
        }

        App.log(TAG, "onOptionsItemSelected:", "isHome");

        onBack();

        // Consumes the home selection after HelpActivity has been started.
        return true;
    }

    // ================================================================================
    // HELPERS
    // ================================================================================

    private void onBack(){

        // Explicit Intent from the fragment's context, with no extras attached.
        startActivity(new Intent(getContext(), HelpActivity.class));
    }

}
