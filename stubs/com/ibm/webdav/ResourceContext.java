/*
 * Stand-in for the WebDAV client library: the request settings of a
 * Resource. Written for this project from its callers.
 */
package com.ibm.webdav;

public class ResourceContext {
    String contentType;

    /** sets the Content-Type of the contents sent */
    public void contentType(String type) {
        contentType = type;
    }
}
