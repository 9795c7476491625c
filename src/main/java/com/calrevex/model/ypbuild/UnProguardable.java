package com.calrevex.model.ypbuild;

/**
 * @description: 未混淆的实体类标记
 **/
public interface UnProguardable {

}
