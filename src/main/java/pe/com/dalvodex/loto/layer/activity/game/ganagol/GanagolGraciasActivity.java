/*
 * Thanks screen shown after a Ganagol purchase. It applies fonts, routes six buttons to one click
 * handler, and reports a screen view on creation plus a buy event each time the screen becomes
 * visible. Five buttons each build an Intent for a target screen with the extra "value" set to
 * false. Each then passes that Intent to MyAsyncTask with the matching business object and a task
 * code from Constantes. The sports-betting button instead opens a web page in the browser. The
 * business objects are created once per activity instance and reused on every click.
 */
package pe.com.dalvodex.loto.layer.activity.game.ganagol;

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

public class GanagolGraciasActivity extends FragmentActivity implements View.OnClickListener {

  /**
   * Business objects handed to MyAsyncTask by onClick; each lives as long as this activity, so
   * repeated clicks reuse the same instance.
   */
  TeapuestoResultBo teapuestoResultBo = new TeapuestoResultBoImpl();
	TeapuestoBetBo teapuestoBetBo = new TeapuestoBetBoImpl();
	GanagolBetBo ganagolBetBo = new GanagolBetBoImpl();
	GanadiarioBetBo ganadiarioBetBo = new GanadiarioBetBoImpl();
	TinkaBetBo tinkaBetBo = new TinkaBetBo();
	KabalaBetBo kabalaBetBo = new KabalaBetBo();
	ClientBo clientBo = new ClientBoImpl();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ganagol_gracias);
		
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_ganagol);
		this.setTypefaces();
		this.setOnClickListener();
		
        // Sent once per creation, while the buy event in onStart repeats whenever the screen comes
        // back into view, for example on return from a game screen.
        EasyTracker.getTracker().sendView("/thanksGanagol");
	}

	@Override
	public void onStart() {
	  super.onStart();
	  // Paired with activityStop in onStop so the tracker covers exactly the span in which this
	  // screen is visible.
	  EasyTracker.getInstance().activityStart(this);
      EasyTracker.getTracker().sendEvent("buy", "display_gracias", "buy_ganagol", null);
	}

	@Override
	public void onStop() {
	  super.onStop();
	  EasyTracker.getInstance().activityStop(this);
	}

	private void setTypefaces() {
		// Fonts are read from the app assets on every call; a missing file makes createFromAsset
		// throw, which ends onCreate.
		Typeface tfNIISansRegular = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");
    Typeface tfNIISansBold = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Bold.ttf");
    
		((TextView)findViewById(R.id.tv_estas_a_un_paso_de)).setTypeface(tfNIISansRegular);
		((TextView)findViewById(R.id.tv_ganar_un_super_pozo)).setTypeface(tfNIISansBold);
    ((TextView)findViewById(R.id.tv_puedes_revisar_tu_jugada_en)).setTypeface(tfNIISansBold);
    ((TextView)findViewById(R.id.tv_te_sientes_con_suertes)).setTypeface(tfNIISansBold);
    ((TextView)findViewById(R.id.tv_sigue_jugando)).setTypeface(tfNIISansRegular);    
	}
  
	private void setOnClickListener() {
	    // All six buttons share this activity as listener, and onClick tells them apart by view
	    // id.
	    findViewById(R.id.btn_mis_jugadas).setOnClickListener(this);
	    findViewById(R.id.btn_tinka).setOnClickListener(this);
	    findViewById(R.id.btn_teapuesto).setOnClickListener(this);
	    findViewById(R.id.btn_ganagol).setOnClickListener(this);
	    findViewById(R.id.btn_ganadiario).setOnClickListener(this);
	    findViewById(R.id.btn_kabala).setOnClickListener(this);
	}

  @Override
  public void onClick(View v) {
    Intent intent;
    MyAsyncTask myAsyncTask;
    // Filled only on the my-plays paths, where it carries the client id to MyAsyncTask.
    HashMap<String,String> parameters = new HashMap<String, String>();

    switch (v.getId()) {

    case R.id.btn_mis_jugadas:
      intent = new Intent(this, MyPlayActivity.class);
      // The same false flag goes to every target screen; GanagolHomeActivity reads it and shows
      // its claim popup only when it is true.
      intent.putExtra("value", false);
      myAsyncTask = new MyAsyncTask(this, intent);
      myAsyncTask.setClientBo(clientBo);
      // The session must already hold a clientId, since a null entry makes toString throw
      // NullPointerException.
      parameters.put("clientId", VariableSession.VARIABLES.get("clientId").toString());
      myAsyncTask.setParameters01(parameters);
      myAsyncTask.execute(Constantes.MyAsyncTask.MYPLAY);
      break;
      
    case R.id.btn_tinka:
      intent = new Intent(this, TinkaHomeActivity.class);
      intent.putExtra("value", false);
      myAsyncTask = new MyAsyncTask(this, intent);
      myAsyncTask.setTinkaMegabolBetBo(this.tinkaBetBo);
      myAsyncTask.execute(Constantes.MyAsyncTask.TINKAHOME);
      break;
      
    case R.id.btn_teapuesto:
      String url = "https://www.betting.example/es/web/guest/sportbetting";
      // An implicit ACTION_VIEW intent hands the page to an installed browser with no MyAsyncTask
      // step; if no app can view it, startActivity throws ActivityNotFoundException.
      Intent i = new Intent(Intent.ACTION_VIEW);
      i.setData(Uri.parse(url));
      startActivity(i);
      break;
      
    case R.id.btn_ganagol:
      intent = new Intent(this, GanagolHomeActivity.class);
      intent.putExtra("value", false);
      myAsyncTask = new MyAsyncTask(this, intent);
      myAsyncTask.setGanagolBetBo(this.ganagolBetBo);
      myAsyncTask.execute(Constantes.MyAsyncTask.GANAGOLHOME);
      break;
      
    case R.id.btn_ganadiario:
      intent = new Intent(this, GanadiarioHomeActivity.class);
      intent.putExtra("value", false);
      myAsyncTask = new MyAsyncTask(this, intent);
      myAsyncTask.setGanadiarioBetBo(this.ganadiarioBetBo);
      myAsyncTask.execute(Constantes.MyAsyncTask.GANADIARIOHOME);
      break;

    case R.id.btn_kabala:
      intent = new Intent(this, KabalaHomeActivity.class);
      intent.putExtra("value", false);
      myAsyncTask = new MyAsyncTask(this, intent);
      myAsyncTask.setKabalaBetBo(this.kabalaBetBo);
      myAsyncTask.execute(Constantes.MyAsyncTask.KABALA_HOME);
      break;

    // Same as the my-plays case; only the six registered ids reach onClick, and all of them are
    // handled above.
    default:
      intent = new Intent(this, MyPlayActivity.class);
      intent.putExtra("value", false);
      myAsyncTask = new MyAsyncTask(this, intent);
      myAsyncTask.setClientBo(clientBo);
      parameters.put("clientId", VariableSession.VARIABLES.get("clientId").toString());
      myAsyncTask.setParameters01(parameters);
      myAsyncTask.execute(Constantes.MyAsyncTask.MYPLAY);
      break;
    }

  }

}
