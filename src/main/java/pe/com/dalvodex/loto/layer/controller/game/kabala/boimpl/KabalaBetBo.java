/*
 * Groups the Kabala betting calls, each bound to a fixed REST endpoint, and implements no
 * interface. Draw lookups and the enable flags go through DrawDao. Bet submission, consecutive
 * numbers and sale data call DalvodexUtils.getResponseBody directly with text/plain and convert
 * the body through DalvodexUtils. Only playBet sends a parameter map; the GET calls pass null.
 */
package pe.com.dalvodex.loto.layer.controller.game.kabala.boimpl;

import android.util.Log;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import pe.com.dalvodex.loto.layer.model.bean.DataGenericResult;
import pe.com.dalvodex.loto.layer.model.bean.Draw;
import pe.com.dalvodex.loto.layer.model.bean.KabalaSale;
import pe.com.dalvodex.loto.layer.model.dao.DrawDao;
import pe.com.dalvodex.loto.layer.model.daoimpl.DrawDaoImpl;
import pe.com.dalvodex.loto.utils.DalvodexUtils;

public class KabalaBetBo {

    DrawDao drawDao = new DrawDaoImpl();

    public Draw getLastDraw() throws Exception {
        String url = "http://rest.lotteryapi.example/game/kabala/bet/lastdraw";
        return drawDao.getDraw(url);
    }

    public Draw getCloseDraw() throws Exception {
        String url = "http://rest.lotteryapi.example/game/kabala/bet/closedraw";
        return drawDao.getDraw(url);
    }

    public boolean getEnablePlus() throws Exception {
        String url = "http://rest.lotteryapi.example/game/kabala/bet/eplus";
        // The body is trimmed first, then Boolean.valueOf gives true only for "true" in any letter
        // case. So " TRUE\n" yields true, while "1" or "yes" yield false.
        return Boolean.valueOf(drawDao.getData(url).trim());
    }

    public boolean getEnableChCh() throws Exception {
        String url = "http://rest.lotteryapi.example/game/kabala/bet/echch";
        return Boolean.valueOf(drawDao.getData(url).trim());
    }

    public int getEnableChChDraw() throws Exception {
        String url = "http://rest.lotteryapi.example/game/kabala/bet/echchdraw";
        // After trimming, Integer.valueOf needs a plain decimal. So "3\n" yields 3, while an empty
        // or non-numeric body throws NumberFormatException.
        return Integer.valueOf(drawDao.getData(url).trim());
    }

    /**
     * Declares no checked exception, unlike the DAO-backed getters. It uses PUT with text/plain,
     * whereas the Ganagol playBet sends the same placeholders as JSON.
     */
    public DataGenericResult playBet(HashMap<String,String> parameters){
        String url = "http://rest.lotteryapi.example/game/kabala/bet/play/{bet}/{datagenericbet}";
        String result = DalvodexUtils.getResponseBody
            (
                url,
                MediaType.TEXT_PLAIN,
                HttpMethod.PUT, parameters
            );
        return (DataGenericResult)DalvodexUtils.toGenericObject(result,DataGenericResult.class);
    }

    public HashMap[] getConsecutive(){
        String url = "http://rest.lotteryapi.example/game/kabala/bet/consecutive";
        String result = DalvodexUtils.getResponseBody
            (
                url,
                MediaType.TEXT_PLAIN,
                HttpMethod.GET, null
            );

        // Logs the raw body at error level under the tag "consecutives kabala" before parsing.
        Log.e("consecutives kabala",result);

        // The anonymous TypeToken subclass yields the Gson Type for HashMap[], which
        // toGenericHashMap receives to build the array.
        Type type = new TypeToken<HashMap[]>() {}.getType();
        return DalvodexUtils.toGenericHashMap(result,type);
    }

    public KabalaSale getData(){
        String url = "http://rest.lotteryapi.example/game/kabala/bet/datakb";
        String result = DalvodexUtils.getResponseBody
            (
                url,
                MediaType.TEXT_PLAIN,
                HttpMethod.GET, null
            );
        return (KabalaSale)DalvodexUtils.toGenericObject(result,KabalaSale.class);
    }

    /**
     * Same request and mapping as getData, only against the datachch endpoint.
     */
    public KabalaSale getDataChCh(){
        String url = "http://rest.lotteryapi.example/game/kabala/bet/datachch";
        String result = DalvodexUtils.getResponseBody
            (
                url,
                MediaType.TEXT_PLAIN,
                HttpMethod.GET, null
            );
        return (KabalaSale)DalvodexUtils.toGenericObject(result,KabalaSale.class);
    }

}
