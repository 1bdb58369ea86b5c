/*
 * Contract for a server call: the bean's fields are the parameters and getPath gives the endpoint
 * path.
 */
package app.net;

/**
 * A server call: the bean's own fields are the parameters, getPath names the endpoint under the
 * server's host.
 */
public interface ApiRequest {

    String getPath();
}
