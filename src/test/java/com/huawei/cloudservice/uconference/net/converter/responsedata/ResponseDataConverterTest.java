/*
 * Checks ResponseDataConverter's factory: a gzip body sent with "GZIP" as its encoding is inflated
 * and read into JoinConferenceRsp, and the int converter turns text that is not a number into 0.
 */
package com.huawei.cloudservice.uconference.net.converter.responsedata;

import static org.junit.Assert.assertEquals;

import com.huawei.cloudservice.uconference.beans.control.JoinConferenceRsp;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ResponseDataConverterTest {
    @Test
    public void gzipBodyBecomesTheResponseBean() throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // The stream is closed before toByteArray, so the gzip trailer is written and the bytes
        // form a complete archive.
        try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
            out.write("{\"code\":0,\"message\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
        }
        JoinConferenceRsp rsp = ResponseDataConverter.Factory.getConverter(JoinConferenceRsp.class)
                .convert(200, new ResponseBody(new ByteArrayInputStream(zipped.toByteArray())), "GZIP");
        assertEquals("ok", rsp.getMessage());

        assertEquals(Integer.valueOf(0), ResponseDataConverter.Factory.getConverter(int.class).convert("12x"));
    }
}
