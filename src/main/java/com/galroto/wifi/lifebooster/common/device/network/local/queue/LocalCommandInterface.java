/*
 * A command that CommandStack runs: execute does the network work on the DatagramSocket it is
 * given, and getCommandList tells which command it is.
 */
package com.galroto.wifi.lifebooster.common.device.network.local.queue;

import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.net.UnknownHostException;

public interface LocalCommandInterface {

    public void execute(DatagramSocket socket) throws SocketException, UnknownHostException, IOException;

    public CommandList getCommandList();
}
