/*
 * Displays the Ganadiario cart. It builds one card for each stored play slot (A to D), read from
 * the static lists in GanadiarioList, works out the bet count and the amount to pay, and routes
 * the user to the game, consecutive-draws, login or thank-you screens. onCreate builds the cards
 * first, then wires the listeners, then calls setTextView, which fills dataGenericBet for
 * actionBtnBuyBet to publish later. Deleting a play nulls its static slot and then reopens either
 * this screen or the game screen. Buying copies the slots into betMap and submits them through
 * PlayUtils.playGanadiario.
 */
package pe.com.dalvodex.loto.layer.activity.game.ganadiario;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.security.LoginActivity;
import pe.com.dalvodex.loto.layer.controller.game.ganadiario.bo.GanadiarioBetBo;
import pe.com.dalvodex.loto.layer.controller.game.ganadiario.boimpl.GanadiarioBetBoImpl;
import pe.com.dalvodex.loto.layer.model.bean.DataGenericBet;
import pe.com.dalvodex.loto.layer.model.bean.DataGenericResult;
import pe.com.dalvodex.loto.layer.model.bean.GanadiarioSale;
import pe.com.dalvodex.loto.layer.model.bean.GenericBean;
import pe.com.dalvodex.loto.utils.BaseDialog;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.DalvodexUtils;
import pe.com.dalvodex.loto.utils.MyAsyncTask;
import pe.com.dalvodex.loto.utils.PlayUtils;
import pe.com.dalvodex.loto.utils.SingleChoiceDialog;
import pe.com.dalvodex.loto.utils.Utils;
import pe.com.dalvodex.loto.utils.VariableSession;

/**
 * Clase que representa la actividad del carrito de juego Ganadiario
 */

public class GanadiarioCartActivity extends FragmentActivity implements View.OnClickListener, BaseDialog.OnDismissListener{

	/**
	 * Last Intent used to navigate. The delete branches of onClick shadow it with a local variable
	 * when they relaunch this screen.
	 */
	Intent intent;
	/**
	 * Row labels read by position in the context-menu handlers. Each label must contain "Jugada X"
	 * to pick a slot and must be at least 8 characters long to serve as the menu header.
	 */
	List<String> playedList = new ArrayList<String>();
	Double total = 0.0;
	/**
	 * Number of consecutive draws, 1 by default. setTextView replaces it with the session value,
	 * and it multiplies both the shown bet count and the price.
	 */
	Integer consecutive = 1;

	/**
	 * Maps a play letter "A" to "D" to {"ganadiario": numbers, "addon": ["true"]}. The "addon" key
	 * is only present when the play has an addon. fillBetMap fills it just before purchase.
	 */
	HashMap<String,HashMap<String,List<String>>> betMap = new HashMap<String, HashMap<String,List<String>>>();
	/**
	 * Filled by setTextView with the consecutive count, the integer total and the encoded total
	 * text, then stored in the session when buying.
	 */
	DataGenericBet dataGenericBet = new DataGenericBet();
	PlayUtils playUtils = new PlayUtils();
	/**
	 * Handed to MyAsyncTask when the consecutive-draws button starts the GANADIARIOCAR task.
	 */
	GanadiarioBetBo ganadiarioBetBo = new GanadiarioBetBoImpl();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Must run before setContentView, because Android rejects window features requested after
		// content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_ganadiario_cart);
		
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_ganadiario);

		// Runs before setTextView, so the stored plays appear as cards and the add-play buttons of
		// filled slots are already hidden.
		loadGamesLayouts();

		setOnClickListener();

		setTextView();

		setTypefaces();

		// The "loginOK" extra is true when the user reaches the cart straight after an in-game
		// login; only then is the extra analytics view recorded.
		boolean successLogin = getIntent().getBooleanExtra("loginOK",false);
		if(successLogin){
			EasyTracker.getTracker().trackView("/inGameLoginGanadiario");
		}
	}
	
	@Override
    public void onStart() {
       super.onStart();
       // Paired with activityStop in onStop, so analytics sees this screen's visible period.
       EasyTracker.getInstance().activityStart(this);
    }

    @Override
    public void onStop() {
       super.onStop();
       EasyTracker.getInstance().activityStop(this);
    }

	/**
	 * Loads three asset fonts and applies them to the fixed buttons and price labels. The
	 * dynamically built play cards set their own fonts in getJugadaLayout.
	 */
	private void setTypefaces(){
		Typeface niiSans = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");
		Typeface niiSansBold = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Bold.ttf");
		Typeface frankfurter = Typeface.createFromAsset(getAssets(), "fonts/Frankfurter_Medium.ttf");

		((Button)findViewById(R.id.btnPlayA)).setTypeface(frankfurter);
		((Button)findViewById(R.id.btnPlayB)).setTypeface(frankfurter);
		((Button)findViewById(R.id.btnPlayC)).setTypeface(frankfurter);
		((Button)findViewById(R.id.btnPlayD)).setTypeface(frankfurter);

		((TextView)findViewById(R.id.text_precio_por_apuesta)).setTypeface(niiSans);
		((TextView)findViewById(R.id.text_precio_por_apuesta_number)).setTypeface(niiSansBold);

		((TextView)findViewById(R.id.text_total_apuesta)).setTypeface(niiSans);
		((TextView)findViewById(R.id.text_total_apuesta_number)).setTypeface(niiSansBold);
		
		((TextView)findViewById(R.id.text_precio_addon)).setTypeface(niiSans);
		((TextView)findViewById(R.id.text_precio_addon_number)).setTypeface(niiSans);

		((TextView)findViewById(R.id.text_importe_a_pagar)).setTypeface(niiSansBold);
		((TextView)findViewById(R.id.text_importe_a_pagar_number)).setTypeface(niiSansBold);
	}

	/**
	 * Adds a card for each non-null slot and shades the cards as stripes. The first card gets the
	 * top shape; after that an odd count of earlier cards gives dark grey and an even count gives
	 * light. Example with A and C: A is top (count 1), C is dark (odd, count 2), the buttons row
	 * is light (even), and the price block is bottom dark (count 3).
	 */
	public void loadGamesLayouts(){
		int nbLayout = 0;
		LinearLayout jugadas_layout = (LinearLayout) findViewById(R.id.jugadas_layout);
		LinearLayout jlayout=null;

		//JUGADA A
		jlayout = getJugadaLayout('A');
		if(jlayout!=null){
			jlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_top));
			nbLayout++;
			jugadas_layout.addView(jlayout);
			// A filled slot no longer needs its add-play button, so it is removed from the layout.
			findViewById(R.id.btnPlayA).setVisibility(View.GONE);
		}

		//JUGADA B
		jlayout = getJugadaLayout('B');
		if(jlayout!=null){
			// When B is reached the count is 0 or 1, so dark grey here matches the odd rule used
			// for C and D.
			if(nbLayout>0)jlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_middle_dark_grey));
			else jlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_top));
			nbLayout++;
			jugadas_layout.addView(jlayout);
			findViewById(R.id.btnPlayB).setVisibility(View.GONE);
		}

		//JUGADA C
		jlayout = getJugadaLayout('C');
		if(jlayout!=null){
			if(nbLayout==0)jlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_top));
			else if(nbLayout%2==1)jlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_middle_dark_grey));
			else jlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_middle_light_grey));
			nbLayout++;
			jugadas_layout.addView(jlayout);
			findViewById(R.id.btnPlayC).setVisibility(View.GONE);
		}

		//JUGADA D
		jlayout = getJugadaLayout('D');
		if(jlayout!=null){
			if(nbLayout==0)jlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_top));
			else if(nbLayout%2==1)jlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_middle_dark_grey));
			else jlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_middle_light_grey));
			nbLayout++;
			jugadas_layout.addView(jlayout);
			findViewById(R.id.btnPlayD).setVisibility(View.GONE);
		}

		// The buttons row continues the stripe pattern after the last card.
		LinearLayout l = (LinearLayout) findViewById(R.id.layout_buttons);
		if(nbLayout%2==1)l.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_middle_dark_grey));
		else l.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_middle_light_grey));
		
		// Counts the buttons row, so the price block always takes the opposite shade to the
		// buttons row.
		nbLayout++;

		l = (LinearLayout) findViewById(R.id.layout_precio);
		if(nbLayout%2==1)l.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_bottom_dark_grey));
		else l.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_bottom_light_grey));
	}

	/**
	 * Returns null when the slot has no list. Otherwise it returns a vertical card with a "Jugada
	 * X" header, a row holding the ball table and a delete button, and an addon strip. The strip
	 * is filled only when the list holds an "addon" entry.
	 */
	public LinearLayout getJugadaLayout(Character jugada) {
		Typeface niiSans = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");
		Typeface niiSansBold = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Bold.ttf");
		// Rebuilt on each call from the current static slots, so a slot nulled by a delete is seen
		// as empty.
		Map<Character, List<GenericBean>> ganaLists = new HashMap<Character, List<GenericBean>>();
		ganaLists.put( 'A', GanadiarioList.ganadiario_playA );
		ganaLists.put( 'B', GanadiarioList.ganadiario_playB );
		ganaLists.put( 'C', GanadiarioList.ganadiario_playC );
		ganaLists.put( 'D', GanadiarioList.ganadiario_playD );
		
		if(ganaLists.get(jugada)!=null){
			//layout general de la jugada
			LinearLayout layout = new LinearLayout(this);
			layout.setOrientation(LinearLayout.VERTICAL);
			LayoutParams pldatosJugada = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			layout.setLayoutParams(pldatosJugada);

			//linarlayout con letra de la jugada
			LinearLayout firstLineLayout = new LinearLayout(this);
			firstLineLayout.setOrientation(LinearLayout.HORIZONTAL);
			LayoutParams plfirstLayout = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			firstLineLayout.setLayoutParams(plfirstLayout);

			TextView tv_jugada = new TextView(this);
			tv_jugada.setText("Jugada ");
			tv_jugada.setTextColor(getResources().getColor(R.color.red_tinka_text_resultados));
			tv_jugada.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
			tv_jugada.setTypeface(niiSans);
			tv_jugada.setPadding(10,5,0,5);

			TextView tv_jugada_letter = new TextView(this);
			tv_jugada_letter.setText(""+jugada);
			tv_jugada_letter.setTextColor(getResources().getColor(R.color.red_tinka_text_resultados));
			tv_jugada_letter.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
			tv_jugada_letter.setTypeface(niiSans);
			tv_jugada_letter.setPadding(0,5,0,5);

			firstLineLayout.addView(tv_jugada);
			firstLineLayout.addView(tv_jugada_letter);

			//linearlayout que contiene las bolas de la jugada
			LinearLayout secondLineLayout = new LinearLayout(this);
			secondLineLayout.setOrientation(LinearLayout.HORIZONTAL);
			LayoutParams plSecondLayout = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			secondLineLayout.setLayoutParams(plSecondLayout);


			// getPlay returns "[3,7,12]"; stripping the brackets and splitting on commas gives the
			// balls "3", "7" and "12".
			String play = getPlay(ganaLists.get(jugada));
			String[] bolas = play.substring(1, play.length() - 1).split("[,]");
			TableLayout table = new TableLayout(this);

			// Three rows of five balls give room for 15 numbers, the largest count the bet table
			// in setTextView handles.
			TableRow[] rows = new TableRow[3];
			rows[0] = new TableRow(this);
			rows[1] = new TableRow(this);
			rows[2] = new TableRow(this);

			// A single params instance is shared by every ball, so each ball gets the same 25 left
			// and 8 bottom margin.
			TableRow.LayoutParams rowParams = new TableRow.LayoutParams();
			rowParams.leftMargin = 25;
			rowParams.bottomMargin = 8;

			for (int i = 0; i < bolas.length; i++) {
				TextView tv_bola = new TextView(this);
				tv_bola.setText(bolas[i]);
				tv_bola.setTextColor(getResources().getColor(R.color.grey_tinka_resultado_bolas_number));
				tv_bola.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
				tv_bola.setTypeface(niiSans);
				tv_bola.setBackgroundDrawable(getResources().getDrawable(R.drawable.ball_grey));
				tv_bola.setGravity(Gravity.CENTER);
				tv_bola.setLayoutParams(rowParams);

				// cinco bolas por fila
				rows[i / 5].addView(tv_bola);

			}

			table.addView(rows[0]);
			table.addView(rows[1]);
			table.addView(rows[2]);

			secondLineLayout.addView(table);

			//imageButton para eliminar jugada del carrito de juego
			ImageButton img_suppress = new ImageButton(this);
			
			// Gives the delete button a fixed per-letter id so onClick can tell which slot to
			// clear. Only A to D reach this point, because any other letter has no list and
			// returns null earlier.
			int id = 0;
			if(jugada == 'A')
				id = R.id.btn_gana_delete_jugada_a;
			else if(jugada == 'B')
				id = R.id.btn_gana_delete_jugada_b;
			else if(jugada == 'C')
				id = R.id.btn_gana_delete_jugada_c;
			else if(jugada == 'D')
				id = R.id.btn_gana_delete_jugada_d;
			img_suppress.setId(id);
			
			// Delete buttons are created here, so they get the activity as listener here rather
			// than in setOnClickListener.
			img_suppress.setOnClickListener(this);
			img_suppress.setImageDrawable(getResources().getDrawable(R.drawable.img_eliminar));
			img_suppress.setBackgroundColor(getResources().getColor(R.color.trans));
			img_suppress.setPadding(0, 0, 0, 5);


			LayoutParams pimgSuppress = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

			pimgSuppress.weight = 1;
			pimgSuppress.gravity = Gravity.CENTER;

			img_suppress.setLayoutParams(pimgSuppress);

			secondLineLayout.addView(img_suppress);

			// Created even without an addon and added empty, which keeps the card's child order
			// fixed.
			LinearLayout addonsLayout = new LinearLayout(this);
			if(hasAddon(ganaLists.get(jugada))){
				addonsLayout.setOrientation(LinearLayout.HORIZONTAL);
				LayoutParams pAddonLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				pAddonLayout.leftMargin = 10;
				pAddonLayout.bottomMargin = 15;
				addonsLayout.setLayoutParams(pAddonLayout);
				addonsLayout.setPadding(15, 2, 25, 2);
				addonsLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_kabala_cart_addon_bg));
				
				TextView tv_adicional = new TextView(this);
				tv_adicional.setText("ADICIONAL: ");
				tv_adicional.setTypeface(niiSansBold);
				tv_adicional.setTextSize(14);
				tv_adicional.setGravity(Gravity.CENTER_VERTICAL);
				tv_adicional.setTextColor(getResources().getColor(R.color.grey_tinka_resultado_bolas_number));
				LayoutParams pAddonTv = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
				
				addonsLayout.addView(tv_adicional, pAddonTv);
				
				TextView tv_addon = new TextView(this);
				tv_addon.setText("ADDON");
				tv_addon.setTypeface(niiSansBold);
				tv_addon.setTextSize(14);
				tv_addon.setGravity(Gravity.CENTER_VERTICAL);
				tv_addon.setTextColor(getResources().getColor(R.color.grey_tinka_resultado_bolas_number));
				LayoutParams pAddonTv2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
				
				addonsLayout.addView(tv_addon, pAddonTv2);
			}
			
			layout.addView(firstLineLayout);
			layout.addView(secondLineLayout);
			layout.addView(addonsLayout);


			return layout;
		}
		else return null;
	}

	/**
	 * Counts bets for each play as the combinations of 5 among its "tk" numbers, then prices the
	 * total with the algorithm named by the session's GanadiarioSale. It fills the total, price
	 * and consecutive labels and stores the result in dataGenericBet.
	 */
	public void setTextView() {

		int totalBetWithoutAddon = 0;
		int totalBetWithAddon = 0;

		for(List<GenericBean> lista :  GanadiarioList.getPlays()){

			int countPlay = 0;
			int countTK = 0;
			boolean addon = false;

			for(GenericBean genericBean : lista){
				// Plays with an addon are counted apart from plain ones; that split is only used
				// to decide whether the addon price row is shown.
				if(genericBean.getDescription().equals("tk")){
					countTK++;
				}else if(genericBean.getDescription().equals("addon")){
					addon=true;
				}
			}

			// combinaciones de 5 entre los numeros marcados
			switch(countTK){
			case 5: countPlay+=1; break;
			case 6: countPlay+=6; break;
			case 7:countPlay+=21; break;
			case 8:countPlay+=56; break;
			case 9:countPlay+=126; break;
			case 10:countPlay+=252; break;
			case 11:countPlay+=462; break;
			case 12:countPlay+=792; break;
			case 13:countPlay+=1287; break;
			case 14:countPlay+=2002; break;
			case 15:countPlay+=3003; break;
			default: countPlay+=0; break;
			}
			if(addon){
				totalBetWithAddon+=countPlay;
			}else{
				totalBetWithoutAddon+=countPlay;
			}
		}
		
		// When the session has no selection, consecutive keeps its current value, which is 1
		// unless changed.
		String consecutiveSelectedOption = (String)VariableSession.VARIABLES.get("consecutiveGanadiarioSelectedOption");
		if(consecutiveSelectedOption!=null){	
			consecutive = Integer.parseInt(consecutiveSelectedOption);
		}
		// The session must hold a GanadiarioSale under "getDataGanadiario", because it is
		// dereferenced without a check.
		GanadiarioSale ganadiarioSale = (GanadiarioSale)VariableSession.VARIABLES.get("getDataGanadiario");
		String pmessage;
		Double costoTotalBet;
		int fullTotal = totalBetWithAddon+totalBetWithoutAddon;
		
		String algorithm = ganadiarioSale.getAlgorithm();
		if(ganadiarioSale.getPriceMessage()==null || ganadiarioSale.getPriceMessage().trim().equals("")){
			pmessage = "";
		}else{
			pmessage = ganadiarioSale.getPriceMessage();
		}
		Double simpleBetPrice = ganadiarioSale.getSimpleBetPrice();

		// Missing counts from the sale are treated as 0 before they are passed to the pricing
		// helpers.
		int bets = ganadiarioSale.getBets()==null?0:ganadiarioSale.getBets().intValue();
		int pay = ganadiarioSale.getPay()==null?0:ganadiarioSale.getPay().intValue();
		Double cost = ganadiarioSale.getCost();
		int draw = ganadiarioSale.getDraws()==null?0:ganadiarioSale.getDraws().intValue();

		// A null algorithm becomes "" and falls through to the plain formula. "ESC" is matched as
		// a prefix and the whole name is passed on. DESC and ESC return arrays, and only element 0
		// is used. Plain example: price 2.0, 21 bets and 2 draws cost 84.0.
		if(algorithm==null)algorithm="";
		if(algorithm.equals("BETS")){
			costoTotalBet = Utils.callTransformByBets(fullTotal, consecutive, simpleBetPrice, bets, pay);
		}else
			if(algorithm.equals("COST")){
				costoTotalBet = Utils.callTransformByCost(fullTotal, consecutive, simpleBetPrice, bets, cost);
			}else
				if(algorithm.equals("DRAW")){
					costoTotalBet = Utils.callTransformByDraws(fullTotal, consecutive, simpleBetPrice, draw, pay);
				}else
					if(algorithm.equals("DESC")){
						costoTotalBet = Utils.callTransformDESC(fullTotal, consecutive, simpleBetPrice, pay, cost)[0];
					}else 
						if(algorithm.startsWith("ESC")){
							costoTotalBet = Utils.callTransformESC(algorithm, fullTotal, consecutive, simpleBetPrice)[0];
						}else{
							costoTotalBet =  (simpleBetPrice * fullTotal * consecutive);
						}

		// 3003 is C(15,5), the largest count one play can give. Several plays together can exceed
		// it, and here that only shows a warning.
		int maxTotalBet = 3003; 
		if(fullTotal > maxTotalBet){
			Toast.makeText(this, "El n\ufffdmero de jugadas excede lo permitido ("+maxTotalBet+") !", Toast.LENGTH_SHORT).show();
		}


		/* Configurando las cantidades del Jugadas y los Consecutivos */
		TextView tv = (TextView) findViewById(R.id.text_total_apuesta_number);
		// Shown count is bets times draws, for example 21 × 2 = 42.
		tv.setText(Integer.toString((totalBetWithAddon+totalBetWithoutAddon) * consecutive));
		tv = (TextView) findViewById(R.id.text_importe_a_pagar_number);
		tv.setText(DalvodexUtils.doubleToStringFormat(costoTotalBet, false));
		tv = (TextView) findViewById(R.id.text_total_consecutivas_number);
		tv.setText(Integer.toString(consecutive));
		if(totalBetWithAddon==0){
			// The addon price row is hidden when no play has an addon.
			findViewById(R.id.layout_precioAddon).setVisibility(View.GONE);
		}
		String vcosto="";
		String mcosto="";
		String scosto="";
		
		// Splits the price message around "S/" into a label, a currency sign and an amount. For
		// "Costo - S/ 2.00", "S/" is at index 8, so the label is the text before index 6 ("Costo")
		// and the amount starts at index 11 ("2.00"). A message without "S/" is shown whole as the
		// label.
		if(pmessage.contains("S/")){
			mcosto = pmessage.substring(0, pmessage.indexOf("S/")-2).trim();
			vcosto = pmessage.substring(pmessage.indexOf("S/")+3).trim();
			scosto = "S/";
		}else{
			mcosto = pmessage;
		}
		
		tv = (TextView) findViewById(R.id.text_precio_por_apuesta);
		tv.setText(mcosto);

		tv = (TextView) findViewById(R.id.text_precio_por_apuesta_number);
		tv.setText(vcosto);
		
		tv = (TextView) findViewById(R.id.text_soles_por_apuesta_number);
		tv.setText(scosto);

		dataGenericBet.setConsecutive(consecutive);
		// The total is truncated to an int. The text form of the double is kept separately through
		// DalvodexUtils.toHex.
		dataGenericBet.setTotal(costoTotalBet.intValue());
		dataGenericBet.setStrTotal(DalvodexUtils.toHex(""+costoTotalBet)); 

		// The consecutive-draws row only appears when more than one draw is chosen.
		if(consecutive<=1){
			findViewById(R.id.linearLayout_consecutivas).setVisibility(View.GONE);
		}
	}

	/**
	 * Wires the fixed buttons only; the per-card delete buttons are wired when they are built.
	 */
	public void setOnClickListener() {

		findViewById(R.id.btnConsecutiveDraws).setOnClickListener(this);
		findViewById(R.id.btnPlayA).setOnClickListener(this);
		findViewById(R.id.btnPlayB).setOnClickListener(this);
		findViewById(R.id.btnPlayC).setOnClickListener(this);
		findViewById(R.id.btnPlayD).setOnClickListener(this);
		findViewById(R.id.btnBuyBet).setOnClickListener(this);

	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// Assumes the menu was opened from an AdapterView, so menuInfo carries the clicked
		// position that indexes playedList.
		AdapterContextMenuInfo info = (AdapterContextMenuInfo)menuInfo;
		menu.setHeaderTitle(playedList.get(info.position).substring(0, 8));
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.context_menu, menu);
		menu.findItem(R.id.menu_delete).setVisible(true);
		menu.findItem(R.id.menu_cancel).setVisible(true);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterContextMenuInfo info = (AdapterContextMenuInfo)item.getMenuInfo();

		switch(item.getItemId()){
		case R.id.menu_delete:
			// After the label and slot are removed, this screen is started again so the cards are
			// rebuilt from the static slots.
			removePlayed(info);
			intent = new Intent(this, GanadiarioCartActivity.class);
			startActivity(intent);
			break;
		}

		return true;
	}

	/**
	 * Picks the slot from the "Jugada X" text in the label, checking A to D in order and clearing
	 * only the first match, then drops the label.
	 */
	public void removePlayed(AdapterContextMenuInfo info){

		if(playedList.get(info.position).indexOf("Jugada A")!=-1){
			GanadiarioList.ganadiario_playA = null;
		}
		else if(playedList.get(info.position).indexOf("Jugada B")!=-1){
			GanadiarioList.ganadiario_playB = null;
		}
		else if(playedList.get(info.position).indexOf("Jugada C")!=-1){
			GanadiarioList.ganadiario_playC = null;
		}
		else if(playedList.get(info.position).indexOf("Jugada D")!=-1){
			GanadiarioList.ganadiario_playD = null;
		}

		playedList.remove(info.position);
	}

	@Override
	public void onClick(View view) {

		// Each delete case nulls its slot and finishes this instance. If any play remains it
		// restarts this screen; otherwise it opens the game screen with type PLAY_A. The play
		// buttons set the session play type to their own letter before opening the game screen and
		// finishing.
		switch (view.getId()) {

		case R.id.btn_gana_delete_jugada_a: 
			GanadiarioList.ganadiario_playA = null;

			finish();

			if(validateGames()){
				// Reuses the launching intent, so extras such as "loginOK" reach the new instance,
				// and no transition animation is requested.
				Intent intent = getIntent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				overridePendingTransition(0, 0);
				startActivity(intent);
			}else{
				VariableSession.GANADIARIO_TYPE_PLAY = "PLAY_A";
				intent = new Intent(this, GanadiarioGameActivity.class);
				startActivity(intent);
				finish(); 
			}
			break;
			
		case R.id.btn_gana_delete_jugada_b: 
			GanadiarioList.ganadiario_playB = null;
			
			finish();
			
			if(validateGames()){
				Intent intent = getIntent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				overridePendingTransition(0, 0);
				startActivity(intent);
				finish();
			}else{
				VariableSession.GANADIARIO_TYPE_PLAY = "PLAY_A";
				intent = new Intent(this, GanadiarioGameActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.btn_gana_delete_jugada_c: 
			GanadiarioList.ganadiario_playC = null;
			
			finish();
			
			if(validateGames()){
				
				Intent intent = getIntent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				overridePendingTransition(0, 0);
				startActivity(intent);
				finish();

			}else{
				VariableSession.GANADIARIO_TYPE_PLAY = "PLAY_A";
				intent = new Intent(this, GanadiarioGameActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.btn_gana_delete_jugada_d: 
			GanadiarioList.ganadiario_playD = null;
			
			finish();
			if(validateGames()){
				Intent intent = getIntent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				overridePendingTransition(0, 0);
				startActivity(intent);
				finish();
				
			}else{
				VariableSession.GANADIARIO_TYPE_PLAY = "PLAY_A";
				intent = new Intent(this, GanadiarioGameActivity.class);
				startActivity(intent);
			}
			break;
			
		case R.id.btnConsecutiveDraws:
			
			this.intent = new Intent(this, GanadiarioConsecutiveActivity.class);
			// The prepared intent targets GanadiarioConsecutiveActivity and is passed with the bet
			// service to MyAsyncTask for the GANADIARIOCAR task.
			final MyAsyncTask myAsyncTask = new MyAsyncTask(this, this.intent,true);
			myAsyncTask.setGanadiarioBetBo(ganadiarioBetBo);
			myAsyncTask.execute(Constantes.MyAsyncTask.GANADIARIOCAR);
			break;

		case R.id.btnPlayA:

			VariableSession.GANADIARIO_TYPE_PLAY = "PLAY_A";
			intent = new Intent(this, GanadiarioGameActivity.class);			
			startActivity(intent);
			
			finish();

			break;

		case R.id.btnPlayB:

			VariableSession.GANADIARIO_TYPE_PLAY = "PLAY_B";
			intent = new Intent(this, GanadiarioGameActivity.class);
			startActivity(intent); 
			
			finish();

			break;

		case R.id.btnPlayC:

			VariableSession.GANADIARIO_TYPE_PLAY = "PLAY_C";
			intent = new Intent(this, GanadiarioGameActivity.class);
			startActivity(intent);
			
			finish();

			break;

		case R.id.btnPlayD:

			VariableSession.GANADIARIO_TYPE_PLAY = "PLAY_D";
			intent = new Intent(this, GanadiarioGameActivity.class);
			startActivity(intent);
			
			finish();

			break;

		case R.id.btnBuyBet:
			this.actionBtnBuyBet();

			break;

		default:
			break;
		}

	}
	/**
	 * True when at least one of the four slots holds a list.
	 */
	public boolean validateGames(){
		boolean result = false;

		if ( GanadiarioList.ganadiario_playA != null ||
				GanadiarioList.ganadiario_playB != null ||
				GanadiarioList.ganadiario_playC != null ||
				GanadiarioList.ganadiario_playD != null ){

			result = true;
		}
		return result;
	}

	/**
	 * Refuses to buy with an empty cart. Otherwise it stores dataGenericBet and betMap in the
	 * session and then branches on "clientId". With a client it submits the plays; without one it
	 * opens login when nobody is logged in, or shows a retry message.
	 */
	public void actionBtnBuyBet(){
		EasyTracker.getInstance();
		EasyTracker.getTracker().sendEvent("try_to_buy", "click_on_buy","try_to_buy_ganadiario", null); 
		if(!this.validateGames()){
			Toast.makeText(this, "Agrege al menos un juego", Toast.LENGTH_SHORT).show();
		}else {
			VariableSession.VARIABLES.put("GanadiarioDataGenericBet", dataGenericBet);
			// Stored before fillBetMap runs; it is the same map object, so the entries added next
			// are visible through the session.
			VariableSession.VARIABLES.put("GanadiarioBetMap", betMap);
			Bundle bundle = new Bundle();

			if (VariableSession.VARIABLES.get("clientId") != null) {

				try{

					this.fillBetMap();

					// A result with a true status clears the plays and opens the thank-you screen
					// with the returned message. A false status shows the returned message, and a
					// null result shows a generic error.
					DataGenericResult dataGenericResult = playUtils.playGanadiario();
					if(dataGenericResult!=null && dataGenericResult.getStatus()){
						bundle.putString("playMessage", dataGenericResult.getMessage());
						bundle.putBoolean("jugada", true);
						// The stored plays are cleared only on success, so a failed purchase keeps
						// the cart intact.
						GanadiarioList.cleanPlays();
						this.intent = new Intent(this, GanadiarioGraciasActivity.class);
						this.intent.putExtras(bundle);
						startActivity(this.intent);
					}else{
						if(dataGenericResult!=null){
							Toast.makeText(this, dataGenericResult.getMessage(), Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(this, "Se produjo un error", Toast.LENGTH_SHORT).show();

						}

					}

				}catch (Exception e){

					Toast.makeText(this, "Se produjo un error 2 " + e.getMessage() + " - " + e.getCause(), Toast.LENGTH_SHORT).show();
					Log.e("buy GD", e.getMessage(), e);

				}
			} else {

				if(!DalvodexUtils.isUserLoggedIn()){
					// The "inGame" extra tells LoginActivity which game the user came from.
					bundle.putString("inGame","ganadiario");
					this.intent = new Intent(this, LoginActivity.class);
					this.intent.putExtras(bundle);
					startActivity(this.intent);
				}else{
					Toast.makeText(this, "Juego no comprado. Reintentar mas tarde.", Toast.LENGTH_LONG).show();
				}

			}

		}
	}
	/**
	 * Adds one entry per non-null slot under its letter, replacing any earlier entry for that
	 * letter.
	 */
	private void fillBetMap(){
		if ( GanadiarioList.ganadiario_playA != null )
			betMap.put("A", this.getPlayInList(GanadiarioList.ganadiario_playA));

		if ( GanadiarioList.ganadiario_playB != null )
			betMap.put("B", this.getPlayInList(GanadiarioList.ganadiario_playB));

		if ( GanadiarioList.ganadiario_playC != null )
			betMap.put("C", this.getPlayInList(GanadiarioList.ganadiario_playC));

		if ( GanadiarioList.ganadiario_playD != null )
			betMap.put("D", this.getPlayInList(GanadiarioList.ganadiario_playD));
	}

	/**
	 * Example: beans tk 4, tk 9 and addon give {"ganadiario":["4","9"],"addon":["true"]}. Each
	 * addon bean adds one "true", and entries with other descriptions are ignored.
	 */
	private HashMap<String,List<String>> getPlayInList(List<GenericBean> objectList){
		List<String> ganadiario = new ArrayList<String>();
		List<String> addon = new ArrayList<String>();

		for(GenericBean genericBean : objectList){
			if(genericBean.getDescription().equals("tk")){
				ganadiario.add(String.valueOf(genericBean.getCode()));
			}else if(genericBean.getDescription().equals("addon")){
				addon.add("true");
			}
		}

		HashMap<String,List<String>> ret = new HashMap<String, List<String>>();
		ret.put("ganadiario", ganadiario);
		if(addon.size()>0){
			ret.put("addon", addon);
		}

		return ret;
	}

	/**
	 * Joins the "tk" codes with commas, drops the trailing comma and wraps the result in brackets,
	 * so codes 3 and 7 give "[3,7]". At least one "tk" entry is required; with none, substring
	 * receives -1 and throws.
	 */
	public String getPlay(List<GenericBean> objectList) {
		String ganadiario="";

		for(GenericBean genericBean : objectList){
			if(genericBean.getDescription().equals("tk")){
				ganadiario += genericBean.getCode()+",";
			}
		}
		// Records the joined length including the trailing comma, for example 4 for "3,7,".
		DalvodexUtils.lastNumbersLength = ganadiario.length();

		return "["+ganadiario.substring(0, ganadiario.length() - 1)+"]";
	}
	//validar addon
	public boolean hasAddon(List<GenericBean> objectList) {


		// Returns at the first bean described as "addon".
		for(GenericBean genericBean : objectList){
			if(genericBean.getDescription().equals("addon")){
				return true;
			}
		}
		return false;
	}

	@Override
	public void onDialogDismissed(BaseDialog dialog) {
		// Request code 3 is the consecutive-draws choice. On accept, it stores "index-drawId" in
		// the session and starts a new cart so the totals are recomputed.
		switch(dialog.RequestCode) {
		case 3:
			if(dialog.DidAccept) {
				SingleChoiceDialog scd = (SingleChoiceDialog)dialog;

				// DRAW_ID is parsed through Double and then cast, so text such as "1234.0" is
				// accepted.
				int drawId = (int)Double.parseDouble(consecutiveListTmp[scd.SelectedOption].get("DRAW_ID").toString());

				VariableSession.VARIABLES.put("consecutiveGanadiarioSelectedOption", scd.SelectedOption+"-"+drawId);
				intent = new Intent(this, GanadiarioCartActivity.class);
				startActivity(intent);

			}
			break;
		}							
	}
	/**
	 * Options for the consecutive-draws dialog, indexed by its SelectedOption; each entry must
	 * hold a "DRAW_ID" value.
	 */
	HashMap[] consecutiveListTmp;

}
