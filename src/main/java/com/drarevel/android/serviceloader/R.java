package com.drarevel.android.serviceloader;

public final class R {

}
