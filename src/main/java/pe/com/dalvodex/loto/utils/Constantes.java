/*
 * Holds the app's shared constants: per-bet prices, display labels and type codes for each game's
 * plays, number-format patterns, Spanish user messages, and the integer operation codes that
 * MyAsyncTask switches on to choose which backend calls to make. The nested classes only group
 * names. Every member is a static field, read as Constantes.Group.NAME.
 */
package pe.com.dalvodex.loto.utils;

public class Constantes {
	
	/**
	 * The prices used here (4, 1 and 0.5) are exact in binary floating point, so adding whole bets
	 * stays exact: three bets at 0.5 add to exactly 1.5.
	 */
	public static final double PRICE_BET_TINKA = 4;	
	public static double PRICE_BET_KABALA = 0.5;
	public static double PRICE_BET_KABALA_PLUS = 0.5;
	public static double PRICE_BET_KABALA_CHCH = 1;
	public static final double PRICE_BET_KABALA_CHAUCHAMBA = 1;
	public static final double PRICE_BET_GANADIARIO = 1;
	public static final double PRICE_BET_GANAGOL_ADDON = 1;
	public static final double PRICE_BET_GANADIARIO_ADDON = 1;
	/**
	 * These are display labels for the four play slots. The nested game classes use separate codes
	 * ("PLAY_A" or, for Ganagol, "a" to "d"), so a label and a code cannot stand in for each
	 * other.
	 */
	public static final String PLAY_A = "Jugada A";
	public static final String PLAY_B = "Jugada B";
	public static final String PLAY_C = "Jugada C";
	public static final String PLAY_D = "Jugada D";
	public static final String VERSION = "1.3.7";
	public static final boolean lotocardPromo = true;
	
	/**
	 * Read as a DecimalFormat pattern, the quoted text is a literal prefix and the digits give
	 * grouping with two fixed decimals, so 1234.5 formats as S/. 1,234.50 under a locale that uses
	 * comma grouping.
	 */
	public static final String FORMATTER_CURRENCY = "'S/.' #,###,###,##0.00";
	/**
	 * This is the same grouping and two-decimal pattern without the currency prefix, so 1234.5
	 * becomes 1,234.50.
	 */
	public static final String FORMATTER_NUMBER = "#,###,###,##0.00";
	
	/**
	 * -1 lies outside every valid array or list index.
	 */
	public static final int NOT_EXIST = -1;
	
	/**
	 * These inner classes are not static, yet their fields are read as Constantes.Id.X with no
	 * instance, because Java allows static final compile-time constants there.
	 */
	public class Id{
		public static final int DIALOG_SINGLECHOICE_TINKA_CONSECUTIVE = 3;
		
	}
	
	public class Tinkamegabol{
		public static final String TINKA_TYPE_PLAY_PLAY_A = "PLAY_A";
		public static final String TINKA_TYPE_PLAY_PLAY_B = "PLAY_B";
		public static final String TINKA_TYPE_PLAY_PLAY_C = "PLAY_C";
		public static final String TINKA_TYPE_PLAY_PLAY_D = "PLAY_D";
	}
	
	public class Kabala{
		public static final int ADDON_CHAUCHAMBA = 1;
		public static final int ADDON_PLUS = 1;
		public static final String KABALA_TYPE_PLAY_PLAY_A = "PLAY_A";
		public static final String KABALA_TYPE_PLAY_PLAY_B = "PLAY_B";
		public static final String KABALA_TYPE_PLAY_PLAY_C = "PLAY_C";
		public static final String KABALA_TYPE_PLAY_PLAY_D = "PLAY_D";
		
	}
	
	public class Teapuesto{
		/**
		 * Spanish user message stating that at most 3 options may be chosen.
		 */
		public static final String ERROR_TEAPUESTO_ONLY_THREE = "3 opciones como máximo";
	}
	
	public class Ganagol{
		/**
		 * Ganagol play codes are single lowercase letters, unlike the "PLAY_X" codes of the other
		 * games.
		 */
		public static final String GANAGOL_TYPE_PLAY_A = "a";
		public static final String GANAGOL_TYPE_PLAY_B = "b";
		public static final String GANAGOL_TYPE_PLAY_C = "c";
		public static final String GANAGOL_TYPE_PLAY_D = "d";
	}
	
	public class Ganadiario{
		public static final String GANADIARIO_TYPE_PLAY_PLAY_A = "PLAY_A";
		public static final String GANADIARIO_TYPE_PLAY_PLAY_B = "PLAY_B";
		public static final String GANADIARIO_TYPE_PLAY_PLAY_C = "PLAY_C";
		public static final String GANADIARIO_TYPE_PLAY_PLAY_D = "PLAY_D";
	}
	
	/**
	 * MyAsyncTask.doInBackground uses these values as switch case labels, so they must stay
	 * distinct, or the switch will not compile. They need not be contiguous.
	 */
	public class MyAsyncTask{
		public static final int TINKAHOME = 1;
		public static final int TINKACAR = 2;
		public static final int TINKARESULT = 3;
		public static final int KABALARESULT = 4;
		public static final int SUPER3RESULT = 5;
		public static final int FECHAZARESULT = 6;
		public static final int TEAPUESTORESULT = 7;
		public static final int MYPLAY = 8;
		public static final int CURRENTACCOUNT = 9;
		public static final int TEAPUESTOBET = 10;
		public static final int TEAPUESTOFILTERBET = 11;
		public static final int TEAPUESTOFILTERRESULT = 12;
		public static final int ELREVENTONRESULT = 13;
		public static final int KINELORESULT = 14;
		public static final int KINELORESULTFILTER = 15;
		public static final int GANAGOLRESULT = 16;
		public static final int GANAGOLRESULTFILTER = 17;
		public static final int GANADIARIOHOME = 18;
		public static final int GANADIARIORESULT = 19;
		public static final int GANADIARIOCAR = 20;
		
		
		public static final int GANAGOLHOME = 22;
		public static final int GANAGOLBET = 23;
		
		public static final int CLIENTLOTOCARDAMOUNT = 30;
		public static final int CLIENTLOTOCARD = 40;
		public static final int MYPRIZE = 41;
		public static final int RECEIVEPRIZE = 42;
		public static final int LOGIN = 43;
		public static final int MYINFO = 44;
		public static final int CONTACT = 45;
		public static final int KABALA_HOME = 46;
		public static final int KABALA_CONSECUTIVE = 47;
		public static final int BOOKCLAIM = 50;
		/**
		 * MyAsyncTask.onPreExecute shows this text in its progress dialog.
		 */
		public static final String LOADING = "Cargando...";
	}
	
	/**
	 * This is a separate code space starting at 0 whose values overlap MyAsyncTask's (1 is both
	 * TINKAHOME and TINKA_PLAYBET), so a code only has meaning together with the class it comes
	 * from.
	 */
	public class MyAsyncTaskWithDataGenericResult{
		public static final int CLIENT_GETINFO = 0;
		public static final int TINKA_PLAYBET = 1;
		public static final int GANADIARIO_PLAYBET = 2;
		public static final int GANAGOL_PLAYBET = 3;
		public static final int TEAPUESTO_PLAYBET = 4;		
		public static final int CLIENT_REGISTER = 5;
		public static final int CLIENT_LOGIN = 6;
		public static final int CLIENT_VERSION = 7;
		public static final int GETRESETCODE = 8;
		public static final int RESETPASSWORD = 9;
		public static final int KABALA_PLAYBET = 10;
	}
	
	
	/**
	 * MyAsyncTask.onPostExecute shows this toast when the task fails without a rejected login.
	 */
	public static final String ERROR = "Se produjo un error";
	public static final String URL_DALVODEX_REST = "https://rest.lottery.example";
}
