// Stand-in for lite-http (not served): only the members the older version calls; the work goes to OkHttp.
package com.litesuits.http.request.param;

public enum HttpMethods {
    Get, Post
}
