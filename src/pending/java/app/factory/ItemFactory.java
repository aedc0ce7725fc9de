/*
 * Creates an ItemView2 from an item name, a page configuration and a page position.
 */
package app.factory;

import app.item.ItemView2;

public interface ItemFactory {
    ItemView2 create(String itemName, PageConfig cfg, int pageIdx, int pageCount);
}
