/*
 * Shows a thank-you screen after a purchase, sets custom fonts on its texts, reports the view and
 * a "buy" event to Google Analytics through EasyTracker, and sends each of six buttons to another
 * screen. Most buttons build an Intent with the extra "value" set to false. They hand it to
 * MyAsyncTask together with the matching business object and a Constantes.MyAsyncTask command,
 * then execute it. One button opens a web page in an external viewer instead. The play-history
 * path also needs a client id read from VariableSession.
 */
package pe.com.dalvodex.loto.layer.activity.game.teapuesto;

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
import pe.com.dalvodex.loto.layer.activity.game.ganadiario.GanadiarioHomeActivity;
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

/**
 * Implementing View.OnClickListener lets one onClick serve every registered button, dispatching on
 * the clicked view's id.
 */
public class TeapuestoGraciasActivity extends FragmentActivity implements View.OnClickListener {

	TeapuestoResultBo teapuestoResultBo = new TeapuestoResultBoImpl();
	TeapuestoBetBo teapuestoBetBo = new TeapuestoBetBoImpl();

	/**
	 * One business object per game is created with the activity and reused by every click on that
	 * game's button, instead of being rebuilt per click.
	 */
	GanagolBetBo ganagolBetBo = new GanagolBetBoImpl();
	GanadiarioBetBo ganadiarioBetBo = new GanadiarioBetBoImpl();
	TinkaBetBo tinkaBetBo = new TinkaBetBo();
	KabalaBetBo kabalaBetBo = new KabalaBetBo();

	/**
	 * Shared by the btn_mis_jugadas case and the default case, which both start the play-history
	 * task.
	 */
	ClientBo clientBo = new ClientBoImpl();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Must run before setContentView; Android rejects window feature requests once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_teapuesto_gracias);
		this.getWindow().getDecorView().setBackgroundResource(R.drawable.background_ganagol);
		// Both helpers look views up by id, so they only work after setContentView has inflated
		// the layout; earlier, findViewById returns null.
		setTypefaces();
		setOnClickListener();

		// Sent once per creation, while the event in onStart fires each time the activity becomes
		// visible again, for example on returning from a screen it launched.
		EasyTracker.getTracker().trackView("/thanksTeApuesto");

	}

	@Override
	public void onStart() {

		super.onStart();

		// Paired with activityStop in onStop so the tracker sees matching start and stop calls for
		// this activity.
		EasyTracker.getInstance().activityStart(this);
		EasyTracker.getTracker().sendEvent("buy", "display_gracias", "buy_te_apuesto", null);
	}

	@Override
	public void onStop() {

		super.onStop();

		EasyTracker.getInstance().activityStop(this);
	}

	private void setTypefaces() {

		// Fonts are loaded from the APK assets on each call; a missing font file makes
		// createFromAsset throw.
		Typeface tfNiiSansRegular = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");
		Typeface tfNiiSansBold = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Bold.ttf");

		TextView tvEstasAUnPasoDe = (TextView) findViewById(R.id.tv_estas_a_un_paso_de);
		tvEstasAUnPasoDe.setTypeface(tfNiiSansRegular);
		TextView tvGanarUnSuperPozo = (TextView) findViewById(R.id.tv_ganar_un_super_pozo);
		tvGanarUnSuperPozo.setTypeface(tfNiiSansBold);
		TextView tvPuedesRevisarTuJugadaEn = (TextView) findViewById(R.id.tv_puedes_revisar_tu_jugada_en);
		tvPuedesRevisarTuJugadaEn.setTypeface(tfNiiSansBold);
		TextView tvTeSientesConSuerte = (TextView) findViewById(R.id.tv_te_sientes_con_suertes);
		tvTeSientesConSuerte.setTypeface(tfNiiSansBold);
		TextView tvSigueJugando = (TextView) findViewById(R.id.tv_sigue_jugando);
		tvSigueJugando.setTypeface(tfNiiSansRegular);

	}

	private void setOnClickListener() {

		// All six ids must exist in activity_teapuesto_gracias, or findViewById returns null and
		// setOnClickListener throws NullPointerException.
		findViewById(R.id.btn_mis_jugadas).setOnClickListener(this);
		findViewById(R.id.btn_tinka).setOnClickListener(this);
		findViewById(R.id.btn_teapuesto).setOnClickListener(this);
		findViewById(R.id.btn_ganagol).setOnClickListener(this);
		findViewById(R.id.btn_ganadiario).setOnClickListener(this);
		findViewById(R.id.btn_kabala).setOnClickListener(this);
	}

	@Override
	public void onClick(final View v) {

		int viewId = v.getId();
		Intent intent;
		MyAsyncTask myAsyncTask;
		HashMap<String, String> parameters;
		switch (viewId) {
		case R.id.btn_mis_jugadas:

			intent = new Intent(this, MyPlayActivity.class);
			intent.putExtra("value", false);

			myAsyncTask = new MyAsyncTask(this, intent);
			myAsyncTask.setClientBo(clientBo);

			parameters = new HashMap<String, String>();
			// The session must already hold a "clientId" entry; if get returns null, toString()
			// throws NullPointerException before the task is created.
			parameters.put("clientId", VariableSession.VARIABLES.get("clientId").toString());
			myAsyncTask.setParameters01(parameters);
			// The command constant tells MyAsyncTask which operation to run with the client
			// business object and the parameters set above.
			myAsyncTask.execute(Constantes.MyAsyncTask.MYPLAY);
			break;

		case R.id.btn_ganagol:

			intent = new Intent(this, GanagolHomeActivity.class);
			intent.putExtra("value", false);
			myAsyncTask = new MyAsyncTask(this, intent);
			myAsyncTask.setGanagolBetBo(ganagolBetBo);
			myAsyncTask.execute(Constantes.MyAsyncTask.GANAGOLHOME);
			break;

		// This case skips MyAsyncTask and asks the system for any app that handles ACTION_VIEW for
		// the URL; if none exists, startActivity throws ActivityNotFoundException.
		case R.id.btn_teapuesto:

			String url = "https://www.betting-site.example/es/web/guest/sportbetting";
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

		// Reached only for a view id outside the six handled cases; it repeats the btn_mis_jugadas
		// path, including its need for a session clientId.
		default:
			intent = new Intent(this, MyPlayActivity.class);
			intent.putExtra("value", false);

			myAsyncTask = new MyAsyncTask(this, intent);
			myAsyncTask.setClientBo(clientBo);

			parameters = new HashMap<String, String>();
			parameters.put("clientId", VariableSession.VARIABLES.get("clientId").toString());
			myAsyncTask.setParameters01(parameters);
			myAsyncTask.execute(Constantes.MyAsyncTask.MYPLAY);
			break;
		}
	}

}
