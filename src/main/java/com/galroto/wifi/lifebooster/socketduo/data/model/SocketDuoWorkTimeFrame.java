/*
 * Holds the list of work-time entries for one two-socket device and converts it to and from the
 * device's byte command. The byte constructor reads the entry count from the first byte and slices
 * the rest into 6-byte Time or 10-byte Cyclic chunks, each decoded by SocketDuoWorkTimeData.
 * getByteCommand writes a count byte followed by each entry's own bytes, and removeWorkTime
 * matches entries by those bytes.
 */
package com.galroto.wifi.lifebooster.socketduo.data.model;

import android.util.Log;

import com.galroto.wifi.lifebooster.common.device.repository.creator.executor.ICreatorEntity;
import com.galroto.wifi.lifebooster.common.device.repository.model.BinaryQuery;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocketDuoWorkTimeFrame implements ICreatorEntity {

    private static final String TAG = "SocketDuoWorkTimeFrame";

    public enum SocketDuoFrameType {
        Time,
        Cyclic
    }

    protected SocketDuoFrameType frameType;
    /**
     * getFrames returns this live list, so changes made through it affect later byte commands.
     */
    protected List<SocketDuoWorkTimeData> frames = new ArrayList<>();

    public SocketDuoWorkTimeFrame(SocketDuoFrameType frameType) {
        this.frameType = frameType;
    }

    public SocketDuoWorkTimeFrame(byte[] byteArray, SocketDuoFrameType frameType) throws IOException {
        this.frameType = frameType;
        // An empty or header-only array leaves the list empty without reading the count.
        if (byteArray.length <= 1) return;
        frames = getByteFrames(byteArray, frameType);
    }

    protected List<SocketDuoWorkTimeData> getByteFrames(byte[] byteArray, SocketDuoWorkTimeFrame.SocketDuoFrameType type) throws IOException {
        List<SocketDuoWorkTimeData> frames = new ArrayList<>();
        if (type.equals(SocketDuoWorkTimeFrame.SocketDuoFrameType.Time)) {
            // Reads byteArray[0] entries of six bytes, starting at index 1. For example, a count
            // of 2 gives j = 7 and 13, slicing bytes 1–6 and 7–12; a zero or negative count runs
            // no iteration.
            for (int j = 7; j <= byteArray[0] * 6 + 1; j += 6) {
                SocketDuoWorkTimeData f = new SocketDuoWorkTimeData(type, Arrays.copyOfRange(byteArray, j - 6, j));
                frames.add(f);
            }
        } else if (type.equals(SocketDuoWorkTimeFrame.SocketDuoFrameType.Cyclic)) {
            Log.d(TAG, "binary: " + BinaryQuery.toBinary(byteArray));
            // Same scheme with ten-byte entries: a count of 2 slices bytes 1–10 and 11–20.
            for (int j = 11; j <= byteArray[0] * 10 + 1; j += 10) {
                SocketDuoWorkTimeData f = new SocketDuoWorkTimeData(type, Arrays.copyOfRange(byteArray, j - 10, j));
                frames.add(f);
            }
        } else {
            throw new IllegalArgumentException("Invalid frame type: " + type);
        }
        return frames;
    }

    @Override
    public byte[] getByteCommand() {
        Log.d(TAG, "Running byte command");
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        try {
            // The header byte written is the entry count plus one.
            byteStream.write(frames.size() + 1);
            for (SocketDuoWorkTimeData data : frames) {
                byteStream.write(data.getByteCommand());
            }
            byteStream.close();
        } catch (IOException e) {
            // After a failure, the bytes written so far are still returned.
            Log.e(TAG, "Failed creating byte command.", e);
        }
        return byteStream.toByteArray();
    }

    public List<SocketDuoWorkTimeData> getFrames() {
        return frames;
    }

    public void removeWorkTime(SocketDuoWorkTimeData workTimeData) {
        if (frames == null) return;
        for (SocketDuoWorkTimeData clist : frames) {
            // Matches by encoded bytes rather than equals, so outputType and the smart-light flags
            // count here. Only the first match is removed. The break stops the for-each right
            // after the removal, since continuing over a modified ArrayList would throw
            // ConcurrentModificationException.
            if (Arrays.equals(clist.getByteCommand(), workTimeData.getByteCommand())) {
                frames.remove(clist);
                break;
            }
        }
    }

}
