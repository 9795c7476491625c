package com.calbefen.view.pv;

/**
 * <des>
 *     这是一个用接口标识的
 * </des>
 */

public interface PType {
    int _1 = 1;
    int _2 = 2;
    int _3 = 3;

}
