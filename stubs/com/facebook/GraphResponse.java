// Plain stand-in for the Facebook SDK (facebook-core), written from the app's calls.
package com.facebook;

/**
 * Response of a GraphRequest; its JSON reaches the callback beside it.
 */
public class GraphResponse {
    GraphResponse() {
    }
}
