/*
 * Stand-in for the WebDAV client library: a resource on a WebDAV server,
 * written with an HTTP PUT through the JDK. Written for this project from its
 * callers (iwork.dataheap.DataHeapUtils, DataWebDAV).
 */
package com.ibm.webdav;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Resource {
    private URL url;
    private ResourceContext context = new ResourceContext();
    private OutputStream contents;

    public Resource(String url) throws WebDAVException {
        try {
            this.url = new URL(url);
        } catch (IOException e) {
            throw new WebDAVException("bad url " + url);
        }
    }

    public ResourceContext getRequestContext() {
        return context;
    }

    /** the stream of the new contents; closing it PUTs them to the resource */
    public OutputStream getContentsOutputStream() {
        contents = new ByteArrayOutputStream() {
            boolean sent = false;

            public void close() throws IOException {
                if (!sent) {
                    sent = true;
                    put(toByteArray());
                }
            }
        };
        return contents;
    }

    public void closeContentsOutputStream() throws WebDAVException {
        try {
            contents.close();
        } catch (WebDAVException e) {
            throw e;
        } catch (IOException e) {
            throw new WebDAVException("PUT " + url + " failed: " + e.getMessage());
        }
    }

    private void put(byte[] bytes) throws IOException {
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        if (context.contentType != null) {
            c.setRequestProperty("Content-Type", context.contentType);
        }
        c.getOutputStream().write(bytes);
        c.getOutputStream().close();
        int code = c.getResponseCode();
        if (code / 100 != 2) {
            throw new WebDAVException("PUT " + url + " answered " + code + " " + c.getResponseMessage());
        }
    }
}
