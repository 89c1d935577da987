/*
 * Shows the Teapuesto bet cart stored in the shared VARIABLES session map, and lets the user edit
 * it or buy it. onCreate calls fillCart, which builds one block of views for each stored match
 * entry. It then works out the number of combined bets, the amount to pay and the maximum win from
 * the multiplier and combination values that other screens keep in the same map. The buttons lead
 * to the multiplier and combination screens, clear the session, or place the bet through
 * PlayUtils. The delete icon on each row edits the session map and reopens the cart so it is
 * redrawn.
 */
package pe.com.dalvodex.loto.layer.activity.game.teapuesto;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.util.CollectionUtils;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.security.LoginActivity;
import pe.com.dalvodex.loto.layer.model.bean.DataGenericResult;
import pe.com.dalvodex.loto.utils.BanderasImages;
import pe.com.dalvodex.loto.utils.DalvodexUtils;
import pe.com.dalvodex.loto.utils.PlayUtils;

import static pe.com.dalvodex.loto.utils.VariableSession.VARIABLES;

public class TeapuestoCartActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Used only by actionBtnBuyBet to send the bet.
	 */
	PlayUtils playUtils = new PlayUtils();
	Map playedMap = new HashMap();
	/**
	 * nbPartidos and minimoJuegos start at 1. They keep those values when the session cart is
	 * empty, because fillCart sets them only inside its non-empty branch. onClick reads both for
	 * the combine check.
	 */
	private int nbPartidos = 1;
	private int minimoJuegos = 1;


	/**
	 * fillCart must run after setContentView because it looks up layout views by id. The loginOK
	 * extra only adds an analytics view hit.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_teapuesto_cart);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_teapuesto);
		fillCart();
		setOnClickListener();

		Boolean logged = getIntent().getBooleanExtra("loginOK", false);
		if (logged) {
			EasyTracker.getTracker().trackView("/inGameLoginGanadiario");
		}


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

	/**
	 * Builds a block of views inside layout_cart for each cart entry, then fills the summary text
	 * views. The casts expect each entry to hold Integer eventId, hour, minute and min, String
	 * local, visit and tipo, and a Double valor. The maximum win from amountMax-session is rounded
	 * to two decimals and then multiplied: 123.456 with multiplier 2 shows 246.92.
	 */
	public void fillCart(){

		// The font is loaded once and shared by every text view in every row.
		final Typeface tfNIISans = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");

		// Spring's CollectionUtils.isEmpty is true for a null map as well, so with no cart stored
		// nothing is drawn and the summary views keep their layout text.
		if (!CollectionUtils.isEmpty((Map) VARIABLES.get("shopping-session-Teapuesto"))){
				
			playedMap = (Map) VARIABLES.get("shopping-session-Teapuesto");
			
			Iterator it = playedMap.keySet().iterator();
			int minimoCombinada = 1;
			
			LinearLayout layout_cart = (LinearLayout) findViewById(R.id.layout_cart);
			
			while (it.hasNext()) {
				
				//Obteniendo el map de los item
				
				String key = (String) it.next();
				Map maping = (Map) playedMap.get(key);

				// Each entry's row shows its own "min". After the loop minimoJuegos holds the
				// largest of them, the one that every match allows, and that value gates the
				// combine button.
				minimoJuegos =  (Integer)maping.get("min");
				// Example: mins of 2, 1 and 3 leave minimoCombinada at 3, while each row is still
				// drawn with its own value.
				minimoCombinada = Math.max(minimoCombinada, minimoJuegos);

				//Fabricando LinearLayout => Codigo - Hora
				
				LinearLayout layout_firstLine = new LinearLayout(this);
				layout_firstLine.setOrientation(LinearLayout.HORIZONTAL);
				layout_cart.addView(layout_firstLine);
				
				// TextView => Codigo
				
				TextView tv_code = new TextView(this);
				tv_code.setText("Cod: "+ String.valueOf((Integer) maping.get("eventId")));
				tv_code.setTextSize(12);
				tv_code.setTextColor(getResources().getColor(R.color.gris1_teapuesto));
				tv_code.setTypeface(tfNIISans);
				LinearLayout.LayoutParams params_tvCode = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				params_tvCode.weight = 1;
				params_tvCode.leftMargin = 10;
				layout_firstLine.addView(tv_code,params_tvCode);
				
				// TextView => Hora

				String minute = "";
				// Pads the minute to two digits but not the hour, so hour 9 and minute 5 show as
				// 9:05.
				if((Integer) maping.get("minute")<10){
					minute = "0"+String.valueOf((Integer) maping.get("minute"));
				}else{
					minute = String.valueOf((Integer) maping.get("minute"));
				}

				TextView tv_hora = new TextView(this);
				tv_hora.setText(String.valueOf((Integer) maping.get("hour")) + ":" + minute);
				tv_hora.setTextSize(12);
				tv_hora.setTextColor(getResources().getColor(R.color.gris1_teapuesto));
				tv_hora.setTypeface(tfNIISans);
				tv_hora.setGravity(Gravity.RIGHT);
				LinearLayout.LayoutParams params_tvHora = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				params_tvHora.weight = 1;
				params_tvHora.rightMargin = 10;
				layout_firstLine.addView(tv_hora,params_tvHora);
				
				//LinearLayout => Table equipos - boton eliminar
				
				LinearLayout layout_secondLine = new LinearLayout(this);
				layout_firstLine.setOrientation(LinearLayout.HORIZONTAL);
				layout_cart.addView(layout_secondLine);
				
				// Table => team layout
				
				TableLayout layout_table = new TableLayout(this);
				LinearLayout.LayoutParams params_layoutTable = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				params_layoutTable.weight = 1;
				layout_secondLine.addView(layout_table,params_layoutTable);

				// Row => Teams logos
				TableRow row_firstLine = new TableRow(this);
				layout_table.addView(row_firstLine);

				// ImageView => Bandera local

				ImageView img_banderaLocal =  new ImageView(this);
				// The flag drawable is looked up from the team name string. A width of 0 with
				// weight 1 lets the two flag columns share the row width equally.
				img_banderaLocal.setImageDrawable(getResources().getDrawable(BanderasImages.getImageId((String) maping.get("local"),this)));
				TableRow.LayoutParams params_imgBanderaLocal = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				params_imgBanderaLocal.width = 0;
				params_imgBanderaLocal.weight = 1;
				row_firstLine.addView(img_banderaLocal,params_imgBanderaLocal);

				// TextView => textView pour l'aligntement

				TextView tv_blank = new TextView(this);
				tv_blank.setText("");
				row_firstLine.addView(tv_blank);
				
					// ImageView => Bandera visitor
				
				ImageView img_banderaVisitor =  new ImageView(this);
				img_banderaVisitor.setImageDrawable(getResources().getDrawable(BanderasImages.getImageId((String) maping.get("visit"),this)));
				TableRow.LayoutParams params_imgBanderaVisitor = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				params_imgBanderaVisitor.width = 0;
				params_imgBanderaVisitor.weight = 1;
				params_imgBanderaVisitor.gravity = Gravity.LEFT;
				row_firstLine.addView(img_banderaVisitor,params_imgBanderaVisitor);

				// Row = > Team Names
				
				TableRow row_secondLine = new TableRow(this);
				layout_table.addView(row_secondLine);
				
				// TextView => Nombre equipo local
				
				TextView tv_localTeam = new TextView(this);
				tv_localTeam.setText((String)maping.get("local"));
				tv_localTeam.setTextSize(12);
				tv_localTeam.setTextColor(getResources().getColor(R.color.gris1_teapuesto));
				tv_localTeam.setTypeface(tfNIISans);
				tv_localTeam.setGravity(Gravity.RIGHT);
				TableRow.LayoutParams params_tvLocalTeam = new TableRow.LayoutParams();
				params_tvLocalTeam.width = 0;
				params_tvLocalTeam.weight = 1;
				params_tvLocalTeam.gravity = Gravity.RIGHT | Gravity.CENTER;
				row_secondLine.addView(tv_localTeam,params_tvLocalTeam);
				
				// TextView => tiret center
				
				TextView tv_dash = new TextView(this);
				tv_dash.setText("-");
				tv_dash.setTextSize(12);
				tv_dash.setTextColor(getResources().getColor(R.color.gris1_teapuesto));
				tv_dash.setTypeface(tfNIISans);
				tv_dash.setPadding(20, 0, 20, 0);
				row_secondLine.addView(tv_dash);
				
				// TextView => Nombre equipo visitante
				
				TextView tv_visitorTeam = new TextView(this);
				tv_visitorTeam.setText((String)maping.get("visit"));
				tv_visitorTeam.setTextSize(12);
				tv_visitorTeam.setTextColor(getResources().getColor(R.color.gris1_teapuesto));
				tv_visitorTeam.setTypeface(tfNIISans);
				TableRow.LayoutParams params_tvVisitorTeam = new TableRow.LayoutParams();
				params_tvVisitorTeam.width = 0;
				params_tvVisitorTeam.weight = 1;
				params_tvVisitorTeam.gravity = Gravity.LEFT | Gravity.CENTER;
				row_secondLine.addView(tv_visitorTeam,params_tvVisitorTeam);
				
				// TextView => monto apostado
				
				TextView tv_bet = new TextView(this);

				// Shows tipo followed by valor as printed by Double.toString. For example, a valor
				// of 2.5 shows as 2.5 after the type text.
				tv_bet.setText((String)maping.get("tipo") + " "+ ((Double)maping.get("valor")).toString());
				tv_bet.setTextSize(14);
				tv_bet.setTextColor(getResources().getColor(R.color.naranja_ganagol));
				tv_bet.setTypeface(tfNIISans);
				tv_bet.setGravity(Gravity.CENTER);
				TableLayout.LayoutParams params_tvBet = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				// Added straight to the table rather than to a row, so it spans the full table
				// width under both team rows.
				layout_table.addView(tv_bet,params_tvBet);
				
				//Fabricando LinearLayout => boton Minimo - eliminar
				
				LinearLayout llayout_minimo_delete = new LinearLayout(this);
				llayout_minimo_delete.setOrientation(LinearLayout.VERTICAL);
				layout_secondLine.addView(llayout_minimo_delete);

				TextView tv_minimo = new TextView(this);
				// Shows this entry's own min. minimoJuegos is overwritten for each entry and only
				// replaced by the cart-wide maximum after the loop.
				tv_minimo.setText(String.valueOf(minimoJuegos));
				tv_minimo.setGravity(Gravity.CENTER);
				// Only min values 1, 2 and 3 get a colored square. Any other value leaves
				// background at 0, which setBackgroundResource treats as removing the background.
				int background = 0;
				if(minimoJuegos == 1){
					background= R.drawable.shape_teapuesto_square_red_big;
				}else if(minimoJuegos == 2){
					background= R.drawable.shape_teapuesto_square_orange_big;
				}else if(minimoJuegos == 3){
					background= R.drawable.shape_teapuesto_square_blue_big;
				}
				tv_minimo.setBackgroundResource(background);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER;
				llayout_minimo_delete.addView(tv_minimo,params);
				ImageView img_delete = new ImageView(this);
				// The session key is stored as the tag so the listener can tell which entry to
				// remove.
				img_delete.setTag(key);
				img_delete.setImageDrawable(getResources().getDrawable(R.drawable.img_eliminar));
				img_delete.setPadding(0, 10, 20, 0);
				LinearLayout.LayoutParams params_imgDelete = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
				params_imgDelete.gravity = Gravity.CENTER_VERTICAL;
				llayout_minimo_delete.addView(img_delete,params_imgDelete);
				img_delete.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Edits the session map directly. If entries remain, a new cart activity
						// starts so fillCart rebuilds every row and total. Either way this
						// instance finishes, so deleting the last entry simply returns to the
						// previous screen. The multiplier and combination lists are left
						// unchanged.
						Map play = (Map)VARIABLES.get("shopping-session-Teapuesto");
						play.remove(v.getTag());
						if(!play.isEmpty()){
							Intent i = new Intent(TeapuestoCartActivity.this,TeapuestoCartActivity.class);
							startActivity(i);
						}
						finish();
					}
				});


				// Separator line drawn after each entry.
				ImageView img_pxLine =  new ImageView(this);
				img_pxLine.setBackgroundResource(R.drawable.px_line_ganagol);
				TableLayout.LayoutParams params_imgPxLine = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				params_imgPxLine.setMargins(15,5, 15, 5);
				layout_cart.addView(img_pxLine,params_imgPxLine);
			}
			// From here on, minimoJuegos holds the minimum for the whole cart, which onClick
			// compares with the number of matches.
			minimoJuegos = minimoCombinada;
			// Defaults to 1 when no multiplier list is stored, so the amount to pay is then just
			// the bet count.
			Integer multiplier = 1;
			//Get Multiplicador selected
			
			if (!CollectionUtils.isEmpty((List)VARIABLES.get("listMultiplier"))) {

				// The value that is applied comes from the multiply key; listMultiplier is only
				// displayed. The sort reorders the session list itself.
				multiplier = (Integer)VARIABLES.get("multiply");
				List listMultiplier = ((List)VARIABLES.get("listMultiplier"));
				Collections.sort(listMultiplier);
				((TextView)findViewById(R.id.tv_multiplica)).setText(listMultiplier.toString()+ " - " + multiplier.toString());
		
			}


			nbPartidos = playedMap.size();

			// Get Combinada selected
			
			int nbPartidosBase=nbPartidos;
			int nbPartidosCombined=0;


			// Each chosen group size r adds C(n, r) bets, the number of ways to pick r of the n
			// matches. Example: with 4 matches and sizes 2 and 3 chosen, 6 + 4 = 10 bets.
			if (!CollectionUtils.isEmpty((List) VARIABLES.get("listCombined"))) {

				List<String> l = (List) VARIABLES.get("listCombined");
				// Sorts the session list in place. The values are Strings, so the order is
				// lexicographic: 10 comes before 2.
				Collections.sort(l);

				for(String s : l){

					int r = Integer.parseInt(s);
					int n=nbPartidosBase;

					// A size larger than the number of matches is skipped with a toast. This can
					// happen after rows are deleted, because the row delete leaves listCombined in
					// place.
					if(r>n) { Toast.makeText(this,"R > N",Toast.LENGTH_LONG).show(); continue; }
					if(n<1) { Toast.makeText(this,"N < 1",Toast.LENGTH_LONG).show(); continue; }

					// The factorials are doubles and the quotient is rounded to the nearest int:
					// 4!/(2!*2!) = 24/4 = 6.
					double nFact = DalvodexUtils.fact(n);
					double rFact = DalvodexUtils.fact(r);
					double nminusrFact = DalvodexUtils.fact(n-r);

					// Guards the division. When the denominator is 0, that size counts as one bet
					// and a toast reports it.
					if((rFact * nminusrFact) != 0){
						int total = (int) Math.round(nFact/(rFact * nminusrFact));
						nbPartidosCombined+=total;
					}else{

						nbPartidosCombined++;
						Toast.makeText(this,"divide by 0",Toast.LENGTH_LONG).show();
					}

				}



				((TextView) findViewById(R.id.tv_combinadas)).setText(l.toString());

			} else {

				((TextView) findViewById(R.id.tv_combinadas)).setText("-");

			}

			((TextView) findViewById(R.id.tv_totalPartidos)).setText(String.valueOf(nbPartidosCombined));

			// With no combination chosen, the count shows 0 but is priced as a single bet, so the
			// amount equals the multiplier. With combinations, multiplier 2 and 10 combined bets
			// gives 20.
			if(nbPartidosCombined==0) nbPartidosCombined=1;

			((TextView)findViewById(R.id.tv_importeAPagar)).setText(DalvodexUtils.formatCurrency(multiplier * nbPartidosCombined));


			// Obtener el valor maximo a ganar configurado
			if(VARIABLES.get("amountMax-session") != null){
				
				//Se redondea el valor maximo a ganar a dos decimales
				Double maximo = Double.valueOf(Math.round(((Double)VARIABLES.get("amountMax-session"))*100))/100;

				//Luego se aplica el multiplicador al valor maximo
				//Con la finalidad de que cuando se multiplique aumente el valor maximo a ganar
				maximo = maximo * multiplier;

				((TextView)findViewById(R.id.tv_montoMaximoAGanar)).setText(maximo.toString());
			}

		}
	}
	/**
	 * Makes this activity the handler for five layout buttons. It must run after setContentView so
	 * the ids resolve.
	 */
	public void setOnClickListener(){
		findViewById(R.id.btn_agregarOtroPartido).setOnClickListener(this);
		findViewById(R.id.btn_eliminarTodos).setOnClickListener(this);
		findViewById(R.id.btn_multiplicar).setOnClickListener(this);
		findViewById(R.id.btn_combinar).setOnClickListener(this);
		findViewById(R.id.btnTeapuestoBuyPet).setOnClickListener(this);
	}

	public void onClick(View view) {
		    switch(view.getId()){

			    case R.id.btn_agregarOtroPartido:
				    // Finishing returns to the screen that opened the cart and leaves the session
				    // cart intact, so more matches can be added.
				    finish();
				    break;
			    case R.id.btn_eliminarTodos:
				    // Clears every cart-related session key before closing.
				    deleteBetAll();
				    finish();
				    break;
			    case R.id.btn_multiplicar:
				    // The cart stays underneath. This instance's summary is only rebuilt by a new
				    // onCreate.
				    Intent intent = new Intent(this,TeapuestoMultiplicadorActivity.class);
				    startActivity(intent);
				    break;
			    case R.id.btn_combinar:
				    // Combining needs at least two matches, and at least as many as the largest
				    // per-entry min. Example: 2 matches with a min of 3 gets the toast asking for
				    // 3.
				    if(nbPartidos>1){
					    if(nbPartidos>=minimoJuegos){
						   Intent intent2 = new Intent(this,TeapuestoCombinadaActivity.class);
						   intent2.putExtra("nbPartidos",nbPartidos);
						   intent2.putExtra("minimoJuegos",minimoJuegos);
						   startActivity(intent2);
					    }else{
						    Toast.makeText(this,"Para combinar debes primero selecionar " + minimoJuegos +" partidos",Toast.LENGTH_LONG).show();
					    }
				    }else{
					    Toast.makeText(this,"No puedes combinar con solo una jugada",Toast.LENGTH_LONG).show();
				    }
				    break;
			    case R.id.btnTeapuestoBuyPet: actionBtnBuyBet();
			    	break;
			    default: break;
		    }
	}

	/**
	 * Sends the bet directly if a clientId is in the session; otherwise it routes to login or
	 * reports a data problem.
	 */
	public void actionBtnBuyBet() {

		EasyTracker.getInstance();
		EasyTracker.getTracker().sendEvent("try_to_buy", "click_on_buy", "try_to_buy_te_apuesto", null);

		if (CollectionUtils.isEmpty((Map) VARIABLES.get("shopping-session-Teapuesto"))) {
			Toast.makeText(this, "Agrege al menos un juego", Toast.LENGTH_SHORT).show();
		} else {

			Bundle bundle = new Bundle();


			//SI YA TENEMOS REGISTRADO EL CLIENTID SE JUEGA DIRECTAMENTE
			if (VARIABLES.get("clientId") != null)
			{
				try {
					// Any exception thrown here is caught below and shown as the generic error
					// toast.
					DataGenericResult dataGenericResult = playUtils.playTeapuesto();
					if (dataGenericResult != null && dataGenericResult.getStatus()) {
						bundle.putString("playMessage",dataGenericResult.getMessage());
						bundle.putBoolean("jugada",true);
						Intent intent = new Intent(this, TeapuestoGraciasActivity.class);
						intent.putExtras(bundle);
						// The session is cleared only after a successful play, just before the
						// thanks screen opens. On failure the cart is kept so the user can try
						// again.
						deleteBetAll();
						startActivity(intent);
					}else if(dataGenericResult != null){
						Toast.makeText(this,dataGenericResult.getMessage(),Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(this,"Se produjo un error",Toast.LENGTH_SHORT).show();

					}
				}catch(Exception e){
					Toast.makeText(this,"Se produjo un error",Toast.LENGTH_SHORT).show();
				}
			}
			else 
			{
				// A logged-in user with no clientId only gets a toast, since the play branch above
				// requires clientId.
				if(!DalvodexUtils.isUserLoggedIn())
				{
					bundle.putString("inGame", "teapuesto");
					Intent intent = new Intent(this, LoginActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}else{
					Toast.makeText(this,"Hay un problema en tus datos. Sale de la aplicacion y regresa por favor.",Toast.LENGTH_LONG).show();

				}

			}
		}
	}


	/**
	 * Removes the session keys used by the cart and its option screens. The cart map and the two
	 * lists are removed only when non-empty, so an empty one stays in place. The multiply and
	 * amount keys are removed unconditionally.
	 */
	public void deleteBetAll(){

		if (!CollectionUtils.isEmpty((Map)VARIABLES.get("shopping-session-Teapuesto"))) {

			VARIABLES.remove("shopping-session-Teapuesto");

		}

		// Remove Multiplicador selected

		if (!CollectionUtils.isEmpty((List)VARIABLES.get("listMultiplier"))) {

			VARIABLES.remove("listMultiplier");

		}

		// Remove Combinada selected

		if (!CollectionUtils.isEmpty((List)VARIABLES.get("listCombined"))) {

			VARIABLES.remove("listCombined");

		}

		VARIABLES.remove("multiply");

		VARIABLES.remove("amountMaxAltern-session");
		VARIABLES.remove("amountMax");
		VARIABLES.remove("amountMax-session");
	}
}
