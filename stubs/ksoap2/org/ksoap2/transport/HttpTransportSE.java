// Stand-in for ksoap2-android's HttpTransportSE: posts a SOAP 1.1 envelope over HTTP with the
// SOAPAction header and reads the answer's body back into the envelope.
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class HttpTransportSE {

	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		byte[] request = ((SoapSerializationEnvelope) envelope).toXml().getBytes("UTF-8");
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		OutputStream out = connection.getOutputStream();
		out.write(request);
		out.close();
		int status = connection.getResponseCode();
		InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; in != null && (n = in.read(buffer)) > 0;)
			answer.write(buffer, 0, n);
		connection.disconnect();
		Element body;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(answer.toByteArray()))
					.getDocumentElement();
			body = firstElement(firstElement(root));
		} catch (Exception e) {
			throw new IOException("HTTP " + status + ": not a SOAP answer", e);
		}
		// A fault is thrown here as an IOException, whereas ksoap2 stores it in bodyIn as a
		// SoapFault that getResponse throws.
		if (body == null || "Fault".equals(body.getLocalName()))
			throw new IOException("HTTP " + status + ": SOAP fault " + (body == null ? "" : body.getTextContent()));
		envelope.bodyIn = read(body, 0);
	}

	/**
	 * Child elements become properties in order, nested elements SoapObjects and text SoapPrimitives;
	 * an empty result (depth 1) is an empty SoapObject, as an empty list comes.
	 */
	private static Object read(Element element, int depth) {
		Element child = firstElement(element);
		String text = element.getTextContent();
		if (child == null && !(depth == 1 && text.isEmpty()))
			return new SoapPrimitive(text);
		SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
		for (; child != null; child = nextElement(child))
			object.addProperty(child.getLocalName(), read(child, depth + 1));
		return object;
	}

	private static Element firstElement(Node parent) {
		return parent == null ? null : nextFrom(parent.getFirstChild());
	}

	private static Element nextElement(Node node) {
		return nextFrom(node.getNextSibling());
	}

	private static Element nextFrom(Node node) {
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE)
			node = node.getNextSibling();
		return (Element) node;
	}
}
