/*
 * Submits a bet for one of five games and returns the server's result, taking all input from the
 * shared map in VariableSession. Each method fills a DataGenericBet with the client id, the
 * hex-encoded host address and, for most games, a hex-encoded total. It then serializes that bet
 * and the game's bet data as JSON into a parameter map under datagenericbet and bet, runs
 * MyAsyncTaskWithResult with the game's code, and blocks on get(). Tinka, Ganadiario and Kabala
 * then run a second task that fetches the client's info and stores it in the session under client.
 * Because the task swallows its own errors, a returned result or stored client can be null, and
 * exceptions here come mostly from missing or mistyped session entries.
 */
package pe.com.dalvodex.loto.utils;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pe.com.dalvodex.loto.layer.model.bean.Client;
import pe.com.dalvodex.loto.layer.model.bean.DataGenericBet;
import pe.com.dalvodex.loto.layer.model.bean.DataGenericResult;

public class PlayUtils {

    public DataGenericResult playTeapuesto() throws Exception {
        try {

            // Teapuesto builds a fresh bet from the listMultiplier and listCombined session lists
            // instead of reading a prepared one, and sets no hex total.
            DataGenericBet dataGenericBet = new DataGenericBet();
            HashMap<String, String> params = new HashMap<String, String>();

//            Logica de negocios
            dataGenericBet.setMultiply((List) VariableSession.VARIABLES.get("listMultiplier"));
            dataGenericBet.setCombination((List) VariableSession.VARIABLES.get("listCombined"));
            // The session's clientId must be an Integer, or this cast throws ClassCastException;
            // the same holds in every method below.
            dataGenericBet.setClientId((Integer) VariableSession.VARIABLES.get("clientId"));
            dataGenericBet.setRemoteIp(DalvodexUtils.toHex(DalvodexUtils.getHostAddress()));

            params.put("datagenericbet", DalvodexUtils.toJson(dataGenericBet));
            // This game's cart map is converted with toJsonTree, as Ganagol's is, while the other
            // three games pass a prepared HashMap to toJson.
            params.put("bet", DalvodexUtils.toJsonTree((Map) VariableSession.VARIABLES.get("shopping-session-Teapuesto")));

            MyAsyncTaskWithResult myasync = new MyAsyncTaskWithResult(params);

            myasync.execute(Constantes.MyAsyncTaskWithDataGenericResult.TEAPUESTO_PLAYBET);

            // get() blocks the calling thread until doInBackground returns; a null result casts
            // without error, so a failed request comes back as null rather than as an exception.
            DataGenericResult dgr = (DataGenericResult) myasync.get();

            return dgr;
        } catch (Exception e) {
            throw e;
        }
    }

    public DataGenericResult playTinka() throws Exception {

        // The screen that built the Tinka bet must already have stored both the DataGenericBet and
        // the bet map; if the bet is missing, setClientId below throws NullPointerException, which
        // is logged and rethrown.
        DataGenericBet dataGenericBet = (DataGenericBet) VariableSession.VARIABLES.get("TinkaDataGenericBet");
	HashMap<String, Object> betMap= (HashMap<String, Object>) VariableSession.VARIABLES.get("TinkaBetMap");

        HashMap<String, String> params = new HashMap<String, String>();

        HashMap<String, String> paramsREFRESH = new HashMap<String, String>();

        try {

	    dataGenericBet.setClientId((Integer) VariableSession.VARIABLES.get("clientId"));

            dataGenericBet.setRemoteIp(DalvodexUtils.toHex(DalvodexUtils.getHostAddress()));

            // The total is read back from the prepared bet and sent hex-encoded in strTotal.
            dataGenericBet.setStrTotal(DalvodexUtils.toHex(dataGenericBet.getTotal().toString()));

            params.put("datagenericbet", DalvodexUtils.toJson(dataGenericBet));

            params.put("bet", DalvodexUtils.toJson(betMap));

            MyAsyncTaskWithResult myasync = new MyAsyncTaskWithResult(params);

            myasync.execute(Constantes.MyAsyncTaskWithDataGenericResult.TINKA_PLAYBET);

            DataGenericResult dgr = (DataGenericResult) myasync.get();

            //Obtiene el saldo disponible del cliente
            paramsREFRESH.put("clientId", VariableSession.VARIABLES.get("clientId").toString());

            // The balance refresh starts only after get() above has returned, so the fetched info
            // comes after the bet; clientId is sent in its string form.
            MyAsyncTaskWithResult myasyncREFRESH = new MyAsyncTaskWithResult(paramsREFRESH);
            myasyncREFRESH.execute(Constantes.MyAsyncTaskWithDataGenericResult.CLIENT_GETINFO);

            Client client = (Client) myasyncREFRESH.get();
            // The refreshed Client replaces the session entry even when the task returned null.
            VariableSession.VARIABLES.put("client", client);

            return dgr;

        } catch (Exception e) {

        	// The message and cause are logged before the exception reaches the caller.
        	Log.e("playTinka error", e.getMessage() + " - " + e.getCause());

            throw e;
        }
    }

    public  DataGenericResult playGanagol() throws Exception {

        try {

            DataGenericBet dataGenericBet = new DataGenericBet();

            HashMap<String, String> params = new HashMap<String, String>();

            dataGenericBet.setClientId((Integer) VariableSession.VARIABLES.get("clientId"));

            dataGenericBet.setRemoteIp(DalvodexUtils.toHex(DalvodexUtils.getHostAddress()));

            // Ganagol's total comes from the totalGanagol session entry, whatever its type,
            // through toString; a missing entry throws NullPointerException.
            dataGenericBet.setStrTotal(DalvodexUtils.toHex(VariableSession.VARIABLES.get("totalGanagol").toString()));

            params.put("datagenericbet", DalvodexUtils.toJson(dataGenericBet));

                params.put("bet", DalvodexUtils.toJsonTree((Map) VariableSession.VARIABLES.get("gameGanagolBoleto")));

            MyAsyncTaskWithResult myasync = new MyAsyncTaskWithResult(params);

            myasync.execute(Constantes.MyAsyncTaskWithDataGenericResult.GANAGOL_PLAYBET);

            DataGenericResult dgr = (DataGenericResult) myasync.get();

            return dgr;
        } catch (Exception e) {
            throw e;
        }
    }

    public  DataGenericResult playGanadiario() throws Exception {

    	// Same flow as playTinka with the Ganadiario session entries and game code, but errors are
    	// rethrown without logging.
    	DataGenericBet dataGenericBet = (DataGenericBet) VariableSession.VARIABLES.get("GanadiarioDataGenericBet");

		HashMap<String, Object> betMap = (HashMap<String, Object>) VariableSession.VARIABLES.get("GanadiarioBetMap");

        HashMap<String, String> params = new HashMap<String, String>();

        HashMap<String, String> paramsREFRESH = new HashMap<String, String>();

        try {

        	dataGenericBet.setClientId((Integer) VariableSession.VARIABLES.get("clientId"));

            dataGenericBet.setRemoteIp(DalvodexUtils.toHex(DalvodexUtils.getHostAddress()));

            dataGenericBet.setStrTotal(DalvodexUtils.toHex(dataGenericBet.getTotal().toString()));

            params.put("datagenericbet", DalvodexUtils.toJson(dataGenericBet));

            params.put("bet", DalvodexUtils.toJson(betMap));

            MyAsyncTaskWithResult myasync = new MyAsyncTaskWithResult(params);

            myasync.execute(Constantes.MyAsyncTaskWithDataGenericResult.GANADIARIO_PLAYBET);

            DataGenericResult dgr = (DataGenericResult) myasync.get();

            //Obtiene el saldo disponible del cliente
            paramsREFRESH.put("clientId", VariableSession.VARIABLES.get("clientId").toString());

            MyAsyncTaskWithResult myasyncREFRESH = new MyAsyncTaskWithResult(paramsREFRESH);
            myasyncREFRESH.execute(Constantes.MyAsyncTaskWithDataGenericResult.CLIENT_GETINFO);

            Client client = (Client) myasyncREFRESH.get();
            VariableSession.VARIABLES.put("client", client);

            return dgr;

        } catch (Exception e) {
            throw e;
        }
    }

    public  DataGenericResult playKabala() throws Exception {

        // Same flow as playTinka with the Kabala session entries and game code.
        DataGenericBet dataGenericBet = (DataGenericBet) VariableSession.VARIABLES.get("KabalaDataGenericBet");
	HashMap<String, Object> betMap= (HashMap<String, Object>) VariableSession.VARIABLES.get("KabalaBetMap");

        HashMap<String, String> params = new HashMap<String, String>();

        HashMap<String, String> paramsREFRESH = new HashMap<String, String>();

        try {

	    dataGenericBet.setClientId((Integer) VariableSession.VARIABLES.get("clientId"));

            dataGenericBet.setRemoteIp(DalvodexUtils.toHex(DalvodexUtils.getHostAddress()));

            dataGenericBet.setStrTotal(DalvodexUtils.toHex(dataGenericBet.getTotal().toString()));

            params.put("datagenericbet", DalvodexUtils.toJson(dataGenericBet));

            params.put("bet", DalvodexUtils.toJson(betMap));

            MyAsyncTaskWithResult myasync = new MyAsyncTaskWithResult(params);

            myasync.execute(Constantes.MyAsyncTaskWithDataGenericResult.KABALA_PLAYBET);

            DataGenericResult dgr = (DataGenericResult) myasync.get();

            //Obtiene el saldo disponible del cliente
            paramsREFRESH.put("clientId", VariableSession.VARIABLES.get("clientId").toString());

            MyAsyncTaskWithResult myasyncREFRESH = new MyAsyncTaskWithResult(paramsREFRESH);
            myasyncREFRESH.execute(Constantes.MyAsyncTaskWithDataGenericResult.CLIENT_GETINFO);

            Client client = (Client) myasyncREFRESH.get();
            VariableSession.VARIABLES.put("client", client);

            return dgr;

        } catch (Exception e) {

        	Log.e("playKabala error", e.getMessage() + " - " + e.getCause());

            throw e;
        }
    }
}
