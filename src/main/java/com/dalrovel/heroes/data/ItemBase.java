/*
 * Shared item fields; subclasses set category, 1 for equipment and 2 for consumables.
 */
package com.dalrovel.heroes.data;

public class ItemBase {

  public int itemId;
  public String itemName;
  public int iconResId;

  public int price;

  public int stackLimit;
  public int category;
  public int sortOrder;
}
