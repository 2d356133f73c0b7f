// Stand-in for ksoap2-android's SoapSerializationEnvelope: writes the request body as an ASP.NET
// .asmx service reads it and gives back the operation's result.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {

	/** Parameters go unqualified in the operation's own default namespace, as .asmx wants. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/**
	 * The answer's first property (OperationResult): a SoapPrimitive for a single value, a
	 * SoapObject for elements or an empty list; null when there is no answer.
	 */
	public Object getResponse() {
		// Always gives the first property, whereas ksoap2 throws a SoapFault body and returns a
		// Vector of all properties when there are several.
		SoapObject body = (SoapObject) bodyIn;
		return body == null || body.getPropertyCount() == 0 ? null : body.getProperty(0);
	}

	/** The request as the body of a SOAP 1.1 envelope. */
	public String toXml() {
		SoapObject request = (SoapObject) bodyOut;
		String prefix = dotNet ? "" : "n0:";
		StringBuilder xml = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
		xml.append('<').append(prefix).append(request.getName()).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
				.append(escape(request.getNamespace())).append("\">");
		for (int i = 0; i < request.getPropertyCount(); i++) {
			String tag = prefix + request.getPropertyName(i);
			Object value = request.getProperty(i);
			xml.append('<').append(tag).append('>').append(escape(value == null ? "" : value.toString()))
					.append("</").append(tag).append('>');
		}
		xml.append("</").append(prefix).append(request.getName()).append("></soap:Body></soap:Envelope>");
		return xml.toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
