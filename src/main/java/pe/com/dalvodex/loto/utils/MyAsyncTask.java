/*
 * Runs one backend operation off the main thread behind a progress dialog, then opens the next
 * screen. The caller builds the task with a context and a target intent, injects through setters
 * the Bo objects and parameter maps that the chosen operation needs, and calls execute with a code
 * from Constantes.MyAsyncTask. doInBackground switches on that code, calls the matching Bo methods
 * and stores their results in the shared VariableSession.VARIABLES map under fixed string keys.
 * onPostExecute dismisses the dialog and either starts the intent or shows an error toast, with
 * failedOperation carrying the login outcome between the two threads.
 */
package pe.com.dalvodex.loto.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import pe.com.dalvodex.loto.layer.controller.client.bo.ClientBo;
import pe.com.dalvodex.loto.layer.controller.client.bo.ClientLotocardBo;
import pe.com.dalvodex.loto.layer.controller.game.elreventon.bo.ElreventonResultBo;
import pe.com.dalvodex.loto.layer.controller.game.fechaza.bo.FechazaResultBo;
import pe.com.dalvodex.loto.layer.controller.game.ganadiario.bo.GanadiarioBetBo;
import pe.com.dalvodex.loto.layer.controller.game.ganadiario.bo.GanadiarioResultBo;
import pe.com.dalvodex.loto.layer.controller.game.ganagol.bo.GanagolBetBo;
import pe.com.dalvodex.loto.layer.controller.game.ganagol.bo.GanagolResultBo;
import pe.com.dalvodex.loto.layer.controller.game.kabala.bo.KabalaResultBo;
import pe.com.dalvodex.loto.layer.controller.game.kabala.boimpl.KabalaBetBo;
import pe.com.dalvodex.loto.layer.controller.game.kinelo.bo.KineloResultBo;
import pe.com.dalvodex.loto.layer.controller.game.super3.bo.Super3ResultBo;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.bo.TeapuestoBetBo;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.bo.TeapuestoResultBo;
import pe.com.dalvodex.loto.layer.controller.game.tinka.TinkaBetBo;
import pe.com.dalvodex.loto.layer.controller.game.tinka.TinkaResultBo;
import pe.com.dalvodex.loto.layer.controller.security.bo.SecurityBo;
import pe.com.dalvodex.loto.layer.model.bean.Client;

/**
 * The Integer parameter carries the operation code, and the Boolean result tells whether the Bo
 * calls completed without an exception.
 */
public class MyAsyncTask extends AsyncTask <Integer,Integer,Boolean>
{
	/**
	 * The context must be an Activity whenever finish is true, because onPostExecute casts it.
	 */
	Context context;
	ProgressDialog progressDialog;
	Intent intent;
	/**
	 * When finish is true, the current Activity is finished before the intent starts, so the user
	 * cannot go back to it.
	 */
	boolean finish;
	// Set to LOGIN while logging in; stays non-null when the login fails, except on a timeout
	Integer failedOperation;
	
	/**
	 * Each Bo stays null until its setter runs. If the chosen code needs a Bo that was never set,
	 * the resulting NullPointerException is caught as a generic exception and ends as a false
	 * result with the error toast.
	 */
	TinkaBetBo tinkaBetBo;
	TinkaResultBo tinkaResultBo;
	KabalaBetBo kabalaBetBo;
	KabalaResultBo kabalaResultBo;
	Super3ResultBo super3ResultBo;
	FechazaResultBo fechazaResultBo;
	ClientBo clientBo;
	TeapuestoBetBo teapuestoBetBo;
	TeapuestoResultBo teapuestoResultBo;
	ElreventonResultBo elreventonResultBo;
	KineloResultBo kineloResultBo;
	GanagolResultBo ganagolResultBo;
	GanadiarioBetBo ganadiarioBetBo;
	GanadiarioResultBo ganadiarioResultBo;
	GanagolBetBo ganagolBetBo;
	ClientLotocardBo clientLotocardBo;
	SecurityBo securityBo;
	
	
	/**
	 * Most cases read parameters01. Only CLIENTLOTOCARD also reads parameters02, for its balance
	 * lookup.
	 */
	HashMap<String,String> parameters01;
	HashMap<String,String> parameters02;
	
	/**
	 * Holds the login result first, then is replaced by the full profile from getMyInfo.
	 */
	Client client;
	
	
	/**
	 * This constructor leaves the calling Activity open after the next screen starts.
	 */
	public MyAsyncTask(Context context,Intent intent)
	{
		this.context=context;
		this.intent=intent;
		this.finish=false;
	}
	
	
	public MyAsyncTask(Context context,Intent intent, boolean finish)
	{
		this.context=context;
		this.intent=intent;
		this.finish=finish;
	}
	
	
	@Override
	protected void onPreExecute() 
	{
		// The dialog appears on the main thread before the background work starts, and
		// onPostExecute dismisses it.
		progressDialog = ProgressDialog.show(context, "", Constantes.MyAsyncTask.LOADING);
	}
	
	
	@Override
	protected Boolean doInBackground(Integer... option) 
	{
		// A null array ends as the generic error toast. An empty array passes this check, fails on
		// option[0] with ArrayIndexOutOfBoundsException, and is caught as a generic exception.
		if(option==null)
			return false;
		else
		{			
			try
			{
				// Only the first code is read; any further integers are ignored.
				switch(option[0])
				{
					// The calls run in order, so if the second one throws, the first result stays
					// in the map and the third call is skipped.
					case Constantes.MyAsyncTask.TINKAHOME:
						
						VariableSession.VARIABLES.put("getCloseDrawTinka", tinkaBetBo.getCloseDraw() );
						VariableSession.VARIABLES.put("getLastDrawTinka"  , tinkaBetBo.getLastDraw() );
						VariableSession.VARIABLES.put("getDataTinka"	  , tinkaBetBo.getData() );	
						break;
					case Constantes.MyAsyncTask.TINKACAR:						
						VariableSession.VARIABLES.put("getConsecutiveTinka", tinkaBetBo.getConsecutive());						
						break;
					case Constantes.MyAsyncTask.TINKARESULT:
						VariableSession.VARIABLES.put("getResultsTinka", tinkaResultBo.getResults() );
						break;
					case Constantes.MyAsyncTask.KABALARESULT:
						VariableSession.VARIABLES.put("getResultsKabala", kabalaResultBo.getResults() );
						break;
					case Constantes.MyAsyncTask.SUPER3RESULT:
						VariableSession.VARIABLES.put("getResultsSuper3", super3ResultBo.getResults() );
						break;
					case Constantes.MyAsyncTask.FECHAZARESULT:
						VariableSession.VARIABLES.put("getResultsFechaza", fechazaResultBo.getResults() );
						break;
					case Constantes.MyAsyncTask.TEAPUESTORESULT:
						// TEAPUESTOFILTERRESULT and TEAPUESTOBET write the same keys as this case,
						// so the value comes from whichever of them ran last.
						VariableSession.VARIABLES.put("filterResultTeapuesto", teapuestoResultBo.filterResult(parameters01) );
						VariableSession.VARIABLES.put("getResultsTeapuesto", teapuestoResultBo.getResults() );
						break;
					case Constantes.MyAsyncTask.MYPLAY:
						VariableSession.VARIABLES.put("getMyPlay", clientBo.getMyPlay( parameters01) );
						// CLIENTLOTOCARDAMOUNT, CLIENTLOTOCARD and MYINFO also write
						// getBalanceAmount, so later runs overwrite it.
						VariableSession.VARIABLES.put("getBalanceAmount", clientBo.getBalance( parameters01) );
						break;
					case Constantes.MyAsyncTask.CURRENTACCOUNT:
						VariableSession.VARIABLES.put("getCurrentAccount", clientBo.getCurrentAccount( parameters01) );
						break;
					case Constantes.MyAsyncTask.TEAPUESTOBET:
						VariableSession.VARIABLES.put("getResultsTeapuesto", teapuestoResultBo.getResults() );
						VariableSession.VARIABLES.put("showMenuHeaderTeapuesto", teapuestoBetBo.showMenu() );
						VariableSession.VARIABLES.put("showButtonsTeapuesto", teapuestoBetBo.showMenuHeader() );
						break;
					case Constantes.MyAsyncTask.TEAPUESTOFILTERBET:
						VariableSession.VARIABLES.put("showBetTeapuesto", teapuestoBetBo.showBet(parameters01) );
						break;
					case Constantes.MyAsyncTask.TEAPUESTOFILTERRESULT:
						VariableSession.VARIABLES.put("filterResultTeapuesto", teapuestoResultBo.filterResult(parameters01) );
						break;
					case Constantes.MyAsyncTask.ELREVENTONRESULT:
						VariableSession.VARIABLES.put("getResultElReventon", elreventonResultBo.getResults() );
						break;
					case Constantes.MyAsyncTask.KINELORESULT:
						VariableSession.VARIABLES.put("getResultKinelo", kineloResultBo.getResults() );
						break;
					case Constantes.MyAsyncTask.KINELORESULTFILTER:
						VariableSession.VARIABLES.put("filterResultKinelo", kineloResultBo.filterResult(parameters01) );
						break;
					case Constantes.MyAsyncTask.GANAGOLRESULT:
						VariableSession.VARIABLES.put("getResultGanagol", ganagolResultBo.getResults() );
						break;
					case Constantes.MyAsyncTask.GANAGOLRESULTFILTER:
						VariableSession.VARIABLES.put("getResultGanagol", ganagolResultBo.getResults() );
						VariableSession.VARIABLES.put("filterResultGanagol", ganagolResultBo.getResultFilter(parameters01) );
						break;
					case Constantes.MyAsyncTask.GANADIARIOHOME:
						VariableSession.VARIABLES.put("getLastDrawGanadiario", ganadiarioBetBo.getLastDraw() );
						VariableSession.VARIABLES.put("getDrawGanadiario", ganadiarioBetBo.getDraw() );
						VariableSession.VARIABLES.put("getDataGanadiario", ganadiarioBetBo.getData() );						
						break;
					case Constantes.MyAsyncTask.GANADIARIORESULT:
						VariableSession.VARIABLES.put("getResultGanadiario", ganadiarioResultBo.getResults() );
						break;
					case Constantes.MyAsyncTask.GANADIARIOCAR:						
						VariableSession.VARIABLES.put("getConsecutiveGanadiario", ganadiarioBetBo.getConsecutive());						
						break;
					case Constantes.MyAsyncTask.GANAGOLHOME:	
						VariableSession.VARIABLES.put("getLastDraw",ganagolBetBo.getLastDraw());
						VariableSession.VARIABLES.put("getNextDraw",ganagolBetBo.getNextDraw());				
						break;
					case Constantes.MyAsyncTask.GANAGOLBET:						
						VariableSession.VARIABLES.put("getBetGanagol", ganagolBetBo.showBet() );
						break;
					case Constantes.MyAsyncTask.CLIENTLOTOCARDAMOUNT:
						VariableSession.VARIABLES.put("getBalanceAmount", clientBo.getBalance( parameters01) );
						break;
					case Constantes.MyAsyncTask.CLIENTLOTOCARD:
						// This case needs both maps, parameters01 for the card load and
						// parameters02 for the balance, so setParameters02 must be called first.
						VariableSession.VARIABLES.put("loadLotocard", clientLotocardBo.loadLotocard( parameters01) );
						VariableSession.VARIABLES.put("getBalanceAmount", clientBo.getBalance( parameters02) );
						break;
					case Constantes.MyAsyncTask.MYPRIZE:
						VariableSession.VARIABLES.put("getMyPrize", clientBo.getMyPrize( parameters01) );
						break;
					case Constantes.MyAsyncTask.RECEIVEPRIZE:
						VariableSession.VARIABLES.put("receivePrize", clientBo.receivePrize( parameters01) );
						break;
					case Constantes.MyAsyncTask.LOGIN:
						// Set before the call, so a null client or an exception leaves LOGIN in
						// place. onPostExecute then shows the credentials message instead of the
						// generic error; a timeout clears it again.
						failedOperation=Constantes.MyAsyncTask.LOGIN;
						
						// A null client counts as rejected credentials: the task still returns
						// true, but failedOperation keeps LOGIN.
						client=securityBo.login(parameters01);
						if(client!=null)
						{
							// Clearing failedOperation before getMyInfo means a failure in that
							// second call shows the generic error instead of the credentials
							// message.
							failedOperation=null;
							VariableSession.VARIABLES.put("clientId", client.getClientId());
							
							// A fresh map carries only the id, turned into a string, so id 42 is
							// sent as "42".
							HashMap<String,String> parameters = new HashMap<String,String>();
							
							parameters.put("clientId", client.getClientId()+"");
							
							client=clientBo.getMyInfo(parameters);
							VariableSession.VARIABLES.put("client", client);
						}
						
						break;
					case Constantes.MyAsyncTask.MYINFO:
						VariableSession.VARIABLES.put("getBalanceAmount", clientBo.getBalance( parameters01) );
						break;	
					case Constantes.MyAsyncTask.CONTACT:
						// CONTACT stores nothing; on success the intent simply starts.
						clientBo.sendMail(parameters01);
						break;
					case Constantes.MyAsyncTask.KABALA_HOME:
						VariableSession.VARIABLES.put("getCloseDrawKabala", kabalaBetBo.getCloseDraw() );
						VariableSession.VARIABLES.put("getLastDrawKabala", kabalaBetBo.getLastDraw() );
						VariableSession.VARIABLES.put("getEnablePlus", kabalaBetBo.getEnablePlus() );
						VariableSession.VARIABLES.put("getEnableChCh", kabalaBetBo.getEnableChCh() );
						VariableSession.VARIABLES.put("getEnableChChDraw", kabalaBetBo.getEnableChChDraw() );
						VariableSession.VARIABLES.put("getDataKabala", kabalaBetBo.getData() );
						VariableSession.VARIABLES.put("getDataKabalaChCh", kabalaBetBo.getDataChCh() );
						break;
					case Constantes.MyAsyncTask.KABALA_CONSECUTIVE:
						VariableSession.VARIABLES.put("getConsecutiveKabala", kabalaBetBo.getConsecutive() );
						break;	
					// An unknown code loads nothing, yet the task returns true, so the intent
					// still starts.
					default:
						break;
				}
			}
			catch(SocketTimeoutException e)
			{
				// This catch has to come before the generic one because SocketTimeoutException is
				// an Exception subclass; the reverse order would not compile.
				Log.e("MyAsyncTask", "SocketTimeout", e);
				// Toasts must be shown from the main thread
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "Conexion timeout. Verifica tu internet y reintenta.", Toast.LENGTH_LONG).show();
					}
				});
				// A timeout is a failure, not a rejected login: no screen opens with missing data.
				failedOperation=null;
				// A false result also triggers the generic error toast in onPostExecute, so a
				// timeout shows both messages.
				return false;
			}
			catch (Exception ex)
			{	
				// Any other failure, including a missing Bo, ends here. If it happens during login
				// before failedOperation is cleared, LOGIN stays set and the credentials message
				// is shown.
				Log.e("MyAsyncTask", "Exception", ex );
				return false;
			}
			
			// Success is reported even when login returned null; onPostExecute uses
			// failedOperation to tell the two apart.
			return true;
		}
	}
	
	
	@Override
	protected void onPostExecute(Boolean result) 
	{		
		// The isShowing check means dismiss runs only on a dialog that is still showing.
		if(progressDialog.isShowing())
			progressDialog.dismiss();
		
			// With no failedOperation, true starts the intent and false shows Constantes.ERROR. A
			// remaining LOGIN shows the credentials message whatever the result, and no screen
			// opens.
			if(failedOperation==null)
			{
				if(result)
				{
					// The cast throws ClassCastException if the context is not an Activity.
					// Finishing before startActivity still lets the new screen open.
					if(finish)
						((Activity)context).finish();
					
					// Starts only after the background results are in VariableSession.VARIABLES.
					context.startActivity(intent);
				}
				else
				{
					Toast.makeText(context, Constantes.ERROR, Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				// LOGIN is the only value this class assigns to failedOperation, so nothing else reaches
				// this switch with a message.
				switch (failedOperation)
				{
					case Constantes.MyAsyncTask.LOGIN:
						Toast.makeText(context, "usuario y/o clave incorrecto", Toast.LENGTH_SHORT).show();
						break;
				}
			}	
	}
	
	
	/**
	 * The reference is stored, not copied, so the background call sees any change the caller makes
	 * to the map before execute.
	 */
	public void setParameters01(HashMap<String,String> parameters01) {
		this.parameters01 = parameters01;
	}
	
	
	/**
	 * Fills tinkaBetBo, which TINKAHOME and TINKACAR use.
	 */
	public void setTinkaMegabolBetBo(TinkaBetBo tinkaBetBo) {
		this.tinkaBetBo = tinkaBetBo;
	}
	
	
	public void setTinkaMegabolResultBo(TinkaResultBo tinkaResultBo) {
		this.tinkaResultBo = tinkaResultBo;
	}


	public void setKabalaBetBo(KabalaBetBo kabalaBetBo) {
		this.kabalaBetBo = kabalaBetBo;
	}


	public void setKabalaResultBo(KabalaResultBo kabalaResultBo) {
		this.kabalaResultBo = kabalaResultBo;
	}


	public void setSuper3ResultBo(Super3ResultBo super3ResultBo) {
		this.super3ResultBo = super3ResultBo;
	}
	
	
	public void setFechazaResultBo(FechazaResultBo fechazaResultBo) {
		this.fechazaResultBo = fechazaResultBo;
	}


	/**
	 * Besides the client cases, LOGIN calls getMyInfo on this Bo, so a login needs both clientBo
	 * and securityBo to be set.
	 */
	public void setClientBo(ClientBo clientBo) {
		this.clientBo = clientBo;
	}


	/**
	 * TEAPUESTOBET also reads teapuestoResultBo, so both Teapuesto Bos must be set for it.
	 */
	public void setTeapuestoBetBo(TeapuestoBetBo teapuestoBetBo) {
		this.teapuestoBetBo = teapuestoBetBo;
	}


	public void setTeapuestoResultBo(TeapuestoResultBo teapuestoResultBo) {
		this.teapuestoResultBo = teapuestoResultBo;
	}


	public void setElreventonResultBo(ElreventonResultBo elreventonResultBo) {
		this.elreventonResultBo = elreventonResultBo;
	}


	public void setKineloResultBo(KineloResultBo kineloResultBo) {
		this.kineloResultBo = kineloResultBo;
	}


	public void setGanagolResultBo(GanagolResultBo ganagolResultBo) {
		this.ganagolResultBo = ganagolResultBo;
	}


	public void setClientLotocardBo(ClientLotocardBo clientLotocardBo) {
		this.clientLotocardBo = clientLotocardBo;
	}


	/**
	 * Only CLIENTLOTOCARD reads this map.
	 */
	public void setParameters02(HashMap<String,String> parameters02) {
		this.parameters02 = parameters02;
	}


	public void setGanadiarioBetBo(GanadiarioBetBo ganadiarioBetBo) {
		this.ganadiarioBetBo = ganadiarioBetBo;
	}


	public void setGanadiarioResultBo(GanadiarioResultBo ganadiarioResultBo) {
		this.ganadiarioResultBo = ganadiarioResultBo;
	}


	/**
	 * GANAGOLHOME and GANAGOLBET use this Bo.
	 */
	public void setGanagolBetBo(GanagolBetBo ganagolBetBo) {
		this.ganagolBetBo = ganagolBetBo;
	}


	/**
	 * Only LOGIN uses securityBo.
	 */
	public void setSecurityBo(SecurityBo securityBo) {
		this.securityBo = securityBo;
	}
}
