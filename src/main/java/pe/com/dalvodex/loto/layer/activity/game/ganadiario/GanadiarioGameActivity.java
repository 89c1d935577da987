/*
 * Lets the user pick numbers from 35 check boxes, or draw five at random, and saves the picks as a
 * play for the slot named by VariableSession.GANADIARIO_TYPE_PLAY. onCreate binds the boxes, fills
 * listaCheckBoxTK (which every later loop walks), and only then registers the change listener on
 * each box. That listener caps the selection at 15 and recolors each box's text. The add button
 * runs addGameSelected, which needs at least five boxes. On success the picks sit in a static
 * GanadiarioList field and a MyAsyncTask is started with an intent for GanadiarioCartActivity.
 */
package pe.com.dalvodex.loto.layer.activity.game.ganadiario;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.controller.game.ganadiario.bo.GanadiarioBetBo;
import pe.com.dalvodex.loto.layer.controller.game.ganadiario.boimpl.GanadiarioBetBoImpl;
import pe.com.dalvodex.loto.layer.model.bean.GenericBean;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.MyAsyncTask;
import pe.com.dalvodex.loto.utils.VariableSession;

public class GanadiarioGameActivity extends FragmentActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * One field per number box, bound in onCreate; the code reads each box's label as its number,
	 * so every label must parse as an integer.
	 */
	CheckBox chk_tk_1;
	CheckBox chk_tk_2;
	CheckBox chk_tk_3;
	CheckBox chk_tk_4;
	CheckBox chk_tk_5;
	CheckBox chk_tk_6;
	CheckBox chk_tk_7;
	CheckBox chk_tk_8;
	CheckBox chk_tk_9;
	CheckBox chk_tk_10;
	CheckBox chk_tk_11;
	CheckBox chk_tk_12;
	CheckBox chk_tk_13;
	CheckBox chk_tk_14;
	CheckBox chk_tk_15;
	CheckBox chk_tk_16;
	CheckBox chk_tk_17;
	CheckBox chk_tk_18;
	CheckBox chk_tk_19;
	CheckBox chk_tk_20;
	CheckBox chk_tk_21;
	CheckBox chk_tk_22;
	CheckBox chk_tk_23;
	CheckBox chk_tk_24;
	CheckBox chk_tk_25;
	CheckBox chk_tk_26;
	CheckBox chk_tk_27;
	CheckBox chk_tk_28;
	CheckBox chk_tk_29;
	CheckBox chk_tk_30;
	CheckBox chk_tk_31;
	CheckBox chk_tk_32;
	CheckBox chk_tk_33;
	CheckBox chk_tk_34;
	CheckBox chk_tk_35;

	/*** BO ***/
	GanadiarioBetBo ganadiarioBetBo = new GanadiarioBetBoImpl();

	/*** LIST ***/
	List<CheckBox> listaCheckBoxTK = new ArrayList<CheckBox>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// hide the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Must stay after requestWindowFeature, since Android rejects a window feature request
		// once content has been set.
		setContentView(R.layout.activity_ganadiario_game);

		getWindow().getDecorView().setBackgroundResource(
				R.drawable.background_ganadiario);

		// Any play type other than PLAY_B, PLAY_C or PLAY_D, PLAY_A included, shows the letter A.
		String letter = "A";
		if (VariableSession.GANADIARIO_TYPE_PLAY.equals("PLAY_B")) {
			letter = "B";
		} else if (VariableSession.GANADIARIO_TYPE_PLAY.equals("PLAY_C")) {
			letter = "C";
		} else if (VariableSession.GANADIARIO_TYPE_PLAY.equals("PLAY_D")) {
			letter = "D";
		}

		((TextView) findViewById(R.id.text_letter_juego)).setText(letter);

		// The boxes must be bound before addChkToList runs, or the list would hold nulls.
		chk_tk_1 = (CheckBox) findViewById(R.id.chk_tk_1);
		chk_tk_2 = (CheckBox) findViewById(R.id.chk_tk_2);
		chk_tk_3 = (CheckBox) findViewById(R.id.chk_tk_3);
		chk_tk_4 = (CheckBox) findViewById(R.id.chk_tk_4);
		chk_tk_5 = (CheckBox) findViewById(R.id.chk_tk_5);
		chk_tk_6 = (CheckBox) findViewById(R.id.chk_tk_6);
		chk_tk_7 = (CheckBox) findViewById(R.id.chk_tk_7);
		chk_tk_8 = (CheckBox) findViewById(R.id.chk_tk_8);
		chk_tk_9 = (CheckBox) findViewById(R.id.chk_tk_9);
		chk_tk_10 = (CheckBox) findViewById(R.id.chk_tk_10);
		chk_tk_11 = (CheckBox) findViewById(R.id.chk_tk_11);
		chk_tk_12 = (CheckBox) findViewById(R.id.chk_tk_12);
		chk_tk_13 = (CheckBox) findViewById(R.id.chk_tk_13);
		chk_tk_14 = (CheckBox) findViewById(R.id.chk_tk_14);
		chk_tk_15 = (CheckBox) findViewById(R.id.chk_tk_15);
		chk_tk_16 = (CheckBox) findViewById(R.id.chk_tk_16);
		chk_tk_17 = (CheckBox) findViewById(R.id.chk_tk_17);
		chk_tk_18 = (CheckBox) findViewById(R.id.chk_tk_18);
		chk_tk_19 = (CheckBox) findViewById(R.id.chk_tk_19);
		chk_tk_20 = (CheckBox) findViewById(R.id.chk_tk_20);
		chk_tk_21 = (CheckBox) findViewById(R.id.chk_tk_21);
		chk_tk_22 = (CheckBox) findViewById(R.id.chk_tk_22);
		chk_tk_23 = (CheckBox) findViewById(R.id.chk_tk_23);
		chk_tk_24 = (CheckBox) findViewById(R.id.chk_tk_24);
		chk_tk_25 = (CheckBox) findViewById(R.id.chk_tk_25);
		chk_tk_26 = (CheckBox) findViewById(R.id.chk_tk_26);
		chk_tk_27 = (CheckBox) findViewById(R.id.chk_tk_27);
		chk_tk_28 = (CheckBox) findViewById(R.id.chk_tk_28);
		chk_tk_29 = (CheckBox) findViewById(R.id.chk_tk_29);
		chk_tk_30 = (CheckBox) findViewById(R.id.chk_tk_30);
		chk_tk_31 = (CheckBox) findViewById(R.id.chk_tk_31);
		chk_tk_32 = (CheckBox) findViewById(R.id.chk_tk_32);
		chk_tk_33 = (CheckBox) findViewById(R.id.chk_tk_33);
		chk_tk_34 = (CheckBox) findViewById(R.id.chk_tk_34);
		chk_tk_35 = (CheckBox) findViewById(R.id.chk_tk_35);

		setOnClickListener();

		// addChkToList must come before setOnCheckedChangeListener, which loops over the list;
		// with the list still empty no box would get the listener, so neither the 15-box cap nor
		// the recoloring would apply.
		addChkToList();

		setOnCheckedChangeListener();

		setTypefaces();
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

	
	public void setOnClickListener() {
		findViewById(R.id.btnAzar).setOnClickListener(this);
		findViewById(R.id.btnCleaner).setOnClickListener(this);
		findViewById(R.id.btnAddGanadiario).setOnClickListener(this);
	}

	public void setOnCheckedChangeListener() {
		for (CheckBox checkBox : listaCheckBoxTK) {
			checkBox.setOnCheckedChangeListener(this);
		}
	}

	/**
	 * Each box that goes from checked to unchecked fires onCheckedChanged, which sets its text
	 * back to grey.
	 */
	public void cleanSelection() {
		for (CheckBox box : listaCheckBoxTK) {
			box.setChecked(false);
		}
	}

	public void setTypefaces() {

		Typeface frankfurter = Typeface.createFromAsset(getAssets(),
				"fonts/Frankfurter_Medium.ttf");
		Typeface niiSansBold = Typeface.createFromAsset(getAssets(),
				"fonts/NIISans-Bold.ttf");

		((TextView) findViewById(R.id.text_letter_juego))
				.setTypeface(frankfurter);
		((TextView) findViewById(R.id.tv_opcional)).setTypeface(niiSansBold);
		((TextView) findViewById(R.id.tv_gd_extra)).setTypeface(niiSansBold);
		((TextView) findViewById(R.id.tv_extra_precio)).setTypeface(niiSansBold);
		((TextView) findViewById(R.id.tv_duplica_tu_pozo))
				.setTypeface(niiSansBold);

	}

	/**
	 * Adds boxes 1 to 35 in order; azarSelecction and addGameSelected walk the list in this order,
	 * so saved picks come out in box order.
	 */
	public void addChkToList() {
		listaCheckBoxTK.add(chk_tk_1);
		listaCheckBoxTK.add(chk_tk_2);
		listaCheckBoxTK.add(chk_tk_3);
		listaCheckBoxTK.add(chk_tk_4);
		listaCheckBoxTK.add(chk_tk_5);
		listaCheckBoxTK.add(chk_tk_6);
		listaCheckBoxTK.add(chk_tk_7);
		listaCheckBoxTK.add(chk_tk_8);
		listaCheckBoxTK.add(chk_tk_9);
		listaCheckBoxTK.add(chk_tk_10);
		listaCheckBoxTK.add(chk_tk_11);
		listaCheckBoxTK.add(chk_tk_12);
		listaCheckBoxTK.add(chk_tk_13);
		listaCheckBoxTK.add(chk_tk_14);
		listaCheckBoxTK.add(chk_tk_15);
		listaCheckBoxTK.add(chk_tk_16);
		listaCheckBoxTK.add(chk_tk_17);
		listaCheckBoxTK.add(chk_tk_18);
		listaCheckBoxTK.add(chk_tk_19);
		listaCheckBoxTK.add(chk_tk_20);
		listaCheckBoxTK.add(chk_tk_21);
		listaCheckBoxTK.add(chk_tk_22);
		listaCheckBoxTK.add(chk_tk_23);
		listaCheckBoxTK.add(chk_tk_24);
		listaCheckBoxTK.add(chk_tk_25);
		listaCheckBoxTK.add(chk_tk_26);
		listaCheckBoxTK.add(chk_tk_27);
		listaCheckBoxTK.add(chk_tk_28);
		listaCheckBoxTK.add(chk_tk_29);
		listaCheckBoxTK.add(chk_tk_30);
		listaCheckBoxTK.add(chk_tk_31);
		listaCheckBoxTK.add(chk_tk_32);
		listaCheckBoxTK.add(chk_tk_33);
		listaCheckBoxTK.add(chk_tk_34);
		listaCheckBoxTK.add(chk_tk_35);

	}

	/**
	 * Returns 0 when no box is checked, -1 when one to four are, and 1 otherwise; the play is
	 * saved only on 1. For example, six checked boxes labelled 3, 8, 12, 20, 27 and 33 give six
	 * beans whose code is the label and whose description is "tk". A bean with code 1 and
	 * description "addon" is added if cb_addon_gd is checked.
	 */
	public int addGameSelected() {
		int result = 1;
		int inTK = 0;

		List<GenericBean> objectList = new ArrayList<GenericBean>();

		for (CheckBox checkBox : listaCheckBoxTK) {
			if (checkBox.isChecked()) {
				GenericBean objectBean = new GenericBean();
				objectBean.setCode(Integer.parseInt(checkBox.getText()
						.toString()));
				objectBean.setDescription("tk");
				objectList.add(objectBean);
				inTK++;
			}
		}

		// inTK always equals objectList's size here, so the empty case is the same as inTK being
		// 0.
		if (objectList.isEmpty()) {
			result = 0;
		} else if (inTK < 5) {
			result = -1;
		} else {
			if (((CheckBox) findViewById(R.id.cb_addon_gd)).isChecked()) {
				GenericBean objectBean = new GenericBean();
				objectBean.setCode(1);
				objectBean.setDescription("addon");
				objectList.add(objectBean);
			}

			// The list goes into the static field for the current play type; a type other than
			// PLAY_A to PLAY_D stores nothing, yet the method still returns 1.
			if (VariableSession.GANADIARIO_TYPE_PLAY.equals("PLAY_A")) {
				GanadiarioList.ganadiario_playA = objectList;
			}

			if (VariableSession.GANADIARIO_TYPE_PLAY.equals("PLAY_B")) {
				GanadiarioList.ganadiario_playB = objectList;
			}

			if (VariableSession.GANADIARIO_TYPE_PLAY.equals("PLAY_C")) {
				GanadiarioList.ganadiario_playC = objectList;
			}

			if (VariableSession.GANADIARIO_TYPE_PLAY.equals("PLAY_D")) {
				GanadiarioList.ganadiario_playD = objectList;
			}
		}
		return result;
	}

	/**
	 * Clears all boxes, then draws with nextInt(35) + 1, giving 1 to 35, and keeps only numbers
	 * not already drawn until five remain; draws 7, 19, 7, 2, 30, 11 keep 7, 19, 2, 30 and 11.
	 */
	public void azarSelecction() {
		cleanSelection();
		Random random = new Random();
		List<Integer> listaRandomTk = new ArrayList<Integer>();
		while (listaRandomTk.size() < 5) {
			int azar = random.nextInt(35) + 1;
			if (listaRandomTk.indexOf(azar) < 0) {
				listaRandomTk.add(azar);
			}
		}

		for (Integer valor : listaRandomTk) {
			for (CheckBox checkBox : listaCheckBoxTK) {
				// valor is unboxed, so values are compared; a number with no box labelled with it
				// checks nothing. Each setChecked fires onCheckedChanged, which colors the box.
				if (valor == Integer.parseInt(checkBox.getText().toString())) {
					checkBox.setChecked(true);
					break;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnAzar:
			azarSelecction();
			break;
		case R.id.btnCleaner:
			cleanSelection();
			break;
		case R.id.btnAddGanadiario:
			// Codes 0 and -1 both get the same toast; the cart step starts only on 1, after
			// addGameSelected has already stored the play.
			int result = addGameSelected();
			if (result == 1) {
				EasyTracker.getTracker().trackView("/addGameGanadiario");
				Intent intent = new Intent(this, GanadiarioCartActivity.class);
				MyAsyncTask myAsyncTask = new MyAsyncTask(this, intent, true);
				myAsyncTask.setGanadiarioBetBo(ganadiarioBetBo);
				myAsyncTask.execute(Constantes.MyAsyncTask.GANADIARIOCAR);
			} else if (result == 0 || result == -1) {
				Toast.makeText(this,
						"Debe elegir por lo menos cinco opciones de Ganadiario",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	/**
	 * Runs for every box change, including changes made by code. The count already includes this
	 * change; past 15 the box just checked is unchecked, which re-enters this method with 15
	 * checked and nothing more to undo. The color then follows the box's final state, so a
	 * rejected sixteenth box ends grey.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int inChecked = 0;
		for (CheckBox checkBox : listaCheckBoxTK) {
			if (checkBox.isChecked()) {
				inChecked++;
			}
		}
		if (inChecked > 15) {
			buttonView.setChecked(false);
		}

		if (buttonView.isChecked()) {
			buttonView.setTextColor(getResources().getColor(
					R.color.amarrillo_tinka_resultado_bolas_number));
		} else {
			buttonView.setTextColor(getResources().getColor(
					R.color.grey_tinka_resultado_bolas_number));
		}

	}

}
