/*
 * Implements GanagolBetBo by pairing each operation with a fixed REST endpoint and delegating the
 * request. Single-draw lookups go through the DrawDao and the bet listing through the DrawItemDao.
 * Bet submission calls DalvodexUtils directly and converts the response text into a
 * DataGenericResult. No state besides the two DAOs is kept between calls.
 */
package pe.com.dalvodex.loto.layer.controller.game.ganagol.boimpl;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import pe.com.dalvodex.loto.layer.controller.game.ganagol.bo.GanagolBetBo;
import pe.com.dalvodex.loto.layer.model.bean.DataGenericResult;
import pe.com.dalvodex.loto.layer.model.bean.Draw;
import pe.com.dalvodex.loto.layer.model.bean.DrawItem;
import pe.com.dalvodex.loto.layer.model.dao.DrawDao;
import pe.com.dalvodex.loto.layer.model.dao.DrawItemDao;
import pe.com.dalvodex.loto.layer.model.daoimpl.DrawDaoImpl;
import pe.com.dalvodex.loto.layer.model.daoimpl.DrawItemDaoImpl;
import pe.com.dalvodex.loto.utils.DalvodexUtils;

public class GanagolBetBoImpl implements GanagolBetBo{

    /**
     * Each instance builds its own DAO objects when it is constructed. The three draw getters
     * share drawDao and differ only in the endpoint path.
     */
    DrawDao drawDao = new DrawDaoImpl();
    DrawItemDao drawItemDao = new DrawItemDaoImpl();

    @Override
    public Draw getLastDraw() throws Exception {
        String url = "http://rest.lotteryapi.example/game/ganagol/bet/lastdraw";
        return drawDao.getDraw(url);
    }

    @Override
    public Draw getDraw() throws Exception {
        String url = "http://rest.lotteryapi.example/game/ganagol/bet/draw";
        return drawDao.getDraw(url);
    }

    @Override
    public Draw getNextDraw() throws Exception {
        String url = "http://rest.lotteryapi.example/game/ganagol/bet/nextDraw";
        return drawDao.getDraw(url);
    }

    @Override
    public List<DrawItem> showBet() throws Exception {
        String url = "http://rest.lotteryapi.example/game/ganagol/bet";
        return drawItemDao.getDrawItemList(url);
    }

    @Override
    public DataGenericResult playBet(HashMap parameter) throws Exception {
        // The URL holds {bet} and {datagenericbet} placeholders and is sent with PUT and a JSON
        // media type together with the parameter map. The response string is then mapped onto
        // DataGenericResult, and the cast depends on toGenericObject returning that class.
        String url = "http://rest.lotteryapi.example/game/ganagol/bet/play/{bet}/{datagenericbet}";
        String result = DalvodexUtils.getResponseBody(url, MediaType.APPLICATION_JSON, HttpMethod.PUT, parameter);
        return (DataGenericResult)DalvodexUtils.toGenericObject(result,DataGenericResult.class);
    }
}
