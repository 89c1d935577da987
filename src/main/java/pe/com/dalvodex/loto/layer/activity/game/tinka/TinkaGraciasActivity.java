/*
 * Thank-you screen shown after a Tinka purchase. It styles its texts and reports the view and a
 * purchase event to Google Analytics. It offers buttons that lead to the user's plays, to a game's
 * home screen or to an external betting site. Most buttons build an Intent with the extra "value"
 * set to false and pass it to MyAsyncTask, along with the matching business object and a task
 * code, instead of starting the activity directly. The web button is the only one that calls
 * startActivity itself.
 */
package pe.com.dalvodex.loto.layer.activity.game.tinka;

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

public class TinkaGraciasActivity extends FragmentActivity implements View.OnClickListener {
	
	TeapuestoResultBo teapuestoResultBo = new TeapuestoResultBoImpl();
	TeapuestoBetBo teapuestoBetBo = new TeapuestoBetBoImpl(); 
	/**
	 * Business objects handed to MyAsyncTask in onClick; each button passes only the one for its
	 * own game.
	 */
	GanagolBetBo ganagolBetBo = new GanagolBetBoImpl();
	GanadiarioBetBo ganadiarioBetBo = new GanadiarioBetBoImpl(); 
	TinkaBetBo tinkaBetBo = new TinkaBetBo();	
	KabalaBetBo kabalaBetBo = new KabalaBetBo();	

	/**
	 * Used only for the plays screen, together with the client id read from the session.
	 */
	ClientBo clientBo = new ClientBoImpl();

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tinka_gracias);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_tinka);  
		setTypefaces();
		setOnClickListener();	
	    // The screen view is sent once per creation, while the purchase event in onStart fires on
	    // every start, including returns from other screens.
	    EasyTracker.getTracker().sendView("/thanksTinka");
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		// activityStart here and activityStop in onStop must stay paired across the lifecycle.
		EasyTracker.getInstance().activityStart(this);
		EasyTracker.getTracker().sendEvent("buy", "display_gracias", "buy_tinka", null);
	}
	  
	@Override
	public void onStop() {
		super.onStop();
		
		EasyTracker.getInstance().activityStop(this);
	}
	
	private void setTypefaces() {
		// Fonts are loaded from assets on every creation; createFromAsset throws if a font file is
		// missing, which would abort onCreate.
		Typeface niiSans = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");
		Typeface niiSansBold = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Bold.ttf");
		
		((TextView) findViewById(R.id.tv_estas_a_un_paso_de)).setTypeface(niiSans);
		((TextView) findViewById(R.id.tv_ganar_un_super_pozo)).setTypeface(niiSansBold);
		((TextView) findViewById(R.id.tv_puedes_revisar_tu_jugada_en)).setTypeface(niiSansBold);
		((TextView) findViewById(R.id.tv_te_sientes_con_suertes)).setTypeface(niiSansBold);
		((TextView) findViewById(R.id.tv_sigue_jugando)).setTypeface(niiSans);
	}
	
	
	/**
	 * All six buttons share this activity as listener, so onClick tells them apart by view id.
	 */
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
		// Filled only for the plays screen, where it carries the client id.
		HashMap<String, String> parameters = new HashMap<String, String>();
		Intent intent; 
		switch (v.getId()) {
			case R.id.btn_mis_jugadas :			
				intent = new Intent(this, MyPlayActivity.class);
				intent.putExtra("value", false);
				MyAsyncTask	myAsyncTask = new MyAsyncTask(this, intent);
				myAsyncTask.setClientBo(clientBo);
				// Assumes the session already holds a clientId; if the entry is absent, toString
				// throws before the task is created.
				parameters.put("clientId", VariableSession.VARIABLES.get("clientId").toString());
				myAsyncTask.setParameters01(parameters);
				// The task code tells MyAsyncTask which operation to run with the objects set
				// above; this method never starts the plays screen itself.
				myAsyncTask.execute(Constantes.MyAsyncTask.MYPLAY);	
				break;
			case R.id.btn_ganagol :
				intent = new Intent(this, GanagolHomeActivity.class);
				intent.putExtra("value", false);
				myAsyncTask = new MyAsyncTask(this, intent);
				myAsyncTask.setGanagolBetBo(ganagolBetBo);
				myAsyncTask.execute(Constantes.MyAsyncTask.GANAGOLHOME);				
				break;
			case R.id.btn_teapuesto :
				// Opens the betting site in whatever app handles ACTION_VIEW for this URL; nothing
				// is loaded beforehand.
				String url = "https://www.betting.example/es/web/guest/sportbetting";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
				break;			
			case R.id.btn_kabala:
				intent = new Intent(this,KabalaHomeActivity.class);
				intent.putExtra("value", false);
				myAsyncTask = new MyAsyncTask(this, intent);
				myAsyncTask.setKabalaBetBo(kabalaBetBo);
				myAsyncTask.execute(Constantes.MyAsyncTask.KABALA_HOME); 				
				break;
			case R.id.btn_tinka :
				intent =  new Intent(this, TinkaHomeActivity.class);
				// A false "value" keeps TinkaHomeActivity from showing its claim popup, since
				// onAttachedToWindow only opens it when this flag is true.
				intent.putExtra("value", false);
				myAsyncTask = new MyAsyncTask(this, intent);
				myAsyncTask.setTinkaMegabolBetBo(tinkaBetBo);
				myAsyncTask.execute(Constantes.MyAsyncTask.TINKAHOME);
				break;
			case R.id.btn_ganadiario :
				intent = new Intent(this, GanadiarioHomeActivity.class);
				intent.putExtra("value", false);
				myAsyncTask = new MyAsyncTask(this, intent);
				myAsyncTask.setGanadiarioBetBo(ganadiarioBetBo);
				myAsyncTask.execute(Constantes.MyAsyncTask.GANADIARIOHOME);				
				break;			
			// Any other id falls back to the same plays-screen flow as the first case.
			default :
				intent = new Intent(this, MyPlayActivity.class);
				intent.putExtra("value", false);
				myAsyncTask  = new MyAsyncTask(this, intent);
				myAsyncTask.setClientBo(clientBo);
				parameters.put("clientId", VariableSession.VARIABLES.get("clientId").toString());
				myAsyncTask.setParameters01(parameters);
				myAsyncTask.execute(Constantes.MyAsyncTask.MYPLAY);
				break;
		}
	}

}
