/*
 * Serializable record of an id, logo, name and tag, kept in PayChannel.activities.
 */
package com.drarevel.android.pay.cashier.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class BankActivity implements Serializable {

  public int id;
  public String logo;
  public String name;
  public String tag;
}
