/*
 * Runs one of several client, security and game-bet operations off the main thread and returns its
 * untyped result. The caller supplies a string map of parameters through a constructor or
 * setParams, then calls execute with one operation code. doInBackground switches on that code,
 * calls the matching business object with the map, and returns whatever it produced. Errors are
 * caught and logged rather than propagated, so the result is null on any exception, on a socket
 * timeout or for an unknown code. Callers cast the result to the type they expect.
 */
package pe.com.dalvodex.loto.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import pe.com.dalvodex.loto.layer.controller.client.bo.ClientBo;
import pe.com.dalvodex.loto.layer.controller.client.boimpl.ClientBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.ganadiario.bo.GanadiarioBetBo;
import pe.com.dalvodex.loto.layer.controller.game.ganadiario.boimpl.GanadiarioBetBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.ganagol.bo.GanagolBetBo;
import pe.com.dalvodex.loto.layer.controller.game.ganagol.boimpl.GanagolBetBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.kabala.boimpl.KabalaBetBo;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.bo.TeapuestoBetBo;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.boimpl.TeapuestoBetBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.tinka.TinkaBetBo;
import pe.com.dalvodex.loto.layer.controller.security.bo.SecurityBo;
import pe.com.dalvodex.loto.layer.controller.security.boimpl.SecurityBoImpl;

public class MyAsyncTaskWithResult extends AsyncTask<Integer, Integer, Object> {

	/**
	 * The business objects are static, so every task instance shares the same ones; only params
	 * and context belong to a single task.
	 */
	private static ClientBo clientBo = new ClientBoImpl();

    private static SecurityBo securityBo = new SecurityBoImpl();

    private static TinkaBetBo tinkaBetBo = new TinkaBetBo();

    private static KabalaBetBo kabalaBetBo = new KabalaBetBo();

    private static GanadiarioBetBo ganadiarioBetBo = new GanadiarioBetBoImpl();

    private static GanagolBetBo ganagolBetBo = new GanagolBetBoImpl();

    private static TeapuestoBetBo teapuestoBetBo = new TeapuestoBetBoImpl();

	/**
	 * Stays null unless a map-taking constructor or setParams supplies it before execute; each
	 * operation except the version check receives it as is.
	 */
	private HashMap<String, String> params = null;

	/**
	 * Used only to show the timeout toast; when it is null, a timeout is only logged.
	 */
	private Context context = null;

	public MyAsyncTaskWithResult(){
		this.context = null;
	}

	public MyAsyncTaskWithResult(Context pcontext){
		this.context = pcontext;
	}

	public MyAsyncTaskWithResult(Context pcontext, HashMap<String, String> pParams) {
		super();
		this.params = pParams;
		this.context = pcontext;
	}

	public MyAsyncTaskWithResult(HashMap<String, String> pParams) {
		super();
		this.params = pParams;
		this.context = null;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Object doInBackground(Integer... parameters) {

		Object results = null;

        try {

        	// Only the first integer passed to execute is read, and a code that matches no case
        	// leaves results null.
        	switch (parameters[0]) {

                case Constantes.MyAsyncTaskWithDataGenericResult.CLIENT_GETINFO:
                	results = clientBo.getMyInfo(params);
                    break;

                case Constantes.MyAsyncTaskWithDataGenericResult.TINKA_PLAYBET:
                	results = tinkaBetBo.playBet(this.params);
                    break;

                case Constantes.MyAsyncTaskWithDataGenericResult.GANADIARIO_PLAYBET:
                	results = ganadiarioBetBo.playBet(this.params);
                    break;

                case Constantes.MyAsyncTaskWithDataGenericResult.GANAGOL_PLAYBET:
                	results = ganagolBetBo.playBet(this.params);
                    break;

                case Constantes.MyAsyncTaskWithDataGenericResult.TEAPUESTO_PLAYBET:
                	results = teapuestoBetBo.playBet(this.params);
                    break;

                case Constantes.MyAsyncTaskWithDataGenericResult.CLIENT_REGISTER:
                	results = clientBo.registerClient(this.params);
                    break;

                case Constantes.MyAsyncTaskWithDataGenericResult.CLIENT_LOGIN:
                	results = securityBo.login(this.params);
                    break;

                case Constantes.MyAsyncTaskWithDataGenericResult.CLIENT_VERSION:
                	// The version check is the only operation here that takes no parameters.
                	results = securityBo.version();
                    break;

                case Constantes.MyAsyncTaskWithDataGenericResult.GETRESETCODE:
                	results = securityBo.getResetCode(this.params);
                    break;

                case Constantes.MyAsyncTaskWithDataGenericResult.RESETPASSWORD:
                	results = securityBo.resetPassword(this.params);
                    break;

                case Constantes.MyAsyncTaskWithDataGenericResult.KABALA_PLAYBET:
                	results = kabalaBetBo.playBet(this.params);
                    break;
            }

        } catch (SocketTimeoutException e) {
        	// A timeout leaves results null, so the caller gets null as well as the optional
        	// toast.
        	Log.e("MyAsyncTask", "SocketTimeout", e);
        	if (this.context != null) {
        		// Toasts can only be shown from the main thread
        		final Context toastContext = this.context;
        		// The context is copied into a final local so the anonymous Runnable can capture
        		// it, and the toast is then queued on the main looper.
        		new Handler(Looper.getMainLooper()).post(new Runnable() {
        			@Override
        			public void run() {
        				Toast.makeText(toastContext, "Conexion timeout. Verifica tu internet y reintenta.", Toast.LENGTH_LONG).show();
        			}
        		});
        	}
        } catch (Exception e) {
        	// Any other exception is only logged, so the caller receives null and cannot tell it
        	// apart from a timeout or an unknown code.
        	Log.e("MyAsyncTaskWithDataGenericResult error", e.getMessage(), e);
		}

        return results;
	}

	protected void onPostExecute(Boolean result) {
    }

	/**
	 * Lets a task built with a context-only or empty constructor receive its parameters; it must
	 * be called before execute, since doInBackground reads the field then.
	 */
	public void setParams(HashMap<String, String> p_params) {
        this.params = p_params;
    }
}
