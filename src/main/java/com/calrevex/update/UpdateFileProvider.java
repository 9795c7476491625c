/*
 * Adds nothing to the support library FileProvider, so it behaves exactly as its parent.
 */
package com.calrevex.update;

import android.support.v4.content.FileProvider;

public class UpdateFileProvider extends FileProvider {

}
