package com.galroto.wifi.lifebooster.common.util;

public class CreatorHelper {
    /*
    *
    *   Get dynamic array from byte array using byte
    *   delimiter. Only first occurrence.
    * */
    public static byte[] getArray(byte[] dataFrame, byte delimiter) {
        // Returns the bytes before the first delimiter, with the delimiter excluded. A delimiter
        // at index 0, or empty input, yields an empty array.
        int i = 0, j = 0;
        for(; i < dataFrame.length; i++) {
            if(dataFrame[i] == delimiter) {
                j = i;
                break;
            }
            j = i + 1;
        }
        byte[] array = new byte[j];
        for(i = 0; i < j; i++) {
            array[i] = dataFrame[i];
        }
        return array;
    }
}
