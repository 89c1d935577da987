/*
 * Shows the Kábala cart: up to four plays A to D, kept in the static KabalaList lists as
 * GenericBean items marked "tk" for chosen numbers or "addon" for extras. onCreate first builds
 * one row per stored play, then works out the ticket count, the add-on counts and the price from
 * values read from VariableSession.VARIABLES. Clicks delete a play and recreate the screen, open
 * the game screen to edit a letter, open the consecutive-draws choice, or buy. Buying stores the
 * bet data and the per-letter map in VARIABLES and either places the bet or sends the user to
 * login. The shared fields addons, total_plus and total_chauchamba are written by getPlay while
 * rows are built.
 */
package pe.com.dalvodex.loto.layer.activity.game.kabala;

import static pe.com.dalvodex.loto.utils.VariableSession.VARIABLES;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.security.LoginActivity;
import pe.com.dalvodex.loto.layer.controller.game.kabala.boimpl.KabalaBetBo;
import pe.com.dalvodex.loto.layer.model.bean.DataGenericBet;
import pe.com.dalvodex.loto.layer.model.bean.DataGenericResult;
import pe.com.dalvodex.loto.layer.model.bean.GenericBean;
import pe.com.dalvodex.loto.layer.model.bean.KabalaSale;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.DalvodexUtils;
import pe.com.dalvodex.loto.utils.MyAsyncTask;
import pe.com.dalvodex.loto.utils.PlayUtils;
import pe.com.dalvodex.loto.utils.Utils;
import pe.com.dalvodex.loto.utils.VariableSession;

/**
 * Listens for clicks on its own buttons and on the delete buttons it creates for each play row.
 */
public class KabalaCartActivity extends FragmentActivity implements View.OnClickListener
{
	ImageButton btnConsecutiveDraws;
    Button btnPlayA, btnPlayB, btnPlayC, btnPlayD;
    LinearLayout jugadas_layout;
    ImageButton btnBuyBet;
    /**
     * addons holds the add-on count of the play last passed to getPlay, which getJugadaLayout
     * reads right after calling it; total_plus and total_chauchamba are running counts of add-ons
     * whose code matches the plus or chau-chamba constant.
     */
    int addons = 0, total_plus = 0, total_chauchamba = 0;
    
    Double total = 0.0;
    /**
     * Number of consecutive draws; stays 1 unless setTextView finds a selected option in
     * VARIABLES.
     */
    Integer consecutive = 1;
    
    /**
     * Maps a play letter to a map with a "kabala" list of number codes and an "addons" list, as
     * built by getPlayInList; sent as JSON by playBet.
     */
    HashMap<String, HashMap<String, List<String>>> betMap = new HashMap<String, HashMap<String, List<String>>>();
    /**
     * Receives the consecutive count and the truncated total from setTextView, and is stored in
     * VARIABLES when buying.
     */
    DataGenericBet dataGenericBet = new DataGenericBet();
	PlayUtils playUtils = new PlayUtils();
	KabalaBetBo kabalaBetBo = new KabalaBetBo();
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Android requires window features to be requested before setContentView, so this call
		// must stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_kabala_cart);
		
        getWindow().getDecorView().setBackgroundResource(R.drawable.background_kabala);
        
		assignViews();
		
		// Runs before setTextView and builds the play rows; each row calls getPlay, which updates
		// the add-on fields.
		setListViewAdapter();
		
		setOnClickListener();
		
		// Fills the count and price texts, then sets the visibility of the consecutive, plus and
		// chau-chamba rows.
		setTextView();
		
		setTypefaces();
	}
	
	public void assignViews()
	{
		btnConsecutiveDraws = (ImageButton) findViewById(R.id.btnConsecutiveDraws);
		btnPlayA = (Button) findViewById(R.id.btnPlayA);
		btnPlayB = (Button) findViewById(R.id.btnPlayB);
		btnPlayC = (Button) findViewById(R.id.btnPlayC);
		btnPlayD = (Button) findViewById(R.id.btnPlayD);
		jugadas_layout = (LinearLayout) findViewById(R.id.jugadas_layout);
		btnBuyBet = (ImageButton) findViewById(R.id.btnBuyBet);
		
	}

	/**
	 * Metodo que setea el tipo de letra
	 *
	 */
	public void setTypefaces()
	{
		Typeface typeFaceNiiSans = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");
        Typeface typeFaceNiiSansBold = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Bold.ttf");
        Typeface typeFaceF = Typeface.createFromAsset(getAssets(), "fonts/Frankfurter_Medium.ttf");
        
        btnPlayA.setTypeface(typeFaceF);
		btnPlayB.setTypeface(typeFaceF);
		btnPlayC.setTypeface(typeFaceF);
		btnPlayD.setTypeface(typeFaceF);
        
		TextView tv = (TextView) findViewById(R.id.text_precio_por_apuesta);
		tv.setTypeface(typeFaceNiiSans);
		
		tv = (TextView) findViewById(R.id.text_precio_por_apuesta_number);
		tv.setTypeface(typeFaceNiiSansBold);
		
        tv = (TextView) findViewById(R.id.text_precio_chauchamba);
		tv.setTypeface(typeFaceNiiSans);
		
		tv = (TextView) findViewById(R.id.text_precio_chauchamba_number);
		tv.setTypeface(typeFaceNiiSansBold);
        
        tv = (TextView) findViewById(R.id.text_precio_plus);
		tv.setTypeface(typeFaceNiiSans);
		
		tv = (TextView) findViewById(R.id.text_precio_plus_number);
		tv.setTypeface(typeFaceNiiSansBold);
		
		tv = (TextView) findViewById(R.id.text_total_apuesta);
		tv.setTypeface(typeFaceNiiSans);
		
		tv = (TextView) findViewById(R.id.text_total_apuesta_number);
		tv.setTypeface(typeFaceNiiSansBold);
		
		tv = (TextView) findViewById(R.id.text_importe_a_pagar);
		tv.setTypeface(typeFaceNiiSansBold);
		
		tv = (TextView) findViewById(R.id.text_importe_a_pagar_number);
		tv.setTypeface(typeFaceNiiSansBold);
	}
	   
	/**
	 * Metodo que setea los valores de los text view
	 *
	 */
	public void setTextView()
	{
		// Counts simple tickets per play and per add-on, chooses a pricing rule and fills the
		// summary views. The keys getEnablePlus and getEnableChCh must hold Booleans, because
		// unboxing a null in Boolean.valueOf throws.
		int total_bet = 0, totalWithPlus = 0, totalWithChauCamba = 0;
		boolean eplus 	= Boolean.valueOf((Boolean) VARIABLES.get("getEnablePlus"));
		boolean echch 	= Boolean.valueOf((Boolean) VARIABLES.get("getEnableChCh"));
		// cantin_N is the ticket count of play N; jN_plus and jN_chauchamba are set to 1 when that
		// play carries the matching add-on.
		int cantin_1 = 0, cantin_2 = 0, cantin_3 = 0, cantin_4 = 0;
		int j1_plus = 0, j2_plus = 0, j3_plus = 0, j4_plus = 0;
		int j1_chauchamba = 0, j2_chauchamba = 0, j3_chauchamba = 0, j4_chauchamba = 0;
		
		// Index 0 to 3 stands for plays A to D; a null list leaves lista null and skips that play.
		for(int i = 0;i<4;i++)
		{
			List<GenericBean> lista = null;
			if(i==0 && KabalaList.kabala_playA!=null)
				lista = KabalaList.kabala_playA;
			else if(i==1 && KabalaList.kabala_playB!=null)
				lista = KabalaList.kabala_playB;
			else if(i==2 && KabalaList.kabala_playC!=null)
				lista = KabalaList.kabala_playC;
			else if(i==3 && KabalaList.kabala_playD!=null)
				lista = KabalaList.kabala_playD;
			
			if(lista!=null){
				int total = 0, counttk = 0, countaddon = 0;
				for(GenericBean bean : lista)
				{
					// Each item is counted by its description only: "tk" items are chosen numbers
					// and "addon" items are extras, while anything else is ignored.
					if(bean.getDescription().equals("tk"))
						counttk++;
					else if(bean.getDescription().equals("addon"))
						countaddon++;
				}
				// Numero de apuestas simples segun la cantidad de numeros elegidos
				switch (counttk) {
				// Each case adds n choose 6 for n chosen numbers, for example 8 numbers give 8·7/2
				// = 28 tickets; a count outside 6 to 15 adds nothing.
				case 6:
					total = total + 1;
					break;
				case 7:
					total = total  + 7;
					break;
				case 8:
					total = total + 28;
					break;
				case 9:
					total = total + 84;
					break;
				case 10:
					total = total + 210;
					break;
				case 11:
					total = total + 462;
					break;
				case 12:
					total = total + 924;
					break;
				case 13:
					total = total + 1716;
					break;
				case 14:
					total = total + 3003;
					break;
				case 15:
					total = total + 5005;
					break;
				default:
					total = total + 0;
					break;
				}
				
				// total_bet sums the base tickets of all plays before any add-on is counted.
				total_bet += total;
				
				if(i == 0)
					cantin_1 = total;
				
				if(i == 1)
					cantin_2 = total;
				
				if(i == 2)
					cantin_3 = total;
				
				if(i == 3)
					cantin_4 = total;
				
				
				// With plus disabled and chau-chamba enabled, a single add-on counts as
				// chau-chamba; otherwise one add-on means plus and two mean both.
				if(!eplus && echch)
				{
					((TextView)findViewById(R.id.text_precio_por_apuesta_number)).setText(DalvodexUtils.doubleToStringFormat(1.0, false));
					if(countaddon == 1){						
						// The add-on doubles the play's tickets in the count, so a 7-number play
						// with chau-chamba adds 7 to totalWithChauCamba.
						totalWithChauCamba += total;
						if(i == 0)
							j1_chauchamba = 1;
						if(i == 1)
							j2_chauchamba = 1;
						if(i == 2)
							j3_chauchamba = 1;
						if(i == 3)
							j4_chauchamba = 1;
					}
				}
				else
				{
					// Exactly one add-on counts as plus; exactly two count as both plus and
					// chau-chamba. Three or more add-ons count as neither.
					if(countaddon == 1){						
						totalWithPlus += total;
						if(i == 0)
							j1_plus = 1;
						if(i == 1)
							j2_plus = 1;
						if(i == 2)
							j3_plus = 1;
						if(i == 3)
							j4_plus = 1;
					}else
						if(countaddon == 2){
							totalWithChauCamba += total;
							totalWithPlus += total;
							if(i == 0){
								j1_chauchamba = 1;
								j1_plus = 1;
							}
							if(i == 1){
								j2_chauchamba = 1;
								j2_plus = 1;
							}
							if(i == 2){
								j3_chauchamba = 1;
								j3_plus = 1;
							}
							if(i == 3){
								j4_chauchamba = 1;
								j4_plus = 1;
							}
						}
				}
			}
		}		
		
		// The selected consecutive option is stored as a String; a value that is not an integer
		// makes parseInt throw.
		String strConsecutiveDraws = (String) (VARIABLES.get("consecutiveKabalaSelectedOption"));
		if(strConsecutiveDraws!=null){
			consecutive = Integer.parseInt(strConsecutiveDraws);
		}
		
		int total_plusJ1 = 0, total_plusJ2 = 0, total_plusJ3 = 0, total_plusJ4 = 0, total_chauchambaJ1 = 0, total_chauchambaJ2 = 0, total_chauchambaJ3 = 0, total_chauchambaJ4 = 0;
		String plus = " KB P+";
		String chauChamba = " KB CC";
		String plus_text = "";
		String chauchamba_text = "";
		
		// Per-play add-on ticket counts are taken only when the play has at least one ticket, so a
		// play with 5 numbers and an add-on adds nothing.
		if(j1_plus == 1 && cantin_1 >0)
			total_plusJ1 = cantin_1;
		if(j2_plus == 1 && cantin_2 >0 )
			total_plusJ2 = cantin_2;
		if(j3_plus == 1 && cantin_3 >0 )
			total_plusJ3 = cantin_3;
		if(j4_plus == 1 && cantin_4 >0 )
			total_plusJ4 = cantin_4;
		
		if(j1_chauchamba == 1 && cantin_1 >0)
			total_chauchambaJ1 = cantin_1;
		if(j2_chauchamba == 1 && cantin_2 >0)
			total_chauchambaJ2 = cantin_2;
		if(j3_chauchamba == 1 && cantin_3 >0)
			total_chauchambaJ3 = cantin_3;
		if(j4_chauchamba == 1 && cantin_4 >0)
			total_chauchambaJ4 = cantin_4;
		
		// These locals shadow the fields with the same names, so the summary here does not read or
		// change the counters that getPlay updates.
		int total_plus = total_plusJ1 + total_plusJ2 + total_plusJ3 + total_plusJ4;
		int total_chauchamba = total_chauchambaJ1 + total_chauchambaJ2 + total_chauchambaJ3 + total_chauchambaJ4;
		 // Builds suffixes such as " + 7 KB P+" and " + 7 KB CC" for the total line.
		 if(total_plus > 0)
			 plus_text = " + " + total_plus +plus;
		 if(total_chauchamba > 0)
			 chauchamba_text = " + " + total_chauchamba +chauChamba;
		
		KabalaSale objKabala = new KabalaSale();
		
		// Chau-chamba-only mode reads its sale data from getDataKabalaChCh and any other mode from
		// getDataKabala; the chosen key must hold a KabalaSale.
		if(!eplus && echch)
			objKabala = (KabalaSale) VARIABLES.get("getDataKabalaChCh");
		else
			objKabala = (KabalaSale) VARIABLES.get("getDataKabala");
		
		// Example: one 7-number play with one add-on in the normal mode gives total_bet 7 and
		// totalWithPlus 7, so totalTemp is 14.
		int totalTemp = 0;
		if(!eplus && echch)
			totalTemp = total_bet + totalWithChauCamba;
		else
			totalTemp = total_bet + totalWithPlus + totalWithChauCamba;
		
		String algorithm = objKabala.getAlgorithm();
		
		String mcosto = "", scosto = "";
		String strPriceBet = "";
		if(objKabala.getPriceMessage() != null && !objKabala.getPriceMessage().trim().equals(""))
			strPriceBet = objKabala.getPriceMessage();
		Double priceBet = objKabala.getSimpleBetPrice();
		// Null counts from the sale data fall back to 0; priceBet and cost stay boxed and are
		// passed on as they are.
		int bets = objKabala.getBets() == null ? 0 : objKabala.getBets();
		int pay =  objKabala.getPay() == null ? 0 : objKabala.getPay();
		Double cost =  objKabala.getCost();
		int draws =  objKabala.getDraws() == null ? 0 : objKabala.getDraws();
		String vcosto = "";
		
		Double costoTotalBet = 0.0;
		
		if(algorithm == null)
			algorithm = "";
		
		// The algorithm name picks the Utils pricing routine; DESC and ESC routines return arrays
		// and only element 0 is used as the cost.
		if(algorithm.equals("BETS"))
		{
			costoTotalBet = Utils.callTransformByBets(totalTemp, consecutive, priceBet, bets, pay );
		}
		else if(algorithm.equals("COST"))
		{
			costoTotalBet = Utils.callTransformByCost(totalTemp, consecutive, priceBet, bets, cost);
		}	
		else if(algorithm.equals("DRAW"))	
		{
			costoTotalBet = Utils.callTransformByDraws(totalTemp, consecutive, priceBet, draws, pay );
		}
		else if(algorithm.equals("DESC"))
		{
			costoTotalBet = Utils.callTransformDESC(totalTemp, consecutive, priceBet, pay, cost)[0];
		}
		else if(algorithm.startsWith("ESC")) 		
		{
			costoTotalBet = Utils.callTransformESC(algorithm, totalTemp, consecutive, priceBet)[0];
		}
		else
		{
			// With no known algorithm the cost is price × tickets × draws, so 0.50 × 14 × 2 gives
			// 14.0; a null simple-bet price fails when unboxed here.
			costoTotalBet = priceBet * totalTemp * consecutive;
		}
		
		
		
		// The ticket limit is 1386 in the normal mode and 6006 in chau-chamba-only mode.
		int maximaApuesta = 1386;
		if(!eplus && echch)
		{
		    maximaApuesta = 6006;
		}			
		
		// Going over the limit only shows a toast; the counts and cost are still shown and stored
		// below.
		if(totalTemp > maximaApuesta)
		{
			Toast.makeText(this, "El número de jugadas excede lo permitido ("+maximaApuesta+") !", Toast.LENGTH_SHORT).show();
		}
		
		TextView tv = (TextView) findViewById(R.id.text_total_apuesta_number);
		// Shows, for example, "7 KB + 7 KB P+" for a 7-number play with plus.
		tv.setText(Integer.toString(total_bet).concat(" KB").concat(plus_text).concat(chauchamba_text));
			
		tv = (TextView) findViewById(R.id.text_importe_a_pagar_number);
		tv.setText(DalvodexUtils.doubleToStringFormat(costoTotalBet, false));
		
		tv = (TextView) findViewById(R.id.text_total_consecutivas_number);
		tv.setText(Integer.toString(consecutive));
		
		// Splits the price message around the "S/" marker: the label drops the two characters
		// before it, and the value starts three characters after its start. The message therefore
		// needs at least two characters before the marker, or substring throws.
		if(strPriceBet.contains("S/"))
		{
			mcosto = strPriceBet.substring(0, strPriceBet.indexOf("S/") - 2).trim();
			scosto = "S/";
			vcosto = strPriceBet.substring(strPriceBet.indexOf("S/") + 3).trim();
		}
		else
			mcosto = strPriceBet;
		
		tv = (TextView) findViewById(R.id.text_precio_por_apuesta);
		tv.setText(mcosto);
		
		tv = (TextView) findViewById(R.id.text_precio_por_apuesta_number);
		tv.setText(vcosto);
		
		tv = (TextView) findViewById(R.id.text_soles_por_apuesta_number);
		tv.setText(scosto);
		
		dataGenericBet.setConsecutive(consecutive);
		// intValue truncates the cost, so 14.5 is stored as 14.
		dataGenericBet.setTotal(costoTotalBet.intValue());
		
		// The consecutive row is hidden for one draw; it is never made visible here, so it keeps
		// its layout default otherwise.
		if(consecutive <=1)
		{
			findViewById(R.id.linearLayout_consecutivas).setVisibility(View.GONE);
		}
		
		// In chau-chamba-only mode the plus row is always hidden and the chau-chamba row shows
		// only when some play counts that add-on.
		if(!eplus && echch)
		{
			findViewById(R.id.linearLayout_precio_plus).setVisibility(View.GONE);
			if(totalWithChauCamba >=1)
				findViewById(R.id.linearLayout_precio_chauchamba).setVisibility(View.VISIBLE);
			else
				findViewById(R.id.linearLayout_precio_chauchamba).setVisibility(View.GONE);
		}
		else
		{
			// In the normal mode the chau-chamba row shows only together with plus, since
			// chau-chamba there comes only from a two-add-on play, which also counts plus.
			if(totalWithPlus >=1 && totalWithChauCamba == 0)
			{
				findViewById(R.id.linearLayout_precio_plus).setVisibility(View.VISIBLE);
				findViewById(R.id.linearLayout_precio_chauchamba).setVisibility(View.GONE);
			}
			else if(totalWithPlus >=1 && totalWithChauCamba >=1)
			{
				findViewById(R.id.linearLayout_precio_plus).setVisibility(View.VISIBLE);
				findViewById(R.id.linearLayout_precio_chauchamba).setVisibility(View.VISIBLE);
			}else
			{
				findViewById(R.id.linearLayout_precio_plus).setVisibility(View.GONE);
				findViewById(R.id.linearLayout_precio_chauchamba).setVisibility(View.GONE);
			}
		}
		
	}
		
	/**
	 * Metodo que setea los valoren al list view
	 *
	 */
	public void setListViewAdapter()
	{
		// Adds a row for each stored play in A to D order and hides that letter's add button. nb
		// counts the rows added so that backgrounds alternate: the first row gets the top shape,
		// then odd counts get dark grey and even counts light grey.
		int nb=0;
		LinearLayout l;
		LinearLayout jlayout = getJugadaLayout('A');
        if(jlayout!=null)
        {
	        jlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_top));
	        nb++;
	        jugadas_layout.addView(jlayout);
	        btnPlayA.setVisibility(View.GONE);
        }
        
        jlayout = getJugadaLayout('B');
        if(jlayout!=null)
        {
        	// Only play A can come before B, so nb is 1 here and the dark shape is chosen.
        	if(nb > 0){
        		jlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_middle_dark_grey));
        	}else{
        		jlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_top));
        	}
        	nb++;
	        jugadas_layout.addView(jlayout);
	        btnPlayB.setVisibility(View.GONE);
        }
        
        jlayout = getJugadaLayout('C');
        if(jlayout!=null)
        {
        	// Example with plays A and C: A takes the top shape (nb 1), C is at odd nb 1 and gets
        	// dark (nb 2), the buttons row at even nb 2 gets light (nb 3), and the price block at
        	// odd nb 3 gets the dark bottom shape.
        	if(nb == 0)
        		jlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_top));
        	else if(nb % 2 == 1)
        		jlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_middle_dark_grey));
        	else 
        		jlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_middle_light_grey));
        	nb++;
	        jugadas_layout.addView(jlayout);
	        btnPlayC.setVisibility(View.GONE);
        }
        
        jlayout = getJugadaLayout('D');
        if(jlayout!=null)
        {
        	if(nb == 0)
        		jlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_top));
        	else if(nb % 2 == 1)
        		jlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_middle_dark_grey));
        	else 
        		jlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_middle_light_grey));
        	nb++;
	        jugadas_layout.addView(jlayout);
	        btnPlayD.setVisibility(View.GONE);
        }
        
 		// The buttons row and the price block continue the same alternation after the plays, and
 		// the price block uses the bottom shapes.
 		l = (LinearLayout) findViewById(R.id.layout_buttons);
 		if(nb % 2 == 1)
 			l.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_middle_dark_grey));
 		else
 			l.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_middle_light_grey));
 		nb++;
 		
 		l = (LinearLayout) findViewById(R.id.layout_precio);
 		if(nb % 2 == 1)
 			l.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_bottom_dark_grey));
 		else
 			l.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_bottom_light_grey));
	}
	
	/**
	 * Metodo que retorna el layout de la jugada elegida
	 * 
	 * @param jugada
	 */
	public LinearLayout getJugadaLayout(Character jugada)
	{
		// Builds the view for one play letter, or returns null when that letter's list is null. It
		// holds a header line, up to two rows of number balls with a delete button, and an add-on
		// strip when the play has extras.
		Map<Character, List<GenericBean>> kabalaLists = new HashMap<Character, List<GenericBean>>();
		kabalaLists.put('A', KabalaList.kabala_playA);
		kabalaLists.put('B', KabalaList.kabala_playB);
		kabalaLists.put('C', KabalaList.kabala_playC);
		kabalaLists.put('D', KabalaList.kabala_playD);
		
		Typeface typeFaceNiiSans = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");
        Typeface typeFaceNiiSansBold = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Bold.ttf");
		LinearLayout layout = null;
		if(kabalaLists.get(jugada) != null)
		{
			layout = new LinearLayout(this);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
					LinearLayout.LayoutParams.WRAP_CONTENT));
			
			// getPlay must run first: it joins the numbers with commas and sets the addons field
			// that the add-on strip below depends on.
			String linea = getPlay(kabalaLists.get(jugada));
			String[] bolas = linea.split("[,]");
			
			//Primera linea con letra de la jugada
			LinearLayout firstLineLayout = new LinearLayout(this);
			firstLineLayout.setOrientation(LinearLayout.HORIZONTAL);
			firstLineLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
					LinearLayout.LayoutParams.WRAP_CONTENT));
			
			TextView tv_jugada = new TextView(this);
			tv_jugada.setText("Jugada "+jugada);
			tv_jugada.setTextColor(getResources().getColor(R.color.red_tinka_text_resultados));
			tv_jugada.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			tv_jugada.setTypeface(typeFaceNiiSans);
			tv_jugada.setPadding(10, 5, 0, 5);
			
			TextView tv_jugada_letter = new TextView(this);
			tv_jugada_letter.setText(""+jugada);
			tv_jugada_letter.setTextColor(getResources().getColor(R.color.red_tinka_text_resultados));
			tv_jugada_letter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			tv_jugada_letter.setTypeface(typeFaceNiiSans);
			tv_jugada_letter.setPadding(0, 5, 0, 5);
			
			firstLineLayout.addView(tv_jugada);
			
			//Segunda linea dos lineas de bolas de la jugada
			LinearLayout secondLineLayout = new LinearLayout(this);
			secondLineLayout.setOrientation(LinearLayout.HORIZONTAL);
			secondLineLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
					LinearLayout.LayoutParams.WRAP_CONTENT));
			
			TableLayout bolasLayout = new TableLayout(this);
			
			TableRow firstRow = new TableRow(this);
			// The first row shows balls 1 to 6 and the second row balls 7 to 12, so at most twelve
			// numbers are drawn.
			for(int i = 0;i<6;i++)
			{
				if(i>=bolas.length)
					break;
				TextView tv_bola = new TextView(this);
				tv_bola.setText(bolas[i]);
				tv_bola.setTextColor(getResources().getColor(R.color.grey_tinka_resultado_bolas_number));
				tv_bola.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				tv_bola.setTypeface(typeFaceNiiSans);
				tv_bola.setBackgroundDrawable(getResources().getDrawable(R.drawable.ball_grey));
				tv_bola.setGravity(Gravity.CENTER);
				TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
				params.leftMargin = 10;
				// A play with a second row uses a smaller bottom gap on the first row, 5 instead
				// of 15.
				params.bottomMargin = (bolas.length>6)?(5):(15);
				tv_bola.setLayoutParams(params);
				firstRow.addView(tv_bola);
			}
			
			bolasLayout.addView(firstRow);
			
			if(bolas.length > 6)
			{
				TableRow secondRow = new TableRow(this);
				for(int i = 6;i<12;i++)
				{
					if(i>=bolas.length)
						break;
					Log.e("BOULE", bolas[i]+"");
					TextView tv_bola = new TextView(this);
					tv_bola.setText(bolas[i]);
					tv_bola.setTextColor(getResources().getColor(R.color.grey_tinka_resultado_bolas_number));
					tv_bola.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
					tv_bola.setTypeface(typeFaceNiiSans);
					tv_bola.setBackgroundDrawable(getResources().getDrawable(R.drawable.ball_grey));
					tv_bola.setGravity(Gravity.CENTER);
					TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
					params.leftMargin = 10;
					params.bottomMargin = 8;
					tv_bola.setLayoutParams(params);
					secondRow.addView(tv_bola);
				}
				bolasLayout.addView(secondRow);
			}
			secondLineLayout.addView(bolasLayout);

			ImageButton img_suppress = new ImageButton(this);

			int id = 0;
			
			// The delete button gets a per-letter id so onClick can tell which play to remove.
			if(jugada == 'A')
				id = R.id.btn_kabala_delete_jugada_a;
			else if(jugada == 'B')
				id = R.id.btn_kabala_delete_jugada_b;
			else if(jugada == 'C')
				id = R.id.btn_kabala_delete_jugada_c;
			else if(jugada == 'D')
				id = R.id.btn_kabala_delete_jugada_d;
			
			img_suppress.setId(id);
			img_suppress.setOnClickListener(this);
			img_suppress.setImageDrawable(getResources().getDrawable(R.drawable.img_eliminar));
			img_suppress.setBackgroundColor(getResources().getColor(R.color.trans));
			
			LinearLayout.LayoutParams lParam2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1f);
			lParam2.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			lParam2.weight = 1f;
			lParam2.bottomMargin = 3;
			img_suppress.setLayoutParams(lParam2);
			secondLineLayout.addView(img_suppress);
			
			LinearLayout addonsLayout = new LinearLayout(this);

			// The strip shows the add-on logos: only the chau-chamba logo in chau-chamba-only
			// mode, and otherwise the plus logo, followed by chau-chamba when there are two
			// add-ons.
			if(addons > 0)
			{
				addonsLayout.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams pAddonLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				pAddonLayout.leftMargin = 10;
				pAddonLayout.bottomMargin = 15;
				addonsLayout.setLayoutParams(pAddonLayout);
				addonsLayout.setPadding(15, 2, 25, 2);
				addonsLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_kabala_cart_addon_bg));
				TextView tv_adicional = new TextView(this);
				tv_adicional.setText("ADICIONAL:");
				tv_adicional.setTypeface(typeFaceNiiSansBold);
				tv_adicional.setTextSize(14);
				tv_adicional.setGravity(Gravity.CENTER_VERTICAL);
				tv_adicional.setTextColor(getResources().getColor(R.color.grey_tinka_resultado_bolas_number));
				LinearLayout.LayoutParams pAddonTv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
				addonsLayout.addView(tv_adicional, pAddonTv);
				
				boolean eplus 	= Boolean.valueOf((Boolean) VARIABLES.get("getEnablePlus"));
				boolean echch 	= Boolean.valueOf((Boolean) VARIABLES.get("getEnableChCh"));
				if(!eplus && echch)
				{
					// Writes the shared static price constants in Constantes as a side effect of
					// building the row, each time a play with add-ons is drawn.
					Constantes.PRICE_BET_KABALA_CHCH = 1.0;
					ImageView img_addon_chauchamba = new ImageView(this);
					img_addon_chauchamba.setImageResource(R.drawable.logo_chau_chamba2);
					img_addon_chauchamba.setPadding(15, 0, 0, 0);
					addonsLayout.addView(img_addon_chauchamba);
				}else
				{
					Constantes.PRICE_BET_KABALA = 0.50;
					Constantes.PRICE_BET_KABALA_PLUS = 0.50;				
					
					ImageView img_addon_plus = new ImageView(this);
					img_addon_plus.setImageResource(R.drawable.logo_kabala_plus2);
					img_addon_plus.setPadding(15, 0, 0, 0);
					addonsLayout.addView(img_addon_plus);
					
					if(addons == 2){
						ImageView img_addon_chauchamba = new ImageView(this);
						img_addon_chauchamba.setImageResource(R.drawable.logo_chau_chamba2);
						img_addon_chauchamba.setPadding(15, 0, 0, 0);
						addonsLayout.addView(img_addon_chauchamba);
					}					
				}
			}
			
			layout.addView(firstLineLayout);
			layout.addView(secondLineLayout);
			if(addons > 0)
				layout.addView(addonsLayout);
		}
		
		// Null when the letter has no stored play; setListViewAdapter skips it in that case.
		return layout;
	}
	
	/**
	 * Metodo que asigna los listeners a los botones
	 *
	 */
	public void setOnClickListener()
	{
		btnConsecutiveDraws.setOnClickListener(this);
				
		btnPlayA.setOnClickListener(this);
		btnPlayB.setOnClickListener(this);
		btnPlayC.setOnClickListener(this);
		btnPlayD.setOnClickListener(this);
		btnBuyBet.setOnClickListener(this);
	}

	/**
	 *  Implementación del método onClick(View).
	 * 
	 */
	@Override
	public void onClick(View view) {
		Intent intent;
		boolean validateGames;
		// Each delete case clears its static list and finishes this screen. If any play is left it
		// restarts this screen from its own intent without animation, which rebuilds the rows and
		// totals; if none is left it opens the game screen on play A.
		switch (view.getId()){
			case R.id.btn_kabala_delete_jugada_a:
				KabalaList.kabala_playA = null;
				finish();
				validateGames = validateGames();
				if(validateGames){
					intent = getIntent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					overridePendingTransition(0, 0);
					startActivity(intent);
				}else{
					VariableSession.KABALA_TYPE_PLAY = "PLAY_A";
					intent = new Intent(this, KabalaGameActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.btn_kabala_delete_jugada_c:
				KabalaList.kabala_playC = null;
				finish();
				validateGames = validateGames();
				if(validateGames){
					intent = getIntent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					overridePendingTransition(0, 0);
					startActivity(intent);
				}else{
					VariableSession.KABALA_TYPE_PLAY = "PLAY_A";
					intent = new Intent(this, KabalaGameActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.btn_kabala_delete_jugada_b:
				KabalaList.kabala_playB = null;
				finish();
				validateGames = validateGames();
				if(validateGames){
					intent = getIntent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					overridePendingTransition(0, 0);
					startActivity(intent);
				}else{
					VariableSession.KABALA_TYPE_PLAY = "PLAY_A";
					intent = new Intent(this, KabalaGameActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.btn_kabala_delete_jugada_d:
				KabalaList.kabala_playD = null;
				finish();
				validateGames = validateGames();
				if(validateGames){
					intent = getIntent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					overridePendingTransition(0, 0);
					startActivity(intent);
				}else{
					VariableSession.KABALA_TYPE_PLAY = "PLAY_A";
					intent = new Intent(this, KabalaGameActivity.class);
					startActivity(intent);
				}
				break;
			// Hands the consecutive-draws intent and the shared KabalaBetBo to a MyAsyncTask run
			// with the KABALA_CONSECUTIVE code.
			case R.id.btnConsecutiveDraws:
				intent = new Intent(KabalaCartActivity.this, KabalaConsecutiveActivity.class);					
				MyAsyncTask myAsyncTask = new MyAsyncTask(KabalaCartActivity.this, intent, true);		
				myAsyncTask.setKabalaBetBo(kabalaBetBo);
				myAsyncTask.execute(Constantes.MyAsyncTask.KABALA_CONSECUTIVE);
				break;
			// Each add-play button stores the letter in KABALA_TYPE_PLAY for the game screen, then
			// closes the cart and opens that screen.
			case R.id.btnPlayA:
				VariableSession.KABALA_TYPE_PLAY = "PLAY_A";
				intent = new Intent(KabalaCartActivity.this, KabalaGameActivity.class);	
				finish();
				startActivity(intent);
				break;
			case R.id.btnPlayB:
				VariableSession.KABALA_TYPE_PLAY = "PLAY_B";
				intent = new Intent(KabalaCartActivity.this, KabalaGameActivity.class);	
				finish();
				startActivity(intent);
				break;
			case R.id.btnPlayC:
				VariableSession.KABALA_TYPE_PLAY = "PLAY_C";
				intent = new Intent(KabalaCartActivity.this, KabalaGameActivity.class);	
				finish();
				startActivity(intent);
				break;
			case R.id.btnPlayD:
				VariableSession.KABALA_TYPE_PLAY = "PLAY_D";
				intent = new Intent(KabalaCartActivity.this, KabalaGameActivity.class);	
				finish();
				startActivity(intent);
				break;
			case R.id.btnBuyBet:
				this.actionBtnBuyBet();
				break;
			default:
				break;
		}
			
	}
	
	/**
	 * True when at least one of the four static play lists is non-null.
	 */
	public boolean validateGames(){
		boolean validateGames = false;
			
		if( KabalaList.kabala_playA!=null || KabalaList.kabala_playB!=null 
				|| KabalaList.kabala_playC!=null || KabalaList.kabala_playD!=null ) {
			validateGames = true;
		}			
		
		return validateGames;
	}
	
	/**
	 * Metodo que llena un map con las jugadas registradas 
	 *
	 */
	private void fillBetMap() {
		
		// Adds an entry only for letters whose list exists, keyed "A" to "D".
		if( KabalaList.kabala_playA!=null ) {
			betMap.put("A", getPlayInList(KabalaList.kabala_playA));
		}
		
		if( KabalaList.kabala_playB!=null ) {
			betMap.put("B", getPlayInList(KabalaList.kabala_playB));
		}
		
		if( KabalaList.kabala_playC!=null ) {
			betMap.put("C", getPlayInList(KabalaList.kabala_playC));
		}
		
		if( KabalaList.kabala_playD!=null ) {
			betMap.put("D", getPlayInList(KabalaList.kabala_playD));
		}
		
	}
	
	/**
	 * Metodo que llena un map con las jugadas de una letra
	 * 
	 * @param objectList
	 */
	private HashMap<String, List<String>> getPlayInList(List<GenericBean> objectList) {
		// Splits the play into number codes, stored under "kabala", and a count of add-on items
		// that is turned into one code string stored under "addons".
		List<String> kabala = new ArrayList<String>();
		int plus = 0;
		
		for(GenericBean bean : objectList) {
			if(bean.getDescription().equals("tk")) {
				kabala.add(String.valueOf(bean.getCode()));
			} else if( bean.getDescription().equals("addon") ) {
				plus++;
			}
		}
		
		HashMap<String, List<String>> ret = new HashMap<String, List<String>>();
		ret.put("kabala", kabala);
		
		boolean eplus 	= Boolean.valueOf((Boolean) VARIABLES.get("getEnablePlus"));
		boolean echch 	= Boolean.valueOf((Boolean) VARIABLES.get("getEnableChCh"));
		List<String> addons = new ArrayList<String>();
		
		// No add-on gives a single empty code. In chau-chamba-only mode one add-on gives "4";
		// otherwise one gives "1" and two give "1 2". Other counts leave the list empty.
		if(plus == 0)
			addons.add("");
			
		if(!eplus && echch)
		{
			if(plus == 1)
				addons.add("4");
		}else{
			if(plus == 1)
				addons.add("1");

			if(plus == 2)
				addons.add("1 2");
		}
		ret.put("addons", addons);
		return ret;
		
	}
	
	/**
	 * Acción cuando se pulsa sobre el botón comprar.
	 *
	 */
	public void actionBtnBuyBet(){
		
		// Refuses to buy while no play is stored.
		if(!validateGames()){
			Toast.makeText(this,"Agrege al menos un juego",Toast.LENGTH_SHORT).show();
		}else{
			
			// The bet data and the letter map are put into VARIABLES before playKabala is called,
			// so the stored entries hold this cart's values.
			VARIABLES.put("KabalaDataGenericBet", dataGenericBet);
			fillBetMap();//completa map con los juegos
			VARIABLES.put("KabalaBetMap", betMap);
			
			// A stored clientId decides whether the bet is placed now or the user is sent to
			// login.
			boolean inSession = VARIABLES.get("clientId") != null;
			DataGenericResult dataGenericResult = null;
			Bundle bundle = new Bundle();
			
			if (inSession) {
				try {					
					dataGenericResult = playUtils.playKabala();					
					
					// A null result shows nothing; a false status shows the returned message in a
					// toast.
					if (dataGenericResult != null) {						
						if (dataGenericResult.getStatus()) {
							((DataGenericBet) VARIABLES.get("KabalaDataGenericBet")).setTotal(null);
							bundle.putString("playMessage", dataGenericResult.getMessage());
							Intent intent = new Intent(this, KabalaGraciasActivity.class);		
							intent.putExtras(bundle);
							KabalaList.cleanPlays();
							startActivity(intent);							
						} else {							
							Toast.makeText(this, "Fail to buy: " + dataGenericResult.getMessage(), Toast.LENGTH_LONG).show();							
						}
					}					
					
				} catch (Exception e) {							
					Log.e("actionBuyBet error", Log.getStackTraceString(e));
					Toast.makeText(this, "Se produjo un error: " + e.getMessage(), Toast.LENGTH_LONG).show();			
				}
			} else {
				// The login screen is told with inGame "kabala" which game started the purchase.
				String inGameString = "kabala";
        		bundle.putString("inGame", inGameString);
        		Intent intent = new Intent(this, LoginActivity.class);
        		intent.putExtras(bundle);
    	        startActivity(intent);
			}
			
		}
				
	}
	
	/**
	 * Metodo para llamar al servicio playKabala
	 * 
	 * @return
	 */
	public DataGenericResult playBet(){
		// Builds the request map, with "bet" as the JSON of betMap and "datagenericbet" as JSON of
		// consecutive and total, and sends it through KabalaBetBo.
		HashMap<String, String> parameters = new HashMap<String, String>();
		DataGenericResult result = null;
		try{
			// clientId must be stored as an Integer, or the cast throws and the catch below
			// handles it.
			dataGenericBet.setClientId((Integer)VARIABLES.get("clientId"));
			dataGenericBet.setRemoteIp(DalvodexUtils.toHex("1.1.1.1"));
			parameters.put("bet", DalvodexUtils.toJson(betMap));
			HashMap<String, Object> dataGenericBetParams = new HashMap<String, Object>();
			dataGenericBetParams.put("consecutive",dataGenericBet.getConsecutive());
			// A null total, as left after a successful purchase, makes toString throw, which the
			// catch turns into a toast and a null result.
			dataGenericBetParams.put("total", dataGenericBet.getTotal().toString());
			parameters.put("datagenericbet", DalvodexUtils.toJson(dataGenericBetParams));
			result = kabalaBetBo.playBet(parameters); 
		}catch (Exception e) {
			Toast.makeText(this,"Se produjo un error",Toast.LENGTH_SHORT).show();
		}

		return result;
	}
	
	/**
	 * Joins the "tk" codes of a play into a comma list such as "3,7,12". It also resets addons to
	 * this play's add-on count and adds to the plus or chau-chamba counters for add-on items.
	 */
	public String getPlay(List<GenericBean> objectList)
	{
			
    	String kabala = "";
    	// Resetting here makes addons describe only the play passed in, not the sum of all rows.
    	addons = 0;
    	
    	
		for(GenericBean bean : objectList) {
			if(bean.getDescription().equals("tk")) {
				kabala += bean.getCode() + ",";
			} else {
				if(bean.getDescription().equals("addon"))
				{
					addons++;
					// Add-on items whose code matches neither constant are still counted in
					// addons.
					if(bean.getCode() == Constantes.Kabala.ADDON_PLUS)
						total_plus++;
					else if(bean.getCode() == Constantes.Kabala.ADDON_CHAUCHAMBA)
						total_chauchamba++;
				}
			}
		}
		// lastNumbersLength receives the length including the trailing comma, e.g. 7 for "3,7,12,".
		DalvodexUtils.lastNumbersLength = kabala.length();
		// Removes the trailing comma; a play with no "tk" items leaves an empty string, and
		// substring(0, -1) then throws.
		return kabala.substring(0, kabala.length() - 1);
	}
}
