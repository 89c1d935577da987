/*
 * Shows the details of one prize ticket and lets the client credit the prize to their balance.
 * setTextView parses the "serial" intent extra into the map field, reshapes some play fields by
 * game, fills the views and hides rows that have no value. cargarSaldo reads the same map again,
 * so it relies on setTextView having filled it in onCreate. The button sends the client id, the
 * remote address and the ticket's gameId, gprize and ticket through CargarSaldoAsyncTask to
 * receivePrize off the main thread. On success the amount in the reply message is added to the
 * session client's balance, and MyAsyncTask is run with the MYINFO key and a MyInfoActivity
 * intent.
 */
package pe.com.dalvodex.loto.layer.activity.client;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.HashMap;
import java.util.Map;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.controller.client.bo.ClientBo;
import pe.com.dalvodex.loto.layer.controller.client.boimpl.ClientBoImpl;
import pe.com.dalvodex.loto.layer.model.bean.Client;
import pe.com.dalvodex.loto.layer.model.bean.DataGenericBet;
import pe.com.dalvodex.loto.layer.model.bean.DataGenericResult;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.DalvodexUtils;
import pe.com.dalvodex.loto.utils.MyAsyncTask;
import pe.com.dalvodex.loto.utils.VariableSession;

public class ClientPrizeDetailActivity extends FragmentActivity implements View.OnClickListener {

	Intent intent;
	ClientBo clientBo = new ClientBoImpl();
	/**
	 * Filled once by setTextView from the serial extra and read again by cargarSaldo for the
	 * gameId, gprize and ticket values.
	 */
	HashMap<String, String> map = new HashMap<String, String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_client_prize_detail);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_homeilot);

		setTextView();
		setOnClickListener();
	}

	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	public void setOnClickListener() {
		findViewById(R.id.btn_cargarsaldo).setOnClickListener(this);
	}

	private void setTextView() {

		// Maps the game code from the serial to the name shown. Several codes share one name, and
		// a code not in this table makes get return null for tv_juego.
		final HashMap<String, String> game = new HashMap<String, String>() {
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

		// Both the extras bundle and the "serial" string must be present: a missing one throws
		// here, before any view is filled.
		String paquete = this.getIntent().getExtras().getString("serial");

		// entries are separated by a '$' that a "key%" follows, each entry is "key%value", so a
		// value such as "Vecino$" stays whole
		String[] sp_serial = paquete.split("[$](?=\\w+%)");

		for (String spm : sp_serial) {

			// Only the first two pieces are kept, so "a%b%c" stores a→b. An entry with no '%', or
			// with an empty value such as "key%", gives a one-element array and sp[1] throws.
			String[] sp = spm.split("[%]");
			map.put(sp[0], sp[1]);

		}
		// From here each key read and then dereferenced (juego, jugadaA to jugadaD, resultados,
		// fecha_sorteo) must have come in the serial or be set just below, or a
		// NullPointerException ends setTextView. matches with these plain texts is a whole-string
		// match, so it works as equality.
		if (map.get("juego").matches("TE APUESTO")) {

			// For this game jugadaA holds the value for fecha_sorteo before the first ':' and the
			// play after it. "X:A:B" gives fecha_sorteo "X" and jugadaA "AB", since the remaining
			// pieces are joined with no separator.
			String[] tjuego = map.get("jugadaA").split("[:]");

			// The guard matters for a value made only of colons, such as ":", which splits into an
			// empty array; fecha_sorteo then keeps its serial value.
			if (tjuego.length > 0)
				map.put("fecha_sorteo", tjuego[0]);

			String juego = "";

			for (int i = 1; i < tjuego.length; i++) {
				juego = juego + tjuego[i];
			}

			map.put("jugadaA", juego);
		}
		// For these number games each single space becomes " - ", so "01 02 03" shows as "01 - 02
		// - 03". A value "null" has no spaces, stays "null" and so is still hidden below.
		if (map.get("juego").matches("TINKA") || map.get("juego").matches("GANA DIARIO")
				|| map.get("juego").matches("GANADIARIO") || map.get("juego").matches("KABALA")) {
			map.put("jugadaA", map.get("jugadaA").replace(" ", " - "));
			map.put("jugadaB", map.get("jugadaB").replace(" ", " - "));
			map.put("jugadaC", map.get("jugadaC").replace(" ", " - "));
			map.put("jugadaD", map.get("jugadaD").replace(" ", " - "));
			map.put("resultados", map.get("resultados").replace(" ", " - "));
		}

		((TextView) findViewById(R.id.tv_juego)).setText(game.get(map.get("juego")));
		((TextView) findViewById(R.id.tv_fecha_de_compra)).setText(map.get("fecha_compra"));
		// An absent play arrives as the literal text "null"; its whole row is hidden instead of
		// filled.
		if (map.get("jugadaA").contentEquals("null"))
			((View) findViewById(R.id.row_jugadaA)).setVisibility(View.GONE);
		else
			((TextView) findViewById(R.id.tv_jugadaA)).setText(map.get("jugadaA"));
		if (map.get("jugadaB").contentEquals("null"))
			((View) findViewById(R.id.row_jugadaB)).setVisibility(View.GONE);
		else
			((TextView) findViewById(R.id.tv_jugadaB)).setText(map.get("jugadaB"));

		if (map.get("jugadaC").contentEquals("null"))
			((View) findViewById(R.id.row_jugadaC)).setVisibility(View.GONE);
		else
			((TextView) findViewById(R.id.tv_jugadaC)).setText(map.get("jugadaC"));

		if (map.get("jugadaD").contentEquals("null"))
			((View) findViewById(R.id.row_jugadaD)).setVisibility(View.GONE);
		else
			((TextView) findViewById(R.id.tv_jugadaD)).setText(map.get("jugadaD"));

		if (map.get("resultados").contentEquals("null"))
			((View) findViewById(R.id.tableRow4)).setVisibility(View.GONE);
		else
			((TextView) findViewById(R.id.tv_resultado)).setText(map.get("resultados"));

		((TextView) findViewById(R.id.tv_sorteo)).setText("del " + map.get("sorteo_from") + " al "
				+ map.get("sorteo_to"));

		// The marker for no draw date is "UNKNOWN" rather than the "null" used by the play rows.
		if (map.get("fecha_sorteo").contentEquals("UNKNOWN"))
			((View) findViewById(R.id.TableRow01)).setVisibility(View.GONE);
		else
			((TextView) findViewById(R.id.tv_fecha_de_sorteo)).setText(map.get("fecha_sorteo"));

		((TextView) findViewById(R.id.tv_premio)).setText(map.get("premio"));
		((TextView) findViewById(R.id.tv_fecha_caduca)).setText("(caduca "
				+ map.get("fecha_caduca") + ")");
	}

	@Override
	public void onClick(View view) {
		try {
			if (view.getId() == R.id.btn_cargarsaldo) {
				cargarSaldo();
			}
		} catch (Exception e) {
			Log.e("Cargar a saldo", "error", e);
			Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	public void cargarSaldo() {
		try {

			DataGenericBet dataGenericBet = new DataGenericBet();

			// The cast expects the session to hold an Integer under clientId. Any other type
			// throws ClassCastException, which the catch below only prints.
			dataGenericBet.setClientId((Integer) VariableSession.VARIABLES.get("clientId"));

			// The device address is sent hex-encoded through DalvodexUtils.toHex.
			dataGenericBet.setRemoteIp(DalvodexUtils.toHex(DalvodexUtils.getHostAddress()));

			Map<String, String> play = new HashMap<String, String>();

			// Keys sent to the server differ from the serial keys: gameId, gprize and ticket
			// become GAMEID, GPRIZE and GTICKET.
			play.put("GAMEID", map.get("gameId"));
			play.put("GPRIZE", map.get("gprize"));
			play.put("GTICKET", map.get("ticket"));

			HashMap<String, String> parameters = new HashMap<String, String>();

			parameters.put("datagenericbet", DalvodexUtils.toJson(dataGenericBet));
			parameters.put("play", DalvodexUtils.toJson(play));

			// The request runs off the main thread; its outcome comes back through success or
			// error, called from onPostExecute.
			CargarSaldoAsyncTask t = new CargarSaldoAsyncTask(parameters);
			t.execute();

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	void success(DataGenericResult result) {

		// A null result and a false status both show the already-claimed message. Exceptions never
		// reach this method, since onPostExecute sends them to error.
		if (result == null || !result.getStatus()) {
			Toast.makeText(this, "El premio ya fue cobrado", Toast.LENGTH_LONG).show();
		} else {
			// the credited amount follows the "S/." marker in the message
			String amount = result.getMessage().split("S/.")[1];

			Client client = (Client) VariableSession.VARIABLES.get("client");
			// amount is the text after the first match of "S/." taken as a regex, where '.'
			// matches any character, and it must parse as a plain number. A message ending
			// "S/.12.50" adds 12.5 to the balance, while trailing text after the number makes
			// parseDouble throw.
			client.setBalanceAmount(client.getBalanceAmount() + Double.parseDouble(amount));
			// The updated client is written back under the same session key, so that entry holds
			// the new balance.
			VariableSession.VARIABLES.put("client", client);

			intent = new Intent(this, MyInfoActivity.class);

			HashMap<String, String> parameters = new HashMap<String, String>();

			parameters.put("clientId", VariableSession.VARIABLES.get("clientId").toString());

			MyAsyncTask myAsyncTask = new MyAsyncTask(this, intent);

			myAsyncTask.setClientBo(clientBo);
			myAsyncTask.setParameters01(parameters);

			// MyAsyncTask gets the MyInfoActivity intent, the clientId parameter and this
			// activity's clientBo, and runs under the MYINFO key.
			myAsyncTask.execute(Constantes.MyAsyncTask.MYINFO);
		}
	}

	void error(Exception e) {
		Log.e("Error cargando el saldo: ", e.getMessage(), e);
		Toast.makeText(this, "Error cargando el saldo: " + e.getMessage(), Toast.LENGTH_LONG).show();
	}

	class CargarSaldoAsyncTask extends AsyncTask<Integer, Integer, DataGenericResult> {

		/**
		 * The task uses its own ClientBoImpl, separate from the activity's clientBo field.
		 */
		private ClientBo clientBo = new ClientBoImpl();
		private ProgressDialog progressDialog;
		/**
		 * This field has the same name as doInBackground's varargs parameter, so inside that
		 * method the request map is reached as this.params.
		 */
		private HashMap<String, String> params;
		/**
		 * Set on the background thread when receivePrize throws. onPostExecute reads it on the
		 * main thread to choose error over success.
		 */
		private Exception exception;

		public CargarSaldoAsyncTask(HashMap<String, String> param) {
			this.params = param;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown before the background work starts and dismissed at the end of onPostExecute,
			// after success or error has run.
			progressDialog = ProgressDialog.show(ClientPrizeDetailActivity.this, "", "Cargando...");
		}

		@Override
		protected DataGenericResult doInBackground(Integer... params) {

			DataGenericResult result = null;
			try {
				// When this throws, onPostExecute shows the error on the main thread instead.
				result = clientBo.receivePrize(this.params);
			} catch (Exception e) {
				Log.e("CargarSaldoAsyncTask error", e.getMessage(), e);
				exception = e;
			}

			return result;
		}

		@Override
		protected void onPostExecute(DataGenericResult res) {
			if (exception != null) {
				error(exception);
			} else {
				success(res);
			}
			progressDialog.dismiss();
		}
	}

}
