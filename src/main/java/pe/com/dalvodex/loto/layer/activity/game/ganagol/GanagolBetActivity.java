/*
 * Runs the Ganagol betting screen: it shows up to 14 matches from session data and records the
 * user's L, E or V picks for each match in the shared VariableSession map. onCreate builds the
 * view, then sets fonts, then attaches listeners, then fills the rows. Each checkbox change goes
 * through onCheckedChanged. That handler keeps a per-match pick map under "playGanagolList" and
 * files it under the current "typePlayGanagol" inside "gameGanagolBoleto". The buy button reads
 * both maps back and opens the cart only when 14 matches hold picks.
 */
package pe.com.dalvodex.loto.layer.activity.game.ganagol;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.springframework.util.CollectionUtils;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.model.bean.Draw;
import pe.com.dalvodex.loto.layer.model.bean.DrawItem;
import pe.com.dalvodex.loto.utils.BanderasImages;
import pe.com.dalvodex.loto.utils.DalvodexUtils;
import pe.com.dalvodex.loto.utils.VariableSession;

public class GanagolBetActivity extends FragmentActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * The row arrays that follow are parallel: index i in each one is a view of match row i, for
	 * 14 rows in all.
	 */
	private final static int[] tv_partida_number = { R.id.tv_partida_number_1, R.id.tv_partida_number_2,
			R.id.tv_partida_number_3, R.id.tv_partida_number_4, R.id.tv_partida_number_5, R.id.tv_partida_number_6,
			R.id.tv_partida_number_7, R.id.tv_partida_number_8, R.id.tv_partida_number_9, R.id.tv_partida_number_10,
			R.id.tv_partida_number_11, R.id.tv_partida_number_12, R.id.tv_partida_number_13, R.id.tv_partida_number_14 };

	
	private final static int[] img_local_bandera = {R.id.img_local_bandera_1, R.id.img_local_bandera_2, R.id.img_local_bandera_3,
		R.id.img_local_bandera_4, R.id.img_local_bandera_5, R.id.img_local_bandera_6, R.id.img_local_bandera_7, R.id.img_local_bandera_8,
		R.id.img_local_bandera_9, R.id.img_local_bandera_10, R.id.img_local_bandera_11, R.id.img_local_bandera_12,
		R.id.img_local_bandera_13, R.id.img_local_bandera_14};
	
	private final static int[] img_visitor_bandera = {R.id.img_visitor_bandera_1, R.id.img_visitor_bandera_2, R.id.img_visitor_bandera_3,
		R.id.img_visitor_bandera_4, R.id.img_visitor_bandera_5, R.id.img_visitor_bandera_6, R.id.img_visitor_bandera_7,
		R.id.img_visitor_bandera_8,	R.id.img_visitor_bandera_9, R.id.img_visitor_bandera_10, R.id.img_visitor_bandera_11,
		R.id.img_visitor_bandera_12, R.id.img_visitor_bandera_13, R.id.img_visitor_bandera_14};
	
	
	private final static int[] tv_local_team = { R.id.tv_local_team_1, R.id.tv_local_team_2, R.id.tv_local_team_3,
			R.id.tv_local_team_4, R.id.tv_local_team_5, R.id.tv_local_team_6, R.id.tv_local_team_7, R.id.tv_local_team_8,
			R.id.tv_local_team_9, R.id.tv_local_team_10, R.id.tv_local_team_11, R.id.tv_local_team_12,
			R.id.tv_local_team_13, R.id.tv_local_team_14 };

	private final static int[] tv_visitor_team = { R.id.tv_visitor_team_1, R.id.tv_visitor_team_2,
			R.id.tv_visitor_team_3, R.id.tv_visitor_team_4, R.id.tv_visitor_team_5, R.id.tv_visitor_team_6,
			R.id.tv_visitor_team_7, R.id.tv_visitor_team_8, R.id.tv_visitor_team_9, R.id.tv_visitor_team_10,
			R.id.tv_visitor_team_11, R.id.tv_visitor_team_12, R.id.tv_visitor_team_13, R.id.tv_visitor_team_14 };

	private final static int[] tv_tipo_partida = { R.id.tv_tipo_partida_1, R.id.tv_tipo_partida_2,
			R.id.tv_tipo_partida_3, R.id.tv_tipo_partida_4, R.id.tv_tipo_partida_5, R.id.tv_tipo_partida_6,
			R.id.tv_tipo_partida_7, R.id.tv_tipo_partida_8, R.id.tv_tipo_partida_9, R.id.tv_tipo_partida_10,
			R.id.tv_tipo_partida_11, R.id.tv_tipo_partida_12, R.id.tv_tipo_partida_13, R.id.tv_tipo_partida_14 };

	private final static int[] ck_L = { R.id.ck_L_1, R.id.ck_L_2, R.id.ck_L_3, R.id.ck_L_4, R.id.ck_L_5, R.id.ck_L_6,
			R.id.ck_L_7, R.id.ck_L_8, R.id.ck_L_9, R.id.ck_L_10, R.id.ck_L_11, R.id.ck_L_12, R.id.ck_L_13,
			R.id.ck_L_14 };

	private final static int[] ck_E = { R.id.ck_E_1, R.id.ck_E_2, R.id.ck_E_3, R.id.ck_E_4, R.id.ck_E_5, R.id.ck_E_6,
			R.id.ck_E_7, R.id.ck_E_8, R.id.ck_E_9, R.id.ck_E_10, R.id.ck_E_11, R.id.ck_E_12, R.id.ck_E_13,
			R.id.ck_E_14 };

	private final static int[] ck_V = { R.id.ck_V_1, R.id.ck_V_2, R.id.ck_V_3, R.id.ck_V_4, R.id.ck_V_5, R.id.ck_V_6,
			R.id.ck_V_7, R.id.ck_V_8, R.id.ck_V_9, R.id.ck_V_10, R.id.ck_V_11, R.id.ck_V_12, R.id.ck_V_13,
			R.id.ck_V_14 };

	/**
	 * Replaced in fillTextFields by the list stored in the session, so the empty list here only
	 * matters if that lookup is never reached.
	 */
	List<DrawItem> ganagolList = new ArrayList<DrawItem>();
	/**
	 * Picks for checkboxes whose tag id starts with "sgid". The checked handler caps this list at
	 * three entries, and it lives only as long as this activity instance.
	 */
	List<String> supergol = new ArrayList<String>();
	private String[] options_game = { "Local (L)", "Empate (E)", "Visita (V)" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, and every findViewById call
		// below needs the layout already set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ganagol_bet);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_ganagol);
		setTypefaces();
		setOnClickListener();
		fillTextFields();

	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop, so analytics records this screen only while it is
		// visible.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	private void setTypefaces() {

		// Both fonts are loaded from the app's assets. Match numbers and checkbox labels use the
		// bold face, the other texts the regular one.
		Typeface niiSans = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");
		Typeface niiSansBold = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Bold.ttf");

		((TextView) findViewById(R.id.tv_programa)).setTypeface(niiSans);
		((TextView) findViewById(R.id.tv_programa_id)).setTypeface(niiSans);
		((TextView) findViewById(R.id.tv_fechas_partidos)).setTypeface(niiSans);

		for (int i : tv_partida_number) {
			((TextView) findViewById(i)).setTypeface(niiSansBold);
		}

		for (int i : tv_local_team) {
			((TextView) findViewById(i)).setTypeface(niiSans);
		}

		for (int i : tv_visitor_team) {
			((TextView) findViewById(i)).setTypeface(niiSans);
		}

		for (int i : tv_tipo_partida) {
			((TextView) findViewById(i)).setTypeface(niiSans);
		}

		for (int i : ck_L) {
			((CheckBox) findViewById(i)).setTypeface(niiSansBold);
		}
		for (int i : ck_E) {
			((CheckBox) findViewById(i)).setTypeface(niiSansBold);
		}
		for (int i : ck_V) {
			((CheckBox) findViewById(i)).setTypeface(niiSansBold);
		}
	}

	@SuppressWarnings("unchecked")
	private void fillTextFields() {

		// Any exception in this block, such as a failed cast or a missing flag image, shows one
		// generic message. Rows after the failing one are left unfilled.
		try {
			/* Date Draw Entity */
			Draw draw = (Draw) VariableSession.VARIABLES.get("getLastDraw");
			if (draw != null) {
				((TextView) findViewById(R.id.tv_fechas_partidos)).setText("Partidos del "
						+ DalvodexUtils.dateFormatShort3(draw.getOpenDate()) + " al "
						+ DalvodexUtils.dateFormatShort3(draw.getCloseDate()));
			}

			/* Partido Fields */
			ganagolList = (List<DrawItem>) VariableSession.VARIABLES.get("getBetGanagol");
			// Spring's isEmpty treats null and empty the same way, so both cases show the failure
			// message instead of filling rows.
			if (!CollectionUtils.isEmpty(ganagolList)) {
				((TextView) findViewById(R.id.tv_programa_id)).setText(ganagolList.get(0).getDrwId().toString());

				// Bounded by 14 and by the list size, so a shorter list leaves its trailing rows
				// blank and a longer one is cut off at 14.
				for (int i = 0; i < 14 && i < ganagolList.size(); i++) {
					DrawItem drawItem = ganagolList.get(i);

					((TextView) findViewById(tv_local_team[i])).setText(drawItem.getLocalName());
					((TextView) findViewById(tv_visitor_team[i])).setText(drawItem.getVisitorName());

					String tipoPartida = "";
					// The "**" check must come first, because a name ending in "**" also ends in
					// "*". For example, "Copa**" gives "Final", "Copa*" gives "1T.", and "Copa"
					// gives an empty label.
					if (drawItem.getCupName().endsWith("**")) {
						tipoPartida = "Final";
					} else if (drawItem.getCupName().endsWith("*")) {
						tipoPartida = "1T.";
					}

					((TextView) findViewById(tv_tipo_partida[i])).setText(tipoPartida);

					int imageId = BanderasImages.getImageId(drawItem.getLocalName(), this);
					((ImageView) findViewById(img_local_bandera[i])).setImageDrawable(getResources().getDrawable(imageId));
					
					imageId = BanderasImages.getImageId(drawItem.getVisitorName(), this);
					((ImageView) findViewById(img_visitor_bandera[i])).setImageDrawable(getResources().getDrawable(imageId));
				}
			}else{
				Toast.makeText(this, "BET NOT OK", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Toast.makeText(this, "Se produjo un error", Toast.LENGTH_SHORT).show();
		}

	}

	/* Action ClickListener */
	public void setOnClickListener() {
		// This activity handles all three buttons and all 42 checkboxes itself, and onClick and
		// onCheckedChanged dispatch by view id or by tag.
		findViewById(R.id.btn_azar).setOnClickListener(this);
		findViewById(R.id.btn_limpiar).setOnClickListener(this);
		findViewById(R.id.btn_comprar).setOnClickListener(this);

		for (int i : ck_L) {
			((CheckBox) findViewById(i)).setOnCheckedChangeListener(this);
		}
		for (int i : ck_E) {
			((CheckBox) findViewById(i)).setOnCheckedChangeListener(this);
		}

		for (int i : ck_V) {
			((CheckBox) findViewById(i)).setOnCheckedChangeListener(this);
		}
	}

	private void setAzar() {
		// Clearing first fires the checked handler for each box that was on, which removes its
		// pick from the session maps before new random picks are added.
		limpiar();
		Random rand = new Random();
		for (int i = 0; i < 14; i++) {
			// nextInt(3) returns 0, 1 or 2, so exactly one box per row is checked, and each check
			// goes through onCheckedChanged like a manual tap.
			int n = rand.nextInt(3);
			if (n == 0)
				((CheckBox) findViewById(ck_L[i])).setChecked(true);
			else if (n == 1)
				((CheckBox) findViewById(ck_E[i])).setChecked(true);
			else if (n == 2)
				((CheckBox) findViewById(ck_V[i])).setChecked(true);
			else
				Toast.makeText(this, "problem random", Toast.LENGTH_LONG).show();
		}
	}

	private void limpiar() {
		// setChecked(false) triggers the change listener only for boxes that were checked, so
		// boxes already off leave the session maps untouched.
		for (int id : ck_L) {
			((CheckBox) findViewById(id)).setChecked(false);
		}
		for (int id : ck_E) {
			((CheckBox) findViewById(id)).setChecked(false);
		}
		for (int id : ck_V) {
			((CheckBox) findViewById(id)).setChecked(false);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_azar:
			setAzar();
			break;
		case R.id.btn_limpiar:
			limpiar();
			break;
		case R.id.btn_comprar:

			// The count is of keys, not picks: a row with two boxes checked still counts once.
			// Both the per-type entry in "gameGanagolBoleto" and "playGanagolList" need at least
			// 14 keys.
			if (VariableSession.VARIABLES.get("gameGanagolBoleto") != null
					&& ((Map<String, Map<String, List<String>>>) VariableSession.VARIABLES.get("gameGanagolBoleto"))
							.get(VariableSession.VARIABLES.get("typePlayGanagol")) != null
					&& (((Map<String, Map<String, List<String>>>) VariableSession.VARIABLES.get("gameGanagolBoleto"))
							.get(VariableSession.VARIABLES.get("typePlayGanagol"))).size() >= 14
					&& VariableSession.VARIABLES.get("playGanagolList") != null
					&& ((Map<String, List<String>>) VariableSession.VARIABLES.get("playGanagolList")).size() >= 14) {

				EasyTracker.getTracker().trackView("/addGameGanagol");
				
				Intent nextScreen = new Intent(GanagolBetActivity.this, GanagolCartActivity.class);
				startActivity(nextScreen);				
				// Finishing removes this screen from the back stack, and the picks stay only in
				// the session maps.
				finish();

			} else {
				Toast.makeText(this, "Debes elegir al menos una opción por partido (L, E o V)", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {

		// A fresh map is the fallback when the session holds no map or an empty one; otherwise the
		// stored map itself is changed in place.
		Map<String, List<String>> playGanagolList = new HashMap<String, List<String>>();

		// Tag format: "<matchId>-<bet>"
		String[] idStr = ((String) buttonView.getTag()).split("-");
		// The tag must contain "-", or reading idStr[1] throws ArrayIndexOutOfBoundsException.
		String id = idStr[0];
		String betStr = idStr[1];

		// Checked before the "id" branch. Tags that match neither prefix are ignored.
		if (id.startsWith("sgid")) {

			if (isChecked) {

				if (supergol.size() == 3) {
					// Unchecking the box here calls this listener again with isChecked false, so
					// the removal branch below runs for this bet.
					buttonView.setChecked(false);
				} else {
					if (!CollectionUtils.isEmpty((Map<String, List<String>>) VariableSession.VARIABLES
							.get("playGanagolList"))) {
						playGanagolList = (Map<String, List<String>>) VariableSession.VARIABLES.get("playGanagolList");
					}
					// The list goes into the session only when a non-empty "playGanagolList"
					// already exists. With a fresh map it stays in this activity's field.
					supergol.add(betStr);
					playGanagolList.put("supergol", supergol);
				}

			} else {
				Toast.makeText(this, "remove", Toast.LENGTH_LONG).show();
				if (!CollectionUtils.isEmpty((Map<String, List<String>>) VariableSession.VARIABLES
						.get("playGanagolList"))
						&& !CollectionUtils
								.isEmpty(((Map<String, List<String>>) VariableSession.VARIABLES.get("playGanagolList"))
										.get("supergol"))) {
					((Map<String, List<String>>) VariableSession.VARIABLES.get("playGanagolList")).get("supergol")
							.remove(betStr);
					Toast.makeText(this, "ok", Toast.LENGTH_LONG).show();
				}
			}

		} else if (id.startsWith("id")) {
			// A new list is used only for a match with no earlier pick. Otherwise the stored list
			// is extended, so checking L and then E on one row leaves that match with two picks
			// and adds just one key to the map.
			List<String> temp = new ArrayList<String>();
			if (isChecked) {
				if (!CollectionUtils.isEmpty((Map<String, List<String>>) VariableSession.VARIABLES
						.get("playGanagolList"))) {
					playGanagolList = (Map<String, List<String>>) VariableSession.VARIABLES.get("playGanagolList");
				}

				if (playGanagolList.containsKey(id)) {
					temp = playGanagolList.get(id);
				}
				temp.add(betStr);
				playGanagolList.put(id, temp);

				// Written back every time so the first pick also creates the session entry read by
				// onClick.
				VariableSession.VARIABLES.put("playGanagolList", playGanagolList);
			} else {
				playGanagolList = (Map<String, List<String>>) VariableSession.VARIABLES.get("playGanagolList");
				// This assumes the match was stored when its box was checked. After removing the
				// last bet, the key goes too, so the map size no longer counts that match.
				playGanagolList.get(id).remove(betStr);
				// Removing a match's last pick removes its key as well, which lowers the count
				// that the buy button checks.
				if (playGanagolList.get(id).isEmpty())
					playGanagolList.remove(id);
				VariableSession.VARIABLES.put("playGanagolList", playGanagolList);
			}
			Map<Object, Map<String, List<String>>> gameGanagolBoleto;
			// Read through the same empty-or-null check. A missing or empty ticket map is replaced
			// by a new one keyed by play type.
			if (!CollectionUtils.isEmpty((Map<String, List<String>>) VariableSession.VARIABLES.get("gameGanagolBoleto"))) {
				gameGanagolBoleto = (Map<Object, Map<String, List<String>>>) VariableSession.VARIABLES
						.get("gameGanagolBoleto");
			} else {
				gameGanagolBoleto = new HashMap<Object, Map<String, List<String>>>();
			}

			// The key is whatever object "typePlayGanagol" holds, and onClick looks the entry up
			// with that same value. The stored value is the pick map itself, so later changes to
			// it also show up in the ticket.
			gameGanagolBoleto.put(VariableSession.VARIABLES.get("typePlayGanagol"), playGanagolList);
			VariableSession.VARIABLES.put("gameGanagolBoleto", gameGanagolBoleto);

		}
	}
}
