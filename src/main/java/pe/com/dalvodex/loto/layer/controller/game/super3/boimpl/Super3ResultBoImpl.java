/*
 * Implements Super3ResultBo by passing the fixed Super3 results endpoint to a Super3ListDao, built
 * with each instance, and returning its list directly, with no filtering here.
 */
package pe.com.dalvodex.loto.layer.controller.game.super3.boimpl;

import java.util.List;

import pe.com.dalvodex.loto.layer.controller.game.super3.bo.Super3ResultBo;
import pe.com.dalvodex.loto.layer.model.bean.Super3List;
import pe.com.dalvodex.loto.layer.model.dao.Super3ListDao;
import pe.com.dalvodex.loto.layer.model.daoimpl.Super3ListDaoImpl;

public class Super3ResultBoImpl implements Super3ResultBo {

    Super3ListDao super3ListDao = new Super3ListDaoImpl();

    @Override
    public List<Super3List> getResults() throws Exception {
        String url = "http://rest.lotteryapi.example/game/super3/result";
        return super3ListDao.getSuper3List(url);
    }
}
