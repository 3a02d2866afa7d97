/*
 * Builds the five pages of the simple socket creator's view pager. getItem makes a new page
 * fragment for each position and gives every page the same frame builder passed into the
 * constructor. Because of that, each page reads and writes one shared set of settings. getCount
 * fixes the pager at positions 0 to 4.
 */
package com.galroto.wifi.lifebooster.socketduo.creator.simple.fragment.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galroto.wifi.lifebooster.common.ui.viewpager.WrapContentPagerAdapter;
import com.galroto.wifi.lifebooster.socketduo.creator.simple.data.SocketDuoSimpleCreatorFrameBuilder;
import com.galroto.wifi.lifebooster.socketduo.creator.simple.fragment.SocketDuoSimplePageFive;
import com.galroto.wifi.lifebooster.socketduo.creator.simple.fragment.SocketDuoSimplePageThree;
import com.galroto.wifi.lifebooster.socketduo.creator.simple.fragment.SocketDuoSimplePageTwo;
import com.galroto.wifi.lifebooster.socketduo.creator.simple.fragment.SocketDuoSimplePageZero;
import com.galroto.wifi.lifebooster.socketduo.creator.simple.fragment.SocketDuoSimpleSunnyDuration;

import javax.annotation.Nonnull;

public class SocketDuoSimpleTypePagerAdapter extends WrapContentPagerAdapter {
    private final static String TAG = "SocketDuoSimpleTypePage";

    /**
     * The builder shared by every page this adapter creates; it is only stored here and handed on
     * in getItem.
     */
    private SocketDuoSimpleCreatorFrameBuilder frameBuilder = null;

    public SocketDuoSimpleTypePagerAdapter(FragmentManager fm, int behaviour, SocketDuoSimpleCreatorFrameBuilder frameBuilder){
        super(fm, behaviour);
        this.frameBuilder = frameBuilder;
    }

    @Nonnull
    @Override
    public Fragment getItem(int position) {
        Fragment frag;
        Log.d(TAG, "Fragment position: "+position);
        switch (position){
            // Position 0 and any position outside 0..4 both get page zero. Because of this, frag
            // is always assigned and the method never returns null. For example, position 7 also
            // yields SocketDuoSimplePageZero.
            case 0: default:{
                frag = new SocketDuoSimplePageZero();
                ((SocketDuoSimplePageZero)frag).setFrameBuilder(frameBuilder);
                break;
            }
            case 1:{
                frag = new SocketDuoSimpleSunnyDuration();
                ((SocketDuoSimpleSunnyDuration)frag).setFrameBuilder(frameBuilder);
                break;
            }
            case 2:{
                frag = new SocketDuoSimplePageTwo();
                ((SocketDuoSimplePageTwo)frag).setFrameBuilder(frameBuilder);
                break;
            }
            case 3:{
                frag = new SocketDuoSimplePageThree();
                ((SocketDuoSimplePageThree)frag).setFrameBuilder(frameBuilder);
                break;
            }
            case 4:{
                frag = new SocketDuoSimplePageFive();
                ((SocketDuoSimplePageFive)frag).setFrameBuilder(frameBuilder);
                break;
            }
        }
        return frag;
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem; positions 0..4 each have their own page.
        return 5;
    }
}
