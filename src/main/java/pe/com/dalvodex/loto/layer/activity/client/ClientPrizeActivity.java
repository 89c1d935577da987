/*
 * Shows the client's prizes, read from the session entry "getMyPrize", as pages of six table rows,
 * with the page number kept in the intent extra "page". onCreate must call loadList before
 * fillData, because fillData reads the static list. Each row maps the raw game name to a family, a
 * logo and a display name, and shows the prize text. A tap on a row or its detail button
 * serializes the entry into one string for ClientPrizeDetailActivity. Paging writes the new page
 * into the current intent, finishes the activity and starts it again, so onCreate rebuilds
 * everything for that page.
 */
package pe.com.dalvodex.loto.layer.activity.client;

import static pe.com.dalvodex.loto.utils.DalvodexUtils.arrayContainsPart;
import static pe.com.dalvodex.loto.utils.DalvodexUtils.dateFormatFull;
import static pe.com.dalvodex.loto.utils.DalvodexUtils.formatCurrency;
import static pe.com.dalvodex.loto.utils.DalvodexUtils.mapKeyContainsPart;
import static pe.com.dalvodex.loto.utils.DalvodexUtils.mapKeyContainsPartGetIntValue;
import static pe.com.dalvodex.loto.utils.DalvodexUtils.mapKeyContainsPartGetValue;
import static pe.com.dalvodex.loto.utils.VariableSession.VARIABLES;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.model.bean.PlayList;

public class ClientPrizeActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Static, so it is shared by every instance; each onCreate reloads it from the session before
	 * rows are built.
	 */
	private static List<PlayList> list;
	/**
	 * Rows per page; the page start, the page count and the next-page check all use it.
	 */
	private final int elemByPage = 6;
	private int page = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_client_prize);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_homeilot);
		
		// Zero-based; opening without the extra shows the first page.
		page = getIntent().getIntExtra("page", 0);

		loadList();
		setOnClickListener();
		fillData();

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
	
	@SuppressWarnings("unchecked")
	public void loadList() {
		list = (List<PlayList>) VARIABLES.get("getMyPrize");
	}

	public void fillData() {

		//type font
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");
		TextView tv_pagination = (TextView) findViewById(R.id.tv_pagination);
		tv_pagination.setTypeface(typeface);
		//type font
		
		LinearLayout mainTableLayout = (LinearLayout) findViewById(R.id.mainTableLayout);
		
		//DETAIL
		class DetailClickListener implements View.OnClickListener {
			/**
			 * Packs the tapped entry into one "key%value" string, with pairs joined by "$", for
			 * the detail screen. Values holding "%" would blur the pairs. Null fields other
			 * than the two dates are written as "null".
			 */
			public void onClick(View v) {
				
				PlayList item = (PlayList) v.getTag();
			    StringBuilder builder = new StringBuilder();
			    
			    builder.append(new StringBuilder("juego%").append(item.getGNAME()));
			    builder.append(new StringBuilder("$").append("fecha_compra%").append(item.getGDATE() == null ? "UNKNOWN" : dateFormatFull(item.getGDATE())));
			    builder.append(new StringBuilder("$").append("jugadaA%").append(item.getGMATRIX1()));
			    builder.append(new StringBuilder("$").append("jugadaB%").append(item.getGMATRIX2()));
			    builder.append(new StringBuilder("$").append("jugadaC%").append(item.getGMATRIX3()));
			    builder.append(new StringBuilder("$").append("jugadaD%").append(item.getGMATRIX4()));
			    builder.append(new StringBuilder("$").append("resultados%").append(item.getGRESULT()));
			    builder.append(new StringBuilder("$").append("sorteo_from%").append(item.getGFROMDRAW()));
			    builder.append(new StringBuilder("$").append("sorteo_to%").append(item.getGTODRAW()));
			    builder.append(new StringBuilder("$").append("fecha_sorteo%").append(item.getGDRDATE() == null ? "UNKNOWN" : dateFormatFull(item.getGDRDATE())));
			    
			    // Only non-zero parts are joined; for example prize 5.0, free 2 and a null 2x1
			    // give formatCurrency(5.0) + " Gratis: 2", and all zero or null parts give an
			    // empty string.
			    String premio = ((item.getGPRIZE() != null) && (item.getGPRIZE() != 0)? formatCurrency(item.getGPRIZE()):"")
                		+ ((item.getGFREE()!= null) && (item.getGFREE() != 0)? " Gratis: "+item.getGFREE():"")
                		+ ((item.getGTWOXONE()!= null) && (item.getGTWOXONE() != 0)?" 2x1: "+item.getGTWOXONE():"");
			    builder.append(new StringBuilder("$").append("premio%").append(premio));
			    
			    builder.append(new StringBuilder("$").append("amount%").append(item.getGAMOUNT() == null ? formatCurrency(0.0) : formatCurrency(item.getGAMOUNT())));
			    // Unlike the two dates above, the expiry date is appended as-is, without
			    // formatting.
			    builder.append(new StringBuilder("$").append("fecha_caduca%").append(item.getGPRIZEDATE()));
			    // Raw game id, prize number and ticket follow the display fields, so the prize
			    // appears here both formatted and unformatted.
			    builder.append(new StringBuilder("$gameId%").append(item.getGAMEID()).append("$gprize%").append(item.getGPRIZE()).append("$ticket%").append(item.getGTICKET()));
			    
			    Intent intent = new Intent(ClientPrizeActivity.this, ClientPrizeDetailActivity.class);
			    intent.putExtra("serial", builder.toString());
			    startActivity(intent);
			}
		}
		final DetailClickListener detailClickListener = new DetailClickListener();
		//DETAIL
		
		// -- Tinkanitas
		final List<String> clicygana = Arrays.asList("Copa Europea",
				"Discobolillas",
				"Hermosos 60's",
				"Espresso",
				"Vecino$",
				"Afina Punter\u00EDa",
				"Isla Encantada",
				"Riconejo",
				"Misterio Maya",
				"Piedra preciosa",
				"Club de Perlas",
				"Rueda Fortuna",
				"Gato Ganador",
				"Piensa r\u00E1pido",
				"Premio veloz",
				"Bingo de la Suerte",
				"Bolibingo",
				"Pesca-Plata",
				"Salta y Gana",
				"Genio M\u00E1gico",
				"S\u00FAper Navidad",
				"Yan Ken Po!",
				"Tigre Mahjong",
				"Bingo",
				"Bar \u00BFEl Ganador\u00BF",
				"3 Efectivo",
				"3 en l\u00EDnea",
				"3 veces 7",
				"S\u00FAper Agentes",
				"Super Gana Gana!",
				"Endulza la Vida",
				"\u00A1Feliz Cumple!",
				"Vivir como rey",
				"Caballitos",
				"Dinero r\u00E1pido",
				"Caja fuerte",
				"Zodiaco Online",
				"Castillo m\u00E1gico",
				"Granja Suertuda",
				"Tortolitos",
				"Esmeralda",
				"El gran Chaman",
				"Duende m\u00E1gico",
				"Torneo Medieval",
				"Mono Loco",
				"Grandes Campeones",
				"Suerte dorada",
				"Preparados, Listos, Ya!",
				"Apunta y gana!",
				"Bosque de Fantas\u00EDa",
				"S\u00FAper Domin\u00F3",
				"S\u00FAper Agentes",
				"Grandes Campeones",
				"Sampo",
				"Alfredo",
				"7Boom",
				"Afina Punter\u00EDa",
				"Genio M\u00E1gico",
				"S\u00FAper Navidad",
				"Super Gana Gana!",
				"Caballitos",
				"Copa Europea");
		// Validamos si el nombre del juego se encuentre en alguno
		// de los arrays.
		final List<String> rapitinkas = Arrays.asList("7-13-21",
				"Suerte en L\u00EDnea",
				"El Duende Millonario",
				"El Mapa del Tesoro",
				"Deportinka",
				"El Rat\u00F3n de la Suerte",
				"El Cibergenio",
				"Clickea tu Suerte",
				"RapiMayra",
				"Rapichicas",
				"Piratas Dientes de Oro",
				"El Mapa del Tesoro",
				"Michi",
				"Tragamonedas",
				"RapiMagdyel",
				"El Duende de la Suerte" 
				);
		// The families are tested in order: clic y gana, then rapitinkas, then virtual sports. The
		// first match wins, and an unmatched game keeps its raw name.
		final List<String> deportesVirtuales = Arrays.asList("Fantastic League");
		// -- Tinkanitas

		// Map con la relacion nombre del juego - ID DE LOGO
		HashMap<String, Integer> gamesLogos = new HashMap<String, Integer>() {
			{
				put("TINKA",           	        	R.drawable.logo_tinka_uj);
				put("KABALA",           			R.drawable.logo_kabala_uj);
				put("GANADIARIO",      	    		R.drawable.logo_ganadiario_uj);
				put("GANA DIARIO",					R.drawable.logo_ganadiario_uj);
				put("SUPER3",	           			R.drawable.logo_super3_uj);
				put("GANAGOL",		           		R.drawable.logo_ganagol_uj);
				put("EL REVENTON",	       			R.drawable.logo_elreventon_uj);
				put("POLLA Y POLLON",  			R.drawable.logo_pollaypollon_uj);
				put("TEAPUESTO",       			R.drawable.logo_teapuesto_uj);
				put("TE APUESTO",					R.drawable.logo_teapuesto_uj);
				put("TINKA MEGABOL",     	 	R.drawable.logo_tinka_uj);
				put("FECHAZA",            			R.drawable.logo_fechaza_uj);
				put("KINELO",         			R.drawable.logo_kinelo_uj);
				put("GIRO MAGICO",          		R.drawable.logo_giromagico_uj);
				put("DEPORTES VIRTUALES",      R.drawable.logo_deportesvirtuales_uj);
				put("CLIC Y GANA", 			R.drawable.logo_clicygana_uj);
				put("RAPITINKAS",			R.drawable.logo_rapitinkas_uj);
				put("RAPIGANA",				R.drawable.logo_rapitinkas_uj);
				put("INSTANT",				R.drawable.logo_rapitinkas_uj);
				put("Lotocard",				R.drawable.logo_lotocard50);
			}
		};

		// Map con la relacion Nombre del juego real
		HashMap<String, String> gamesNames = new HashMap<String, String>() {
			{
				put("TINKA",           	        	"Tinka"					);
				put("KABALA",           			"Kabala"				);
				put("GANADIARIO",      	    		"Gana Diario"			);
				put("SUPER3",	           			"Super 3"				);
				put("GANAGOL",		           		"Ganagol"				);
				put("EL REVENTON",	       			"El Reventon"			);
				put("POLLA Y POLLON",  				"Polla y Pollon"		);
				put("TEAPUESTO",       				"Te Apuesto"			);
				put("TINKA MEGABOL",     		 	"Tinka Megabol"			);
				put("FECHAZA",            			"Fechaza"				);
				put("KINELO",         				"Kinelo"				);
				put("GIRO MAGICO",          		"Giro Magico"				);
				put("DEPORTES VIRTUALES",      		"Deportes Virtuales"	);
				put("CLIC Y GANA",          	  	"Clic y Gana"			);
				put("RAPITINKAS",			 		"Rapitinkas" 			);
				put("RAPIGANA",			 			"Rapitinkas" 			);
				put("INSTANT",                		"Rapitinkas"			);
				put("Lotocard",						"Lotocard"				);
			}
		};
		
		if (list != null) {
			// Iteration starts at the first entry of the page; for example, page 2 starts at index
			// 12.
			ListIterator<PlayList> iterator = list.listIterator(page*elemByPage);
			int i = 0;
			
			// i counts rows actually added, not entries read, because an entry with no game name
			// is skipped without using a slot.
			while(i<elemByPage && iterator.hasNext()){
				
				PlayList object = iterator.next();
				
				String game = object.getGNAME();
				String name = game;
				
				// tinkanitas ver arriba
				if (arrayContainsPart(clicygana, game)) {
					name = "CLIC Y GANA";
				} else if (arrayContainsPart(rapitinkas, game)) {
					name = "RAPITINKAS";
				} else if (arrayContainsPart(deportesVirtuales, game)) {
					name = "DEPORTES VIRTUALES";
				} 

				Integer gameLogo = null;
				// pregunto si el map de logos de juegos contiene el nombre
				// si lo contiene se agrega el ID de la imagen
				gameLogo = mapKeyContainsPartGetIntValue(gamesLogos, name);
				
				if (gameLogo == null) {
					gameLogo = R.drawable.logo_blank_uj;
				}
				// The display name replaces the raw name only when the map has a match; otherwise
				// the raw name is shown.
				if (mapKeyContainsPart(gamesNames, name)) {
					game = mapKeyContainsPartGetValue(gamesNames, name);
				}

				// si no hay nombre de juego no se agrega la fila
				if (game != null) {				
					TableRow tr = new TableRow(this);
					
					// Row 0 gets the top shape. The last row, with no entry left or in slot 5,
					// gets a bottom shape, and other rows get a middle shape. Middle and bottom
					// shapes alternate light and dark by parity; for example, i=3 with more
					// entries gives middle dark grey. A page with one row keeps the top shape.
					int tableRowBackground = R.drawable.shape_tinka_boleto_top;
					
					if(i==0){
						tableRowBackground = R.drawable.shape_tinka_boleto_top;		
					}else if(!(!iterator.hasNext() || i==5)){
						if(i%2==0){
							tableRowBackground = R.drawable.shape_tinka_boleto_middle_light_grey;
						}else{
							tableRowBackground = R.drawable.shape_tinka_boleto_middle_dark_grey;
						}
					}else{
						if(i%2==0){
							tableRowBackground = R.drawable.shape_tinka_boleto_bottom_light_grey;		
						}else{
							tableRowBackground = R.drawable.shape_tinka_boleto_bottom_dark_grey;		
						}
					}
					
					tr.setBackgroundDrawable(getResources().getDrawable(tableRowBackground));
					TableLayout.LayoutParams lp = new TableLayout.LayoutParams();
					// Only the outer edges of the first and last rows get a 2 px margin, so the
					// rows join into one block.
					int top_margin = (i==0?2:0);
					int bottom_margin = (!iterator.hasNext() || i==5?2:0);
					lp.setMargins(2, top_margin, 2, bottom_margin);
					tr.setLayoutParams(lp);
					
					//creating elements on Table
					tr.setTag(object);
					tr.setOnClickListener(detailClickListener);

					LinearLayout innerLL = new LinearLayout(this);
					innerLL.setOrientation(LinearLayout.VERTICAL);

					// -- WEIGHT
					TableRow.LayoutParams textParams = new TableRow.LayoutParams(0);
					textParams.weight = 1;
					textParams.gravity = Gravity.CENTER_VERTICAL;
					innerLL.setLayoutParams(textParams);
					innerLL.setPadding(5, 5, 5, 5);
					//-- WEIGHT

					TextView tv_desc = new TextView(this);
					String text = game;
					tv_desc.setText(text);
					int color = getResources().getColor(R.color.naranja); //Orange color
					tv_desc.setTextColor(color);
					tv_desc.setPadding(0, 0, 0, 5);
					tv_desc.setTypeface(typeface);
					tv_desc.setTextSize(14);
					innerLL.addView(tv_desc);
					
					text = ((object.getGPRIZE() != null) && (object.getGPRIZE() != 0)? formatCurrency(object.getGPRIZE()):"")
                    		+ ((object.getGFREE()!= null) && (object.getGFREE() != 0)? " Gratis: "+object.getGFREE():"")
                    		+ ((object.getGTWOXONE()!= null) && (object.getGTWOXONE() != 0)?" 2x1: "+object.getGTWOXONE():"");
					TextView tv_prize = new TextView(this);
					tv_prize.setText(text);
					color = getResources().getColor(R.color.grey_tinka_resultado_bolas_number);
					tv_prize.setTextColor(color);
					tv_prize.setTypeface(typeface);
					tv_prize.setTextSize(14);
					innerLL.addView(tv_prize);
					
					tr.addView(innerLL);
					
					ImageButton ib = new ImageButton(this);
					ib.setImageResource(R.drawable.img_detalle);
					ib.setBackgroundColor(getResources().getColor(R.color.trans));
					
					// column 1
					TableRow.LayoutParams buttonParams = new TableRow.LayoutParams(1);
					buttonParams.gravity = Gravity.CENTER;
					ib.setLayoutParams(buttonParams);
					
					ib.setTag(object);
					ib.setOnClickListener(detailClickListener);
					tr.addView(ib);

					ImageView image = new ImageView(this);
					image.setImageResource(gameLogo);

					// column 2
					TableRow.LayoutParams imageParams = new TableRow.LayoutParams(2);
					imageParams.gravity = Gravity.CENTER;
					imageParams.bottomMargin = 5;
					imageParams.topMargin = 5;

					image.setLayoutParams(imageParams);
					tr.addView(image);

					mainTableLayout.addView(tr);
					i++;
				}
			}
			// The page count is (size-1)/6+1; 13 entries give 12/6+1 = 3 pages, and an empty list
			// gives 0+1 = 1, since integer division truncates toward zero.
			String text = "Mostrando "+(page+1)+" de "+((list.size()-1)/elemByPage+1);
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
				// Back does nothing on the first page. Otherwise the activity is restarted with
				// the same intent so onCreate reads the new page.
				if(page != 0){
					getIntent().putExtra("page", page-1);
					finish();
					startActivity(getIntent());
				}
			break;
			case R.id.btn_pagination_next:
				// Next is allowed only while the next page's first index is inside the list; with
				// 13 entries, page 1 may advance (12 < 13) but page 2 may not (18 >= 13).
				if(list != null && ((page+1)*elemByPage) < list.size()){
					getIntent().putExtra("page", page+1);
					finish();
					startActivity(getIntent());
				}
			break;
		default:
		break;
		}
	}
}
