// Stand-in for the HMS network kit's REST client response body: the body's bytes as a stream.
package com.huawei.hms.framework.network.restclient.hwhttp;

import java.io.InputStream;

public class ResponseBody {
    private final InputStream inputStream;

    public ResponseBody(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public InputStream getInputStream() {
        return inputStream;
    }
}
