/*
 * Entry screen that first compares the app's version with one fetched by MyAsyncTaskWithResult and
 * then either enables the game buttons or shows only a download button. Each game button builds an
 * intent for that game's home activity and hands it, with the game's business object and a task
 * code, to a new MyAsyncTask. One button opens a web page in the browser instead, and the download
 * button opens a package link. onStart and onStop report screen activity to EasyTracker.
 */
package pe.com.dalvodex.loto.layer.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.game.ganadiario.GanadiarioHomeActivity;
import pe.com.dalvodex.loto.layer.activity.game.ganagol.GanagolHomeActivity;
import pe.com.dalvodex.loto.layer.activity.game.kabala.KabalaHomeActivity;
import pe.com.dalvodex.loto.layer.activity.game.tinka.TinkaHomeActivity;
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
import pe.com.dalvodex.loto.utils.DalvodexUtils;
import pe.com.dalvodex.loto.utils.MyAsyncTask;
import pe.com.dalvodex.loto.utils.MyAsyncTaskWithResult;

/**
 * 
 * Clase de inicio para la 
 * ejecución de los demás juegos
 *
 */
public class HomeActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Created once per activity and handed to each MyAsyncTask started from onClick.
	 */
	TinkaBetBo tinkaBetBo = new TinkaBetBo();
	KabalaBetBo kabalaBetBo = new KabalaBetBo();
	TeapuestoBetBo teapuestoBetBo = new TeapuestoBetBoImpl();
	TeapuestoResultBo teapuestoResultBo = new TeapuestoResultBoImpl();
	GanadiarioBetBo ganadiarioBetBo = new GanadiarioBetBoImpl();
	GanagolBetBo ganagolBetBo = new GanagolBetBoImpl();

	/**
	 * Overwritten on every game click; the current intent is passed to the task that runs next.
	 */
	Intent intent = null;

	MyAsyncTask myAsyncTask = null;

	boolean isLoggedIn = false;

	@Override
	public void onCreate(
			Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_home2);

		// Read once at creation; nothing else in this class reads isLoggedIn.
		isLoggedIn = DalvodexUtils.isUserLoggedIn();

		getWindow().getDecorView().setBackgroundResource(R.drawable.background_gamesilot);

		Integer r = checkVersion();
		// 1 enables the game buttons; 0 or -1 hides the menu and shows the download button
		// instead. The toast appears only for 0, because the -1 path has already shown its own
		// toast.
		if (r == 1) {
			setOnClickListener();
		} else {
			findViewById(R.id.btn_descarga).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_descarga).setOnClickListener(this);
			findViewById(R.id.fragment_menu).setVisibility(View.INVISIBLE);
			findViewById(R.id.bottom_image).setPadding(0, 0, 0, 0);
			if (r == 0) {
				Toast toast = Toast.makeText(this, "Hay una nueva versión disponible para descargar. Ya no puedes usar esta versión. Seleccione DESCARGA TU APP. Elimina la aplicación anterior antes de instalar la nueva versión.", Toast.LENGTH_LONG);
				toast.show();
			}
		}
	}
	
	/**
	 * Checa la versión de la aplicación y pide la versión más reciente desde el servidor.
	 * @return 1 si es la misma versión, 0 si la actual es antigua, -1 si hay algún error
	 */
	public Integer checkVersion() {
		// Any failure (null result, non-numeric part, fewer than two parts) falls to the catch and
		// yields -1.
		try {
			MyAsyncTaskWithResult vTask = new MyAsyncTaskWithResult(this.getApplicationContext());
			vTask.execute(Constantes.MyAsyncTaskWithDataGenericResult.CLIENT_VERSION);
			// get() waits until the task finishes, so onCreate does not continue until the version
			// is known.
			String version = (String) vTask.get();
			if (version == null) {
				throw new Exception("Problema descargando el número de versión");
			}
			
			String refVersionTab[] = version.split("[.]");
			Integer refMajor = Integer.parseInt(refVersionTab[0]);
			Integer refMinor = Integer.parseInt(refVersionTab[1]);
			Integer refUltimo = null;
			if (refVersionTab.length > 2) {
				refUltimo = Integer.parseInt(refVersionTab[2]);
			}
			
			String versionTab[] = Constantes.VERSION.split("[.]");
			Integer major = Integer.parseInt(versionTab[0]);
			Integer minor = Integer.parseInt(versionTab[1]);
			Integer ultimo = null;
			if (versionTab.length > 2) {
				ultimo = Integer.parseInt(versionTab[2]);
			}
			
			// Major and minor must be equal, not just newer: a local "2.4" against a fetched "2.3"
			// also returns 0.
			if (!(major.equals(refMajor) && minor.equals(refMinor))) {
				return 0;
			}
			// With no third part fetched, "2.3" accepts a local "2.3" or "2.3.7"; a fetched
			// "2.3.4" needs a local "2.3.4", and a local "2.3" returns 0.
			if (refUltimo == null) {
				return 1;
			}
			if (ultimo != null && refUltimo.equals(ultimo)) {
				return 1;
			}
			
			return 0;
		} catch (Exception e) {
			Log.e("HOME", "Version check fail", e);
			Toast.makeText(this, "Problema descargando el numero de version. Verifica que esta conectado a internet.", Toast.LENGTH_LONG).show();
			return -1;
		}		
	}

	@Override
	public void onStart() 
	{
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
		
        // Sends the view on every onStart while the launch intent carries the flag, not just the
        // first time.
        if(getIntent().getBooleanExtra("loginOK", false))
        {
        	EasyTracker.getTracker().sendView("/loginOK");
        }
	    
	}

	@Override
	public void onStop() 
	{
	    super.onStop();
	    EasyTracker.getInstance().activityStop(this);
	}

	/**
	 * Método donde se implementan
	 * los eventos
	 */
	public void setOnClickListener() {
		// Set only when the version check returns 1, so otherwise the game buttons have no click
		// handler.
		findViewById(R.id.btnTinka).setOnClickListener(this);
		findViewById(R.id.btnKabala).setOnClickListener(this);
		findViewById(R.id.btnteapuesto).setOnClickListener(this);
		findViewById(R.id.btnGanagol).setOnClickListener(this);
		findViewById(R.id.btnGanadiario).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String url;

		switch (v.getId()) {

			case R.id.btnTinka:
				intent = new Intent(this, TinkaHomeActivity.class);
				intent.putExtra("value", false);
				myAsyncTask  = new MyAsyncTask(this, intent);
				myAsyncTask.setTinkaMegabolBetBo(tinkaBetBo);
				myAsyncTask.execute(Constantes.MyAsyncTask.TINKAHOME);
				break;
			case R.id.btnGanadiario:
				
				intent = new Intent(this, GanadiarioHomeActivity.class);
				intent.putExtra("value", false);
				myAsyncTask  = new MyAsyncTask(this, intent);
				myAsyncTask.setGanadiarioBetBo(ganadiarioBetBo);
				myAsyncTask.execute(Constantes.MyAsyncTask.GANADIARIOHOME);
				break;
			case R.id.btnGanagol:
				intent = new Intent(this, GanagolHomeActivity.class);
				intent.putExtra("value", false);
				myAsyncTask  = new MyAsyncTask(this, intent);
				myAsyncTask.setGanagolBetBo(ganagolBetBo);
				myAsyncTask.execute(Constantes.MyAsyncTask.GANAGOLHOME);
				break;
			// Opens an external page through ACTION_VIEW without starting a MyAsyncTask.
			case R.id.btnteapuesto:
				
				url = "https://www.sportsbook.example/es/web/guest/sportbetting";
			    
			    Intent i = new Intent(Intent.ACTION_VIEW);
			    i.setData(Uri.parse(url));
			    this.startActivity(i);
				break;
			case R.id.btnKabala:
				intent = new Intent(this, KabalaHomeActivity.class);
				intent.putExtra("value", false);
				myAsyncTask  = new MyAsyncTask(this, intent);
				myAsyncTask.setKabalaBetBo(kabalaBetBo);
				myAsyncTask.execute(Constantes.MyAsyncTask.KABALA_HOME);
				break;
			
			// Reachable only when checkVersion did not return 1, since only that branch registers
			// this button.
			case R.id.btn_descarga:
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.downloads.example/android/LotteryApp.apk"));
                startActivity(browserIntent);
				break;
				
			default:
				break;
			}

	}
}
