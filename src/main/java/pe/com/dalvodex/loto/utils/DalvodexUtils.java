package pe.com.dalvodex.loto.utils;

import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Shared helpers: the REST call, JSON conversion, hex encoding, and the number and date formats
 * shown to the user.
 */
public class DalvodexUtils {

	/**
	 * Length of the last numbers string built by a cart (Tinka, Kabala, Ganadiario).
	 */
	public static int lastNumbersLength;

	/**
	 * The one Gson instance. Dates travel as local time in the fixed pattern
	 * yyyy-MM-dd'T'HH:mm:ss (e.g. 2013-05-12T20:30:00), with no '/' so that they can sit in a URL
	 * path. toJson and toGenericObject read back what they write.
	 */
	private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();

	/**
	 * Dates are shown in Spanish, as for a user in Peru.
	 */
	private static final Locale LOCALE_PE = new Locale("es", "PE");

	/**
	 * Sends the request and returns the response body. The URL is a template whose variables
	 * come from params; with params null the URL is used as it is.
	 */
	public static String getResponseBody(String url, MediaType mediaType, HttpMethod httpMethod, Map params) {
		RestTemplate restTemplate = new RestTemplate();
		restTemplate.getMessageConverters().add(new StringHttpMessageConverter(Charset.forName("UTF-8")));

		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(mediaType);
		HttpEntity<String> entity = new HttpEntity<String>(headers);

		if (params == null) {
			return restTemplate.exchange(url, httpMethod, entity, String.class).getBody();
		}
		return restTemplate.exchange(url, httpMethod, entity, String.class, (Map<String, ?>) params).getBody();
	}

	public static Object toGenericObject(String json, Class<?> clazz) {
		return GSON.fromJson(json, clazz);
	}

	public static Object toGenericObject(String json, Type type) {
		return GSON.fromJson(json, type);
	}

	/**
	 * Reads an array of maps; numbers come back as Double.
	 */
	public static HashMap[] toGenericHashMap(String json, Type type) {
		return GSON.fromJson(json, type);
	}

	public static String toJson(Object object) {
		return GSON.toJson(object);
	}

	/**
	 * The JSON text of the object's tree.
	 */
	public static String toJsonTree(Object object) {
		return GSON.toJsonTree(object).toString();
	}

	/**
	 * Hex of the text's UTF-8 bytes, lower case: "Ab" gives "4162".
	 */
	public static String toHex(String text) {
		byte[] bytes = text.getBytes(Charset.forName("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	/**
	 * The device's first IPv4 address that is not a loopback one, or 127.0.0.1 when there is
	 * none.
	 */
	public static String getHostAddress() {
		try {
			for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			// No interface can be read; the loopback address is used.
		}
		return "127.0.0.1";
	}

	/**
	 * A user is logged in while the session holds a clientId.
	 */
	public static boolean isUserLoggedIn() {
		return VariableSession.VARIABLES.get("clientId") != null;
	}

	/**
	 * 1234.5 gives "S/. 1,234.50".
	 */
	public static String formatCurrency(double value) {
		return new DecimalFormat(Constantes.FORMATTER_CURRENCY, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
	}

	/**
	 * 1234.5 gives "1,234.50", or "S/. 1,234.50" when currency is true.
	 */
	public static String doubleToStringFormat(double value, boolean currency) {
		if (currency) {
			return formatCurrency(value);
		}
		return new DecimalFormat(Constantes.FORMATTER_NUMBER, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
	}

	/**
	 * 12/05/2013
	 */
	public static String dateFormatShort(Date date) {
		return new SimpleDateFormat("dd/MM/yyyy", LOCALE_PE).format(date);
	}

	/**
	 * 12-05-2013
	 */
	public static String dateFormatShort2(Date date) {
		return new SimpleDateFormat("dd-MM-yyyy", LOCALE_PE).format(date);
	}

	/**
	 * 12/05/2013, the same text as dateFormatShort.
	 */
	public static String dateFormatShort3(Date date) {
		return new SimpleDateFormat("dd/MM/yyyy", LOCALE_PE).format(date);
	}

	/**
	 * 12 de mayo de 2013
	 */
	public static String dateFormatLong(Date date) {
		return new SimpleDateFormat("dd 'de' MMMM 'de' yyyy", LOCALE_PE).format(date);
	}

	/**
	 * 12/05/2013 20:30
	 */
	public static String dateFormatFull(Date date) {
		return new SimpleDateFormat("dd/MM/yyyy HH:mm", LOCALE_PE).format(date);
	}

	/**
	 * domingo 12 de mayo
	 */
	public static String dateFormatHalf(Date date) {
		return new SimpleDateFormat("EEEE dd 'de' MMMM", LOCALE_PE).format(date);
	}

	/**
	 * 12/05/13
	 */
	public static String dateFormatDDMMYY(Date date) {
		return new SimpleDateFormat("dd/MM/yy", LOCALE_PE).format(date);
	}

	/**
	 * Reads day-month-year, e.g. "05-3-1990" or "05-03-1990".
	 */
	public static Date dateParse(String text) throws ParseException {
		return new SimpleDateFormat("dd-MM-yyyy", LOCALE_PE).parse(text);
	}

	/**
	 * Two digits at least: 7 gives "07", 12 gives "12".
	 */
	public static String completeZero(Integer number) {
		return number < 10 ? "0" + number : String.valueOf(number);
	}

	/**
	 * n! (1 for 0), used to count combinations. A double holds it past 12!, where an int
	 * overflows; quotients of these round to whole counts.
	 */
	public static double fact(int n) {
		double result = 1;
		for (int i = 2; i <= n; i++) {
			result *= i;
		}
		return result;
	}

	/**
	 * True when an element of the list contains part; a null part is in no list.
	 */
	public static boolean arrayContainsPart(List<String> list, String part) {
		for (String element : list) {
			if (part != null && element.contains(part)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when a key of the map contains part.
	 */
	public static boolean mapKeyContainsPart(Map<String, ?> map, String part) {
		return keyContainingPart(map, part) != null;
	}

	/**
	 * The value of the key that contains part, or null.
	 */
	public static String mapKeyContainsPartGetValue(Map<String, String> map, String part) {
		String key = keyContainingPart(map, part);
		return key == null ? null : map.get(key);
	}

	/**
	 * The value of the key that contains part, or null.
	 */
	public static Integer mapKeyContainsPartGetIntValue(Map<String, Integer> map, String part) {
		String key = keyContainingPart(map, part);
		return key == null ? null : map.get(key);
	}

	/**
	 * A key equal to part wins; otherwise the shortest key that contains it, so "TINKA" finds
	 * "TINKA" and not "TINKA MEGABOL".
	 */
	private static String keyContainingPart(Map<String, ?> map, String part) {
		if (part == null) {
			return null;
		}
		if (map.containsKey(part)) {
			return part;
		}
		List<String> keys = new ArrayList<String>(map.keySet());
		Collections.sort(keys);
		String found = null;
		for (String key : keys) {
			if (key.contains(part) && (found == null || key.length() < found.length())) {
				found = key;
			}
		}
		return found;
	}
}
