/*
 * Stand-in for the news portal's feed server (its apps/rss.php), which can't be had here: a small
 * working replacement on a loopback port. It reads its articles from a UTF-8 tab-separated file,
 * one article a line: category slug, title, link, pubDate, author, category label, description
 * HTML. rss.php answers RSS 2.0 built from those lines, those of slug c or, without c, all of them;
 * any other path is answered with the file of that name beside the articles file, or 404. The app
 * keeps its URLs: runs point the JVM's http proxy at this server.
 */
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FeedServer {

	private final File articles;
	private final HttpServer server;

	public FeedServer(File articles) throws IOException {
		this.articles = articles.getAbsoluteFile();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		byte[] body;
		if (uri.getPath().endsWith("/rss.php")) {
			body = rss(query(uri.getRawQuery(), "c")).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/rss+xml; charset=UTF-8");
		} else {
			File file = new File(articles.getParentFile(), new File(uri.getPath()).getName());
			if (!file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			body = Files.readAllBytes(file.toPath());
		}
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(body);
		}
	}

	private static String query(String rawQuery, String name) {
		if (rawQuery != null)
			for (String pair : rawQuery.split("&"))
				if (pair.startsWith(name + "="))
					return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
		return "";
	}

	/** Each child element stands on a line of its own; an empty column gives no element. */
	private String rss(String slug) throws IOException {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<rss version=\"2.0\">\n<channel>\n<title>rss.php</title>\n");
		for (String line : Files.readAllLines(articles.toPath(), StandardCharsets.UTF_8)) {
			String[] col = line.split("\t", -1);
			if (col.length < 7 || (!slug.isEmpty() && !slug.equals(col[0])))
				continue;
			xml.append("<item>\n");
			element(xml, "title", escape(col[1]));
			element(xml, "link", escape(col[2]));
			element(xml, "pubDate", escape(col[3]));
			element(xml, "author", escape(col[4]));
			element(xml, "category", escape(col[5]));
			element(xml, "description", col[6].isEmpty() ? "" : "<![CDATA[" + col[6] + "]]>");
			xml.append("</item>\n");
		}
		return xml.append("</channel>\n</rss>\n").toString();
	}

	private static void element(StringBuilder xml, String name, String value) {
		if (!value.isEmpty())
			xml.append('<').append(name).append('>').append(value).append("</").append(name).append(">\n");
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
