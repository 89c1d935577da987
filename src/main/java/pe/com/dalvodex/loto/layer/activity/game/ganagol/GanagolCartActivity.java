/*
 * Shows the Ganagol ticket stored in the session map under "gameGanagolBoleto", and lets the user
 * edit, delete or buy it. The ticket holds up to four jugadas keyed "a" to "d"; each is a map of
 * picks "id_0".."id_13" plus an optional "supergol" list. onCreate loads the layout, applies
 * fonts, then fillTextViews writes each jugada's picks into its labels, counts bet combinations
 * and stores the computed price under "totalGanagol". The buttons either open GanagolBetActivity
 * through MyAsyncTask to fill a slot, remove a slot and redraw this screen, or submit the purchase
 * through PlayUtils, which leads to a thanks screen or to login. All shared state passes through
 * VARIABLES, which this screen both reads and rewrites.
 */
package pe.com.dalvodex.loto.layer.activity.game.ganagol;

import static pe.com.dalvodex.loto.utils.VariableSession.VARIABLES;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.security.LoginActivity;
import pe.com.dalvodex.loto.layer.controller.game.ganagol.bo.GanagolBetBo;
import pe.com.dalvodex.loto.layer.controller.game.ganagol.boimpl.GanagolBetBoImpl;
import pe.com.dalvodex.loto.layer.model.bean.DataGenericResult;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.DalvodexUtils;
import pe.com.dalvodex.loto.utils.MyAsyncTask;
import pe.com.dalvodex.loto.utils.PlayUtils;
import pe.com.dalvodex.loto.utils.VariableSession;

public class GanagolCartActivity extends FragmentActivity implements View.OnClickListener {
	
	/**
	 * Label ids for jugada A's 14 matches; position i receives the picks stored under "id_"+i, so
	 * this order must match the key numbering.
	 */
	private static final int[] tv_A = {
			R.id.tv_A_1, R.id.tv_A_2, R.id.tv_A_3, R.id.tv_A_4, R.id.tv_A_5,
			R.id.tv_A_6, R.id.tv_A_7, R.id.tv_A_8, R.id.tv_A_9, R.id.tv_A_10,
			R.id.tv_A_11, R.id.tv_A_12, R.id.tv_A_13, R.id.tv_A_14
	};
	
	/**
	 * Same 14-slot label row for jugada B, filled from the "b" map.
	 */
	private static final int[] tv_B = {
			R.id.tv_B_1, R.id.tv_B_2, R.id.tv_B_3, R.id.tv_B_4, R.id.tv_B_5,
			R.id.tv_B_6, R.id.tv_B_7, R.id.tv_B_8, R.id.tv_B_9, R.id.tv_B_10,
			R.id.tv_B_11, R.id.tv_B_12, R.id.tv_B_13, R.id.tv_B_14
	};
	
	/**
	 * Same 14-slot label row for jugada C, filled from the "c" map.
	 */
	private static final int[] tv_C = {
			R.id.tv_C_1, R.id.tv_C_2, R.id.tv_C_3, R.id.tv_C_4, R.id.tv_C_5,
			R.id.tv_C_6, R.id.tv_C_7, R.id.tv_C_8, R.id.tv_C_9, R.id.tv_C_10,
			R.id.tv_C_11, R.id.tv_C_12, R.id.tv_C_13, R.id.tv_C_14
	};
	
	/**
	 * Same 14-slot label row for jugada D, filled from the "d" map.
	 */
	private static final int[] tv_D = {
			R.id.tv_D_1, R.id.tv_D_2, R.id.tv_D_3, R.id.tv_D_4, R.id.tv_D_5,
			R.id.tv_D_6, R.id.tv_D_7, R.id.tv_D_8, R.id.tv_D_9, R.id.tv_D_10,
			R.id.tv_D_11, R.id.tv_D_12, R.id.tv_D_13, R.id.tv_D_14
	};
	
	
	/**
	 * Second row of 14 ids per jugada; this class only sets their font and never their text.
	 */
	private static final int[] tv_A_nb = {
			R.id.tv_A_nb_1, R.id.tv_A_nb_2, R.id.tv_A_nb_3, R.id.tv_A_nb_4, R.id.tv_A_nb_5,
			R.id.tv_A_nb_6, R.id.tv_A_nb_7, R.id.tv_A_nb_8, R.id.tv_A_nb_9, R.id.tv_A_nb_10,
			R.id.tv_A_nb_11, R.id.tv_A_nb_12, R.id.tv_A_nb_13, R.id.tv_A_nb_14
	};
	
	/**
	 * Second row for jugada B; font only.
	 */
	private static final int[] tv_B_nb = {
			R.id.tv_B_nb_1, R.id.tv_B_nb_2, R.id.tv_B_nb_3, R.id.tv_B_nb_4, R.id.tv_B_nb_5,
			R.id.tv_B_nb_6, R.id.tv_B_nb_7, R.id.tv_B_nb_8, R.id.tv_B_nb_9, R.id.tv_B_nb_10,
			R.id.tv_B_nb_11, R.id.tv_B_nb_12, R.id.tv_B_nb_13, R.id.tv_B_nb_14
	};
	
	/**
	 * Second row for jugada C; font only.
	 */
	private static final int[] tv_C_nb = {
			R.id.tv_C_nb_1, R.id.tv_C_nb_2, R.id.tv_C_nb_3, R.id.tv_C_nb_4, R.id.tv_C_nb_5,
			R.id.tv_C_nb_6, R.id.tv_C_nb_7, R.id.tv_C_nb_8, R.id.tv_C_nb_9, R.id.tv_C_nb_10,
			R.id.tv_C_nb_11, R.id.tv_C_nb_12, R.id.tv_C_nb_13, R.id.tv_C_nb_14
	};
	
	/**
	 * Second row for jugada D; font only.
	 */
	private static final int[] tv_D_nb = {
			R.id.tv_D_nb_1, R.id.tv_D_nb_2, R.id.tv_D_nb_3, R.id.tv_D_nb_4, R.id.tv_D_nb_5,
			R.id.tv_D_nb_6, R.id.tv_D_nb_7, R.id.tv_D_nb_8, R.id.tv_D_nb_9, R.id.tv_D_nb_10,
			R.id.tv_D_nb_11, R.id.tv_D_nb_12, R.id.tv_D_nb_13, R.id.tv_D_nb_14
	};
	
    /**
     * Business object handed to every MyAsyncTask started from the four choose buttons.
     */
    GanagolBetBo ganagolBetBo =  new GanagolBetBoImpl();
	/**
	 * Used only by actionBtnBuyBet to submit the purchase.
	 */
	PlayUtils playUtils = new PlayUtils();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ganagol_cart);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_ganagol);
		// setTypefaces and fillTextViews both look views up with findViewById, so they depend on
		// setContentView having run first.
		setTypefaces();
		fillTextViews();
		setOnClickListener();
		// The loginOK extra marks a return from the login flow; only then is this page view
		// recorded.
		if(getIntent().getBooleanExtra("loginOK", false)){
			EasyTracker.getTracker().trackView("/inGameLoginGanadiario");
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so the tracker sees the activity's visible span.
		EasyTracker.getInstance().activityStart(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
	
	/**
	 * Set by getAddonLayout when any jugada has a non-empty supergol list, and read at the end of
	 * fillTextViews to hide the supergol price row. It starts false in each new instance, which
	 * matters because deletes restart this activity.
	 */
	private boolean hasAddon = false;
	
	private void fillTextViews() {
		// The ticket must already be in the session; with no map here the first get throws
		// NullPointerException.
		Map<String, Map<String, List<String>>> boletoGame = (Map<String, Map<String, List<String>>>) VARIABLES
				.get("gameGanagolBoleto");
		int total = 0;
		int nbAddon = 0;
		int nbPartidos;

		Map<String, List<String>> a = boletoGame.get("a");
		// A present jugada gets its labels and adds its combinations, and its choose button is
		// hidden because the slot is taken; an absent one hides its whole block and separator
		// line.
		if (a != null) {
			nbPartidos = fillAndCountJugada(a, tv_A);
			total += nbPartidos;
			List<String> addon = a.get("supergol");
			if (addon != null && addon.size() > 0) {
				// Supergol is charged per chosen entry per combination: 2 entries on a
				// 12-combination jugada add 24 units.
				nbAddon += addon.size() * nbPartidos;
				((LinearLayout) findViewById(R.id.layout_jugada_A)).addView(getAddonLayout(addon));
			}
			findViewById(R.id.btn_eligir_A).setVisibility(View.GONE);
		} else {
			findViewById(R.id.layout_A).setVisibility(View.GONE);
			findViewById(R.id.img_line_A).setVisibility(View.GONE);
		}

		Map<String, List<String>> b = boletoGame.get("b");
		if (b != null) {
			nbPartidos = fillAndCountJugada(b, tv_B);
			total += nbPartidos;
			List<String> addon = b.get("supergol");
			if (addon != null && addon.size() > 0) {
				nbAddon += addon.size() * nbPartidos;
				((LinearLayout) findViewById(R.id.layout_jugada_B)).addView(getAddonLayout(addon));
			}
			findViewById(R.id.btn_eligir_B).setVisibility(View.GONE);
		} else {
			findViewById(R.id.layout_B).setVisibility(View.GONE);
			findViewById(R.id.img_line_B).setVisibility(View.GONE);
		}

		Map<String, List<String>> c = boletoGame.get("c");
		if (c != null) {
			nbPartidos = fillAndCountJugada(c, tv_C);
			total += nbPartidos;
			List<String> addon = c.get("supergol");
			if (addon != null && addon.size() > 0) {
				nbAddon += addon.size() * nbPartidos;
				((LinearLayout) findViewById(R.id.layout_jugada_C)).addView(getAddonLayout(addon));
			}
			findViewById(R.id.btn_eligir_C).setVisibility(View.GONE);
		} else {
			findViewById(R.id.layout_C).setVisibility(View.GONE);
			findViewById(R.id.img_line_C).setVisibility(View.GONE);
		}

		Map<String, List<String>> d = boletoGame.get("d");
		if (d != null) {
			nbPartidos = fillAndCountJugada(d, tv_D);
			total += nbPartidos;
			List<String> addon = d.get("supergol");
			if (addon != null && addon.size() > 0) {
				nbAddon += addon.size() * nbPartidos;
				((LinearLayout) findViewById(R.id.layout_jugada_D)).addView(getAddonLayout(addon));
			}
			findViewById(R.id.btn_eligir_D).setVisibility(View.GONE);
		} else {
			findViewById(R.id.layout_D).setVisibility(View.GONE);
			findViewById(R.id.img_line_D).setVisibility(View.GONE);
		}
		
		((TextView)findViewById(R.id.tv_nb_apuesta)).setText(String.valueOf(total));

		((TextView) findViewById(R.id.tv_precio_total)).setText(DalvodexUtils.doubleToStringFormat((total* 2.0)+ (nbAddon * 1.0), false));

		// hasAddon only changes as a side effect of getAddonLayout, so this check has to come
		// after all four jugadas are processed.
		if (!hasAddon) {
			findViewById(R.id.row_precio_supergol).setVisibility(View.GONE);
		}
		// Price is 2.0 per combination plus 1.0 per supergol unit; e.g. total 12 and nbAddon 24
		// give 48.0, the same figure shown in tv_precio_total.
		VARIABLES.put("totalGanagol", (total * 2.0)+(nbAddon * 1.0));
	}
	/**
	 * Returns a jugada's combination count: a factor of 2 for each double pick (a size-2 list)
	 * times a factor of 3 for each triple (size 3), or 0 when the jugada is incomplete. Example:
	 * 14 picks with two doubles and one triple give 2*2*3 = 12.
	 */
	private int fillAndCountJugada(Map<String, List<String>> a, int[] tv_ids) {
		
		int total=0;
		boolean isComplete=false;
		// Integer division makes any map size from 14 to 27 count as complete, so the extra
		// "supergol" key (size 15) still passes, while a size of 13 yields 0.
		if((a.size()/14)==1){isComplete=true;}
		int countType2 = 0;
		int countType3 = 0;
		
		// Always scans the fixed keys "id_0".."id_13"; a missing key leaves its label untouched
		// and adds no factor.
		for(int i=0; i< 14; i++){
			List<String> param_a= a.get("id_"+i);
			
			if(param_a!=null){
				// Lists of any other size, such as a single pick, contribute a factor of 1.
				if(param_a.size()==2){
					countType2++;
				}else if(param_a.size()==3){
					countType3++;
				}
				//fill the label
				String sParam_a="";
				// Picks are concatenated with no separator, so two picks "x" and "y" display as
				// "xy".
				for(String param_label_i: param_a)
					sParam_a+=param_label_i;
				((TextView)findViewById(tv_ids[i])).setText(sParam_a);
			}
			// Recomputed on every pass, so only the value after the last pass matters; the largest
			// case, 3^14 = 4,782,969, still fits in an int.
			int subtotalType2 = (countType2==0?1:(int)Math.pow(2, countType2));
			int subtotalType3 = (countType3==0?1:(int)Math.pow(3, countType3));
			
			// Returning 0 for an incomplete jugada also zeroes its supergol charge, since
			// fillTextViews multiplies the addon count by this value.
			total=(isComplete?subtotalType2*subtotalType3:0);
		}
		
		return total;
	}
	
	/**
	 * Builds a horizontal chip reading "ADICIONAL: Supergol: ..." that is appended under a jugada,
	 * and sets hasAddon as a side effect. The bold font is loaded from assets on each call.
	 */
	private LinearLayout getAddonLayout(List<String> addon) {
		hasAddon = true;
		Typeface NIISansBold = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Bold.ttf");
		LinearLayout addonsLayout = new LinearLayout(this);
		addonsLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams pAddonLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Margins and padding here are raw pixel values, not density-independent units.
		pAddonLayout.leftMargin = 10;
		pAddonLayout.bottomMargin = 15;
		addonsLayout.setLayoutParams(pAddonLayout);
		addonsLayout.setPadding(15, 2, 25, 2);
		addonsLayout.setMinimumHeight(50);
		addonsLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_ganagol_cart_addon_bg));
		TextView tv_adicional = new TextView(this);
		tv_adicional.setText("ADICIONAL: ");
		tv_adicional.setTypeface(NIISansBold);
		tv_adicional.setTextSize(14);
		tv_adicional.setGravity(Gravity.CENTER_VERTICAL);
		tv_adicional.setTextColor(getResources().getColor(R.color.white));
		LayoutParams pAddonTv = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		addonsLayout.addView(tv_adicional, pAddonTv);

		TextView tv_addon = new TextView(this);
		tv_addon.setText("Supergol: " + getDisplayText(addon));
		tv_addon.setTypeface(NIISansBold);
		tv_addon.setTextSize(14);
		tv_addon.setGravity(Gravity.CENTER_VERTICAL);
		tv_addon.setTextColor(getResources().getColor(R.color.white));
		LayoutParams pAddonTvAddon = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		addonsLayout.addView(tv_addon, pAddonTvAddon);

		return addonsLayout;
	}
	

	/**
	 * Joins the addon entries with ", " and turns each underscore into a hyphen: ["1_0","2_1"]
	 * becomes "1-0, 2-1"; an empty list gives "".
	 */
	private String getDisplayText(List<String> addon) {
		String s = "";
		// The first flag keeps the separator off the front of the string.
		boolean first = true;
		for (String e : addon) {
			if (!first) {
				s += ", ";
			}
			s += e.replace("_", "-");
			first = false;
		}
		return s;
	}
	
	
	/**
	 * Applies three asset fonts: regular for the second rows and summary labels, bold for the pick
	 * labels and the total price, and Frankfurter for the choose buttons. Every id must exist in
	 * activity_ganagol_cart, since a missing view would make the cast call throw.
	 */
	private void setTypefaces() {
		Typeface NIISans = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");
		Typeface NIISansBold = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Bold.ttf");
		Typeface Frankfurter = Typeface.createFromAsset(getAssets(), "fonts/Frankfurter_Medium.ttf");
		
		for(int id: tv_A_nb)
			((TextView)findViewById(id)).setTypeface(NIISans);
		for(int id: tv_B_nb)
			((TextView)findViewById(id)).setTypeface(NIISans);
		for(int id: tv_C_nb)
			((TextView)findViewById(id)).setTypeface(NIISans);
		for(int id: tv_D_nb)
			((TextView)findViewById(id)).setTypeface(NIISans);
		
		for(int id: tv_A)
			((TextView)findViewById(id)).setTypeface(NIISansBold);
		for(int id: tv_B)
			((TextView)findViewById(id)).setTypeface(NIISansBold);
		for(int id: tv_C)
			((TextView)findViewById(id)).setTypeface(NIISansBold);
		for(int id: tv_D)
			((TextView)findViewById(id)).setTypeface(NIISansBold);
		
		((TextView)findViewById(R.id.tv_jugada_A)).setTypeface(NIISans);
		((TextView)findViewById(R.id.tv_jugada_B)).setTypeface(NIISans);
		((TextView)findViewById(R.id.tv_jugada_C)).setTypeface(NIISans);
		((TextView)findViewById(R.id.tv_jugada_D)).setTypeface(NIISans);
		
		((TextView)findViewById(R.id.btn_eligir_A)).setTypeface(Frankfurter);
		((TextView)findViewById(R.id.btn_eligir_B)).setTypeface(Frankfurter);
		((TextView)findViewById(R.id.btn_eligir_C)).setTypeface(Frankfurter);
		((TextView)findViewById(R.id.btn_eligir_D)).setTypeface(Frankfurter);
		
		((TextView)findViewById(R.id.tv_text_costo_por_jugada)).setTypeface(NIISans);
		((TextView)findViewById(R.id.tv_costo_por_jugada)).setTypeface(NIISans);
		((TextView)findViewById(R.id.tv_text_total_de_apuestas)).setTypeface(NIISans);
		((TextView)findViewById(R.id.tv_nb_apuesta)).setTypeface(NIISans);
		((TextView)findViewById(R.id.tv_text_precio_supergol)).setTypeface(NIISans);
		((TextView)findViewById(R.id.tv_precio_supergol_number)).setTypeface(NIISans);
		((TextView)findViewById(R.id.tv_text_importe_a_pagar)).setTypeface(NIISans);
		((TextView)findViewById(R.id.tv_precio_total)).setTypeface(NIISansBold);
	}
	
	/**
	 * One listener serves all nine buttons; onClick dispatches on the view id.
	 */
	private void setOnClickListener() {
		findViewById(R.id.btn_eligir_A).setOnClickListener(this);
		findViewById(R.id.btn_eligir_B).setOnClickListener(this);
		findViewById(R.id.btn_eligir_C).setOnClickListener(this);
		findViewById(R.id.btn_eligir_D).setOnClickListener(this);
		findViewById(R.id.btn_delete_A).setOnClickListener(this);
		findViewById(R.id.btn_delete_B).setOnClickListener(this);
		findViewById(R.id.btn_delete_C).setOnClickListener(this);
		findViewById(R.id.btn_delete_D).setOnClickListener(this);
		findViewById(R.id.btn_comprar).setOnClickListener(this);
	}
	
	/***
	 * Validate if there is at least one game run
	 */
	private boolean validateGames() {
		// Used both to gate the purchase and to decide after a delete whether the ticket still has
		// content; a missing map counts as empty.
		Map<String, Map<String, List<String>>> boletoGame = (Map<String, Map<String, List<String>>>) VARIABLES.get("gameGanagolBoleto");
		return (boletoGame != null && (boletoGame.get("a") != null || boletoGame.get("b") != null 
				|| boletoGame.get("c") != null || boletoGame.get("d") != null) );
	}
	
	/***
	 * OnClick listener to buttons of GANA_GOL_CART_ACTIVITY
	 */
	
	@Override
	public void onClick(View v) {
		// Choose buttons open a slot for editing, delete buttons drop a slot, and the buy button
		// submits the ticket.
		switch(v.getId()){
		
		 /**************
	    	* Button play A
	    	**************/
		case R.id.btn_eligir_A:
			// typePlayGanagol names the slot GanagolBetActivity will fill, and playGanagolList is
			// reset to an empty map so editing starts with no picks; the intent and business
			// object go to MyAsyncTask, which runs its GANAGOLBET task.
			VARIABLES.put("typePlayGanagol", "a");
			VARIABLES.put("playGanagolList", new HashMap<String, Map<String, List<String>>>());
			Intent intentA = new Intent(this, GanagolBetActivity.class);
			MyAsyncTask myAsyncTask = new MyAsyncTask(this, intentA, true);
			myAsyncTask.setGanagolBetBo(ganagolBetBo);
			myAsyncTask.execute(Constantes.MyAsyncTask.GANAGOLBET);
	    	break;
	    
	    	/**************
	    	* Button play B
	    	**************/
		case R.id.btn_eligir_B:
			// Same as slot A, for slot "b".
			VARIABLES.put("typePlayGanagol", "b");
			VARIABLES.put("playGanagolList", new HashMap<String, Map<String, List<String>>>());
			Intent intentB = new Intent(this, GanagolBetActivity.class);
			MyAsyncTask myAsyncTaskB = new MyAsyncTask(this, intentB, true);
			myAsyncTaskB.setGanagolBetBo(ganagolBetBo);
			myAsyncTaskB.execute(Constantes.MyAsyncTask.GANAGOLBET);
		break;
	    
	    	/**************
	    	* Button play C
	    	**************/
		case R.id.btn_eligir_C:
			// Same as slot A, for slot "c".
			VARIABLES.put("typePlayGanagol", "c");
			VARIABLES.put("playGanagolList", new HashMap<String, Map<String, List<String>>>());
			Intent intentC = new Intent(this, GanagolBetActivity.class);
			MyAsyncTask myAsyncTaskC = new MyAsyncTask(this, intentC, true);
			myAsyncTaskC.setGanagolBetBo(ganagolBetBo);
			myAsyncTaskC.execute(Constantes.MyAsyncTask.GANAGOLBET);
			break;
	    
		/**************
	    * Button play D
	    **************/
		case R.id.btn_eligir_D:
			// Same as slot A, for slot "d".
			VARIABLES.put("typePlayGanagol", "d");
			VARIABLES.put("playGanagolList", new HashMap<String, Map<String, List<String>>>());
			Intent intentD = new Intent(this, GanagolBetActivity.class);
			MyAsyncTask myAsyncTaskD = new MyAsyncTask(this, intentD, true);
			myAsyncTaskD.setGanagolBetBo(ganagolBetBo);
			myAsyncTaskD.execute(Constantes.MyAsyncTask.GANAGOLBET);
			break;
			
			/**************
		    * Button Delete played A
		    **************/
		    case R.id.btn_delete_A:
		      	// Removes the slot from the shared ticket in place and finishes this instance; if
		      	// slots remain, the cart is restarted to redraw, otherwise the bet screen opens on
		      	// a fresh ticket.
		      	Map<String, Map<String, List<String>>> boletoDeleteA = (Map<String, Map<String, List<String>>>) VariableSession.VARIABLES.get("gameGanagolBoleto");
	    		boletoDeleteA.remove("a");
	    		this.finish();
	    		if (validateGames()) {
	    			Intent i = new Intent(this, GanagolCartActivity.class);
	    			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	    			// Together with FLAG_ACTIVITY_NO_ANIMATION this suppresses the transition, so
	    			// the redraw looks like an update in place.
	    			this.overridePendingTransition(0, 0);
	    			startActivity(i);
	    		} else {
	    			// With an empty ticket the new jugada begins in slot "a", whichever slot was
	    			// deleted.
	    			VariableSession.VARIABLES.put("typePlayGanagol", "a");
	    			VariableSession.VARIABLES.put("playGanagolList", new HashMap<String, Map<String, List<String>>>());
	    			Intent intentDeleteA = new Intent(this, GanagolBetActivity.class);
	    			this.startActivity(intentDeleteA);
	    		}
	    	 break;
	    	 
	    	 /**************
	    	 * Button Delete played B
	    	 **************/
	    	 case R.id.btn_delete_B:
	    		// Same flow as deleting A, for slot "b"; an empty ticket again restarts in slot
	    		// "a".
	    		Map<String, Map<String, List<String>>> boletoDeleteB = (Map<String, Map<String, List<String>>>) VariableSession.VARIABLES.get("gameGanagolBoleto");
	    		boletoDeleteB.remove("b");
	    		this.finish();
	    		if (validateGames()) {
	    			Intent i = new Intent(this, GanagolCartActivity.class);
	    			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	    			this.overridePendingTransition(0, 0);
	    			startActivity(i);
	    		} else {
	    			VariableSession.VARIABLES.put("typePlayGanagol", "a");
	    			VariableSession.VARIABLES.put("playGanagolList", new HashMap<String, Map<String, List<String>>>());
	    			Intent intentDeleteA = new Intent(this, GanagolBetActivity.class);
	    			this.startActivity(intentDeleteA);
	    		}
	    	 break;
	    	 
	    	 /**************
		     * Button Delete played C
		     **************/
		    	case R.id.btn_delete_C:
		    		// Same flow as deleting A, for slot "c".
		    		Map<String, Map<String, List<String>>> boletoDeleteC = (Map<String, Map<String, List<String>>>) VariableSession.VARIABLES.get("gameGanagolBoleto");
		    		boletoDeleteC.remove("c");
		    		this.finish();
		    		if (validateGames()) {
		    			Intent i = new Intent(this, GanagolCartActivity.class);
		    			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		    			this.overridePendingTransition(0, 0);
		    			startActivity(i);
		    		} else {
		    			VariableSession.VARIABLES.put("typePlayGanagol", "a");
		    			VariableSession.VARIABLES.put("playGanagolList", new HashMap<String, Map<String, List<String>>>());
		    			Intent intentDeleteA = new Intent(this, GanagolBetActivity.class);
		    			this.startActivity(intentDeleteA);
		    		}
		    	 break;
		    	 
		    	 /**************
		    	  * Button Delete played D
		    	 **************/
		    	 case R.id.btn_delete_D:
		    		// Same flow as deleting A, for slot "d".
		    		Map<String, Map<String, List<String>>> boletoDeleteD = (Map<String, Map<String, List<String>>>) VariableSession.VARIABLES.get("gameGanagolBoleto");
		    		boletoDeleteD.remove("d");
		    		this.finish();
		    		if (validateGames()) {
		    			Intent i = new Intent(this, GanagolCartActivity.class);
		    			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		    			this.overridePendingTransition(0, 0);
		    			startActivity(i);
		    		} else {
		    			VariableSession.VARIABLES.put("typePlayGanagol", "a");
		    			VariableSession.VARIABLES.put("playGanagolList", new HashMap<String, Map<String, List<String>>>());
		    			Intent intentDeleteA = new Intent(this, GanagolBetActivity.class);
		    			this.startActivity(intentDeleteA);
		    		}
		    	 break;
		    	 
		    	 /**************
			    	* Button buy Ganda Gol
			    	**************/
		    	case R.id.btn_comprar:
					// Validation, login routing and submission all happen in actionBtnBuyBet.
					actionBtnBuyBet();
		    		
		    		break;
		    	
		    	default:
					break;
		}
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// The menu comes from context_menu, and both the delete and cancel items are forced
		// visible.
		menu.setHeaderTitle("Elija una opcion");
		getMenuInflater().inflate(R.menu.context_menu, menu);
		menu.findItem(R.id.menu_delete).setVisible(true);
		menu.findItem(R.id.menu_cancel).setVisible(true);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The cast assumes the menu was opened on an AdapterView; its position is what
		// removePlayed uses.
		AdapterView.AdapterContextMenuInfo aItem= (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		switch (item.getItemId()) {
		case R.id.menu_delete:
			removePlayed(aItem);
			// Opens the cart again so fillTextViews runs on the reduced ticket.
			Intent intent = new Intent(this, GanagolCartActivity.class);
			startActivity(intent);
			break;
		case R.id.menu_cancel:
			break;

		default:
			break;
		}
		// Returning true marks the selection as handled, including cancel.
		return true;
	}
	
	/***
     * Remove the played selected
     * @param item 
     */
    @SuppressWarnings("unchecked")
	public void removePlayed(AdapterView.AdapterContextMenuInfo item){
    	// The position is mapped to a key through the map's own iteration order, so it removes the
    	// intended jugada only if the list was built in that same order; a position past the key
    	// count throws IndexOutOfBoundsException.
    	Map<String, Map<String, List<String>>> played = (Map<String, Map<String, List<String>>>) VARIABLES.get("gameGanagolBoleto");
    	List<String> key = new ArrayList<String>(played.keySet());
    	
    	String keyToRemove = key.get(item.position);
    	played.remove(keyToRemove);
    	// Stores back the same map object that was already edited in place.
    	VARIABLES.put("gameGanagolBoleto", played);
    }
	
	public void actionBtnBuyBet(){
		// Sent on every tap before validation, so it counts attempts, including ones that fail.
		EasyTracker.getTracker().sendEvent("try_to_buy", "click_on_buy", "try_to_buy_ganagol", null);
		if(!validateGames()) {
			Toast.makeText(this, "Agrege al menos un juego", Toast.LENGTH_SHORT).show();
		} else {
			Bundle dataBundle = new Bundle();
			// Three outcomes: with a clientId the purchase is attempted; without one and not
			// logged in, login opens; without one but logged in, a retry message is shown.
			if(VariableSession.VARIABLES.get("clientId") != null) {
				try {
					// Called directly on the click handler, and its result decides the outcome; a
					// null result or a false status counts as failure.
					DataGenericResult dataGenericResult = playUtils.playGanagol();

					if(dataGenericResult != null && dataGenericResult.getStatus()) {
						dataBundle.putString("playMessage", dataGenericResult.getMessage());
						dataBundle.putBoolean("jugada", true);
						Intent thanksIntent = new Intent(this, GanagolGraciasActivity.class);
						thanksIntent.putExtras(dataBundle);
						// The ticket leaves the session only on success, so a failed purchase
						// keeps the picks for another try.
						VARIABLES.remove("gameGanagolBoleto");
						startActivity(thanksIntent);
					} else {
						if(dataGenericResult != null && dataGenericResult.getMessage() != null) {
							Toast.makeText(this, dataGenericResult.getMessage(),
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(this, "Se produjo un error", Toast.LENGTH_SHORT).show();
						}
						// The server message is preferred for the toast, with a generic text when
						// there is none; either way the failure is logged.
						Log.e("GG buy", "fail to buy, no result");
					}
				} catch(Exception ex) {
					// Any exception from the purchase shows its message in a toast and is logged
					// with its stack trace.
					Toast.makeText(this, "Se produjo un error - " + ex.getMessage(),
							Toast.LENGTH_SHORT).show();
					Log.e("GG buy", "fail", ex);
				}
			} else if(!DalvodexUtils.isUserLoggedIn()) {
				// The inGame marker tells the login flow which game started it.
				dataBundle.putString("inGame", "ganagol");
				Intent loginIntent = new Intent(this, LoginActivity.class);
				loginIntent.putExtras(dataBundle);
				startActivity(loginIntent);
			}
			else {
				// Reached when the user counts as logged in but no clientId is in the session, so
				// the purchase is not attempted.
				Toast.makeText(this, "Juego no comprado. Reintentar mas tarde.", Toast.LENGTH_LONG).show();
			}
		}
	}


}
