/*
 * Shows one help page in a WebView: onCreateView inflates the layout, sets the host activity's
 * title, builds the page from localized string resources interleaved with image tags, and loads it
 * against the asset folder so those images resolve to bundled files. Options-menu callbacks are
 * enabled during view creation. Selecting the action bar's home item goes through
 * onOptionsItemSelected to onBack, which starts HelpActivity, while other items go to the
 * superclass.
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

public class HelpOption2Fragment extends Fragment {

    /**
     * Log tag: the canonical class name, passed first to each App.log call here.
     */
    private final String TAG = HelpOption2Fragment.class.getCanonicalName();

    /**
     * Sets no arguments bundle because the fragment reads none, so an instance the system
     * recreates through the public no-argument constructor renders the same page.
     */
    public static HelpOption2Fragment newInstance(){
        HelpOption2Fragment fragment = new HelpOption2Fragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_help_option_2, container, false);

        // Runs on every view creation, so the title is set again each time this view is rebuilt.
        getActivity().setTitle(R.string.help_option_2);
        // Without this the fragment gets no onOptionsItemSelected calls, and the home handling
        // below would never run.
        setHasOptionsMenu(true);

        // Resource strings go in unescaped, so markup in a translation is rendered and a bare < or
        // & is parsed as HTML. The style fits images to the page width with proportional height.
        // The ol rules hide the native markers and draw a counter instead, so the three items read
        // a), b), c), each marker sitting 1.4em left of its text.
        String html = "<html><head><style>img {display:inline; height:auto; max-width:100%; margin:5px 0; border:1px solid #eaeaea;}" +
                "ol {counter-reset:list;}" +
                "ol li {list-style:none; position:relative;}" +
                "ol li:before {content:counter(list, lower-alpha) \") \"; counter-increment:list; position:absolute; left:-1.4em;}" +
                "</style></head><body><p>" +
                /* paragraph 1 */
                getActivity().getResources().getString(R.string.help_option_2_paragraph_1) +
                "</p><img src=\"help_2_1.png\">" +
                "<p>" +
                /* paragraph 2 */
                getActivity().getResources().getString(R.string.help_option_2_paragraph_2) +
                "</p><img src=\"help_2_2.png\">" +
                "<p>" +
                /* paragraph 3 */
                getActivity().getResources().getString(R.string.help_option_2_paragraph_3) +
                "</p><ol type=\"a\">" +
                "<li>" +
                /* list element 1 */
                getActivity().getResources().getString(R.string.help_option_2_list_element_1) +
                "</li>" +
                "<li>" +
                /* list element 2 */
                getActivity().getResources().getString(R.string.help_option_2_list_element_2) +
                "</li>" +
                "<li>" +
                /* list element 3 */
                getActivity().getResources().getString(R.string.help_option_2_list_element_3) +
                "</li>" +
                "</ol>" +
                "<img src=\"help_2_3.png\">" +
                "<img src=\"help_2_4.png\">" +
                "<img src=\"help_2_5.png\">" +
                "<p>" +
                /* paragraph 4 */
                getActivity().getResources().getString(R.string.help_option_2_paragraph_4) +
                "</p><img src=\"help_2_6.png\">" +
                "<p>" +
                /* paragraph 5 */
                getActivity().getResources().getString(R.string.help_option_2_paragraph_5) +
                "</p>" +
                "<p>" +
                /* paragraph 6 */
                getActivity().getResources().getString(R.string.help_option_2_paragraph_6) +
                "</p><img src=\"help_2_7.png\">" +
                "<p>" +
                /* paragraph 7 */
                getActivity().getResources().getString(R.string.help_option_2_paragraph_7) +
                "</p><img src=\"help_2_8.png\">" +
                "<p>" +
                /* paragraph 8 */
                getActivity().getResources().getString(R.string.help_option_2_paragraph_8) +
                "</p>" +
                "<p>" +
                /* paragraph 9 */
                getActivity().getResources().getString(R.string.help_option_2_paragraph_9) +
                "</p><img src=\"help_2_9.png\">" +
                "<p>" +
                /* paragraph 10 */
                getActivity().getResources().getString(R.string.help_option_2_paragraph_10) +
                "</p>" +
                "<p>" +
                /* paragraph 11 */
                getActivity().getResources().getString(R.string.help_option_2_paragraph_11) +
                "</p><img src=\"help_2_10.png\">" +
                "<p>" +
                /* paragraph 12 */
                getActivity().getResources().getString(R.string.help_option_2_paragraph_12) +
                "</p><img src=\"help_2_11.png\">" +
                "<p>" +
                /* paragraph 13 */
                getActivity().getResources().getString(R.string.help_option_2_paragraph_13) +
                "</p><img src=\"help_2_12.png\">" +
                "<p>" +
                /* paragraph 14 */
                getActivity().getResources().getString(R.string.help_option_2_paragraph_14) +
                "</p><img src=\"help_2_13.png\">" +
                "<p>" +
                /* paragraph 15 */
                getActivity().getResources().getString(R.string.help_option_2_paragraph_15) +
                "</p><img src=\"help_2_14.png\">" +
                "<img src=\"help_2_15.png\">" +
                "</body></html>";

        // Searched in the freshly inflated layout, which works before the view is attached to the
        // activity.
        WebView myWebView = view.findViewById(R.id.web_view);
        myWebView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        App.log(TAG, "onOptionsItemSelected:", item.getItemId());

        // Items other than home, including ones the activity adds, fall through to the superclass,
        // and its result is returned.
        if(item.getItemId() != android.R.id.home){
            return super.onOptionsItemSelected(item);
        }

        App.log(TAG, "onOptionsItemSelected:", "isHome");

        onBack();

        // True marks the home selection as consumed after onBack has started HelpActivity.
        return true;
    }

    // ================================================================================
    // HELPERS
    // ================================================================================

    private void onBack(){

        // Explicit Intent from the fragment's context to HelpActivity, with no extras.
        startActivity(new Intent(getContext(), HelpActivity.class));
    }

}
