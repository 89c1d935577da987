/*
 * Shows one page of the client's account movements as table rows built in code, at most six per
 * page. The rows come from a ClientBalance list that an earlier step stored in VariableSession
 * under "getCurrentAccount". onCreate reads the page number from the launching intent, loads the
 * list, wires the pagination buttons and then builds the rows, so fillData depends on loadList
 * running first. Tapping a row or its detail button packs that balance into a delimited string and
 * opens MyCurrentAccountDetailsActivity. Paging does not redraw in place: it rewrites the page
 * extra and restarts the activity.
 */
package pe.com.dalvodex.loto.layer.activity.client;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.model.bean.ClientBalance;
import pe.com.dalvodex.loto.utils.DalvodexUtils;
import pe.com.dalvodex.loto.utils.VariableSession;

public class MyCurrentAccountActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Rows per page; also used for the start offset, the page count and the next-page check.
	 */
	private final int elemByPage = 6;
	private int page = 0;
	/**
	 * Static, so all instances share the last list loaded; each onCreate reloads it before use,
	 * and onClick reads it to decide whether a next page exists.
	 */
	private static List<ClientBalance> list;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_current_account);
		getWindow().getDecorView().setBackgroundResource(
				R.drawable.background_homeilot);

		page = getIntent().getIntExtra("page", 0);
		loadList();
		setOnClickListener();
		fillData();
	}
	
	@Override
    public void onStart() {
        super.onStart();

        // Send app launch event to Google Analytics.
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Closes the analytics session opened in onStart.
        EasyTracker.getInstance().activityStop(this);
    }

	@SuppressWarnings("unchecked")
	public void loadList(){
		// Unchecked cast; a null value here makes fillData show a toast instead of rows.
		list = (List<ClientBalance>) VariableSession.VARIABLES.get("getCurrentAccount");
	}
	
	private void fillData() {
		Log.e("test", "test");
		
		// Shared by each row and its detail button; both carry the row's ClientBalance as their
		// tag, which tells the click which movement to show.
		class DetailClickListener implements View.OnClickListener {
			@Override
			public void onClick(View v) {
				ClientBalance balance = (ClientBalance) v.getTag();
				
				Log.e("test2", "test2");
				Log.e("new amount", balance.getNewAmount().toString());

				// Builds key%value pairs joined by '$', which the details screen splits back
				// apart only where a key follows, so a value may hold '$' but not '%'. A missing
				// date is sent as "UNKNOWN".
				String serial = "description%" + balance.getDescription() + "$" +
						"date%" + (balance.getBalanceDate() == null ? "UNKNOWN" : DalvodexUtils.dateFormatFull(balance.getBalanceDate())) + "$" +
						"monto_previo%" + DalvodexUtils.formatCurrency(balance.getPrevAmount().doubleValue()) + "$" +
						"monto_cargado%" + DalvodexUtils.formatCurrency(balance.getLoadAmount().doubleValue()) + "$" +
						"monto_nuevo%" + DalvodexUtils.formatCurrency(balance.getNewAmount().doubleValue());
				
				Intent intent = new Intent(MyCurrentAccountActivity.this, MyCurrentAccountDetailsActivity.class);
				intent.putExtra("serial", serial);	
				startActivity(intent);
			}
		}
		
		DetailClickListener detailClickListener = new DetailClickListener();
		
		// Game titles grouped under one brand key, which then selects the logo and display name;
		// the lists are checked in order, so a title matching several takes the first group.
		List<String> clicygana = Arrays.asList("Copa Europea", "Discobolillas", "Hermosos 60's",
				"Espresso", "Vecino$", "Afina Puntería", "Isla Encantada", "Riconejo", "Misterio Maya", "Piedra preciosa", "Club de Perlas", "Rueda Fortuna", "Gato Ganador", "Piensa rápido",
				"Premio veloz", "Bingo de la Suerte", "Bolibingo", "Pesca-Plata", "Salta y Gana", "Genio Mágico", "Súper Navidad", "Yan Ken Po!", "Tigre Mahjong", "Bingo", "Bar ¿El Ganador¿",
				"3 Efectivo", "3 en línea", "3 veces 7", "Súper Agentes", "Super Gana Gana!", "Endulza la Vida", "¡Feliz Cumple!", "Vivir como rey", "Caballitos", "Dinero rápido", "Caja fuerte",
				"Zodiaco Online", "Castillo mágico", "Granja Suertuda", "Tortolitos", "Esmeralda", "El gran Chaman", "Duende mágico", "Torneo Medieval", "Mono Loco", "Grandes Campeones",
				"Suerte dorada", "Preparados, Listos, Ya!", "Apunta y gana!", "Bosque de Fantasía", "Súper Dominó", "Súper Agentes", "Grandes Campeones", "Sampo", 
				"Alfredo", "7Boom", "Afina Puntería", "Genio Mágico", "Súper Navidad", "Super Gana Gana!", "Caballitos", "Copa Europea");
		
		List<String> rapitinkas = Arrays.asList("7-13-21", "Suerte en Línea", "El Duende Millonario", "El Mapa del Tesoro", "Deportinka", "El Ratón de la Suerte", "El Cibergenio",
				"Clickea tu Suerte", "RapiMayra", "Rapichicas", "Piratas Dientes de Oro", "El Mapa del Tesoro", "Michi", "Tragamonedas", "RapiMagdyel", "El Duende de la Suerte");
		
		List<String> deportesVirtuales = Arrays.asList("Fantastic League");
		
		// Some brands have two spellings of the key so both resolve to the same logo; the
		// "Lotocard" entry is a default that the load amount can override.
		HashMap<String, Integer> gamesLogos = new HashMap<String, Integer>(){{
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
		}};
		
		HashMap<String, String> gamesNames = new HashMap<String, String>(){{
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
		}};
		
		LinearLayout mainTableLayout = (LinearLayout)findViewById(R.id.mainTableLayout);
		Typeface niiSans = Typeface.createFromAsset(getAssets(),"fonts/NIISans-Regular.ttf");
		
		((TextView) findViewById(R.id.tv_pagination)).setTypeface(niiSans);
		
		if (list != null) {
			// Starts at the first entry of the current page, e.g. page 2 starts at index 12.
			ListIterator<ClientBalance> iterator = list.listIterator(page * elemByPage);
			
			int i = 0;
			// i counts rows actually added, not entries read: an entry whose resolved name is null
			// adds no row, so the loop reads on until six rows are shown or the list ends.
			while(i<elemByPage && iterator.hasNext()) {
				ClientBalance balance = iterator.next();
				String game = balance.getDescription();
				String name = game;
				
				// If no list matches, the raw description is used as the lookup key.
				if (DalvodexUtils.arrayContainsPart(clicygana, game))
					name = "CLIC Y GANA";
				else if (DalvodexUtils.arrayContainsPart(rapitinkas, game))
					name = "RAPITINKAS";
				else if (DalvodexUtils.arrayContainsPart(deportesVirtuales, game))
					name = "DEPORTES VIRTUALES";
				
				Integer gameLogo = DalvodexUtils.mapKeyContainsPartGetIntValue(gamesLogos, name);
				
				// A load amount of 10, 20 or 50 picks the matching Lotocard image; any other
				// amount keeps the map's logo.
				if ("Lotocard".equals(name)) {
					switch(balance.getLoadAmount().intValue()) {
						case 10: gameLogo = R.drawable.logo_lotocard10; break;
						case 20: gameLogo = R.drawable.logo_lotocard20; break;
						case 50: gameLogo = R.drawable.logo_lotocard50; break;
					}
				}
				
				if (gameLogo == null)
					gameLogo = R.drawable.logo_blank_uj;
				
				// Only replaces game when a key matches; otherwise the row shows the raw
				// description.
				if (DalvodexUtils.mapKeyContainsPart(gamesNames, name))
					game = DalvodexUtils.mapKeyContainsPartGetValue(gamesNames, name);
				
				if (game != null) {
					TableRow tr = new TableRow(this);
						
					int background;
					
					// Rows form one card: the first gets the top shape, the last on the page (six
					// reached or list exhausted) a bottom shape, the rest middle shapes, with
					// light and dark grey alternating on even and odd i. The first-row check wins,
					// so a one-entry page uses only the top shape.
					if (i == 0)
						background = R.drawable.shape_tinka_boleto_top;
					else if (!(iterator.hasNext()) || i == 5)
						if (i%2 == 0)
							background = R.drawable.shape_tinka_boleto_bottom_light_grey;
						else
							background = R.drawable.shape_tinka_boleto_bottom_dark_grey;
					else
						if (i%2 == 0)
							background = R.drawable.shape_tinka_boleto_middle_light_grey;
						else
							background = R.drawable.shape_tinka_boleto_middle_dark_grey;
						
							
							
						tr.setBackgroundDrawable(getResources()
								.getDrawable(background));
					
						TableLayout.LayoutParams params1 = new TableLayout.LayoutParams();
						int mtop;
						int mbottom;
						// A 2-pixel outer margin is kept only at the card's edges: on top for the
						// first row and at the bottom for the last, while inner rows touch.
						if (i == 0)
							mtop = 2;
						else
							mtop = 0;
						
						if (iterator.hasNext() && i != 5)
							mbottom = 0;
						else
							mbottom = 2;
						
						
				        params1.setMargins(2, mtop, 2, mbottom);
				        tr.setLayoutParams(params1);
							
					tr.setTag(balance);
					tr.setOnClickListener(detailClickListener);
						
					//tv0
					LinearLayout textLayout = new LinearLayout(this);
					textLayout.setOrientation(LinearLayout.VERTICAL);
					// The int argument is the column index: text in column 0 takes the spare width
					// via weight 1, the detail button sits in column 1 and the logo in column 2.
					TableRow.LayoutParams params0 = new TableRow.LayoutParams(0);
					params0.weight = 1;
					params0.gravity = Gravity.CENTER_VERTICAL;
					
					
					textLayout.setLayoutParams(params0);
					textLayout.setPadding(5, 5, 5, 5);
						
					//tv1
					TextView tv_desc = new TextView(this);
					
					// Lotocard rows show only their name; others get "Ticket" and the balance item
					// number appended, e.g. "Kabala Ticket 3".
					if (!game.contains("Lotocard"))
						game += " Ticket " + balance.getId().getBalanceItem();
					
					tv_desc.setText(game);
	                tv_desc.setTextColor(getResources().getColor(R.color.naranja));
	                tv_desc.setPadding(0, 0, 0, 5);
	                tv_desc.setTypeface(niiSans);
	                tv_desc.setTextSize(14f);
	                
	                textLayout.addView(tv_desc);
	                
	                TextView tv_date = new TextView(this);
	                tv_date.setText(DalvodexUtils.dateFormatFull(balance.getBalanceDate()));
	                tv_date.setTextColor(getResources().getColor(R.color.grey_tinka_resultado_bolas_number));
	                tv_date.setTypeface(niiSans);
	                tv_date.setTextSize(14f);
	                
	                textLayout.addView(tv_date);
                
	                tr.addView(textLayout);
	                
	                //image
	                ImageView ib = new ImageButton(this);
	                ib.setImageResource(R.drawable.img_detalle);
	                ib.setBackgroundColor(getResources().getColor(R.color.trans));
					
	                TableRow.LayoutParams params2 = new TableRow.LayoutParams(1);
	                params2.gravity = Gravity.CENTER;
	                ib.setLayoutParams(params2);
					
	                ib.setTag(balance);
	                ib.setOnClickListener(detailClickListener);
	                
	                tr.addView(ib);
		
					//image
					ImageView image = new ImageView(this);
					image.setImageResource(gameLogo);
									
					TableRow.LayoutParams params3 = new TableRow.LayoutParams(2);
					params3.gravity = Gravity.CENTER;
					params3.bottomMargin = 5;
					params3.topMargin = 5;
					image.setLayoutParams(params3);
												
					tr.addView(image);
							
					mainTableLayout.addView(tr);
					
					i++;
				}
			}
			
			// Page count is size over six rounded up via integer division: 13 entries give (12 /
			// 6) + 1 = 3; an empty list gives (-1 / 6) + 1 = 1, since Java division truncates
			// toward zero.
			String text = "Mostrando " + (page+1) + " de " + ((list.size()-1) / elemByPage+1);
			((TextView)findViewById(R.id.tv_pagination)).setText(text);
		} else
			Toast.makeText(this, "Fail loading activity", Toast.LENGTH_LONG).show();
	}
	
	public void setOnClickListener(){
		findViewById(R.id.btn_pagination_back).setOnClickListener(this);
		findViewById(R.id.btn_pagination_next).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pagination_back:
			// Back is ignored on the first page.
			if(page!=0){
				// The extra is written into this activity's own intent, then the screen is
				// finished and that same intent started again, so the new instance's onCreate
				// reads the new page.
				getIntent().putExtra("page", page - 1);
				finish();
				startActivity(getIntent());
			}
			break;
		case R.id.btn_pagination_next:
			// A next page exists only if its first index lies inside the list: with 12 entries on
			// page 1, (1 + 1) * 6 = 12 is not below 12, so nothing happens; with 13 entries it is.
			if(list != null && ((page+1) * elemByPage) < list.size()){
				getIntent().putExtra("page", page + 1);
				finish();
				startActivity(getIntent());
			}
			break;
		}
	}

}
