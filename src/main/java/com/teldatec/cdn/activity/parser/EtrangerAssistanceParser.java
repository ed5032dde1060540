/*
 * Runs the stream through a default SAX parser, buffering text between element boundaries and
 * handing each element's trimmed text to the singleton as that element closes.
 */
package com.teldatec.cdn.activity.parser;

import com.teldatec.cdn.activity.singleton.TelephoneAssistanceSingleton;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads the assistance-numbers feed: each element's text is handed to
 * TelephoneAssistanceSingleton.setData under the element name.
 */
public class EtrangerAssistanceParser extends DefaultHandler {

	private final StringBuilder text = new StringBuilder();

	public void parse(InputStream is) throws Exception {
		SAXParserFactory.newInstance().newSAXParser().parse(is, this);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Clearing at both start and end gives a parent only the text after its last child:
		// <a><b>1</b></a> sends b with 1, then a with empty text.
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		TelephoneAssistanceSingleton.getInstance().setData(qName, text.toString().trim());
		text.setLength(0);
	}
}
