/*
 * Implements KabalaResultBo by sending the fixed Kabala results endpoint to a KabalaListDao,
 * created with each instance, and returning its list as is. Nothing else is held or transformed
 * here.
 */
package pe.com.dalvodex.loto.layer.controller.game.kabala.boimpl;

import java.util.List;

import pe.com.dalvodex.loto.layer.controller.game.kabala.bo.KabalaResultBo;
import pe.com.dalvodex.loto.layer.model.bean.KabalaList;
import pe.com.dalvodex.loto.layer.model.dao.KabalaListDao;
import pe.com.dalvodex.loto.layer.model.daoimpl.KabalaListDaoImpl;

public class KabalaResultBoImpl implements KabalaResultBo {

    KabalaListDao kabalaListDao = new KabalaListDaoImpl();

    @Override
    public List<KabalaList> getResults() throws Exception {
        String url = "http://rest.lotteryapi.example/game/kabala/result";
        return kabalaListDao.getKabalaList(url);
    }
}
