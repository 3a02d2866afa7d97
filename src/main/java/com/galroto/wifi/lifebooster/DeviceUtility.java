/*
 * Sends commands and timer frames to a networked device over UDP and builds the binary timer
 * frames those sends carry. Each send method runs one request-reply exchange on a fresh thread: it
 * opens an unbound socket, enables address reuse and broadcast, binds a local port, connects to
 * the device IP, sends one datagram and waits for one reply until the socket timeout. The caller
 * joins that thread, so every call blocks, and a further attempt is made only when the exchange
 * ended in an I/O error, up to FAILED_CONNECTION attempts in all. The static frame builders encode
 * each WorkTypeEntity into a fixed number of bytes, packing weekday and flag bits into the high
 * bits of time fields and adding one to most bytes.
 */
package com.galroto.wifi.lifebooster;

import android.os.NetworkOnMainThreadException;
import android.util.Log;

import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.db.entity.WorkTypeEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

/**
 * setTimersFrame, setTimersPeriodicFrame, setTimersFrameThermostat and
 * setTimersFrameThermostatPeriodic are called here without qualification and are not defined in
 * this class, so they come through TimersUtility.
 */
public class DeviceUtility extends TimersUtility {

	// Instancja sluzaca do wyswietlania w logi aktualnej klasy
	private static final String TAG = DeviceUtility.class.getCanonicalName();

	// Maksymalna liczba powtorzen wysylania komendy / ramki
	private final static int
			FAILED_CONNECTION = 2;

	/**
	 * In this class it is read by sendUDPCommandGetBytes, which returns null without sending while
	 * it is true; sendUDPCommand sets it back to false on entry.
	 */
	public boolean stopSendData = false;

	// Metoda wysylajaca komende do deviceEntity na podany port i odbierajaca
	// odpowiedz o dlugosci ByteLength, przy bledzie ponawia wysylke
	// zwraca wartosci bytes[]
	public byte[] sendUDPCommandGetBytes(final DeviceEntity deviceEntity, final int PORT, final String command, final int ByteLength){

		// Stays null when sending is stopped, after an interrupt, or when every attempt fails.
		byte[] pureBytes = null;
		// Sekcja Wysylajaca dane
		if(!stopSendData) {

			// Runs at most FAILED_CONNECTION (2) attempts; the last statement of the body moves
			// stop to the limit whenever the attempt did not end in an error, so a success ends
			// the loop at once.
			for(int stop = 0; stop < FAILED_CONNECTION; stop++) {

				// Local Runnable holding one attempt's socket, reply and error flag; a new
				// instance per attempt keeps attempts from sharing state.
				class cmd implements Runnable{

					byte[] result = null;

					DatagramSocket socket = null;
					Boolean ErrorReceive = false;

					@Override
					public void run(){
						try {


							try {

								// Created unbound so that setReuseAddress takes effect before
								// bind; reuse lets the next attempt bind the same fixed local port
								// again right after the previous socket closed.
								socket = new DatagramSocket(null);
								socket.setReuseAddress(true);
								socket.setBroadcast(true);
								// receive blocks at most this many milliseconds and then throws
								// SocketTimeoutException, an IOException, which marks the attempt
								// as failed and allows a retry.
								socket.setSoTimeout(Constants.DEFAULT_COMMAND_TIMEOUT);
								socket.bind(new InetSocketAddress(Constants.UDP_PORT));
								// connect makes the socket accept datagrams only from this address
								// and port, so replies from other hosts are not taken as the
								// answer.
								socket.connect(InetAddress.getByName(deviceEntity.getIp()), PORT);

								if(socket != null && socket.isConnected()) {

									// The command text is sent as given, without the CRLF that
									// sendUDPCommand appends, encoded with the platform default
									// charset.
									byte[] context_message = command.getBytes();

									DatagramPacket packet = new DatagramPacket(context_message, context_message.length, InetAddress.getByName(deviceEntity.getIp()), PORT);
									socket.send(packet);

									ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
									// Sprawdzenie zwrotnego datagramu z tacy
									byte[] message = new byte[ByteLength];
									// The buffer is ByteLength long; receive cuts a longer reply
									// to that length.
									DatagramPacket packet_r = new DatagramPacket(message, message.length);
									socket.receive(packet_r);
									// Copies the whole buffer rather than packet_r.getLength()
									// bytes, so the result is always ByteLength bytes long, with
									// zeros after a shorter reply: for ByteLength 16 and a 10-byte
									// reply the last 6 bytes are 0.
									outputStream.write(message, 0, ByteLength);

									result = outputStream.toByteArray();

									if (!socket.isConnected()) {
										socket.disconnect();
									}

									if (!socket.isClosed()) {
										socket.close();
									}
								}

							} catch (IOException e) {

								e.printStackTrace();
								// Marks the attempt failed; the caller then keeps stop unchanged
								// and tries again.
								ErrorReceive = true;

							} catch (NetworkOnMainThreadException e) {

								// Android throws this when network I/O runs on the main thread;
								// here the I/O runs on its own thread, and the catch treats it
								// like an I/O failure.
								e.printStackTrace();
								ErrorReceive = true;
							}

						} finally {
							// Closes the socket on every path, including after an exception, so
							// the bound local port is released before the next attempt binds it.
							if (socket != null) {
								socket.close();
								socket = null;
							}
						}
					}

					byte[] getResult() {
						return result;
					}

					Boolean getErrorReceive() {
						return ErrorReceive;
					}
				}

				cmd cmd = new cmd();
				// The exchange runs on a new thread and join waits for it, so the caller blocks
				// for up to the socket timeout per attempt; join also makes the worker's writes to
				// result and ErrorReceive visible to the reads that follow.
				Thread th = new Thread(cmd);
				th.start();

				Boolean ErrorReceive = false;
				try {
					th.join();
					pureBytes = cmd.getResult();
					ErrorReceive = cmd.getErrorReceive();
				} catch (InterruptedException e) {

					e.printStackTrace();
					// An interrupt leaves ErrorReceive false, so the loop ends with null and no
					// retry.
					pureBytes = null;
				}

				// Example: the first attempt times out, ErrorReceive is true, stop stays 0 and the
				// loop increments it to 1 and retries; after the second attempt stop reaches 2
				// either way and the loop ends.
				stop = ErrorReceive ? stop : FAILED_CONNECTION;

			}
		}
		return pureBytes;
	}

	// Metoda wysylajaca komende tekstowa do deviceEntity na podany port i odbierajaca
	// odpowiedz, przy bledzie ponawia wysylke (poza komenda SEARCH)
	// zwraca wartosci string
	public String sendUDPCommand(final DeviceEntity deviceEntity, final int PORT, final String command){

		// Clears any stop request on every call, so the check below always passes in this method.
		stopSendData = false;
		String pureCommand = null;
		// Sekcja Wysylajaca dane
		if(!stopSendData) {

			for(int stop = 0; stop < FAILED_CONNECTION; stop++) {

				class cmd implements Runnable{

					String result = null;

					DatagramSocket socket = null;
					Boolean ErrorRecive = false;

					@Override
					synchronized public void run(){
						try {

							try {

								socket = new DatagramSocket(null);
								socket.setReuseAddress(true);
								socket.setBroadcast(true);
								// Fixed 16-second reply timeout, in place of the
								// Constants.DEFAULT_COMMAND_TIMEOUT that the other senders use.
								socket.setSoTimeout(16000);
								socket.bind(new InetSocketAddress(Constants.UDP_PORT));
								socket.connect(InetAddress.getByName(deviceEntity.getIp()), PORT);

								if(socket != null && socket.isConnected()) {

									App.log(TAG,"Sending command " + command + "" + deviceEntity.getIp() + "" + " timeout: " + socket.getSoTimeout());

									// The device receives the command terminated by CR LF.
									String line = command + "\r\n";
									// Wysylka komendy w postaci getByte
									byte[] context_message = line.getBytes();
									DatagramPacket packet = new DatagramPacket(context_message, context_message.length, InetAddress.getByName(deviceEntity.getIp()), PORT);
									socket.send(packet);

									// Sprawdzenie zwrotnego datagramu z tacy
									byte[] message = new byte[128];
									// Replies longer than 128 bytes are cut to 128 by receive.
									DatagramPacket packet_r = new DatagramPacket(message, message.length);
									socket.receive(packet_r);
									// Only the received length is decoded, and trim then removes
									// leading and trailing whitespace and control characters such
									// as a closing CR LF.
									result = new String(packet_r.getData(), 0, packet_r.getLength()).trim();
								}

							} catch (IOException e) {

								// Logged through App.logE rather than printStackTrace; the flag
								// set below triggers the retry.
								App.logE(TAG, "COUNT_FAILED_CONNECTION << " + "IOException", e);
								ErrorRecive = true;

							} catch (NetworkOnMainThreadException e) {

								App.logE(TAG, "COUNT_FAILED_CONNECTION << " + "NetworkOnMainThreadException", e);
								ErrorRecive = true;
							}

						} finally {
							if (socket != null) {
								// Disconnects and then closes, each guarded by the socket's state,
								// so a socket that failed partway through setup is still closed.
								if (socket.isConnected()) { socket.disconnect(); }
								if (!socket.isClosed()) { socket.close(); }
								socket = null;
							}
						}
					}

					String getResult() {
						return result;
					}

					Boolean getErrorRecive() {
						return ErrorRecive;
					}
				}

				cmd cmd = new cmd();
				Thread th = new Thread(cmd);
				th.start();

				Boolean ErrorRecive = false;
				try {
					th.join();
					pureCommand = cmd.getResult();
					ErrorRecive = cmd.getErrorRecive();
				} catch (InterruptedException e) {
					e.printStackTrace();
					pureCommand = null;
				}

				// Commands containing SEARCH never retry, even after an error, because the
				// condition then always sets stop to the limit; other commands get one more
				// attempt after an error.
				stop = !command.contains("SEARCH") && ErrorRecive ? stop : FAILED_CONNECTION;

			}
		}

		return pureCommand;
	}

	// Metoda wysylajaca ramke timerow do deviceEntity na podany port,
	// ramka zalezy od typu urzadzenia i typu sterowania
	// zwraca wartosci string
	public String sendUDPTimers(final DeviceEntity deviceEntity, final int PORT,
								final List<WorkTypeEntity> timery, final int typSter){

		// Holds the trimmed reply text, or null after failed attempts or an interrupt.
		String pureCommand = null;

		for(int stop = 0; stop < FAILED_CONNECTION; stop++) {

			class cmd implements Runnable{

				String result = null;

				DatagramSocket socket = null;
				Boolean ErrorReceive = false;

				@Override
				public void run(){
					try {

						try {

							socket = new DatagramSocket(null);
							socket.setReuseAddress(true);
							socket.setBroadcast(true);
							socket.setSoTimeout(Constants.DEFAULT_COMMAND_TIMEOUT);
							// Unlike the two command senders, this binds the device PORT itself as
							// the local port, so datagrams leave from that port number and the
							// reply must arrive at it.
							socket.bind(new InetSocketAddress(PORT));
							socket.connect(InetAddress.getByName(deviceEntity.getIp()), PORT);

							if(socket != null && socket.isConnected()) {

								byte[] context_message;

								// The frame builder is chosen by device type, and for sockets and
								// the thermostat also by typSter: DEVICE_TYPE_SOCKET uses
								// setTimersFrame for typSter 1 and the periodic frame for any
								// other value; DEVICE_TYPE_SOCKET_DUO uses
								// setTimersFrameThermostat for typSter 3 and the periodic
								// thermostat frame for any other value.
								switch(deviceEntity.getType()){

									case DeviceEntity.DEVICE_TYPE_LAMP:

										// Lamps ignore typSter.
										context_message = Utils.setTimersLight(timery);
										break;

									case DeviceEntity.DEVICE_TYPE_SOCKET:

										if(typSter == 1) {
											context_message = setTimersFrame(timery);
										}
										else{
											context_message = setTimersPeriodicFrame(timery);
										}

										break;

									case DeviceEntity.DEVICE_TYPE_SOCKET_DUO: // Thermostat

										if(typSter == 3) {
											context_message = setTimersFrameThermostat(timery);
										}
										else{
											context_message = setTimersFrameThermostatPeriodic(timery);
										}

										break;

									default:
										context_message = null;
								}

								DatagramPacket packet = new DatagramPacket(context_message, context_message.length, InetAddress.getByName(deviceEntity.getIp()), PORT);
								socket.send(packet);

								// Sprawdzenie zwrotnego datagramu z tacy
								byte[] message = new byte[1024];
								// 1024-byte reply buffer; the reply is decoded over its received
								// length and trimmed.
								DatagramPacket packet_r = new DatagramPacket(message, message.length);
								socket.receive(packet_r);
								result = new String(packet_r.getData(), 0, packet_r.getLength()).trim();

								if (!socket.isConnected()) {
									socket.disconnect();
								}

								if (!socket.isClosed()) {
									socket.close();
								}
							}

						} catch (IOException e) {
							e.printStackTrace();
							ErrorReceive = true;
						} catch (NetworkOnMainThreadException e) {
							e.printStackTrace();
							ErrorReceive = true;
						}

					} finally {
						if (socket != null) {
							socket.close();
							socket = null;
						}
					}
				}

				String getResult() {
					return result;
				}

				Boolean getErrorReceive() {
					return ErrorReceive;
				}
			}

			cmd cmd = new cmd();
			Thread th = new Thread(cmd);
			th.start();

			Boolean ErrorRecive = false;
			try {
				th.join();
				pureCommand = cmd.getResult();
				ErrorRecive = cmd.getErrorReceive();
			} catch (InterruptedException e) {
				e.printStackTrace();
				pureCommand = null;
			}

			// Same retry rule as the other senders: an error keeps stop unchanged and tries once
			// more.
			stop = ErrorRecive ? stop : FAILED_CONNECTION;

		}

		return pureCommand;
	}

	// Metoda wysylajaca ramke timerow lampy do deviceEntity na podany port,
	// ramka zalezy od trybu czasowego (timeMode)
	// zwraca wartosci string
	public String sendUDPLampTimers(final DeviceEntity deviceEntity, final int PORT,
			final List<WorkTypeEntity> timery, final int timeMode){

		String pureCommand = null;

		for(int stop = 0; stop < FAILED_CONNECTION; stop++) {

			class cmd implements Runnable{

				String result = null;

				DatagramSocket socket = null;
				Boolean ErrorReceive = false;

				@Override
				public void run(){
					try {

						try {

							socket = new DatagramSocket(null);
							socket.setReuseAddress(true);
							socket.setBroadcast(true);
							socket.setSoTimeout(Constants.DEFAULT_COMMAND_TIMEOUT);
							// Binds the device PORT locally, as sendUDPTimers does.
							socket.bind(new InetSocketAddress(PORT));
							socket.connect(InetAddress.getByName(deviceEntity.getIp()), PORT);

							if(socket != null && socket.isConnected()) {

								byte[] context_message;

								// timeMode 0 sends the plain lamp timers, 2 the storm frame, 3 the
								// sunrise frame, and every other value, including 1, the sunset
								// frame; setStorm, setSunrise and setSunset declare IOException,
								// which the catch below counts as a failed attempt.
								if(timeMode == 0) {

									context_message = Utils.setTimersLight(timery);
								}
								else{
									if(timeMode == 2){
										context_message = setStorm(timery);
									}
									else if(timeMode == 3){
										context_message = setSunrise(timery);
									}
									else{
										context_message = setSunset(timery);
									}
								}

								DatagramPacket packet = new DatagramPacket(context_message, context_message.length, InetAddress.getByName(deviceEntity.getIp()), PORT);
								socket.send(packet);

								// Sprawdzenie zwrotnego datagramu z tacy
								byte[] message = new byte[1024];
								DatagramPacket packet_r = new DatagramPacket(message, message.length);
								socket.receive(packet_r);
								// The trimmed reply text is returned without checking its content,
								// unlike sendUDPTimersLightFrame.
								result = new String(packet_r.getData(), 0, packet_r.getLength()).trim().trim();

								if (!socket.isConnected()) {
									socket.disconnect();
								}

								if (!socket.isClosed()) {
									socket.close();
								}
							}

						} catch (IOException e) {
							e.printStackTrace();
							ErrorReceive = true;
						} catch (NetworkOnMainThreadException e) {
							e.printStackTrace();
							ErrorReceive = true;
						}

					} finally {
						if (socket != null) {
							socket.close();
							socket = null;
						}
					}
				}

				String getResult() {
					return result;
				}

				Boolean getErrorReceive() {
					return ErrorReceive;
				}
			}

			cmd cmd = new cmd();
			Thread th = new Thread(cmd);
			th.start();

			Boolean ErrorRecive = false;
			try {
				th.join();
				pureCommand = cmd.getResult();
				ErrorRecive = cmd.getErrorReceive();
			} catch (InterruptedException e) {
				e.printStackTrace();
				pureCommand = null;
			}

			stop = ErrorRecive ? stop : FAILED_CONNECTION;

		}

		return pureCommand;
	}

	// Metoda wysylajaca gotowa ramke do deviceEntity na podany port
	// zwraca true gdy urzadzenie odpowie ASETOK
	public Boolean sendUDPTimersLightFrame(final DeviceEntity deviceEntity, final int PORT, final byte[] ramka){

		// Ends up false when the reply lacks ASETOK or every attempt fails, and null if the caller
		// is interrupted during join.
		Boolean pureCommand = false;

		for(int stop = 0; stop < FAILED_CONNECTION; stop++) {

			class cmd implements Runnable{

				Boolean result = false;

				DatagramSocket socket = null;
				Boolean ErrorRecive = false;

				@Override
				public void run(){
					try {

						try {

							socket = new DatagramSocket(null);
							socket.setReuseAddress(true);
							socket.setBroadcast(true);
							socket.setSoTimeout(Constants.DEFAULT_COMMAND_TIMEOUT);
							socket.bind(new InetSocketAddress(PORT));
							socket.connect(InetAddress.getByName(deviceEntity.getIp()), PORT);

							if(socket != null && socket.isConnected()) {

								// The prepared frame ramka is sent unchanged as one datagram.
								DatagramPacket packet = new DatagramPacket(ramka, ramka.length, InetAddress.getByName(deviceEntity.getIp()), PORT);
								socket.send(packet);

								// Sprawdzenie zwrotnego datagramu z tacy
								byte[] message = new byte[1024];
								DatagramPacket packet_r = new DatagramPacket(message, message.length);
								socket.receive(packet_r);
								// Success needs ASETOK anywhere in the trimmed reply; any other
								// reply still counts as a received answer, so the method returns
								// false without retrying.
								if(new String(packet_r.getData(), 0, packet_r.getLength()).trim().contains("ASETOK")){
									result = true;
								}

								socket.close();
							}

						} catch (IOException e) {
							e.printStackTrace();
							ErrorRecive = true;
						} catch (NetworkOnMainThreadException e) {
							e.printStackTrace();
							ErrorRecive = true;
						}

					} finally {
						if (socket != null) {
							socket.close();
							socket = null;
						}
					}
				}

				Boolean getResult() {
					return result;
				}

				Boolean getErrorRecive() {
					return ErrorRecive;
				}
			}

			cmd cmd = new cmd();
			Thread th = new Thread(cmd);
			th.start();

			Boolean ErrorRecive = false;
			try {
				th.join();
				pureCommand = cmd.getResult();
				ErrorRecive = cmd.getErrorRecive();
			} catch (InterruptedException e) {
				e.printStackTrace();
				pureCommand = null;
			}

			stop = ErrorRecive ? stop : FAILED_CONNECTION;

		}

		return pureCommand;
	}

	/**
	 * Builds a socket timer frame: byte 0 holds the entry count plus one, then come six bytes per
	 * entry, then 13 and 10 (CR LF). Each time field has one added, so 0 is sent as 1, with
	 * weekday bits above it: Monday bit 7, Tuesday bit 6 and Wednesday bit 5 over the on-hour,
	 * Thursday and Friday over the on-minute, Saturday and Sunday over the on-second, and the
	 * enabled bit over the off-hour. Example: Monday and Wednesday at hour 7 give (128|32|7)+1 =
	 * 168, stored as byte -88.
	 */
	public static byte[] setTimersRamka(List<WorkTypeEntity> list){

		byte[] ramka;

		if(list != null) {

			int power = 1;
			ramka = new byte[(list.size() * 6) + 3];
			// The power terms cancel: with power 1 and two entries the value is -1 + 2 + 1 + 1 =
			// 3, the same as size + 1.
			ramka[0] = (byte)((-1 * power) + list.size() + 1 + (1 * power));
			// For two entries the frame is 2*6+3 = 15 bytes, with CR at index 13 and LF at index
			// 14.
			ramka[list.size() * 6 + 1] = 13;
			ramka[list.size() * 6 + 2] = 10;

			for (int i = 0; i < list.size(); i++) {

				int monday = list.get(i).isActiveOnMonday() ? 1 : 0;
				int tuesday = list.get(i).isActiveOnTuesday() ? 1 : 0;
				int wednesday = list.get(i).isActiveOnWednesday() ? 1 : 0;
				int thursday = list.get(i).isActiveOnThursday() ? 1 : 0;
				int friday = list.get(i).isActiveOnFriday() ? 1 : 0;
				int saturday = list.get(i).isActiveOnSaturday() ? 1 : 0;
				int sunday = list.get(i).isActiveOnSunday() ? 1 : 0;
				int enable = list.get(i).isEnabled() ? 1 : 0;

				ramka[(i * 6) + 1] = (byte) ((monday << 7 | tuesday << 6 | wednesday << 5 | list.get(i).getTurnOnHour()) + 1);
				ramka[(i * 6) + 2] = (byte) ((thursday << 7 | friday << 6 | list.get(i).getTurnOnMinute()) + 1);
				ramka[(i * 6) + 3] = (byte) ((saturday << 7 | sunday << 6 | list.get(i).getTurnOnSecond()) + 1);
				ramka[(i * 6) + 4] = (byte) ((enable << 7 | list.get(i).getTurnOffHour()) + 1);
				ramka[(i * 6) + 5] = (byte) ((list.get(i).getTurnOffMinute()) + 1);
				ramka[(i * 6) + 6] = (byte) (list.get(i).getTurnOffSecond() + 1);
			}
		}
		else{
			// A null list gives an empty entry frame, with no count byte and no CR LF.
			ramka = new byte[]{};
		}

		byte[] init = new byte[]{};

		// The entry frame is copied to offset 11 of a buffer 11 bytes longer than it.
		byte[] MessageRawBYTE = new byte[ramka.length + 11];
			System.arraycopy(init, 0, MessageRawBYTE, 0, 11);
			System.arraycopy(ramka, 0, MessageRawBYTE, 11, ramka.length);

		return MessageRawBYTE;
	}

	/**
	 * Same layout as setTimersRamka but with nine bytes per entry: after the six time bytes come
	 * the white, blue and red light values, each plus one. For three entries the entry frame is
	 * 3*9+3 = 30 bytes, with CR at index 28 and LF at index 29.
	 */
	public static byte[] setTimersLampRamka(List<WorkTypeEntity> list){

		byte[] ramka;

		if(list != null) {

			ramka = new byte[(9 * list.size()) + 3];
			ramka[0] = (byte)(list.size() + 1);
			

			ramka[list.size() * 9 + 1] = 13;
			ramka[list.size() * 9 + 2] = 10;

			for (int i = 0; i < list.size(); i++) {

				int monday = list.get(i).isActiveOnMonday() ? 1 : 0;
				int tuesday = list.get(i).isActiveOnTuesday() ? 1 : 0;
				int wednesday = list.get(i).isActiveOnWednesday() ? 1 : 0;
				int thursday = list.get(i).isActiveOnThursday() ? 1 : 0;
				int friday = list.get(i).isActiveOnFriday() ? 1 : 0;
				int saturday = list.get(i).isActiveOnSaturday() ? 1 : 0;
				int sunday = list.get(i).isActiveOnSunday() ? 1 : 0;
				int enableModePeriodic = list.get(i).isEnabled() ? 1 : 0;

				ramka[(i * 9) + 1] = (byte) ((monday << 7 | tuesday << 6 | wednesday << 5 | list.get(i).getTurnOnHour()) + 1);
				ramka[(i * 9) + 2] = (byte) ((thursday << 7 | friday << 6 | list.get(i).getTurnOnMinute()) + 1);
				ramka[(i * 9) + 3] = (byte) ((saturday << 7 | sunday << 6 | list.get(i).getTurnOnSecond()) + 1);
				ramka[(i * 9) + 4] = (byte) ((enableModePeriodic << 7 | list.get(i).getTurnOffHour()) + 1);
				ramka[(i * 9) + 5] = (byte) ((list.get(i).getTurnOffMinute()) + 1);
				ramka[(i * 9) + 6] = (byte) (list.get(i).getTurnOffSecond() + 1);
				ramka[(i * 9) + 7] = (byte) (list.get(i).getLightWhiteVal() + 1);
				ramka[(i * 9) + 8] = (byte) (list.get(i).getLightBlueVal() + 1);
				ramka[(i * 9) + 9] = (byte) (list.get(i).getLightRedVal() + 1);
			}
		}
		else{
			ramka = new byte[]{};
		}

		byte[] init = new byte[]{};

		// The buffer is 13 bytes longer than the entry frame, which starts at offset 11, so the
		// last two bytes stay 0.
		byte[] MessageRawBYTE = new byte[ramka.length + 11 + 2];
			System.arraycopy(init, 0, MessageRawBYTE, 0, 11);
			System.arraycopy(ramka, 0, MessageRawBYTE, 11, ramka.length);

		return MessageRawBYTE;
	}

	/**
	 * Streams a lamp storm frame: a count byte of size + 1, nine bytes per entry, then 13, 10 and
	 * a final 0. Weekday and enabled bits are added rather than ORed, which gives the same byte as
	 * long as the hour is below 32 and minute and second are below 64; for example, Friday with
	 * minute 30 gives 30 + 64 + 1 = 95. ByteArrayOutputStream.write(int) keeps only the low eight
	 * bits, so a sum of 256 is written as 0.
	 */
	public static byte[] setStorm(List<WorkTypeEntity> list) throws IOException {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

		byte[] init = new byte[]{};
		outputStream.write(init);

		outputStream.write(list.size() + 1);

		if(list != null) {

			for (WorkTypeEntity work : list) {

				int monday = work.isActiveOnMonday() ? 1 : 0;
				int tuesday = work.isActiveOnTuesday() ? 1 : 0;
				int wednesday = work.isActiveOnWednesday() ? 1 : 0;
				int thursday = work.isActiveOnThursday() ? 1 : 0;
				int friday = work.isActiveOnFriday() ? 1 : 0;
				int saturday = work.isActiveOnSaturday() ? 1 : 0;
				int sunday = work.isActiveOnSunday() ? 1 : 0;
				// Used directly as the multiplier for bit 7, so a value of 1 adds 128 to the
				// off-hour byte.
				int isEnabled = work.getIsEnabled();

				outputStream.write((work.getTurnOnHour() + (monday * 128) + (tuesday * 64) + (wednesday * 32)) + 1);
				outputStream.write(((work.getTurnOnMinute()) + (thursday * 128) + (friday * 64)) + 1);
				outputStream.write(((work.getTurnOnSecond()) + (saturday * 128) + (sunday * 64)) + 1);
				outputStream.write(((work.getTurnOffHour()) + (isEnabled * 128)) + 1);
				outputStream.write(((work.getTurnOffMinute())) + 1);
				outputStream.write((work.getTurnOffSecond()) + 1);
				// The last three bytes of a storm entry are fixed at 1, the value a zero field
				// takes after the offset.
				outputStream.write(1);
				outputStream.write(1);
				outputStream.write(1);
			}
		}

		outputStream.write(13);
		outputStream.write(10);
		outputStream.write(0);

		return outputStream.toByteArray();
	}

	/**
	 * Same framing as setStorm, but the fourth entry byte carries only the enabled bit over a base
	 * of 1, the fifth is the duration, the sixth is fixed at 1, and the last three are the white,
	 * blue and red light values plus one. Example: an enabled value of 1 gives 1 + 128 = 129 for
	 * the fourth byte.
	 */
	public static byte[] setSunrise(List<WorkTypeEntity> list) throws IOException {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

		byte[] init = new byte[]{};
		outputStream.write(init);

		outputStream.write(list.size() + 1);

		if(list != null) {

			for (WorkTypeEntity work : list) {

				int monday = work.isActiveOnMonday() ? 1 : 0;
				int tuesday = work.isActiveOnTuesday() ? 1 : 0;
				int wednesday = work.isActiveOnWednesday() ? 1 : 0;
				int thursday = work.isActiveOnThursday() ? 1 : 0;
				int friday = work.isActiveOnFriday() ? 1 : 0;
				int saturday = work.isActiveOnSaturday() ? 1 : 0;
				int sunday = work.isActiveOnSunday() ? 1 : 0;
				int isEnabled = work.getIsEnabled();

				outputStream.write((work.getTurnOnHour() + (monday * 128) + (tuesday * 64) + (wednesday * 32)) + 1);
				outputStream.write(((work.getTurnOnMinute()) + (thursday * 128) + (friday * 64)) + 1);
				outputStream.write(((work.getTurnOnSecond()) + (saturday * 128) + (sunday * 64)) + 1);
				outputStream.write(((1) + (isEnabled * 128)));
				// The duration is written without the +1 offset, so a duration of 0 is sent as 0.
				outputStream.write((work.getDuration()));
				outputStream.write(1);
				outputStream.write((work.getLightWhiteVal() + 1));
				outputStream.write((work.getLightBlueVal() + 1));
				outputStream.write((work.getLightRedVal() + 1));
			}
		}

		outputStream.write(13);
		outputStream.write(10);
		outputStream.write(0);

		return outputStream.toByteArray();
	}

	/**
	 * Produces the same bytes as setSunrise for the same list; sendUDPLampTimers calls it for
	 * every timeMode other than 0, 2 and 3.
	 */
	public static byte[] setSunset(List<WorkTypeEntity> list) throws IOException {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

		byte[] init = new byte[]{};
		outputStream.write(init);

		outputStream.write(list.size() + 1);

		if(list != null) {

			for (WorkTypeEntity work : list) {

				int monday = work.isActiveOnMonday() ? 1 : 0;
				int tuesday = work.isActiveOnTuesday() ? 1 : 0;
				int wednesday = work.isActiveOnWednesday() ? 1 : 0;
				int thursday = work.isActiveOnThursday() ? 1 : 0;
				int friday = work.isActiveOnFriday() ? 1 : 0;
				int saturday = work.isActiveOnSaturday() ? 1 : 0;
				int sunday = work.isActiveOnSunday() ? 1 : 0;
				int isEnabled = work.getIsEnabled();

				outputStream.write((work.getTurnOnHour() + (monday * 128) + (tuesday * 64) + (wednesday * 32)) + 1);
				outputStream.write(((work.getTurnOnMinute()) + (thursday * 128) + (friday * 64)) + 1);
				outputStream.write(((work.getTurnOnSecond()) + (saturday * 128) + (sunday * 64)) + 1);
				outputStream.write(((1) + (isEnabled * 128)));
				outputStream.write((work.getDuration()));
				outputStream.write(1);
				outputStream.write((work.getLightWhiteVal() + 1));
				outputStream.write((work.getLightBlueVal() + 1));
				outputStream.write((work.getLightRedVal() + 1));
			}
		}

		outputStream.write(13);
		outputStream.write(10);
		outputStream.write(0);

		return outputStream.toByteArray();
	}

	/**
	 * Builds a fixed 85-byte thermostat timer frame without the CR LF ending: byte 0 is size + 1,
	 * then come six bytes per entry, and unused bytes stay 0. Beyond the socket layout, bit 6 of
	 * the off-hour byte carries the slow-output flag, the off-minute byte carries smart-light
	 * enabled (bit 7) and white (bit 6), and the off-second byte carries white-blue (bit 7) and
	 * blue (bit 6). With 1 + 6n bytes used, up to 14 entries fit.
	 */
	public static byte[] setTimersFrameFirebaseThermostat(List<WorkTypeEntity> list){

		byte[] MessageRawBYTE = new byte[85];

		for(int i = 0; i < 85; i++){
			MessageRawBYTE[i] = (byte)(0);
		}

		if(list != null) {

			MessageRawBYTE[0] = (byte)(list.size() + 1);

			// Logs the frame while only the count byte is set; the full frame is logged after the
			// loop.
			Log.i(TAG, "RAMKA " + Utils.bytesToHex(MessageRawBYTE));

			for (int i = 0; i < list.size(); i++) {

				int monday = list.get(i).isActiveOnMonday() ? 1 : 0;
				int tuesday = list.get(i).isActiveOnTuesday() ? 1 : 0;
				int wednesday = list.get(i).isActiveOnWednesday() ? 1 : 0;
				int thursday = list.get(i).isActiveOnThursday() ? 1 : 0;
				int friday = list.get(i).isActiveOnFriday() ? 1 : 0;
				int saturday = list.get(i).isActiveOnSaturday() ? 1 : 0;
				int sunday = list.get(i).isActiveOnSunday() ? 1 : 0;
				int enabled = list.get(i).isEnabled() ? 1 : 0;
				int slow = list.get(i).isOutputSlow() ? 1 : 0;
				int smartLightEnabled = list.get(i).isSmartLightEnabled() ? 1 : 0;
				int smartcolorwhite = list.get(i).isSmartLightColorWhite() ? 1 : 0;
				int smartcolorwhiteblue = list.get(i).isSmartLightColorWhiteBlue() ? 1 : 0;
				int smartcolorblue = list.get(i).isSmartLightColorBlue() ? 1 : 0;

				MessageRawBYTE[(i * 6) + 1] = (byte) ((monday << 7 | tuesday << 6 | wednesday << 5 | list.get(i).getTurnOnHour()) + 1);
				MessageRawBYTE[(i * 6) + 2] = (byte) ((thursday << 7 | friday << 6 | list.get(i).getTurnOnMinute()) + 1);
				MessageRawBYTE[(i * 6) + 3] = (byte) ((saturday << 7 | sunday << 6 | list.get(i).getTurnOnSecond()) + 1);
				MessageRawBYTE[(i * 6) + 4] = (byte) ((enabled << 7 | slow << 6 | list.get(i).getTurnOffHour()) + 1);
				MessageRawBYTE[(i * 6) + 5] = (byte) ((smartLightEnabled << 7 | smartcolorwhite << 6 | list.get(i).getTurnOffMinute()) + 1);
				MessageRawBYTE[(i * 6) + 6] = (byte) ((smartcolorwhiteblue << 7 | smartcolorblue << 6 | list.get(i).getTurnOffSecond()) + 1);
			}
		}
		else{
			// A null list is encoded as zero entries: count byte 1 and every other byte 0.
			MessageRawBYTE[0] = (byte)(1);// POKAZUJE ZE jest TYLKO 1
		}

		Log.i(TAG, "Timers " + Utils.bytesToHex(MessageRawBYTE));

		return MessageRawBYTE;
	}

	/**
	 * Periodic variant in 81 bytes: a count byte, then ten bytes per entry, so at most 8 entries
	 * fit (1 + 80). Bytes 7 to 10 of an entry hold the on and off periods, with minutes or seconds
	 * in the low six bits and the period milliseconds spread across the top two bits of two bytes.
	 */
	public static byte[] setTimersPeriodicFrameFirebaseThermostat(List<WorkTypeEntity> list){

		byte[] MessageRawBYTE = new byte[81];

		for(int i = 0; i < 81; i++){
			MessageRawBYTE[i] = (byte)(0);
		}

		if(list != null) {

			MessageRawBYTE[0] = (byte)(list.size() + 1);

			for (int i = 0; i < list.size(); i++) {

				int monday = list.get(i).isActiveOnMonday() ? 1 : 0;
				int tuesday = list.get(i).isActiveOnTuesday() ? 1 : 0;
				int wednesday = list.get(i).isActiveOnWednesday() ? 1 : 0;
				int thursday = list.get(i).isActiveOnThursday() ? 1 : 0;
				int friday = list.get(i).isActiveOnFriday() ? 1 : 0;
				int saturday = list.get(i).isActiveOnSaturday() ? 1 : 0;
				int sunday = list.get(i).isActiveOnSunday() ? 1 : 0;
				int enabled = list.get(i).isEnabled() ? 1 : 0;
				int slow = list.get(i).isOutputSlow() ? 1 : 0;

				MessageRawBYTE[(i * 10) + 1] = (byte) ((monday << 7 | tuesday << 6 | wednesday << 5 | list.get(i).getTurnOnHour()) + 1);
				MessageRawBYTE[(i * 10) + 2] = (byte) ((thursday << 7 | friday << 6 | list.get(i).getTurnOnMinute()) + 1);
				MessageRawBYTE[(i * 10) + 3] = (byte) ((saturday << 7 | sunday << 6 | list.get(i).getTurnOnSecond()) + 1);
				MessageRawBYTE[(i * 10) + 4] = (byte) ((enabled << 7 | slow << 6 | list.get(i).getTurnOffHour()) + 1);
				MessageRawBYTE[(i * 10) + 5] = (byte) (list.get(i).getTurnOffMinute() + 1);
				MessageRawBYTE[(i * 10) + 6] = (byte) (list.get(i).getTurnOffSecond() + 1);
				// Konwersja milisekund na bity w bajtach
				int tmpByteMiliOn1 = list.get(i).getPeriodOnMilisecond() >> 2;
				int tmpByteMiliOn2 = list.get(i).getPeriodOnMilisecond() & 3;

				int tmpByteMiliOf1 = list.get(i).getPeriodOffMilisecond() >> 2;
				int tmpByteMiliOf2 = list.get(i).getPeriodOffMilisecond() & 3;

				MessageRawBYTE[(i * 10) + 7] = (byte) ((tmpByteMiliOn1 << 6 | list.get(i).getPeriodOnMinute()) + 1);
				MessageRawBYTE[(i * 10) + 8] = (byte) ((tmpByteMiliOn2 << 6 | list.get(i).getPeriodOnSecond()) + 1);
				MessageRawBYTE[(i * 10) + 9] = (byte) ((tmpByteMiliOf1 << 6 | list.get(i).getPeriodOffMinute()) + 1);
				MessageRawBYTE[(i * 10) + 10] = (byte) ((tmpByteMiliOf2 << 6 | list.get(i).getPeriodOffSecond()) + 1);
			}
		}
		else{
			MessageRawBYTE[0] = (byte)(1);// POKAZUJE ZE jest TYLKO 1
		}

		return MessageRawBYTE;
	}
}
