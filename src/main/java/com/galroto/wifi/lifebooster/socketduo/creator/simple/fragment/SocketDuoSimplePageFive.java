/*
 * Lets the user pick which of two outputs the schedule drives, and passes the choice to the shared
 * frame builder, which applies it to both the sunny and lunar data.
 */
package com.galroto.wifi.lifebooster.socketduo.creator.simple.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.socketduo.creator.simple.data.SocketDuoSimpleCreatorFrameBuilder;

public class SocketDuoSimplePageFive extends Fragment {

    private SocketDuoSimpleCreatorFrameBuilder frameBuilder;
    private SwitchCompat outputOne;
    private SwitchCompat outputTwo;

    public SocketDuoSimplePageFive() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.socket_duo_work_simple_step_five, container, false);
        outputOne = root.findViewById(R.id.work_state_toggle_first);
        outputTwo = root.findViewById(R.id.work_state_toggle_second);
        // Clicking one switch records its output and unchecks the other, so the pair acts as a
        // single choice.
        outputOne.setOnClickListener(view -> {
            frameBuilder.setOutput(0x01);
            outputTwo.setChecked(false);
        });
        outputTwo.setOnClickListener(view -> {
            frameBuilder.setOutput(0x02);
            outputOne.setChecked(false);
        });

        return root;
    }

    /**
     * Must be called before the user can click, since the click listeners use the builder without
     * a null check.
     */
    public void setFrameBuilder(SocketDuoSimpleCreatorFrameBuilder frameBuilder) {
        this.frameBuilder = frameBuilder;
    }
}
