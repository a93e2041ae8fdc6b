/*
 * Stand-in for the WebDAV client library's error: a WebDAV request failed.
 * Written for this project from its callers (iwork.dataheap).
 */
package com.ibm.webdav;

import java.io.IOException;

public class WebDAVException extends IOException {
    public WebDAVException(String msg) {
        super(msg);
    }
}
