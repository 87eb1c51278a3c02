/*
 * Holds feed items in a Vector in the order they were added. Only classes in the parser package
 * can add to it, and getItem throws for any position outside zero to count minus one.
 */
package com.td.rssreader.parser;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

/**
 * A parsed feed: its items in the order the parser added them. It travels between activities as a
 * Serializable extra, so its items serialize with it.
 */
public class RSSFeed implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<RSSItem> _itemlist = new Vector<RSSItem>();

	void addItem(RSSItem item) {
		_itemlist.add(item);
	}

	public RSSItem getItem(int location) {
		return _itemlist.get(location);
	}

	public int getItemCount() {
		return _itemlist.size();
	}
}
