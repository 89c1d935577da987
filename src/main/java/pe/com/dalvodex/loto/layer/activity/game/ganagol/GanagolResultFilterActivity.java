/*
 * Shows one Ganagol program's match results on a fixed grid of 14 rows and offers up to five
 * buttons that open other programs. onCreate inflates the layout and then fills the views, sets
 * fonts and attaches listeners, in that order, since each step looks views up by id. fillTextView
 * reads two lists that an earlier search left in VariableSession, writes them into the rows and
 * buttons, and then removes them. A button click sends its program id through MyAsyncTask, which
 * is given an Intent for this same activity, so each program is viewed on a new instance of this
 * screen.
 */
package pe.com.dalvodex.loto.layer.activity.game.ganagol;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.controller.game.ganagol.bo.GanagolResultBo;
import pe.com.dalvodex.loto.layer.controller.game.ganagol.boimpl.GanagolResultBoImpl;
import pe.com.dalvodex.loto.layer.model.bean.DrawItem;
import pe.com.dalvodex.loto.layer.model.bean.GanagolList;
import pe.com.dalvodex.loto.utils.BanderasImages;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.MyAsyncTask;
import pe.com.dalvodex.loto.utils.VariableSession;

public class GanagolResultFilterActivity extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * Parallel arrays of view ids: index i of every array belongs to grid row i, and each holds 14
	 * entries, so fillTextView and setTypefaces can walk them with one shared index.
	 */
	private static final int[] tv_local_score = { R.id.tv_local_score_1,
			R.id.tv_local_score_2, R.id.tv_local_score_3,
			R.id.tv_local_score_4, R.id.tv_local_score_5,
			R.id.tv_local_score_6, R.id.tv_local_score_7,
			R.id.tv_local_score_8, R.id.tv_local_score_9,
			R.id.tv_local_score_10, R.id.tv_local_score_11,
			R.id.tv_local_score_12, R.id.tv_local_score_13,
			R.id.tv_local_score_14, };

	private static final int[] tv_visitor_score = { R.id.tv_visitor_score_1,
			R.id.tv_visitor_score_2, R.id.tv_visitor_score_3,
			R.id.tv_visitor_score_4, R.id.tv_visitor_score_5,
			R.id.tv_visitor_score_6, R.id.tv_visitor_score_7,
			R.id.tv_visitor_score_8, R.id.tv_visitor_score_9,
			R.id.tv_visitor_score_10, R.id.tv_visitor_score_11,
			R.id.tv_visitor_score_12, R.id.tv_visitor_score_13,
			R.id.tv_visitor_score_14, };

	private static final int[] tv_local_team = { R.id.tv_local_team_1,
			R.id.tv_local_team_2, R.id.tv_local_team_3, R.id.tv_local_team_4,
			R.id.tv_local_team_5, R.id.tv_local_team_6, R.id.tv_local_team_7,
			R.id.tv_local_team_8, R.id.tv_local_team_9, R.id.tv_local_team_10,
			R.id.tv_local_team_11, R.id.tv_local_team_12,
			R.id.tv_local_team_13, R.id.tv_local_team_14, };

	private static final int[] tv_visitor_team = { R.id.tv_visitor_team_1,
			R.id.tv_visitor_team_2, R.id.tv_visitor_team_3,
			R.id.tv_visitor_team_4, R.id.tv_visitor_team_5,
			R.id.tv_visitor_team_6, R.id.tv_visitor_team_7,
			R.id.tv_visitor_team_8, R.id.tv_visitor_team_9,
			R.id.tv_visitor_team_10, R.id.tv_visitor_team_11,
			R.id.tv_visitor_team_12, R.id.tv_visitor_team_13,
			R.id.tv_visitor_team_14, };

	private static final int[] tv_resultado = { R.id.tv_resultado_1,
			R.id.tv_resultado_2, R.id.tv_resultado_3, R.id.tv_resultado_4,
			R.id.tv_resultado_5, R.id.tv_resultado_6, R.id.tv_resultado_7,
			R.id.tv_resultado_8, R.id.tv_resultado_9, R.id.tv_resultado_10,
			R.id.tv_resultado_11, R.id.tv_resultado_12, R.id.tv_resultado_13,
			R.id.tv_resultado_14, };

	private static final int[] tv_campeonado = { R.id.tv_campeonado_1,
			R.id.tv_campeonado_2, R.id.tv_campeonado_3, R.id.tv_campeonado_4,
			R.id.tv_campeonado_5, R.id.tv_campeonado_6, R.id.tv_campeonado_7,
			R.id.tv_campeonado_8, R.id.tv_campeonado_9, R.id.tv_campeonado_10,
			R.id.tv_campeonado_11, R.id.tv_campeonado_12,
			R.id.tv_campeonado_13, R.id.tv_campeonado_14, };

	private static final int[] tv_tipo_partida = { R.id.tv_tipo_partida_1,
			R.id.tv_tipo_partida_2, R.id.tv_tipo_partida_3,
			R.id.tv_tipo_partida_4, R.id.tv_tipo_partida_5,
			R.id.tv_tipo_partida_6, R.id.tv_tipo_partida_7,
			R.id.tv_tipo_partida_8, R.id.tv_tipo_partida_9,
			R.id.tv_tipo_partida_10, R.id.tv_tipo_partida_11,
			R.id.tv_tipo_partida_12, R.id.tv_tipo_partida_13,
			R.id.tv_tipo_partida_14, };

	private static final int[] tv_partida_number = { R.id.tv_partida_number_1,
			R.id.tv_partida_number_2, R.id.tv_partida_number_3,
			R.id.tv_partida_number_4, R.id.tv_partida_number_5,
			R.id.tv_partida_number_6, R.id.tv_partida_number_7,
			R.id.tv_partida_number_8, R.id.tv_partida_number_9,
			R.id.tv_partida_number_10, R.id.tv_partida_number_11,
			R.id.tv_partida_number_12, R.id.tv_partida_number_13,
			R.id.tv_partida_number_14, };

	/**
	 * Business object handed to MyAsyncTask when a program button is clicked.
	 */
	GanagolResultBo ganagolResultBo = new GanagolResultBoImpl();
	/**
	 * Both lists are replaced by the session lists in fillTextView; these empty lists only exist
	 * until then.
	 */
	List<DrawItem> resultList = new ArrayList<DrawItem>();
	List<GanagolList> ganagolList = new ArrayList<GanagolList>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ganagol_result_filter);
		getWindow().getDecorView().setBackgroundResource(
				R.drawable.background_ganagol);
		fillTextView();
		setTypefaces();
		setOnClickListener();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so the analytics tracker sees when this screen is
		// visible.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	@SuppressWarnings("unchecked")
	private void fillTextView() {
		try {

			// Listas dejadas en la sesion por la busqueda de resultados
			ganagolList = (List<GanagolList>) VariableSession.VARIABLES
					.get("getResultGanagol");

			resultList = (List<DrawItem>) VariableSession.VARIABLES
					.get("filterResultGanagol");

			// Program id of the shown results, taken from the first result item; it stays 0 when
			// the list is empty, so currentGanagol is then found only if some entry has rawid 0.
			int drawId = 0;

			if (!resultList.isEmpty()) {
				drawId = resultList.get(0).getDrawpk().getDrawId();
			}

			GanagolList currentGanagol = null;

			for (int idCurrentGanagol = 0; idCurrentGanagol < ganagolList
					.size(); idCurrentGanagol++) {
				// Finds the list entry for the shown program, which supplies the header text and
				// is left off the buttons.
				if (ganagolList.get(idCurrentGanagol).getRawid().intValue() == drawId) {
					currentGanagol = ganagolList.get(idCurrentGanagol);
					break;
				}
			}

			int btns_resultados[] = { R.id.btn_next_resultados_1,
					R.id.btn_next_resultados_2, R.id.btn_next_resultados_3,
					R.id.btn_next_resultados_4, R.id.btn_next_resultados_5, };
			int buttonCount = 5;
			int diff = 0;
			// diff turns to 1 once the else branch has taken the current program, so later entries
			// move back one button slot. Example: rawids [10, 9, 8, 7, 6, 5] with current 9 put 10
			// on button 1, skip 9, put 8 to 5 on buttons 2 to 5, and stop at i=6 because 6-1 is
			// not below 5.
			for (int i = 0; i - diff < buttonCount && i < ganagolList.size(); i++) {

				// solo se coloca 5 botones, saltando el programa actual
				if (currentGanagol == null
						|| ganagolList.get(i).getRawid() != currentGanagol.getRawid()) {
					Button b = (Button) findViewById(btns_resultados[i - diff]);
					String buttonTextString = "PROG. "
							+ ganagolList.get(i).getDrwid().toString() + " - "
							+ ganagolList.get(i).getDate();
					b.setText(buttonTextString);
					// The tag carries the program's rawid to onClick; buttons left without an
					// entry keep a null tag and do nothing when pressed.
					b.setTag(ganagolList.get(i).getRawid());
				} else {
					diff = 1;
				}
			}

			// The header is filled only when the shown program was found in the list.
			if (currentGanagol != null) {
				((TextView) findViewById(R.id.tv_programa_id))
						.setText(currentGanagol.getDrwid().toString());
				((TextView) findViewById(R.id.tv_programa_fecha))
						.setText(currentGanagol.getDate());
			}

			// Rows are filled in reverse, with row i taking item 13-i, so item 13 lands in row 0.
			// The loop ends at the first i whose index 13-i is out of range: with 10 items it
			// stops at i=0 and no row is filled; with 14 or more, items 13 down to 0 fill rows 0
			// to 13.
			for (int i = 0; i < resultList.size()
					&& (13 - i) >= 0 && (13 - i) < resultList.size(); i++) {
				DrawItem item = resultList.get(13 - i);

				((TextView) findViewById(tv_local_score[i])).setText(item
						.getLocalScore());
				((TextView) findViewById(tv_local_team[i])).setText(item
						.getLocalName());

				((TextView) findViewById(tv_visitor_score[i])).setText(item
						.getVisitorScore());
				((TextView) findViewById(tv_visitor_team[i])).setText(item
						.getVisitorName());

				((TextView) findViewById(tv_resultado[i])).setText(item
						.getResult());

				// A trailing "**" marks a final and a single "*" marks "1T."; the "**" test has to
				// come first, because such a name also ends with "*". Example: "Liga**" shows
				// "Liga" with "Final", and "Liga*" shows "Liga" with "1T.".
				String cupName = item.getCupName();
				String tipoPartida = "";
				if (cupName.endsWith("**")) {
					cupName = cupName.substring(0, cupName.length() - 2);
					tipoPartida = "Final";
				} else if (cupName.endsWith("*")) {
					cupName = cupName.substring(0, cupName.length() - 1);
					tipoPartida = "1T.";
				}

				((TextView) findViewById(tv_campeonado[i])).setText(cupName);
				((TextView) findViewById(tv_tipo_partida[i]))
						.setText(tipoPartida);

				/* se coloca las banderas de los equipos */
				int img = BanderasImages.getImageId(item.getLocalName(), this);
				((TextView) findViewById(tv_local_score[i]))
						.setCompoundDrawablesWithIntrinsicBounds(img, 0, 0, 0);

				// The local flag sits to the left of the local score and the visitor flag to the
				// right of the visitor score.
				img = BanderasImages.getImageId(item.getVisitorName(), this);
				((TextView) findViewById(tv_visitor_score[i]))
						.setCompoundDrawablesWithIntrinsicBounds(0, 0, img, 0);

			}

			// The entries are removed only after every row is written; if an exception is thrown
			// first, both stay in the session.
			VariableSession.VARIABLES.remove("filterResultGanagol");
			VariableSession.VARIABLES.remove("getResultGanagol");

		} catch (Exception e) {
			// Writes the full stack trace into a string so that Log can record it as a single
			// message.
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			Log.e("ganagol results", sw.toString());
			Toast.makeText(this, "Se produjo un error - " + e.getMessage() + " - " + e.getCause(), Toast.LENGTH_SHORT).show();
			
		}

	}

	/**
	 * Loads three fonts from the app's assets on each onCreate and applies them. Score, result and
	 * number cells are bold; team, cup and match-type cells are regular; the five program buttons
	 * use the third font.
	 */
	private void setTypefaces() {

		Typeface niiSans = Typeface.createFromAsset(this.getAssets(),
				"fonts/NIISans-Regular.ttf");
		Typeface niiSansBold = Typeface.createFromAsset(this.getAssets(),
				"fonts/NIISans-Bold.ttf");
		Typeface frankfurter = Typeface.createFromAsset(this.getAssets(),
				"fonts/Frankfurter_Medium.ttf");

		// For NII Sans Bold
		for (int id : tv_partida_number) {
			((TextView) findViewById(id)).setTypeface(niiSansBold);
		}
		for (int id : tv_local_score) {
			((TextView) findViewById(id)).setTypeface(niiSansBold);
		}
		for (int id : tv_visitor_score) {
			((TextView) findViewById(id)).setTypeface(niiSansBold);
		}

		// NII Sans Normal para los nombres de los equipos
		for (int id : tv_local_team) {
			((TextView) findViewById(id)).setTypeface(niiSans);
		}
		for (int id : tv_visitor_team) {
			((TextView) findViewById(id)).setTypeface(niiSans);
		}

		for (int id : tv_campeonado) {
			((TextView) findViewById(id)).setTypeface(niiSans);
		}

		for (int id : tv_resultado) {
			((TextView) findViewById(id)).setTypeface(niiSansBold);
		}

		// para tipo de partida
		for (int id : tv_tipo_partida) {
			((TextView) findViewById(id)).setTypeface(niiSans);
		}

		((Button) findViewById(R.id.btn_next_resultados_1)).setTypeface(frankfurter);
		((Button) findViewById(R.id.btn_next_resultados_2)).setTypeface(frankfurter);
		((Button) findViewById(R.id.btn_next_resultados_3)).setTypeface(frankfurter);
		((Button) findViewById(R.id.btn_next_resultados_4)).setTypeface(frankfurter);
		((Button) findViewById(R.id.btn_next_resultados_5)).setTypeface(frankfurter);

	}

	/**
	 * All five buttons share this activity as their listener, and onClick tells them apart only by
	 * their tag.
	 */
	private void setOnClickListener() {

		findViewById(R.id.btn_next_resultados_1).setOnClickListener(this);
		findViewById(R.id.btn_next_resultados_2).setOnClickListener(this);
		findViewById(R.id.btn_next_resultados_3).setOnClickListener(this);
		findViewById(R.id.btn_next_resultados_4).setOnClickListener(this);
		findViewById(R.id.btn_next_resultados_5).setOnClickListener(this);

	}

	/**
	 * PARA LOS BOTONES
	 */
	@Override
	public void onClick(View v) {
		// Raw map of request parameters; the program id goes in under the key "drawId".
		HashMap parameter = new HashMap();

		// A button that got no program has no tag and opens nothing.
		if (v.getTag() == null)
			return;
		parameter.put("drawId", v.getTag());

		// The target is this same class, so the chosen program opens in a new instance of this
		// screen.
		Intent intent = new Intent(this,
				GanagolResultFilterActivity.class);

		MyAsyncTask myAsyncTask = new MyAsyncTask(this, intent,
				true);
		myAsyncTask.setGanagolResultBo(ganagolResultBo);
		myAsyncTask.setParameters01(parameter);
		// GANAGOLRESULTFILTER selects the operation MyAsyncTask runs with the business object and
		// parameters set above.
		myAsyncTask.execute(Constantes.MyAsyncTask.GANAGOLRESULTFILTER);

	}

}
