/*
 * Holds a list of schedule entries of one type and converts it to and from the device's buffer,
 * where a leading count byte is followed by 9-byte entries. The byte constructor splits the buffer
 * into LeddyWorkTimeData objects, and getByteCommand writes the count plus one followed by each
 * entry's own encoding.
 */
package com.galroto.wifi.lifebooster.leddy.creator.time.model;

import android.util.Log;

import com.galroto.wifi.lifebooster.common.device.repository.creator.executor.ICreatorEntity;
import com.galroto.wifi.lifebooster.common.device.repository.model.BinaryQuery;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LeddyWorkTimeFrame implements ICreatorEntity {
    private static String TAG = "LeddyWorkTimeFrame";


    protected List<LeddyWorkTimeData> frames = new ArrayList<>();
    protected final LeddyWorkTimeData.WorkTimeDataType frameType;

    public LeddyWorkTimeFrame(LeddyWorkTimeData.WorkTimeDataType frameType) {
        this.frameType = frameType;
    }

    public LeddyWorkTimeFrame(LeddyWorkTimeData.WorkTimeDataType frameType, byte[] frames) throws IOException {
        Log.d(TAG, "frame type: " + frameType.name() + " Num entry bytes: " + frames.length + " byte string: " + new String(frames));
        this.frameType = frameType;

        // An empty buffer leaves the list empty instead of reading a count byte.
        if(frames.length < 1) return;

        this.frames = getByteFrames(frameType, frames);
    }


    /**
     * data[0] gives the entry count; the range is capped at the buffer length, and any trailing
     * partial entry is dropped.
     */
    protected List<LeddyWorkTimeData> getByteFrames(LeddyWorkTimeData.WorkTimeDataType dataType, byte[] data) throws IOException {
        List<LeddyWorkTimeData> byteFrames = new ArrayList<>();

        // With data[0] = 2 and 19 bytes, maxLength is 19, and entries are copied from bytes 1-9
        // and 10-18. A negative count byte yields no entries.
        int maxLength = (data[0] * 9 ) + 1;

        if(maxLength > data.length)
            maxLength = data.length;

        Log.d(TAG, "frame type: " + dataType.name() + " max length: " + maxLength + " arr length: " + data.length);

        for(int i=0 ; i < data.length; i++)
            Log.d(TAG, "b: " + data[i]);

        for(int i = 10; i <= maxLength; i += 9) {
            Log.d(TAG, "Building frame from: " + (i-9) + " to: " + i);
            byteFrames.add(new LeddyWorkTimeData(dataType, Arrays.copyOfRange(data, i-9, i)));
        }



        return byteFrames;
    }

    @Override
    public byte[] getByteCommand() {
        Log.d(TAG, "Running byte command");

        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            // The count is written as a single byte, so only the low eight bits of size + 1 are
            // kept.
            bos.write(frames.size() + 1);

            for(LeddyWorkTimeData frame : frames)
                 bos.write(frame.getByteCommand());

            bos.close();
        } catch (IOException e) {
            Log.e(TAG, "Failed creating byte command.", e);
        }

        Log.d(TAG, "Binary frame: " + BinaryQuery.toBinary(bos.toByteArray()));

        return bos.toByteArray();
    }

    public static String getTAG() {
        return TAG;
    }

    public List<LeddyWorkTimeData> getFrames() {
        return frames;
    }
}
