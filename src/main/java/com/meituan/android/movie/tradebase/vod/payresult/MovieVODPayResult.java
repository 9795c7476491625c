package com.meituan.android.movie.tradebase.vod.payresult;

import java.io.Serializable;

/**
 * The state of a paid video order (the answer of the VOD pay status request); no caller reads its
 * fields yet.
 */
public class MovieVODPayResult implements Serializable {
}
