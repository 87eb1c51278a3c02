package com.td.rssreader.parser;

import android.util.Log;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Parses every item of a feed into one RSSFeed per instance. Repeated calls add to the same feed.
 */
public class DOMParserCatIn {
	/******************************************
	 * Constructor
	 *****************************************/
	public DOMParserCatIn() {
	}

	// The _feed object
	private RSSFeed _feed = new RSSFeed();

	/******************************************
	 * Interface for the LOG
	 ******************************************/
	public interface Logs {
		final public static String LOG = "com.newsportal.xmlparser";
	}

	/******************************************
	 * Parses all items of the feed
	 * 
	 * @param xml
	 *            the URL of the feed
	 * @return The RSSFeed object
	 *****************************************/
	public RSSFeed parseXml(String xml) {
		URL url = null;

		try {
			url = new URL(xml);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			// get a new instance of parser
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// do not resolve external entities of the downloaded feed
			try {
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// the parser does not support these features
			}
			// If the URL was malformed, url is null, and opening the stream below jumps to the
			// catch with an empty feed.
			DocumentBuilder db = dbf.newDocumentBuilder();
			// parse the xml file
			InputStream stream = url.openStream();
			Document doc;
			try {
				doc = db.parse(new InputSource(stream));
			} finally {
				stream.close();
			}
			// Merges adjacent text nodes so that getFirstChild below returns a child's whole text.
			doc.getDocumentElement().normalize();
			// Get all <item> lists
			NodeList nl = doc.getElementsByTagName("item");
			// Bounded by the real item count, so a short feed is read in full.
			int length = nl.getLength();

			// Iterate through the items and parse each ot them
			for (int i = 0; i < length; i++) {
				Node currentNode = nl.item(i); // Get the ith item of the items
												// list
				RSSItem _item = new RSSItem(); // Construct an RSS Item Object
				NodeList nchild = currentNode.getChildNodes();
				int clength = nchild.getLength();
				// Every child is visited; text between elements has no first child and is skipped.
				for (int j = 0; j < clength; j++) {
					Node thisNode = nchild.item(j);
					String nodeName = thisNode.getNodeName();

					// An empty child element has no first child, and if the first child is an
					// element its value is null: either way the child is skipped.
					String theString = thisNode.getFirstChild() == null ? null
							: thisNode.getFirstChild().getNodeValue();

					if (theString != null) {
						if ("title".equals(nodeName)) {
							_item.setTitle(theString);
						} else if ("link".equals(nodeName)) {
							_item.setLink(theString);

						} else if ("description".equals(nodeName)) {
							String html = theString;

							/** DESCRIPTION **/
							String newstring = html.replace(
									"http://www.news-portal.example///",
									"http://");
							// Kept as is unless a video branch below rewrites it.
							String description = newstring;
							org.jsoup.nodes.Document docHtml = Jsoup.parse(newstring);
							Elements imgEle = docHtml.select("img");

							// jsoup gives the src of the first img that has one, or "" when none
							// does.
							_item.setImageThumb(imgEle.attr("src"));
							// check if video exist in description
							if (html.toLowerCase().contains("iframe")) {
								// Any iframe marks the item as a video, whatever host it points
								// to. For hosts other than the two below, description keeps it.
								_item.setIsVideo(true);
								if (html.toLowerCase().contains("youtube")) {
									org.jsoup.nodes.Document docHtmlIframe = Jsoup
											.parse(newstring);
									Elements iframeEle = docHtmlIframe
											.select("iframe[src]");

									for (Element iframe : iframeEle) {
										// A scheme in the src is dropped, so "//www." starts it.
										String img_url = iframe.attr("src").replaceFirst("^https?:", "");
										String href = img_url.replace("//www.",
												"https://www.");
										img_url = img_url.replace(
												"//www.youtube.com/embed/", "");
										img_url = img_url.replace("?rel=0", "");
										String img = "<img src=\"http://img.youtube.com/vi/"
												+ img_url + "/0.jpg\"/>";
										String anchor = "<p><strong>ΒΙΝΤΕΟ</strong></p>"
												+ "<a href=\""
												+ href
												+ "\">"
												+ img
												+ "</a>";

										// The reluctant ".*?" matches one iframe, the first one
										// left, in the order jsoup listed them.
										String start = "<iframe ";
										String end = "</iframe>";
										// replace iframe tag with thumb
										newstring = newstring.replaceFirst(
												start + ".*?" + end, anchor);
										description = newstring;
									}

								} else if (html.toLowerCase().contains(
										"dailymotion")) {
									org.jsoup.nodes.Document docHtmlIframe = Jsoup
											.parse(newstring);
									Elements iframeEle = docHtmlIframe
											.select("iframe[src]");
									for (Element iframe : iframeEle) {
										String img_url = iframe.attr("src").replaceFirst("^https?:", "");
										String href = img_url.replace("//www.",
												"http://www.");
										img_url = img_url.replace(
												"//www.dailymotion.com/embed/video/",
												"");
										String img = "<img src=\"http://www.dailymotion.com/thumbnail/video/"
												+ img_url + "\">";
										String anchor = "<p><strong>ΒΙΝΤΕΟ</strong></p>"
												+ "<a href=\""
												+ href
												+ "\">"
												+ img
												+ "</a>";

										String start = "<iframe ";
										String end = "</iframe>";
										// replace iframe tag with thumb
										newstring = newstring.replaceFirst(
												start + ".*?" + end, anchor);
										description = newstring;
									}
								}
							} else {
								// Without an iframe, a dailymail.co.uk mention alone marks the
								// item as a video.
								if (html.toLowerCase()
										.contains("dailymail.co.uk")) {
									_item.setIsVideo(true);
								}
								String start = "<iframe ";
								String end = "</iframe>";
								description = newstring.replaceAll(start + ".*"
										+ end, ""); // remove iframe
							}
							Log.d("com.newsportal.app",
									"The Description is " + description);
							_item.setDescription(description);

						} else if ("pubDate".equals(nodeName)) {
							// Every hyphen becomes a slash.
							final String formatedDate = theString.replace("-",
									"/");
							_item.setDate(formatedDate);
							// The first item's pubDate is the feed's last update.
							if (i == 0)
								_item.setLastUpdate(formatedDate); // Set the
																	// lastupdate
						} else if ("author".equals(nodeName)) {
							_item.setAuthor(theString);
						} else if ("category".equals(nodeName)) {
							_item.setCategory(theString);
						}

					}
				}

				_feed.addItem(_item);// feedItem has been set so add it to the
										// list
			}
			return _feed; // Return the list
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached after any failure, holding the items added before it.
		return _feed;
	}
}
