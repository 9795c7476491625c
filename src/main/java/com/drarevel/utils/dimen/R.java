package com.drarevel.utils.dimen;

public final class R {
}
