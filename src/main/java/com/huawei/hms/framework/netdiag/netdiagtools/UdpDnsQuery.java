/*
 * Sends one DNS query over UDP to a given server for the host of a URL read from app resources,
 * and reports whether the reply held only four-byte type 1 answers. query builds the request into
 * a byte array with encodeDNSMessage and encodeDomainName, sends it to port 53, and waits up to
 * three seconds for a reply in a 1024-byte buffer. That same buffer feeds decodeDNSMessage through
 * a stream opened before the receive. The outcome becomes a status code, elapsed time and
 * wall-clock timestamp on a DetectImpl.
 */
package com.huawei.hms.framework.netdiag.netdiagtools;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.huawei.hms.framework.common.IoUtils;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.netdiag.info.DetectImpl;
import com.huawei.hms.framework.network.network_netdiag.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * Class UDP_dns_query
 */
public class UdpDnsQuery implements IQuery {
    public static final String TAG = "UdpDnsQuery";

    public static final int DNS_PORT = 53;

    /**
     * The datagram packet cuts any reply longer than 1024 bytes to this length, so decoding sees
     * only its start.
     */
    public static final int BUF_SIZE = 1 * 1024;

    /* timeout value */
    public static final int TIME_OUT = 3 * 1000;

    public static final int AUTHORITY_RRS = 0;

    public static final int ADDITIONAL_RRS = 0;

    public static final int TRANSACTION_ID = 1;

    /**
     * Under the DNS header layout, 0x0100 sets only the recursion desired bit.
     */
    public static final int FLAGS = 0x0100;

    public static final int QUESTIONS = 1;

    public static final int QUERY_CLASS = 1;

    public static final int QUERY_TYPE = 1;

    public static final int ANSWER_RRS = 0;

    public static final int UNIT_FILED_SIZE = 2;

    /**
     * A name byte with both top bits set starts a two-byte compression pointer rather than a label
     * length, e.g. 0xc0 0x0c.
     */
    public static final int POINTER = 0xc0;

    /**
     * Skips fixed two-byte fields and a label list to reach the answer count, then walks each
     * answer, skipping its name either as a two-byte pointer or as a label list. Returns false at
     * the first answer whose type is not 1 or whose data length is not 4, and true otherwise,
     * including when the count is 0.
     */
    private boolean decodeDNSMessage(DataInputStream dataInputStream)
            throws IOException {
        boolean ret = true;
        dataInputStream.skip(UNIT_FILED_SIZE);
        dataInputStream.skip(UNIT_FILED_SIZE);
        dataInputStream.skip(UNIT_FILED_SIZE);
        dataInputStream.skip(UNIT_FILED_SIZE);
        dataInputStream.skip(UNIT_FILED_SIZE);
        skipDomainName(dataInputStream);
        dataInputStream.skip(UNIT_FILED_SIZE);
        dataInputStream.skip(UNIT_FILED_SIZE);
        short ansNum = dataInputStream.readShort();
        int[] answers = new int[ansNum];
        for (int i = 0; i < ansNum; i++) {
            // mark and reset let the code peek at the first name byte without consuming it, so the
            // pointer skip or the label walk starts on that byte; ByteArrayInputStream supports
            // marking.
            dataInputStream.mark(1);
            short head = dataInputStream.readByte();
            dataInputStream.reset();
            if ((head & POINTER) == POINTER) {
                dataInputStream.skip(UNIT_FILED_SIZE);
            } else {
                skipDomainName(dataInputStream);
            }

            short querType = dataInputStream.readShort();
            dataInputStream.skip(UNIT_FILED_SIZE);
            dataInputStream.readInt();
            short dataLen = dataInputStream.readShort();
            if ((querType != QUERY_TYPE) || (dataLen != 4)) {
                ret = false;
                dataInputStream.skip(dataLen);
                break;
            }
            answers[i] = dataInputStream.readInt();
        }

        return ret;
    }

    /**
     * Writes a 12-byte header with transaction ID 1, one question and zero for the other counts,
     * then the encoded name and two shorts, both 1, which DNS reads as the question type and
     * class.
     */
    private void encodeDNSMessage(DataOutputStream dataOutputStream,
        String dName) throws IOException {
        dataOutputStream.writeShort(TRANSACTION_ID);
        dataOutputStream.writeShort(FLAGS);
        dataOutputStream.writeShort(QUESTIONS);
        dataOutputStream.writeShort(ANSWER_RRS);
        dataOutputStream.writeShort(AUTHORITY_RRS);
        dataOutputStream.writeShort(ADDITIONAL_RRS);
        encodeDomainName(dataOutputStream, dName);
        dataOutputStream.writeShort(QUESTIONS);
        dataOutputStream.writeShort(QUERY_CLASS);
        dataOutputStream.flush();
    }

    /**
     * Writes each dot-separated part as its character count in one byte followed by its UTF-8
     * bytes, then a zero byte; for example "a.bc" becomes 1 'a' 2 'b' 'c' 0.
     */
    private void encodeDomainName(DataOutputStream dataOutputStream,
        String dName) throws IOException {
        String[] domain = dName.split("\\.");
        for (String aDomain : domain) {
            int bLen = aDomain.length();
            dataOutputStream.writeByte((byte) bLen);
            dataOutputStream.write(aDomain.getBytes(Charset.forName("UTF-8")));
        }
        dataOutputStream.writeByte(0);
    }

    /**
     * Reads a length byte and skips that many bytes until a zero length, consuming the whole label
     * list including its terminator; pointers are not followed.
     */
    private void skipDomainName(DataInputStream dataInputStream) throws IOException {
        boolean isName = true;
        do {
            int size = dataInputStream.readByte();
            dataInputStream.skip(size);
            if (size == 0) {
                isName = false;
            }

        } while (isName);
    }

    @Override
    public DetectImpl query(Context context, String dnsServerIP) {
        DetectImpl result = new DetectImpl();
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream(BUF_SIZE);
        DataOutputStream dataOutputStream = new DataOutputStream(arrayOutputStream);
        byte[] receive = new byte[BUF_SIZE];

        ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(receive);
        DataInputStream dataInputStream = new DataInputStream(arrayInputStream);
        DatagramSocket socket = null;
        // Elapsed realtime is unaffected by wall-clock changes, so the duration stays correct; the
        // diagnosis timestamp uses wall-clock time instead.
        long tStart = SystemClock.elapsedRealtime();
        result.setDiagTimeStamp(System.currentTimeMillis());
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(TIME_OUT);
            URL domainUrl = null;
            try {
                domainUrl = new URL(context.getString(R.string.netdiag_domain));
            } catch (Throwable e) {
                Logger.println(Log.VERBOSE, TAG, "DEFAULT_DOMAIN_NAME failed: " + e);
                // Returning here still runs the finally block, so the result gets a total time and
                // timestamp but no status code from this method.
                return result;
            }
            String domainName = domainUrl.getHost();
            encodeDNSMessage(dataOutputStream, domainName);

            InetAddress dnsAddress = InetAddress.getByName(dnsServerIP);
            byte[] destByte = arrayOutputStream.toByteArray();
            DatagramPacket dnsPacket = new DatagramPacket(destByte, destByte.length, dnsAddress, DNS_PORT);
            socket.send(dnsPacket);
            DatagramPacket recePacket = new DatagramPacket(receive, receive.length);
            socket.receive(recePacket);
            // dataInputStream reads the receive array that socket.receive has just filled,
            // starting at its first byte.
            boolean getIp = decodeDNSMessage(dataInputStream);
            if (getIp) {
                // success
                result.setStatusCode(0);
            } else {
                // no usable A record in the answer
                result.setStatusCode(3);
            }
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException is a subclass of IOException, so this handler must stay
            // before the IOException one, or timeouts would be reported as status 1.
            Logger.println(Log.VERBOSE, TAG, " UdpDnsQuery timeout");
            result.setStatusCode(2);
        } catch (IOException e) {
            Logger.println(Log.VERBOSE, TAG, " UdpDnsQuery fail");
            result.setStatusCode(1);
        } finally {
            long tEnd = SystemClock.elapsedRealtime();
            result.setTotalTime(tEnd - tStart);
            Logger.println(Log.VERBOSE, TAG, "Status: " + result.getStatusCode()
                    + "TotalTime: " + (tEnd - tStart));
            if (socket != null) {
                socket.close();
            }
            IoUtils.closeSecure((Closeable) dataOutputStream);
            IoUtils.closeSecure((Closeable) dataInputStream);
        }
        return result;
    }
}
