package app.task;

import java.util.ArrayList;

import app.db.ItemSource;

/**
 * Holds the list that DispatchTask kind 0 reads after the database work.
 */
public final class ItemListHolder implements ItemSource {
  public ArrayList items;
}
