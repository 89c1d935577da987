/*
 * Shows a screen that styles its texts with three asset fonts, logs an analytics view once per
 * creation and a buy event on every start, and routes its six buttons. Five buttons build an
 * intent carrying the extra "value" false, attach the matching BO to a new MyAsyncTask and execute
 * it with a command constant from Constantes.MyAsyncTask. btn_teapuesto instead opens a web page
 * in an external viewer. The btn_mis_jugadas path also passes the client id held in
 * VariableSession.
 */
package pe.com.dalvodex.loto.layer.activity.game.ganadiario;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.HashMap;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.client.MyPlayActivity;
import pe.com.dalvodex.loto.layer.activity.game.ganagol.GanagolHomeActivity;
import pe.com.dalvodex.loto.layer.activity.game.kabala.KabalaHomeActivity;
import pe.com.dalvodex.loto.layer.activity.game.tinka.TinkaHomeActivity;
import pe.com.dalvodex.loto.layer.controller.client.bo.ClientBo;
import pe.com.dalvodex.loto.layer.controller.client.boimpl.ClientBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.ganadiario.bo.GanadiarioBetBo;
import pe.com.dalvodex.loto.layer.controller.game.ganadiario.boimpl.GanadiarioBetBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.ganagol.bo.GanagolBetBo;
import pe.com.dalvodex.loto.layer.controller.game.ganagol.boimpl.GanagolBetBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.kabala.boimpl.KabalaBetBo;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.bo.TeapuestoBetBo;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.bo.TeapuestoResultBo;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.boimpl.TeapuestoBetBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.boimpl.TeapuestoResultBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.tinka.TinkaBetBo;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.MyAsyncTask;
import pe.com.dalvodex.loto.utils.VariableSession;

public class GanadiarioGraciasActivity extends FragmentActivity implements
		View.OnClickListener {

	/*** BO ***/
	TeapuestoResultBo teapuestoResultBo = new TeapuestoResultBoImpl();
	TeapuestoBetBo teapuestoBetBo = new TeapuestoBetBoImpl();
	/**
	 * onClick hands each of these to MyAsyncTask in its button's branch.
	 */
	GanagolBetBo ganagolBetBo = new GanagolBetBoImpl();
	GanadiarioBetBo ganadiarioBetBo = new GanadiarioBetBoImpl();
	TinkaBetBo tinkaBetBo = new TinkaBetBo();
	KabalaBetBo kabalaBetBo = new KabalaBetBo();
	ClientBo clientBo = new ClientBoImpl();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// hide the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Follows requestWindowFeature on purpose, since a window feature can't be requested after
		// content is set.
		setContentView(R.layout.activity_ganadiario_gracias);
		getWindow().getDecorView().setBackgroundResource(
				R.drawable.background_ganadiario);
		setTypefaces();
		setOnClickListener();
		// Sent once per creation, while the event in onStart repeats each time the activity is
		// started again, such as on return from another screen.
		EasyTracker.getTracker().trackView("/thanksGanadiario");
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
		EasyTracker.getTracker().sendEvent("buy","display_gracias", "buy_ganadiario",null); 
	}
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
	
	/**
	 * Must run after setContentView, since the views are looked up in the inflated layout.
	 */
	private void setTypefaces() {
		Typeface niiSans = Typeface.createFromAsset(getAssets(),
				"fonts/NIISans-Regular.ttf");
		Typeface niiSansBold = Typeface.createFromAsset(getAssets(),
				"fonts/NIISans-Bold.ttf");
		Typeface frankfurter = Typeface.createFromAsset(getAssets(),
				"fonts/Frankfurter_Medium.ttf");

		((TextView) findViewById(R.id.tv_gracias)).setTypeface(frankfurter);
		((TextView) findViewById(R.id.tv_por_tu_compra)).setTypeface(frankfurter);
		((TextView) findViewById(R.id.tv_estas_a_un_paso_de))
				.setTypeface(niiSans);
		((TextView) findViewById(R.id.tv_ganar)).setTypeface(niiSans);
		((TextView) findViewById(R.id.tv_soles)).setTypeface(niiSans);
		((TextView) findViewById(R.id.tv_100000)).setTypeface(niiSans);
		((TextView) findViewById(R.id.tv_puedes_revisar_tu_jugada_en))
				.setTypeface(niiSansBold);
		((TextView) findViewById(R.id.tv_te_sientes_con_suertes))
				.setTypeface(niiSansBold);
		((TextView) findViewById(R.id.tv_sigue_jugando))
				.setTypeface(niiSans);
	}

	private void setOnClickListener() {
		findViewById(R.id.btn_mis_jugadas).setOnClickListener(this);
		findViewById(R.id.btn_tinka).setOnClickListener(this);
		findViewById(R.id.btn_teapuesto).setOnClickListener(this);
		findViewById(R.id.btn_ganagol).setOnClickListener(this);
		findViewById(R.id.btn_ganadiario).setOnClickListener(this);
		findViewById(R.id.btn_kabala).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Declared before the switch so that the two branches sending a client id can share it.
		HashMap<String, String> parameters;
		switch (v.getId()) {
		case R.id.btn_mis_jugadas:
			// intent and myAsyncTask are declared in this case, but the switch body is one scope,
			// so later cases reuse them by assignment; moving or removing this case means moving
			// the declarations too.
			Intent intent = new Intent(this, MyPlayActivity.class);
			intent.putExtra("value", false);
			MyAsyncTask myAsyncTask = new MyAsyncTask(this, intent);
			myAsyncTask.setClientBo(clientBo);
			parameters = new HashMap<String, String>();
			// Requires VariableSession.VARIABLES to hold a clientId entry; its toString value is
			// sent as the clientId parameter.
			parameters.put("clientId",
					VariableSession.VARIABLES.get("clientId").toString());
			myAsyncTask.setParameters01(parameters);
			myAsyncTask.execute(Constantes.MyAsyncTask.MYPLAY);
			break;
		case R.id.btn_ganagol:
			intent = new Intent(this, GanagolHomeActivity.class);
			intent.putExtra("value", false);
			myAsyncTask = new MyAsyncTask(this, intent);
			myAsyncTask.setGanagolBetBo(ganagolBetBo);
			myAsyncTask.execute(Constantes.MyAsyncTask.GANAGOLHOME);
			break;
		case R.id.btn_teapuesto:
			// Only this branch skips MyAsyncTask and hands the address to ACTION_VIEW, leaving the
			// choice of app to the system.
			String url = "https://www.sportsbook.example/es/web/guest/sportbetting";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
			break;
		case R.id.btn_kabala:
			intent = new Intent(this, KabalaHomeActivity.class);
			intent.putExtra("value", false);
			myAsyncTask = new MyAsyncTask(this, intent);
			myAsyncTask.setKabalaBetBo(kabalaBetBo);
			myAsyncTask.execute(Constantes.MyAsyncTask.KABALA_HOME);

			break;
		case R.id.btn_tinka:
			intent = new Intent(this, TinkaHomeActivity.class);
			intent.putExtra("value", false);
			myAsyncTask = new MyAsyncTask(this, intent);
			myAsyncTask.setTinkaMegabolBetBo(tinkaBetBo);
			myAsyncTask.execute(Constantes.MyAsyncTask.TINKAHOME);
			break;
		case R.id.btn_ganadiario:
			intent = new Intent(this, GanadiarioHomeActivity.class);
			intent.putExtra("value", false);
			myAsyncTask = new MyAsyncTask(this, intent);
			myAsyncTask.setGanadiarioBetBo(ganadiarioBetBo);
			myAsyncTask.execute(Constantes.MyAsyncTask.GANADIARIOHOME);
			break;
		// Same steps as the btn_mis_jugadas branch, for any other clicked view.
		default:
			intent = new Intent(this, MyPlayActivity.class);
			intent.putExtra("value", false);
			myAsyncTask = new MyAsyncTask(this, intent);
			myAsyncTask.setClientBo(clientBo);
			parameters = new HashMap<String, String>();
			parameters.put("clientId",
					VariableSession.VARIABLES.get("clientId").toString());
			myAsyncTask.setParameters01(parameters);
			myAsyncTask.execute(Constantes.MyAsyncTask.MYPLAY);
			break;
		}
	}
}
