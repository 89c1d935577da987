/*
 * Shows one play in detail from the "serial" string that MyPlayActivity puts in the intent.
 * setTextView splits that string into a key/value map and reshapes the plays for Te Apuesto and
 * for Tinka, Gana Diario and Kabala. It then fills the fixed labels and adds one row through
 * getNewRow for each play A to D that is present.
 */
package pe.com.dalvodex.loto.layer.activity.client;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.HashMap;

import pe.com.dalvodex.R;

/**
 * Title: MyPlayDetails. Description: Permite ver el detalle de una jugada
 * especifica.
 */
public class MyPlayDetailsActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_play_details);
		getWindow().getDecorView().setBackgroundResource(
				R.drawable.background_homeilot);
		setTextView();
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	private void setTextView() {
		String serial = getIntent().getExtras().getString("serial");
		// Expects the "serial" extra built by MyPlayActivity. Every piece needs text after '%'. An
		// empty value like "jugadaA%" splits to one element, so sp[1] throws.
		// A '$' separates pairs only where a "key%" follows it, so a name such as "Vecino$" stays whole.
		String[] sp_serial = serial.split("[$](?=\\w+%)");
		HashMap<String, String> map = new HashMap<String, String>();
		for (String s : sp_serial) {
			String[] sp = s.split("[%]");
			// If a key appears more than once, its last value wins.
			map.put(sp[0], sp[1]);
		}
		
		// Looked up by the exact GNAME, so a name not listed here yields null, which TextView
		// shows as empty text.
		HashMap<String, String> game = new HashMap<String, String>() {
			{
				put("TINKA", "Tinka");
				put("KABALA", "Kabala");
				put("GANADIARIO", "Gana Diario");
				put("GANA DIARIO", "Gana Diario");
				put("SUPER3", "Super 3");
				put("GANAGOL", "Ganagol");
				put("EL REVENTON", "El Reventon");
				put("POLLA Y POLLON", "Polla y Pollon");
				put("TEAPUESTO", "Te Apuesto");
				put("TE APUESTO", "Te Apuesto");
				put("TINKA MEGABOL", "Tinka Megabol");
				put("FECHAZA", "Fechaza");
				put("KINELO", "Kinelo");
				put("GIRO MAGICO", "Giro Magico");
				put("DEPORTES VIRTUALES", "Deportes Virtuales");
				put("CLIC Y GANA", "Clic y Gana");
				put("RAPITINKAS", "Rapitinkas");
				put("RAPIGANA", "Rapitinkas");
				put("INSTANT", "Rapitinkas");
				put("Lotocard", "Lotocard");
			}
		};
		
		// matches() compares the whole string, so this is an exact test for these two names. For
		// Te Apuesto, jugadaA holds colon-separated parts: the first replaces fecha_sorteo and the
		// rest are joined without colons, so "X:Y:Z" gives fecha_sorteo "X" and jugadaA "YZ".
		if(map.get("juego").matches("TEAPUESTO") || map.get("juego").matches("TE APUESTO")){
			String juego = "";
			String[] tjuego = map.get("jugadaA").split("[:]");
			if(tjuego.length>0){ map.put("fecha_sorteo", tjuego[0]);}
			for(int i=1; i<tjuego.length; i++){ juego += tjuego[i]; }
			map.put("jugadaA", juego);
		}
		
		if (map.get("juego").matches("TINKA") || 
				map.get("juego").matches("GANA DIARIO") || 
				map.get("juego").matches("GANADIARIO")  || 
				map.get("juego").matches("KABALA")){
			// Spaces are replaced before underscores, so only the original spaces become dashes:
			// "1 2_3" becomes "1 - 2 3". The text "null" has neither character, stays unchanged
			// and is still hidden below.
			map.put("jugadaA", map.get("jugadaA").replace(" ", " - ").replace("_", " "));
			map.put("jugadaB", map.get("jugadaB").replace(" ", " - ").replace("_", " "));
			map.put("jugadaC", map.get("jugadaC").replace(" ", " - ").replace("_", " "));
			map.put("jugadaD", map.get("jugadaD").replace(" ", " - ").replace("_", " "));		
		}	

		((TextView) findViewById(R.id.tv_juego)).setText(game.get(map.get("juego")));
		((TextView) findViewById(R.id.tv_fecha_compra))
				.setText(map.get("fecha_compra"));
		((TextView) findViewById(R.id.tv_sorteo)).setText("del "
				+ map.get("sorteo_from") + " al " + map.get("sorteo_to"));
		// For Te Apuesto this compares the value taken from jugadaA, so the row shows unless that
		// part is "UNKNOWN".
		if (map.get("fecha_sorteo").contentEquals("UNKNOWN"))
			findViewById(R.id.TableRow01).setVisibility(View.GONE);
		else
			((TextView) findViewById(R.id.tv_fecha_sorteo)).setText(map
					.get("fecha_sorteo"));
		((TextView) findViewById(R.id.tv_precio))
				.setText(map.get("amount"));
		TableLayout table = (TableLayout) findViewById(R.id.TableLayout_jugadas);
		// Only plays whose value is not the text "null" get a row. Te Apuesto has a single play
		// and is labelled without a letter.
		if (!map.get("jugadaA").equals("null")) {
			if (!map.get("juego").matches("TEAPUESTO") && !map.get("juego").matches("TE APUESTO")){
				table.addView(getNewRow("Jugada A", map.get("jugadaA")));
			}else{
				table.addView(getNewRow("Jugada", map.get("jugadaA")));
			}
		}
		if (!map.get("jugadaB").equals("null")) {
			table.addView(getNewRow("Jugada B", map.get("jugadaB")));
		}
		if (!map.get("jugadaC").equals("null")) {
			table.addView(getNewRow("Jugada C", map.get("jugadaC")));
		}
		if (!map.get("jugadaD").equals("null")) {
			table.addView(getNewRow("Jugada D", map.get("jugadaD")));
		}
	}

	public TableRow getNewRow(String tv1_text, String tv2_text) {
		// Both cells share one params object with weight 1, so the two columns take equal shares
		// of the spare row width.
		TableRow.LayoutParams params = new TableRow.LayoutParams();
		params.weight = 1.0f;
		int color = getResources().getColor(R.color.almost_white);
		TableRow row = new TableRow(this);

		TextView tv1 = new TextView(this);
		tv1.setText(tv1_text);
		tv1.setTextColor(color);
		tv1.setLayoutParams(params);

		TextView tv2 = new TextView(this);
		tv2.setText(tv2_text);
		tv2.setTextColor(color);
		tv2.setLayoutParams(params);

		row.addView(tv1);
		row.addView(tv2);
		return row;
	}
}
