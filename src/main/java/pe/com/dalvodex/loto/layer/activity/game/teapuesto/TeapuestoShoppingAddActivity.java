/*
 * Shows one sports event passed in by intent and lets the user pick exactly one betting option on
 * it, then adds that pick to a shared cart and opens the cart screen. onCreate lays out the
 * screen, applies fonts, fills each market section from the event's per-option values and wires
 * the rows. A row whose value is zero is hidden, and a section whose values are all zero is
 * hidden. Clicks go through onClick to toggleButton, which allows one checked row at a time,
 * recolours it, slides the floating add button in or out and records the pick in the juego map
 * through fillGameMap. addGame then merges juego into the session cart keyed by event, draw and
 * game, rescales the stored maximum amount and replaces this screen with the cart.
 */
package pe.com.dalvodex.loto.layer.activity.game.teapuesto;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.HashMap;
import java.util.Map;

import org.springframework.util.CollectionUtils;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.model.bean.Event;
import pe.com.dalvodex.loto.utils.BanderasImages;
import pe.com.dalvodex.loto.utils.DalvodexUtils;
import pe.com.dalvodex.loto.utils.VariableSession;

/**
 * The activity is its own click listener for every option row, the back button and the floating
 * add button, so onClick dispatches on the view id.
 */
public class TeapuestoShoppingAddActivity extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * Holds the current pick: empty when no row is checked, otherwise the keys written by
	 * fillGameMap. toggleButton treats a non-empty map as an option already being chosen and
	 * clears it on uncheck. addGame reads valor, event, draw and game from it.
	 */
	Map juego = new HashMap();
	/**
	 * Read from the "event" intent extra in onCreate. It stays null if the extra is absent, and
	 * then fillTextFields leaves the layout's default text and visibility untouched.
	 */
	Event event = null;

	/**
	 * 
	 * OnCreate Method
	 * 
	 * @param savedInstanceState
	 * */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView, because Android rejects window
		// features once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_teapuesto_shopping_add);

		this.getWindow().getDecorView()
				.setBackgroundResource(R.drawable.background_teapuesto);

		// The event is read before the fill step below, which depends on it.
		event = (Event) getIntent().getSerializableExtra("event");

		// Order matters here. All three helpers call findViewById, so they need the layout set
		// above. setOnClickListener puts the "unchecked" tag on each row, and toggleButton
		// compares against that tag, so a row without a tag would fail on getTag().equals.
		setTypefaces();
		fillTextFields();
		setOnClickListener();
	}

	/**
	 * OnStart Method
	 * 
	 * */
	@Override
	public void onStart() {
		super.onStart();
		// Reports the screen start to the analytics tracker. It is paired with activityStop in
		// onStop, so the tracked session matches the time the screen is visible.
		EasyTracker.getInstance().activityStart(this);
	}

	/**
	 * onStop Method
	 * */
	@Override
	public void onStop() {
		super.onStop();
		// Closes the analytics bracket opened in onStart.
		EasyTracker.getInstance().activityStop(this);
	}

	/**
	 * Metodo para llenar los campos con la información del Event
	 * */
	private void fillTextFields() {
		// Plays a slide-out on the floating add button and sets it GONE when the animation ends.
		// The screen therefore opens with no add button until a row is checked.
		Animation anim = AnimationUtils.loadAnimation(this,
				R.anim.anim_out_to_right_invisible);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				findViewById(R.id.btn_agregarApuesta_floating).setVisibility(View.GONE);
			}
		});
		findViewById(R.id.btn_agregarApuesta_floating)
		.startAnimation(anim);

		// When the event is null, none of the text, images or section visibility below is changed.
		if (event != null) {
			((TextView) findViewById(R.id.tv_cod)).setText("cod: "
					+ event.getEventId());

			String minutosString = "";
			// Pads minutes under 10 with a leading zero; the hour is not padded. For example, hour
			// 9 and minute 5 show as "9:05", and hour 21 and minute 30 show as "21:30".
			if (event.getCloseMinute() < 10) {
				minutosString = "0" + event.getCloseMinute();
			} else {
				minutosString = String.valueOf(event.getCloseMinute());
			}

			((TextView) findViewById(R.id.tv_hora)).setText(String
					.valueOf(event.getCloseHour())
					+ ":"
					+ minutosString);

			((TextView) findViewById(R.id.tv_localTeam)).setText(event
					.getTeamLocal());

			((TextView) findViewById(R.id.tv_visitorTeam)).setText(event
					.getTeamVisitor());

			((ImageView) findViewById(R.id.img_localTeam))
					.setImageResource(BanderasImages.getImageId(
							event.getTeamLocal(), this));

			((ImageView) findViewById(R.id.img_visitorTeam))
					.setImageResource(BanderasImages.getImageId(
							event.getTeamVisitor(), this));

			((TextView) findViewById(R.id.tv_drawId)).setText(String
					.valueOf(event.getEventpk().getDraw()));

			((TextView) findViewById(R.id.tv_drawFecha))
					.setText(DalvodexUtils.dateFormatShort3(event
							.getDatePrincipal()));

			TextView minPartido = (TextView) findViewById(R.id.tv_nbMinPartido);
			minPartido.setText(event.getMinimum().toString());

			// Picks the badge colour from the event's minimum: 2 gives orange, 1 gives red, and
			// any other value keeps blue. The same minimum is also stored in juego under "min".
			int minPartidoBackground = R.drawable.shape_teapuesto_square_blue_big;
			if (event.getMinimum() == 2) {
				minPartidoBackground = R.drawable.shape_teapuesto_square_orange_big;
			} else if (event.getMinimum() == 1) {
				minPartidoBackground = R.drawable.shape_teapuesto_square_red_big;
			}
			minPartido.setBackgroundResource(minPartidoBackground);

			/*************************** RESULTADO FINAL ********************************/

			if (event.getUnoLoad() == 0 && event.getxLoad() == 0
					&& event.getDosLoad() == 0) {
				// Hides the whole final-result section when all three values are zero. Otherwise
				// each option shows its value, or its row is hidden when that value is zero. For
				// example, values 2.1, 0 and 3.4 keep the local and visitor rows and hide the draw
				// row. Each section below follows the same pattern.
				findViewById(R.id.layout_rf).setVisibility(View.GONE);
			} else {
				if (event.getUnoLoad() != 0) {
					((TextView) findViewById(R.id.tv_rf_L_value))
							.setText(String.valueOf(event.getUnoLoad()));
					((TextView) findViewById(R.id.tv_rf_L_text))
							.setText(event.getTeamLocal());
				} else {
					findViewById(R.id.btn_L)
							.setVisibility(View.GONE);
				}

				// The draw row gets the fixed label "EMPATE" instead of a team name.
				if (event.getxLoad() != 0) {
					((TextView) findViewById(R.id.tv_rf_E_value))
							.setText(String.valueOf(event.getxLoad()));
					((TextView) findViewById(R.id.tv_rf_E_text))
							.setText("EMPATE");
				} else {
					findViewById(R.id.btn_E)
							.setVisibility(View.GONE);
				}

				if (event.getDosLoad() != 0) {
					((TextView) findViewById(R.id.tv_rf_V_value))
							.setText(String.valueOf(event.getDosLoad()));
					((TextView) findViewById(R.id.tv_rf_V_text))
							.setText(event.getTeamVisitor());
				} else {
					findViewById(R.id.btn_V)
							.setVisibility(View.GONE);
				}
			}

			/**************************** OPCION DOBLE ***********************************/

			if (event.getUnoXLoad() == 0 && event.getxDosLoad() == 0
					&& event.getUnoDosLoad() == 0) {
				// The double-chance section uses the same zero rule. Its labels join a team name
				// with "EMPATE", or the two team names with each other.
				findViewById(R.id.layout_od).setVisibility(View.GONE);
			} else {
				if (event.getUnoXLoad() != 0) {
					((TextView) findViewById(R.id.tv_od_LE_value))
							.setText(String.valueOf(event.getUnoXLoad()));
					((TextView) findViewById(R.id.tv_od_LE_text))
							.setText(event.getTeamLocal() + " EMPATE");
				} else {
					findViewById(R.id.btn_LE)
							.setVisibility(View.GONE);
				}

				if (event.getxDosLoad() != 0) {
					((TextView) findViewById(R.id.tv_od_EV_value))
							.setText(String.valueOf(event.getxDosLoad()));
					((TextView) findViewById(R.id.tv_od_EV_text))
							.setText(event.getTeamVisitor() + " EMPATE");
				} else {
					findViewById(R.id.btn_EV)
							.setVisibility(View.GONE);
				}

				if (event.getUnoDosLoad() != 0) {
					((TextView) findViewById(R.id.tv_od_LV_value))
							.setText(String.valueOf(event.getUnoDosLoad()));
					((TextView) findViewById(R.id.tv_od_LV_text))
							.setText(event.getTeamLocal() + " "
									+ event.getTeamVisitor());
				} else {
					findViewById(R.id.btn_LV)
							.setVisibility(View.GONE);
				}
			}

			/**************************** PRIMER TIEMPO ***********************************/

			if (event.getHalfUnoLoad() == 0 && event.getHalfXLoad() == 0
					&& event.getHalfDosLoad() == 0) {
				// The first-half section follows the final-result rule, but reads the half-time
				// values.
				findViewById(R.id.layout_pt).setVisibility(View.GONE);
			} else {
				if (event.getHalfUnoLoad() != 0) {
					((TextView) findViewById(R.id.tv_pt_L_value))
							.setText(String.valueOf(event.getHalfUnoLoad()));
					((TextView) findViewById(R.id.tv_pt_L_text))
							.setText(event.getTeamLocal());
				} else {
					findViewById(R.id.btn_pt_L)
							.setVisibility(View.GONE);
				}

				if (event.getHalfXLoad() != 0) {
					((TextView) findViewById(R.id.tv_pt_E_value))
							.setText(String.valueOf(event.getHalfXLoad()));
					((TextView) findViewById(R.id.tv_pt_E_text))
							.setText("EMPATE");
				} else {
					findViewById(R.id.btn_pt_E)
							.setVisibility(View.GONE);
				}

				if (event.getHalfDosLoad() != 0) {
					((TextView) findViewById(R.id.tv_pt_V_value))
							.setText(String.valueOf(event.getHalfDosLoad()));
					((TextView) findViewById(R.id.tv_pt_V_text))
							.setText(event.getTeamVisitor());
				} else {
					findViewById(R.id.btn_pt_V)
							.setVisibility(View.GONE);
				}
			}

			/*********** PRIMER TIEMPO Y RESULTADO FINAL *****************************************/

			if (event.getHalfFullUnoUnoLoad() == 0
					&& event.getHalfFullXUnoLoad() == 0
					&& event.getHalfFullDosUnoLoad() == 0
					&& event.getHalfFullUnoXLoad() == 0
					&& event.getHalfFullXXLoad() == 0
					&& event.getHalfFullDosXLoad() == 0
					&& event.getHalfFullUnoDosLoad() == 0
					&& event.getHalfFullXDosLoad() == 0
					&& event.getHalfFullDosDosLoad() == 0) {

				// The half-time/full-time section is hidden only when all nine combined values are
				// zero. When it is shown, each of the nine rows is shown or hidden on its own
				// value.
				findViewById(R.id.layout_ptrf).setVisibility(View.GONE);

			} else {
				if (event.getHalfFullUnoUnoLoad() != 0) {
					((TextView) findViewById(R.id.tv_ptrf_LL_value))
							.setText(String.valueOf(event
									.getHalfFullUnoUnoLoad()));
					((TextView) findViewById(R.id.tv_ptrf_LL_text))
							.setText("LOCAL / " + event.getTeamLocal());
				} else {
					findViewById(R.id.btn_ptrf_LL)
							.setVisibility(View.GONE);
				}

				if (event.getHalfFullXUnoLoad() != 0) {
					((TextView) findViewById(R.id.tv_ptrf_EL_value))
							.setText(String.valueOf(event
									.getHalfFullXUnoLoad()));
					((TextView) findViewById(R.id.tv_ptrf_EL_text))
							.setText("EMPATE / " + event.getTeamLocal());
				} else {
					findViewById(R.id.btn_ptrf_EL)
							.setVisibility(View.GONE);
				}

				if (event.getHalfFullDosUnoLoad() != 0) {
					((TextView) findViewById(R.id.tv_ptrf_VL_value))
							.setText(String.valueOf(event
									.getHalfFullDosUnoLoad()));
					((TextView) findViewById(R.id.tv_ptrf_VL_text))
							.setText(event.getTeamVisitor() + " / "
									+ event.getTeamLocal());
				} else {
					findViewById(R.id.btn_ptrf_VL)
							.setVisibility(View.GONE);
				}

				if (event.getHalfFullUnoXLoad() != 0) {
					((TextView) findViewById(R.id.tv_ptrf_LE_value))
							.setText(String.valueOf(event
									.getHalfFullUnoXLoad()));
					((TextView) findViewById(R.id.tv_ptrf_LE_text))
							.setText(event.getTeamLocal() + " / EMPATE");
				} else {
					findViewById(R.id.btn_ptrf_LE)
							.setVisibility(View.GONE);
				}

				if (event.getHalfFullXXLoad() != 0) {
					((TextView) findViewById(R.id.tv_ptrf_EE_value))
							.setText(String.valueOf(event
									.getHalfFullXXLoad()));
					((TextView) findViewById(R.id.tv_ptrf_EE_text))
							.setText("EMPATE / EMPATE");
				} else {
					findViewById(R.id.btn_ptrf_EE)
							.setVisibility(View.GONE);
				}

				if (event.getHalfFullDosXLoad() != 0) {
					((TextView) findViewById(R.id.tv_ptrf_VE_value))
							.setText(String.valueOf(event
									.getHalfFullDosXLoad()));
					((TextView) findViewById(R.id.tv_ptrf_VE_text))
							.setText(event.getTeamVisitor() + " / EMPATE");
				} else {
					findViewById(R.id.btn_ptrf_VE)
							.setVisibility(View.GONE);
				}

				if (event.getHalfFullUnoDosLoad() != 0) {
					((TextView) findViewById(R.id.tv_ptrf_LV_value))
							.setText(String.valueOf(event
									.getHalfFullUnoDosLoad()));
					((TextView) findViewById(R.id.tv_ptrf_LV_text))
							.setText(event.getTeamLocal() + " / "
									+ event.getTeamVisitor());
				} else {
					findViewById(R.id.btn_ptrf_LV)
							.setVisibility(View.GONE);
				}

				if (event.getHalfFullXDosLoad() != 0) {
					((TextView) findViewById(R.id.tv_ptrf_EV_value))
							.setText(String.valueOf(event
									.getHalfFullXDosLoad()));
					((TextView) findViewById(R.id.tv_ptrf_EV_text))
							.setText("EMPATE / " + event.getTeamVisitor());
				} else {
					findViewById(R.id.btn_ptrf_EV)
							.setVisibility(View.GONE);
				}

				// The first and last rows prefix the team name with the fixed words "LOCAL / " and
				// "VISITA / ", while the mixed rows join two labels.
				if (event.getHalfFullDosDosLoad() != 0) {
					((TextView) findViewById(R.id.tv_ptrf_VV_value))
							.setText(String.valueOf(event
									.getHalfFullDosDosLoad()));
					((TextView) findViewById(R.id.tv_ptrf_VV_text))
							.setText("VISITA / " + event.getTeamVisitor());
				} else {
					findViewById(R.id.btn_ptrf_VV)
							.setVisibility(View.GONE);
				}
			}

			/************** MENOS O MAS GOLES ************************************************ */

			if (event.getLower2() == 0 && event.getOwer2() == 0) {
				// The fewer-or-more-goals section has only two rows and sets only their value
				// views. Their text labels keep whatever the layout gives them.
				findViewById(R.id.layout_mmg).setVisibility(View.GONE);
			} else {
				if (event.getLower2() != 0) {
					((TextView) findViewById(R.id.tv_mmg_2_value))
							.setText(String.valueOf(event.getLower2()));
				} else {
					findViewById(R.id.btn_menos)
							.setVisibility(View.GONE);
				}

				if (event.getOwer2() != 0) {
					((TextView) findViewById(R.id.tv_mmg_3_value))
							.setText(String.valueOf(event.getOwer2()));
				} else {
					findViewById(R.id.btn_mas)
							.setVisibility(View.GONE);
				}
			}

			/*************** RANGO DE GOLES ********************************************************* */

			if (event.getSumZeroUnoLoad() == 0
					&& event.getSumDosTresLoad() == 0
					&& event.getSumCuatroYMasLoad() == 0) {
				// The goal-range section has three rows and, like the goals section above, sets
				// only the value views.
				findViewById(R.id.layout_rg).setVisibility(View.GONE);
			} else {
				if (event.getSumZeroUnoLoad() != 0) {
					((TextView) findViewById(R.id.tv_rg_01_value))
							.setText(String.valueOf(event.getSumZeroUnoLoad()));
				} else {
					findViewById(R.id.btn_01)
							.setVisibility(View.GONE);
				}

				if (event.getSumDosTresLoad() != 0) {
					((TextView) findViewById(R.id.tv_rg_23_value))
							.setText(String.valueOf(event.getSumDosTresLoad()));
				} else {
					findViewById(R.id.btn_23)
							.setVisibility(View.GONE);
				}

				if (event.getSumCuatroYMasLoad() != 0) {
					((TextView) findViewById(R.id.tv_rg_4_value))
							.setText(String.valueOf(event
									.getSumCuatroYMasLoad()));
				} else {
					findViewById(R.id.btn_4mas)
							.setVisibility(View.GONE);
				}
			}

		}

	}// End FillTextFields()------------------------------------

	/**
	 * Loads two fonts from the app's assets. The first goes on headers, the code, the time, the
	 * teams and the draw details; the second goes on every option label, value and text.
	 * Typeface.createFromAsset throws if a font file is missing, which would stop onCreate. Every
	 * id here must exist as a TextView in the layout, including those in sections that
	 * fillTextFields later hides.
	 */
	private void setTypefaces() {
		Typeface nissans = Typeface.createFromAsset(getAssets(),
				"fonts/NIISans-Regular.ttf");

		Typeface frankfurter = Typeface.createFromAsset(getAssets(),
				"fonts/Frankfurter_Medium.ttf");

		((TextView) findViewById(R.id.tv_cod)).setTypeface(nissans);

		((TextView) findViewById(R.id.tv_hora)).setTypeface(nissans);

		((TextView) findViewById(R.id.tv_localTeam)).setTypeface(nissans);

		((TextView) findViewById(R.id.tv_visitorTeam)).setTypeface(nissans);

		((TextView) findViewById(R.id.tv_vs)).setTypeface(nissans);

		((TextView) findViewById(R.id.tv_programa)).setTypeface(nissans);

		((TextView) findViewById(R.id.tv_drawId)).setTypeface(nissans);

		((TextView) findViewById(R.id.tv_drawFecha)).setTypeface(nissans);

		((TextView) findViewById(R.id.tv_dash)).setTypeface(nissans);

		((TextView) findViewById(R.id.tv_resultadoFinal)).setTypeface(nissans);

		((TextView) findViewById(R.id.tv_rf_L)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_rf_L_value)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_rf_L_text)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_rf_E)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_rf_E_value)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_rf_E_text)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_rf_V)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_rf_V_value)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_rf_V_text)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_opcionDoble)).setTypeface(nissans);

		((TextView) findViewById(R.id.tv_od_LE)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_od_LE_value)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_od_LE_text)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_od_EV)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_od_EV_value)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_od_EV_text)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_od_LV)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_od_LV_value)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_od_LV_text)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_primerTiempo)).setTypeface(nissans);

		((TextView) findViewById(R.id.tv_pt_L)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_pt_L_value)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_pt_L_text)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_pt_E)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_pt_E_value)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_pt_E_text)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_pt_V)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_pt_V_value)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_pt_V_text)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_primerTiempoYResultadoFinal))
				.setTypeface(nissans);

		((TextView) findViewById(R.id.tv_ptrf_LL)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_LL_value)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_LL_text)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_EL)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_EL_value)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_EL_text)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_VL)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_VL_value)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_VL_text)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_LE)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_LE_value)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_LE_text)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_EE)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_EE_value)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_EE_text)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_VE)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_VE_value)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_VE_text)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_LV)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_LV_value)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_LV_text)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_EV)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_EV_value)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_EV_text)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_VV)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_VV_value)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_ptrf_VV_text)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_menosOMasGoles)).setTypeface(nissans);

		((TextView) findViewById(R.id.tv_mmg_2_value)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_mmg_2_text)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_mmg_3_value)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_mmg_3_text)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_rangoDeGoles)).setTypeface(nissans);

		((TextView) findViewById(R.id.tv_rg_01_value)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_rg_01_text)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_rg_23_value)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_rg_23_text)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_rg_4_value)).setTypeface(frankfurter);

		((TextView) findViewById(R.id.tv_rg_4_text)).setTypeface(frankfurter);

	}

	/**
	 * Metodo para asignar OnClickListener a los botones de la pantalla.
	 * */
	public void setOnClickListener() {

		// Each option row gets this activity as its listener and the tag "unchecked", which
		// toggleButton uses as the row's checked state. Rows hidden by fillTextFields are wired
		// too, but they cannot be clicked while GONE.
		findViewById(R.id.btn_L).setOnClickListener(this);
		findViewById(R.id.btn_L).setTag("unchecked");

		findViewById(R.id.btn_E).setOnClickListener(this);
		findViewById(R.id.btn_E).setTag("unchecked");

		findViewById(R.id.btn_V).setOnClickListener(this);
		findViewById(R.id.btn_V).setTag("unchecked");

		findViewById(R.id.btn_LE).setOnClickListener(this);
		findViewById(R.id.btn_LE).setTag("unchecked");

		findViewById(R.id.btn_LV).setOnClickListener(this);
		findViewById(R.id.btn_LV).setTag("unchecked");

		findViewById(R.id.btn_EV).setOnClickListener(this);
		findViewById(R.id.btn_EV).setTag("unchecked");

		findViewById(R.id.btn_pt_L).setOnClickListener(this);
		findViewById(R.id.btn_pt_L).setTag("unchecked");

		findViewById(R.id.btn_pt_E).setOnClickListener(this);
		findViewById(R.id.btn_pt_E).setTag("unchecked");

		findViewById(R.id.btn_pt_V).setOnClickListener(this);
		findViewById(R.id.btn_pt_V).setTag("unchecked");

		findViewById(R.id.btn_ptrf_LL).setOnClickListener(this);
		findViewById(R.id.btn_ptrf_LL).setTag("unchecked");

		findViewById(R.id.btn_ptrf_EL).setOnClickListener(this);
		findViewById(R.id.btn_ptrf_EL).setTag("unchecked");

		findViewById(R.id.btn_ptrf_VL).setOnClickListener(this);
		findViewById(R.id.btn_ptrf_VL).setTag("unchecked");

		findViewById(R.id.btn_ptrf_LE).setOnClickListener(this);
		findViewById(R.id.btn_ptrf_LE).setTag("unchecked");

		findViewById(R.id.btn_ptrf_EE).setOnClickListener(this);
		findViewById(R.id.btn_ptrf_EE).setTag("unchecked");

		findViewById(R.id.btn_ptrf_VE).setOnClickListener(this);
		findViewById(R.id.btn_ptrf_VE).setTag("unchecked");

		findViewById(R.id.btn_ptrf_LV).setOnClickListener(this);
		findViewById(R.id.btn_ptrf_LV).setTag("unchecked");

		findViewById(R.id.btn_ptrf_EV).setOnClickListener(this);
		findViewById(R.id.btn_ptrf_EV).setTag("unchecked");

		findViewById(R.id.btn_ptrf_VV).setOnClickListener(this);
		findViewById(R.id.btn_ptrf_VV).setTag("unchecked");

		findViewById(R.id.btn_menos).setOnClickListener(this);
		findViewById(R.id.btn_menos).setTag("unchecked");

		findViewById(R.id.btn_mas).setOnClickListener(this);
		findViewById(R.id.btn_mas).setTag("unchecked");

		findViewById(R.id.btn_01).setOnClickListener(this);
		findViewById(R.id.btn_01).setTag("unchecked");

		findViewById(R.id.btn_23).setOnClickListener(this);
		findViewById(R.id.btn_23).setTag("unchecked");

		findViewById(R.id.btn_4mas).setOnClickListener(this);
		findViewById(R.id.btn_4mas).setTag("unchecked");
		// The back button and the floating add button get no tag. onClick handles them directly
		// instead of going through toggleButton.
		findViewById(R.id.btn_eligirOtroPartido).setOnClickListener(this);
		findViewById(R.id.btn_agregarApuesta_floating).setOnClickListener(this);
	}

	/**
	 * Metodo que toma todas las opciones de girar el botón
	 * */
	@Override
	public void onClick(View view) {
		// Each option row passes toggleButton four things: its own id, a short type code stored as
		// "tipo", the event's value for that option stored as "valor", and the ids of the text
		// views to recolour. Rows in the first four sections pass three ids (label, value, text),
		// while the goals rows pass two (value, text). This changes how toggleButton restores
		// colours.
		switch (view.getId()) {
		case R.id.btn_L:
			toggleButton(view.getId(), "L", event.getUnoLoad(), new int[] {
					R.id.tv_rf_L, R.id.tv_rf_L_value, R.id.tv_rf_L_text });
			break;
		case R.id.btn_E:
			toggleButton(view.getId(), "E", event.getxLoad(), new int[] {
					R.id.tv_rf_E, R.id.tv_rf_E_value, R.id.tv_rf_E_text });
			break;
		case R.id.btn_V:
			toggleButton(view.getId(), "V", event.getDosLoad(), new int[] {
					R.id.tv_rf_V, R.id.tv_rf_V_value, R.id.tv_rf_V_text });
			break;
		case R.id.btn_LE:
			toggleButton(view.getId(), "LE", event.getUnoXLoad(), new int[] {
					R.id.tv_od_LE, R.id.tv_od_LE_value, R.id.tv_od_LE_text });
			break;
		case R.id.btn_LV:
			toggleButton(view.getId(), "LV", event.getUnoDosLoad(), new int[] {
					R.id.tv_od_LV, R.id.tv_od_LV_value, R.id.tv_od_LV_text });
			break;
		case R.id.btn_EV:
			toggleButton(view.getId(), "EV", event.getxDosLoad(), new int[] {
					R.id.tv_od_EV, R.id.tv_od_EV_value, R.id.tv_od_EV_text });
			break;
		// First-half codes end with a slash. In the half-time/full-time codes, the parts on either
		// side of the slash follow the order of that row's label.
		case R.id.btn_pt_L:
			toggleButton(view.getId(), "L/", event.getHalfUnoLoad(),
					new int[] { R.id.tv_pt_L, R.id.tv_pt_L_value,
							R.id.tv_pt_L_text });
			break;
		case R.id.btn_pt_E:
			toggleButton(view.getId(), "E/", event.getHalfXLoad(), new int[] {
					R.id.tv_pt_E, R.id.tv_pt_E_value, R.id.tv_pt_E_text });
			break;
		case R.id.btn_pt_V:
			toggleButton(view.getId(), "V/", event.getHalfDosLoad(),
					new int[] { R.id.tv_pt_V, R.id.tv_pt_V_value,
							R.id.tv_pt_V_text });
			break;
		case R.id.btn_ptrf_LL:
			toggleButton(view.getId(), "L/L", event.getHalfFullUnoUnoLoad(),
					new int[] { R.id.tv_ptrf_LL, R.id.tv_ptrf_LL_value,
							R.id.tv_ptrf_LL_text });
			break;
		case R.id.btn_ptrf_EL:
			toggleButton(view.getId(), "E/L", event.getHalfFullXUnoLoad(),
					new int[] { R.id.tv_ptrf_EL, R.id.tv_ptrf_EL_value,
							R.id.tv_ptrf_EL_text });
			break;
		case R.id.btn_ptrf_VL:
			toggleButton(view.getId(), "V/L", event.getHalfFullDosUnoLoad(),
					new int[] { R.id.tv_ptrf_VL, R.id.tv_ptrf_VL_value,
							R.id.tv_ptrf_VL_text });
			break;
		case R.id.btn_ptrf_LE:
			toggleButton(view.getId(), "L/E", event.getHalfFullUnoXLoad(),
					new int[] { R.id.tv_ptrf_LE, R.id.tv_ptrf_LE_value,
							R.id.tv_ptrf_LE_text });
			break;
		case R.id.btn_ptrf_EE:
			toggleButton(view.getId(), "E/E", event.getHalfFullXXLoad(),
					new int[] { R.id.tv_ptrf_EE, R.id.tv_ptrf_EE_value,
							R.id.tv_ptrf_EE_text });
			break;
		case R.id.btn_ptrf_VE:
			toggleButton(view.getId(), "V/E", event.getHalfFullDosXLoad(),
					new int[] { R.id.tv_ptrf_VE, R.id.tv_ptrf_VE_value,
							R.id.tv_ptrf_VE_text });
			break;
		case R.id.btn_ptrf_LV:
			toggleButton(view.getId(), "L/V", event.getHalfFullUnoDosLoad(),
					new int[] { R.id.tv_ptrf_LV, R.id.tv_ptrf_LV_value,
							R.id.tv_ptrf_LV_text });
			break;
		case R.id.btn_ptrf_EV:
			toggleButton(view.getId(), "E/V", event.getHalfFullXDosLoad(),
					new int[] { R.id.tv_ptrf_EV, R.id.tv_ptrf_EV_value,
							R.id.tv_ptrf_EV_text });
			break;
		case R.id.btn_ptrf_VV:
			toggleButton(view.getId(), "V/V", event.getHalfFullDosDosLoad(),
					new int[] { R.id.tv_ptrf_VV, R.id.tv_ptrf_VV_value,
							R.id.tv_ptrf_VV_text });
			break;
		case R.id.btn_menos:
			toggleButton(view.getId(), "-", event.getLower2(), new int[] {
					R.id.tv_mmg_2_value, R.id.tv_mmg_2_text });
			break;
		case R.id.btn_mas:
			toggleButton(view.getId(), "+", event.getOwer2(), new int[] {
					R.id.tv_mmg_3_value, R.id.tv_mmg_3_text });
			break;
		case R.id.btn_01:
			toggleButton(view.getId(), "G01", event.getSumZeroUnoLoad(),
					new int[] { R.id.tv_rg_01_value, R.id.tv_rg_01_text });
			break;
		case R.id.btn_23:
			toggleButton(view.getId(), "G23", event.getSumDosTresLoad(),
					new int[] { R.id.tv_rg_23_value, R.id.tv_rg_23_text });
			break;
		case R.id.btn_4mas:
			toggleButton(view.getId(), "G4+", event.getSumCuatroYMasLoad(),
					new int[] { R.id.tv_rg_4_value, R.id.tv_rg_4_text });
			break;
		// Leaves without adding anything, so any pick in juego is discarded with the activity.
		case R.id.btn_eligirOtroPartido:
			finish();
			break;
		case R.id.btn_agregarApuesta_floating:
			// addGame checks the recorded value itself and refuses when nothing valid is picked.
			addGame();
			break;

		default:
			break;
		}
	}// End onClick method ----------------

	/*-
	 * @param buttonId: The ID of the pressed button
	 * @param type: The Type of the bet order by button
	 * @Param value: The value of the bet
	 * @Param textFields: the ID of the textFields
	 * */
	private void toggleButton(int buttonId, String type, Double value,
			int[] textFields) {
		// The checked state lives in each row's view tag, while juego only records whether some
		// row is checked. Checking a row succeeds only when juego is empty, so at most one row is
		// checked at a time. Tapping a second unchecked row shows a toast instead.
		final TableRow btn = (TableRow) findViewById(buttonId);
		if (btn.getTag().equals("unchecked")) {
			if (juego.isEmpty()) {
				btn.setTag("checked");
				btn.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.shape_teapuesto_bet_button_selected));
				// Slides the floating add button in from the right. It becomes visible when the
				// animation starts, so it can be seen while it moves.
				Animation anim = AnimationUtils.loadAnimation(this,
						R.anim.anim_in_from_right);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						findViewById(R.id.btn_agregarApuesta_floating).setVisibility(View.VISIBLE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
					}
				});
				findViewById(R.id.btn_agregarApuesta_floating)
				.startAnimation(anim);
				
				// Every text view listed for the selected row turns black.
				for (int field_id : textFields) {
					((TextView) findViewById(field_id)).setTextColor(getResources().getColor(R.color.black));
				}
				
				// The pick is recorded last, so juego becomes non-empty only after the row has
				// been checked on screen.
				fillGameMap(type, value);
			} else {
				Toast.makeText(this, "Solo puedes eligir una opcion",
						Toast.LENGTH_LONG).show();
			}
		} else {
			// This branch runs only for a row tagged "checked". That row is the one recorded in
			// juego, so clearing juego afterwards removes exactly that pick.
			btn.setTag("unchecked");
			
			btn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.layer_teapuesto_bet_button));
			
			// Slides the add button out and sets it GONE at the end, which matches its state when
			// the screen opens.
			Animation anim = AnimationUtils.loadAnimation(this,
					R.anim.anim_out_to_right);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					findViewById(R.id.btn_agregarApuesta_floating).setVisibility(View.GONE);
				}
			});
			findViewById(R.id.btn_agregarApuesta_floating)
			.startAnimation(anim);
			
			// Restores the unselected colours by position. With three ids, index 0 (label) and 1
			// (value) turn orange and index 2 (text) turns grey. With two ids, index 0 (value)
			// turns orange and index 1 (text) turns grey. The value is therefore orange in both
			// layouts, and the team or range text is grey.
			for(int i = 0; i < textFields.length; i++){
				if(i == 0){
					((TextView) findViewById(textFields[i])).setTextColor(getResources().getColor(R.color.naranja_ganagol));
				} else if(i == 1){
					if(textFields.length == 3){
						((TextView) findViewById(textFields[i])).setTextColor(getResources().getColor(R.color.naranja_ganagol));
					} else {
						((TextView) findViewById(textFields[i])).setTextColor(getResources().getColor(R.color.gris3_teapuesto));
					}
				} else {
					((TextView) findViewById(textFields[i])).setTextColor(getResources().getColor(R.color.gris3_teapuesto));
				}
			}
			
			// Empties the pick so another row can be checked.
			juego.clear();
		}
	}

	/**
	 * Metodo que toma los valores de la jugada y los coloca en el HashMap juego
	 * */
	public void fillGameMap(String tipo, Double valor) {
		// Copies the event's identity, closing time, formatted date, teams and minimum into juego,
		// next to the chosen code and value. In this activity only valor, event, draw and game are
		// read back, by addGame; the other keys travel with the map into the cart session.
		juego.put("eventId", event.getEventId());

		juego.put("hour", event.getCloseHour());
		juego.put("minute", event.getCloseMinute());

		juego.put("date", DalvodexUtils.dateFormatShort2(event
				.getDatePrincipal()));

		juego.put("hour", event.getCloseHour());
		juego.put("minute", event.getCloseMinute());

		juego.put("tipo", tipo);
		// valor is the event's value for the tapped option, as passed from onClick. addGame
		// rejects it when it is null or not positive.
		juego.put("valor", valor);

		// event, draw and game together form the cart key "event-draw-game" that addGame builds.
		juego.put("event", event.getEventpk().getEvent());
		juego.put("draw", event.getEventpk().getDraw());
		juego.put("game", event.getEventpk().getGame());

		juego.put("local", event.getTeamLocal());
		juego.put("visit", event.getTeamVisitor());
		juego.put("min", event.getMinimum());
	}// End fillGameMap method -----------

	/**
	 * Metodo para agregar una jugada a la consola de juego
	 * */
	public void addGame() {

		// This is null when no row is checked, since juego is then empty. A null value and a
		// non-positive value both end in the toast below.
		Double value = (Double) juego.get("valor");

		if (value != null && value > 0) {

			// Builds a new cart map holding the existing session entries, then stores it back. The
			// session entry is replaced by a map holding the old picks plus this one.
			Map sessionShop = new HashMap();

			if (!CollectionUtils.isEmpty((Map) VariableSession.VARIABLES
					.get("shopping-session-Teapuesto"))) {
				sessionShop.putAll((Map) VariableSession.VARIABLES
						.get("shopping-session-Teapuesto"));
			}

			// A cart entry with the same event-draw-game key means this event already has a pick.
			// Its old value is divided out of the running maximum before the new value is
			// multiplied in. For example, a stored maximum of 6.0 and an old value of 2.0 give 3.0
			// here, and a new value of 1.5 then makes it 4.5.
			if (!CollectionUtils.isEmpty((Map) sessionShop.get(juego
					.get("event")
					+ "-"
					+ juego.get("draw") + "-"
					+ juego.get("game")))) {

				// The old value is read through toString and Double.valueOf instead of a cast, so
				// this works whatever numeric type is stored under "valor".
				Double valor = Double.valueOf(((HashMap) sessionShop
						.get(juego.get("event")
								+ "-"
								+ juego.get("draw") + "-" + juego
										.get("game"))).get("valor").toString());

				Double monto = (Double) VariableSession.VARIABLES
						.get("amountMax-session")
						/ valor;

				VariableSession.VARIABLES.put("amountMax-session", monto);
			}

			// Putting under the same key replaces the previous pick for this event, so the cart
			// holds at most one pick per event-draw-game key. The map stored is this activity's
			// juego object itself.
			sessionShop.put(juego.get("event") + "-"
					+ juego.get("draw") + "-" + juego.get("game"),
					juego);
			VariableSession.VARIABLES.put("shopping-session-Teapuesto",
					sessionShop);

			// The maximum builds up as a product of the pick values. When no maximum is stored
			// yet, it becomes this pick's value; otherwise the stored maximum is multiplied by it.
			// For example, picks of 2.0 and 3.0 on two different events leave 6.0.
			Double amountMax = value;
			if ((Double) VariableSession.VARIABLES.get("amountMax-session") != null) {
				amountMax = (Double) VariableSession.VARIABLES.get("amountMax-session") * amountMax;
			}
			VariableSession.VARIABLES.put("amountMax-session", amountMax);

			// Records a page view for the add action on the analytics tracker before leaving the
			// screen.
			EasyTracker.getInstance();
			EasyTracker.getTracker().trackView("/addGameTeApuesto");

			Intent intent = new Intent(this, TeapuestoCartActivity.class);
			// finish is called before startActivity, so this screen is removed from the back stack
			// and pressing back in the cart does not return here. The cart still opens, because
			// startActivity runs in the same call.
			finish();
			startActivity(intent);
		} else {
			Toast.makeText(this, "La jugada debe ser mayor a 0 ",
					Toast.LENGTH_SHORT).show();
		}

	}// End addGame method---------------------

}// End Class---------
