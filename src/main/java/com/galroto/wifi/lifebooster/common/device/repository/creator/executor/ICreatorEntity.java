/*
 * Creator entities expose their data as a raw byte command.
 */
package com.galroto.wifi.lifebooster.common.device.repository.creator.executor;

public interface ICreatorEntity {

    byte[] getByteCommand();

}
