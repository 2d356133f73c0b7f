// Stand-in for ksoap2-android's SoapEnvelope (no registry serves ksoap2-android): a SOAP envelope
// holding the outgoing and the incoming body. Only what the app calls.
package org.ksoap2;

public class SoapEnvelope {

	public static final int VER11 = 110;

	/** The request: a SoapObject naming the operation, its namespace and its parameters. */
	public Object bodyOut;
	/** The answer's first Body element (OperationResponse), set by the transport. */
	public Object bodyIn;

	/** Only SOAP 1.1 (VER11) is written. */
	public SoapEnvelope(int version) {
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}
}
