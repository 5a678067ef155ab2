/*
 * Fetches the feed, from the feed.url system property when set or the built-in address otherwise,
 * and streams it through a SAX parser into XmlFeedHandler, which stores items and signals
 * completion. Any failure, from connecting through parsing, is reported by posting to the
 * StartLaughing screen's ErrorConnection handler.
 */
package DataHandler;

import com.Zallalin.Laughing.StartLaughing;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class XmlParser implements Runnable {

	// the xml feed url
	private final String urlFeed = "http://feed.example/rss/items.xml";
	StartLaughing context;

	public XmlParser(StartLaughing context) {
		this.context = context;
	}

	public void run() {
		try {
			URL url = new URL(System.getProperty("feed.url", urlFeed));

			URLConnection feed = url.openConnection();
			InputStream in = feed.getInputStream();
			// create a SAX XML Parser
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// Namespace awareness makes SAX fill localName, which XmlFeedHandler compares against
			// element names.
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			try {
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				// the parser does not support switching these features
			}

			XmlFeedHandler xml = new XmlFeedHandler(context);
			xr.setContentHandler(xml);
			xr.parse(new InputSource(in));

		} catch (Exception e) {
			context.ErrorConnection.sendMessage(context.ErrorConnection
					.obtainMessage());
			e.printStackTrace();
		}
	}
}
