/*
 * Implements KineloResultBo with one DrawDao. Both methods return lists of Draw; the filtered one
 * reads from an endpoint with a {date} placeholder.
 */
package pe.com.dalvodex.loto.layer.controller.game.kinelo.boimpl;

import java.util.HashMap;
import java.util.List;

import pe.com.dalvodex.loto.layer.controller.game.kinelo.bo.KineloResultBo;
import pe.com.dalvodex.loto.layer.model.bean.Draw;
import pe.com.dalvodex.loto.layer.model.dao.DrawDao;
import pe.com.dalvodex.loto.layer.model.daoimpl.DrawDaoImpl;

public class KineloResultBoImpl implements KineloResultBo {

    DrawDao drawDao = new DrawDaoImpl();

    @Override
    public List<Draw> getResults() throws Exception {
        String url = "http://rest.lotteryapi.example/game/kinelo/result";
        return drawDao.getDrawList(url);
    }

    @Override
    public List<Draw> filterResult(HashMap parameter) throws Exception {
        // The parameter map goes to the two-argument getDrawList together with the {date}
        // template, while getResults uses the one-argument form.
        String url = "http://rest.lotteryapi.example/game/kinelo/result/{date}";
        return drawDao.getDrawList(url,parameter);
    }
}
