/*
 * Defines an Error whose message names an already found service implementation and a second,
 * conflicting one.
 */
package com.drarevel.android.serviceloader.exception;

public class ServiceImplConflictError extends Error{
    public ServiceImplConflictError(String exist, String conflict){
        super("Has more than one SERVICE IMPL Found!\n" +
                "You shold check your package's assets/services/ first!" +
                "\nexist:" + exist +
                "\nnew:" + conflict);
    }
}
