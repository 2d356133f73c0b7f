// Stand-in for the app's ASP.NET web service (ServicioPlatges.asmx) and for the directions service,
// neither of which can be had here: a small HTTP server on a free loopback port with in-memory data,
// fresh at each start. It answers whatever host the app names, as the app's calls reach it through
// the http.proxyHost/http.proxyPort that start() sets: a path ending in .asmx is the web service
// (the operation is the SOAP body's first element, namespaces ignored), /maps/api/directions/json
// gives a straight one-step route.
package servicioweb;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ServicioPlatges {

	private static final List<String> FEATURES = Arrays.asList("Acces", "Acomodacio", "Activitats", "Naturalesa", "Parking");

	// Each row holds its fields in the order the service answers them, under these names.
	private static final String[] LOCALITAT = { "Nombre", "id", "id_provincia", "latitud", "longitud" };
	private static final String[] PLATJA = { "id", "Nombre", "latitud", "longitud", "id_localitat", "id_usuari" };
	private static final String[] USUARI = { "id", "Nombre", "pass", "id_localitat" };
	private static final String[] COMENTARI = { "Nombre", "comentari", "puntuacio" };
	private static final String[] ICONA = { "icono", "id_platja" };

	private final List<String[]> localitats = new ArrayList<String[]>();
	private final List<String[]> platges = new ArrayList<String[]>();
	private final List<String[]> usuaris = new ArrayList<String[]>();
	/** id, user id, beach id, text, rating */
	private final List<String[]> comentaris = new ArrayList<String[]>();
	private final List<String[]> icones = new ArrayList<String[]>();
	private int lastUsuari = 0, lastPlatja = 7, lastComentari = 0;
	private final HttpServer server;

	private ServicioPlatges() throws IOException {
		localitats.add(new String[] { "Sant Antoni de Portmany", "1", "1", "38.980763", "1.307373" });
		localitats.add(new String[] { "Sant Joan de Labritja", "2", "1", "39.078056", "1.512778" });
		localitats.add(new String[] { "Santa Eulària des Riu", "3", "1", "38.984722", "1.533611" });
		localitats.add(new String[] { "Sant Josep de sa Talaia", "4", "1", "38.921667", "1.293611" });
		localitats.add(new String[] { "Eivissa", "5", "1", "38.908889", "1.432778" });
		platges.add(new String[] { "1", "Cala Gració", "38.995278", "1.288889", "1", "" });
		platges.add(new String[] { "2", "Cala Salada", "39.010556", "1.295278", "1", "" });
		platges.add(new String[] { "3", "Benirràs", "39.088889", "1.454444", "2", "" });
		platges.add(new String[] { "4", "Cala Llonga", "38.954167", "1.533333", "3", "" });
		platges.add(new String[] { "5", "Platja de ses Salines", "38.839444", "1.398611", "4", "" });
		platges.add(new String[] { "6", "Cala d'Hort", "38.888611", "1.223611", "4", "" });
		platges.add(new String[] { "7", "Platja de Talamanca", "38.916111", "1.448056", "5", "" });
		icones.add(new String[] { "Naturalesa", "5" });
		icones.add(new String[] { "Parking", "5" });
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Brings a fresh stand-in up and points this JVM's HTTP at it through the proxy properties. */
	public static ServicioPlatges start() throws IOException {
		ServicioPlatges servei = new ServicioPlatges();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(servei.server.getAddress().getPort()));
		return servei;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		int status = 200;
		String type = "text/xml; charset=utf-8", answer;
		try {
			if (path.endsWith(".asmx")) {
				Element operation = elements(body(exchange)).get(0);
				Map<String, String> params = new HashMap<String, String>();
				for (Element p : elements(operation))
					params.put(p.getLocalName(), p.getTextContent());
				String name = operation.getLocalName();
				answer = envelope("<" + name + "Response xmlns=\"http://tempuri.org/\"><" + name + "Result>"
						+ operate(name, params) + "</" + name + "Result></" + name + "Response>");
			} else if (path.equals("/maps/api/directions/json")) {
				type = "application/json; charset=utf-8";
				answer = directions(exchange.getRequestURI().getQuery());
			} else {
				status = 404;
				answer = "";
			}
		} catch (Exception e) {
			status = 500;
			answer = envelope("<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + esc(String.valueOf(e))
					+ "</faultstring></soap:Fault>");
		}
		byte[] bytes = answer.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private synchronized String operate(String name, Map<String, String> p) {
		switch (name) {
		case "GetLocalitats":
			return rows(LOCALITAT, localitats, -1, null);
		case "GetLocalitat":
			return rows(LOCALITAT, localitats, 1, p.get("id_localitat"));
		case "GetPlatges":
			return rows(PLATJA, platges, -1, null);
		case "GetPlatgesLocalitat":
			return rows(PLATJA, platges, 4, p.get("id_localitat"));
		case "Login": {
			List<String[]> found = new ArrayList<String[]>();
			for (String[] u : usuaris)
				if (u[1].equals(p.get("usuari")) && ("".equals(p.get("pass")) || u[2].equals(p.get("pass"))))
					found.add(u);
			return rows(USUARI, found, -1, null);
		}
		case "Registre":
			if (p.get("usuari").isEmpty() || find(usuaris, 1, p.get("usuari")) != null
					|| find(localitats, 1, p.get("localidad")) == null)
				return "-1";
			usuaris.add(new String[] { String.valueOf(++lastUsuari), p.get("usuari"), p.get("pass"), p.get("localidad") });
			return String.valueOf(lastUsuari);
		case "actualitzo_usuari": {
			String[] u = find(usuaris, 0, p.get("id"));
			if (u == null || find(localitats, 1, p.get("localitat")) == null)
				return "-1";
			u[1] = p.get("nombre");
			u[2] = p.get("pass");
			u[3] = p.get("localitat");
			return u[0];
		}
		case "insertarComentari": {
			int rating = (int) Double.parseDouble(p.get("puntuacio"));
			comentaris.add(new String[] { String.valueOf(++lastComentari), p.get("usuari"), p.get("platja"),
					p.get("comentari").replace("''", "'"), String.valueOf(rating) });
			return String.valueOf(lastComentari);
		}
		case "GetComentarisPlatja": {
			StringBuilder xml = new StringBuilder();
			for (String[] c : comentaris)
				if (c[2].equals(p.get("id_platja"))) {
					String[] u = find(usuaris, 0, c[1]);
					xml.append(row(COMENTARI, u == null ? "" : u[1], c[3], c[4]));
				}
			return xml.toString();
		}
		case "GetIconIdPlatges":
			return rows(ICONA, icones, 1, p.get("id_platja"));
		case "insertar_Platges":
			if (p.get("nombre").isEmpty() || find(localitats, 1, p.get("id_localitat")) == null)
				return "-1";
			platges.add(new String[] { String.valueOf(++lastPlatja), p.get("nombre"), p.get("latitud"),
					p.get("longitud"), p.get("id_localitat"), p.get("id_usuari") });
			return String.valueOf(lastPlatja);
		case "insertar_iconos_playa":
			if (find(platges, 0, p.get("id_platja")) == null || !FEATURES.contains(p.get("icono")))
				return "-1";
			icones.add(new String[] { p.get("icono"), p.get("id_platja") });
			return "1";
		case "borrar_Platges":
			if (find(comentaris, 2, p.get("id_platja")) != null)
				return "-1";
			platges.remove(find(platges, 0, p.get("id_platja")));
			icones.removeIf(i -> i[1].equals(p.get("id_platja")));
			return "1";
		default:
			throw new IllegalArgumentException("No such operation: " + name);
		}
	}

	private static String directions(String query) {
		Map<String, String> q = new HashMap<String, String>();
		for (String pair : query.split("&"))
			q.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		// Only "lat,lng" pairs are read for origin and destination, and every other query
		// parameter, a key included, is ignored. A place name, a missing pair or an empty query
		// throws. The exception reaches the catch in handle, which answers status 500 with a SOAP
		// fault body under the JSON content type. The Directions API instead also accepts place
		// names and reports such failures as a JSON status, such as NOT_FOUND or INVALID_REQUEST.
		String[] from = q.get("origin").split(","), to = q.get("destination").split(",");
		String start = "{\"lat\":" + Double.parseDouble(from[0]) + ",\"lng\":" + Double.parseDouble(from[1]) + "}";
		String end = "{\"lat\":" + Double.parseDouble(to[0]) + ",\"lng\":" + Double.parseDouble(to[1]) + "}";
		// Each leg and step carries only its start and end locations. Unlike in the Directions
		// API, there is no distance, duration or encoded polyline.
		return "{\"status\":\"OK\",\"routes\":[{\"legs\":[{\"start_location\":" + start + ",\"end_location\":" + end
				+ ",\"steps\":[{\"start_location\":" + start + ",\"end_location\":" + end + "}]}]}]}";
	}

	private static String[] find(List<String[]> table, int column, String value) {
		for (String[] row : table)
			if (row[column].equals(value))
				return row;
		return null;
	}

	/** The rows whose column holds value (every row for column -1), one element each. */
	private static String rows(String[] names, List<String[]> table, int column, String value) {
		StringBuilder xml = new StringBuilder();
		for (String[] row : table)
			if (column < 0 || row[column].equals(value))
				xml.append(row(names, row));
		return xml.toString();
	}

	/** One list item, with a child element per field. */
	private static String row(String[] names, String... fields) {
		StringBuilder xml = new StringBuilder("<Fila>");
		for (int i = 0; i < names.length; i++)
			xml.append('<').append(names[i]).append('>').append(esc(fields[i])).append("</").append(names[i]).append('>');
		return xml.append("</Fila>").toString();
	}

	private static String envelope(String body) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ body + "</soap:Body></soap:Envelope>";
	}

	/** The request's SOAP Body. */
	private static Node body(HttpExchange exchange) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(exchange.getRequestBody()).getElementsByTagNameNS("*", "Body").item(0);
	}

	private static String esc(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static List<Element> elements(Node parent) {
		List<Element> elements = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
			if (node instanceof Element)
				elements.add((Element) node);
		return elements;
	}
}
