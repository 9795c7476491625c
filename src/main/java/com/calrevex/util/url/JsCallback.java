/*
 * Empty marker type for page-message receivers; sub-interfaces add callbacks.
 */
package com.calrevex.util.url;

public interface JsCallback  {

}
