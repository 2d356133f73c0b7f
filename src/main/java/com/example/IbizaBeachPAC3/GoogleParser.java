/*
 * Fetches a directions answer over HTTP and turns the first leg of its first route into a Route.
 * parse reads the whole body as UTF-8 text, walks that leg's step array and converts each location
 * into a GeoPoint through point. Any exception is caught, so callers always get a Route, empty
 * when the request or parsing fails.
 */
package com.example.IbizaBeachPAC3;

import com.google.android.maps.GeoPoint;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a directions answer (JSON) from its URL and builds the Route of the first route's steps:
 * the first step's start, then each step's end.
 */
public class GoogleParser implements Parser {
	private final String url;

	public GoogleParser(String url)
	{
		this.url = url;
	}

	public Route parse()
	{
		Route route = new Route();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuilder json = new StringBuilder();
			for (String line; (line = reader.readLine()) != null;)
				json.append(line).append('\n');
			reader.close();
			JSONArray steps = new JSONObject(json.toString()).getJSONArray("routes").getJSONObject(0)
					.getJSONArray("legs").getJSONObject(0).getJSONArray("steps");
			// n steps give n+1 points. With 3 steps the route holds the start of step 0, then the
			// ends of steps 0, 1 and 2, so each shared joint appears only once.
			for (int i = 0; i < steps.length(); i++) {
				if (i == 0)
					route.addPoint(point(steps.getJSONObject(i).getJSONObject("start_location")));
				route.addPoint(point(steps.getJSONObject(i).getJSONObject("end_location")));
			}
		} catch (Exception e) {
			// Sense resposta la ruta queda buida i no es dibuixa
		}
		return route;
	}

	private static GeoPoint point(JSONObject location) throws Exception
	{
		// Degrees become integer microdegrees by multiplying by 1E6 and truncating toward zero, so
		// -1.5 microdegrees becomes -1.
		return new GeoPoint((int) (location.getDouble("lat") * 1E6), (int) (location.getDouble("lng") * 1E6));
	}
}
