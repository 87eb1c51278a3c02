/*
 * Holds one feed entry as strings plus a video flag; package-private setters let the parsers in
 * this package fill it, while public getters give other code read access.
 */
package com.td.rssreader.parser;

import java.io.Serializable;

public class RSSItem implements Serializable {

	/**
	 * An explicit id, so serialization does not depend on a hash computed from the class.
	 */
	private static final long serialVersionUID = 1L;
	private String _title = null;
	private String _author = null;
	private String _description = null;
	private String _date = null;
	/**
	 * The parsers set this only on the first item of a feed; other items keep null.
	 */
	private String _lastupdate = null;
	
	private String _image =null;
	/**
	 * The parsers store the src of the description's first img here, or an empty string when there
	 * is none.
	 */
	private String _imagethumb =null;
	
	private String _category = null;
	private String _link =null;
	/**
	 * Stays false unless a parser finds a video marker.
	 */
	private boolean _isvideo = false;



	void setTitle(String title) {
		this._title = title;
	}
	
	void setAuthor(String author) {
		this._author = author;
	}

	void setDescription(String description) {
		this._description = description;
	}

	void setDate(String pubdate) {
		this._date = pubdate;
	}
	void setLastUpdate(String lastupdate) {
		this._lastupdate = lastupdate;
	}
	void setImage(String image) {
		this._image = image;
	}
	void setImageThumb(String imagethumb) {
		this._imagethumb = imagethumb;
	}
	void setCategory(String category) {
		this._category = category;
	}
	void setLink(String link) {
		this._link = link;
	}
	void setIsVideo(boolean isvideo) {
		this._isvideo = isvideo;
	}

	public String getTitle() {
		return _title;
	}
	public String getLink() {
		return _link;
	}
	public String getAuthor() {
		return _author;
	}

	public String getDescription() {
		return _description;
	}

	public String getDate() {
		return _date;
	}
	public String getLastUpdate() {
		return _lastupdate;
	}
	public String getImage() {
		return _image;
	}
	public String getImageThumb() {
		return _imagethumb;
	}
	public String getCategory() {
		return _category;
	}
	public boolean getIsVideo() {
		return _isvideo;
	}
}
