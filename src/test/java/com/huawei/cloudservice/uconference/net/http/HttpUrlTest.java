/*
 * Checks that HttpUrl.Builder parses with no base URL and that url() rebuilds the result.
 */
package com.huawei.cloudservice.uconference.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HttpUrlTest {
    @Test
    public void parsedUrlIsBuiltAgainWithAddedQuery() {
        HttpUrl url = new HttpUrl.Builder().parse(null, "https://conf.test:8443/conference-manage/v1/?a=1#top")
                .addQueryNamesAndValues(Collections.singletonList("b=2")).build();
        // Rebuilding keeps the scheme, port and fragment, drops the path's trailing slash, and
        // appends b=2 after the existing a=1.
        assertEquals("https://conf.test:8443/conference-manage/v1?a=1&b=2#top", url.url());
        // an encoded '&' or '=' in a value stays encoded, so the value keeps its name
        assertEquals("https://conf.test/v1?q=a%26b%3D1", new HttpUrl.Builder().parse(null, "https://conf.test/v1?q=a%26b%3D1").build().url());

        // A string without scheme or host still parses, but it leaves the original URL and the
        // host null.
        HttpUrl notUrl = new HttpUrl.Builder().parse(null, "conference-manage/v1").build();
        assertNull(notUrl.getOriginalUrl());
        assertNull(notUrl.host);
    }
}
