/*
 * Turns feed XML into stored VideoDetails as the SAX parser reports it. startElement raises a flag
 * for pubDate, link, title or description, and characters uses those flags to route the next text
 * chunk; every chunk outside pubDate, link and title is added to the pending description. The text
 * of a pubDate ends an item: it is saved with the last title and the gathered description, and
 * then the description is reset. endDocument signals the StartLaughing screen through its
 * CallNewActivity handler.
 */
package DataHandler;

import com.Zallalin.Laughing.StartLaughing;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlFeedHandler extends DefaultHandler {

	boolean title = false;
	boolean description = false;
	boolean link = false;
	boolean pubDate = false;

	String xTitle = "";
	String xDesc = "";

	StartLaughing context;

	public XmlFeedHandler(StartLaughing context) {
		this.context = context;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);

		if (localName.equals("pubDate"))
			pubDate = true;

		if (localName.equals("link"))
			link = true;

		if (localName.equals("title"))
			title = true;

		if (localName.equals("description"))
			description = true;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();

	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);

		if (pubDate) {
			System.err.println(new String(ch, start, length));

			// Trimming drops the whitespace between tags that the else branch also gathers; for
			// example, "  One<br>Two  " becomes "One\nTwo".
			xDesc = xDesc.trim();
			xDesc = xDesc.replaceAll("<br>", "\n");
			System.err.println(xDesc);
			if (!xDesc.equals("")) {
				if (!xDesc.startsWith("Free jokes service.")) {

					// Only the first saved item fills Constants.details; later items leave it
					// unchanged.
					if (Constants.details == null) {
						Constants.details = new VideoDetails();
						Constants.details.setPubDate(new String(ch, start,
								length));
						Constants.details.setxDesc(xDesc);
						Constants.details.setxTitle(xTitle);

					}

					VideoDetails details = new VideoDetails();
					details.setPubDate(new String(ch, start, length));
					details.setxDesc(xDesc);
					details.setxTitle(xTitle);
					System.err.println("========= " + xTitle
							+ " ===============");

					// Each item gets its own VideoSQL that creates the table if needed, inserts
					// and closes; a description already stored is not inserted again.
					VideoSQL sql = new VideoSQL(this.context);
					sql.OpenCreateDatabase();
					sql.InsertDataValues(details);
					sql.CloseOpenedDatabase();

				}
			}

			xDesc = "";

			pubDate = false;

		} else if (link) {
			link = false;
		} else if (title) {
			xTitle = new String(ch, start, length);
			title = false;
		} else {
			xDesc = xDesc + new String(ch, start, length);
			description = false;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		System.err.println("End document");
		context.CallNewActivity.sendMessage(context.CallNewActivity
				.obtainMessage());
	}

}
