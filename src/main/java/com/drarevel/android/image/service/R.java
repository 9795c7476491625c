package com.drarevel.android.image.service;

public final class R {
}
