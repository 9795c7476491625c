/*
 * Synchronous runner for a request object produced by RequestBuilder.build.
 */
package dianping.com.nvlinker.stub;

/**
 * The network library's way of running a request built by its RequestBuilder.
 */
public interface Linker {
    Response execSync(Object request);
}
