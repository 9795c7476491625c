/*
 * Supplies the factor ImageQualityUtils multiplies image sizes by.
 */
package com.drarevel.android.image.service.quality;

public interface ScaleProvider {
    double getScale();
}
