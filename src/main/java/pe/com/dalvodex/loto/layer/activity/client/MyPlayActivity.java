/*
 * Shows the signed-in user's plays six per page, taken from the list stored in VariableSession
 * under "getMyPlay", with the user's balance above them. onCreate reads the page number from the
 * intent, caches the list in a static field, wires the paging buttons and then builds one TableRow
 * per play in fillData. Each row maps the game name to a group, a logo and a display name. Tapping
 * the row or its button packs that play into a "serial" string and opens MyPlayDetailsActivity.
 * Paging finishes the activity and restarts it with the same intent carrying the new page number.
 */
package pe.com.dalvodex.loto.layer.activity.client;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.model.bean.Client;
import pe.com.dalvodex.loto.layer.model.bean.PlayList;
import pe.com.dalvodex.loto.utils.DalvodexUtils;
import pe.com.dalvodex.loto.utils.VariableSession;

/**
 * Title: MisJugadas. Description: Permite ver las jugadas realizadas para un
 * usuario conectado.
 */
public class MyPlayActivity extends FragmentActivity implements OnClickListener {

	/**
	 * Static, so it is shared by every instance of this activity. loadList overwrites it on each
	 * onCreate, and onClick reads it to limit the next-page button.
	 */
	private static List<PlayList> list;
	/**
	 * Rows per page, so the first row of page p is item p*6 of list.
	 */
	private final int elemByPage = 6;
	/**
	 * Zero-based page index, read from the "page" extra and carried across pages by relaunching
	 * the intent.
	 */
	private int page = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_play);
		getWindow().getDecorView().setBackgroundResource(
				R.drawable.background_homeilot);
		page = getIntent().getIntExtra("page", 0);
		// Order matters here: fillData reads list, so loadList has to run first.
		loadList();
		setOnClickListener();
		fillData();
		// Paging relaunches this same intent, so a "jugada" extra survives and the toast is shown
		// again on every page change.
		Bundle b = getIntent().getExtras();
		if (b != null && b.get("jugada") != null) {
			Toast.makeText(
					this,
					"Tu jugada se realizó con éxito, revisa el detalle "
							+ " haciendo clic en el botón más",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop, so analytics tracking covers the time this screen is
		// visible.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	public void loadList() {
		// Unchecked cast of the session entry. It is null when nothing is stored, which fillData
		// shows as an empty page labelled 1 of 1.
		list = (List<PlayList>) VariableSession.VARIABLES.get("getMyPlay");
	}

	@SuppressWarnings("deprecation")
	public void fillData() {
		Client client = (Client) VariableSession.VARIABLES.get("client");
		if (client != null) {
			TextView t = (TextView) findViewById(R.id.tv_saldo);
			if (t != null) {
				// The amount comes from the separate "getBalanceAmount" entry and is read only
				// when a "client" entry exists and the layout has tv_saldo. A null amount is shown
				// as a formatted 0.0.
				Double money = ((Client) VariableSession.VARIABLES
						.get("getBalanceAmount")).getBalanceAmount();
				if (money != null) {
					t.setText("Mi saldo   "
							+ DalvodexUtils.formatCurrency(money));
				} else {
					t.setText("Mi saldo   " + DalvodexUtils.formatCurrency(0.0));
				}
			}
		}

		// One listener instance serves every row and every detail button. It reads the play from
		// the clicked view's tag, so each view given this listener must have its PlayList set as
		// its tag.
		class DetailClickListener implements OnClickListener {

			@Override
			public void onClick(View v) {
				// Null purchase or draw dates are sent as "UNKNOWN", which the details screen uses
				// to hide the draw date row. A null prize or amount is sent as a formatted 0.0.
				PlayList tag = ((PlayList) v.getTag());
				// Builds "key%value" pairs joined by "$". MyPlayDetailsActivity splits on a '$'
				// that a key follows and then on '%', so no value may contain '%'. Null matrix fields become
				// the text "null", which the details screen hides.
				String serial = "juego%"
						+ tag.getGNAME()
						+ "$"
						+ "fecha_compra%"
						+ (tag.getGDATE() == null ? "UNKNOWN" : DalvodexUtils
								.dateFormatFull(tag.getGDATE())) + "$"
						+ "jugadaA%" + tag.getGMATRIX1() + "$" + "jugadaB%"
						+ tag.getGMATRIX2() + "$" + "jugadaC%"
						+ tag.getGMATRIX3() + "$" + "jugadaD%"
						+ tag.getGMATRIX4() + "$" + "resultados%"
						+ tag.getGRESULT() + "$" + "sorteo_from%"
						+ tag.getGFROMDRAW() + "$" + "sorteo_to%"
						+ tag.getGTODRAW() + "$" + "fecha_sorteo%"
						+ (tag.getGDRDATE() == null ? "UNKNOWN" : DalvodexUtils
								.dateFormatFull(tag.getGDRDATE())) + "$"
						+ "premio%"
						+ (tag.getGPRIZE() == null ? DalvodexUtils
								.formatCurrency(0.0) : DalvodexUtils
								.formatCurrency(tag.getGPRIZE())) + "$"
						+ "amount%"
						+ (tag.getGAMOUNT() == null ? DalvodexUtils
								.formatCurrency(0.0)
								: DalvodexUtils.formatCurrency(tag.getGAMOUNT()));
				// This activity is not finished here, so going back from the details returns to
				// the same page.
				Intent intent = new Intent(MyPlayActivity.this,
						MyPlayDetailsActivity.class);
				intent.putExtra("serial", serial);
				MyPlayActivity.this.startActivity(intent);
			}

		}
		DetailClickListener detailClickListener = new DetailClickListener();

		/*
		 * Grupos de Juegos para combinarlos en el mismo logo
		 */

		List<String> clicygana = Arrays.asList("Copa Europea",
				"Discobolillas", "Hermosos 60's", "Espresso", "Vecino$",
				"Afina Puntería", "Isla Encantada", "Riconejo",
				"Misterio Maya", "Piedra preciosa", "Club de Perlas",
				"Rueda Fortuna", "Gato Ganador", "Piensa rápido",
				"Premio veloz", "Bingo de la Suerte", "Bolibingo",
				"Pesca-Plata", "Salta y Gana", "Genio Mágico",
				"Súper Navidad", "Yan Ken Po!", "Tigre Mahjong", "Bingo",
				"Bar ¿El Ganador¿", "3 Efectivo", "3 en línea", "3 veces 7",
				"Súper Agentes", "Super Gana Gana!", "Endulza la Vida",
				"¡Feliz Cumple!", "Vivir como rey", "Caballitos",
				"Dinero rápido", "Caja fuerte", "Zodiaco Online",
				"Castillo mágico", "Granja Suertuda", "Tortolitos", "Esmeralda",
				"El gran Chaman", "Duende mágico", "Torneo Medieval",
				"Mono Loco", "Grandes Campeones", "Suerte dorada",
				"Preparados, Listos, Ya!", "Apunta y gana!",
				"Bosque de Fantasía", "Súper Dominó", "Súper Agentes",
				"Grandes Campeones", "Sampo", "Alfredo", "7Boom",
				"Afina Puntería", "Genio Mágico", "Súper Navidad",
				"Super Gana Gana!", "Caballitos", "Copa Europea");

		List<String> rapitinkas = Arrays.asList("7-13-21",
				"Suerte en Línea", "El Duende Millonario",
				"El Mapa del Tesoro", "Deportinka", "El Ratón de la Suerte",
				"El Cibergenio", "Clickea tu Suerte", "RapiMayra",
				"Rapichicas", "Piratas Dientes de Oro", "El Mapa del Tesoro",
				"Michi", "Tragamonedas", "RapiMagdyel", "El Duende de la Suerte");

		List<String> deportesVirtuales = Arrays.asList("Fantastic League");

		// Keys are searched through the DalvodexUtils part-matching helpers, not get(). Both
		// spellings, such as "GANADIARIO" and "GANA DIARIO", point to the same logo.
		HashMap<String, Integer> gamesLogos = new HashMap<String, Integer>() {
			{
				put("TINKA", R.drawable.logo_tinka_uj);
				put("KABALA", R.drawable.logo_kabala_uj);
				put("GANADIARIO", R.drawable.logo_ganadiario_uj);
				put("GANA DIARIO", R.drawable.logo_ganadiario_uj);
				put("SUPER3", R.drawable.logo_super3_uj);
				put("GANAGOL", R.drawable.logo_ganagol_uj);
				put("EL REVENTON", R.drawable.logo_elreventon_uj);
				put("POLLA Y POLLON", R.drawable.logo_pollaypollon_uj);
				put("TEAPUESTO", R.drawable.logo_teapuesto_uj);
				put("TE APUESTO", R.drawable.logo_teapuesto_uj);
				put("TINKA MEGABOL", R.drawable.logo_tinka_uj);
				put("FECHAZA", R.drawable.logo_fechaza_uj);
				put("KINELO", R.drawable.logo_kinelo_uj);
				put("GIRO MAGICO", R.drawable.logo_giromagico_uj);
				put("DEPORTES VIRTUALES", R.drawable.logo_deportesvirtuales_uj);
				put("CLIC Y GANA", R.drawable.logo_clicygana_uj);
				put("RAPITINKAS", R.drawable.logo_rapitinkas_uj);
				put("RAPIGANA", R.drawable.logo_rapitinkas_uj);
				put("INSTANT", R.drawable.logo_rapitinkas_uj);
				put("Lotocard", R.drawable.logo_lotocard50);
			}
		};

		// Display names for the same keys as gamesLogos. A name that matches no key keeps its raw
		// GNAME as row text.
		HashMap<String, String> gamesNames = new HashMap<String, String>() {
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

		Typeface niiSans = Typeface.createFromAsset(getAssets(),
				"fonts/NIISans-Regular.ttf");
		((TextView) findViewById(R.id.tv_pagination)).setTypeface(niiSans);
		LinearLayout mainTableLayout = (LinearLayout) findViewById(R.id.mainTableLayout);
		if (list != null) {
			// Starts at the page's first item; page 2, for example, begins at index 12.
			// listIterator throws IndexOutOfBoundsException if that index exceeds list.size().
			ListIterator<PlayList> it = list.listIterator(page * elemByPage);
			int i = 0;
			// Only rows actually added count towards the page size
			while ((i < elemByPage) && (it.hasNext())) {
				PlayList item = it.next();
				String game = item.getGNAME();
				String name = game;
				// Groups are tested in this order, so a name that matches several lists takes the
				// first: Clic y Gana, then Rapitinkas, then Deportes Virtuales. Otherwise the raw
				// name is used as the lookup key.
				if (DalvodexUtils.arrayContainsPart(clicygana, game)) {
					name = "CLIC Y GANA";
				} else if (DalvodexUtils.arrayContainsPart(rapitinkas, game)) {
					name = "RAPITINKAS";
				} else if (DalvodexUtils.arrayContainsPart(deportesVirtuales,
						game)) {
					name = "DEPORTES VIRTUALES";
				}
				Integer gameLogo = DalvodexUtils.mapKeyContainsPartGetIntValue(
						gamesLogos, name);
				if (gameLogo == null) {
					// An unknown game gets a blank logo instead of a null resource id.
					gameLogo = R.drawable.logo_blank_uj;
				}
				if (DalvodexUtils.mapKeyContainsPart(gamesNames, name)) {
					game = DalvodexUtils.mapKeyContainsPartGetValue(gamesNames,
							name);
				}

				if (game != null) {
					TableRow tr = new TableRow(this);
					int background;
					// The last row on screen gets the "bottom" shape, either because the iterator
					// is exhausted or because this is the sixth row (i == 5). Shades alternate by
					// i: rows 0, 2 and 4 are light, rows 1, 3 and 5 are dark.
					if (!it.hasNext() || i == (elemByPage - 1)) {
						if (i % 2 == 0) {
							background = R.drawable.shape_tinka_boleto_bottom_light_grey;
						} else {
							background = R.drawable.shape_tinka_boleto_bottom_dark_grey;
						}
					} else {
						if (i % 2 == 0) {
							background = R.drawable.shape_tinka_boleto_middle_light_grey;
						} else {
							background = R.drawable.shape_tinka_boleto_middle_dark_grey;
						}
					}
					tr.setBackgroundDrawable(getResources().getDrawable(background));
					tr.setTag(item);
					tr.setOnClickListener(detailClickListener);

					LinearLayout textLayout = new LinearLayout(this);
					textLayout.setOrientation(LinearLayout.VERTICAL);
					// The int argument is the column index. Text goes in column 0 and takes the
					// spare width through weight 1, the detail button in column 1 and the logo in
					// column 2.
					TableRow.LayoutParams params2 = new TableRow.LayoutParams(0);
					params2.weight = 1;
					params2.gravity = Gravity.CENTER_VERTICAL;
					textLayout.setLayoutParams(params2);
					textLayout.setPadding(5, 5, 5, 5);
					TextView tv_desc = new TextView(this);
					tv_desc.setText(game);
					tv_desc.setTextColor(getResources().getColor(R.color.naranja));
					tv_desc.setPadding(0, 0, 0, 5);
					tv_desc.setTypeface(niiSans);
					tv_desc.setTextSize(14);
					textLayout.addView(tv_desc);
					TextView tv_date = new TextView(this);
					tv_date.setText(DalvodexUtils.dateFormatFull(item.getGDATE()));
					tv_date.setTextColor(getResources().getColor(
							R.color.grey_tinka_resultado_bolas_number));
					tv_date.setTypeface(niiSans);
					tv_date.setTextSize(14);
					textLayout.addView(tv_date);
					tr.addView(textLayout);
					// The button carries the same tag and listener as its row, so either one opens
					// the details.
					ImageView ib = new ImageButton(this);
					ib.setImageResource(R.drawable.img_detalle);
					ib.setBackgroundColor(getResources().getColor(R.color.trans));
					TableRow.LayoutParams params3 = new TableRow.LayoutParams(1);
					params3.gravity = Gravity.CENTER;
					params3.bottomMargin = 5;
					params3.topMargin = 5;
					ib.setLayoutParams(params3);
					ib.setTag(item);
					ib.setOnClickListener(detailClickListener);
					tr.addView(ib);
					ImageView image = new ImageView(this);
					image.setImageResource(gameLogo);
					TableRow.LayoutParams params4 = new TableRow.LayoutParams(2);
					params4.gravity = Gravity.CENTER;
					params4.bottomMargin = 5;
					params4.topMargin = 5;
					image.setLayoutParams(params4);
					tr.addView(image);
					mainTableLayout.addView(tr);
					i++;
				}
			}
			// Total pages is ceil(size/6) done with integer division. 13 items give 12/6+1 = 3
			// pages, and an empty list gives -1/6 = 0 in Java, plus 1, so 1.
			String text = "Mostrando " + (page + 1) + " de "
					+ ((list.size() - 1) / elemByPage + 1);
			((TextView) findViewById(R.id.tv_pagination)).setText(text);
		} else {
			String text = "Mostrando 1 de 1";
			((TextView) findViewById(R.id.tv_pagination)).setText(text);
		}
	}

	public void setOnClickListener() {
		findViewById(R.id.btn_pagination_back).setOnClickListener(this);
		findViewById(R.id.btn_pagination_next).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pagination_back:
			// A page change finishes this instance and restarts it with the updated intent. That
			// reruns onCreate, which rebuilds the rows for the new page.
			if (page != 0) {
				getIntent().putExtra("page", page - 1);
				finish();
				startActivity(getIntent());
			}
			break;
		case R.id.btn_pagination_next:
			// Next opens only if the following page has a first item. With 13 items, page 1 gives
			// 12 < 13, so page 2 opens, but page 2 gives 18, which is not below 13.
			if (list != null && (page + 1) * elemByPage < list.size()) {
				getIntent().putExtra("page", page + 1);
				finish();
				startActivity(getIntent());
			}
			break;
		default:
			break;

		}
	}
}
