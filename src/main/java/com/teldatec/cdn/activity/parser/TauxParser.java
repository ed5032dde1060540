/*
 * Streams the feed through a default SAX parser that reports each element to TauxSingleton, tagged
 * with the feed type given to parse.
 */
package com.teldatec.cdn.activity.parser;

import com.teldatec.cdn.activity.singleton.TauxSingleton;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads a rates feed into TauxSingleton: each element start is reported to
 * setStartNodeParentForSpecificNode, and each element's text (CDATA included) to setData.
 */
public class TauxParser extends DefaultHandler {

	private int typeFlux;
	private final StringBuilder text = new StringBuilder();

	public void parse(int typeFlux, InputStream is) throws Exception {
		// Stored before parsing, so every callback in this parse passes the same feed type; a
		// later parse on the same instance replaces it.
		this.typeFlux = typeFlux;
		SAXParserFactory.newInstance().newSAXParser().parse(is, this);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		text.setLength(0);
		// Runs at each element's start, before any setData for that element's children, so the
		// singleton sees elements in document order.
		TauxSingleton.getInstance().setStartNodeParentForSpecificNode(typeFlux, qName);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Text is trimmed, and the buffer is reset so that a parent's value holds only the text
		// after its last child.
		TauxSingleton.getInstance().setData(typeFlux, qName, text.toString().trim());
		text.setLength(0);
	}
}
