/*
 * Carries the URL, method and body from the nested Builder to HttpClient.send, which reads the
 * package-private fields directly. The method defaults to GET and the body to null. build copies
 * the builder's current values, so later builder calls do not change a request that is already
 * built.
 */
package com.quanorix.http;

public class HttpRequest {
    final String url;
    final String body;
    final String method;

    private HttpRequest(Builder builder) {
        url = builder.url;
        body = builder.body;
        method = builder.method;
    }

    public static class Builder {
        private final String url;
        private String body;
        private String method = "GET";

        public Builder(String url) {
            this.url = url;
        }

        public Builder body(String body) {
            this.body = body;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
