/*
 * Delayed action posted by ScanReceiver that turns the scan screen's scanning state off.
 */
package com.zaldaro.activity;

final class ScanDelayRunnable implements Runnable {

@Override
public final void run() {
	receiver.activity.setScanning( false);

}

final ScanReceiver receiver;

 ScanDelayRunnable(ScanReceiver scanreceiver)  {
 receiver = scanreceiver;
}
}
