/*
 * Holds app-wide session state in static fields, chiefly a string-keyed map shared by screens and
 * PlayUtils.
 */
package pe.com.dalvodex.loto.utils;

import java.util.HashMap;
import java.util.Map;

public class VariableSession {
	
	public static String KABALA_TYPE_PLAY = "";
	
	public static String TINKA_TYPE_PLAY = "";

	public static String GANADIARIO_TYPE_PLAY = "";
	
	public static Map<String, Object> VARIABLES = new HashMap<String, Object>();

	/**
	 * Replaces the map instead of clearing it, so references taken earlier keep the old entries.
	 */
	public static void limpiarVARIABLES() {
		VariableSession.VARIABLES = new HashMap<String, Object>();
	}

}
