/*
 * Implements GanagolResultBo over two DAOs. The unfiltered results come from GanagolListDao as
 * GanagolList rows, while the filtered query goes through DrawItemDao and returns DrawItem rows
 * instead.
 */
package pe.com.dalvodex.loto.layer.controller.game.ganagol.boimpl;

import java.util.HashMap;
import java.util.List;

import pe.com.dalvodex.loto.layer.controller.game.ganagol.bo.GanagolResultBo;
import pe.com.dalvodex.loto.layer.model.bean.DrawItem;
import pe.com.dalvodex.loto.layer.model.bean.GanagolList;
import pe.com.dalvodex.loto.layer.model.dao.DrawItemDao;
import pe.com.dalvodex.loto.layer.model.dao.GanagolListDao;
import pe.com.dalvodex.loto.layer.model.daoimpl.DrawItemDaoImpl;
import pe.com.dalvodex.loto.layer.model.daoimpl.GanagolListDaoImpl;

public class GanagolResultBoImpl implements GanagolResultBo {

    GanagolListDao ganagolListDao = new GanagolListDaoImpl();
    DrawItemDao drawItemDao = new DrawItemDaoImpl();

    @Override
    public List<GanagolList> getResults() throws Exception {
        String url = "http://rest.lotteryapi.example/game/ganagol/result";
        return ganagolListDao.getGanagolList(url);
    }

    @Override
    public List<DrawItem> getResultFilter(HashMap parameter) throws Exception {
        // The URL keeps a {drawId} placeholder and is passed with the parameter map to the
        // two-argument getDrawItemList. GanagolBetBoImpl.showBet calls the one-argument form with
        // the URL only.
        String url = "http://rest.lotteryapi.example/game/ganagol/result/{drawId}";
        return drawItemDao.getDrawItemList(url,parameter);
    }
}
