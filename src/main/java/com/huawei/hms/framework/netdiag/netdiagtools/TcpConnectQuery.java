/*
 * Checks reachability of a host by opening a TCP connection to its port 53 and reports the outcome
 * as a DetectImpl. The wall-clock start is stored as the timestamp, while the duration uses
 * elapsedRealtime so that clock changes do not skew it.
 */
package com.huawei.hms.framework.netdiag.netdiagtools;

import android.content.Context;
import android.os.SystemClock;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.netdiag.info.DetectImpl;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class TcpConnectQuery implements IQuery {

    public static final String TAG = "TcpConnectQuery";

    public static final int TIMEOUT = 5000;

    public static final int TCP_PORT = 53;

    @Override
    public DetectImpl query(Context context, String hostName) {
        DetectImpl detect = new DetectImpl();
        long beginTime = SystemClock.elapsedRealtime();
        detect.setDiagTimeStamp(System.currentTimeMillis());
        Socket socket = null;
        try {
            socket = new Socket();
            // The constructor resolves hostName; if that fails, connect throws an IOException and
            // the status becomes 1.
            InetSocketAddress socketAddress = new InetSocketAddress(hostName, TCP_PORT);
            socket.connect(socketAddress, TIMEOUT);
            detect.setStatusCode(0);
        } catch (SocketTimeoutException e1) {
            Logger.println(2, TAG, " TcpConnectQuery timeout");
            detect.setStatusCode(2);
        } catch (IOException e) {
            Logger.println(2, TAG, " " + TAG + " fail ");
            detect.setStatusCode(1);
        } finally {
            // Runs on every outcome, so a timed-out attempt still records roughly the 5000 ms it
            // waited.
            detect.setTotalTime(SystemClock.elapsedRealtime() - beginTime);
            Logger.println(2, TAG, "  Status: " + detect.getStatusCode()
                    + "   TotalTime: " + detect.getTotalTime());
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    // A close failure is only logged, so the filled-in result is still returned.
                    Logger.println(5, TAG, "socket close occur IOException");
                }
            }
        }
        return detect;
    }

}
