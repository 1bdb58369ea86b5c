/*
 * Holds a mutable, untyped list of items that DispatchTask kind 0 reads.
 */
package app.task;

import java.util.ArrayList;


public final class ItemListHolder {
  public ArrayList items;
}
